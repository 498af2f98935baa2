package com.selmevio.pluto.renderer;

import com.ibm.portal.ObjectID;

/**
 * The DirectPortalPageRequestException is thrown when a request path has resolved to a
 * Portal Page. It carries the Portal Page OID and the matched item path.
 */
public class DirectPortalPageRequestException extends BadPathInfoException {

	private static final long serialVersionUID = 1L;

	private ObjectID m_portalPageOID = null;
	
	private String m_itemPath;
    
    /**
     * Construct
     * @param portalPageOID
     * @param path
     * @param string
     */
    public DirectPortalPageRequestException(ObjectID portalPageOID, String path, String string) {
        // The third argument becomes the exception message. The OID and path carry the resolved
        // target for callers that catch this type instead of BadPathInfoException.
        super(string);
        m_portalPageOID = portalPageOID;
        m_itemPath = path;
    }

    /**
     * Return Portal Page OID
     * @return the OID for the Portal Page
     */
    public ObjectID getPortalPageOID() {
    	return m_portalPageOID;
    }
    
    /**
     * 
     * Return the URI Path used to match to the URL Mapping
     * @return path for URI valid for this instance
     */
    public String getItemPath() {
    	return m_itemPath;
    }
}
