/*
 * Subtype of AtomicAction that adds no methods; only its type sets it apart.
 */
package com.ibm.workplace.wcm.domain;

public interface WriteAction<T> extends AtomicAction<T> {
}
