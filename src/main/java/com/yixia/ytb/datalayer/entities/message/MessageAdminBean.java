/*
 * Gson model for an admin-style entry: button text, description, jump link, logo, nick, subtitle
 * and a show-button flag. The flag is received as a string and only turned into a boolean when
 * read. Most fields have no setter here, so they take their values from parsing; a key missing
 * from the JSON leaves its field null.
 */
package com.yixia.ytb.datalayer.entities.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageAdminBean {

	@Expose
	@SerializedName(value = "buttonText")
	private String buttonText;

	@Expose
	@SerializedName(value = "description")
	private String description;

	@Expose
	@SerializedName(value = "jumpUrl")
	private String jumpUrl;

	@Expose
	@SerializedName(value = "logo")
	private String logo;

	@Expose
	@SerializedName(value = "nick")

	private String nick;

	@Expose
	@SerializedName(value = "isShowButton")
	private String showButton;

	@Expose
	@SerializedName(value = "subTitle")
	private String subTitle;

	public String getButtonText() {
		return buttonText;
	}

	public String getDescription() {
		return description;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getLogo() {
		return logo;
	}

	public String getNick() {
		return nick;
	}

	public String getSubTitle() {
		return subTitle;
	}

	/**
	 * True only for the exact string "1"; null, "0", "true" or any other text all give false.
	 */
	public boolean isShowButton() {
		return "1".equals(showButton);
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
}
