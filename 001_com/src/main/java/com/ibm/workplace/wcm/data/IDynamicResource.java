package com.ibm.workplace.wcm.data;

import java.util.Locale;

/**
 * Classes that implement this interface provide access to arbitrary attributes, which
 * can be optionally retrieved in a locale-specific manner.
 */
public interface IDynamicResource 
{
    /**
     * Retrieve the value of the specified attribute
     *  
     * @param attr	name of attribute to retrieve
     * @return  value of attribute
     * @throws NoSuchAttributeException
     */
    public Object getAttribute(String attr) throws NoSuchAttributeException;

    /**
     * Retrieve the value of the specified attribute, using the given locale
     * as a basis for ordering the possible variants.
     * 
     * @param attr	name of attribute to retrieve
     * @param locale locale to use
     * @return  value of attribute
     * @throws NoSuchAttributeException
     */
    public Object getAttribute(String attr, Locale locale) throws NoSuchAttributeException;

    /**
     * Retrieve the formatted value of the specified attribute
     *  
     * @param attr	name of attribute to retrieve
     * @param contextUri uri of the context that holds the attribute
     * @param presentationTemplateID ID of the presentation template to use
     * @return  formatted value of attribute
     * @throws NoSuchAttributeException
     */
    public String getFormattedAttribute(String attr, String contextUri, String presentationTemplateID) throws NoSuchAttributeException;

    /**
     * Retrieve the formatted value of the specified attribute, using the given locale
     * as a basis for ordering the possible variants.
     * 
     * @param attr	name of attribute to retrieve
     * @param contextUri uri of the context that holds the attribute
     * @param presentationTemplateID ID of the presentation template to use
     * @return  formatted value of attribute
     * @throws NoSuchAttributeException
     */
    public String getFormattedAttribute(String attr, String contextUri, String presentationTemplateID, Locale locale) throws NoSuchAttributeException;
}
