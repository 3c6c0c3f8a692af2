/*
 * Gson model for one message as listed: its content, id, time, numeric type, read flag and
 * subtitle. The numeric type is grouped into a small category id by getMsgCategory, and the read
 * flag is a string checked against "1".
 */
package com.yixia.ytb.datalayer.entities.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageDetailBean {
	@Expose
	@SerializedName(value = "content")
	private MessageContent msgContent;

	@Expose
	@SerializedName(value = "msgId")
	private String msgId;

	/**
	 * Stored as received; no time parsing or format check happens here.
	 */
	@Expose
	@SerializedName(value = "msgTime")
	private String msgTime;

	@Expose
	@SerializedName(value = "msgType")
	private int msgType;

	@Expose
	@SerializedName(value = "isRead")
	private String isRead;

	@Expose
	@SerializedName(value = "subTitle")
	private String subTitle;

	// maps the message type to its category id, 0 for unknown types
	public int getMsgCategory() {
		// The groups share no code, so check order does not change the result; for example 7004
		// fails the first four checks and returns 5, while 7009 matches none and returns 0.
		if (msgType == 1010
				|| msgType == 1050
				|| msgType == 3020
				|| msgType == 7008)
			return 1;

		if (msgType == 2010)
			return 2;

		if (msgType == 3010
				|| msgType == 3011
				|| msgType == 3040)
			return 3;

		if (msgType == 3030
				|| msgType == 4000
				|| msgType == 5000
				|| msgType == 6000
				|| msgType == 7000
				|| msgType == 7001
				|| msgType == 7002
				|| msgType == 7003
				|| msgType == 7005
				|| msgType == 7006)
			return 4;

		if (msgType == 7004)
			return 5;

		if (msgType == 7007)
			return 6;

		return 0;
	}

	public MessageContent getMsgContent() {
		return msgContent;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getSubTitle() {
		return subTitle;
	}

	/**
	 * Returns true only when isRead is exactly "1"; null or any other value gives false.
	 */
	public boolean notReadBefore() {
		return "1".equals(isRead);
	}
}
