/*
 * Marker that MemberAnnotation reports through isReference; it names nothing.
 */
package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlReference {

}
