package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;
import com.ibm.workplace.util.exception.AntError;

/** 
 * Asserts simply take a true/false as input, and only if it is false
 * (or the condition is not met), then an exception will be thrown.
 *
 * example:
 *
 *   if (Build.DEBUG)
 *      Assert.it(x > 0, "x must be a positive number");
 *
 * The first line is to simply tell the compiler optimizer to remove
 * everything on the second line for a non-debug build.  That can not be
 * done in the Assert class.  The second line is where they should be
 * commonly used.  That assert will throw an exception (only in a debug
 * build) if x > 0 is false.
 *
 * Also remember this is for development only.  And therefore is
 * is useless to localize the "Assert" message.
 **/
public class Assert extends AntError {
	/**
	 * Instances are only created by the static methods below.
	 */
	private Assert(String s) {
		super(s);
	}


	/**
	 * When Build.DEBUG is false the call does nothing, but the caller still evaluates test and
	 * description before the call.
	 */
	public static void it(boolean test, String description) {
		if (Build.DEBUG && !test)
      throw new Assert(description);
	}

	public static void abort(String s) {
		if (Build.DEBUG)
			throw new Assert(s);
	}


	public static void abort(String s, Exception e) {
		if (Build.DEBUG) {
			Assert a = new Assert(s);
			// The cause is annotated onto the Assert before the throw. In a non-debug build e is
			// dropped.
			a.addAnnotation(e);
			throw a;
		}
	}
}
