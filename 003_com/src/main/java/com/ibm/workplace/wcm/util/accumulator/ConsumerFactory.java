package com.ibm.workplace.wcm.util.accumulator;

/**
 * A consumer factory interface.
 */
public interface ConsumerFactory<N> {

    /**
     * Create a BundleConsumer that will be associated with the
     * accumulator.
     */
    BundleConsumer<N> createConsumer(NotificationAccumulator<N> accumulator);
}
