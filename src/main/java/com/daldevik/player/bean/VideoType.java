/*
 * The kinds of video; PlayRequest.isIgnoreHistory treats ADVideo specially.
 */
package com.daldevik.player.bean;
public enum VideoType { LocalVideo, FriendVideo, ADVideo }
