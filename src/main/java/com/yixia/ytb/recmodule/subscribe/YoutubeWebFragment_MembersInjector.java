/*
 * Injects a YoutubeRepository and a DataApi into a YoutubeWebFragment's fields. Each injectMembers
 * call asks both Providers for a value and assigns them in order, repository first and then
 * remote. The static inject methods each set one field directly and can be called without an
 * injector instance, while InjectedFieldSignature names the field each one targets.
 */
package com.yixia.ytb.recmodule.subscribe;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.YoutubeRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class YoutubeWebFragment_MembersInjector implements MembersInjector<YoutubeWebFragment> {
  private final Provider<YoutubeRepository> repositoryProvider;

  private final Provider<DataApi> remoteProvider;

  public YoutubeWebFragment_MembersInjector(Provider<YoutubeRepository> repositoryProvider, Provider<DataApi> remoteProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
  }

  public static MembersInjector<YoutubeWebFragment> create(Provider<YoutubeRepository> repositoryProvider, Provider<DataApi> remoteProvider) {
    return new YoutubeWebFragment_MembersInjector(repositoryProvider, remoteProvider);
  }

  /**
   * Both fields are assigned directly, so they must stay accessible from this package.
   */
  @Override
  public void injectMembers(YoutubeWebFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRemote(instance, remoteProvider.get());
  }

  @InjectedFieldSignature("com.yixia.ytb.recmodule.subscribe.YoutubeWebFragment.mYoutubeRepository")
  public static void injectRepository(YoutubeWebFragment instance, YoutubeRepository youtubeRepository) {
    instance.mYoutubeRepository = youtubeRepository;
  }

  @InjectedFieldSignature("com.yixia.ytb.recmodule.subscribe.YoutubeWebFragment.remote")
  public static void injectRemote(YoutubeWebFragment instance, DataApi remote) {
    instance.remote = remote;
  }
}
