package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a integer or double value
 *
 */
public class NumericCmpnt extends Cmpnt<NumericCmpnt>
{
	private static final long serialVersionUID = 1L;

	public static final int TYPE_INT = 0;
	public static final int TYPE_DOUBLE = 1;

	private Number m_value;
	/**
	 * Defaults to 0, TYPE_INT, so an instance with no type set is formatted as an integer.
	 */
	private int m_type;

	private static Logger s_log = WCMLogger.getLogger(NumericCmpnt.class);

	/**
	 * Construct
	 */
	public NumericCmpnt()
	{
	}

	/**
	 * Construct from persistency.
	 *
	 * @param args args
	 */
	public NumericCmpnt(PersistencyConstructorArgument args)
	{
		super(args);
	}

	/**
	 * Get as formatted string.
	 *
	 * @param p_l Locale
	 * @param p_format a java number format pattern to use to format the number, null if none
	 * @return String
	 */
	public String getStringValue(Locale p_l, String p_format)
	{
		String result = "";
		boolean isFormatted = false;

		// A null value renders as an empty string.
		if (m_value != null)
		{
			Number toFormat = null;
			// The stored value is always a Double. TYPE_INT narrows it, e.g. 3.7 prints as 3, and
			// values beyond int range saturate at Integer.MAX_VALUE or MIN_VALUE.
			if (getType() == TYPE_DOUBLE)
			{
				toFormat = new Double(m_value.doubleValue());
			} else
			{
				toFormat = new Integer(m_value.intValue());
			}

			// A null or blank pattern, a non-DecimalFormat instance, or an invalid pattern all
			// fall back to toString, e.g. 2.0 as a double prints 2.0.
			if (p_format != null)
			{
				p_format = p_format.trim();
				if (p_format.length() > 0)
				{
					final NumberFormat nf = NumberFormat.getNumberInstance(p_l);

					try
					{
						// A pattern can only be applied to a DecimalFormat
						if (nf instanceof DecimalFormat)
						{
                            ((DecimalFormat)nf).applyPattern(p_format);
							result = nf.format(toFormat);
							isFormatted = true;
						}

					} catch (IllegalArgumentException iae)
					{
						String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_NUMERIC_INVALID_FORMATTER_3",
								new Object[] { p_format, extractReference(), iae.getMessage() });
						s_log.log(Level.WARNING, message);
					}
				}
			}

			if (!isFormatted)
			{
				// Format the value as normal
				result = toFormat.toString();
			}
		}

		return result;
	}

	/**
	 * Resolve
	 *
	 * @param p_rc RenderContext
	 * @return Cmpt[]
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws RenderException
	 */
	public Cmpnt[] resolve(RenderContext p_rc)
		throws
			AuthorisationException,
			RepositoryException,
			RenderException
	{
		// The pattern comes from render extra data; if it is absent, the output is unformatted.
		String pattern = (String)p_rc.getFromExtraData("FORMAT_STRING");
	    String value = getStringValue(p_rc.getLocale(), pattern);
		return new Cmpnt[]{new TextCmpnt<>(value)};
	}

	public int getType()
	{
		return m_type;
	}

	public void setType(int p_type)
	{
		m_type = p_type;
	}

	public Number getValue()
	{
		return m_value;
	}

	/**
	 * The value in the form of the type, as getStringValue formats it: an Integer for TYPE_INT and
	 * a Double for TYPE_DOUBLE. Null when no value is set.
	 */
	public Number getTypedValue()
	{
		if (m_value == null)
		{
			return null;
		}
		if (getType() == TYPE_DOUBLE)
		{
			return new Double(m_value.doubleValue());
		}
		return new Integer(m_value.intValue());
	}

	public boolean isDecimal()
	{
	    if(m_value == null)
	    {
	        return false;
	    }
	    else
	    {
	        double doubleVal = m_value.doubleValue();
	        int intVal = m_value.intValue();
	        
	        // 2.0 gives false and 2.5 gives true; values outside int range and NaN also count as
	        // decimal.
	        return intVal != doubleVal;
	    }
	}

	public void setValue(Number p_value)
	{
	    if(p_value == null)
	    {
		m_value = null;
	    }
	    else
	    {
		// Always stored as a Double, whatever Number type is passed in.
		m_value = new Double(p_value.doubleValue());
	    }
	}

	/**
	 * Check if value is null
	 */
	public boolean checkNull()
	{
		return (m_value == null);
	}

	public Class<NumericCmpnt> getControllableType()
	{
		return NumericCmpnt.class;
	}
}
