/*
 * Supplies EventBus with prebuilt handler tables for five subscriber classes, so registering them
 * needs no reflective method scan. A static initializer fills a single map at class load through
 * addInfo, and getSubscriberInfo answers lookups from it by exact class.
 */
package com.yixia.ytb.browser;

import com.mirovex.event.DeleteEvent;
import com.mirovex.event.FavoriteEvent;
import com.mirovex.event.LikeEvent;
import com.mirovex.event.LoginEvent;
import com.mirovex.event.LoginStatusEvent;
import com.mirovex.event.PlayDialogEvent;
import com.mirovex.event.PlayFinishedEvent;
import com.mirovex.event.ShareDialogDismissEvent;
import com.mirovex.event.UserInfoUpdateEvent;
import com.mirovex.event.WatchLaterEvent;
import com.leon.user.engineer.UserHomeFragment;
import com.leon.user.share.ShareDialog;
import com.leon.user.viewmodel.CollectViewModel;
import com.leon.user.viewmodel.SeeLaterViewModel;
import com.leon.user.viewmodel.ZanViewModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Index of subscriber classes and their event handler methods.
 */
@SuppressWarnings({"unchecked"})
public class UserEventIndex implements SubscriberInfoIndex {
    // Filled only by the static initializer below, with one entry per subscriber class. Lookups
    // read it and never change it.
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // Neither ShareDialog handler names a thread mode, so both run on the thread that posted
        // the event. The true flag here, as on each entry below, lets EventBus also check
        // superclass entries.
        addInfo(new SimpleSubscriberInfo(ShareDialog.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPlayDialogEvent",PlayDialogEvent.class)
                ,new SubscriberMethodInfo("onShareDailogDismissEvent",ShareDialogDismissEvent.class)
        }));

        // This entry and the next two each list one handler with the defaults: ThreadMode.POSTING,
        // priority 0 and not sticky.
        addInfo(new SimpleSubscriberInfo(CollectViewModel.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onFavEvent", FavoriteEvent.class)
        }));

        addInfo(new SimpleSubscriberInfo(ZanViewModel.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onVideoUpEvent",LikeEvent.class)
        }));

        addInfo(new SimpleSubscriberInfo(SeeLaterViewModel.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onWatchLaterEvent",WatchLaterEvent.class)
        }));

        // The handlers named onLoginEvent are overloads told apart only by event type.
        // Each overload must keep exactly the parameter type listed, or its lookup fails at
        // registration.
        addInfo(new SimpleSubscriberInfo(UserHomeFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onLoginEvent",LoginStatusEvent.class,ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onLoginEvent",LoginEvent.class,ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onLoginEvent",UserInfoUpdateEvent.class,ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onDelHistory",DeleteEvent.class,ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onPlayFinishedEvent",PlayFinishedEvent.class,ThreadMode.MAIN)
        }));

    }

    // A later call for the same class overwrites the earlier entry instead of merging the two
    // method lists.
    private static void addInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    // Yields null for unlisted classes, and EventBus then finds their handlers by reflection.
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
