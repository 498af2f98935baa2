/*
 * Callback contract that consumes one value of type T and returns nothing.
 */
package com.ibm.workplace.wcm.domain;

public interface Action<T> {
	void process(T t);
}
