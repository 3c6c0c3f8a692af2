/*
 * Holds one page's data, its position and a weak link to the PagePlayerFragment playing it, plus
 * integer constants for states, item types and player events. State starts at STATE_INITIAL and,
 * like the data and position, has no setter, so a holder keeps its construction values.
 */
package com.yixia.ytb.recmodule.home.holder;

import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.playermodule.landscape.PagePlayerFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * Holder about player loading state.
 */

public class PageHolder {
    /**
     * States, types and events sit in separate hexadecimal ranges (0x10s, 0x100s, 0x1000s), so a
     * value from one group never equals one from another.
     */
    public static final int STATE_INITIAL = 0x10;
    public static final int STATE_PENDING = 0x11;

    public static final int TYPE_HEADER = 0x100;
    public static final int TYPE_ITEM = 0x101;

    public static final int EVENT_CLICK = 0x1000;
    public static final int EVENT_EXPOSE = 0x1001;
    public static final int EVENT_PLAY = 0x1002;
    public static final int EVENT_PAUSE = 0x1003;
    public static final int EVENT_STOP = 0x1004;
    public static final int EVENT_RESUME = 0x1005;
    public static final int EVENT_ERROR = 0x1006;
    public static final int EVENT_COMPLETE = 0x1007;
    public static final int EVENT_RETRY = 0x1008;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {

    }

    /**
     * Weak, so the holder does not keep the fragment alive; once it is collected, getPlayer
     * returns null and callers must check for that.
     */
    private WeakReference<PagePlayerFragment> playerRef;
    private PageDataModel pageData;
    private int state;
    private int type;
    private int position;


    public PageHolder(PagePlayerFragment player, PageDataModel data, int position) {
        this.playerRef = new WeakReference<>(player);
        this.pageData = data;
        state = STATE_INITIAL;
        this.position = position;
    }

    public PagePlayerFragment getPlayer() {
        return playerRef != null ? playerRef.get() : null;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public PageDataModel getPageData() {
        return pageData;
    }

}
