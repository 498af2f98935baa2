/*
 * Marks a member as the element's text value; MemberAnnotation.isCdata reads its cdata flag.
 */
package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlValue {

	public boolean cdata() default false;
	
}
