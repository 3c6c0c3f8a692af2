/*
 * Draws a notification badge (a dot, a numbered circle or pill, or a short text) onto a host
 * View's canvas without being a View itself. The host calls onDraw from its own drawing and sets
 * an x reference through setBadgePosition; setters change count, text, colors and padding and
 * invalidate the host to get a redraw. Count and text exclude each other: setBadgeCount clears the
 * text and setText sets the count to -1. updateState then derives size, radius, text size and
 * visibility from whichever one is set. The pill shape is drawn from badgeRect, which exists only
 * after setBadgePosition or updateBadgePosition has run.
 */
package com.pelteno.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanmeza.commonview.R;

public class BadgeView {

    private Paint bgPaint;
    private Paint textPaint;
    private Paint borderPaint;
    /**
     * Base unit in dp for all badge sizes; it is read only when updateState recomputes the size,
     * so changing it alone does not resize the badge.
     */
    private int baseSize = 7;
    private int badgeHeight;
    private int badgeWidth;
    private int radius = 0;
    private int backgroundColor = Color.parseColor("#FD415F");
    private int borderColor;
    private int textColor = Color.WHITE;
    /**
     * Horizontal reference in pixels: the badge's right edge sits here minus paddingRight, unless
     * anchorPadding shifts it (see updateRect).
     */
    private int offsetX;
    private int offsetY;
    /**
     * -1 marks text mode (set by clearCount); 0 draws a plain dot; 1 and above draw the number.
     */
    private int count;
    private String text;
    private int defaultTextSizeDp = 10;
    private RectF badgeRect;
    private Context context;
    private int borderWidth;
    /**
     * Recomputed by updateState, so a value set by setVisible lasts only until the next count or
     * text change.
     */
    boolean visible = true;
    private String displayText = "";
    /**
     * When positive, the badge is centered between this x and offsetX instead of ending at
     * offsetX.
     */
    private int anchorPadding;

    private View target;

    public BadgeView(View target, Context context) {
        this.target = target;
        this.context = context;
        initPaints();
    }

    public BadgeView(View target, Context context, AttributeSet attrs) {
        this.target = target;
        this.context = context;
        // Defaults are in pixels: top padding 4, right padding 0, count 0 (a dot), and a border
        // color equal to the background color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BadgeViewUtil);
        paddingTop = a.getDimensionPixelOffset(R.styleable.BadgeViewUtil_badge_padding_top, 4);
        paddingRight =a. getDimensionPixelOffset(R.styleable.BadgeViewUtil_badge_padding_right, 0);
        count = a.getInteger(R.styleable.BadgeViewUtil_badge_count, 0);
        boolean show = a.getBoolean(R.styleable.BadgeViewUtil_badge_none_show, true);
        backgroundColor = a.getColor(R.styleable.BadgeViewUtil_badge_color, backgroundColor);
        borderColor = a.getColor(R.styleable.BadgeViewUtil_badge_border_color, backgroundColor);
        borderWidth = a.getDimensionPixelOffset(R.styleable.BadgeViewUtil_badge_border_width, 0);
        initPaints();
        // initPaints has already run updateState, which may have set visible to false; the
        // badge_none_show attribute can only hide the badge further.
        visible = visible && show;
        a.recycle();
    }
    private int paddingTop, paddingRight;

    /**
     * Paints must exist before resetState runs, since updateState sets the text size on textPaint;
     * target must be set too, because resetState invalidates it.
     */
    private void initPaints() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(backgroundColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
       textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        resetState();
    }

    /**
     * Drops any text so the count decides the badge, then recomputes the size and requests a
     * redraw.
     */
    private void resetState() {
        text = null;
        updateState();
        target.invalidate();
    }

    /**
     * Switches to text mode by setting the count to -1, so updateState sizes the badge from the
     * text, or hides it when the text is empty.
     */
    private void clearCount() {
        count = -1;
        updateState();
        target.invalidate();
    }


    public BadgeView setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        target.invalidate();
        return this;
    }
    /**
     * Takes dp and converts it to pixels, unlike setPaddingRight, which stores pixels; onDraw
     * reads it directly for the circle and text, while badgeRect picks it up only at the next
     * updateRect or updateBadgePosition.
     */
    public BadgeView setPaddingTop(int paddingTop) {
        this.paddingTop = dp2px(paddingTop);
        target.invalidate();
        return this;
    }
    /**
     * Moves an existing rect to match the current size and paddings. With anchorPadding set, the
     * center lands midway between anchorPadding and offsetX: offsetX 100, anchorPadding 40 and
     * width 42 give a shift of (100-40-42)/2 = 9, so left 49, right 91 and center 70. Does nothing
     * before the first position call.
     */
    public void updateRect() {
        if (badgeRect != null) {
            badgeRect.left = offsetX - badgeWidth - (anchorPadding > 0?((offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight;
            badgeRect.top = paddingTop;
            badgeRect.right = offsetX  - (anchorPadding > 0?((offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight;
            badgeRect.bottom = badgeHeight + paddingTop;
        }
    }

    public int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 7 dp at
        // density 1.5 gives 11 px.
        return (int) (dp * scale + 0.5f);
    }


    public void onDraw(Canvas canvas) {
        if (!visible) {
            return;
        }
        // 绘制背景
        if (count >= 10 && TextUtils.isEmpty(text)) {
            // Corner radius is 0.6 of the width, e.g. 41 px for a 69 px pill.
            canvas.drawRoundRect(badgeRect, (int) (badgeWidth *  0.6), (int) (badgeWidth *  0.6), bgPaint);
            canvas.drawRoundRect(badgeRect, (int) (badgeWidth *  0.6), (int) (badgeWidth *  0.6), borderPaint);
        } else {
            // Same center x as the rect: offsetX minus half the width, the anchor shift and
            // paddingRight. The y value centers the circle in the badgeHeight box below
            // paddingTop.
            canvas.drawCircle(offsetX - (badgeWidth / 2) - (anchorPadding > 0?((offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight, badgeHeight / 2 + paddingTop, radius, bgPaint);
            canvas.drawCircle(offsetX - (badgeWidth / 2) - (anchorPadding > 0?((offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight, badgeHeight / 2 + paddingTop, radius, borderPaint);
        }

        // 绘制数字或文字
        if (count > 0) {
            displayText = "" + count;
            // Counts above 99 are shown as the string 99+.
            if (count > 99) {
                displayText = "99+";
            }
            Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
            // fmi.top is negative, so this centers the text box vertically: height 42, top -30 and
            // bottom 8 give a baseline 32 px below paddingTop.
            int baseline = paddingTop + (badgeHeight - fmi.bottom - fmi.top) / 2;

            // textPaint is center-aligned, so x is the badge center.
            canvas.drawText(displayText, offsetX - (badgeWidth / 2) - (anchorPadding > 0?((offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight, baseline, textPaint);
        } else if (!TextUtils.isEmpty(text)) {
            displayText = text;
            Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
            int baseline = paddingTop + (badgeHeight - fmi.bottom - fmi.top) / 2;
            canvas.drawText(displayText, offsetX - (badgeWidth / 2) - (anchorPadding > 0?((offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight, baseline, textPaint);
        }
    }


    public int getBadgeHeight() {
        return badgeHeight;
    }

    public int getBadgeWidth() {
        return badgeWidth;
    }

    /**
     * At densityDpi 240 or below this is baseSize dp plus 2 px; above that it is twice baseSize
     * dp, e.g. 42 px at density 3 with baseSize 7.
     */
    public int getDefaultWidth() {

        if (context.getResources().getDisplayMetrics().densityDpi <= 240) {
            return dp2px(baseSize) + 2;
        } else {
            return dp2px(baseSize * 2);
        }
    }

    public int getBadgeCount() {
        return count;
    }

    /**
     * Serves as the dot diameter for count 0, e.g. 8 dp = 24 px at density 3 with baseSize 7.
     */
    public int getDefaultHeight() {
        if (context.getResources().getDisplayMetrics().densityDpi <= 240) {
            return dp2px(baseSize);
        } else {
            return dp2px(baseSize + 1);
        }
    }

    /**
     * Width of the pill for counts of 10 and above, e.g. 23 dp = 69 px at density 3.
     */
    public int getDigitWidth() {
        if (context.getResources().getDisplayMetrics().densityDpi <= 240) {
            return dp2px(baseSize * 2);
        } else {
            return dp2px(baseSize * 2 + 9);
        }
    }

    public String getText() {
        return text;
    }

    /**
     * update the position of the badge
     *
     * @param offsetX x offset
     * @param offsetY y offset
     */
    public void setBadgePosition(int offsetX, int offsetY) {
        updateBadgePosition(offsetX, offsetY, false);
    }

    /**
     * With reset true, recomputes the size first and then uses badgeWidth as offsetX, so when
     * anchorPadding is 0 the badge starts at x -paddingRight. Always allocates a new badgeRect
     * from the same formula as updateRect.
     */
    public void updateBadgePosition(int offsetX, int offsetY, boolean reset) {
        if (reset) {
            updateState();
        }
        this.offsetX = reset ? badgeWidth : offsetX;
        this.offsetY = reset ? badgeHeight : offsetY;
        badgeRect = new RectF(this.offsetX - badgeWidth - (anchorPadding > 0?((this.offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight, paddingTop, this.offsetX - (anchorPadding > 0?((this.offsetX - anchorPadding - badgeWidth)/2):0) - paddingRight, badgeHeight + paddingTop);
    }

    /**
     * Count sizes take priority; the text branch runs only in text mode (count -1). Count and text
     * use different text-size dimensions, and with neither set the badge is hidden.
     */
    public void updateState() {
        visible = true;
        if (count >= 0) {
            if (count >= 10) {
                badgeWidth = getDigitWidth();
                badgeHeight = getDefaultWidth();
            } else if (count > 0) {
                badgeWidth = getDefaultWidth();
                badgeHeight = getDefaultWidth();
            } else if (count == 0) {
                badgeWidth = getDefaultHeight();
                badgeHeight = badgeWidth;
            }
            textPaint.setTextSize(target.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_10));
        } else if (!TextUtils.isEmpty(text)) {
            badgeWidth = getDefaultWidth();
            badgeHeight = getDefaultWidth();
            textPaint.setTextSize(target.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_8));
        } else {
            visible = false;
        }
        radius = badgeWidth / 2;
    }

    /**
     * 设置badge距离right最小距离
     */
    public BadgeView setAnchorPadding(int anchorPadding) {
        this.anchorPadding = anchorPadding;
        return this;
    }

    public BadgeView setBackgroundColor(int color) {
        bgPaint.setColor(color);
        target.invalidate();
        return this;
    }

    public BadgeView setBorderColor(int color) {
        this.borderColor = color;
        borderPaint.setColor(color);
        target.invalidate();
        return this;
    }

    public BadgeView setBorderWidth(int width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
        target.invalidate();
        return this;
    }

    /**
     * Compares before assigning so updateRect runs only when the count changes; resetState also
     * clears any text, so a count replaces text.
     */
    public BadgeView setBadgeCount(int count) {
        boolean isUpdatePadding = this.count != count;
        this.count = count;
        resetState();
        if (isUpdatePadding) {
            updateRect();
        }
        return this;
    }


    /**
     * Takes effect at the next updateState, e.g. through setBadgeCount or setText.
     */
    public BadgeView setBaseSize(int baseSize) {
        this.baseSize = baseSize;
        target.invalidate();
        return this;
    }

    /**
     * 设置是否显示
     */
    public BadgeView setVisible(boolean visible) {
        this.visible = visible;
        target.invalidate();
        return this;
    }
    /**
     * 设置显示文字
     */
    public BadgeView setText(String text) {
        // TextUtils.equals treats two nulls as equal. Null or empty text hides the badge, because
        // the count becomes -1.
        boolean isUpdatePadding = !TextUtils.equals(this.text, text);
        this.text = text;
        clearCount();
        if (isUpdatePadding) {
            updateRect();
        }
        return this;
    }

    /**
     * Changes only the paint, whereas setTextColor also stores the color in textColor.
     */
    public BadgeView setTextPaintColor(int textColor) {
        textPaint.setColor(textColor);
        target.invalidate();
        return this;
    }

    /**
     * Stored as pixels without conversion and read by onDraw at once; badgeRect picks it up at the
     * next updateRect or position call.
     */
    public BadgeView setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        target.invalidate();
        return this;
    }
}
