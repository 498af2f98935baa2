package com.ibm.workplace.wcm.util.accumulator;

/**
 * A consumer of notification bundles. Implementations of BundleConsumer will consume
 * notification bundles in whatever way they have been subclassed to do and this should
 * be done using a thread privately owned by the consumer. This ensures that the thread
 * that provides input into the notification accumulator is not blocked by other threads.
 */
public interface BundleConsumer<N> {

}
