/*
 * Memberless marker annotation, kept in source only and dropped from class files.
 */
package com.yixia.ytb.datalayer.entities.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareWayDef {
}
