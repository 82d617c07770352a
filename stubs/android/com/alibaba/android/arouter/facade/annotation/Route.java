/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-annotation). The published annotation is kept only in class files
 * and read by ARouter's annotation processor; this stand-in keeps it at run time, where the ARouter stand-in reads it.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
