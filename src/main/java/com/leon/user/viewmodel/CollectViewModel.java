package com.leon.user.viewmodel;

import android.app.Application;

import com.leon.user.di.UserComponentImpl;
import com.leon.user.interest.MediaListViewModel;
import com.mirovex.base.BaseListViewModel;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.global.BaseApp;

import java.util.List;

/**
 * The favourites page's view model (page 8): the user's "favorite" list from the server. Its MediaListViewModel is
 * injected by the user component; a delete that the server takes reloads the first page.
 */
public class CollectViewModel extends BaseListViewModel<BbMediaItem> {

    public MediaListViewModel model;

    public CollectViewModel(Application application) {
        super(application);
        UserComponentImpl.builder().platformComponent(BaseApp.getApp().getAppComponent()).build().inject(this);
        pageResult.addSource(model.getLiveData(), result -> {
            if ("A0000".equals(result.getCode())) {
                loadFirstPage();
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        pageResult.addSource(model.loadUserRelationPage(String.valueOf(page), "favorite", 20, true), pageResult::setValue);
    }

    @Override
    public void delete(List<BbMediaItem> items) {
        model.setMediaAction(items, 2, "favorite");
    }
}
