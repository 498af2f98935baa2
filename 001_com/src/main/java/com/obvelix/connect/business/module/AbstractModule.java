package com.obvelix.connect.business.module;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.ApplicationConfigReinitEvent;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.BaseBL;
import com.obvelix.connect.business.RequestContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.template.ResultSetFormatter;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.dispatcher.Callback;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ConnectUtils;
import com.obvelix.connect.utils.HttpResponseUtil;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstract module that has basic functionality that all modules can use.
 *
 */

public abstract class AbstractModule extends BaseBL implements Module
{
    /**
     * One static logger serves every subclass, so log output is not separated per module class.
     */
    public static final Logger s_log = WCMLogger.getLogger( AbstractModule.class,
                                                            "com.obvelix.connect.connect" );
    /** Information about the module's version etc. */
    ModuleInfo m_moduleInfo = null;

    /**
     * Cached result of reloadConfiguration. It stays null until a load finds something at the
     * configuration key, and getConfiguration retries the load while it is null.
     */
    Config m_config = null;
    
    /**
     * True until init reads the application-wide ProcessContent flag.
     */
    protected boolean m_processContent = true;

    /**
     * Set by destroy and never reset, so a destroyed instance stays marked destroyed.
     */
    private boolean m_destroyed = false;

    /**
     * Builds the information about this module.
     * @return The module information
     */
    protected abstract ModuleInfo buildInfo();

    /**
     * Checks to see if this request is valid to have its content processed by connect
     * 
     * @param authCode
     *            The authentication code for the request
     * @return An {@link HttpResponse}, or <code>null</code> if the request
     *         may proceed. This implementation always returns <code>null</code>.
     */
    
    protected HttpResponse checkAuthentication( AuthenticationCode authCode )
    {
        // Subclasses override this to refuse a request; the base lets every authentication code
        // through.
        return null;
    }

    /**
     * Checks to see if the current remote access is allowed
     *
     * @param context The service request context
     * @param configPath The configuration path used to look up the remote access configuration
     * @param remoteAccessModule The request parameter whose value is looked up in the remote access config
     * @param defaultAccess The default remote access if not configued
     * @return An {@link HttpResponse} containing a 403 error if remote access
     * was denied, or <code>null</code> if it was allowed.
     */
    public HttpResponse checkRemoteAccess( ServletContext context,
                                           String configPath,
                                           String remoteAccessModule,
                                           boolean defaultAccess )
    {
        // Access depends on the client interface and the HTTP method. Any combination not matched
        // below leaves allowed false and ends in a 403.
        ClientInterface clientInterface = context.getInterface();
        HttpMethod method = context.getMethod();
        HttpResponse response = null;
        // Assume, unless we have reason to believe otherwise, that we're not allowed
        boolean allowed = false;

        // Servlet and bean requests are only allowed for GET or POST,
        // and only if remote access permits it
        // We can trust TagContext.. everything else, not so much
        if ( ( clientInterface == ClientInterface.INTERFACE_SERVLET )
             || ( clientInterface == ClientInterface.INTERFACE_BEAN ) )
        {
            // For servlet and bean clients, any method other than GET or POST is denied without
            // reading the configuration.
            if ( ( method == HttpMethod.METHOD_GET )
                 || ( method == HttpMethod.METHOD_POST ) )
            {
                // Check to see if we're allowed to run this module
                // remotely. If remote access is configured, the entry
                // must be explicitly set to be allowed
                Config remoteAccessConfig = 
                    Connect.getAppConfig()
                           .getChildByPath( configPath + "/"
                                            + ModuleConfigDef.CONFIG_REMOTE_ACCESS );
      
                // See if this module is set to allow remote access
                if (remoteAccessConfig != null)
                {
                
                // The key looked up is the value the request carries for the remoteAccessModule
                // parameter, not the parameter name. For example, a value of "news" makes the
                // RemoteAccess/news entry decide.
                String allowAccess = context.getRequest().getString(
                    remoteAccessModule );
                
                // Once a RemoteAccess block exists, only an entry that reads true allows access. A
                // missing or false entry denies, and defaultAccess no longer applies.
                if ( remoteAccessConfig.getBoolean( allowAccess, false ) )
                {
                    allowed = true;
                }
                
                } else
                {
                    // defaultAccess is used only when no RemoteAccess block exists under
                    // configPath.
                    allowed = defaultAccess;
                }
            }
        }
        // If we're called via a JSP, we're allowed
        else if ( clientInterface == ClientInterface.INTERFACE_TAG )
        {
            // Tag calls are allowed whatever the method and the remote access configuration.
            allowed = true;
        }

        // If remote access was rejected, we need to send a 403 back
        if ( !allowed )
        {
            if (s_log.isLoggable(Level.FINE) )
            {
                s_log.log( Level.FINE,
                           "AbstractModule.T0012: Remote access not allowed! Denying..." );
            }
            // Denial is reported as a 403 response rather than an exception, so callers must send
            // a non-null return as the reply.
            response = new HttpResponse( HttpResponse.HTTP_RESPONSE_ACCESS_DENIED );
        }

        // Null means the request may proceed.
        return response;
    }

    /**
     * Returns an unauthorised response for the current request
     *
     * @return An unauthorised response or redirection
     */
    public HttpResponse checkUnauthorised()
    {
        if( s_log.isLoggable(Level.FINE) )
        {
            s_log.log( Level.FINE, 
                       "AbstractModule.T0012: User is unauthorised!" );
        }
        // The response is built from HttpResponseUtil.getCurrentRequest rather than a parameter,
        // so a current request must be available when this is called.
        return HttpResponseUtil.createUnauthorisedResponse( HttpResponseUtil.getCurrentRequest() );
    }

    /**
     * {@inheritDoc}
     * 
     * Unregisters event listeners for change of configuration.
     */
    @Override
    public void destroy()
    {
        try
        {
            // The flag is set before the reflective lookup, so the module reads as destroyed even
            // if that lookup throws.
            m_destroyed = true;
            // This mirrors the registration in init, using the same event type, target and method.
            // getMethod finds the public reloadConfiguration on subclasses too.
            Method callbackMethod = getClass().getMethod( "reloadConfiguration",
                                                          (Class[]) null );
            Connect.getDispatcher().unregister( new ApplicationConfigReinitEvent( this ),
                                                new Callback( this,
                                                              callbackMethod,
                                                              null ) );
        }
        catch (NoSuchMethodException e)
        {
            // we need to log a message to inform support personnel that
            // we couldn't do this; this is a non-fatal error
            s_log.log( Level.INFO,
                       ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connect",
                                                               "FRAM_COULDNT_UNREGISTER_EVENT_HANDLER_FOR_RELOADING_CONFIG_2",
                                                               new Object[] {
                                                                   "AbstractModule",
                                                                   e.toString() } ) );
        }
    }

    /**
     * Has this module been destroyed?
     * @return True if destroyed; false otherwise
     */
    public boolean isDestroyed()
    {
        return m_destroyed;
    }

    /**
     * Returns the name of the property in the module parent config that
     * contains the child with this modules config.
     * @return The key for the modules config
     */
    protected abstract String getConfigurationKey();

    /**
     * Returns the name of the module
     * @return The name of the module
     */
    protected abstract String getName();

    /**
     * Returns this modules config
     * @return The modules configuration, or an empty one if not found
     */
    protected Config getConfiguration()
    {
        // The configuration is loaded on first use, and the load is retried on every call while
        // nothing has been found.
        if(m_config == null)
        {
            reloadConfiguration();
        }

        // Still null if getConfigurationKey returned null or no configuration exists at that path.
        if(m_config == null)
        {
            // A new empty Config is returned each time without being stored, so anything set on it
            // is lost.
            return new Config();
        }
        
        return m_config;        
    }

    /**
     * Fetch the default template for this module.
     *
     * @param context The current Request context
     * @return The default XMLDocument for this module or <code>null</code> if
     * none could be found.
     */
    public XMLDocument fetchDefaultTemplate(RequestContext context)
    {
        String templateName = null;
        // Expects a Templates child with a "default" entry in this module's own configuration.
        Config templateConfig = getConfiguration().getChild( "Templates" );

        if(templateConfig != null)
        {
            templateName = templateConfig.getString("default");
        }

        if(templateName == null)
        {
            if(s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "AbstractModule.00043: Default template not configured.");
            }

            // Null lets formatData move on to the next fallback.
            return null;
        }
                  
        if(s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "AbstractModule.00044: Fetching default template "+templateName);
        }
        
        // true matches formatData's errorIfNotFound flag, so a missing default template is treated
        // as an error.
        return fetchDocument(templateName, true, context);
    }

    /**
     * Fetches the default Module Config template
     *
     * @param context The current Request Context
     * @return The XMLDocument for the Default Module Config template
     */
    public XMLDocument fetchDefaultModuleConfigTemplate(RequestContext context)
    {
        // Unlike fetchDefaultTemplate, this reads the application-wide
        // ModuleConfig/DefaultTemplate setting, which all modules share.
        String templateName = null;
        // First, grab the global ModuleConfig block
        Config moduleConfig =
            Connect.getAppConfig()
                .getChild( "ModuleConfig" );

        if (moduleConfig != null)
        {
            // Then grab the URL for the default template designed
            // to display module config, and ask it to fetch it for us
            templateName =
                moduleConfig.getString(
                    "DefaultTemplate" );
        }

        if(templateName == null)
        {
            if(s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "AbstractModule.00045: Default Module Config template not configured.");
            }

            return null;
        }
                  
        if(s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "AbstractModule.00046: Fetching default template "+templateName);
        }
        
        return fetchDocument(templateName, true, context);
    }

    /**
     * Returns formatted data based on a given template and ResultSet.
     * @param templateName The template to use
     * @param context The current Connect context
     * @param rs The ResultSet with the data
     * @return The formatted chunk of data
     */
    public XMLDocument formatData(String templateName, 
                                  RequestContext context, 
                                  ConnectResultSet rs )
    {
        // This short form passes null result set names, allows a generated document, and treats a
        // missing named template as an error.
        return formatData( templateName, context, rs, null, null, null, true, true );
    }

   /**
     * Returns formatted data based on a given template and ResultSet.
     * @param templateName The template to use
     * @param context The current Connect context
     * @param rs The ResultSet with the data
     * @param resultSetName The name of the results set in the template
     * @param errorRs The ResultSet with the error data
     * @param errorRsName The name of the error results set in the template
     * @param useDefaultTemplate If no template could be found, use the default
     *        template
     * @param errorIfNotFound Should we fire an error if the template
     *     isn't found?
     * @return The formatted chunk of data
     */
    public XMLDocument formatData( String templateName,
                                   RequestContext context,
                                   ConnectResultSet rs,
                                   String resultSetName,
                                   ConnectResultSet errorRs,
                                   String errorRsName,
                                   boolean useDefaultTemplate,
                                   boolean errorIfNotFound )
    {

        // Lookup order: the named template, then the module default template, then the global
        // module config template, then a generated document if useDefaultTemplate is set.
        XMLDocument result = null;

        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log( Level.FINE, "AbstractModule.T0027: Formatting result set via template." );
        }

        // there's a template so try to fetch it
        if (templateName != null)
        {
            // errorIfNotFound applies only to this named template; both fallbacks below always
            // pass true.
            result = fetchDocument(templateName, errorIfNotFound, context);
            // A named template that cannot be fetched is logged at SEVERE, and the search
            // continues with the defaults.
            if (result == null)
            {
                // we have been unable to find the requested template,
                // so log a severe error and fall back to the defaults.
                s_log.log( Level.SEVERE,
                           ResourceBundleUtils.getString(
                                                         ModuleBundleKeyConstants.FRAM_MODULE_BUNDLE_NAME,
                                                         ModuleBundleKeyConstants.FRAM_REQUIRED_TEMPLATE_NULL_USING_DEFAULT ) );
            }
        }

        // there's no template or we couldn't fetch it
        if (result == null)
        {
            // Also reached when templateName is null, in which case nothing is logged at SEVERE.
            result = fetchDefaultTemplate( context );
        }

        if (result == null)
        {
            // Let's try this one as well
            result = fetchDefaultModuleConfigTemplate( context );
        }

        // there is no template and we want to create a default one
        if (result == null && useDefaultTemplate)
        {
            // The generated document is named after getName(). Error rows go in under the fixed
            // name ErrorRs rather than errorRsName, and rs is wrapped into its first BODY element.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log( Level.FINE, "AbstractModule.T0032: Template not found. Creating default..." );
            }
            // there was no template so just create a simple one
            result = createDefaultDoc( getName(), "" );

            // add any error results for this module
            addDataToTemplate( result, null, null, errorRs, "ErrorRs" );

            // wrap the result set
            ResultSetFormatter.defaultResultsetWrap
                               ( result.getElementOfType( "BODY", 0 ),
                                 rs,
                                 1,
                                 1000000 );
        }
        else if (result != null)
        {
            // and then add the parameters to that page
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log( Level.FINE, "AbstractModule.T0029: Template " +
                           result.getURL() + " retrieved successfully. Adding data..." );
            }

            // A fetched template receives rs under resultSetName and errorRs under errorRsName.
            addDataToTemplate( result,
                               rs,
                               resultSetName,
                               errorRs,
                               errorRsName );
        }

        return result;
    }

    /**
     * Returns information about the module.
     * @return A pointer to this information.
     */
    @Override
    public ModuleInfo getInfo()
    {
        // Built on the first call and reused afterwards. buildInfo is called again only while it
        // keeps returning null.
        if ( m_moduleInfo == null )
            m_moduleInfo = buildInfo();
        return m_moduleInfo;
    }

    /**
     * Whether content should be processed by this module.
     * @return The ProcessContent setting read during initialisation
     */
    protected boolean getProcessContent()
    {
        return m_processContent;
    }
    
    /**
     * Initialisation of AbstractModule class.
     * 
     * <p>Basic common set-up including:</p>
     * <ul>
     * <li>Loading the module configuration</li>
     * <li>Registers configuration change event handler</li>
     * <li>Reading the ProcessContent setting</li>
     * </ul>
     */
    @Override
    public void init() throws ModuleInitException
    {
        
        // load this module's configuration
        reloadConfiguration();
        
        // register method to call if config file is modified
        try
        {
            // The configuration was loaded once just above; this callback reloads it each time the
            // application config is reinitialised. If the method cannot be found, that is logged
            // at INFO and init still completes.
            Method callbackMethod = getClass().getMethod( "reloadConfiguration",
                                                          (Class[]) null );
            Connect.getDispatcher().register( new ApplicationConfigReinitEvent( this ),
                                              new Callback( this,
                                                            callbackMethod,
                                                            null ) );
        }
        catch (NoSuchMethodException e)
        {
            // we need to log a message to inform support personnel that
            // we couldn't do this; this is a non-fatal error
            s_log.log( Level.INFO,
                       ResourceBundleUtils.getFormattedString( "com.obvelix.connect.connect",
                                                               "FRAM_COULDNT_REGISTER_EVENT_HANDLER_FOR_RELOADING_CONFIG_2",
                                                               new Object[] {
                                                                   "AbstractModule",
                                                                   "IBM Web Content Manager Framework" } ) );
        }

        // Read from the application config root, not the module's own configuration, so one
        // setting covers every module. reloadConfiguration does not refresh it.
        m_processContent = Connect.getAppConfig().getBoolean( "ProcessContent", true );
    }
    
    /**
     * Reloads this module's configuration from the application config.
     */
    public void reloadConfiguration()
    {
        // When the key is null, m_config keeps whatever value it had before.
        String key = getConfigurationKey();
        
        if(key != null)
        {
            // A null result replaces any earlier configuration, and getConfiguration will then
            // retry the load.
            m_config = Connect.getAppConfig().getChildByPath(key);
        }
        
        // Logged on every reload, including the first one during init. There is no isLoggable
        // guard here, so the message is formatted even when FINE is off.
        s_log.log(Level.FINE,ResourceBundleUtils.getFormattedString(
            ModuleBundleKeyConstants.FRAM_MODULE_BUNDLE_NAME,
            ModuleBundleKeyConstants.FRAM_MODULE_CONFIG_RELOADED_1,
            new Object[] {getName()}));
    }
    
    /**
     * Convenience method for converting the value of a request parameter
     * to an absolute URL, and setting it as the new value of that parameter.
     * 
     * @param url The base URL
     * @param param The parameter whose value is a relative URL
     * @param request The request holding the parameter
     */
    protected void qualifyURLRequestParam( URL url,
                                           String param,
                                           ConnectRequest request )
    {
        ConnectUtils.qualifyURLRequestParam( url, param, request );
    }
    
    /**
     * Convenience method for converting the value of a request parameter
     * to an absolute URL, and setting it as the new value of that parameter.
     * 
     * @param baseUrl The base URL, as a string
     * @param param The parameter whose value is a relative URL
     * @param request The request holding the parameter
     */
    protected void qualifyURLRequestParam( String baseUrl, 
                                           String param,
                                           ConnectRequest request )
    {
        ConnectUtils.qualifyURLRequestParam( baseUrl, param, request );
    }
    
    /**
     * Formats the result set via the template into a 200 response.
     */
    public HttpResponse formatResponse( String module,
                                        RequestContext requestCtx,
                                        ConnectResultSet results)
    {
        // The status is always 200, even when no template was found. The module argument is used
        // as the template name.
        HttpResponse response = new HttpResponse( HttpResponse.HTTP_RESPONSE_OK );
        response.setContent( formatData( module, requestCtx, results ) );
        return response;
    }  
}
