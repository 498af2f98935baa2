package com.selmevio.syndication.data;

/**
 * A subscription exposes its ICE ID and current state as plain strings.
 */
public interface Subscription
{

    /**
     * Get the ICE ID of the Subscription.
     */
    String getIceId();
    
    /**
     * Get the State of the subscription.
     */
    String getCurrentState();
    
    // Setters
    
    void setIceId(String iceId);
    
    void setCurrentState(String state);
    
}
