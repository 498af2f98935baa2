package com.ibm.workplace.wcm.util.accumulator;

/**
 * Drives the accumulator's release loop from a thread owned by the subclass.
 */
public abstract class AbstractConsumer<N> implements BundleConsumer<N> {


    private NotificationAccumulator<N> m_accumulator;

    /**
     * @param accumulator
     */
    public AbstractConsumer(NotificationAccumulator<N> accumulator) {
        m_accumulator = accumulator;
    }


    /**
     * Consume the bundle.
     * 
     * @param bundle
     */
    protected abstract void consume(NotificationBundle<N> bundle);
    

    /**
     * This method can be used by subsclasses to manage their acceptance thread.
     * A subclass should acquire a thread and will keep that thread running while
     * calling this method. When a thread has completed acceptance through this
     * method, the thread can be safely released. This is the only way that an
     * acceptance thread should be released and that thread should only be released
     * when this method returns.
     * 
     * @see com.ibm.workplace.wcm.util.accumulator.AbstractConsumer#consume(com.ibm.workplace.wcm.util.accumulator.NotificationBundle)
     */
    protected void consumeBundles() {
        // called by a subclass to consume bundles in threads managed by the subclass.
        // when this method returns it is safe to release any held threads.
        NotificationBundle<N> bundle = m_accumulator.release();
        // Ends only when release() returns null, which leaves the accumulator with no consumer so
        // the next notify() creates one.
        while (bundle!=null) {
            // Any Throwable, errors included, triggers release() until it returns null before it propagates.
            try {
                consume(bundle);
            } catch (Throwable e) {
                // if consume throws, consume the remaining bundles and release the accumulator before rethrowing
                try {
                    consumeBundles();
                } catch (Throwable t) {
                    e.addSuppressed(t);
                }
                // Rethrowing Throwable compiles because the try body throws only unchecked types.
                throw e;
            }
            bundle = m_accumulator.release();
        }
    }
    
    
}
