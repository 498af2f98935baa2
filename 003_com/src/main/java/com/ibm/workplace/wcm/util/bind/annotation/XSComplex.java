package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime for ClassAnnotation. An empty name or namespace selects the default, and an
 * empty namespace becomes null.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XSComplex {

	/**
	 * Name defaults to valueified classname
	 */
	public String name() default "";

	/**
	 * clients which leave this undefined will have their xs:complexTypes assigned to the default container namespace, appropriate in
	 * many cases of high level xmllike domain modelling.
	 */
	public String namespace() default "";
	
}
