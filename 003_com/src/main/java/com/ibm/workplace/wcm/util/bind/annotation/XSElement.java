package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Equivalent to {@link XmlElement}
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XSElement {

	/**
	 * Name defaults to valueified field name
	 */
	public String name() default "";

	/**
	 * clients which leave this undefined will have their xs:elements assigned to the default container namespace, appropriate in
	 * many cases of high level xml-driven domain modelling.
	 */
	public String namespace() default "";
}
