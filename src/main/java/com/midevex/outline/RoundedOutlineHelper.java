/*
 * Gives a view rounded corners through the platform outline mechanism. applyOutline installs a
 * ViewOutlineProvider that reports a rounded rectangle covering the view's full width and height,
 * using the radius from the base class. applyClip turns on clipping to that outline. The Canvas
 * arguments go unused, because clipping comes from the view's outline and not from drawing. Both
 * methods rely on outline support from API 21.
 */
package com.midevex.outline;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoundedOutlineHelper extends OutlineBase {
   @Override
   @TargetApi(21)
   public void applyClip(@Nullable Canvas canvas) {
      this.getView().setClipToOutline(true);
   }

   @Override
   @TargetApi(21)
   public void applyOutline(@Nullable Canvas canvas) {
      this.getView().setOutlineProvider(new ViewOutlineProvider() {
         @Override
         public void getOutline(@NotNull View view, @NotNull Outline outline) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(outline, "outline");
            // Width and height are read each time the outline is queried, not when the provider is
            // installed, so the rectangle follows later size changes. It uses the helper's own
            // view rather than the view parameter.
            outline.setRoundRect(0, 0, RoundedOutlineHelper.this.getView().getWidth(), RoundedOutlineHelper.this.getView().getHeight(), RoundedOutlineHelper.this.getRadius());
         }
      });
   }

   /**
    * Nothing is needed here, because the outline provider reads the current size whenever it is
    * asked.
    */
   @Override
   public void onLayout(int left, int top, int right, int bottom) {
   }

   /**
    * view, context and attrs are checked for null and throw if missing, while attributeSet may be
    * null. All five arguments are passed on to OutlineBase.
    */
   public RoundedOutlineHelper(@NotNull View view, @NotNull Context context, @Nullable AttributeSet attributeSet, @NotNull int[] attrs, int attrIndex) {
      super(view, context, attributeSet, attrs, attrIndex);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attrs, "attrs");
   }
}
