package com.ibm.workplace.wcm.data.pzn;

import com.ibm.workplace.wcm.data.IDynamicResource;

import java.util.Locale;

/**
 * Adds string-valued property access to the dynamic resource contract.
 */
public interface PersonalizationResource extends IDynamicResource
{
	/**
	 * Returns the property as a string without an explicit format, separator or locale.
	 */
	public String getPropertyAsString( String p_propertyName );
	
    /**
     * Retrieves the value of the specified dynamic property in string format.
     * 
     * @param p_propertyName  The dynamic property name.
     * @param p_locale        The locale to use for formatting the date.
     */
    public String getPropertyAsString( String p_propertyName, 
    								   Locale p_locale );

    /**
     * Retrieves the value of the specified dynamic property in string format.
     * 
     * @param p_propertyName  The dynamic property name.
     * @param p_format        The format to use for date/numeric data.
     * @param p_separator     The string separator to be used to concatenate
     *                        arrays of values.
     */
    public String getPropertyAsString( String p_propertyName, 
                                       String p_format, 
                                       String p_separator );

    /**
     * Retrieves the value of the specified dynamic property in string format.
     * 
     * @param p_propertyName  The dynamic property name.
     * @param p_format        The format to use for date/numeric data.
     * @param p_separator     The string separator to be used to concatenate
     *                        arrays of values.
     * @param p_locale        The locale to use for formatting the date.
     */
    public String getPropertyAsString( String p_propertyName, 
                                       String p_format, 
                                       String p_separator, 
                                       Locale p_locale );
}
