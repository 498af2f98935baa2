package com.ibm.workplace.wcm.services.digitalasset;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetID;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetIDSerializationException;
import com.ibm.workplace.wcm.services.WCMServiceManager;

/**
 * <p>A digital asset id implementation that simply 
 * holds the serialized id for a digital asset. The actual id
 * is resolved on demand by deserialize().</p>
 *
 */
public class SerializedDigitalAssetID implements DigitalAssetID 
{
    private static final long serialVersionUID = 6417692739551651275L;

    private String m_id;
    
    /**
     * Transient cache of the resolved id. Only the string m_id is serialized, and deserialize()
     * rebuilds this cache.
     */
    private transient DigitalAssetID m_externalId = null;
    

    public SerializedDigitalAssetID(String id)
    {
        m_id = id;
    }
    public SerializedDigitalAssetID(String id, DigitalAssetID exId)
    {
        m_id = id;
        setExternalId(exId);
    }

    protected SerializedDigitalAssetID(PersistencyConstructorArgument arg)
    {}
    
    public String getId()
    {
        return m_id;
    }
    public void setId(String id)
    {
        m_id = id;
    }
    
    /** Resolves the actual id through the digital asset manager service;
     *  returns null if it cannot be deserialized */
    public DigitalAssetID deserialize()
    {
        // Resolves at most once on success. If deserialization throws, the cache stays null and
        // the next call tries again.
        if (m_externalId==null) 
        {
            DigitalAssetManagerService damService;
            try {
                damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
                setExternalId(damService.deserializeDigitalAssetId(m_id));
            } catch (DigitalAssetIDSerializationException ex) {
            }
        }
        
        return m_externalId; 
    }
    
    private void setExternalId(DigitalAssetID ex)
    {
        // Another SerializedDigitalAssetID is never cached, so deserialize returns either a
        // provider id or null, never a wrapper.
        if (!(ex instanceof SerializedDigitalAssetID))
            m_externalId=ex;
    }
}
