package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Members marked with this cannot be lazy. MemberAnnotation rejects that combination.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlList {

	/**
	 * optional name of the list; defaults to valueified member name
	 */
	public String name() default "";

	/**
	 * optional namespace of the list; defaults to the enclosing namespace of the member
	 */	
	public String namespace() default "";

}
