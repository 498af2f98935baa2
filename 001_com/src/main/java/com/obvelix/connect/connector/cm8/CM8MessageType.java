/*
 * Defines a fixed set of message kinds as constant instances with a private constructor, so these
 * ten are the only ones and can be compared by reference. CM8Connector picks one per operation,
 * and CM8Message defaults to the retrieve kind when none is set.
 */
package com.obvelix.connect.connector.cm8;

import com.obvelix.connect.utils.EnumeratedType;

/**
 * This is an enumerated type containing the various message types that can
 * be sent to CM8.
 * 
 */
public class CM8MessageType extends EnumeratedType
{
	/*****************************************
	* Public data members follow 
	*****************************************/

	public static final CM8MessageType  CM8_RETRIEVE_MSG =
        new CM8MessageType("CM8 RETRIEVE");

    public static final CM8MessageType  CM8_CREATE_MSG =
        new CM8MessageType("CM8 CREATE");

    public static final CM8MessageType  CM8_UPDATE_MSG =
        new CM8MessageType("CM8 UPDATE");

    /**
     * Used by getLastModified, whose response is then read for a long value.
     */
    public static final CM8MessageType  CM8_GETLASTMOD_MSG =
        new CM8MessageType("CM8 GET LAST MODIFIED");

    public static final CM8MessageType CM8_CREATE_CM_ITEMTYPE_MSG = 
    	new CM8MessageType("CM8 CREATE CM ITEM TYPE");
    
    public static final CM8MessageType CM8_CREATE_CM_ATTRIBUTE_MSG =
    	new CM8MessageType("CM8 CREATE CM ATTRIBUTE");
    
    public static final CM8MessageType  CM8_EXISTS_MSG =
        new CM8MessageType("CM8 EXISTS");
    
    /**
     * GETLIST returns full documents, while GETIDLIST below returns only id strings for the same
     * kind of query.
     */
    public static final CM8MessageType  CM8_GETLIST_MSG =
        new CM8MessageType("CM8 GET LIST");

    public static final CM8MessageType  CM8_GETIDLIST_MSG =
        new CM8MessageType("CM8 GET ID LIST");

    public static final CM8MessageType CM8_DELETE_MSG =
    	new CM8MessageType("CM8 DELETE");

    /*****************************************
    * Private methods follow
    *****************************************/

    /**
     * Create a new CM8MessageType.
     */
    private CM8MessageType(String name)
    {
        // The display name, e.g. "CM8 GET LAST MODIFIED", is handed to EnumeratedType unchanged.
        super(name);
    }
}
