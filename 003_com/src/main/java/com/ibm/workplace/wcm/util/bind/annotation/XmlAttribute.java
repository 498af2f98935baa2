package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MemberAnnotation maps an empty name to the member name and an empty namespace to null. It cannot
 * be combined with another role annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlAttribute {

	/**
	 * Name defaults to valueified field name
	 */
	public String name() default "";

	/**
	 * Namespace defaults to null (uses the default schema for the enclosing complex type)
	 */
	public String namespace() default "";	

	/**
	 * this is needed on primitive types which require delayed initializations, the minimum required contents of the value field
	 * on these objects which is needed to support the enclosing complex type is used instead. for example, if a primitive type
	 * is a boolean, the default value should be "false" or "true", if it is a Date the default value might be "0".
	 */
	public String defaultValue() default "";

}
