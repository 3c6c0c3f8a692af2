/*
 * Declares an empty annotation kept only in source, with no members.
 */
package com.yixia.ytb.playermodule.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadStatus {
}
