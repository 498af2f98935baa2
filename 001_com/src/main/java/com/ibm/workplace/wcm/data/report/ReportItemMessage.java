package com.ibm.workplace.wcm.data.report;

import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * THis class holds Message information. It allows for translation if necessary.
 * ie to be able to see the message in multiple languages
 *
 */
public class ReportItemMessage implements Serializable
{
  /**
   * Instances are serialized, so field changes affect reading back stored messages.
   */
  private static final long serialVersionUID = 1L;

  private static Logger s_log = WCMLogger.getLogger(ReportItemMessage.class);

  /**
   * When null, toString(Locale) uses the key itself, or the arguments, as the text.
   */
  private String m_bundleName;

  /**
   * If m_bundleName is null, then the resource bundle key is used as the default message.
   */
  private String m_key;

  private Object[] m_arguments = null;

  /**
   * Pattern used to format the arguments when no bundle name is specified;
   * only the first argument is part of the result.
   */
  private static final String SINGLE_ARGUMENT_MESSAGE = "{0}";

  /**
   * When true, m_key holds the date as millisecond text, e.g. "1000" for new Date(1000).
   */
  private boolean m_isDate = false;

  /** Empty constructor, used for persistency only
   * @param persistencyConstructorArgument
   */
  protected ReportItemMessage(PersistencyConstructorArgument persistencyConstructorArgument)
  {
    super();
  }

  /**
   * Simple constructor. If the resourceBundle and key cannot be found, bundle lookup will fail
   * and the resource key will be used as the default message
   * @param bundleName
   * @param key
   */
  public ReportItemMessage(String bundleName, String key)
  {
    m_bundleName = bundleName;
    m_key = key;
  }

  /**
   * If the resourceBundle and key cannot be found, bundle lookup will fail and the resource key will be used as the 
   * default message
   * @param bundleName
   * @param key
   * @param arguments
   */
  public ReportItemMessage(String bundleName, String key, Object[] arguments)
  {
    this(bundleName, key);
    // The array is kept as given, so later changes to it appear in the formatted text.
    m_arguments = arguments;
  }

  /**
   * This constructor is used when no bundle is found
   * @param key
   */
  public ReportItemMessage(String key)
  {
    m_key = key;
  }

  /**
   * THis constructor is used when the data type to be displayed is a date
   * @param date
   */
  public ReportItemMessage(Date date)
  {
    m_isDate = true;
    // A null date throws NullPointerException. getDate parses this text back to the same instant.
    m_key = String.valueOf(date.getTime());
  }

  /**
   * This constructor is used when the data type to be displayed is a boolean
   * @param boolValue
   */
  public ReportItemMessage(Boolean boolValue)
  {
    this("com.selmevio.pluto.security.securitybundle", boolValue.booleanValue() ? "SERV_SECURITY_TRUE" : "SERV_SECURITY_FALSE");
  }

  /**
   * This constructor can be used when the parameter is specified on a job.
   * @param value
   */
  public ReportItemMessage(Object value)
  {
    // Only the string form is kept. A null value throws NullPointerException.
    m_key = value.toString();
  }
  
  /**
   * This constructor is used for an object being processed. We get the display value of that object using the class property.
   * If resource bundle information cannot be found then the default value will be used instead.
   * @param clazz
   */
	public ReportItemMessage(Class clazz)
	{
		// Try to find the display name in the workflow bundle
		ResourceBundle bundle = ResourceBundle.getBundle("com.selmevio.pluto.workflow.workflowbundle");
		// Example: java.lang.String gives the key "java.lang.String_DISPLAY".
		String displayKey = clazz.getName() + "_DISPLAY";
		if ( bundle.containsKey(displayKey) ) 
		{
			m_bundleName = "com.selmevio.pluto.workflow.workflowbundle";
			m_key = displayKey;
		}
		else 
		{
			// Fallback: the fully qualified class name is shown as is.
			m_key = clazz.getName();
			if (s_log.isLoggable(Level.FINE)) 
			{
				s_log.log(Level.FINE, "Resource not found for class "+clazz.getName());
			}
		}
	}
	
	public String getKey()
	{
		return m_key;
	}

	/**
	 * Check if this item holds date information
	 * @return True is this is a date message, false otherwise
	 */
	public boolean isDate()
	{
		return m_isDate;
	}

	/**
	 * Gets the encapsulated date info, or null if this message item doesn't store date information.
	 * @return date
	 */
	public Date getDate()
	{
 	  if ( m_isDate )
 	  {
	    return new Date(Long.parseLong(m_key));
 	  }
 	  else
 	  {
 	  	return null;
 	  }
	}

	  /**
	   * Translate the message to a localized message
	   * @param locale
	   * @return String
	   */	
	  public String toString(Locale locale)
	  {
	    Assert.NOT_NULL(m_key);
	
		  String msg = null;
		    
	    if (m_isDate)
	    {
	      // Date messages ignore any bundle and arguments.
	      msg = CmpntUtils.formatDate(locale, new Date(Long.parseLong(m_key)), "DATE_TIME_NONCOMPARTIVE");
	    }
	    else if (m_bundleName == null)
		  {
		    if(m_arguments ==null || m_arguments.length == 0)
		    {
		      msg = m_key;
		    }
		    else
		    {
		      // Only the first argument appears and the key is ignored: arguments {"x", "y"} give
		      // "x".
		      MessageFormat form = new MessageFormat(SINGLE_ARGUMENT_MESSAGE, locale);
		      msg = form.format(m_arguments);
		    }
		  }
		  else
		  {
		    // An empty, non-null arguments array still goes through getFormattedString.
		    msg =
		      m_arguments == null ?
		      ResourceBundleUtils.getString(m_bundleName, m_key, locale) :
		      ResourceBundleUtils.getFormattedString(m_bundleName, m_key, m_arguments, locale);
		  }

    return msg;
	}
	
    /**
     * Returns a string representation of this object.
     *
	 * @return String
     */
    public String toString()
    {
        PrincipalInformation info = null;
        Locale uiLocale = null;

        // The locale comes from the current principal. The JVM default is used when there is none.
        UserManagementService userMgmtService =
            WCMServiceManager.getService(UserManagementService.class);

        info = userMgmtService.getCurrentPrincipalInfo();
        if ( info != null )
        {
            uiLocale = info.getLocale();
        }
        else
        {
            uiLocale = Locale.getDefault() ;
        }
        
        return toString(uiLocale);
    }
    
  public boolean equals(Object obj)
  {

    // Only the key is compared. Messages with the same key from different bundles are equal, so
    // they collide as map keys.
    return obj != null && obj.getClass() == getClass() && m_key.equals(((ReportItemMessage)obj).m_key);
  }

  public int hashCode()
  {
    return m_key.hashCode();
  }
}
