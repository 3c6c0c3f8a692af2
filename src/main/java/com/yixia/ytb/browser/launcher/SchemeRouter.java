/*
 * Turns a parsed SchemeParams into navigation by its path: /v opens the player, /u a user page
 * through the player delegate, /h5 an external browser or in-app web view, /topic a topic or the
 * topic list, and /homePage the main activity. routeScheme returns true after starting one of
 * these and false for null arguments or any other path.
 */
package com.yixia.ytb.browser.launcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.appbase.SystemWebViewActivity;
import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.playermodule.activity.PlayerLauncher;
import com.yixia.ytb.playermodule.delegate.PlayerDelegateManager;
import com.yixia.ytb.recmodule.feature.topic.TopicLauncher;

import java.util.ArrayList;
import java.util.List;

import video.yixia.tv.lab.system.ExternalBrowser;

/**
 * 路由Scheme建功能
 *
 */
public class SchemeRouter {
    public static boolean routeScheme(Activity activity, SchemeJumpHelper.SchemeParams jumpInfo) {

        boolean handle = false;

        if (activity == null || jumpInfo == null) {
            return false;
        }

        if (jumpInfo.path.equals("/v")) {
            //需要跳转到推荐播放器
            BbMediaItem touchMedia = new BbMediaItem();
            touchMedia.setMediaType("video");

            BbMediaBasic touchBasic = new BbMediaBasic();
            touchBasic.setMediaId(jumpInfo.videoId);
            touchBasic.setCvId(jumpInfo.cvId);
            touchBasic.setSyncStatus(jumpInfo.syncStatus);
            touchMedia.setBbMediaBasic(touchBasic);
            touchMedia.setMediaId(jumpInfo.videoId);
            touchMedia.setStatisticFromSource(21);
            // True only when the params were produced in MODE_PARSE_ONLY.
            touchMedia.setFromWelcomeScheme(jumpInfo.fromWelcomeScheme == 1);

            List<BbMediaItem> pool = new ArrayList<>();
            pool.add(touchMedia);

            PlayerLauncher.Builder builder = new PlayerLauncher.Builder(activity, 21);
            PlayerLauncher launcher = builder.setPlayList(pool)
                    .setPlayIndex(0)
                    .build();
            launcher.launch();

        } else if (jumpInfo.path.equals("/u")) {
            // 人主页
            BbMediaItem bbMediaItem = new BbMediaItem();
            BbMediaUser bbMediaUser = new BbMediaUser();
            // An empty BbMediaRelation is attached next to the user built from uid, cuid and
            // syncStatus before the delegate handles the show-user action.
            bbMediaItem.setBbMediaRelation(new BbMediaRelation());
            bbMediaUser.setUserId(jumpInfo.userId);
            bbMediaUser.setYtbId(jumpInfo.ytbUserId);
            bbMediaUser.setSyncStatus(jumpInfo.syncStatus);
            bbMediaItem.setBbMediaUser(bbMediaUser);
            PlayerDelegateManager.getInstance().handleAction("what_player_showUser", activity, 0, 0, bbMediaItem);
        } else if (jumpInfo.path.equals("/h5")) {
            // openOuter is true only when the outer parameter equals "1"; otherwise the page opens
            // in SystemWebViewActivity with the link's title.
            if (jumpInfo.openOuter) {
                ExternalBrowser.openUrl(activity, jumpInfo.h5Url);
            } else {
                SystemWebViewActivity.start(activity, jumpInfo.h5Url, jumpInfo.h5Title);
            }
        } else if (jumpInfo.path.equals("/topic")) {
            if (TextUtils.isEmpty(jumpInfo.topicId)) {
                TopicLauncher.openTopicList(activity);
            } else {
                TopicLauncher.openTopic(activity, jumpInfo.topicId);
            }
        } else if (jumpInfo.path.equals("/homePage")) {
            Intent intent = new Intent(activity, MainActivity.class);
            // The whole SchemeParams is attached as a Serializable extra under bundle_scheme_jump.
            intent.putExtra("bundle_scheme_jump", jumpInfo);
            activity.startActivity(intent);
        } else {
            return handle;
        }

        handle = true;

        return handle;
    }
}
