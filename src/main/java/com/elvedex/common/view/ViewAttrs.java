/*
 * Runtime field annotation read by ViewInitializer: id picks the view to bind, listeners names
 * listeners to attach, listenerName exposes this field as one, and variable gives a data path.
 */
package com.elvedex.common.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Android View绑定注解，声明了该注解的变量会通过反射自动被注入
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewAttrs {
    public int id() default -1; // 对应的View的id，为-1时不绑定
    public String listenerName() default "";
    public String[] listeners() default {};
    public String variable() default "";
}
