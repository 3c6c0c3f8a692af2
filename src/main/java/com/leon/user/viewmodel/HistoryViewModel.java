/*
 * Fills pageResult from the injected MediaListViewModel: each loadPage adds that page's source,
 * and a delete adds a one-shot source whose accepted result reloads from the first page.
 */
package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.leon.user.di.UserComponentImpl;
import com.leon.user.interest.MediaListViewModel;
import com.mirovex.base.BaseListViewModel;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.global.BaseApp;

import java.util.List;

/**
 * The watch history pages (the user page's strip and page 10): history pages from the server.
 */
public class HistoryViewModel extends BaseListViewModel<BbMediaItem> {

    public MediaListViewModel model;

    public HistoryViewModel(Application application) {
        super(application);
        // Builds a user component on every construction to set model, which loadPage and delete
        // use.
        UserComponentImpl.builder().platformComponent(BaseApp.getApp().getAppComponent()).build().inject(this);
    }

    @Override
    protected void loadPage(int page) {
        // The page number is passed as a string and each result goes straight into pageResult.
        pageResult.addSource(model.loadRecommendPage(String.valueOf(page), true, 20), pageResult::setValue);
    }

    @Override
    public void delete(List<BbMediaItem> items) {
        LiveData<ServerDataResult<SimpleData>> result = model.deleteMedia(items);
        pageResult.addSource(result, done -> {
            // Removed on its first result, so one delete gives at most one reload and sources do
            // not pile up.
            pageResult.removeSource(result);
            // Only code "A0000" reloads; any other result leaves the list as it was.
            if ("A0000".equals(done.getCode())) {
                loadFirstPage();
            }
        });
    }
}
