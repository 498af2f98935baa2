/*
 * Runs the registered SubscriberReady extensions when a syndication subscriber becomes ready, and
 * lets any one of them halt syndication. init loads the extension list from the platform registry.
 * processExtensions wraps the incoming subscriber as an API subscriber tied to a workspace for the
 * current user, turns library UUID strings into identities, and hands each extension a fresh event
 * in list order. The first STOP directive records the extension's class name and ends the loop.
 * init must run first, because m_extensions stays null until then and no extension is called.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.subscriber.SyndicationUtils;
import com.selmevio.syndication.SyndicationException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.extensions.syndication.DirectiveType;
import com.ibm.workplace.wcm.api.extensions.syndication.ResultDirective;
import com.ibm.workplace.wcm.api.extensions.syndication.SubscriberEvent;
import com.ibm.workplace.wcm.api.extensions.syndication.SubscriberReady;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.syndication.extensions.ExtensionResult;
import com.ibm.workplace.wcm.services.syndication.extensions.SubscriberReadyService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SubscriberReadyServiceImpl implements SubscriberReadyService
{
    /**
     * The extension point id for SubscriberReady.
     */
    public static final String EXTENSION_POINT_ID = 
        "com.ibm.workplace.wcm.api.SubscriberReady";

    /**
     * The class attribute of the user defined extension.
     */
    public static final String ATTR_CLASS = "class";

    /** 
     * A list of SubscriberReady.
     */
    private ListModel<SubscriberReady> m_extensions = null;

    public SubscriberReadyServiceImpl()
    {
    }

    /**
     * @return The list of extensions for the SubscriberReady. {@inheritDoc}
     */
    public ListModel<SubscriberReady> getExtensions()
    {
        // Returns null until init has run.
        return m_extensions;
    }

    /** @param p_properties
     * {@inheritDoc} */
    @SuppressWarnings("unchecked")
    public void init(Map<String, String> p_properties)
    {
        // Replaces any previously loaded list; the cast is unchecked, so a wrong element type
        // would only surface when the list is iterated.
        m_extensions =
            (ListModel<SubscriberReady>)Platform.createInstances(EXTENSION_POINT_ID, ATTR_CLASS, true);
    }

    /** {@inheritDoc} */
    public void destroy()
    {
    }

    /** {@inheritDoc} */
    public boolean isAvailable()
    {
        return true;
    }

    /** {@inheritDoc} */
    public ExtensionResult processExtensions( final com.selmevio.syndication.data.Subscriber p_subscriber,
            final List<String> p_libraries) throws SyndicationException
    {

        // The level is checked once so that the string concatenation in each fine message is
        // skipped when FINE logging is off.
        boolean fine = s_log.isLoggable(Level.FINE);
        ExtensionResult result = new ExtensionResult();
       
        if (fine)
        {
            s_log.fine("Starting to processExtensions for extensionpoint "+
                    EXTENSION_POINT_ID);
        }
        // Without a loaded list, no extension runs and the default ExtensionResult is returned.
        if ( m_extensions!=null )
        {
            try
            {
                if (fine) {
                    s_log.fine("About to create a WCM_Subscriber object.");
                }
                // A SyndicationException from here propagates unchanged, because only
                // ModelException is caught below.
                Subscriber wcmSubscriber = createWCMSubscriber(p_subscriber);
                Iterator<SubscriberReady> iter = m_extensions.iterator();
                
                SubscriberEvent event = null;
                // If no subscriber object is available, no extension runs and the default result
                // is returned.
                if(null != wcmSubscriber)
                {
                    // p_libraries must be non-null, because the conversion iterates it directly.
                    List<Identity> libraryIdRefs = coverttoIdentity(p_libraries);
                    Iterator<Identity> libraryIdIterator = null;
                    // libraryIdIterator only serves as a flag: with an empty library list, every
                    // event gets a null iterator instead of an empty one.
                    if(libraryIdRefs.size()>0)
                    {
                        libraryIdIterator = libraryIdRefs.iterator();
                    }
                                
                    
                    ResultDirective directive = null;
                    while(iter.hasNext())
                    {
                        SubscriberReady extension = iter.next();
                        if (fine) {
                            s_log.fine("About to process extension "+extension.toString());
                        }
                        // Each extension gets a new event with its own library iterator, so
                        // entries one extension consumes stay available to the extensions
                        // after it.
                        event = new SubscriberEventImpl(libraryIdIterator == null ? null : libraryIdRefs.iterator(), wcmSubscriber); 
                        directive = extension.onSubscriberReady(event);
                        if (directive!=null)
                        {
                            if (fine) {
                                s_log.fine("Result obtained from the extension "+extension.toString()+" is "+directive.toString());
                            }
                            // Only STOP changes the result; any other directive type lets the next
                            // extension run.
                            if(directive.getDirectiveType() == DirectiveType.STOP)
                            {
                                result.setContinueSyndication(false);
                                // Records the simple class name, so an extension of class
                                // com.example.MyExt is reported as MyExt.
                                result.setExtensionFailed(extension.getClass().getSimpleName());
                                break;
                            }
                        }
                        else
                        {
                            if (fine) {
                                s_log.fine("extension "+extension.toString()+" sent a null directive");
                            }
                        }
                    }
                }
                
            }
            catch (ModelException e)
            {
                // The exception is logged only at FINE and then rethrown with the original cause
                // attached.
                s_log.log(Level.FINE, "", e);
                throw new SyndicationException(e.getMessage(), e);
            }
        }
        return result;
    }
    
    private List<Identity> coverttoIdentity(List<String> p_libraries)
    {
        List<Identity> libraryIdRefs = new ArrayList<Identity>();
        // Order is kept, so ["a", "b"] yields two document-library identities for a and b, in that
        // order.
        for(String libraryUuid:p_libraries)
        {
            Identity Id = new WCM_Identity(libraryUuid, WCM_DocumentLibrary.class);
            libraryIdRefs.add(Id);
        }
        return libraryIdRefs;
    }
    /**
     * 
     * @param p_subscriber
     * @return WCM_Subscriber
     * @throws SyndicationException
     */
    private Subscriber createWCMSubscriber( final com.selmevio.syndication.data.Subscriber p_subscriber )
            throws SyndicationException
    {
        WCM_Subscriber wcmSubscriber = null;
        
        // The document type is looked up from the PlutoSubscriber class, and its API class is
        // instantiated reflectively; the cast below relies on that class being a WCM_Subscriber.
        Class controllableClass = PlutoSubscriber.class;
        WCM_DocumentType wcmSubscriberDoctype = WCM_DocumentType.getTypeForControllableClass(controllableClass);

        Class subscriberClass = wcmSubscriberDoctype.getAPIClass();

        try
        {
            wcmSubscriber = (WCM_Subscriber) subscriberClass.newInstance();
            
            // The backing subscriber is resolved by the ICE id of the incoming syndication
            // subscriber.
            PlutoSubscriber plutoSub = SyndicationUtils.getPlutoSubscriber(p_subscriber.getIceId());
            wcmSubscriber.setControllable(plutoSub);
            // A new workspace is built on every call, so it reflects whoever is the current user
            // at that moment.
            wcmSubscriber.setWorkspace(getWorkspace());
        }
        catch (InstantiationException e)
        {
            s_log.log(Level.FINE, "Cannot Instantiate the WCM_Subscriber object", e);
            throw new SyndicationException(e.getMessage(), e);
           
        }
        catch (IllegalAccessException e)
        {
            s_log.log(Level.FINE, "No access in creating the WCM_Subscriber object", e);
            throw new SyndicationException(e.getMessage(), e);
        }
        catch (IllegalTypeChangeException e)
        {
            s_log.log(Level.FINE, "IllegalType set on the WCM_Subscriber",e);
            throw new SyndicationException(e.getMessage(), e);
         
        }
        return wcmSubscriber;
    }

    /**
     * 
     * @return A Workspace API object 
     */
    private WCM_Workspace getWorkspace()
    {
        // The user comes from the user management service at call time, so the workspace carries
        // the calling user's identity.
        UserManagementService usermgmt = WCMServiceManager.getService(UserManagementService.class);
        User caller = usermgmt.getCurrentUser();
        WCM_Workspace workspace = new WCM_Workspace(caller);
        return workspace;
    }
    
    /**
     * The static logger is shared by all methods; its level decides whether the FINE tracing in
     * processExtensions is emitted.
     */
    private static Logger s_log = WCMLogger.getLogger( SubscriberReadyServiceImpl.class );
}
