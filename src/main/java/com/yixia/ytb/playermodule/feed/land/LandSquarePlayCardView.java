package com.yixia.ytb.playermodule.feed.land;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.view.AbsPlayerCardItemView;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.binding.LandscapeVideoItemBinding;

/**
 * One page of the landscape recommendation pager: the video's cover, title and uploader, and the
 * area the player is laid over when the page is played. Its location is that area's.
 */
public class LandSquarePlayCardView extends AbsPlayerCardItemView {
    private LandscapeVideoItemBinding binding;

    public LandSquarePlayCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /** The binding of the page this view is the root of. */
    public void setBinding(LandscapeVideoItemBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void displayCard(CardDataItemForMain cardDataItem) {
        BbMediaItem media = cardDataItem == null ? null : cardDataItem.getMediaItem();
        if (binding == null || media == null) {
            return;
        }
        binding.setTitle(media.getBbMediaBasic() == null ? null : media.getBbMediaBasic().getTitle());
        binding.setDescription(media.getBbMediaUser() == null ? null : media.getBbMediaUser().getNickName());
        com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(binding.coverImage,
                media.getLogo(),
                getResources().getInteger(R.integer.displayType_image_media_poster), null);
        binding.executePendingBindings();
    }

    @Override
    public void loadLocation(int[] location) {
        View area = findViewById(R.id.player_container);
        (area != null ? area : this).getLocationInWindow(location);
    }
}
