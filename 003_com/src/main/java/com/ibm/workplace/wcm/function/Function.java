/*
 * Single-method contract that maps an argument of type A to a result of type B.
 */
package com.ibm.workplace.wcm.function;

public interface Function<A, B> {
	B apply( A a );
}
