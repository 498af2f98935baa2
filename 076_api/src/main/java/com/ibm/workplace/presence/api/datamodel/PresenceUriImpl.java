/*
 * Implements Presence as a mutable value holding a presence id, a type code, an optional display
 * name and a formation reason. isValidType checks type codes: the two typed constructors and
 * setType accept only SINGLE, GROUP or URI_LIST, and any other value leaves or sets the type to
 * UNKNOWN (0). The is* predicates and toString all read the single _type field, so they always
 * agree with getType.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

public  class PresenceUriImpl implements Presence, Serializable {

    /**
     * Possible values of _formationReason; setFormationReason stores its argument without checking
     * it against these.
     */
    public static final int FORMATION_REASON_WPS = 0;
    public static final int FORMATION_REASON_GLMS = 1;

    private String _presenceId;
    private int _type;
    private String _displayName;
    /**
     * Every constructor keeps this default, since none of them sets the formation reason.
     */
    private int _formationReason = FORMATION_REASON_WPS;

    private static final long serialVersionUID = 1232995572621345249L;	
    
    /**
     * Ctor
     * @param presenceId - presence id
     * @param type - presence type 
     */
    public PresenceUriImpl(String presenceId, int type){
        _presenceId = presenceId;
        _displayName = null;
        // An invalid type is not stored, so _type keeps the int default 0, which equals
        // PRESENCE_TYPE_UNKNOWN. For example, type 7 gives getType() == 0.
        if (isValidType(type)) {
            _type = type;
        } 
    }
                
    /**
     * Ctor
     * @param presenceId - presence id
     * @param displayName  -  display name
     * @param type - presence type 
     */
    public PresenceUriImpl(String presenceId, String displayName, int type){
        _presenceId = presenceId;
        _displayName = displayName;
        if (isValidType(type)) {
            _type = type;
        } 
    }

    /**
     * Ctor
     * @param presenceId - presence id
     */
    public PresenceUriImpl(String presenceId){
        // _displayName is left at null by this constructor.
        _presenceId = presenceId;
        _type       = PRESENCE_TYPE_UNKNOWN;
    }

    public int getType() {
    	return _type;
    }

    /**
     * Static so callers can label any int type code. Every code outside the three valid ones, such
     * as -1 or 4, maps to "UNKNOWN".
     */
    public static String getTypeStr(int type)
    {
        String typeStr = "UNKNOWN";
        switch (type) {
            case PRESENCE_TYPE_SINGLE:
                    typeStr = "SINGLE";
                    break;
            case PRESENCE_TYPE_GROUP:
                    typeStr = "GROUP";
                    break;
            case PRESENCE_TYPE_URI_LIST:
                    typeStr = "URI_LIST";
                    break;
            default:
                    typeStr = "UNKNOWN";
            }
        return typeStr;
    }
    
    public void setType(int type) {
    	if (isValidType(type)) {
    		_type = type;   
    	} else {
    		// Unlike the constructors, an invalid value here writes UNKNOWN explicitly, so it also
    		// clears a type that was valid before.
    		_type = PRESENCE_TYPE_UNKNOWN;
    	}
    }

    private boolean isValidType(int type) {
    	boolean res = false;
    	
        switch (type)
        {
            case PRESENCE_TYPE_SINGLE:  
            	res = true;
            	break;            	
            case PRESENCE_TYPE_GROUP: 
            	res = true;
            	break;
            case PRESENCE_TYPE_URI_LIST: 
            	res = true;
            	break;
            default : res = false; 
        }
        
        return res;
    }    

    public String getPresenceId() {
    	return _presenceId;
    }

    public String toString() {
        String typeStr = getTypeStr(_type);
        // The output omits the display name and formation reason. An id "p1" of type GROUP gives
        // <Presence id="p1" type="GROUP"/>, and a null id prints as "null".
        StringBuffer res = new StringBuffer(40);
        res.append("<Presence id=\"");
        res.append(_presenceId);
        res.append("\" type=\"");
        res.append(typeStr);
        res.append("\"/>");
        return res.toString();
    }

    public boolean isGroup() {
    	return _type == PRESENCE_TYPE_GROUP;
    }

    public boolean isSingle() {
    	return _type == PRESENCE_TYPE_SINGLE;
    }

    public String getDisplayName() {
 	    return this._displayName;
    }

    public boolean isUriList(){  
    	boolean res = false;
    	if (_type == PRESENCE_TYPE_URI_LIST)
    		res = true;
    	return res;	
    }
        
    public void setDisplayName(String displayName) {
	    _displayName = displayName;    	
    }

    public final int getFormationReason() {
        return _formationReason;
    }

    public final void setFormationReason(int reason) {
        _formationReason = reason;
    }
}
