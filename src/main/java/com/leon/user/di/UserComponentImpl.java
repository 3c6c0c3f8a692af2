/*
 * Supplies dependencies to the user module's view models, a bind-phone dialog activity and an
 * update helper, building each one from a single AppComponent kept by the instance. Each public
 * inject overload hands the target to a private inject method, which gives a newly built
 * dependency to a static injector helper and returns the same target. The provide methods build a
 * new object on every call from the platform component's localSource() or settings(). Dagger's
 * checkNotNull turns a null from either one into a NullPointerException. Instances come only from
 * the nested Builder, which must be given a non-null AppComponent before build().
 */
package com.leon.user.di;

import com.leon.user.activitys.UserBindPhoneDialogActivity;
import com.leon.user.activitys.UserBindPhoneInjector;
import com.leon.user.engineer.AnalyticsEvent;
import com.leon.user.interest.CollectRepository;
import com.leon.user.interest.DownloadViewModel;
import com.leon.user.interest.LoginRepository;
import com.leon.user.interest.MediaListViewModel;
import com.leon.user.interest.PcLoginViewModel;
import com.leon.user.interest.UploadRepository;
import com.leon.user.interest.UserInfoViewModel;
import com.leon.user.utils.CheckUpdateTools;
import com.leon.user.utils.UtilsInjector;
import com.leon.user.viewmodel.CollectViewModel;
import com.leon.user.viewmodel.CollectViewModelInjector;
import com.leon.user.viewmodel.FollowViewModel;
import com.leon.user.viewmodel.FollowViewModelInjector;
import com.leon.user.viewmodel.HistoryViewModel;
import com.leon.user.viewmodel.HistoryViewModelInjector;
import com.leon.user.viewmodel.MessageViewModel;
import com.leon.user.viewmodel.MessageViewModelInjector;
import com.leon.user.viewmodel.ReplyViewModel;
import com.leon.user.viewmodel.ReplyViewModelInjector;
import com.leon.user.viewmodel.ScanViewModel;
import com.leon.user.viewmodel.ScanViewModelMembersInjector;
import com.leon.user.viewmodel.SeeLaterViewModel;
import com.leon.user.viewmodel.SeeLaterViewModelMembersInjector;
import com.leon.user.viewmodel.SubViewModel;
import com.leon.user.viewmodel.SubViewModelMembersInjector;
import com.leon.user.viewmodel.UserViewModel;
import com.leon.user.viewmodel.UserViewModelMembersInjector;
import com.leon.user.viewmodel.ZanViewModel;
import com.leon.user.viewmodel.ZanViewModelMembersInjector;
import com.yixia.ytb.platformlayer.di.AppComponent;

import dagger.internal.Preconditions;

public final class UserComponentImpl implements UserComponent {
  /**
   * The only state, set once at construction and read again on every provide call, so later
   * injections see whatever the platform component returns at that moment.
   */
  private final AppComponent platformComponent;

  /**
   * Private so that instances come only through Builder.build(), which first checks that the
   * component was set.
   */
  private UserComponentImpl(
      AppComponent platformComponent) {
    this.platformComponent = platformComponent;
  }

  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Uses settings() rather than localSource(). UserViewModel and CheckUpdateTools each get a
   * separate UploadRepository, because this method makes a new one per call.
   */
  private UploadRepository provideUploadRepository() {
    return new UploadRepository(
        Preconditions.checkNotNull(
            platformComponent.settings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MessageViewModel is the only target that receives a CollectRepository.
   */
  private CollectRepository provideCollectRepository() {
    return new CollectRepository(
        Preconditions.checkNotNull(
            platformComponent.localSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Nothing is cached. CollectViewModel, HistoryViewModel, SeeLaterViewModel, SubViewModel and
   * ZanViewModel each receive their own MediaListViewModel, all built from localSource().
   */
  private MediaListViewModel provideMediaListViewModel() {
    return new MediaListViewModel(
        Preconditions.checkNotNull(
            platformComponent.localSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AnalyticsEvent has nothing to inject, so this overload accepts the call and does nothing.
   */
  @Override
  public void inject(AnalyticsEvent analyticsEvent) {
  }

  @Override
  public void inject(CollectViewModel collectViewModel) {
    injectCollectViewModel(collectViewModel);
  }

  @Override
  public void inject(FollowViewModel followViewModel) {
    injectFollowViewModel(followViewModel);
  }

  @Override
  public void inject(HistoryViewModel historyViewModel) {
    injectHistoryViewModel(historyViewModel);
  }

  @Override
  public void inject(MessageViewModel messageViewModel) {
    injectMessageViewModel(messageViewModel);
  }

  @Override
  public void inject(ReplyViewModel replyViewModel) {
    injectReplyViewModel(replyViewModel);
  }

  @Override
  public void inject(SeeLaterViewModel seeLaterViewModel) {
    injectSeeLaterViewModel(seeLaterViewModel);
  }

  @Override
  public void inject(SubViewModel subViewModel) {
    injectSubViewModel(subViewModel);
  }

  @Override
  public void inject(ZanViewModel zanViewModel) {
    injectZanViewModel(zanViewModel);
  }

  @Override
  public void inject(UserViewModel userViewModel) {
    injectUserViewModel(userViewModel);
  }

  @Override
  public void inject(UserBindPhoneDialogActivity bindPhoneActivity) {
    injectUserBindPhoneActivity(bindPhoneActivity);
  }

  /**
   * The ScanViewModel goes to injectSettingsViewModel, which gives it a PcLoginViewModel.
   */
  @Override
  public void inject(ScanViewModel settingsViewModel) {
    injectSettingsViewModel(settingsViewModel);
  }

  @Override
  public void inject(CheckUpdateTools utilsHelper) {
    injectUtilsHelper(utilsHelper);
  }

  /**
   * ReplyViewModel and UserBindPhoneDialogActivity both depend on LoginRepository, but each
   * injection builds its own instance.
   */
  private LoginRepository provideLoginRepository() {
    return new LoginRepository(
        Preconditions.checkNotNull(
            platformComponent.localSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private CollectViewModel injectCollectViewModel(CollectViewModel instance) {
    CollectViewModelInjector.injectRepository(instance, provideMediaListViewModel());
    return instance;
  }

  private FollowViewModel injectFollowViewModel(FollowViewModel instance) {
    // DownloadViewModel uses a no-argument constructor, so this is the only injection that never
    // reads platformComponent.
    FollowViewModelInjector.injectRepository(instance, new DownloadViewModel());
    return instance;
  }

  private HistoryViewModel injectHistoryViewModel(HistoryViewModel instance) {
    HistoryViewModelInjector.injectRepository(instance, provideMediaListViewModel());
    return instance;
  }

  private MessageViewModel injectMessageViewModel(MessageViewModel instance) {
    MessageViewModelInjector.injectRepository(instance, provideCollectRepository());
    return instance;
  }

  private ReplyViewModel injectReplyViewModel(ReplyViewModel instance) {
    ReplyViewModelInjector.injectRepository(instance, provideLoginRepository());
    return instance;
  }

  private SeeLaterViewModel injectSeeLaterViewModel(SeeLaterViewModel instance) {
    SeeLaterViewModelMembersInjector.injectModel(instance, provideMediaListViewModel());
    return instance;
  }

  private SubViewModel injectSubViewModel(SubViewModel instance) {
    SubViewModelMembersInjector.injectModel(instance, provideMediaListViewModel());
    return instance;
  }

  private ZanViewModel injectZanViewModel(ZanViewModel instance) {
    ZanViewModelMembersInjector.injectModel(instance, provideMediaListViewModel());
    return instance;
  }

  /**
   * Two fields are set in this order. If settings() returns null, the exception is thrown after
   * the model field has already been set, which leaves the view model half injected.
   */
  private UserViewModel injectUserViewModel(UserViewModel instance) {
    UserViewModelMembersInjector.injectModel(instance, provideUserInfoViewModel());
    UserViewModelMembersInjector.injectCommonTools(instance, provideUploadRepository());
    return instance;
  }

  private UserInfoViewModel provideUserInfoViewModel() {
    return new UserInfoViewModel(
        Preconditions.checkNotNull(
            platformComponent.localSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private UserBindPhoneDialogActivity injectUserBindPhoneActivity(
      UserBindPhoneDialogActivity instance) {
    UserBindPhoneInjector.injectRepository(instance, provideLoginRepository());
    return instance;
  }

  private PcLoginViewModel providePcLoginViewModel() {
    return new PcLoginViewModel(
        Preconditions.checkNotNull(
            platformComponent.localSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ScanViewModel injectSettingsViewModel(ScanViewModel instance) {
    ScanViewModelMembersInjector.injectModel(instance, providePcLoginViewModel());
    return instance;
  }

  private CheckUpdateTools injectUtilsHelper(CheckUpdateTools instance) {
    UtilsInjector.injectRepository(instance, provideUploadRepository());
    return instance;
  }

  /**
   * Collects the required AppComponent. Calling build() again returns a new component that wraps
   * the same AppComponent.
   */
  private static final class Builder implements UserComponent.Builder {
    private AppComponent platformComponent;

    @Override
    public UserComponent build() {
      // Throws IllegalStateException if platformComponent(...) was never called. The component
      // therefore never exists without its single dependency.
      Preconditions.checkBuilderRequirement(platformComponent, AppComponent.class);
      return new UserComponentImpl(platformComponent);
    }

    @Override
    public Builder platformComponent(AppComponent platformComponent) {
      // A null argument is rejected here, when it is passed in, not later in build(). Returning
      // this lets the caller chain build() onto this call.
      this.platformComponent = Preconditions.checkNotNull(platformComponent);
      return this;
    }
  }
}
