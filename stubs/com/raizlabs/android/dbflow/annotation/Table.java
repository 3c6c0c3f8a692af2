package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for DBFlow 4.x's {@code @Table} (com.github.Raizlabs.DBFlow, not served by Maven Central).
 * Without DBFlow's annotation processor it only marks the class; the table is described by its committed
 * ModelAdapter ({@code *_Table}) class.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();

    String name() default "";
}
