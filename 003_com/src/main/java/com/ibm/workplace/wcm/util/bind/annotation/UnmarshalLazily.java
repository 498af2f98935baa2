/*
 * Runtime marker that makes MemberAnnotation report the member as lazy, whatever its other
 * annotation.
 */
package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UnmarshalLazily {
}
