/*
 * Declares one inject method for each type that receives dependencies, plus a builder that takes
 * the platform AppComponent. ScanActivity shows the call order: builder, then platformComponent
 * with the application's AppComponent, then build, then inject with the object to fill.
 */
package com.leon.user.di;

import com.leon.user.activitys.UserBindPhoneDialogActivity;
import com.leon.user.engineer.AnalyticsEvent;
import com.leon.user.utils.CheckUpdateTools;
import com.leon.user.viewmodel.CollectViewModel;
import com.leon.user.viewmodel.FollowViewModel;
import com.leon.user.viewmodel.HistoryViewModel;
import com.leon.user.viewmodel.MessageViewModel;
import com.leon.user.viewmodel.ReplyViewModel;
import com.leon.user.viewmodel.ScanViewModel;
import com.leon.user.viewmodel.SeeLaterViewModel;
import com.leon.user.viewmodel.SubViewModel;
import com.leon.user.viewmodel.UserViewModel;
import com.leon.user.viewmodel.ZanViewModel;
import com.yixia.ytb.platformlayer.di.AppComponent;

/**
 * The user module's injector over the platform's AppComponent (UserComponentImpl).
 */
public interface UserComponent {

    void inject(AnalyticsEvent analyticsEvent);

    void inject(CollectViewModel collectViewModel);

    void inject(FollowViewModel followViewModel);

    void inject(HistoryViewModel historyViewModel);

    void inject(MessageViewModel messageViewModel);

    void inject(ReplyViewModel replyViewModel);

    void inject(SeeLaterViewModel seeLaterViewModel);

    void inject(SubViewModel subViewModel);

    void inject(ZanViewModel zanViewModel);

    void inject(UserViewModel userViewModel);

    /**
     * Fills the same repository field that UserBindPhoneInjector sets.
     */
    void inject(UserBindPhoneDialogActivity bindPhoneActivity);

    void inject(ScanViewModel scanViewModel);

    void inject(CheckUpdateTools checkUpdateTools);

    /**
     * platformComponent returns the builder, so the calls chain into build.
     */
    interface Builder {

        UserComponent build();

        Builder platformComponent(AppComponent platformComponent);
    }
}
