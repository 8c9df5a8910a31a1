/*
 * Retained at runtime and allowed only on methods, this memberless marker can be read by
 * reflection.
 */
package com.nokia.wsrc.tapi.v2.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NonAdminProtected{

}
