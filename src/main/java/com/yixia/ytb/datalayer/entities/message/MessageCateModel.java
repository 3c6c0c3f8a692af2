/*
 * Gson model for one named message category, holding its list of message details and an unread
 * count taken as received rather than computed from the items.
 */
package com.yixia.ytb.datalayer.entities.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageCateModel {
	@Expose
	@SerializedName(value = "items")
	private List<MessageDetailBean> items;

	@Expose
	@SerializedName(value = "name")
	private String name;

	/**
	 * Stays 0 when the key is absent, and is not kept in step with items when setItems replaces
	 * the list.
	 */
	@Expose
	@SerializedName(value = "unReadNum")
	private int unReadNum;

	public List<MessageDetailBean> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public int getUnReadNum() {
		return unReadNum;
	}

	/**
	 * Stores the caller's list reference as given.
	 */
	public void setItems(List<MessageDetailBean> items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}
}
