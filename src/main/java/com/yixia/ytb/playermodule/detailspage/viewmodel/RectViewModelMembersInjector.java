/*
 * Fills three fields of an existing RectViewModel from their providers: videoRecModel,
 * videoInfoModel and behaviorModel. injectMembers sets them in that order and reads each provider
 * once per call. The static inject methods let a factory set any one field directly after
 * constructing the view model. These methods only assign fields and never create a RectViewModel,
 * so the instance must already exist.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import com.yixia.ytb.playermodule.behavior.BehaviorModel;
import com.yixia.ytb.playermodule.behavior.VideoInfoModel;
import com.yixia.ytb.playermodule.behavior.VideoRecModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RectViewModelMembersInjector implements MembersInjector<RectViewModel> {
  private final Provider<VideoRecModel> videoRecModelProvider;

  private final Provider<VideoInfoModel> videoInfoModelProvider;

  private final Provider<BehaviorModel> behaviorModelProvider;

  public RectViewModelMembersInjector(Provider<VideoRecModel> videoRecModelProvider,
      Provider<VideoInfoModel> videoInfoModelProvider,
      Provider<BehaviorModel> behaviorModelProvider) {
    this.videoRecModelProvider = videoRecModelProvider;
    this.videoInfoModelProvider = videoInfoModelProvider;
    this.behaviorModelProvider = behaviorModelProvider;
  }

  @Override
  public void injectMembers(RectViewModel instance) {
    // Every call reads the providers again, so injecting the same instance twice replaces all
    // three fields with whatever the providers return at that time.
    injectVideoRecModel(instance, videoRecModelProvider.get());
    injectVideoInfoModel(instance, videoInfoModelProvider.get());
    injectBehaviorModel(instance, behaviorModelProvider.get());
  }

  public static MembersInjector<RectViewModel> create(
      Provider<VideoRecModel> videoRecModelProvider,
      Provider<VideoInfoModel> videoInfoModelProvider,
      Provider<BehaviorModel> behaviorModelProvider) {
    return new RectViewModelMembersInjector(videoRecModelProvider, videoInfoModelProvider, behaviorModelProvider);
  }

  /**
   * Each annotation names the full path of the field its method writes, and the assignment below
   * targets that field directly, so a renamed field in RectViewModel no longer matches this
   * method.
   */
  @InjectedFieldSignature("com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel.videoRecModel")
  public static void injectVideoRecModel(RectViewModel instance, VideoRecModel videoRecModel) {
    instance.videoRecModel = videoRecModel;
  }

  @InjectedFieldSignature("com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel.videoInfoModel")
  public static void injectVideoInfoModel(RectViewModel instance, VideoInfoModel videoInfoModel) {
    instance.videoInfoModel = videoInfoModel;
  }

  @InjectedFieldSignature("com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel.behaviorModel")
  public static void injectBehaviorModel(RectViewModel instance, BehaviorModel behaviorModel) {
    instance.behaviorModel = behaviorModel;
  }
}
