package com.daldevik.module.audio;

/**
 * 视频被点击的通知（订阅页、信息流页的订阅者只关心事件本身）
 */
public class ClickVideoEvent {
}
