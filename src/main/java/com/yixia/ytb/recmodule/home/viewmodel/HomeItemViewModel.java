/*
 * Loads paged recommendation videos for one category and turns each server response into a result
 * carrying card items for the home list. loadMore and refresh set the page cursor and a refresh
 * flag, then push a value into trigger. A switchMap on trigger fetches that page from the injected
 * model and maps it into dataSets. loadNextVideoSets does the same through nextTrigger, but it
 * always asks for page 1 and leaves the cursor alone. Both paths classify each response and pass
 * the outcome and the elapsed time to reportLoadResult for statistics.
 */
package com.yixia.ytb.recmodule.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.mirovex.statistic.StatisticReporter;
import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.RecommendCardBuilder;
import com.yixia.ytb.platformlayer.global.BaseApp;
import com.yixia.ytb.recmodule.home.di.DaggerHomeItemComponent;
import com.yixia.ytb.recmodule.home.model.HomeItemModel;

import java.util.List;

import app.device.AppContextHolder;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import video.yixia.tv.lab.net.NetworkUtils;

public final class HomeItemViewModel extends AndroidViewModel {
    /**
     * Set by the Dagger component built in the constructor and read through getModel, which throws
     * if injection left it unset.
     */
    @javax.inject.Inject
    @org.jetbrains.annotations.NotNull
    protected HomeItemModel model;
    /**
     * Each value set here starts a new page request in the switchMap below; the function ignores
     * the number itself.
     */
    private final MutableLiveData<Integer> trigger = new MutableLiveData<Integer>();
    @org.jetbrains.annotations.NotNull
    private LiveData<ServerDataResult<List<CardDataItemForMain>>> dataSets;
    private final MutableLiveData<Integer> nextTrigger = new MutableLiveData<Integer>();
    @org.jetbrains.annotations.NotNull
    private LiveData<ServerDataResult<List<CardDataItemForMain>>> nextVideoSets;
    /**
     * True when the pending request came from refresh. It is read when the response arrives, to
     * decide whether a failure should undo the page step.
     */
    private boolean refresh;
    /**
     * Page cursor starting at 1 and sent to loadVideos. loadMore advances it before requesting,
     * refresh resets it to 1, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Its id goes into every request, every card build and every statistics report.
     */
    private final PageDataModel category;

    public HomeItemViewModel(@org.jetbrains.annotations.NotNull PageDataModel pageDataModel, @org.jetbrains.annotations.NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(pageDataModel, "category");
        Intrinsics.checkNotNullParameter(application, "application");
        this.category = pageDataModel;
        // Casts application to BaseApp, so any other Application type throws ClassCastException;
        // the model is injected before the LiveData chains are built.
        DaggerHomeItemComponent.builder()
                .setAppComponent(((BaseApp) application).getAppComponent())
                .build()
                .inject(this);
        // switchMap drops the previous request's LiveData once trigger changes, so an earlier page
        // that arrives late never reaches dataSets observers. Requests only run while dataSets has
        // an active observer.
        LiveData<ServerDataResult<List<CardDataItemForMain>>> dataSetsLiveData = Transformations.switchMap(this.trigger,
                new androidx.arch.core.util.Function<Integer, LiveData<ServerDataResult<List<CardDataItemForMain>>>>() {
                    @Override
                    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> apply(Integer num) {
                        // The start time is taken when the request is issued, so the reported
                        // duration spans the call up to this mapping.
                        final Ref.LongRef startTime = new Ref.LongRef();
                        startTime.element = System.currentTimeMillis();
                        LiveData<ServerDataResult<BbRecommendWrapper>> videoData;
                        videoData = HomeItemViewModel.this.getModel()
                                .loadVideos(HomeItemViewModel.this.category.id, HomeItemViewModel.this.pageIndex);
                        return Transformations.map(videoData, new androidx.arch.core.util.Function<ServerDataResult<BbRecommendWrapper>, ServerDataResult<List<CardDataItemForMain>>>() {
                            @Override
                            public final ServerDataResult<List<CardDataItemForMain>> apply(
                                    ServerDataResult<BbRecommendWrapper> serverDataResult) {
                                Intrinsics.checkNotNullExpressionValue(serverDataResult, "originalData");
                                // Status uses reportLoadResult's codes and stays 0 unless the code
                                // equals the literal below. A matching code gives 2 when the
                                // wrapper, its video list or the list's contents are missing, and
                                // 1 otherwise.
                                int status = 0;
                                if (Intrinsics.areEqual(serverDataResult.getCode(), "A0000")) {
                                    BbRecommendWrapper wrapper = serverDataResult.getData();
                                    status = wrapper == null || wrapper.getVideos() == null || wrapper.getVideos().isEmpty() ? 2 : 1;
                                }
                                ServerDataResult<List<CardDataItemForMain>> cardResult = new ServerDataResult<List<CardDataItemForMain>>();
                                // The card result takes the server result's shell through
                                // copyShell, and its data is built from the whole server result,
                                // so cards are built whether status is 0, 1 or 2.
                                cardResult.copyShell(serverDataResult);
                                RecommendCardBuilder cardBuilder = RecommendCardBuilder.instance;
                                cardResult.setData(cardBuilder.buildCardItems(serverDataResult, HomeItemViewModel.this.category.id));
                                // a failed load-more rolls the page index back
                                if (status == 0 && !HomeItemViewModel.this.refresh) {
                                    // For example, loadMore from page 2 requests page 3; if the
                                    // code does not match, pageIndex returns to 2, so the next
                                    // loadMore asks for page 3 again. After a refresh the cursor
                                    // stays at 1.
                                    HomeItemViewModel.this.pageIndex--;
                                }
                                HomeItemViewModel.this.reportLoadResult(status, serverDataResult.getMsg(), System.currentTimeMillis() - startTime.element);
                                return cardResult;
                            }
                        });
                    }
                });
        Intrinsics.checkNotNullExpressionValue(dataSetsLiveData, "Transformations.switchMa…a\n            }\n        }");
        this.dataSets = dataSetsLiveData;
        // A separate chain for a one-off page-1 batch. It neither reads nor changes pageIndex or
        // refresh, so it never moves the paged list's cursor.
        LiveData<ServerDataResult<List<CardDataItemForMain>>> nextVideoSetsLiveData = Transformations.switchMap(this.nextTrigger,
                new androidx.arch.core.util.Function<Integer, LiveData<ServerDataResult<List<CardDataItemForMain>>>>() {
                    @Override
                    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> apply(Integer num) {
                        final Ref.LongRef startTime = new Ref.LongRef();
                        startTime.element = System.currentTimeMillis();
                        LiveData<ServerDataResult<BbRecommendWrapper>> videoData;
                        videoData = HomeItemViewModel.this.getModel()
                                .loadVideos(HomeItemViewModel.this.category.id, 1);
                        return Transformations.map(videoData, new androidx.arch.core.util.Function<ServerDataResult<BbRecommendWrapper>, ServerDataResult<List<CardDataItemForMain>>>() {
                            @Override
                            public final ServerDataResult<List<CardDataItemForMain>> apply(
                                    ServerDataResult<BbRecommendWrapper> serverDataResult) {
                                Intrinsics.checkNotNullExpressionValue(serverDataResult, "originalData");
                                int status = 0;
                                if (Intrinsics.areEqual(serverDataResult.getCode(), "A0000")) {
                                    BbRecommendWrapper wrapper = serverDataResult.getData();
                                    status = wrapper == null || wrapper.getVideos() == null || wrapper.getVideos().isEmpty() ? 2 : 1;
                                }
                                ServerDataResult<List<CardDataItemForMain>> cardResult = new ServerDataResult<List<CardDataItemForMain>>();
                                cardResult.copyShell(serverDataResult);
                                RecommendCardBuilder cardBuilder = RecommendCardBuilder.instance;
                                cardResult.setData(cardBuilder.buildCardItems(serverDataResult, HomeItemViewModel.this.category.id));
                                HomeItemViewModel.this.reportLoadResult(status, serverDataResult.getMsg(), System.currentTimeMillis() - startTime.element);
                                return cardResult;
                            }
                        });
                    }
                });
        Intrinsics.checkNotNullExpressionValue(nextVideoSetsLiveData, "Transformations.switchMa…a\n            }\n        }");
        this.nextVideoSets = nextVideoSetsLiveData;
    }

    /**
     * Static accessors give code outside the instance access to category, pageIndex and
     * reportLoadResult. setPageIndex writes the cursor without touching refresh or trigger, so the
     * new value only takes effect on the next request.
     */
    public static final PageDataModel getCategory(HomeItemViewModel homeItemViewModel) {
        return homeItemViewModel.category;
    }

    public static final int getPageIndex(HomeItemViewModel homeItemViewModel) {
        return homeItemViewModel.pageIndex;
    }

    public static final void reportLoadResult(HomeItemViewModel homeItemViewModel, int result, String serverMsg, long useTime) {
        homeItemViewModel.reportLoadResult(result, serverMsg, useTime);
    }

    public static final void setPageIndex(HomeItemViewModel homeItemViewModel, int pageIndex) {
        homeItemViewModel.pageIndex = pageIndex;
    }

    // result: 0 = request failed, 1 = videos loaded, 2 = no videos returned
    private final void reportLoadResult(int result, String serverMsg, long useTime) {
        // categoryId starts null and is filled from category before each report; a result other
        // than 0, 1 or 2 reports nothing.
        String categoryId = null;
        if (result != 0) {
            if (result == 1) {
                StatisticReporter reporter = StatisticReporter.getInstance();
                PageDataModel pageDataModel = this.category;
                if (pageDataModel != null) {
                    categoryId = pageDataModel.id;
                }
                // Only a success with videos reports the elapsed time; an empty result reports the
                // server message instead.
                reporter.reportSuccess(categoryId, useTime);
                return;
            }
            if (result == 2) {
                StatisticReporter reporter = StatisticReporter.getInstance();
                PageDataModel pageDataModel = this.category;
                if (pageDataModel != null) {
                    categoryId = pageDataModel.id;
                }
                reporter.reportEmptyResult(categoryId, serverMsg);
                return;
            }
            return;
        }
        // with no network the failure is the network's; else the server's message tells why
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.getContext())) {
            StatisticReporter reporter = StatisticReporter.getInstance();
            PageDataModel pageDataModel = this.category;
            if (pageDataModel != null) {
                categoryId = pageDataModel.id;
            }
            // This fixed reason replaces the server message, so offline failures are grouped under
            // one label.
            reporter.reportLoadFailure(categoryId, "net work error");
            return;
        }
        StatisticReporter reporter = StatisticReporter.getInstance();
        PageDataModel pageDataModel = this.category;
        if (pageDataModel != null) {
            categoryId = pageDataModel.id;
        }
        reporter.reportLoadFailure(categoryId, serverMsg);
    }

    /**
     * Must run on the main thread because it uses setValue. The cursor moves before the request,
     * and the response handler undoes the step on failure.
     */
    public final void loadMore() {
        this.pageIndex++;
        this.refresh = false;
        this.trigger.setValue(1);
    }

    /**
     * Marks the request as a refresh, so a failed first page does not drop the cursor from 1 to 0.
     */
    public final void refresh() {
        this.pageIndex = 1;
        this.refresh = true;
        this.trigger.setValue(0);
    }

    /**
     * Each call issues a new page-1 request on nextVideoSets and replaces any request still
     * pending.
     */
    public final void loadNextVideoSets() {
        this.nextTrigger.setValue(0);
    }

    /**
     * A LiveData set here is not fed by loadNextVideoSets, because nextTrigger only drives the
     * chain built in the constructor.
     */
    public final void setNextVideoSets(@org.jetbrains.annotations.NotNull LiveData<ServerDataResult<List<CardDataItemForMain>>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.nextVideoSets = liveData;
    }

    @org.jetbrains.annotations.NotNull
    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> getNextVideoSets() {
        return this.nextVideoSets;
    }

    @org.jetbrains.annotations.NotNull
    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> getDataSets() {
        return this.dataSets;
    }

    protected final void setModel(@org.jetbrains.annotations.NotNull HomeItemModel homeItemModel) {
        Intrinsics.checkNotNullParameter(homeItemModel, "<set-?>");
        this.model = homeItemModel;
    }

    @org.jetbrains.annotations.NotNull
    protected final HomeItemModel getModel() {
        HomeItemModel homeItemModel = this.model;
        // A null model means injection did not run, and an UninitializedPropertyAccessException is
        // thrown.
        if (homeItemModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        return homeItemModel;
    }

    /**
     * A LiveData set here is not fed by loadMore or refresh, because trigger only drives the chain
     * built in the constructor.
     */
    public final void setDataSets(@org.jetbrains.annotations.NotNull LiveData<ServerDataResult<List<CardDataItemForMain>>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.dataSets = liveData;
    }
}
