package com.midevex.outline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the outline helpers that shape a view: it keeps the view and the corner radius read
 * from the view's attributes (attrs[attrIndex], a dimension; 0 when unset).
 */
public abstract class OutlineBase {
    private final View view;
    private final float radius;

    public OutlineBase(View view, Context context, AttributeSet attributeSet, int[] attrs, int attrIndex) {
        this.view = view;
        TypedArray array = context.obtainStyledAttributes(attributeSet, attrs);
        try {
            radius = array.getDimension(attrIndex, 0f);
        } finally {
            array.recycle();
        }
    }

    public View getView() {
        return view;
    }

    public float getRadius() {
        return radius;
    }

    public abstract void applyClip(Canvas canvas);

    public abstract void applyOutline(Canvas canvas);

    public abstract void onLayout(int left, int top, int right, int bottom);
}
