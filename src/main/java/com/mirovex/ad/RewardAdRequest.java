package com.mirovex.ad;

/**
 * The ad item of one reward-video request: it has no SDK data, only the placement it was requested
 * for (setPlacement / getPlacement), under which its show, click and play are reported.
 */
public class RewardAdRequest extends AdEntity {
}
