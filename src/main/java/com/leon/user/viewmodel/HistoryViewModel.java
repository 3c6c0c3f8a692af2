package com.leon.user.viewmodel;

import com.leon.user.di.UserComponentImpl;
import com.leon.user.interest.MediaListViewModel;
import com.mirovex.base.BaseListViewModel;
import com.mirovex.base.PageResult;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.global.BaseApp;

import java.util.List;

/**
 * The watch history pages (the user page's strip and page 10): history pages from the server.
 */
public class HistoryViewModel extends BaseListViewModel<BbMediaItem> {

    public MediaListViewModel model;

    public HistoryViewModel() {
        UserComponentImpl.builder().platformComponent(BaseApp.getApp().getAppComponent()).build().inject(this);
    }

    @Override
    protected void loadPage(int page) {
        pageResult.addSource(model.loadRecommendPage(String.valueOf(page), true, 20), new androidx.lifecycle.Observer<PageResult<List<BbMediaItem>>>() {
            @Override
            public void onChanged(PageResult<List<BbMediaItem>> result) {
                pageResult.setValue(result);
            }
        });
    }
}
