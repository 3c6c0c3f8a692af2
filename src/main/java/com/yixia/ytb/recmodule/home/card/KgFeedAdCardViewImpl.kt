/*
 * Shows a feed ad card in the home list. displayCard takes the ad entity from the card data, and
 * the SDK data from that entity. It fills the title and image, then registers the card and its
 * image with the ad SDK. The SDK's listener reports shows and clicks through AdReporter under one
 * source name.
 */
package com.yixia.ytb.recmodule.home.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mirovex.ad.AdEntity
import com.mirovex.ad.AdReporter
import com.mirovex.ad.AdSdkData
import com.yixia.ytb.platformlayer.card.CardDataItemForMain
import com.yixia.ytb.platformlayer.card.view.AbsCardItemViewForMain
import com.yixia.ytb.platformlayer.image2.ImageLoader2
import com.yixia.ytb.recmodule.R

/**
 * The home feed's ad card (FeedSdkTTAd): the feed ad's image and title, its views registered with
 * the ad SDK, which handles the clicks; shows and clicks are reported.
 */
class KgFeedAdCardViewImpl(context: Context) : AbsCardItemViewForMain(context, null, 0) {

    private val imageView: ImageView
    private val titleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.yx_kg_feed_ad_card_view, this, true)
        imageView = findViewById<View>(R.id.id_ad_img) as ImageView
        titleView = findViewById<View>(R.id.id_ad_title_tx) as TextView
    }

    override fun displayCard(cardDataItem: CardDataItemForMain?) {
        val adEntity = cardDataItem?.adItem as? AdEntity
        val sdkData = adEntity?.adListener
        // Set before the null check, so a card with no ad data shows an empty title and the
        // placeholder instead of a previous ad.
        titleView.text = sdkData?.title
        ImageLoader2.displayImage(context, imageView, sdkData?.imageUrl, R.drawable.item_user_icon_placeholder_color)
        // Without the card data, the entity or the SDK data, nothing is registered and no show or
        // click is reported.
        if (cardDataItem == null || adEntity == null || sdkData == null) {
            return
        }
        sdkData.registerViews(context, this, listOf<View>(this), listOf<View>(imageView),
            object : AdSdkData.AdViewListener {
                override fun onCreativeClick(view: View) {
                    // Creative and ordinary clicks are both reported, told apart by the string
                    // passed.
                    AdReporter.reportClick(AD_SOURCE, adEntity, 0, "creative", "", "")
                }

                override fun onAdShow(view: View?) {
                    // The flag is kept on the card data, so one data item reports its show once
                    // however often the SDK calls back.
                    if (!cardDataItem.isShowReported) {
                        cardDataItem.isShowReported = true
                        AdReporter.reportShow(AD_SOURCE, adEntity, "show", 0, "")
                    }
                }

                override fun onAdClicked(view: View) {
                    AdReporter.reportClick(AD_SOURCE, adEntity, 0, "click", "", "")
                }
            })
    }

    companion object {
        private const val AD_SOURCE = "home_feed"
    }
}
