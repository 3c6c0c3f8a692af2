/*
 * One mutable carrier per event, with a slot for each kind of value; the sender fills only the
 * slots its event type uses and the receivers read those, so an unset slot gives false, 0 or null.
 */
package app.player.event;

import android.os.Message;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * 事件携带的数据
 */
public class EventData {

    private boolean booleanValue;
    private int intValue;
    private BbMediaItem mediaItem;
    /**
     * Untyped, so receivers cast it according to the event type.
     */
    private Object tipData;
    private Message controllerData;

    public boolean getBoolean() {
        return booleanValue;
    }

    public void setBoolean(boolean value) {
        this.booleanValue = value;
    }

    public int getInt() {
        return intValue;
    }

    public void setInt(int value) {
        this.intValue = value;
    }

    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public Object getTipData() {
        return tipData;
    }

    public void setTipData(Object tipData) {
        this.tipData = tipData;
    }

    public Message getControllerData() {
        return controllerData;
    }

    public void setControllerData(Message controllerData) {
        this.controllerData = controllerData;
    }
}
