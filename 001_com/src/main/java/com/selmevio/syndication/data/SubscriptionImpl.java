package com.selmevio.syndication.data;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.io.Serializable;

/**
 * <p>
 * The Subscription class represents the subscription of a specific Subscriber
 * to a specific Syndicator.
 *
 */
public class SubscriptionImpl implements Serializable, Comparable<SubscriptionImpl>,Subscription {

    private static final long serialVersionUID = 1L;
    private String m_iceId; //represents the ID of the subscription
    private String m_currentState; //represents the current state for the subscription.

    /**
     * Takes a PersistencyConstructorArgument and leaves both fields null; nothing in this class
     * calls it.
     */
    @SuppressWarnings("unused")
    private SubscriptionImpl(PersistencyConstructorArgument pca) {

    }

    public SubscriptionImpl(String subscription, String currentState)
    {
        this.m_iceId = subscription;
        this.m_currentState = currentState;
    }

    /**
     * Ordered by ID only, so the current state is ignored; a null ID on either side throws
     * NullPointerException.
     */
    public int compareTo(SubscriptionImpl compare)
    {
    	return m_iceId.compareTo(compare.getIceId());
    }

    /**
     * Get ID for the subscription.
     * 
     * @return ID for the subscription.
     */
    public String getIceId() {
        return m_iceId;
    }
    
    /**
     * Get Current State for the subscriber.
     *
     * @return Current State for the subscriber.
     */
    public String getCurrentState() {
        return m_currentState;
    }

    /**
    * Human-readable 'printable' version of this subscription.
    */
    public String toString() {
        // ID and current state fill the bundle's two placeholders in that order.
        return(ResourceBundleUtils.getFormattedString(
                        "com.selmevio.syndication.syndication",
                        "SYND_ICEID_CURRENT_STATE_2",
                        new Object[] { getIceId(), getCurrentState() }));
    }

    /**
     * Set ID for the subscription.
     */
    public void setIceId(String id) {
        m_iceId = id;
    }

    /**
     * Set Current State for the subscriber.
     */
    public void setCurrentState(String currentState){
        // No check is made on the value; any string, including null, is stored.
        this.m_currentState = currentState;
    }
}
