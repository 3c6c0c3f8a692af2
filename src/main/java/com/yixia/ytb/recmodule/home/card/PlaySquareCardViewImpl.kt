/*
 * Fills a card layout from the media item of a feed item and turns any tap on the card into a
 * SquarePlay card event through the base class. The list position is written to a view tag at two
 * points, at bind time and on attach. A card that is bound before the RecyclerView adds it has no
 * RecyclerView parent yet, so the bind-time write is skipped and the attach-time write fills the
 * tag.
 */
package com.yixia.ytb.recmodule.home.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yixia.ytb.platformlayer.card.CardDataItemForMain
import com.yixia.ytb.platformlayer.card.CardEvent
import com.yixia.ytb.platformlayer.card.CardEventType
import com.yixia.ytb.platformlayer.card.view.AbsPlayerCardItemView
import com.yixia.ytb.platformlayer.image2.ImageLoader2
import com.yixia.ytb.recmodule.R

/**
 * The home feed's video card (SquarePlay, BbNewRightCover2020): cover, title, duration and
 * uploader. A tap asks the page to play the card in the square player; the card carries its list
 * position under R.id.video_play_postion for the page's auto-play.
 */
class PlaySquareCardViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsPlayerCardItemView(context, attrs, defStyleAttr) {

    /**
     * Looked up once in init; displayCard only rewrites their content.
     */
    private val coverView: ImageView
    private val titleView: TextView
    private val durationView: TextView
    private val userNameView: TextView

    init {
        // Attached to this view, so the findViewById calls below search the card itself.
        LayoutInflater.from(context).inflate(R.layout.yx_play_square_card_content, this, true)
        coverView = findViewById<View>(R.id.id_cover_img) as ImageView
        titleView = findViewById<View>(R.id.id_title_tx) as TextView
        durationView = findViewById<View>(R.id.id_duration_tx) as TextView
        userNameView = findViewById<View>(R.id.id_user_name_tx) as TextView
        setOnClickListener { sendCardEvent(CardEvent(CardEventType.SquarePlay)) }
    }

    /**
     * A null item, or any null link in the chain, sets null texts, which show as empty. It also
     * hands a null image url to ImageLoader2 together with the placeholder.
     */
    override fun displayCard(cardDataItem: CardDataItemForMain?) {
        val mediaItem = cardDataItem?.mediaItem
        titleView.text = mediaItem?.title
        durationView.text = mediaItem?.bbMediaBasic?.duration
        userNameView.text = mediaItem?.bbMediaUser?.nickName
        ImageLoader2.displayImage(context, coverView, mediaItem?.logo, R.drawable.item_user_icon_placeholder_color)
        updatePositionTag()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePositionTag()
    }

    private fun updatePositionTag() {
        // With no RecyclerView parent, the tag keeps whatever value it had before.
        val list = parent as? RecyclerView ?: return
        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) when the card has no adapter
        // position, for example while it is being removed; that -1 is stored as is.
        setTag(R.id.video_play_postion, list.getChildAdapterPosition(this))
    }
}
