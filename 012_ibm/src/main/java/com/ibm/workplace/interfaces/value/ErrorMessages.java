package com.ibm.workplace.interfaces.value;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *  This class stores the error messages for a Errorkey
 */
public class ErrorMessages implements Serializable {

    /*
     * Unique key for this object
     */
    private String errorKey;

    /*
     * The error code returned when this error occurs
     */
    private String errorCodeNumber;

    /*
     * Map that stores the localized messages for this error
     */
    private Map errorMessages = null;

    /** Constructor initializes  error messages */
    public ErrorMessages() {

        errorMessages = new HashMap();
    }

    /**
     * Gets the errorKey of the ErrorObject
     *  
     * @return the error key
     */
    public String getErrorKey() {
        return errorKey;
    }

    /**
     * Sets the errorKey of the ErrorObject
     *  
     * @param key the error key
     */
    public void setErrorKey(String key) {
        this.errorKey = key;
    }

    
    /**
     * Adds the errorMessages to the Map errorMessages
     *  
     * @param locale the locale representing the localized messages
     * @param errorMessage the localized error messages to be shown to the 
     * end user
     */
    public void putErrorMessages(Locale locale, ErrorMessage errorMessage) {

        this.errorMessages.put(locale, errorMessage);
    }

    /**
     * Gets the errorMessages to the Map errorMessages
     *  
     * @param locale the locale representing the localized messages
     * @return errorMessage the localized error messages
     */
    public ErrorMessage getErrorMessage(Locale locale) {
        return (ErrorMessage) this.errorMessages.get(locale);
    }

    /**
     * Gets the Map errorMessages
     *  
     * @return the errorMessages map
     */
    public Map getErrorMessages() {
        return this.errorMessages;
    }    
    
    /**
     * Gets the errorCodeNumber of the ErrorObject
     *  
     * @return the code number to be returned when this error occurs.
     */
    public String getErrorCodeNumber() {
        return this.errorCodeNumber;
    }

    /*
     * Sets the errorCodeNumber of the ErrorObject
     *  
     * @param errorCodeNumber The code number to be returned whenthis error 
     * occurs.
     */
    public void setErrorCodeNumber(String errorCodeNumber) {
        this.errorCodeNumber = errorCodeNumber;
    }

    /**
     * Constructs a string representation of this object; this is most 
     * useful for debugging.
     *
     * @return string representation of this object
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        Field fields[] = this.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            Object val = null;
            try {
                val = fields[i].get(this);
            } catch (Exception e) {
            }
            buff.append("name: ").append(name).append("value: ").append(val)
                    .append("\n");
        }

        return buff.toString();
    }
}
