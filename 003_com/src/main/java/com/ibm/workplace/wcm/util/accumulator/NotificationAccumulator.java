package com.ibm.workplace.wcm.util.accumulator;

/**
 * A notification accumulator. Implementing classes will queue notifications and deliver
 * those notifications in a bundle.
 */
public interface NotificationAccumulator<N> {

    /**
     * Report a notification back to the accumulator.
     */
    void notify(N notification);

    /**
     * Get the bundle that is in the accumulator. If there is no bundle of notifications waiting
     * for acceptance then null is returned. accumulators should provide a synchronized block 
     * around this method so that only one thread can ask for the accumulation at the time.
     * Once an accumulation is retrieved the acceptance thread must consume the accumulation, then
     * drop the accumulation. Once the accumulation has been dropped the accumulator can be
     * asked for a new accumulation.
     */
    NotificationBundle<N> getBundle();

    /**
     * If there is a bundle waiting for acceptance, the bundle will be returned. If there is
     * no bundle waiting for acceptance then null  is returned.
     * <p>
     * This method can be used by subclass of the AbstractConsumer class by the acceptance
     * thread to ensure that the bundle has been completely accepted before the acceptance
     * thread is released - only in the case where the release() method has returned null
     * can the acceptance thread be released.
     */
    NotificationBundle<N> release();
}
