/*
 * Player delegate installed into PlayerDelegateManager, giving the player module access to app
 * features. These include in-place square playback on the main screen, login, subscription and
 * channel pages, media downloads, watch-later and fragment screens. NavigationImpl.openPlayer
 * calls playInSquare first and opens the full player only when it returns false. handleAction
 * dispatches on string ids and always returns null.
 */
package com.yixia.ytb.browser.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leon.user.UserModuleDelegate;
import com.leon.user.base.SimpleFragmentActivity;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.launcher.DownloadHelper;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardEventType;
import com.yixia.ytb.platformlayer.card.CardType;
import com.yixia.ytb.platformlayer.feature.FeatureSwitch;
import com.yixia.ytb.platformlayer.global.CommonConfig;
import com.yixia.ytb.playermodule.delegate.PlayerDelegate;
import com.yixia.ytb.playermodule.delegate.PlayerDownloadParams;
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
import com.yixia.ytb.recmodule.subscribe.ChannelDetailFragment;
import com.yixia.ytb.recmodule.subscribe.SubscribeFragment2;

import app.player.extras.PlayerExtrasBusiness;

class PlayerBridgeImpl implements PlayerDelegate {

    @Override
    public void initModule(Context context, Bundle arguments) {

    }

    @Override
    public boolean playInSquare(Activity activity, BbMediaItem bbMediaItem, Bundle args) {
        // All three conditions must hold (MainActivity, non-null item, square play enabled), or
        // false is returned so the caller opens the full player.
        if (activity instanceof MainActivity && bbMediaItem != null && FeatureSwitch.isSquarePlayEnabled()) {
            OuterSquarePlayController channelController = ((MainActivity) activity).getSquarePlayController();
            // MainActivity may have no square controller; that case also returns false.
            if (channelController != null) {
                // The item is wrapped in a SquarePlay card because the controller plays from card
                // data.
                CardDataItemForMain cardDataItem = new CardDataItemForMain(CardType.SquarePlay);
                cardDataItem.setMediaItem(bbMediaItem);
                // The item's statistic source is handed to the controller before playFromCard
                // starts playback. -1 and null fill the other arguments.
                channelController.handleCustomEvent("syncParamsBeforePlay", -1, bbMediaItem.getStatisticFromSource(), null);
                channelController.playFromCard(cardDataItem, new CardEvent(CardEventType.Play), null, null);
                // The pending autoplay flag is cleared once square playback has taken over, and
                // true tells the caller not to launch another player.
                CommonConfig.getInstance().autoPlayPending = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public void openLogin(Activity activity, String key) {
        // Login starts only when both activity and key are non-null; otherwise the call does
        // nothing.
        if (activity != null && key != null) {
            UserModuleDelegate.getInstance().startLogin(activity, 0, 0, key);
        }
    }

    @Override
    public void openSubscribe(Activity activity) {
        //加载订阅页 (MetaChannelFragment2 is SubscribeFragment2)
        CommonFragmentActivity.startFragment(activity, SubscribeFragment2.class, null);
    }

    @Nullable
    @Override
    public Object handleAction(@NonNull String actionId, @Nullable Context context, int arg1, int arg2, @Nullable Object objArg) {
        switch (actionId) {
            case "what_player_download":
                // A download needs an Activity context. A bare BbMediaItem downloads with no
                // extras, PlayerDownloadParams supplies item and extras, and any other objArg is
                // ignored. arg1 is passed through as the second argument.
                if (context instanceof Activity) {
                    if (objArg instanceof BbMediaItem) {
                        DownloadHelper.downloadMediaItem((Activity)context, arg1, (BbMediaItem) objArg, null, true);
                    } else if (objArg instanceof PlayerDownloadParams) {
                        PlayerDownloadParams params = (PlayerDownloadParams) objArg;
                        DownloadHelper.downloadMediaItem((Activity)context, arg1, params.getMediaItem(), params.getExtras(), true);
                    }

                }
                break;
            case "what_player_showUser":
                // The channel page is built from the item's user and relation objects, which are
                // dereferenced directly and must be non-null. Subscribed maps to 1, else 0. The
                // details reach ChannelDetailFragment under "data".
                if (context != null) {
                    if (objArg instanceof BbMediaItem) {
                        BbMediaItem item = (BbMediaItem) objArg;
                        BbMediaUserDetails userDetails = new BbMediaUserDetails();
                        userDetails.setUserId(item.getUserId());//频道id
                        userDetails.setNickName(item.getBbMediaUser().getNickName());
                        userDetails.setBackground(item.getBbMediaUser().getBackground());
                        userDetails.setIsSub(item.getBbMediaRelation().isSubscribed()?1:0);
                        // Category type is fixed at 1 for channels opened from the player.
                        userDetails.setCateType(1);
                        userDetails.setYtbId(item.getBbMediaUser().getYtbId());//ytb频道id
                        userDetails.setSyncStatus(item.getBbMediaUser().getSyncStatus());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", userDetails);
                        CommonFragmentActivity.startFragment(context, ChannelDetailFragment.class, bundle);
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public void setWatchLater(String sid, boolean toAdd) {
        PlayerExtrasBusiness.operationWatchLater(sid, toAdd);
    }

    @Override
    public void openFragment(Activity activity, int appAccountFragment) {
        // The int is passed unchanged as the fragment code SimpleFragmentActivity uses to pick its
        // screen.
        SimpleFragmentActivity.startWithFragment(activity, appAccountFragment);
    }
}
