package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime. Empty strings select the defaults described on each member.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XSRoot {

	/**
	 * The default name will be the simpleName in valueified format
	 */
	public String name() default "";

	/**
	 * clients which leave this undefined will have their xs:elements assigned to the default container namespace, appropriate in
	 * many cases of high level xmllike domain modelling.
	 */
	public String namespace() default "";

}
