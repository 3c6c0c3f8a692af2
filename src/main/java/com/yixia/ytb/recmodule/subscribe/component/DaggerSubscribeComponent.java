/*
 * Wires the subscription fragment and view models to their repositories. A Builder takes an
 * AppComponent, and build() pairs it with a new SubscribeModule. Each public inject method hands
 * its target to a matching apply method, which builds repositories through the static factory
 * methods and passes them to the target's injector class. Every repository is made from the
 * DataApi returned by the AppComponent's localSource(), fetched again for each repository. Nothing
 * is cached, so each injection makes its own module calls.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.subscribe.SubscribeFragment2;
import com.yixia.ytb.recmodule.subscribe.YoutubeWebFragment_MembersInjector;
import com.yixia.ytb.recmodule.subscribe.repository.RecommendSource;
import com.yixia.ytb.recmodule.subscribe.repository.HostSource;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeChannelDetailRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserIdRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserRepository;
import com.yixia.ytb.recmodule.subscribe.repository.YoutubeRepository;
import com.yixia.ytb.recmodule.subscribe.viewmodel.ChannelAllViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.ChannelDetailViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.HeadViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.HostHeadViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.HostPageViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.RecommendViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.ViewModelInjector;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeChannelAllViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeChannelDetailViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHeadViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostHeadViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostPageViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeRecommendViewModel;
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeViewModel;

import dagger.internal.Preconditions;

public final class DaggerSubscribeComponent implements SubscribeComponent {
  /**
   * Source of the DataApi for every repository. localSource() is called afresh each time one is
   * built, and a null return throws a NullPointerException at that point, not at construction.
   */
  private final AppComponent platformDependencies;

  /**
   * Module whose provide methods build each repository. There is one per component, created by
   * Builder.build(), and it is passed as the instance argument to every static factory method.
   */
  private final SubscribeModule module;

  /**
   * Private, so instances come only from the Builder, which has already checked that the
   * AppComponent is present.
   */
  private DaggerSubscribeComponent(SubscribeModule module, AppComponent platformDependencies) {
    this.platformDependencies = platformDependencies;
    this.module = module;
  }

  public static SubscribeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each provide helper below calls the module again on every use. Two injections therefore get
   * separately requested repositories, and any sharing between them depends on what the module
   * returns.
   */
  private SubscribeUserRepository provideSubscribeSource() {
    return SubscribeSourceFactory.provideSubscribeSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private SubscribeChannelDetailRepository provideChannelSource() {
    return ChannelSourceFactory.provideChannelSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private SubscribeUserIdRepository provideHeadSource() {
    return HeadSourceFactory.provideHeadSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private SubscribeOptRepository provideDetailSource() {
    return DetailSourceFactory.provideDetailSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private RecommendSource provideRecommendSource() {
    return RecommendSourceFactory.provideRecommendSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private HostSource provideHostSource() {
    return HostSourceFactory.provideHostSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private YoutubeRepository provideHostPageSource() {
    return HostPageSourceFactory.provideHostPageSource(module, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gives the view model a user repository and an opt repository. The opt repository comes from
   * provideDetailSource, the same helper the channel-detail and recommend view models use, but
   * each call builds its own.
   */
  private SubscribeChannelAllViewModel applyChannelAllViewModel(
      SubscribeChannelAllViewModel instance) {
    ChannelAllViewModelInjector.injectUserRepository(instance, provideSubscribeSource());
    ChannelAllViewModelInjector.injectOptRepository(instance, provideDetailSource());
    return instance;
  }

  /**
   * Injects the channel-detail repository first, then the opt repository. A null from either
   * module method throws before the later injection runs.
   */
  private SubscribeChannelDetailViewModel applyChannelDetailViewModel(
      SubscribeChannelDetailViewModel instance) {
    ChannelDetailViewModelInjector.injectChannelDetailRepository(instance, provideChannelSource());
    ChannelDetailViewModelInjector.injectOptRepository(instance, provideDetailSource());
    return instance;
  }

  /**
   * Both the head and host-head view models receive a SubscribeUserIdRepository from
   * provideHeadSource, each through its own module call.
   */
  private SubscribeHeadViewModel applyHeadViewModel(SubscribeHeadViewModel instance) {
    HeadViewModelInjector.injectUserIdRepository(instance, provideHeadSource());
    return instance;
  }

  private SubscribeHostHeadViewModel applyHostHeadViewModel(SubscribeHostHeadViewModel instance) {
    HostHeadViewModelInjector.injectUserIdRepository(instance, provideHeadSource());
    return instance;
  }

  /**
   * Both the host-page view model and SubscribeViewModel receive a HostSource from
   * provideHostSource, through separate module calls.
   */
  private SubscribeHostPageViewModel applyHostPageViewModel(SubscribeHostPageViewModel instance) {
    HostPageViewModelInjector.injectHostSource(instance, provideHostSource());
    return instance;
  }

  private SubscribeRecommendViewModel applyRecommendViewModel(
      SubscribeRecommendViewModel instance) {
    RecommendViewModelInjector.injectRecommendSource(instance, provideRecommendSource());
    RecommendViewModelInjector.injectOptRepository(instance, provideDetailSource());
    return instance;
  }

  private SubscribeViewModel applyViewModel(SubscribeViewModel instance) {
    ViewModelInjector.injectHostSource(instance, provideHostSource());
    return instance;
  }

  /**
   * Fills the fragment through YoutubeWebFragment_MembersInjector. It sets a YoutubeRepository
   * from provideHostPageSource, then passes the AppComponent's localSource() directly as the
   * remote. That remote is null-checked here because no factory method wraps it.
   */
  private SubscribeFragment2 applyFragment(SubscribeFragment2 instance) {
    YoutubeWebFragment_MembersInjector.injectRepository(instance, provideHostPageSource());
    YoutubeWebFragment_MembersInjector.injectRemote(instance, Preconditions.checkNotNull(platformDependencies.localSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The public inject methods only delegate to the apply methods. The returned instance is dropped
   * because injection changes the passed object in place.
   */
  @Override
  public void injectHeadViewModel(SubscribeHeadViewModel viewModel) {
    applyHeadViewModel(viewModel);
  }

  @Override
  public void injectHostHeadViewModel(SubscribeHostHeadViewModel viewModel) {
    applyHostHeadViewModel(viewModel);
  }

  @Override
  public void injectRecommendViewModel(SubscribeRecommendViewModel viewModel) {
    applyRecommendViewModel(viewModel);
  }

  @Override
  public void injectFragment(SubscribeFragment2 fragment) {
    applyFragment(fragment);
  }

  @Override
  public void injectHostPageViewModel(SubscribeHostPageViewModel viewModel) {
    applyHostPageViewModel(viewModel);
  }

  @Override
  public void injectChannelDetailViewModel(SubscribeChannelDetailViewModel viewModel) {
    applyChannelDetailViewModel(viewModel);
  }

  @Override
  public void injectChannelAllViewModel(SubscribeChannelAllViewModel viewModel) {
    applyChannelAllViewModel(viewModel);
  }

  @Override
  public void injectViewModel(SubscribeViewModel viewModel) {
    applyViewModel(viewModel);
  }

  /**
   * Holds the one required dependency. The same Builder can be built more than once, and each
   * build gets a new SubscribeModule but shares the AppComponent.
   */
  private static final class Builder implements SubscribeComponent.Builder {
    private AppComponent platformDependencies;

    @Override
    public SubscribeComponent build() {
      // Throws IllegalStateException if setPlatformDependencies was never called, so it must be
      // called before build().
      Preconditions.checkBuilderRequirement(platformDependencies, AppComponent.class);
      return new DaggerSubscribeComponent(new SubscribeModule(), platformDependencies);
    }

    @Override
    public Builder setPlatformDependencies(AppComponent platformDependencies) {
      // Rejects null at once with a NullPointerException, so a missing dependency fails here and
      // not later in build().
      this.platformDependencies = Preconditions.checkNotNull(platformDependencies);
      return this;
    }
  }
}
