/*
 * Maps each listed subscriber class to a prebuilt table of its event handlers, so an EventBus
 * given this index can register those classes without scanning their methods by reflection. The
 * static initializer fills one shared map once, at class load, through addInfo, and
 * getSubscriberInfo only reads it afterwards. Each table pairs a handler method name with the
 * event class it takes and, where given, the thread it runs on.
 */
package com.yixia.ytb.browser;

import com.mirovex.event.AdCallbacks;
import com.mirovex.event.AdLoader;
import com.mirovex.event.LoginEvent;
import com.mirovex.event.SubscribeEvent;
import com.mirovex.event.TopicEvent;
import com.mirovex.event.UserInfoUpdateEvent;
import com.mirovex.event.UserLoginEvent;
import com.mirovex.event.UserPresentEvent;
import com.daldevik.module.audio.VideoClickEvent;
import com.yixia.ytb.playermodule.state.PlayerPageStatus;
import com.yixia.ytb.recmodule.home.HomeFragment;
import com.yixia.ytb.recmodule.home.HomeItemFragment;
import com.yixia.ytb.recmodule.home.holder.CardItemHolder;
import com.yixia.ytb.recmodule.search.SearchFragment;
import com.yixia.ytb.recmodule.search.SearchResultFragment;
import com.yixia.ytb.recmodule.search.SearchWebviewFragment;
import com.yixia.ytb.recmodule.search.web.event.ChangeTabPreviewEvent;
import com.yixia.ytb.recmodule.search.web.event.RefreshStateEvent;
import com.yixia.ytb.recmodule.search.web.event.RemoveCurrentPageEvent;
import com.yixia.ytb.recmodule.subscribe.SubscribeFragment;
import com.yixia.ytb.recmodule.subscribe.model.SubscribeParam;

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
public class BrowserEventIndex implements SubscriberInfoIndex {
    // Keyed by the subscriber's exact class, so a subclass that is not listed has no entry of its
    // own here.
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // The true flag tells EventBus to also check the superclass's index entry, so inherited
        // handlers are found. SearchFragment and SearchWebviewFragment both list
        // RefreshStateEvent, so one post of that event reaches each registered instance of either
        // class.
        addInfo(new SimpleSubscriberInfo(SearchFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onChangeTabPreviewEvent",ChangeTabPreviewEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onRemoveCurrentPageEvent",RemoveCurrentPageEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onRefreshStateEvent",RefreshStateEvent.class, ThreadMode.MAIN)
        }));

        // An entry given only a name and an event class, like onUserChoiceInterest, defaults to
        // ThreadMode.POSTING. It runs on whatever thread posted the event, not on the main thread
        // like its two neighbours.
        addInfo(new SimpleSubscriberInfo(HomeFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserChoiceInterest",AdCallbacks.class)
                ,new SubscriberMethodInfo("onUserLoginEvent",LoginEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onIndexPagerUpdateEvent",AdLoader.class, ThreadMode.MAIN)
        }));

        addInfo(new SimpleSubscriberInfo(SearchWebviewFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRefreshStateEvent",RefreshStateEvent.class, ThreadMode.MAIN)
        }));

        // ThreadMode.MAIN handlers run on the Android main thread. A post made from that thread
        // invokes them at once, inside the post call, and a post from any other thread queues them
        // to it.
        addInfo(new SimpleSubscriberInfo(SearchResultFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserLoginEvent",LoginEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onTopicEvent",TopicEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onSubscribeUpdateEvent", SubscribeEvent.class, ThreadMode.MAIN)
        }));

        // onUserPresentEvent has no thread mode here, as with the same name in SubscribeFragment,
        // so in both classes it runs on the posting thread.
        addInfo(new SimpleSubscriberInfo(HomeItemFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserLoginEvent",UserLoginEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onUserPresentEvent",UserPresentEvent.class)
                ,new SubscriberMethodInfo("onRemoveCardList",CardItemHolder.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("clickVideoEvent",VideoClickEvent.class, ThreadMode.MAIN)
        }));

        // The five-argument form takes thread mode, priority and sticky. Sticky true means that on
        // registration the last sticky-posted SubscribeParam is delivered at once. A plain,
        // non-sticky post of SubscribeParam reaches this handler too.
        addInfo(new SimpleSubscriberInfo(SubscribeFragment.class,true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onSubscribeUpdateEvent", SubscribeParam.class, ThreadMode.POSTING,0, true)
                ,new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onUserInfoUpdateEvent", UserInfoUpdateEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onSubscribeEvent", SubscribeEvent.class, ThreadMode.MAIN)
                ,new SubscriberMethodInfo("onUserPresentEvent", UserPresentEvent.class)
                ,new SubscriberMethodInfo("onPlayViewStatusChanged", PlayerPageStatus.class)
                ,new SubscriberMethodInfo("clickVideoEvent",VideoClickEvent.class, ThreadMode.MAIN)
        }));

    }

    // Keeps one entry per class. A second addInfo for the same class replaces the first, so two
    // calls for HomeFragment would leave only the later method list.
    private static void addInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    // Returns null for any class absent from the map, for example an unlisted subclass of
    // HomeFragment. EventBus then looks for that class's handlers by reflection instead.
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
