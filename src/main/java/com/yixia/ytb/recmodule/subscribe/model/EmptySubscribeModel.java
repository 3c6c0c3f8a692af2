/*
 * Marker type with no fields or methods, carrying no data.
 */
package com.yixia.ytb.recmodule.subscribe.model;

public class EmptySubscribeModel {
}
