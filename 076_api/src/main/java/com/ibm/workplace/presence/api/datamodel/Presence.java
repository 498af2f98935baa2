package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/**
 * Extends Serializable so implementations can be passed by value in remote calls.
 */
public interface Presence extends Serializable {

    /** 
     * PRESENCE_TYPE_UNKNOWN Presence types UNKNOWN
     */
    public static final int PRESENCE_TYPE_UNKNOWN = 0;

    /** 
     * PRESENCE_TYPE_SINGLE Presence types SINGLE
     */
    public static final int PRESENCE_TYPE_SINGLE = 1;

    /** 
     * PRESENCE_TYPE_GROUP  Presence types GROUP
     */
    public static final int PRESENCE_TYPE_GROUP = 2;

    /** 
     * PRESENCE_TYPE_URI_LIST  Presence types URI_LIST
     */
    public static final int PRESENCE_TYPE_URI_LIST = 3;
    

    /**
     * getType
     * @return presence type
     */
    public int getType();    

    /**
     * Returns true if the presence type is Group
     * @return boolean
     */
    public boolean isGroup();

    /**
     * Returns true if the presence type is Single
     * @return boolean
     */
    public boolean isSingle();
    
    /**
     * Returns true if the presence type is URI list
     * @return boolean
     */
    public boolean isUriList();
    
    /**
     * setType
     * @param val presence type 
     */
    public void setType(int val);
    
    /**
     * Returns the presence uri id
     * @return Presence id
     */
    public String getPresenceId();

    /**
     * Set presence display name 
     * @param displayName presence display name 
     */
    public void setDisplayName(String displayName);
	
    /**
     * Returns  display name if exists, null otherwise
     * @return String 
     */
    public String getDisplayName();    	
    
}
