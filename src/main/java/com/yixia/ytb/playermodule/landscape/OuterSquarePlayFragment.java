package com.yixia.ytb.playermodule.landscape;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yixia.ytb.playermodule.R;

/**
 * The square player of the home page: laid over the feed, it plays a card in place (the player
 * container moves over the card) and goes full page from there.
 */
public class OuterSquarePlayFragment extends AbsOuterSquarePlay {

    /** The pager of the feed pages while its page shows (null when hidden), and its scroll state. */
    protected ViewPager mViewPager;
    protected int mScrollState;

    @Override
    protected int getLayoutId() {
        return R.layout.yx_fragment_outer_square_play;
    }

    @Override
    protected void initPlayerViews() {
        mTranslateContainer = mRootView.findViewById(R.id.outer_translate_container);
        mPlayerContainer = mRootView.findViewById(R.id.outer_player_container);
        mBottomContainer = mRootView.findViewById(R.id.outer_bottom_container);
    }

    @Override
    public void setViewPager(@Nullable ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
    }
}
