package com.selmevio.syndication.data;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.io.Serializable;

/**
 * The Syndicator class represents a source of Syndicator content.
 *
 */
public class Syndicator implements Serializable, Comparable<Syndicator> {

    private static final long serialVersionUID = 1L;
    private String m_syndicatorUUID; // The ID of the syndicator
    private String m_url; 
    private String m_name;
    
    /**
     * Takes a PersistencyConstructorArgument and leaves every field null; nothing in this class
     * calls it.
     */
    @SuppressWarnings("unused")
    private Syndicator(PersistencyConstructorArgument pca) {

    }
    
    /**
     * The ID is the second argument, not the first, so name and ID are easy to swap.
     */
    public Syndicator(String name, String syndicator, String url) {
        this.m_syndicatorUUID = syndicator;
        this.m_name = name;
        this.m_url = url;
    }
    
    /**
     * Ordering uses only the ID, so syndicators with the same ID compare equal even if name or URL
     * differ; a null ID on either side throws NullPointerException.
     */
    public int compareTo(Syndicator compare) {
    	return m_syndicatorUUID.compareTo(compare.getIceId());
    }

    /**
     * Get ID for the syndicator.
     * 
     * @return ID for the syndicator.
     */
    public String getIceId() {
        return m_syndicatorUUID;
    }
    
    /**
     * Get URL for the syndicator.
     * 
     * @return URL for the syndicator.
     */
    
    public String getUrl() {
        return m_url;
    }
    
    /**
     * Get Name for the syndicator.
     * 
     * @return Name for the syndicator.
     */
    public String getName() {
        return m_name;
    }
    
    /**
    * Human-readable 'printable' version of this syndicator.
    */
    public String toString() {
        // Name, ID and URL fill the same three-placeholder bundle entry that Subscriber uses.
        return(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.syndication.syndication",
                    "SYND_NAME_ICEID_URL_3",
                    new Object[] { getName(), getIceId(), getUrl() }));
    }

    /**
     * Set ID for the syndicator.
     * 
     * @param id
     */
    public void setIceId(String id) {
        m_syndicatorUUID = id;
    }
    
    /**
     * Set URL for the syndicator.
     * 
     * @param url
     */
    public void setUrl(String url) {
        m_url = url;
    }
    
    /**
     * Set Name for the syndicator.
     * 
     * @param name
     */
    public void setName(String name) {
        m_name = name;
    }
}
