package com.yixia.ytb.datalayer.entities.user;

/**
 * Reply of the PC (QR code) login call (DataApi.pcLogin). Callers only look at the envelope's
 * code, so no field is read.
 */
public class PcLoginBean {
}
