/*
 * Declares compose, which takes a C-to-A function and returns a C-to-B function.
 */
package com.ibm.workplace.wcm.function;

public interface Composable<A, B, C> {

	Function<C, B> compose( Function<C, A> f );

}
