package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.exception.ServiceException;

/** Exception signalling that a specified key has no match in the database */
public class NoSuchKeyException extends ServiceException
{
    /**
     * Constructor
     * @param classname name of the class that has no instance of the specified key
     * @param key the key not match any object
     */
    public NoSuchKeyException(String classname, String key)   
    {
        // The message arguments run key first, class name second, the reverse of this
        // constructor's parameters.
        super(PersistResources.get().getString("err.key.not.found", key, classname));
    }
}
