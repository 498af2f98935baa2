/*
 * Marker that MemberAnnotation treats as lazy and reports through isIterator.
 */
package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlIterator {

}
