package com.ibm.workplace.elearn.action.user;

import java.rmi.server.UID;

/**
 * This is a wizard component that is used
 * to house temporary information as
 * the content of the <bean:write/> tag.
 */

public class UsersObjMatchingStringPair {
    
    private String mMatchingString = null;
    private String mType = null;
    private String mUniqueId = null;
    private String mTypeTranslation = null;
    
    /**
     * Default constructor
     */
    public UsersObjMatchingStringPair() {
        
        // Leaves the unique id null. Call setUniqueId before adding the pair to the wizard's pair
        // list, which finds pairs by that id.
        super();
    }
    
    /**
     * Creates an object with all its fields
     * @param type
     * @param matchingString
     * @param typeTranslation
     */
    public UsersObjMatchingStringPair(String type, String matchingString, String typeTranslation) {
        
        // The id is made first, so every fully built pair can be found and removed from the wizard
        // list by it.
        this.setUniqueId();
        this.setType(type);
        this.setMatchingString(matchingString);
        this.setTypeTranslation(typeTranslation);
    }

    /**
     * Creates an object without the translation
     * @param type
     * @param matchingString
     */
    public UsersObjMatchingStringPair(String type, String matchingString) {
        
        // Works as the constructor above, except that the type translation stays null.
        this.setUniqueId();
        this.setType(type);
        this.setMatchingString(matchingString);
    }
    
    /**
     * This method is for creating the
     * unique id component of the pair
     * @return String
     */
    private String createUniqueId(){
        
        // java.rmi.server.UID is unique only with respect to the host that generated it. toString
        // gives the id text.
        UID uid  = new UID();
        return uid.toString();
    }
    /**
     * Getter for the UniqueId of this object
     * @return String
     */
    public String getUniqueId() {
        
        return mUniqueId;
    }
    /**
     * Setter for the UniqueId of this object
     */
    public void setUniqueId() {
        
        // Each call makes a fresh id, so calling it again on a pair already in a list means the
        // old id no longer finds it.
        this.mUniqueId = this.createUniqueId();
    }
    /**
     * Getter and Setter for the matching string
     * @return String
     */
    public void setMatchingString(String matchingString) {
        
        this.mMatchingString = matchingString;
    }
    public String getMatchingString() {
        
        return this.mMatchingString;
    }
    /**
     * Getter and Setter for the type
     * @return String
     */
    public void setType(String type) {
        
        this.mType = type;
    }
    public String getType() {
        
        return this.mType;
    }
    /**
     * Setter and getter for the 'translation' of the type, as in the text
     * @param type
     * @return String
     */
    public void setTypeTranslation(String type) {
        
        this.mTypeTranslation = type;
    }
    public String getTypeTranslation() {
        
        return this.mTypeTranslation;
    }
}
