package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's TTAdDislike: the "not interested" dialog handle of an ad. The
 * project only passes it on, so it has no members.
 */
public interface TTAdDislike {
}
