package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime for ClassAnnotation. Empty strings select defaults.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XSSimple {

	/**
	 * Name defaults to valueified classname
	 */
	public String name() default "";

	/**
	 * Namespace will default to the default container namespace
	 */
	public String namespace() default "";
	
}
