package com.leon.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.leon.user.UserModuleDelegate;
import com.mirovex.event.FavoriteEvent;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.usermodule.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The share dialog's favourite button: a tap marks the video as a favourite (button, relation and
 * a FavoriteEvent), a second tap takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private final List<FavoriteEvent> events = new ArrayList<>();

    @Subscribe
    public void onFavorite(FavoriteEvent event) {
        events.add(event);
    }

    @Test
    public void favouriteTogglesItsState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BbMediaItem item = new BbMediaItem();
        item.setMediaId("v1");
        item.setBbMediaRelation(new BbMediaRelation());
        ShareBean bean = new ShareBean();
        bean.setBbMediaItem(item);
        EventBus.getDefault().register(this);
        try {
            UserModuleDelegate.getInstance().showShare(activity, 0, bean);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView fav = dialog.findViewById(R.id.share_item_fav);
            assertFalse(fav.isSelected());

            fav.performClick();
            assertTrue(fav.isSelected());
            assertEquals(activity.getString(R.string.share_item_has_favorite), fav.getText().toString());
            assertTrue(item.getBbMediaRelation().getFavorite());

            Thread.sleep(250); // taps within 200 ms of each other count once
            fav.performClick();
            assertFalse(fav.isSelected());
            assertFalse(item.getBbMediaRelation().getFavorite());

            assertEquals(2, events.size());
            assertTrue(events.get(0).state);
            assertFalse(events.get(1).state);
            assertEquals("v1", events.get(1).ids.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
