package com.yixia.ytb.recmodule.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.i0;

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
import kotlin.Metadata;
import kotlin.jvm.t.j1;
import kotlin.jvm.internal.Intrinsics;
import video.yixia.tv.lab.net.NetworkUtils;

@Metadata(bv = {1, 0, 3},
           d1 = {"\0^\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u00103\u001a\u000200\u0012\u0006\u00105\u001a\u000204\u00a2\u0006\u0004\b6\u00107J)\u0010\t\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\u0006H\u0002\u00a2\u0006\u0004\b\t\u0010\nJ\r\u0010\u000b\u001a\u00020\b\u00a2\u0006\u0004\b\u000b\u0010\fJ\r\u0010\r\u001a\u00020\b\u00a2\u0006\u0004\b\r\u0010\fJ\r\u0010\u000e\u001a\u00020\b\u00a2\u0006\u0004\b\u000e\u0010\fR\"\u0010\u0016\u001a\u00020\u000f8\u0004@\u0004X\u0085.\u00a2\u0006\u0012\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001c\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00020\u00178\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0019R4\u0010$\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001e0\u001d0\u001c0\u001b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001f\u0010 \u001a\u0004\b!\u0010\"\"\u0004\b\u0018\u0010#R\u001c\u0010%\u001a\b\u0012\u0004\u0012\u00020\u00020\u00178\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0019R\u0016\u0010)\u001a\u00020&8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b'\u0010(R4\u0010,\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001e0\u001d0\u001c0\u001b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b*\u0010 \u001a\u0004\b+\u0010\"\"\u0004\b\u001f\u0010#R\u0016\u0010/\u001a\u00020\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b-\u0010.R\u0016\u00103\u001a\u0002008\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b1\u00102\u00a8\u00068"}, d2 = {"Lcom/yixia/ytb/recmodule/home/h/a;",
        "Landroidx/lifecycle/b;", "", "result", "", "serverMsg", "", "useTime", "Lkotlin/a2;", "x",
        "(ILjava/lang/String;J)V", "y", "()V", "w", "u", "Lcom/yixia/ytb/recmodule/home/model/a;", "E",
        "Lcom/yixia/ytb/recmodule/home/model/a;", "t", "()Lcom/yixia/ytb/recmodule/home/model/a;", "B",
        "(Lcom/yixia/ytb/recmodule/home/model/a;)V", "model", "Landroidx/lifecycle/i0;", "A", "Landroidx/lifecycle/i0;",
        "trigger", "Landroidx/lifecycle/LiveData;", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "",
        "Lcom/yixia/ytb/platformlayer/card/CardDataItemForMain;", "C", "Landroidx/lifecycle/LiveData;", "s",
        "()Landroidx/lifecycle/LiveData;", "(Landroidx/lifecycle/LiveData;)V", "dataSets", "nextTrigger", "", "G", "Z",
        "refresh", "D", "v", "nextVideoSets", "F", "I", "pageIndex", "Lcom/yixia/ytb/datalayer/entities/PageDataModel;",
        "H", "Lcom/yixia/ytb/datalayer/entities/PageDataModel;", "category", "Landroid/app/Application;", "application",
        "<init>", "(Lcom/yixia/ytb/datalayer/entities/PageDataModel;Landroid/app/Application;)V", "recModule_release"},
           k = 1,
           mv = {1, 1, 15})
public final class HomeItemViewModel extends AndroidViewModel {
    @h.a.a
    @m.b.a.d_2
    protected HomeItemModel model;
    private final i0<Integer> trigger = new i0<Integer>();
    @m.b.a.d_2
    private LiveData<ServerDataResult<List<CardDataItemForMain>>> dataSets;
    private final i0<Integer> nextTrigger = new i0<Integer>();
    @m.b.a.d_2
    private LiveData<ServerDataResult<List<CardDataItemForMain>>> nextVideoSets;
    private boolean refresh;
    private int pageIndex = 1;
    private final PageDataModel category;

    public HomeItemViewModel(@m.b.a.d_2 PageDataModel pageDataModel, @m.b.a.d_2 Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(pageDataModel, "category");
        Intrinsics.checkNotNullParameter(application, "application");
        this.category = pageDataModel;
        DaggerHomeItemComponent.builder()
                .setAppComponent(((BaseApp) application).getAppComponent())
                .build()
                .inject(this);
        LiveData<ServerDataResult<List<CardDataItemForMain>>> dataSetsLiveData = Transformations.switchMap(this.trigger,
                new d.a.a.d.a<Integer, LiveData<ServerDataResult<List<CardDataItemForMain>>>>() {
                    @Override
                    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> apply(Integer num) {
                        final j1.g_2 startTime = new j1.g_2();
                        startTime.a = System.currentTimeMillis();
                        LiveData<ServerDataResult<BbRecommendWrapper>> videoData;
                        videoData = HomeItemViewModel.this.getModel()
                                .loadVideos(HomeItemViewModel.this.category.id, HomeItemViewModel.this.pageIndex);
                        return Transformations.map(videoData, new d.a.a.d.a<ServerDataResult<BbRecommendWrapper>, ServerDataResult<List<CardDataItemForMain>>>() {
                            @Override
                            public final ServerDataResult<List<CardDataItemForMain>> apply(
                                    ServerDataResult<BbRecommendWrapper> serverDataResult) {
                                Intrinsics.checkNotNullExpressionValue(serverDataResult, "originalData");
                                int status = 0;
                                if (Intrinsics.areEqual(serverDataResult.getCode(), "A0000")) {
                                    BbRecommendWrapper wrapper = serverDataResult.getData();
                                    Intrinsics.checkNotNullExpressionValue(wrapper, "originalData.data");
                                    status = wrapper.getVideos().isEmpty() ? 2 : 1;
                                }
                                ServerDataResult<List<CardDataItemForMain>> cardResult = new ServerDataResult<List<CardDataItemForMain>>();
                                cardResult.copyShell(serverDataResult);
                                RecommendCardBuilder cardBuilder = RecommendCardBuilder.instance;
                                cardResult.setData(cardBuilder.buildCardItems(serverDataResult, HomeItemViewModel.this.category.id));
                                HomeItemViewModel.this.reportLoadResult(status, serverDataResult.getMsg(), System.currentTimeMillis() - startTime.a);
                                return cardResult;
                            }
                        });
                    }
                });
        Intrinsics.checkNotNullExpressionValue(dataSetsLiveData, "Transformations.switchMa…a\n            }\n        }");
        this.dataSets = dataSetsLiveData;
        LiveData<ServerDataResult<List<CardDataItemForMain>>> nextVideoSetsLiveData = Transformations.switchMap(this.nextTrigger,
                new d.a.a.d.a<Integer, LiveData<ServerDataResult<List<CardDataItemForMain>>>>() {
                    @Override
                    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> apply(Integer num) {
                        final j1.g_2 startTime = new j1.g_2();
                        startTime.a = System.currentTimeMillis();
                        LiveData<ServerDataResult<BbRecommendWrapper>> videoData;
                        videoData = HomeItemViewModel.this.getModel()
                                .loadVideos(HomeItemViewModel.this.category.id, 1);
                        return Transformations.map(videoData, new d.a.a.d.a<ServerDataResult<BbRecommendWrapper>, ServerDataResult<List<CardDataItemForMain>>>() {
                            @Override
                            public final ServerDataResult<List<CardDataItemForMain>> apply(
                                    ServerDataResult<BbRecommendWrapper> serverDataResult) {
                                Intrinsics.checkNotNullExpressionValue(serverDataResult, "originalData");
                                int status = 0;
                                if (Intrinsics.areEqual(serverDataResult.getCode(), "A0000")) {
                                    BbRecommendWrapper wrapper = serverDataResult.getData();
                                    Intrinsics.checkNotNullExpressionValue(wrapper, "originalData.data");
                                    status = wrapper.getVideos().isEmpty() ? 2 : 1;
                                }
                                ServerDataResult<List<CardDataItemForMain>> cardResult = new ServerDataResult<List<CardDataItemForMain>>();
                                cardResult.copyShell(serverDataResult);
                                RecommendCardBuilder cardBuilder = RecommendCardBuilder.instance;
                                cardResult.setData(cardBuilder.buildCardItems(serverDataResult, HomeItemViewModel.this.category.id));
                                HomeItemViewModel.this.reportLoadResult(status, serverDataResult.getMsg(), System.currentTimeMillis() - startTime.a);
                                return cardResult;
                            }
                        });
                    }
                });
        Intrinsics.checkNotNullExpressionValue(nextVideoSetsLiveData, "Transformations.switchMa…a\n            }\n        }");
        this.nextVideoSets = nextVideoSetsLiveData;
    }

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
        String categoryId = null;
        if (result != 0) {
            if (result == 1) {
                StatisticReporter reporter = StatisticReporter.getInstance();
                PageDataModel pageDataModel = this.category;
                if (pageDataModel != null) {
                    categoryId = pageDataModel.id;
                }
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
        // a failed load-more rolls the page index back
        if (!this.refresh) {
            this.pageIndex--;
        }
        if (NetworkUtils.isNetworkConnected(AppContextHolder.getContext())) {
            StatisticReporter reporter = StatisticReporter.getInstance();
            PageDataModel pageDataModel = this.category;
            if (pageDataModel != null) {
                categoryId = pageDataModel.id;
            }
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

    public final void loadMoreData() {
        this.pageIndex++;
        this.refresh = false;
        this.trigger.p(1);
    }

    public final void refreshData() {
        this.pageIndex = 1;
        this.refresh = true;
        this.trigger.p(0);
    }

    public final void loadNextVideoSets() {
        this.nextTrigger.p(0);
    }

    public final void setNextVideoSets(@m.b.a.d_2 LiveData<ServerDataResult<List<CardDataItemForMain>>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.nextVideoSets = liveData;
    }

    @m.b.a.d_2
    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> getNextVideoSets() {
        return this.nextVideoSets;
    }

    @m.b.a.d_2
    public final LiveData<ServerDataResult<List<CardDataItemForMain>>> getDataSets() {
        return this.dataSets;
    }

    protected final void setModel(@m.b.a.d_2 HomeItemModel homeItemModel) {
        Intrinsics.checkNotNullParameter(homeItemModel, "<set-?>");
        this.model = homeItemModel;
    }

    @m.b.a.d_2
    protected final HomeItemModel getModel() {
        HomeItemModel homeItemModel = this.model;
        if (homeItemModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        return homeItemModel;
    }

    public final void setDataSets(@m.b.a.d_2 LiveData<ServerDataResult<List<CardDataItemForMain>>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.dataSets = liveData;
    }
}
