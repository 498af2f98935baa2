/*
 * Runtime-retained method marker that AsyncProcessor finds by reflection; runAs picks the
 * MethodContext, SYSTEM or USER, defaulting to USER.
 */
package com.ibm.workplace.wcm.services.concurrent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.METHOD)
public @interface Async
{
   public static int SYSTEM = 0;
   public static int USER = 1;
   int runAs() default USER;
}
