/*
 * Works out which virtual portal a request or the current call belongs to, and records that portal
 * through the portal's identification service. getVirtualPortalForRequest parses the request with
 * a parser from the portal state manager and builds a context holding the ID, URL context and
 * hostname. setVirtualPortalID(request) compares that context with the one currently recorded and
 * writes only when they differ, or passes a null ID when the request names none. On the read side,
 * getVirtualPortalID picks the ID, and getVirtualPortalContext and getVirtualPortalUrlContextPath
 * build on it. Most failures are logged and turned into null or empty results.
 */
package com.ibm.workplace.wcm.services.portal;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Implementation of the VirtualPortalMappingService.</p>
 * 
 */
public class VirtualPortalMappingServiceImpl extends AbstractWCMService implements VirtualPortalMappingService
{

    /**
     * Fully qualified class name, used as the logger name by every Trace call in the class.
     */
    private final static String   LOG_CLASS = VirtualPortalMappingServiceImpl.class.getName();


    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#getVirtualPortalForRequest(javax.servlet.http.HttpServletRequest)
     */
    public VirtualPortalContext getVirtualPortalForRequest(HttpServletRequest request) throws VirtualPortalMappingException
    {
        Trace.entering(LOG_CLASS, "getVirtualPortalForRequest()");

        // Stays null unless the request names a virtual portal, so callers must treat null as "no
        // portal found".
        VirtualPortalContext result = null;
       
        // Without the portal's mapping service no context can be built, so the else branch only
        // logs and the method returns null.
        com.ibm.wps.services.vpmapping.VirtualPortalMappingService vpMappingService = WPSWCMServiceManager.getVirtualPortalMappingService();
        
        if (vpMappingService != null)
        {
            try
            {
                // The state manager service is fetched for this request and supplies the parser
                // factory used below.
                PortalStateManagerService psms = WPSWCMServiceManager.getPortalStateManagerServiceHome().getPortalStateManagerService(request, null);
                
                if (psms == null)
                {
                    Trace.fine(LOG_CLASS, "No PortalStateManagerService available! Virtual Portal ID: null");
                }
                else
                {
                    // If the factory cannot be found or created, UnknownAccessorTypeException or
                    // CannotInstantiateAccessorException is raised and caught below.
                    ParserAccessorFactory parserAccessorFactory = (ParserAccessorFactory) psms
                            .getAccessorFactory(ParserAccessorFactory.class);

                    // Parse and retrieve the URI information
                    VirtualPortalIDParser parser = parserAccessorFactory.newVirtualPortalIDParser();
                    // Parse failures raise InputMediatorException or IOException, which are logged
                    // and leave result null.
                    parser.parse(request);
                    ObjectID vpId = parser.getVirtualPortalID();

                    // A request that names no virtual portal leaves result null instead of
                    // building a context.
                    if (vpId != null)
                    {
                        // Both lookups go to the mapping service. A VirtualPortalMappingException
                        // from them is not caught here and reaches the caller.
                        result = VirtualPortalContext.createContext(vpId,
                                vpMappingService.getContextForVirtualPortalID(vpId),
                                vpMappingService.getHostnameForVirtualPortalID(vpId));
                    }

                    Trace.finest(LOG_CLASS, "Virtual Portal after Parse: {0}", new Object[] { vpId });
                }
            }
            catch (InputMediatorException e)
            {
                // These catches only trace at FINER, so the caller sees a state or parse failure
                // as a null result rather than an exception.
                Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
            }
            catch (IOException e)
            {
                Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
            }
            catch (UnknownAccessorTypeException e)
            {
                Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
            }
            catch (CannotInstantiateAccessorException e)
            {
                Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
            }
            catch (StateManagerException e)
            {
                Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
            }
        }
        else
        {
            Trace.fine(LOG_CLASS, "No VirtualPortalMappingException available! Virtual Portal ID: null");   
        }

        Trace.exiting(LOG_CLASS, "getVirtualPortalForRequest()", result);

        return result;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#setVirtualPortalID(javax.servlet.http.HttpServletRequest)
     */
    public void setVirtualPortalID(HttpServletRequest request)
    {
        Trace.entering(LOG_CLASS, "setVirtualPortalID()");

        try
        {
            // Read first so that a request naming the same portal does not trigger another write.
            VirtualPortalContext currentVirtualPortalContext = getVirtualPortalContext();

            VirtualPortalContext thisCallVirtualPortalContext = this.getVirtualPortalForRequest(request);

            // Writes only when the request names a portal and equals() reports it differs from the
            // current one; an equal context leads to no call at all.
            if (thisCallVirtualPortalContext != null && !thisCallVirtualPortalContext.equals(currentVirtualPortalContext))
            {
                Trace.finest(LOG_CLASS, "Virtual Portal ID to be set as the scope for this thread: {0}", new Object[] { thisCallVirtualPortalContext });              
                setVirtualPortalContext(thisCallVirtualPortalContext);
            }
            else if (thisCallVirtualPortalContext == null)
            {
                // The cast selects the ObjectID overload instead of recursing into this request
                // overload, so a null ID is handed to the identification service.
                setVirtualPortalID((ObjectID)null);
            }
        }
        catch (VirtualPortalMappingException e)
        {
            // Mapping failures are swallowed and logged only when FINE tracing is enabled; no
            // further write is attempted.
            if(Trace.doTrace(LOG_CLASS, Level.FINE))
            {
                Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
            }
        }

        Trace.exiting(LOG_CLASS, "setVirtualPortalID()");
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#cleanUp()
     */
    public void cleanUp()
    {
        Trace.entering(LOG_CLASS, "cleanUp()");
        // Passes null as the first argument, the same null used by the set and get calls to this
        // service.
        WPSWCMServiceManager.getVirtualPortalIdentificationService().cleanUp(null);
        Trace.exiting(LOG_CLASS, "cleanUp()");
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#setVirtualPortalContext(VirtualPortalContext)
     */
    public void setVirtualPortalContext(VirtualPortalContext virtualPortalContext) throws VirtualPortalMappingException
    {
        Trace.entering(LOG_CLASS, "setVirtualPortalContext()", new Object[] {virtualPortalContext});

        // A null context is ignored here, whereas setVirtualPortalID(ObjectID) passes a null ID
        // on.
        if (virtualPortalContext != null)
        {
            setVirtualPortalID(virtualPortalContext.getObjectID());
        }

        Trace.exiting(LOG_CLASS, "setVirtualPortalContext()");
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#setVirtualPortalID(ObjectID)
     */
    public void setVirtualPortalID(ObjectID vpId) throws VirtualPortalMappingException
    {
        Trace.entering(LOG_CLASS, "setVirtualPortalID()");

        // setVirtualPortalContext and setVirtualPortalID(request) both end in this single write to
        // the identification service.
        WPSWCMServiceManager.getVirtualPortalIdentificationService().setVirtualPortalID(null, vpId);

        Trace.exiting(LOG_CLASS, "setVirtualPortalID()");
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#getVirtualPortalContext()
     */
    public VirtualPortalContext getVirtualPortalContext()
    {
        Trace.entering(LOG_CLASS, "getVirtualPortalContext()");

        VirtualPortalContext vpContext = null;

        ObjectID vpId = getVirtualPortalID();
        
        com.ibm.wps.services.vpmapping.VirtualPortalMappingService vpMappingService = WPSWCMServiceManager.getVirtualPortalMappingService();       
        // Returns null when the mapping service is missing, even if an ID was found. Otherwise the
        // context is built from the ID alone, without the URL context and hostname that
        // getVirtualPortalForRequest adds.
        if (vpMappingService != null)
        {
            vpContext = VirtualPortalContext.createContext(vpId);
        }

        Trace.exiting(LOG_CLASS, "getVirtualPortalContext()", vpContext);

        return vpContext;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#getVirtualPortalID()
     */
    public ObjectID getVirtualPortalID()
    {
        Trace.entering(LOG_CLASS, "getVirtualPortalID()");

        ObjectID vpId = null;
        
        // Lookup order when managed pages are on: the workspace manager's scoped ID first, then
        // the identification service. When they are off, the default ID is returned.
        if(WPSWCMServiceManager.getManagedPagesServiceHome().isManagePagesEnabled())
        {
            vpId =  ServiceLayerManager.getWorkspaceManager().getScopedVirtualPortalID();
            
            if(vpId!=null)
            {
                if(Trace.doTrace(LOG_CLASS))
                {
                    Trace.finer(LOG_CLASS,"Running in VP Scope using Thread local , vp will be:  {0}", new Object[] { vpId });
                }
            }
            else
            {
                // Fallback when no scoped ID exists; it reads the same service that
                // setVirtualPortalID writes to.
                vpId = WPSWCMServiceManager.getVirtualPortalIdentificationService().getVirtualPortalID(null);           
            }
        }
        else
        {
            vpId = VirtualPortalContext.getDefault();
        }
      
        Trace.exiting(LOG_CLASS, "getVirtualPortalID()", vpId);
        return vpId;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#getVirtualPortalUrlContextPath()
     */
    public String getVirtualPortalUrlContextPath()
    {
        Trace.entering(LOG_CLASS, "getVirtualPortalUrlContextPath()");

        String urlContextPath = null;
        VirtualPortalContext vpContext = getVirtualPortalContext();
        
        // A null context, which happens when the mapping service is missing, gives a null path.
        urlContextPath = (vpContext != null) ? vpContext.getUrlContextPath() : null;
        
        if (urlContextPath != null)
        {
            // A leading slash is added; for example, a context path "sales" becomes "/sales", and
            // null stays null.
            urlContextPath = "/" + urlContextPath;
        }
        
        Trace.exiting(LOG_CLASS, "getVirtualPortalUrlContextPath()", urlContextPath);

        return urlContextPath;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService#getVirtualPortalContexts
     */
    public List<VirtualPortalContext> getVirtualPortalContexts()
    {
        Trace.entering(LOG_CLASS, "getVirtualPortalContexts()");

    	List<VirtualPortalContext> contextList = new ArrayList<VirtualPortalContext>();
        
        try 
        {
            for (Iterator iter = WPSWCMServiceManager.getVirtualPortalListProvider().getVirtualPortalList().iterator(); iter.hasNext();)
            {
                VirtualPortal vp = (VirtualPortal) iter.next();
                // Each listed portal becomes a context built from its object ID only.
                VirtualPortalContext context = VirtualPortalContext.createContext(vp.getObjectID());
                contextList.add(context);
            }
        }
        catch (ModelException e) 
        {
         
            // On a ModelException the error is logged, and contexts added before the failure are
            // still returned. The result may be partial or empty but is never null.
            Trace.error(LOG_CLASS,e.getMessage(),e);
        }

        if(Trace.doTrace(LOG_CLASS))
            Trace.exiting(LOG_CLASS, "getVirtualPortalContexts()", contextList);
        return contextList;
    }
    

}
