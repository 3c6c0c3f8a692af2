package com.mirovex.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * A view model that loads a list page by page and publishes each page as a PageResult.
 */
public abstract class BaseListViewModel<T> extends ViewModel {

    protected final MediatorLiveData<PageResult<List<T>>> pageResult = new MediatorLiveData<>();
    private int currentPage;

    public LiveData<PageResult<List<T>>> getPageResult() {
        return pageResult;
    }

    /**
     * The page loaded last, counted from 1.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void loadFirstPage() {
        currentPage = 1;
        loadPage(currentPage);
    }

    /**
     * Requests the page and posts its PageResult to pageResult.
     */
    protected abstract void loadPage(int page);
}
