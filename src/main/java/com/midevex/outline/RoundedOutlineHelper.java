package com.midevex.outline;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\u00008\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0015\n\u0002\b\u0005\u0018\u00002\u00020\u0001B1\u0012\u0006\u0010\u0010\u001a\u00020\u000f\u0012\u0006\u0010\u0012\u001a\u00020\u0011\u0012\b\u0010\u0014\u001a\u0004\u0018\u00010\u0013\u0012\u0006\u0010\u0016\u001a\u00020\u0015\u0012\u0006\u0010\u0017\u001a\u00020\b¢\u0006\u0004\b\u0018\u0010\u0019J\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0017¢\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\u0007\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0017¢\u0006\u0004\b\u0007\u0010\u0006J/\u0010\r\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\bH\u0016¢\u0006\u0004\b\r\u0010\u000e¨\u0006\u001a"},
   d2 = {"Lcom/midevex/d/c;", "Lcom/midevex/d/a;", "Landroid/graphics/Canvas;", "canvas", "Lkotlin/a2;", "a", "(Landroid/graphics/Canvas;)V", "b", "", "left", "top", "right", "bottom", "c", "(IIII)V", "Landroid/view/View;", "view", "Landroid/content/Context;", "context", "Landroid/util/AttributeSet;", "attributeSet", "", "attrs", "attrIndex", "<init>", "(Landroid/view/View;Landroid/content/Context;Landroid/util/AttributeSet;[II)V", "library_release"}
)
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
            outline.setRoundRect(0, 0, RoundedOutlineHelper.this.getView().getWidth(), RoundedOutlineHelper.this.getView().getHeight(), RoundedOutlineHelper.this.getRadius());
         }
      });
   }

   @Override
   public void onLayout(int left, int top, int right, int bottom) {
   }

   public RoundedOutlineHelper(@NotNull View view, @NotNull Context context, @Nullable AttributeSet attributeSet, @NotNull int[] attrs, int attrIndex) {
      super(view, context, attributeSet, attrs, attrIndex);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attrs, "attrs");
   }
}
