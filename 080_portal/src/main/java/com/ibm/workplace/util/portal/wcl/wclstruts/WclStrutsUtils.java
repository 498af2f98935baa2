package com.ibm.workplace.util.portal.wcl.wclstruts;

import com.ibm.psw.uil.BuildInfo;
import com.ibm.psw.wcl.core.CommandPath;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.core.trigger.TriggerManager;
import com.ibm.psw.wcl.tags.core.WJspPage;
import com.ibm.workplace.util.MultiLanguageResourceBundleHelper;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Static helpers that tie Struts forwards to WCL navigation, read session attributes under a lock,
 * look up localized strings, and remove WCL pages and their triggers from a session. Shared state
 * is held in static fields, so one bundle-helper cache and one class loader serve the whole class.
 */
public class WclStrutsUtils
{
    private static MultiLanguageResourceBundleHelper s_mlcHelper = null;

    private static final String APP_BUNDLE_NAME = "com.ibm.workplace.util.portal.wcl.resource.wcl";

    private static final String COPYRIGHT = BuildInfo.getCopyright();

    private static final String CLASSNAME = "WclStrutsUtils";

    private static final String DEFAULT_RESOURCE_STRING = "???";

    private static LogMgr _logger = Log.get(WclStrutsUtils.class);

    /** maps bundle names to helpers */
    private static Map s_mlcHelpers = null;

    private static ClassLoader s_classLoader = null;

    /**
     * Retrieves a forward, which describes a redirection target. named mapping forward from Mapping. The mapping is expected to be one of
     * multiple configured in Action. A null value is used instead when the method is called with invalid parameter values.
     * 
     * @param mapping Is an Object which the call gets forwarded to to retrieve the forward.
     * @param forwardName Is the name of the forward that is expected to be retrieved from the mapping.
     * @return The retreived forward if it was found and if the input values were valid. Otherwise a null is returned.
     * */
    public static ActionForward getForward(ActionMapping mapping, String forwardName)
    {
        ActionForward forward = null;

        if (mapping != null && forwardName != null)
        {
            forward = mapping.findForward(forwardName);
        }

        return forward;
    }

    /**
     * Retrieves a CommandPath obect for some forward, which describes a redirection target with a named mapping forward from Mapping. The mapping
     * is expected to be one of multiple configured in Action. A null value is used instead when the method is called with invalid parameter
     * values.
     * 
     * This wrapper method allows a common interface to be used for navigation for all Web Components. It hides the underlying implementation of
     * how navigation is achieved.
     * 
     * @param mapping Is an Object which the call gets forwarded to to retrieve the forward.
     * @param forwardName Is the name of the forward that is expected to be retrieved from the mapping.
     * @return The retrieved CommandPath if the internal forward operations succeeded and if the input values were valid. Otherwise a null is
     *         returned.
     *  
     */
    public static CommandPath getCommandPath(ActionMapping mapping, String forwardName)
    {
        CommandPath path = null;

        ActionForward forward = getForward(mapping, forwardName);

        if (forward != null)
        {
            // the path type depends on whether the forward redirects
            int i = forward.getRedirect() ? 1 : 2;
            path = new CommandPath(i, forward.getPath());
        }

        return path;
    }

    /**
     * Retrieves a CommandPath obect for some forward, which describes a redirection target with a named mapping forward from Mapping. The mapping
     * is expected to be one of multiple configured in Action. A null value is used instead when the method is called with invalid parameter
     * values.
     * 
     * This wrapper method allows a common interface to be used for navigation for all Web Components. It hides the underlying implementation of
     * how navigation is achieved.
     * 
     * @param context Is the TriggerContext from which the mapping used to retrieve the forward is taken.
     * @param forwardName Is the name of the forward that is expected to be retrieved from the mapping.
     * @return The retrieved CommandPath if the internal forward operations succeeded and if the input values were valid. Otherwise a null is
     *         returned.
     *  
     */
    public static CommandPath getCommandPath(TriggerContext context, String forwardName)
    {
        CommandPath path = null;

        if (context != null)
        {
            // mapping: org.apache.struts.action.mapping.instance
            // is added to context provided to Actions and
            // indicates the mapping being performed on
            // a Request object
            ActionMapping mapping = (ActionMapping)context.getAttribute("org.apache.struts.action.mapping.instance");

            if (mapping != null)
            {
                path = getCommandPath(mapping, forwardName);
            }
        }

        return path;
    }

    /**
     * Both sync methods lock the session object itself, so stores and reads made through them do
     * not interleave. A null session or attribute name makes this a no-op.
     */
    public static void setAttributeSync(HttpSession sess, String attrName, Object value)
    {
        if (sess != null && attrName != null)
        {
            synchronized (sess)
            {
                // serialize stores to the shared Session
                sess.setAttribute(attrName, value);
            }
        }
    }

    /**
     * Returns null for a null session or name, as well as for an absent attribute.
     */
    public static Object getAttributeSync(HttpSession sess, String attrName)
    {
        Object retValue = null;

        if (sess != null && attrName != null)
        {
            synchronized (sess)
            {
                // serialize access to the shared Session
                retValue = sess.getAttribute(attrName);
            }
        }

        return retValue;
    }

    /**
     * A helper is created for the bundle name on first use and reused afterwards. The helper then
     * picks the bundle for the context's locale list.
     */
    public static ResourceBundleHelper getBundle(RenderingContext rc, String bundleName)
    {
        return getMLRBHelper(bundleName).get(rc.getLocales());
    }

    /**
     * Returns the string value from the application resource bundle for a given key. The application bundle name is
     * com.ibm.workplace.util.portal.wcl.resource.wcl.
     * 
     * @param rc Is the RenderingContext to be used to obtain the locale-specific ResourceBundle that the resource string will be retrieved from.
     * @param key Is the key that the textual string is looked up using.
     * @return A String containing the localized value corresponding to the key. "???key???" is returned in the event of a failure.
     * */
    public static String getString(RenderingContext rc, String key)
    {
        return getString(rc, APP_BUNDLE_NAME, key);
    }

    /**
     * Returns the string value from the specific resource bundle for a given key. If the bundle name is null, the value "???key???" is
     * returned.
     * 
     * @param rc Is the RenderingContext to be used to obtain the locale-specific ResourceBundle that the resource string will be retrieved from.
     * @param bundleName Is the name of the resource to use to look up the key.
     * @param key Is the key that the textual string is looked up using.
     * @return A String containing the localized value corresponding to the key. "???key???" is returned in the event of a failure.
     * */
    public static String getString(RenderingContext rc, String bundleName, String key)
    {
        return getString(rc, bundleName, key, null);
    }

    /**
     * Returns the string value from the specific resource bundle for a given key. If localization on the key fails, then the defaultValue is
     * returned if non-empty, otherwise "???key???".
     * 
     * @param rc Is the RenderingContext to be used to obtain the locale-specific ResourceBundle that the resource string will be retrieved from.
     * @param bundleName Is the name of the resource to use to look up the key.
     * @param key Is the key that the textual string is looked up using.
     * @param defaultValue Is a default value that is displayed if the localization process fails.
     * @return A String containing the localized value corresponding to the key. defaultValue or "???key???" is returned in the event of a failure.
     * */
    public static String getString(RenderingContext rc, String bundleName, String key, String defaultValue)
    {
        String retValue;

        if (defaultValue != null && defaultValue.length() > 0)
        {
            retValue = defaultValue;
        }
        else
        {
            retValue = DEFAULT_RESOURCE_STRING + key + DEFAULT_RESOURCE_STRING;
        }

        ResourceBundleHelper rb = getBundle(rc, bundleName);
        if (bundleName != null)
        {
            try
            {
                retValue = rb.getString(key);
            }
            catch (MissingResourceException mre)
            {
                String[] msgObj = {key, bundleName};
                _logger.error("warn_missing_resource_key", "Configure", msgObj);
            }
        }
        else
        {
            String[] msgObj = {bundleName};
            _logger.error("warn_missing_resource_bundle", "Configure", msgObj);
        }

        return retValue;
    }

    /**
     * Calling getSession() on the request creates a session if none exists. Only the request and
     * servlet context are supplied; the other four context arguments are null.
     */
    public static TriggerContext getAContext(HttpServletRequest request)
    {
        HttpSession sess = request.getSession();
        ServletContext sc = sess.getServletContext();

        return new TriggerContext(request,
                sc,
                null,
                null,
                null,
                null);
    }

    /**
     * The facade is read from the session attribute "LwpFacade"; without it the result is null.
     * Any exception in the lookup, including a failed cast to WJspPage, is swallowed, and the
     * result is then also null.
     */
    public static Object getWCLObject(HttpServletRequest request, String aPageName, String attribute)
    {
        Object ret = null;

        HttpSession sess = request.getSession();

        WclStrutsPortletFacade lwp = (WclStrutsPortletFacade)sess.getAttribute("LwpFacade");
        if (lwp != null)
            try
            {
                TriggerContext aContext = getAContext(request);

                WJspPage aPage = (WJspPage)lwp.getPageManager(aContext).getPage(aContext, aPageName);
                if (aPage != null)
                {
                    ret = aPage.getAttribute(attribute);
                }
            }
            catch (Exception e)
            {
            }

        return ret;
    }

    /**
     * Removes the reference to a WCL Page from the user's Session. The helper utility method forces the page to be removed from the Current
     * Session if it is stored there as a serialized page or as a WJspPage.
     * 
     * @param sess Is the HttpSession containing the reference to the page we wish to delete.
     * @param pageName Is the name of the page on which the delete is being performed. Must be the value of the Page Name as specified in the
     *            WclPage tag.
     *  
     */
    public static void deletePage(HttpSession sess, String pageName)
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("Enter deletePage, pageName = " + pageName);
        }

        if (sess != null && pageName != null)
        {
            // lookup page object in session
            Object page = sess.getAttribute(pageName);

            // if it is an array of bytes such as the object would be, or a JspPage
            // then remove it
            if (page instanceof byte[] || page instanceof WJspPage)
            {
                sess.removeAttribute(pageName);
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.traceDebug("Found and removed page");
                }
            }
        }
    }

    /**
     * Removes the triggers of a WCL Page and deregisters it from the page manager of the request's Session.
     */
    public static void deletePage(HttpServletRequest req, String pageName)
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("Enter deletePage, pageName = " + pageName);
        }

        if (req != null && pageName != null)
        {
            TriggerContext context = getTriggerContext(req);
            IPageManager pageManager = getPageManager(req.getSession(), context);
            TriggerManager triggerManager = getTriggerManager(req.getSession(), context);

            if (pageManager != null && triggerManager != null)
            {
                triggerManager.removeAllPageTriggers(pageName);
                pageManager.deregisterPage(context, pageName, true);
            }
        }
    }

    /**
     * Removes the reference to an array of WCL Pages from the user's Session. The helper utility method forces the list of pages given by the
     * caller to be removed from the Current Session.
     * 
     * @param sess Is the HttpSession containing the reference to the list of pages on which we wish to perform a delete.
     * @param pageNames Is the list of page names on which the delete is being performed. Must be the value of the Page Name as specified in each
     *            WclPage tag.
     *  
     */
    public static void deleteListedPages(HttpSession sess, String[] pageNames)
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("Enter deleteListedPages, calls deletePage...");
        }

        if (pageNames != null)
        {
            for (int i = 0; i < pageNames.length; ++i)
            {
                deletePage(sess, pageNames[i]);
            }
        }

        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("Exit deleteListedPages");
        }
    }

    /**
     * Each name goes through the request-based deletePage, so triggers are removed and the page is
     * deregistered, not just the session attribute.
     */
    public static void deleteListedPages(HttpServletRequest req, String[] pageNames)
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("Enter deleteListedPages, calls deletePage...");
        }

        if (pageNames != null)
        {
            for (int i = 0; i < pageNames.length; ++i)
            {
                deletePage(req, pageNames[i]);
            }
        }

        if (_logger.isTraceDebugEnabled())
        {
            _logger.traceDebug("Exit deleteListedPages");
        }
    }

    // utility function
    private static TriggerContext getTriggerContext(HttpServletRequest request)
    {
        HttpSession sess = request.getSession();
        ServletContext sc = sess.getServletContext();

        return new TriggerContext(request,
                sc,
                null,
                null,
                null,
                null);
    }

    // utility function
    private static IPageManager getPageManager(HttpSession sess, TriggerContext tc)
    {
        IPageManager pageManager = null;

        WclStrutsPortletFacade lwp = (WclStrutsPortletFacade)sess.getAttribute("LwpFacade");
        if (lwp != null)
        {
            pageManager = lwp.getPageManager(tc);
        }

        return pageManager;
    }

    // utility function
    private static TriggerManager getTriggerManager(HttpSession sess, TriggerContext tc)
    {
        TriggerManager triggerManager = null;

        WclStrutsPortletFacade lwp = (WclStrutsPortletFacade)sess.getAttribute("LwpFacade");
        if (lwp != null)
        {
            triggerManager = lwp.getTriggerManager(tc);
        }

        return triggerManager;
    }

    // utility function
    private static Iterator getPageNames(HttpSession sess, TriggerContext tc)
    {
        Iterator pageIterator = null;

        IPageManager pageManager = getPageManager(sess, tc);
        if (pageManager != null)
        {
            pageIterator = pageManager.getPageNames();
        }

        // make a copy of the names so the returned iterator stays valid
        // while pages are being deregistered
        ArrayList alice = new ArrayList();
        while (pageIterator.hasNext())
            alice.add(pageIterator.next());

        return alice.iterator();
    }

    /**
     * Removes the reference to all the WCL Pages from the user's Session.
     * 
     * @param req Is the HttpServletRequest which WCL can use to resolve the HttpSession of the user's current Session and to access the current TriggerContext.
     * @return int - The number of pages that were actually removed from the WCL Session.
     * 
     */
    public static int deleteAllPages(HttpServletRequest req)
    {
        int pagesRemoved = 0;

        if (req != null)
        {
            HttpSession sess = req.getSession();
            if (sess != null)
            {
                TriggerContext context = getTriggerContext(req);
                IPageManager pageManager = getPageManager(sess, context);
                TriggerManager triggerManager = getTriggerManager(sess, context);

                if (pageManager != null && triggerManager != null)
                {
                    Iterator pageIterator = getPageNames(sess, context);
                    if (pageIterator != null)
                    {
                        while (pageIterator.hasNext())
                        {
                            String name = (String)pageIterator.next();
                            triggerManager.removeAllPageTriggers(name);
                            pageManager.deregisterPage(context, name, true);
                            ++pagesRemoved;
                        }
                    }
                }
            }

            if (_logger.isTraceDebugEnabled())
            {
                _logger.traceDebug("deleteAllPages removed " + pagesRemoved + " pages from Session.");
            }
        }

        return pagesRemoved;
    }

    /**
     * Removes all references to WCL Pages from the user's Session with the exception of those pages whose names are passed in.
     * 
     * @param req Is the HttpServletRequest which WCL can use to resolve the HttpSession of the user's current Session and to access the current TriggerContext.
     * @param exceptNames Is the array of String naames that specifies the names of pages that are to be left in the page registry.
     *  
     */
    public static int deleteAllExcept(HttpServletRequest req, String exceptNames[])
    {
        int pagesRemoved = 0;

        if (exceptNames == null || exceptNames.length == 0)
        {
            pagesRemoved = deleteAllPages(req);
        }
        else
        {
            if (req != null)
            {
                HttpSession sess = req.getSession();
                if (sess != null)
                {
                    TriggerContext context = getTriggerContext(req);
                    IPageManager pageManager = getPageManager(sess, context);
                    TriggerManager triggerManager = getTriggerManager(sess, context);

                    if (pageManager != null && triggerManager != null)
                    {
                        Iterator pageIterator = getPageNames(sess, context);
                        if (pageIterator != null)
                        {
                            int lengthExcept = exceptNames.length;

                            while (pageIterator.hasNext())
                            {
                                String name = (String)pageIterator.next();
                                boolean keepPage = false;
                                for (int ii = 0; ii < lengthExcept; ++ii)
                                {
                                    if (name.equals(exceptNames[ii]))
                                    {
                                        keepPage = true;
                                        break;
                                    }
                                }

                                if (keepPage == false)
                                {
                                    triggerManager.removeAllPageTriggers(name);
                                    pageManager.deregisterPage(context, name, true);
                                    ++pagesRemoved;
                                }
                            }
                        }
                    }
                }

                if (_logger.isTraceDebugEnabled())
                {
                    _logger.traceDebug("deleteAllExcept removed " + pagesRemoved + " pages from Session and left " + exceptNames.length);
                }
            }
        }

        return pagesRemoved;
    }

    /**
     * The first call creates the map. If the class loader lookup throws ClassNotFoundException,
     * the helper is built without an explicit loader, and that helper is cached just the same.
     */
    private static MultiLanguageResourceBundleHelper getMLRBHelper(String bundleName)
    {
        if (s_mlcHelpers == null)
        {
            s_mlcHelpers = new HashMap();
        }

        // map bundle names
        MultiLanguageResourceBundleHelper helper = (MultiLanguageResourceBundleHelper)s_mlcHelpers.get(bundleName);
        if (helper == null)
        {
            try
            {
                helper = new MultiLanguageResourceBundleHelper(bundleName, getClassLoader());
            }
            catch (ClassNotFoundException e)
            {
                // fall back to a helper without an explicit class loader
                helper = new MultiLanguageResourceBundleHelper(bundleName);
            }

            s_mlcHelpers.put(bundleName, helper);
        }

        return helper;
    }

    /**
     * The loader is cached only after a lookup succeeds; until then every call repeats
     * Class.forName and can throw again.
     */
    private static ClassLoader getClassLoader() throws ClassNotFoundException
    {
        if (s_classLoader == null)
        {
            s_classLoader = Class.forName(CLASSNAME).getClassLoader();
        }
        return s_classLoader;
    }
}
