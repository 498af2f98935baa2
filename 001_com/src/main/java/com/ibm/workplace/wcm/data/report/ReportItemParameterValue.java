package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * The inherited bundle and key describe the parameter name; m_value holds the value. equals and
 * hashCode are inherited and use only the name key, so two values with the same name compare
 * equal.
 */
public class ReportItemParameterValue extends ReportItemMessage
{
	private static final long serialVersionUID = 1L;
	/**
	 * Not set by the persistence constructor, so valueToString needs a fully constructed instance.
	 */
	private ReportItemMessage m_value;
	
	/**
	 * Constructor for PersistencyConstructorArgument.
	 * @param persistencyConstructorArgument
	 */
	public ReportItemParameterValue(PersistencyConstructorArgument persistencyConstructorArgument)
	{
		super(persistencyConstructorArgument);
	}
	
	/**
	 * Creates a new ReportItemParameterValue
	 * @param bundleNameForParamName
	 * @param paramNameKey
	 * @param value
	 */
	public ReportItemParameterValue(String bundleNameForParamName, String paramNameKey, Object value)
	{
		super(bundleNameForParamName,paramNameKey);
		// Only the string form of the value is kept. A null value throws NullPointerException.
		m_value = new ReportItemMessage(value);
	}
	
	/**
	 * Creates a new ReportItemParameterValue
	 * @param bundleNameForParamName
	 * @param paramNameKey
	 * @param bundleNameForValue
	 * @param valueKey
	 */
	public ReportItemParameterValue(String bundleNameForParamName, String paramNameKey, String bundleNameForValue, String valueKey)
	{
		super(bundleNameForParamName,paramNameKey);
		m_value = new ReportItemMessage(bundleNameForValue, valueKey);
	}
	
	/**
	 * Creates a new ReportItemParameterValue
	 * @param bundleNameForParamName
	 * @param paramNameKey
	 * @param bundleNameForValue
	 * @param valueKey
	 * @param arguments
	 */
	public ReportItemParameterValue(String bundleNameForParamName, String paramNameKey, String bundleNameForValue, String valueKey, Object[] arguments)
	{
		super(bundleNameForParamName,paramNameKey);
		m_value = new ReportItemMessage(bundleNameForValue, valueKey, arguments);
	}
	
	/**
	 * Creates a new ReportItemParameterValue
	 * @param bundleNameForParamName
	 * @param paramNameKey
	 * @param booleanValue
	 */
	public ReportItemParameterValue( String bundleNameForParamName, String paramNameKey, boolean booleanValue )
	{
		super(bundleNameForParamName, paramNameKey);
		// Uses the same bundle and keys as ReportItemMessage(Boolean), without boxing.
		m_value = new ReportItemMessage("com.selmevio.pluto.security.securitybundle", booleanValue ? "SERV_SECURITY_TRUE" : "SERV_SECURITY_FALSE"); 
	}
	
	/**
	 * Translate the name of the parameter to a default locale message
	 * @see #toString()
	 * @return String the parameter key translated to the default locale
	 */
	public String nameToString()
	{
		// The inherited toString localizes for the current principal, not necessarily the default
		// locale.
		return toString();
	}
	
	/**
	 * Translate the name of the parameter to a sppecified locale message
	 * @see #toString(Locale)
	 * @param locale
	 * @return String the parameter key translated to the specified locale
	 */
	public String nameToString(Locale locale)
	{
		return toString(locale);
	}
	
	/**
	 * Translate the name of the value to a default locale message
	 * @see #toString()
	 * @return String the value key translated to the default locale
	 */
	public String valueToString()
	{
	  // Localized for the current principal in the same way as nameToString().
	  return m_value.toString();
	}
	
	/**
	 * Translate the name of the value to a specified locale message
	 * @see #toString(Locale)
	 * @param locale
	 * @return String the value key translated to the specified locale
	 */
	public String valueToString( Locale locale )
	{
	  return m_value.toString(locale);
	}
}
