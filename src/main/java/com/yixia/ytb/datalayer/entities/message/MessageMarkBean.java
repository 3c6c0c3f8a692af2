/*
 * Gson model for a mark record made of ids (its own, a media id and a user id), a type and state
 * code, text, an audio link with a duration, a locus string and four time-like numbers. Every
 * value is kept exactly as parsed or set; nothing is converted, checked or derived. A key missing
 * from the JSON leaves its field 0 or null, so callers cannot tell an absent number from a real
 * zero.
 */
package com.yixia.ytb.datalayer.entities.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageMarkBean {
	/**
	 * Held as int, unlike stime and etime, so a JSON value beyond int range fails parsing instead
	 * of being narrowed.
	 */
	@Expose
	@SerializedName(value = "addtime")
	private int addtime;

	@Expose
	@SerializedName(value = "audiodur")
	private long audiodur;

	@Expose
	@SerializedName(value = "audiourl")
	private String audiourl;

	/**
	 * Both stime and etime are kept as plain longs; nothing here checks that one comes before the
	 * other.
	 */
	@Expose
	@SerializedName(value = "etime")
	private long etime;

	@Expose
	@SerializedName(value = "id")
	private long id;

	@Expose
	@SerializedName(value = "locus")
	private String locus;

	@Expose
	@SerializedName(value = "marktype")
	private int marktype;

	@Expose
	@SerializedName(value = "mediaid")
	private long mediaid;

	@Expose
	@SerializedName(value = "state")
	private int state;

	@Expose
	@SerializedName(value = "stime")
	private long stime;

	@Expose
	@SerializedName(value = "text")
	private String text;

	/**
	 * Like addtime this is an int, so values outside int range are rejected when parsing.
	 */
	@Expose
	@SerializedName(value = "uptime")
	private int uptime;

	@Expose
	@SerializedName(value = "userid")
	private long userid;

	public int getAddtime() {
		return addtime;
	}

	public long getAudiodur() {
		return audiodur;
	}

	public String getAudiourl() {
		return audiourl;
	}

	public long getEtime() {
		return etime;
	}

	public long getId() {
		return id;
	}

	public String getLocus() {
		return locus;
	}

	public int getMarktype() {
		return marktype;
	}

	public long getMediaid() {
		return mediaid;
	}

	public int getState() {
		return state;
	}

	public long getStime() {
		return stime;
	}

	public String getText() {
		return text;
	}

	public int getUptime() {
		return uptime;
	}

	public long getUserid() {
		return userid;
	}

	/**
	 * Setters write straight to the fields with no range or null checks, so any value a caller
	 * passes is kept as is.
	 */
	public void setAddtime(int addtime) {
		this.addtime = addtime;
	}

	public void setAudiodur(long audiodur) {
		this.audiodur = audiodur;
	}

	public void setAudiourl(String audiourl) {
		this.audiourl = audiourl;
	}

	public void setEtime(long etime) {
		this.etime = etime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLocus(String locus) {
		this.locus = locus;
	}

	public void setMarktype(int marktype) {
		this.marktype = marktype;
	}

	public void setMediaid(long mediaid) {
		this.mediaid = mediaid;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStime(long stime) {
		this.stime = stime;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUptime(int uptime) {
		this.uptime = uptime;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

}
