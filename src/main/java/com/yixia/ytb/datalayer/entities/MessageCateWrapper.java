/*
 * Gson holder for the "list" array of MessageCateModel; the field is package-private and has no
 * accessor.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.message.MessageCateModel;

import java.util.List;

public class MessageCateWrapper {

    @Expose
    @SerializedName("list")
    List<MessageCateModel> datas;
}
