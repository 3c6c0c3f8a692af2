/*
 * Holds a media item's cover images, which Gson fills from numeric JSON keys, and picks which
 * cover to show for each layout. Most getters follow one pattern: take a larger variant only when
 * NetworkUtils reports a good network and its logo is non-empty, else a smaller variant with a
 * non-empty logo, else another getter or cover_1. Fallbacks chain; for example
 * getSmallBbMediaCover leads to getCommonBbMediaCover, then getOriginBbMediaCover, then cover_1,
 * and the GIF lookup tries cover_17, then cover_18, then cover_16. Network state is read on every
 * call, so one object can return different covers as connectivity changes.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.device.AppContextHolder;

import java.io.Serializable;

import video.yixia.tv.lab.utils.StringUtils;
import video.yixia.tv.lab.net.NetworkUtils;

/**
 * Each cover field is bound to one numeric JSON key; Gson ignores any key without a field here,
 * such as 14, 15 or 19.
 */
public class BbMediaCoverType implements Serializable {

    @SerializedName("1")
    @Expose
    private BbMediaCover cover_1;

    @SerializedName("2")
    @Expose
    private BbMediaCover cover_2;

    @SerializedName("3")
    @Expose
    private BbMediaCover cover_3;

    @SerializedName("4")
    @Expose
    private BbMediaCover cover_4;

    @SerializedName("5")
    @Expose
    private BbMediaCover cover_5;

    @SerializedName("6")
    @Expose
    private BbMediaCover cover_6;

    @SerializedName("7")
    @Expose
    private BbMediaCover cover_7;

    @SerializedName("8")
    @Expose
    private BbMediaCover cover_8;

    @SerializedName("9")
    @Expose
    private BbMediaCover cover_9;

    @SerializedName("10")
    @Expose
    private BbMediaCover cover_10;

    @SerializedName("11")
    @Expose
    private BbMediaCover cover_11;

    @SerializedName("12")
    @Expose
    private BbMediaCover cover_12;
    @SerializedName("13")
    @Expose
    private BbMediaCover cover_13;

    @SerializedName("16")
    @Expose
    private BbMediaCover cover_16;
    @SerializedName("17")
    @Expose
    private BbMediaCover cover_17;
    @SerializedName("18")
    @Expose
    private BbMediaCover cover_18;

    @SerializedName("20")
    @Expose
    private BbMediaCover cover_20;
    @SerializedName("21")
    @Expose
    private BbMediaCover cover_21;

    //频道界面
    public BbMediaCover getSmallChannelCover() {
        // A GIF cover with a non-empty logo beats every static cover; getGifBbMediaCover can
        // return null, hence the null check before getLogo.
        if (getGifBbMediaCover() != null && !TextUtils.isEmpty(getGifBbMediaCover().getLogo())) {
            return getGifBbMediaCover();
        }
        // When neither cover_11 nor cover_10 has a logo, this returns cover_1 directly, which may
        // itself be null or have an empty logo.
        BbMediaCover big = this.cover_11;
        BbMediaCover normal = this.cover_10;
        if (big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return cover_1;
        }
    }

    public BbMediaCover getGifBbMediaCover() {
        // getSmallGifBbMediaCover already returns null for an empty logo, so this test only asks
        // whether cover_17 is usable; if it is not, cover_18 is tried, then cover_16.
        if (TextUtils.isEmpty((getSmallGifBbMediaCover() == null ? null : getSmallGifBbMediaCover().getLogo()))) {
            if (!TextUtils.isEmpty(getBigGifBbMediaCover() == null ? null : getBigGifBbMediaCover().getLogo())) {
                return getBigGifBbMediaCover();
            }
            // Returns null when cover_16 has no logo, so callers of getGifBbMediaCover must
            // null-check the result.
            return getOriginGifBbMediaCover();
        }

        return getSmallGifBbMediaCover();
    }

    //直接获取大图
    public BbMediaCover getBigCover() {
        BbMediaCover big = this.cover_11;
        BbMediaCover normal = this.cover_10;
        if (big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        }
        // Unlike getSmallChannelCover, there is no cover_1 fallback: with no usable cover_11 or
        // cover_10 the result is null.
        return null;
    }

    //小图封面，网络环境允许，取大图，否则取小图
    public BbMediaCover getSmallCover() {
        // Same GIF-first rule as getSmallChannelCover, but the static choice is cover_9, then
        // cover_8, then getCommonCover.
        if (getGifBbMediaCover() != null && !TextUtils.isEmpty(getGifBbMediaCover().getLogo())) {
            return getGifBbMediaCover();
        }

        BbMediaCover big = this.cover_9;
        BbMediaCover normal = this.cover_8;
        if (big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return getCommonCover();
        }
    }

    // 大图封面,大图封面选择
    public BbMediaCover getBigBbMediaCover(boolean gifImage) {
        BbMediaCover big = this.cover_11;
        BbMediaCover normal = this.cover_10;
        // gifImage true skips cover_11 even on a good network; e.g. with only cover_11 and
        // cover_13 filled and gifImage true, this falls to getOriginBbMediaCover, which also skips
        // cover_13 and ends at cover_1.
        if (!gifImage && big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return getOriginBbMediaCover(gifImage);
        }
    }

    public BbMediaCover getBigGifBbMediaCover() {
        // Returns null rather than an empty cover so getGifBbMediaCover can move on to cover_16.
        if (cover_18 != null && !StringUtils.isEmpty(cover_18.getLogo())) {
            return cover_18;
        }

        return null;
    }

    // 大图封面
    public BbMediaCover getBigNewBbMediaCover(boolean gifImage) {
        // Differs from getBigBbMediaCover only in trying cover_12 second instead of cover_10;
        // because getOriginBbMediaCover tries cover_12 again, a miss here reaches cover_13 only
        // with gifImage false on a good network.
        BbMediaCover bigCover_11 = this.cover_11;
        BbMediaCover bigCover_12 = this.cover_12;
        if (!gifImage && bigCover_11 != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(bigCover_11.getLogo())) {
            return bigCover_11;
        } else if (bigCover_12 != null && !StringUtils.isEmpty(bigCover_12.getLogo())) {
            return bigCover_12;
        } else {
            return getOriginBbMediaCover(gifImage);
        }
    }

    /**
     * No gifImage flag: cover_5 on a good network, else cover_4, else cover_1 directly, skipping
     * the cover_13 and cover_12 step that getCommonBbMediaCover takes.
     */
    public BbMediaCover getCommonCover() {
        BbMediaCover big = this.cover_5;
        BbMediaCover normal = this.cover_4;
        if (big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return cover_1;
        }
    }

    /**
     * Private step in the getSmallBbMediaCover chain; gifImage true forbids cover_5 and is passed
     * on to getOriginBbMediaCover.
     */
    private BbMediaCover getCommonBbMediaCover(boolean gifImage) {
        BbMediaCover big = this.cover_5;
        BbMediaCover normal = this.cover_4;
        if (!gifImage && big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return getOriginBbMediaCover(gifImage);
        }
    }

    /**
     * The longest chain: cover_9, cover_8, cover_5, cover_4, cover_13, cover_12, cover_1, where
     * the larger variants 9, 5 and 13 each need a good network and gifImage false.
     */
    public BbMediaCover getSmallBbMediaCover(boolean gifImage) {
        BbMediaCover big = this.cover_9;
        BbMediaCover small2 = this.cover_8;
        if (!gifImage && big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (small2 != null && !StringUtils.isEmpty(small2.getLogo())) {
            return small2;
        } else {
            return getCommonBbMediaCover(gifImage);
        }
    }

    /**
     * No network check: cover_12 with a non-empty logo, else cover_1.
     */
    public BbMediaCover getJpgBbMediaCover() {
        BbMediaCover big = this.cover_12;
        if (big != null && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else {
            return cover_1;
        }
    }

    public boolean isGifBbMediaCover() {
        // Tests presence only, not a non-empty logo, so it can be true while getGifBbMediaCover
        // returns null.
        return cover_16 != null || cover_17 != null || cover_18 != null;
    }

    public BbMediaCover getOriginGifBbMediaCover() {
        if (cover_16 != null && !StringUtils.isEmpty(cover_16.getLogo())) {
            return cover_16;
        }
        return null;
    }

    public BbMediaCover getOriginBbMediaCover(boolean gifImage) {
        //获取原比例封面
        BbMediaCover big = this.cover_13;
        BbMediaCover normal = this.cover_12;
        // The only path that can return cover_13; the final cover_1 is returned without any logo
        // check.
        if (!gifImage && big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return cover_1;
        }
    }

    public BbMediaCover getSmallGifBbMediaCover() {
        if (cover_17 != null && !StringUtils.isEmpty(cover_17.getLogo())) {
            return cover_17;
        }
        return null;
    }

    public BbMediaCover getFirstFrameBbMediaCover() {//第一帧图片
        BbMediaCover big = this.cover_21;
        BbMediaCover normal = this.cover_20;
        // Like getBigCover, this ends with null rather than cover_1 when neither cover_21 nor
        // cover_20 has a logo.
        if (big != null && NetworkUtils.isGoodNetwork(AppContextHolder.getContext()) && !StringUtils.isEmpty(big.getLogo())) {
            return big;
        } else if (normal != null && !StringUtils.isEmpty(normal.getLogo())) {
            return normal;
        } else {
            return null;
        }
    }

    /**
     * Only cover_1, cover_4 and cover_12 can be set from code; every other cover is filled only by
     * deserialization.
     */
    public BbMediaCover getCover_1() {
        return cover_1;
    }

    public void setCover_1(BbMediaCover cover_1) {
        this.cover_1 = cover_1;
    }

    public void setCover_4(BbMediaCover cover_4) {
        this.cover_4 = cover_4;
    }

    public void setCover_12(BbMediaCover cover_12) {
        this.cover_12 = cover_12;
    }
}
