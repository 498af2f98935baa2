package com.ibm.workplace.wcm.data.pzn;

import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.NoSuchAttributeException;
import com.ibm.workplace.wcm.util.log.ConcurrentSoftCache;
import com.ibm.workplace.wcm.util.log.Trace;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * This class represents a PZN reference.  PZN references may point to a dynamic property or
 * to the resource of a PZN object (profile).
 */
public class PznObjectInstance extends AbstractPersonalizationResource
{

	private final static Class<?> LOG_CLASS = PznObjectInstance.class;

	/* --------------------------------------------------
	 * Constructor Section 
	 * -------------------------------------------------- */
	public PznObjectInstance( Object p_objResource ) { 
		super( p_objResource );
	}

	/* --------------------------------------------------
	 * Dynamic Property Methods 
	 * -------------------------------------------------- */

	/**
	 * Sets the resources contained in the object.
	 * 
	 * @param p_objResource
	 */
	protected void setResourceObject( Object p_objResource )
	{  
		if ( p_objResource == null )
		{
			String errMsg = ResourceBundleUtils.getString( PersonalizationResourceBundleKeyConstants.BUNDLE_NAME,
					PersonalizationResourceBundleKeyConstants.DATA_PZN_CREATE_NULL_RESOURCE );

			throw new NullPointerException( errMsg );
		}

		// This is assigned while the superclass constructor runs. It works because m_pznObject has
		// no initializer to overwrite it.
		m_pznObject = p_objResource;
	}

	/**
	 * Invoke the getter method to retrieve the specified property.
	 * @param p_propertyName The name of the property.
	 * @return Object the value; String versions of this object are retrieved by {@link #getPropertyAsString}.
	 * @see #getPropertyAsString
	 */
	public Object getProperty( String p_propertyName )
	{
		Object value = null;
		Object pznObject = m_pznObject;
		
		String getter = generateGetterName( p_propertyName );

		// Passing null parameter types means only a public no-argument getter, declared or
		// inherited, is found. A missing getter returns null.
		Method getMethod = getMethod( pznObject.getClass(), getter, null );
		if ( getMethod == null )
		{
			return null;
		}

		try
		{
			Object args[] = null;
			// Null arguments are treated as an empty argument list for a no-argument method.
			value = getMethod.invoke( pznObject, args );
			
			// Object arrays are returned as a List, so callers see a Collection rather than an
			// array.
			if ( value != null && value.getClass().isArray() )
			{
				value = Arrays.asList( (Object[]) value );
			}
		}
		catch ( Exception e )
		{
			// Any invocation failure is logged and turned into null. A null result can therefore
			// mean a missing getter, a null value, or a failure.
			Trace.warn( LOG_CLASS, "", new Object[]{ e });
			value = null;
		}

		return value;
	}

	/**
	 * Invoke the getter method to retrieve the specified property and return the result as a string.
	 * @param p_propertyName The name of the property.
	 * @return the String versions of the property value.
	 */
	public String getPropertyAsString( String p_propertyName )
	{
		return getPropertyAsString( p_propertyName, Locale.getDefault() );
	}

	/**
	 * Invoke the getter method to retrieve the specified property and return the result as a string.
	 * @param p_propertyName The name of the property.
	 * @return the String versions of the property value
	 */
	public String getPropertyAsString( String p_propertyName, Locale p_locale )
	{
		Trace.entering( LOG_CLASS, "getPropertyAsString", new Object[]{ p_propertyName, p_locale });

		String result = null;
		
		Object propertyValue = getProperty( p_propertyName );

		// Date and Calendar values are formatted with the given locale and no pattern. Lists use
		// their own toString, so {"a","b"} gives "[a, b]".
		if ( propertyValue != null )
		{
			if ( propertyValue instanceof Date )
			{
				result = CmpntUtils.formatDate( p_locale, (Date)propertyValue, null );
			}
			else if (propertyValue instanceof Calendar )
			{
				result = CmpntUtils.formatDate( p_locale, ((Calendar)propertyValue).getTime(), null );
			}
			else
			{
				result = propertyValue.toString();				
			}
		}
		else
		{
			// Unlike the four-argument form, a null value gives NULL_PROPERTY here, not null.
			result = "";
		}
		
		Trace.exiting( LOG_CLASS, "getPropertyAsString", result );
		
		return result;
	}

	/**
	 * Invoke the getter method to retrieve the specified property and return the result as a string.
	 * @param p_propertyName The name of the property.
	 * @return the String versions of the property value.
	 */
	public String getPropertyAsString( String p_propertyName, String p_format, String p_separator )
	{
		return getPropertyAsString( p_propertyName, p_format, p_separator, Locale.getDefault() );
	}

	/**
	 * Invoke the getter method to retrieve the specified property and return the result as a string.
	 * @param p_propertyName The name of the property.
	 * @param p_format The format if the property value is a date on Number.
	 * @param p_separator The string used to separate multiple values for collection properties.
	 * @param p_locale The locale to use if the property is a date.
	 * @return the String versions of the property value
	 */
	public String getPropertyAsString( String p_propertyName, String p_format, String p_separator, Locale p_locale )
	{
		String result = null;
		
		if ( Trace.doTrace( LOG_CLASS ))
		{
			Trace.entering( LOG_CLASS, "getPropertyAsString(p_propertyName, p_format, p_separator, p_locale)",
							new Object[]{ p_propertyName, p_format, p_separator, p_locale });
		}
		
		Object propertyValue = getProperty( p_propertyName );		
		
		// Each element is formatted on its own and joined with the separator. For ["a","b"] with
		// ", " the result is "a, b". An empty collection gives NULL_PROPERTY.
		if ( propertyValue instanceof Collection )
		{
			if ( p_separator == null )
			{
				// A null separator joins the elements with nothing between them.
				p_separator = "";
			}
			
			StringBuilder builder = new StringBuilder();
			Iterator iter = ((Collection)propertyValue).iterator();
			while ( iter.hasNext() )
			{
				builder.append( formatSingleObject( iter.next(), p_format, p_locale ));
				if ( iter.hasNext() )
				{
					builder.append( p_separator );
				}
			}

			result = builder.toString();

		}
		else if ( propertyValue instanceof Object[] )
		{
			if ( p_separator == null )
			{
				p_separator = "";
			}
			
			StringBuilder builder = new StringBuilder();					
			Object[] values = (Object[]) propertyValue;
			
			for ( int i = 0; i < values.length; i++ )
			{
				builder.append( formatSingleObject( values[ i ], p_format, p_locale ));
				
				if ( i + 1 < values.length )
				{
					builder.append( p_separator );
				}						
			}
			

			result = builder.toString();
			
		}
		else if ( propertyValue != null )
		{
			// A null property value leaves the result null.
			result = formatSingleObject( propertyValue, p_format, p_locale );
		}
		
		Trace.exiting( LOG_CLASS, "getPropertyAsString(p_propertyName, p_format, p_separator, p_locale)", result );
		
		return result;
	}

	/**
	 * With a format, only Date, Calendar and Number values (or strings parsed into them) are
	 * formatted. Values of any other type give null. Without a format, dates use the locale
	 * default and everything else uses toString.
	 */
	private String formatSingleObject( Object propValue, String format, Locale locale )
	{
		String result = null;
		
		// We were seeing cases where the format was specified, but the data was not formatted.
		// This is because the data was formatted on the Portal side and was passed to the IBM APIs
		// as a string.  We need to convert the string to it's proper type before formatting
		// the data.
		// ----------------------------------------------------------------------------------------
		// ----------------------------------------------------------------------------------------
		if ( format != null && format.length() > 0 )
		{
			Object o = propValue;
			// Number parsing is tried first, so a numeric string is never read as a date. A string
			// that matches no type stays a String and gives null.
			if ( propValue instanceof String )
			{
				try
				{
					o = new BigDecimal((String)propValue);
				}
				catch ( NumberFormatException n )
				{
					try
					{
						// A new formatter is made on each call because SimpleDateFormat is not
						// thread-safe. This first pattern expects whole seconds and an RFC 822
						// zone offset; the next one also accepts fractional seconds.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" );
						o = simpleDateFormat.parse((String)propValue);
					}
					catch ( ParseException p1 )
					{
						try
						{
							o = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SZ" ).parse((String)propValue);
						}
						catch ( ParseException p2 )
						{
							Trace.warn( LOG_CLASS, "", new Object[]{ p2 });
						}						
					}					
				}				
			}
			
			if ( o instanceof Date )
			{
				result = CmpntUtils.formatDate( locale, (Date) o, format );
			}
			else if ( o instanceof Calendar )
			{
				result = CmpntUtils.formatDate( locale, ((Calendar)o).getTime(), format );
			}
			else if ( o instanceof Number)
			{
				// DecimalFormat(String) uses the default locale's symbols, not the locale passed
				// in. BigDecimal 1234.5 with "#,##0.00" gives "1,234.50" under an English default.
				// An invalid pattern throws IllegalArgumentException.
				result = new DecimalFormat( format ).format( o );
			}
		}
		else
		{
			if ( propValue instanceof Calendar || propValue instanceof Date )
			{
				result = CmpntUtils.formatDate( locale, propValue instanceof Calendar ? 
														((Calendar)propValue).getTime() : 
														(Date) propValue, null );
			}
			else
			{
				result = propValue.toString();										
			}
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getAttribute(java.lang.String)
	 */
	public Object getAttribute( String p_name ) throws NoSuchAttributeException
	{
		return getAttribute( p_name, Locale.getDefault() );
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getAttribute(java.lang.String, java.util.Locale)
	 */
	public Object getAttribute( String p_name, Locale p_locale ) throws NoSuchAttributeException
	{
		// This returns the string form and never throws NoSuchAttributeException.
		return getPropertyAsString( p_name, p_locale );
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getFormattedAttribute(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getFormattedAttribute( String p_name, String p_format, String p_separator )
							throws NoSuchAttributeException
	{
		return getFormattedAttribute( p_name, p_format, p_separator, Locale.getDefault() );
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.data.ITaxonomyResource#getFormattedAttribute(java.lang.String, java.lang.String, java.lang.String, java.util.Locale)
	 */
	public String getFormattedAttribute( String p_name, String p_format, String p_separator, Locale p_locale )
			throws NoSuchAttributeException
	{
		return getPropertyAsString( p_name, p_format, p_separator, p_locale );
	}
	
	/**
	 * Only failed lookups are recorded here. Getters that are found are looked up again through
	 * reflection on every call.
	 */
	private final static ConcurrentSoftCache<MethodExistsCacheKey, MethodExistsCacheKey> s_methodDoesntExistsCache = new ConcurrentSoftCache<MethodExistsCacheKey, MethodExistsCacheKey>();

	private static class MethodExistsCacheKey 
	{
		private final Class<?> m_class;
		private final String m_methodName;

		MethodExistsCacheKey( final Class<?> p_class, final String p_methodName )
		{
			m_class = p_class;
			m_methodName = p_methodName;
		}

		@Override
		public int hashCode()
		{
			// The hash combines class and name with the usual 31 multiplier, consistent with
			// equals.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((m_class == null) ? 0 : m_class.hashCode());
			result = prime * result + ((m_methodName == null) ? 0 : m_methodName.hashCode());
			return result;
		}

		@Override
		public boolean equals( Object obj )
		{
			if ( this == obj  ) return true;
			
			if ( obj == null ) return false;
			
			// Exact class comparison keeps equals symmetric.
			if ( getClass() != obj.getClass() ) return false;
			
			MethodExistsCacheKey other = (MethodExistsCacheKey) obj;
			
			if ( m_class == null )
			{
				if ( other.m_class != null ) return false;
			}
			else if ( !m_class.equals( other.m_class ) )
			{
				return false;
			}
			
			if ( m_methodName == null )
			{
				if ( other.m_methodName != null ) return false;
			}
			else if ( !m_methodName.equals( other.m_methodName ) )
			{
				return false;
			}
			
			return true;
		}
	}

	public static Method getMethod( Class<?> p_class, String p_methodName, Class<?>[] params )
	{
		// The key holds only the class and the name. A miss with one parameter list hides that
		// name for every parameter list, so callers must use one list per name.
		MethodExistsCacheKey cacheKey = new MethodExistsCacheKey( p_class, p_methodName );
		Method result = null;
		if ( s_methodDoesntExistsCache.get( cacheKey ) == null )
		{
			try
			{
				result = p_class.getMethod( p_methodName, params );
			}
			catch ( NoSuchMethodException e )
			{
				// Remembering the miss avoids repeating the exception-throwing lookup for a
				// property the class lacks.
				s_methodDoesntExistsCache.put( cacheKey, cacheKey );
			}
		}

		return result;
	}
	
	/**
	 * Do not add an initializer here. It would run after the superclass constructor and erase the
	 * value set by setResourceObject.
	 */
	protected Object m_pznObject;

}
