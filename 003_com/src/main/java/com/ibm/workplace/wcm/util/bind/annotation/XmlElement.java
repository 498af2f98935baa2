package com.ibm.workplace.wcm.util.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An empty name or namespace falls back to the member name or null. It cannot be combined with
 * another role annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlElement {

	/**
	 * Name defaults to valueified field name
	 */
	public String name() default "";

	/**
	 * Namespace defaults to the default namespace for the enclosing type. This can override the namespace so if you are sharing type
	 * models indiscriminately, you might want to use this as a tool to disambiguate your models.
	 */
	public String namespace() default "";	

}
