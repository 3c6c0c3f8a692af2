package com.mirovex.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

/**
 * A view model that loads a list page by page and publishes each page as a PageResult, and takes
 * items off the list.
 */
public abstract class BaseListViewModel<T> extends AndroidViewModel {

    protected final MediatorLiveData<PageResult<List<T>>> pageResult = new MediatorLiveData<>();
    private int currentPage;

    public BaseListViewModel(Application application) {
        super(application);
    }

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

    /**
     * Takes the items off the list on the server; once that is done the first page is loaded again.
     */
    public abstract void delete(List<T> items);
}
