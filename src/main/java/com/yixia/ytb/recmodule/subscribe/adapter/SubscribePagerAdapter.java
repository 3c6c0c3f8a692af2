/*
 * Serves one pager page per PageDataModel in pages, and keeps each fragment now attached by its
 * position so the outer player can be handed to it. setPages replaces the list and recounts.
 * instantiateItem gives each PagePlayerFragment its page data and the current controller, and
 * destroyItem takes the controller back. setOuterPlayer swaps the controller on every attached
 * page at once.
 */
package com.yixia.ytb.recmodule.subscribe.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController;
import com.yixia.ytb.playermodule.landscape.PagePlayerFragment;
import com.yixia.ytb.recmodule.subscribe.FeedFragment;

import java.util.List;

/**
 * The pages of the subscribed-channels panel, one feed per user followed; each page plays its
 * cards through the outer player.
 */
public class SubscribePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only pages that sit
     * between those two calls.
     */
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private List<PageDataModel> pages;
    private OuterSquarePlayController outerPlayer;

    public SubscribePagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the shown page is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setOuterPlayer(OuterSquarePlayController outerPlayer) {
        this.outerPlayer = outerPlayer;
        // Pages already attached get the new controller now; later pages get it from
        // instantiateItem, which reads the field.
        for (int i = 0; i < registeredFragments.size(); i++) {
            Fragment fragment = registeredFragments.valueAt(i);
            if (fragment instanceof PagePlayerFragment) {
                ((PagePlayerFragment) fragment).setPlayCooperation(outerPlayer);
            }
        }
    }

    /** The pages attached now, by position. */
    public SparseArray<Fragment> getRegisteredFragments() {
        return registeredFragments;
    }

    public List<PageDataModel> getPages() {
        return pages;
    }

    public void setPages(List<PageDataModel> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null pages list gives zero pages, so the pages.get calls below are never reached.
        return pages == null ? 0 : pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = registeredFragments.get(position);
        // A page that is still attached is handed back instead of a new one.
        return fragment != null ? fragment : new FeedFragment();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof PagePlayerFragment) {
            ((PagePlayerFragment) fragment).setPageData(pages.get(position));
            ((PagePlayerFragment) fragment).setPlayCooperation(outerPlayer);
        }
        // Stored after super, so the fragment kept is the one super returned, whether reused or
        // new.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The controller is cleared before the page leaves, so a destroyed page no longer holds
        // it.
        if (registeredFragments.get(position) instanceof PagePlayerFragment) {
            ((PagePlayerFragment) registeredFragments.get(position)).setPlayCooperation(null);
        }
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getName();
    }
}
