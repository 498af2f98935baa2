package com.ibm.workplace.wcm.util.accumulator;

import com.ibm.workplace.wcm.util.log.Trace;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;

/**
 * An abstract NotificationAccumulator that will hold notifications indefinitely
 * if a bundle is never requested. Notifications are stored in a thread safe
 * queue, and a BundleConsumer is obtained from the ConsumerFactory whenever a
 * notification arrives and no consumer is active.
 * 
 */
public abstract class AbstractAccumulator<N> implements NotificationAccumulator<N> {

    private ConsumerFactory<N> m_consumerFactory;
    /**
     * Volatile because notify() reads it outside the lock.
     */
    private volatile BundleConsumer<N> m_consumer;
    /**
     * Lock-free queue, so notify() can add without holding the monitor.
     */
    private Queue<N> m_queue = new ConcurrentLinkedQueue<N>();

    /**
     * Constructor with an explicit ConsumerFactory.
     * 
     * @param consumerFactory
     */
    protected AbstractAccumulator(ConsumerFactory<N> consumerFactory) {
        m_consumerFactory = consumerFactory;
    }

    /**
     * Constructor that assumes that this instance also implements the
     * ConsumerFactory
     */
    protected AbstractAccumulator() {
        // Only for subclasses that also implement ConsumerFactory; any other subclass gets
        // UnsupportedOperationException.
        if (this instanceof ConsumerFactory) {
            m_consumerFactory = (ConsumerFactory<N>) this;
        } else {
            throw new UnsupportedOperationException("zero arg constructor for implementers of ConsumerFactory only");
        }
    }

    @Override
    public void notify(N notification) {
        if (Trace.doTrace(AbstractAccumulator.class, Level.FINEST)) {
            Trace.finest(AbstractAccumulator.class, "notify: " + notification);
        }
        // Queued before the consumer check. If release() runs after this add, its drain picks the
        // item up; if it ran before, m_consumer is null and a new consumer is created.
        m_queue.add(notification);
        // The accumulator will need a consumer to ensure that events stored
        // will be delivered. If there is not a consumer then ask the factory
        // to create one for here.
        if (m_consumer == null) {
            // Same monitor as getBundle() and release(), so creating a consumer cannot interleave
            // with release() clearing or restoring it.
            synchronized (this) {
                if (m_consumer == null) {
                    if (Trace.doTrace(AbstractAccumulator.class, Level.FINER)) {
                        Trace.finer(AbstractAccumulator.class, "new consumer");
                    }
                    m_consumer = m_consumerFactory.createConsumer(this);
                }
            }
        }
    }

    @Override
    public synchronized NotificationBundle<N> getBundle() {
        NotificationBundle<N> pack = new NotificationBundle<N>();
        List<N> list = pack.getNotifications();
        // Drains until poll() returns null, including items added while draining.
        for (N n = m_queue.poll(); n != null; n = m_queue.poll()) {
            list.add(n);
        }
        // if there are no notifications in the bundle then there is no bundle
        return list.isEmpty() ? null : pack;
    }

    @Override
    public synchronized NotificationBundle<N> release() {
        // synchronized so that releasing the consumer and fetching the next
        // bundle happen as one step with respect to notify()
        BundleConsumer<N> consumer = m_consumer;
        // Cleared before draining, so a notify() that follows the drain sees null and creates a
        // consumer.
        m_consumer = null;
        // If a bundle is found, the same consumer is put back; otherwise m_consumer stays null.
        NotificationBundle<N> pack = getBundle();
        // if there is no bundle then accumulator is free so return null, thus
        // meaning that the consumer can release the acceptance thread
        if (pack == null) {
            if (Trace.doTrace(AbstractAccumulator.class, Level.FINER)) {
                Trace.finer(AbstractAccumulator.class, "release - no more bundles");
            }
            pack = null;
        } else {
            if (Trace.doTrace(AbstractAccumulator.class, Level.FINER)) {
                Trace.finer(AbstractAccumulator.class, "release - another bundle to consume");
            }
            // there is another bundle to consume, so get the consumer to consume
            m_consumer = consumer;
        }
        return pack;
    }

}
