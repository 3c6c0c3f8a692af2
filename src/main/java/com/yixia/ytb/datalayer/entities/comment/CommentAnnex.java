/*
 * Describes one media attachment of a comment: its type code, size, server resource id, cover URL
 * and a local file path that is not JSON-annotated. The type codes are bits that
 * AbsCommentBean.getCommentAnnexType ORs together, and isSame compares two attachment lists by
 * cover URL alone, ignoring their order and every other field.
 */
package com.yixia.ytb.datalayer.entities.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import video.yixia.tv.lab.utils.StringUtils;

public class CommentAnnex implements Serializable {
    private static final long serialVersionUID = 4455659688789814632L;
    public static final int NULL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    /**
     * IMAGEANDVIDEO equals IMAGE | VIDEO, that is 1 | 2 = 3, so a combined value can be tested bit
     * by bit.
     */
    public static final int IMAGEANDVIDEO = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentAnnexType {
    }

    @SerializedName("width")
    @Expose
    private int width;

    @SerializedName("height")
    @Expose
    private int height;

    @SerializedName("fileSize")
    @Expose
    private long fileSize;

    @SerializedName("resType")
    @Expose
    private int resType;

    @SerializedName("resID")
    @Expose
    private String resID;

    @SerializedName("coverUrl")
    @Expose
    private String coverUrl;

    private String localFilePath;

    /**
     * The only declared constructor; it sets resType and leaves the other fields at 0 or null
     * until the setters run.
     */
    public CommentAnnex(int resType) {
        this.resType = resType;
    }

    /**
     * Orders annexes by cover URL with String.compareTo, treating null as "", so an annex with a
     * null cover sorts before any annex with a non-empty cover.
     */
    private static final Comparator<CommentAnnex> COVER_URL_ORDER = new Comparator<CommentAnnex>() {
        @Override
        public int compare(CommentAnnex o1, CommentAnnex o2) {
            return StringUtils.nullToEmpty(o1.getCoverUrl()).compareTo(StringUtils.nullToEmpty(o2.getCoverUrl()));
        }
    };

    public static boolean isSame(List<CommentAnnex> a, List<CommentAnnex> b) {
        final int aSize;
        // A null list and an empty list both get size -1, so they are treated alike.
        if (a != null && !a.isEmpty()) {
            aSize = a.size();
        } else {
            aSize = -1;
        }
        final int bSize;
        if (b != null && !b.isEmpty()) {
            bSize = b.size();
        } else {
            bSize = -1;
        }

        if (aSize == -1 && bSize == -1) {
            return true;
        }
        // Reached only when at least one list has elements; a size mismatch, including empty
        // against non-empty, means different. Example: sizes 2 and -1 return false.
        if (bSize != aSize) {
            return false;
        }
        // raw lists: CommentAnnex is not Comparable, so they are sorted by cover URL
        List _a = new ArrayList<>(a);
        List _b = new ArrayList<>(b);
        try {
            // The copies are sorted, so the callers' lists keep their order.
            Collections.sort(_a, COVER_URL_ORDER);
            Collections.sort(_b, COVER_URL_ORDER);
        } catch (ClassCastException e) {
            return false;
        }
        // A null cover URL in either list becomes "", so two null cover URLs match.
        for (int i = 0; i < bSize; i++) {
            CommentAnnex annexA = (CommentAnnex) _a.get(i);
            CommentAnnex annexB = (CommentAnnex) _b.get(i);
            if (!StringUtils.nullToEmpty(annexA.getCoverUrl()).equals(StringUtils.nullToEmpty(annexB.getCoverUrl()))) {
                return false;
            }
        }
        return true;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getResID() {
        return resID;
    }

    public int getResType() {
        return resType;
    }

    public int getWidth() {
        return width;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setResID(String resID) {
        this.resID = resID;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
