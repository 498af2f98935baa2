package com.ibm.workplace.wcm.util;

/**
 * Base interface for callable class.
 */
public interface Callable<V> extends java.util.concurrent.Callable<V>
{
}
