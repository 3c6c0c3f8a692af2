package com.yixia.ytb.platformlayer.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import coil.Coil;
import coil.ImageLoader;
import coil.request.LoadRequestBuilder;
import coil.transform.RoundedCornersTransformation;

import com.yixia.ytb.platformlayer.R;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\t\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0016\u0010\u0017J5\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u00062\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001f\u0010\u0011\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0010\u001a\u00020\u000fH\u0007\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0019\u0010\u0013\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0003\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0019\u0010\u0015\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0003\u00a2\u0006\u0004\b\u0015\u0010\u0014\u00a8\u0006\u0018"},
   d2 = {"Lcom/yixia/ytb/platformlayer/e/a;", "", "Landroid/widget/ImageView;", "imageView", "", "url", "", "display", "", "round", "Lkotlin/a2;", "b", "(Landroid/widget/ImageView;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Float;)V", "Landroid/view/View;", "itemView", "", "select", "d", "(Landroid/view/View;Z)V", "c", "(Ljava/lang/Integer;)I", "a", "<init>", "()V", "platformLayer_release"},
   k = 1,
   mv = {1, 1, 15}
)
public final class ImageBindings {
   public static final ImageBindings INSTANCE = new ImageBindings();

   private ImageBindings() {
   }

   // Image shown for an empty URL and handed to the request builder, per display style
   @JvmStatic
   private static final int errorImageRes(Integer display) {
      int resId;
      if (display != null && display == 1) {
         resId = R.drawable.poly_v2_square_play_default_with_round;
      } else if (display != null && display == 2) {
         resId = R.drawable.poly_v2_square_play_default_with_round;
      } else if (display != null && display == 3) {
         resId = R.mipmap.user_info_icon_default;
      } else if (display != null && display == 4) {
         resId = R.mipmap.bb_ic_loading_error;
      } else if (display != null && display == 5) {
         resId = R.mipmap.zl_head_default;
      } else if (display != null && display == 6) {
         resId = R.drawable.poly_v2_square_play_default_side_round;
      } else if (display != null && display == 7) {
         resId = R.mipmap.icon_round_20_bg;
      } else {
         resId = R.drawable.poly_v2_round_play_default;
      }

      return resId;
   }

   @BindingAdapter(requireAll = false, value = {"imageUrl", "imageDisplay", "imageRounded"})
   @JvmStatic
   public static final void loadImage(@NotNull ImageView imageView, @Nullable String url, @Nullable Integer display, @Nullable Float round) {
      boolean isEmpty;
      if (url != null && url.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (isEmpty) {
         imageView.setImageResource(errorImageRes(display));
      } else {
         ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
         Context context = imageView.getContext();
         LoadRequestBuilder viewRequestBuilder = new LoadRequestBuilder(context).data(url).target(imageView);
         viewRequestBuilder.placeholder(placeholderImageRes(display));
         viewRequestBuilder.error(errorImageRes(display));
         if (round != null && round > 0) {
            viewRequestBuilder.transformations(new RoundedCornersTransformation(round));
         }

         imageLoader.execute(viewRequestBuilder.build());
      }

   }

   // Image handed to the request builder while loading, per display style
   @JvmStatic
   private static final int placeholderImageRes(Integer display) {
      int resId;
      if (display != null && display == 1) {
         resId = R.drawable.poly_v2_square_play_default;
      } else if (display != null && display == 2) {
         resId = R.drawable.poly_v2_square_play_default_with_round;
      } else if (display != null && display == 3) {
         resId = R.mipmap.user_info_icon_default;
      } else if (display != null && display == 4) {
         resId = R.drawable.poly_v2_square_play_default;
      } else if (display != null && display == 5) {
         resId = R.mipmap.zl_head_default;
      } else if (display != null && display == 6) {
         resId = R.drawable.poly_v2_square_play_default_side_round;
      } else if (display != null && display == 7) {
         resId = R.mipmap.icon_round_20_bg;
      } else {
         resId = R.drawable.poly_v2_round_play_default;
      }

      return resId;
   }

   @BindingAdapter("viewSelect")
   @JvmStatic
   public static final void setSelectedState(@NotNull View itemView, boolean select) {
      itemView.setSelected(select);
   }
}
