/*
 * Holds recommendation metadata for a video as parsed by Gson and offers three outputs: a fill of
 * a statistics map, a JSON string and a short text dump. The copy constructor copies all six
 * fields, and with a null argument they stay null.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class RecommendVideoReasonBean implements Serializable {
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("recScore")
    @Expose
    private String recScore;
    @SerializedName("recType")
    @Expose
    private String recType;
    @SerializedName("contentId")
    @Expose
    private String contentId;
    @SerializedName("tagId")
    @Expose
    private String tagId;
    @SerializedName("abTest")
    @Expose
    private String abTest;

    public RecommendVideoReasonBean() {
    }

    /**
     * Writes five keys into param, replacing any existing values and turning a null or empty field
     * into ""; videoId is not written. param must be non-null.
     */
    public void copyForStatistic(Map<String, Object> param) {
        param.put("recScore", recScore == null || TextUtils.isEmpty(recScore) ? "" : recScore);
        param.put("recType", recType == null || TextUtils.isEmpty(recType) ? "" : recType);
        param.put("abTest", abTest == null || TextUtils.isEmpty(abTest) ? "" : abTest);
        param.put("contentId", contentId == null || TextUtils.isEmpty(contentId) ? "" : contentId);
        param.put("tagId", tagId == null || TextUtils.isEmpty(tagId) ? "" : tagId);
    }

    public String getAbTest() {
        return abTest;
    }

    public String getContentId() {
        return contentId;
    }

    public String getJsonString() {
        Gson gson=new Gson();
        return gson.toJson(this);
    }

    public String getRecScore() {
        return recScore;
    }

    public String getRecType() {
        return recType;
    }

    public String getTagId() {
        return tagId;
    }


    public String getVideoId() {
        return videoId;
    }

    @Override
    public String toString() {
        // Prints recScore, videoId, recType and contentId one per line, leaving out tagId and
        // abTest.
        return "recScore = " + recScore + "\n" + "videoId = " + videoId + "\n" + "recType = " + recType + "\n" + "contentId = " + contentId + "\n";
    }

    public RecommendVideoReasonBean(RecommendVideoReasonBean reason) {
        if (reason != null) {
            this.abTest = reason.getAbTest();
            this.recScore = reason.getRecScore();
            this.videoId = reason.getVideoId();
            this.recType = reason.getRecType();
            this.contentId = reason.getContentId();
            this.tagId = reason.getTagId();
        }
    }
}
