/*
 * Shows one big-picture feed ad on the video detail page and reports when it is shown, clicked or
 * closed. The widget starts hidden. Each refreshAd call asks FeedAdManager for an ad keyed by
 * fromSource and wraps it in a card item through getAdCardDataItem. With no ad it hides itself;
 * with one it fills in the title and icon, reports a show, registers itself with the ad callbacks
 * and decrements a stored counter. The play-icon listener set in the constructor hides the widget
 * again and reports a click, and adBean is the state that refresh and both click paths share.
 */
package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirovex.ad.AdCallbacks;
import com.mirovex.ad.AdEntity;
import com.mirovex.ad.AdItem;
import com.mirovex.ad.AdReporter;
import com.mirovex.ad.FeedAdManager;
import com.mirovex.ad.ThirdPartyFeedAd;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardType;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.playermodule.binding.VideoDetailBigPicBinding;
import com.yixia.ytb.playermodule.detailspage.adapter.DetailListConfig;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoDetailBigPicAdWidget extends ConstraintLayout {
   /**
    * Inflated once in the constructor; every use still null-checks it and the child view it reads.
    */
   private VideoDetailBigPicBinding binding;
   /**
    * Converted to a string and used both as the key for the ad lookup and as the source argument
    * of every report call.
    */
   private int fromSource;
   /**
    * Ad currently shown, replaced on each refreshAd; the click and close listeners read it when
    * the click happens, so they report the latest ad and pass null if the card had no item.
    */
   private AdItem adBean;
   /**
    * Created on the first findCachedView call; keys are boxed view ids.
    */
   private HashMap viewCache;

   /**
    * Returns null when the manager has no big-picture ad for this source, which refreshAd turns
    * into hiding the widget; otherwise it builds a card at position 0 with the detail list's ad
    * view type and an AdEntity holding the SDK ad.
    */
   private CardDataItemForMain getAdCardDataItem() {
      ThirdPartyFeedAd feedAd =
              FeedAdManager.getInstance().getBigPicAd(this.getContext(), String.valueOf(this.fromSource));
      if (feedAd != null) {
         CardDataItemForMain dataItem = new CardDataItemForMain(CardType.VideoDetailListTTad);
         dataItem.setPosition(0);
         dataItem.setViewType(DetailListConfig.Companion.getAdViewType());
         AdEntity adEntity = new AdEntity();
         adEntity.setSdkInfo(feedAd);
         adEntity.clearCache();
         dataItem.setAdEntity(adEntity);
         return dataItem;
      } else {
         return null;
      }
   }

   /**
    * Each call fetches an ad again; a null card only hides the widget, and none of the reporting,
    * registration or counter steps run.
    */
   public final void refreshAd() {
      CardDataItemForMain adDataItem = this.getAdCardDataItem();
      if (adDataItem == null) {
         this.setVisibility(View.GONE);
      } else {
         this.setVisibility(View.VISIBLE);
         // The item can be null, and every later use of adBean checks for that, so a card without
         // an item still shows the widget, with no title set.
         AdItem adBean = adDataItem.getAdItem();
         this.adBean = adBean;
         VideoDetailBigPicBinding bindingNull = this.binding;
         TextView subtitleText;
         if (bindingNull != null && (subtitleText = bindingNull.subtitleText) != null) {
            subtitleText.setText(adBean != null ? adBean.getTitle() : null);
         }

         VideoDetailBigPicBinding bindingNull1 = this.binding;
         if (bindingNull1 != null) {
            ImageView iconImage = bindingNull1.iconImage;
            if (iconImage != null) {
               AdItem currentAd = this.adBean;
               // The radius-like float argument is 3dp converted to pixels for the current screen
               // density.
               ImageBindings.loadImage(
                       iconImage,
                       currentAd != null ? currentAd.getIconUrl() : null,
                       1,
                       (float) net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this.getContext(), 3.0)
               );
            }
         }

         String source = String.valueOf(this.fromSource);
         AdItem shownAd = this.adBean;
         // The show is reported once per refreshAd call, before interaction is registered, so
         // refreshing the same ad again reports another show.
         AdReporter.reportShow(source, shownAd, "0", -1, shownAd != null ? shownAd.getAdId() : null);
         final ArrayList viewList = new ArrayList();
         final ArrayList clickViewList = new ArrayList();
         // Both lists hold only this widget, so the whole widget is the one view handed over for
         // exposure and for clicks.
         viewList.add(this);
         clickViewList.add(this);
         AdItem currentBean = this.adBean;
         if (currentBean != null) {
            AdCallbacks adCallbacks = currentBean.getAdCallbacks();
            if (adCallbacks != null) {
               adCallbacks.registerViewForInteraction(
                       this.getContext(),
                       this,
                       viewList,
                       clickViewList,
                       new AdCallbacks.AdViewListener() {
                          @Override
                          public void onAdShow() {
                          }

                          @Override
                          public void onAdDismiss() {
                          }

                          @Override
                          public void onAdCreativeClick(@Nullable View template) {
                          }

                          @Override
                          public void onAdError(@Nullable String error) {
                          }

                          @Override
                          public void onAdClick(@Nullable View template) {
                             AdItem clickedAd = VideoDetailBigPicAdWidget.this.adBean;
                             AdItem reportAd = VideoDetailBigPicAdWidget.this.adBean;
                             String adId = reportAd != null ? reportAd.getAdId() : null;
                             AdReporter.reportClick(String.valueOf(VideoDetailBigPicAdWidget.this.fromSource), clickedAd, -1, "11", "1101", adId);
                          }

                          @Override
                          public void onAdExposed(@Nullable View template) {
                          }
                       }
               );
            }
         }

         // Each display uses up one of the remaining allowed impressions.
         int remaining = AppConfig.getInstance().getInt("show_video_detail_big_pic_ad_max_num", 0);
         // The guard keeps the stored value from going below zero; once it reaches 0 it stays at
         // 0.
         if (remaining > 0) {
            AppConfig.getInstance().putInt("show_video_detail_big_pic_ad_max_num", remaining - 1);
         }
      }
   }

   public VideoDetailBigPicAdWidget(@NotNull Context context) {
      this(context, null, 0);
   }

   public VideoDetailBigPicAdWidget(@NotNull Context context, @NotNull AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public VideoDetailBigPicAdWidget(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Passing this as parent with attachToRoot true makes the inflated views children of this
      // widget.
      this.binding = VideoDetailBigPicBinding.inflate(LayoutInflater.from(context), this, true);
      // Hidden until refreshAd finds an ad to show.
      this.setVisibility(View.GONE);
      VideoDetailBigPicBinding bindingRef = this.binding;
      if (bindingRef != null) {
         ImageView playIcon = bindingRef.playIcon;
         if (playIcon != null) {
            playIcon.setOnClickListener(new OnClickListener() {
               @Override
               public final void onClick(View it) {
                  // Hides before reporting; only a later refreshAd that finds an ad makes the
                  // widget visible again.
                  VideoDetailBigPicAdWidget.this.setVisibility(View.GONE);
                  String source = String.valueOf(VideoDetailBigPicAdWidget.this.fromSource);
                  AdItem closedAd = VideoDetailBigPicAdWidget.this.adBean;
                  AdItem reportAd = VideoDetailBigPicAdWidget.this.adBean;
                  String adId = reportAd != null ? reportAd.getAdId() : null;
                  // Same report call as the ad click in refreshAd, told apart by its last code
                  // being 1102 instead of 1101.
                  AdReporter.reportClick(source, closedAd, -1, "11", "1102", adId);
               }
            });
         }
      }
   }

   /**
    * Empties the map but keeps it; does nothing before the first lookup has created it.
    */
   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }
   }

   /**
    * A null result from findViewById is stored as null, and the next lookup for that id searches
    * again instead of returning the miss.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      Object view;
      if ((view = this.viewCache.get(id)) == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return (View) view;
   }

}
