package com.pelteno.badge;

/**
 * 设置红点属性接口
 */
public interface BadgeSetters {
    /**
     * 设置背景颜色
     */
     BadgeView setBackgroundColor(int color);

    /**
     * 设置显示文字
     */
     BadgeView setText(String text);

    /**
     * 设置badge边框颜色
     */
     BadgeView setBorderColor(int color);
    /**
     * 设置badge边框大小，0时无边框
     */
     BadgeView setBorderWidth(int width);

    /**
     * 设置显示文字颜色，适用badge_count
     */
    BadgeView setTextColor(int textColor) ;

    /**
     * 设置是否显示badge
     */
     BadgeView setVisible(boolean visible);

    /**
     * 设置数字
     */
     BadgeView setBadgeCount(int count);

    /**
     * 距离top最小距离
     */
     BadgeView setPaddingTop(int paddingTop);

    /**
     * @param paddingRight
     *            The paddingRight to set.
     */
    BadgeView setPaddingRight(int paddingRight);
}
