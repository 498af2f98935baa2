package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.util.logging.LogMgr;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Static helpers for reading JDOM settings elements. Missing required values become
 * SettingsException with a message from the settings logger.
 */
public class SettingsUtil
{
    // Logger
    private static LogMgr _logger = SettingsLogMgr.get();
    
    /**
     * Helper method for retrieving optional attributes.
     * Returns null if the attribute was not found.
     */
    public static String getOptionalAttribute(Element settingsElement, 
            String attributeName)
    {
        String returnValue = null;
        Attribute attribute = settingsElement.getAttribute(attributeName);
        if (null != attribute)
        {
            returnValue = attribute.getValue();
        }
        
        return returnValue;
    }
    
    /**
     * Helper method for retrieving required attributes.
     * 
     * @exception SettingsException is thrown if attribute is not found
     */
    public static String getRequiredAttribute(Element settingsElement, 
            String attributeName) throws SettingsException
    {
        // Null only when the attribute is absent, which is the case turned into SettingsException.
        String returnValue = settingsElement.getAttributeValue(attributeName);
        if (null == returnValue)
        {
            throw new SettingsException(_logger.getString(
                "err_missing_attribute", new Object[]{attributeName}));
        }
        return returnValue;
    }
    
    /**
     * Helper method for retrieving required attributes as booleans.
     * Any value other than "true" (ignoring case) yields false.
     * 
     * @exception SettingsException is thrown if attribute is not found
     */
    public static boolean getRequiredAttributeAsboolean(Element settingsElement, 
            String attributeName) throws SettingsException
    {
        boolean returnValue = false;
        String stringAttributeValue = settingsElement.getAttributeValue(attributeName);
        if (null == stringAttributeValue)
        {
            throw new SettingsException(_logger.getString(
                "err_missing_attribute", new Object[]{attributeName}));
        }
        // "TRUE" or "True" read as true, while "yes" or "1" read as false, so a present but
        // misspelled value silently becomes false.
        returnValue = Boolean.valueOf(stringAttributeValue).booleanValue();
        return returnValue;
    }

    /**
     * Helper method for retrieving required attributes as integers.
     * 
     * @exception SettingsException is thrown if attribute is not found
     * @exception NumberFormatException is thrown if the attribute value
     * isn't a valid integer string
     */
    public static int getRequiredAttributeAsInt(Element settingsElement, 
            String attributeName) throws SettingsException
    {
        int returnValue = 0;
        String stringAttributeValue = settingsElement.getAttributeValue(attributeName);
        if (null == stringAttributeValue)
        {
            throw new SettingsException(_logger.getString(
                "err_missing_attribute", new Object[]{attributeName}));
        }
        // "42" gives 42. A value like "4.2", " 42" or one beyond the int range throws
        // NumberFormatException, which is not wrapped in SettingsException.
        returnValue = (new Integer(stringAttributeValue)).intValue();
        return returnValue;
    }
    
    /**
     * Helper method for retrieving a child element.
     * 
     * @exception SettingsException is thrown if element is not found
     */
    public static Element getRequiredElement(Element settingsElement, 
            String elementName) throws SettingsException
    {
        Element returnValue = settingsElement.getChild(elementName);
        if (null == returnValue)
        {
            throw new SettingsException(_logger.getString(
                "err_missing_attribute", new Object[]{elementName}));
        }
        return returnValue;
    }    
    
    /* Cached Database class, whose classloader is used as a fallback */
    static Class databaseClass;
    
    /**
     * Loads a class by name, this method will search as follows to load the
     * class:
     * <p>
     * First the current classloader, then the classloader of the
     * Database class.
     * 
     * @throws ClassNotFoundException
     *               if the loading fails with both strategies.
     */
    public static Class loadClass(String name)
            throws ClassNotFoundException
    {
        Class foundClass = null;
        
        // Try the one in the current classloader.
        try
        {
            // Class.forName never returns null, so foundClass stays null only when this attempt
            // threw.
            foundClass = Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // do nothing.
        }

        // If not, try the classloader of the persistence module.
        if (foundClass == null)
        {
            // The Database class is resolved on first fallback and cached in databaseClass for
            // later calls. A ClassNotFoundException from this second lookup propagates to the
            // caller.
            foundClass = Class
                    .forName(name,
                            true,
                            (databaseClass == null ? (databaseClass = classForName("com.ibm.workplace.db.persist.Database"))
                                    : databaseClass)
                                    .getClassLoader());
        }
        return foundClass;
    }

    
    static Class classForName(String className)
    {
        Class loadedClass = null;
        try
        {
            loadedClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Wrapping as NoClassDefFoundError keeps a missing Database class apart from a
            // ClassNotFoundException about the requested name.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return loadedClass;
    }

}
