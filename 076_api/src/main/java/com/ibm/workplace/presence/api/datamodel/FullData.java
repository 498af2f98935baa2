package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/** FullData.java
 *  Full presence data of a presentity, together with its version
 */

public class FullData extends PresentityData implements Serializable{

	/**
	 * Has no setter, so the version stays fixed for the life of the object.
	 */
	private String _version;

	private static final String EMPTY_STRING = "";
	private static final long serialVersionUID = 6602320467346104410L;
	/**
	 * Ctor
	 * @param presenceId
	 * @param presenceType
	 * @param contentType
	 * @param content
	 * @param version
	 */
	public FullData(String presenceId, String presenceType, String contentType, String content, String version){
		super(presenceId, presenceType, contentType, content);
		_version = version;
	}

	public String getVersion(){
    	return _version;
    }

    /**
     * check if there is published data (content that is neither null nor an empty string)
     * @return true if published data exists
     */
    public boolean hasPublishedData(){
        // equalsIgnoreCase against an empty string matches only an empty string, so content made
        // only of whitespace still counts as published.
        if  ((getContent() != null) && (!EMPTY_STRING.equalsIgnoreCase(getContent())))
        	return true;
    	else
            return false;
    }
}
