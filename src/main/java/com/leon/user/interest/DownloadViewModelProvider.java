/*
 * Shared factory for DownloadViewModel; get() delegates to newInstance(), so each call builds a
 * fresh view model holding its own live data.
 */
package com.leon.user.interest;

public final class DownloadViewModelProvider implements dagger.internal.Factory<DownloadViewModel> {

    /**
     * The JVM creates INSTANCE once, when getInstance() first touches this holder.
     */
    private static final class InstanceHolder {
        private static final DownloadViewModelProvider INSTANCE = new DownloadViewModelProvider();
    }

    public static DownloadViewModelProvider getInstance() {
        return DownloadViewModelProvider.InstanceHolder.INSTANCE;
    }

    public static DownloadViewModel newInstance() {
        return new DownloadViewModel();
    }

    @Override
    public DownloadViewModel get() {
        return newInstance();
    }
}
