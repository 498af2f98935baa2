package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stream members are always treated as lazy by MemberAnnotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlStream {

	/**
	 * Name defaults to valueified field name
	 */
	public String name() default "";

	/**
	 * Namespace defaults to the default namespace for this Java source file (i.e. null)
	 */
	public String namespace() default "";	

}
