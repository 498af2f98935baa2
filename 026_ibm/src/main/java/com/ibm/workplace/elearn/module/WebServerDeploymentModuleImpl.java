/*
 * Reads web server deployment settings from a JDOM element and provides them through
 * WebServerDeploymentModule. init copies the baseURL and trackingURL attributes of the root
 * element, builds one DeploymentHelper for each child named webserver and appends it to a static
 * list, then publishes this instance so getInstance stops throwing. All state is static, so every
 * instance shares one configuration: update clears the list and reruns init, and the getters
 * return whatever the last init stored.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.lcms.distribution.DeploymentHelper;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WebServerDeploymentModuleImpl implements SettingsComponent, WebServerDeploymentModule
{

    private static LogMgr _logger = ModuleLogMgr.get();

    public static final String WEB_SERVER = "webserver";

    public static final String BASE_URL = "baseURL";

    public static final String TRACKING_URL = "trackingURL";

    public static final String LOCATION = "location";

    public final static String LOCATION_TYPE = "locationType";

    public final static String FTP_HOST = "ftpHost";

    public final static String FTP_USER = "ftpUser";

    public final static String FTP_PASSWORD = "ftpPassword";

    /**
     * Set only at the end of an init in which every webserver child parsed; it stays null, and
     * getInstance throws, until that happens.
     */
    private static WebServerDeploymentModule mInstance = null;

    /**
     * Only the initial capacity of the list; more than ten servers still fit because ArrayList
     * grows.
     */
    private final static int LIST_SIZE = 10;

    /**
     * Shared by all instances; update clears it and init refills it.
     */
    private static List mDplyHelperCache = new ArrayList(LIST_SIZE);

    private static String mBaseUrl = null;

    private static String mTrackingURL = null;

    public static WebServerDeploymentModule getInstance()
        throws IllegalStateException
    {
        // Thrown without a message whenever no init has completed yet.
        if (null == mInstance)
        {
            throw new IllegalStateException();
        }
        else
        {
            return mInstance;
        }
    }

    /**
     * Initialize the Web server deployment component.
     * 
     * @param settings
     *            root element containing configuration information
     * @throws SettingsException
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#init(org.jdom.Element)
     */
    public void init(Element settings)
        throws SettingsException
    {
        // JDOM returns null for a missing attribute, so getBaseUrl and getTrackingURL then return
        // null.
        mBaseUrl = settings.getAttributeValue(BASE_URL);
        mTrackingURL = settings.getAttributeValue(TRACKING_URL);

        Element curElement = null;
        String location = "";
        String type = "";
        String host = "";
        String user = "";
        String password = "";
        // Children are visited in document order; children with any other name are skipped without
        // error.
        for (Iterator i = settings.getChildren().iterator(); i.hasNext();)
        {
            curElement = (Element) i.next();
            try
            {
                // The match ignores case, so WebServer and WEBSERVER are accepted too.
                if (curElement.getName().equalsIgnoreCase(WEB_SERVER))
                {
                    DeploymentHelper dplyHelper =
                        new DeploymentHelper();
                    // selected server location
                    location =
                        SettingsUtil.getRequiredAttribute(curElement, LOCATION);
                    dplyHelper.setServerLocation(location);

                    // selected server type
                    type =
                        SettingsUtil.getRequiredAttribute(curElement, LOCATION_TYPE);
                    // Integer.parseInt throws NumberFormatException for a non-numeric value such
                    // as "ftp"; the catch below wraps it in a SettingsException.
                    dplyHelper.setLocationType(Integer.parseInt(type));

                    // get host
                    host =
                        SettingsUtil.getRequiredAttribute(curElement, FTP_HOST);
                    dplyHelper.setHostName(host);

                    // get user information
                    user =
                        SettingsUtil.getOptionalAttribute(curElement, FTP_USER);
                    dplyHelper.setUserName(user);

                    // get password
                    password =
                        SettingsUtil.getOptionalAttribute(curElement,
                                                          FTP_PASSWORD);
                    dplyHelper.setPassword(password);

                    // Helpers appended before a later child fails stay in the list, because
                    // nothing removes them when the exception is thrown.
                    mDplyHelperCache.add(dplyHelper);
                }
            }
            catch (Exception ex)
            {
                // Any failure, including a missing required attribute or a bad number, stops the
                // loop at once, so mInstance is not updated for this call.
                throw new SettingsException(ex);
            }
        }
        mInstance = this;
    }

    /**
     * Re-initialize the component from the updated settings.
     * 
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#update(org.jdom.Element)
     */
    public Hashtable update(Element settings)
        throws SettingsException
    {
        // Clearing is required because init only appends; without it, every update would add a
        // second copy of each configured server.
        mDplyHelperCache.clear();
        init(settings);
        // Always returns null instead of a table.
        return null;
    }

    /**
     * Get the base URL.
     * 
     * @return the base URL.
     */
    public String getBaseUrl()
    {
        return mBaseUrl;
    }

    /**
     * Get the tracking URL
     * 
     * @return tracking URL
     */
    public String getTrackingURL()
    {
        return mTrackingURL;
    }

    /**
     * Find the DPLY servers.
     * 
     * @return list containing available DPLY servers
     */
    public List findWebServers()
    {
        // Returns the shared list itself, so callers see later clears and additions made by
        // update.
        return mDplyHelperCache;
    }
}
