package com.ibm.workplace.elearn.help;

import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

/**
 * The HelpAssistantImpl is the default implementation of the
 * HelpAssistant interface. It is configured from an XML element
 * of this form:
 *
 * <help path="..."/>
 *
 * The /path/ attribute contains a URL that is used for this class'
 * /createLink/ method. It is either an absolute or relative URL.
 */
public class HelpAssistantImpl
		implements HelpAssistant, HelpAssistantConstants, SettingsComponent
{
    private static LogMgr _logger = HelpLogMgr.get();

    /**
     * Tagname of element enclosing help settings.
    */
    public static final String TAGNAME = "help";

    /**
     * Name of XML attribute for Help URL.
     */
    public static final String ATTR_PATH = "path";

    /**
     * Value for "yes" used for attributes.
     */
    public static final String ENABLE_YES = "yes";

    /**
     * Value for "no" used for attributes.
     */
    public static final String ENABLE_NO = "no";

    /*=========================================================================
      private data members of object
      ========================================================================*/

    // current initialized instance of HelpAssistant
    private static HelpAssistantImpl mInstance = null;

    // valid settings passed through init or update
    private static HashMap mSettings = new HashMap(10);

    /**
     * Path is a URL to be accessed by the Help link, either absolute
     * or relative to the application.
     */
    public static final String VALIDATION_PATH = "helpPath";

    /**
     * Given one element with the structure <code>&lt;help path="..."/&gt;</code>,
     * this method configures itself.
     * <p>
     * A new path is stored only if it differs from the current one. A path
     * that contains a colon but is not a valid URL is rejected.
     * </p>
     *
     * @param config
     *   The <code><help></code> element.
     * @return 
     *   Returns null or a Hashtable containing information about invalid
     *   settings found in the XML element.
     */
    private Hashtable configure(Element config)
	{
        // Stays null unless the new path is rejected. A null return means the path was accepted or
        // there was nothing to change.
        Hashtable h=null;
        Object[] args = null;
        Object[] errs = null;

		String curVal;

        curVal = config.getAttributeValue(ATTR_PATH);
        String currentUrl = (String)mSettings.get(ATTR_PATH);
        // The comparison ignores case, so a path that differs only in letter case is not stored. A
        // missing attribute leaves the current path untouched.
        if( (null != curVal) && (null == currentUrl ||
        		(null != currentUrl && !currentUrl.equalsIgnoreCase(curVal))))
		{
			URL url = null;
        	// Any parse failure leaves url null, and the path is then handled as a relative one.
        	try { url = new URL(curVal); } catch (MalformedURLException mfe) {}

        	// Example: "/help/en" has no colon and is stored as a relative path. A colon-bearing
        	// string that URL rejects is reported instead of stored.
        	if( (null == url) && (curVal.indexOf(COLON) != -1) )
			{
				h = ValidationUtil.updateValidation(h,VALIDATION_PATH,"error.helpBadUrl");
			}
			else
			{
                // mSettings is static, so one stored path is shared by every instance.
                mSettings.put(ATTR_PATH, curVal);
			}
        }

        return h;
    }

    /**
     * The HelpAssistant is configured with a URL to use to access
     * the online help. This method is used to generate a URL that will
     * access a particular page/anchor in the online help.
     *
     * <p>
     * The URL will be absolute or relative depending on what is configured
     * for the help configuration. If the configuration has beeen set to
     * another web site, then an absolute URL is returned. If it is set
     * locally, a relative URL is returned.
     * </p>
     *
     * @param request
     *   This is the HttpServletRequest from the current page.
     * @param relativePath
     *   This is the path/filename to a resource. The path is relative to
     *   the root of the help web resources. The filename can contain an
     *   anchor ID (with #name).
     * @return
     *   Returns either an absolute or relative URL used to access the
     *   resource referenced.
     * @exception HelpAssistantException
     *   Thrown if an argument, the request or the setting is missing, or
     *   if no valid URL can be built.
     */
    public String createLink(HttpServletRequest request, String relativePath)
		throws HelpAssistantException
	{
		URL url = null;

		String retVal = null; // Define the return value for the function.

        // relativePath cannot be null
        if(null == relativePath)
		{
            throw new HelpAssistantException(
					_logger.getString("err_inv_argument"));
		}

        // request has few clues to use, but these are good ones.
        String context = request.getContextPath();

        if(null == context)
		{
            throw new HelpAssistantException(
					_logger.getString("err_inv_request"));
		}

        // get setting that we must use
        String curVal = (String) mSettings.get(ATTR_PATH);

        // Unset while no path has been accepted, for example when every element so far lacked the
        // path attribute.
        if(null == curVal)
		{
            throw new HelpAssistantException(
					_logger.getString("err_inv_setting"));
		}

		// is the path given to us a URL, or a file?
		url = null;
		// Parsing succeeds only for an absolute URL. Otherwise the path is joined onto the servlet
		// context below.
		try { url = new URL(curVal); } catch (MalformedURLException mfe) {}

		// if path does not specify an absolute URL, annotate the context
        if(null == url)
		{
			// if context does not end with "/", add one
			String contextPlus = context;
			// Example: context "/lms" and setting "help" give "/lms/help". With setting "/help" no
			// slash is added. If both carry a slash, a double slash results and is kept.
			if(!context.endsWith(SEP) && !curVal.startsWith(SEP))
			{
				contextPlus = context + SEP;
			}

			// extend the context with the help directory path
			contextPlus += curVal;

			// if the contextPlus does not end with "/" or relativePath does
			// not start with "/", add one
			if(!contextPlus.endsWith(SEP) && !relativePath.startsWith(SEP))
			{
				// Example: "/lms/help" and "gs/index.html#top" give "/lms/help/gs/index.html#top".
				contextPlus += SEP;
			}

			// extend the contextPlus with the file name and anchor
			contextPlus += relativePath;

            // return the extended context
            retVal = contextPlus;
		}
		else
		{
			// First, we construct a new URL that is the url we want to access.
			URL formattedUrl = null;
			try
			{
				formattedUrl = new URL(url, relativePath);
			} catch (MalformedURLException e)
			{
				// throw a HelpAssistantException
				_logger.error( "err_malfrm_url",
						"Configure",
						new Object[] { curVal, relativePath },
						e);
				throw new HelpAssistantException(e);
			}

			retVal = formattedUrl.toString();
		}

		// Remove the trailing '/'.
		// i.e. http://help.example/aaa/gs/ => http://help.example/aaa/gs
		String SEPARATOR = "/";
		// Only one trailing slash is removed, so a link ending in "//" keeps one.
		if (retVal.endsWith(SEPARATOR))
			retVal = retVal.substring(0, retVal.length()-1);
        return retVal;
    }


    // SettingsComponent methods

    /**
     * The init method is where this object installs its data members.
     */
    public void init(Element configElement)
		throws SettingsException
	{
        //
        // Get the configure data from this element...
        //

        Hashtable ret = configure(configElement);
        // init fails outright on a rejected path. update instead hands the problems back to its
        // caller.
        if (ret != null)
        {
			throw new SettingsException(_logger.getString("err_inv_setting"));
		}

		// Set only after a successful configure, so getInstance keeps failing until a valid init.
		mInstance = this;
    }

    /**
     * The update method is where this object updates running data members.
     */
    public Hashtable update(Element newData) throws SettingsException
	{
        // A rejected path leaves the previously stored path in effect.
        return configure(newData);
    }


    /*=========================================================================
      public static methods
      ========================================================================*/

    /**
     * Retrieve the initialized service. An IllegalStateException is
     * thrown if this is invoked before the service has been initialized.
     *
     * @return
     *   Returns an reference to the service.
     */
    public static HelpAssistant getInstance()
        throws IllegalStateException
    {
        // check to see if the instance is initialized
        if (null == mInstance)
        {
            // Thrown while no init has completed successfully.
            throw new IllegalStateException();
        }

        return mInstance;
    }
}
