/*
 * Builds display labels for subscription, channel, play and search-result counts, passing each
 * count through StringUtils formatting and appending a fixed Chinese suffix. One shared formatter
 * is created lazily on the first Companion.getInstance() call, through a synchronized Lazy backed
 * by InstanceFactory, and reused after that. Several methods return "-" or an empty string for a
 * null argument instead of building a label.
 */
package com.yixia.ytb.recmodule.subscribe;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaStat;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserBasicDetails;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.entities.media.UserStat;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBean;
import video.yixia.tv.lab.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubscribeTextFormatter {

    /**
     * The constant Companion.
     */
    public static final Companion Companion;
    /**
     * SYNCHRONIZED mode ensures that concurrent first calls to getValue() still create only one
     * formatter.
     */
    @NotNull
    private static final Lazy instanceLazy;

    static {
        Companion = new Companion(null);
        // InstanceFactory.invoke() runs only on the first getValue(), so no formatter exists until
        // getInstance() is first called.
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    }

    /**
     * Gets instance lazy.
     *
     * @return the instance lazy
     */
    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Format subscribe info string.
     *
     * @param dataBean the data bean
     * @return the string
     */
    @NotNull
    public final String formatSubscribeInfo(@Nullable SubscribeChannelListBean dataBean) {
        // Needs both the bean and its user, so a bean whose user is null also gives "-".
        if ((dataBean != null ? dataBean.getUser() : null) == null) {
            return "-";
        }
        StringBuilder stringBuilder = new StringBuilder();
        BbMediaUserDetails bbMediaUserDetails2 = dataBean.getUser();
        // The subscriber count goes through formatCount and the video count through formatNumber,
        // giving the shape "<subs>订阅  <videos>个视频" with two spaces after the first label.
        StringBuilder append = stringBuilder.append(StringUtils.formatCount(bbMediaUserDetails2.getSubscribeNum())).append("订阅  ");
        BbMediaUserDetails bbMediaUserDetails3 = dataBean.getUser();
        append = append.append(StringUtils.formatNumber(bbMediaUserDetails3.getVideoNum())).append("个视频");
        return append.toString();
    }

    /**
     * Format play count string.
     *
     * @param mediaItem the media item
     * @return the string
     */
    @NotNull
    public final String formatPlayCount(@Nullable BbMediaItem mediaItem) {
        if (mediaItem == null) {
            return "-";
        }
        StringBuilder stringBuilder = new StringBuilder();
        BbMediaStat stat2 = mediaItem.getBbMediaStat();
        // A missing stat passes null to formatNumber, so the label then depends on how StringUtils
        // handles null.
        StringBuilder append = stringBuilder.append(StringUtils.formatNumber(stat2 != null ? stat2.getPlayNum() : null)).append("次观看");
        return append.toString();
    }

    /**
     * Format subscriber and video count string.
     *
     * @param mediaItem the media item
     * @return the string
     */
    @NotNull
    public final String formatSubscriberAndVideoCount(@Nullable BbMediaItem mediaItem) {
        if (mediaItem == null) {
            return "";
        }
        // Both counts are read directly from the stat's fields and joined with " · ", giving
        // "<subs>订阅 · <videos>视频".
        return StringUtils.formatNumber(mediaItem.getBbMediaStat().subscriberNum) + "订阅 · " + StringUtils.formatNumber(mediaItem.getBbMediaStat().videoNum) + "视频";
    }

    /**
     * Format search result stats string.
     *
     * @param resultItem the result item
     * @return the string
     */
    @NotNull
    public final String formatSearchResultStats(@Nullable SearchResultItem resultItem) {
        if (resultItem == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        // The user and its stat are read again for each count, and a missing user or stat makes
        // that count the literal "0" rather than a formatted value.
        BbMediaUserBasicDetails bbMediaUserDetails = resultItem.getUser();
        UserStat userStat = null;
        if (bbMediaUserDetails != null) {
            userStat = bbMediaUserDetails.getUserStat();
        }

        StringBuilder append = stringBuilder.append(userStat != null ? StringUtils.formatCount(userStat.subscribeNum) : "0").append("订阅 · ");
        BbMediaUserBasicDetails bbMediaUserDetails2 = resultItem.getUser();
        UserStat userStat2 = null;
        if (bbMediaUserDetails2 != null) {
            userStat2 = bbMediaUserDetails2.getUserStat();
        }

        append = append.append(userStat2 != null ? StringUtils.formatCount(userStat2.getVideoNum()) : "0").append("视频");

        return append.toString();
    }

    @NotNull
    public final String formatChannelFavoriteCount(@Nullable BbMediaItem item) {
        if (item == null) {
            return "";
        }
        // Same shape as formatSubscriberAndVideoCount but uses subChannelNum with the 收藏 label,
        // giving "<favs>收藏 · <videos>视频".
        return StringUtils.formatNumber(item.getBbMediaStat().subChannelNum) + "收藏 · " + StringUtils.formatNumber(item.getBbMediaStat().videoNum) + "视频";
    }

    /**
     * Format nick name or plays string.
     *
     * @param mediaStat the media stat
     * @param user      the user
     * @return the string
     */
    @NotNull
    public final String formatNickNameOrPlays(@Nullable BbMediaStat mediaStat, @Nullable BbMediaUser user) {
        // A non-null nickname is returned as is, and the play-count label is built only when there
        // is no nickname.
        if (user != null) {
            String nickName = user.getNickName();
            if (nickName != null) {
                return nickName;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(".");
        String str = null;
        if (mediaStat != null) {
            str = mediaStat.getPlayNum();
        }

        // Defaulting to "0" means formatNumber never receives null here, so with both arguments
        // null the result is "." plus formatNumber("0") plus "次观看".
        if (str == null) {
            str = "0";
        }

        stringBuilder.append(StringUtils.formatNumber(str)).append("次观看");
        return stringBuilder.toString();
    }

    /**
     * Format video count string.
     *
     * @param user the user
     * @return the string
     */
    @NotNull
    public final String formatVideoCount(@Nullable BbMediaUserBasicDetails user) {
        // Both the user and its stat are required, otherwise the result is an empty string.
        if (user != null && user.getUserStat() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            UserStat s = user.getUserStat();
            StringBuilder append = stringBuilder.append(StringUtils.formatCount(s.getVideoNum()) + "个视频");
            return append.toString();
        } else {
            return "";
        }
    }

    /**
     * Static access point for the shared formatter, reached through
     * SubscribeTextFormatter.Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Used by the static initializer; the marker argument is ignored and only delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared, lazily created formatter.
         *
         * @return the instance
         */
        @NotNull
        public final SubscribeTextFormatter getInstance() {
            // getValue() creates the formatter on the first call and returns the same instance on
            // later calls.
            Lazy lazy = SubscribeTextFormatter.getInstanceLazy();
            return (SubscribeTextFormatter) lazy.getValue();
        }

    }
}
