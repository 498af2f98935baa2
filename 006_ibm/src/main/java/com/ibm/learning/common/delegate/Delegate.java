package com.ibm.learning.common.delegate;

/**
 * Delegate marker interface. Every service delegate interface extends it, and every delegate
 * factory hands its delegates back under this type; callers cast to the service delegate they
 * asked for.
 */
public interface Delegate {
}
