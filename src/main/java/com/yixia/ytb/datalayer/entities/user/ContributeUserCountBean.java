package com.yixia.ytb.datalayer.entities.user;

/**
 * Reply of DataApi.getContributeUserCount. Callers only pass the envelope on, so no field is read.
 */
public class ContributeUserCountBean {
}
