package com.selmevio.syndication.data;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.io.Serializable;

/**
 * The Subscriber class represents a subscriber to Syndicator content.
 *
 */
public class Subscriber implements Serializable, Comparable<Subscriber> {

    private static final long serialVersionUID = 1L;
    private String m_subscriberUUID; // ID of the subscriber
    private String m_url;  
    private String m_name;

    /**
     * Takes a PersistencyConstructorArgument and leaves every field null; nothing in this class
     * calls it.
     */
    @SuppressWarnings("unused")
    private Subscriber(PersistencyConstructorArgument pca) {

    }

    /**
     * The ID is the second argument, not the first, so name and ID are easy to swap.
     */
    public Subscriber(String name, String subscriber, String url){
        this.m_subscriberUUID = subscriber;
        this.m_name = name;
        this.m_url = url;
    }

    /**
     * Ordering uses only the ID, so subscribers with the same ID compare equal even if name or URL
     * differ; a null ID on either side throws NullPointerException.
     */
    public int compareTo(Subscriber compare )
    {
        return m_subscriberUUID.compareTo(compare.getIceId());
    }

    /**
     * Get ID for the subscriber.
     * 
     * @return ID for the subscriber.
     */
    public String getIceId() {
        return m_subscriberUUID;
    }
    
    /**
     * Get URL for the subscriber.
     * 
     * @return URL for the subscriber.
     */
    
    public String getUrl() {
        return m_url;
    }
    
    /**
     * Get Name for the subscriber.
     * 
     * @return Name for the subscriber.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Return a human-readable string description of this instance.
     * @return Name, ID and URL of the subscriber.
     */
    public String toString() {
        // Name, ID and URL fill the bundle's three placeholders in that order.
        return(ResourceBundleUtils.getFormattedString(
                "com.selmevio.syndication.syndication",
                "SYND_NAME_ICEID_URL_3",
                new Object[] { getName(), getIceId(), getUrl() }));
    }

    /**
     * Set ID for the subscriber.
     * 
     * @param id
     */
    public void setIceId(String id) {
        m_subscriberUUID = id;
    }
    
    /**
     * Set URL for the subscriber.
     * 
     * @param url
     */
    public void setUrl(String url) {
        m_url = url;
    }
    
    /**
     * Set Name for the subscriber.
     * 
     * @param name
     */
    public void setName(String name) {
        m_name = name;
    }


}
