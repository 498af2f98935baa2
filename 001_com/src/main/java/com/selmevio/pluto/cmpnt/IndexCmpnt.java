/*
 * Provides the shared rendering and paging logic for index components that list results through a
 * formatter. resolve first picks the formatter for this render. That is an override named by
 * request parameters or presentation attributes, otherwise the embedded formatter or the external
 * one loaded by reference. It pushes that formatter on the render context, lets the subclass
 * resolve its entries, and pops it again. While it is pushed, the paging methods read its paging
 * options and work out this component's page size, page number, page count and read-ahead from
 * request parameters, the HTTP session and presentation attributes. Parameter and session keys are
 * built from the component's reference ID and namespaced for the portlet when one is involved. The
 * computed size and page are written back onto the request under the keys the getters read first,
 * and subclasses hand their result tree to setResults before getResults can return it.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.codec.CodecConstants;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderCtx;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.utils.ConnectRequest;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Self-typed generic base: each subclass passes itself as C, and the type is forwarded to Cmpnt.
 * Subclasses supply resolveIndexCmpnt, which runs while the formatter chosen for the request is on
 * the context's formatter stack.
 */
public abstract class IndexCmpnt<C extends IndexCmpnt<C>> extends Cmpnt<C> implements IndexComponent 
{
    private final static Logger s_log = WCMLogger.getLogger(IndexCmpnt.class);
    
    // for logging
    private final String LOG_CLASS = this.getClass().getName();

	/**
	 * Result tree for the current resolution; it is null until setResults is called, and
	 * getResults throws while it is still null.
	 */
	private SelmevioTree m_tree;

    /**
     * Holds the constant for the very last page, this value is used if the
     * request parameter tells us to jump to the last page
     */
    private static final int LAST_PAGE_NUMBER    = 999999;

    /**
     * Holds the string value of the request parameter which is used to
     * jump to a very last page
     */
    private static final String LAST_PAGE_REQUEST_VALUE    = "lastpage";

    /**
     * Sentinel for "no page number found yet". setCurrentPage starts from it and consults the
     * session and the fallback parameters only while the value still equals -1.
     */
    private static final int NO_REQUEST_PAGE = -1;

    /**
     * Sentinel for "no page size found yet". A request value of "-1" parses to this same number,
     * so it is treated like a missing value and the session is consulted next.
     */
    private static final int NO_CURRENT_PAGE_SIZE = -1;
    
    /**
     * These prefixes are joined with the component's reference ID, or its encoded name, and then
     * namespaced by getParameterName. CurrentPage and CurrentPageSize name the session attributes
     * and request entries; Page and PageSize are incoming request parameters. PreviousPage and
     * PreviousPageSize are request fallbacks, read only when neither the request nor the session
     * supplied a value.
     */
    public static final String WCM_CURRENTPAGE_KEY            = "WCM_CurrentPage.";
    public static final String WCM_CURRENTPAGESIZE_KEY        = "WCM_CurrentPageSize.";
    public static final String WCM_PAGE_PREFIX                = "WCM_Page.";
    public static final String WCM_PAGE_SIZE_PREFIX           = "WCM_PageSize.";    
    public static final String WCM_PREVIOUSPAGE_PREFIX        = "WCM_PreviousPage.";
    public static final String WCM_PREVIOUSPAGESIZE_PREFIX    = "WCM_PreviousPageSize.";

    public static final String CONTENTCACHE                    = "CONTENTCACHE";
    public static final String CONNECTORCACHE                = "CONNECTORCACHE";
    public static final String CACHE                        = "CACHE";
    
    /**
     * The presence of this parameter, whatever its value, makes the session lookups in
     * setCurrentPage and setCurrentPageSize remove the stored page or size instead of reading it.
     */
    public static final String RESET_PAGING_PARAM    = "WCM_Page.ResetAll";

    /**
     * Request parameter names for a formatter override given by path (FORMATTER) or by ID
     * (FORMATTERID); calculateCurrentFormatter reads them and then removes them from the context.
     */
    public static final String FORMATTER    = "FORMATTER";
    public static final String FORMATTERID    = "FORMATTERID";

    public IndexCmpnt ()
    {
        super();
    }
    
    protected IndexCmpnt (PersistencyConstructorArgument arg)
    {
        super(arg);
    }
    
    

    

	/**
	 * Final so that the formatter push and pop always bracket the subclass work. The pop sits in
	 * finally, so the context's formatter stack stays balanced even when resolveIndexCmpnt throws.
	 * The pushed value can be null when the override or external formatter cannot be loaded.
	 */
	@Override
	final public Cmpnt[] resolve(RenderContext context)
	throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
	{
		context.pushFormatterCmpnt(calculateCurrentFormatter(context));
		try {	
			return resolveIndexCmpnt(context);
		}
		finally {
			context.popFormatterCmpnt();
		}
	}
	
	/**
	 * Called with the chosen formatter already pushed, so getCurrentFormatterCmpnt and every
	 * paging getter see that formatter during this call.
	 */
	protected abstract Cmpnt[] resolveIndexCmpnt(RenderContext c)
	throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException;

	/**
     * 
     * @return boolean
     */
    public boolean isFormatterEmbedded() {
    	return m_isFormatterEmbedded;
    }
    
    public void setFormatterEmbedded(boolean formatterEmbedded) {
    	this.m_isFormatterEmbedded = formatterEmbedded;
    }
    
    /**
     * 
     * @return FormatterCmpnt
     */
    public FormatterCmpnt getEmbeddedFormatter() {
    	// Created lazily so callers never get null. getInlineControllables, checkNull and
    	// forceLoad therefore create and keep an empty formatter when none was set.
    	if (m_formatter == null) {
    		m_formatter = new FormatterCmpnt();
    	}
    	return m_formatter;
    }
    
    public void setEmbeddedFormatter(FormatterCmpnt formatter) {
    	this.m_formatter = formatter;
    }
    
    public IdentityReference getExternalFormatterId() {
    	return m_externalFormatterId;
    }
    
    public void setExternalFormatterId(IdentityReference externalFormatterId) {
    	this.m_externalFormatterId = externalFormatterId;
    }

	/**
	 * Get inline controllables
	 */
	@Override
	public List<Controllable> getInlineControllables() {
		// Always taken from the embedded formatter, even when an external formatter is selected;
		// one is created if none exists.
		return getEmbeddedFormatter().getInlineControllables();
	}
	
	/**
	 * Chooses the formatter in three steps. First come the FORMATTERID/FORMATTER request
	 * parameters, then the PRESENTATIONID/PRESENTATION presentation attributes, then the
	 * component's own embedded or external setting. An override wins over the embedded flag, and
	 * null is returned when a formatter that must be fetched cannot be loaded.
	 */
	protected FormatterCmpnt calculateCurrentFormatter(RenderCtx ctx) {
		FormatterCmpnt formatterCmpnt = null;
		// The cast means callers must pass a RenderContext; any other RenderCtx raises
		// ClassCastException.
		RenderContext context = (RenderContext)ctx;
		//  First check to see if this component was passed the override with a formatterID or a path.
		
		IdentityReference overrideFormatterId = null;
		overrideFormatterId = getOverrideFormatterId(context, context.getParameter(FORMATTERID,null), context.getParameter(FORMATTER,null));
		// The override parameters are removed right after being read, so later reads of FORMATTER
		// and FORMATTERID through this context do not find them. The presentation attributes
		// checked next are left in place.
		context.removeParameter(FORMATTER);
		context.removeParameter(FORMATTERID);
		if (overrideFormatterId == null) {
			overrideFormatterId = getOverrideFormatterId(context, context.getParameter(CodecConstants.PresentationAttribute.PRESENTATIONID.toString(),null), context.getParameter(CodecConstants.PresentationAttribute.PRESENTATION.toString(),null));
		}
		boolean isOverriden = overrideFormatterId != null;
		//  If there is no formatter override, then either use the embedded formatter or the external formatter 
		//  (as determined by the formatterEmbedded property of the IndexComponent).
		if (!isOverriden && m_isFormatterEmbedded) {
			formatterCmpnt = getEmbeddedFormatter();
		}
		else {
			//  use external formatter
			if (!isOverriden) overrideFormatterId = getExternalFormatterId();
			RenderService renderService = WCMServiceManager.getService(RenderService.class);
			// The reference is resolved through the render service first, and the content service
			// then loads the resolved reference with AccessContext.SYSTEM_ACCESS; the result is
			// cast to FormatterCmpnt.
			IdentityReference previewableFormatterId = renderService.resolveReference(overrideFormatterId);
			try {
				ContentService contentService = WCMServiceManager.getService(ContentService.class);
				formatterCmpnt = (FormatterCmpnt)contentService.get(
						AccessContext.SYSTEM_ACCESS,
						previewableFormatterId
					);
			} 
			catch (SelmevioException ex) {
				//  This means that the exernal formatter could not be found and so formatterCmpnt remains null.
				if (s_log.isLoggable(Level.FINE))
					s_log.log(Level.FINE,"",ex);
			}
		}
		return formatterCmpnt;
	}


	/**
	 * @param formatterId
	 * @param formatterPath
	 * @return IdentityReference to override formatter
	 */
	private IdentityReference getOverrideFormatterId(
			RenderContext context,
			String formatterId,
			String formatterPath
		){
		// Returns null when neither an ID nor a path is given; otherwise both are handed to
		// CmpntUtils.getSourceIDR together with the fixed type value 4.
		IdentityReference overrideFormatterId = null;
		int type = 4;

		if(formatterId != null || formatterPath != null) {
			// A path starting with "./" is made library-relative. replaceFirst treats "." as a
			// regular expression matching any character, and because the first character is the
			// dot, only that dot is replaced. Example: library "Lib" and path "./Formatters/List"
			// give "Lib/Formatters/List".
			if (formatterPath != null && formatterPath.startsWith("./")) {
				String dbName = context.getLibrary().getName();
				formatterPath = formatterPath.replaceFirst(".", context.getLibrary().getName());
			}
			overrideFormatterId = CmpntUtils.getSourceIDR(formatterId,formatterPath,type);
		}
		return overrideFormatterId;
	}

	/**
	 * Scales the formatter's default page count so the same number of items stays reachable when
	 * the current page size differs from the default. Example: 10 default pages of 5 items with a
	 * current size of 20 gives ceil(10*5/20) = ceil(2.5) = 3 pages. A default page count or
	 * current size of 0 or less returns the default page count unchanged.
	 */
	public int getCurrentMaxPages(RenderCtx ctx) {

		int currentPageSize = getCurrentPageSize(ctx);
		int maxPages = getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultMaxPages();
		int elementsperPage = getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultElementsPerPage();
		if(s_log.isLoggable(Level.FINER))
			s_log.finer("getCurrentMaxPages() currentPageSize="+currentPageSize+", m_maxPages="+maxPages+
					", m_elementPerPage="+elementsperPage);
		
		int currentMaxPages = maxPages;
		
		if(maxPages > 0 && currentPageSize > 0) {
			// Computed in double so the product does not overflow int and the fraction survives
			// until ceil rounds up.
			currentMaxPages = (int)Math.ceil(((double)maxPages)*((double)elementsperPage)/((double)currentPageSize));
		}
			
		return currentMaxPages;
	}
	
	/**
	 * Reads the formatter that resolve pushed. The paging methods all go through here, so they
	 * need to run while a formatter is on the context.
	 */
	protected FormatterCmpnt getCurrentFormatterCmpnt(RenderCtx ctx) {
		RenderContext context = (RenderContext)ctx;
		return context.getFormatterCmpnt();
	}	
	
	/**
	 * Same scaling as getCurrentMaxPages, applied to the read-ahead page count. Example: a default
	 * read-ahead of 2 pages of 5 items with a current size of 3 gives ceil(2*5/3) = ceil(3.33) = 4
	 * pages.
	 */
	public int getCurrentReadAhead(RenderCtx ctx) {
		
		int currentPageSize = getCurrentPageSize(ctx);
		int readAhead = getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultReadAhead();
		int elementsperPage = getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultElementsPerPage();
		
		int currentReadAhead = readAhead;
		if(readAhead > 0 && currentPageSize > 0) {
			currentReadAhead = (int)Math.ceil(((double)readAhead) * ((double)elementsperPage)/((double)currentPageSize));
		}
			
		return currentReadAhead;

	}
	
	/**
	 * Namespaces a parameter or session key for the portlet rendering this component, using the
	 * first case that applies. A standard portlet takes the namespace from the
	 * javax.portlet.response request attribute. Otherwise an available portlet response encodes
	 * the name, or else a WCM_CURRENT_PORTLET request parameter is used as a prefix. With none of
	 * these the name is returned unchanged; example: namespace "ns_" and "WCM_Page.ID" give
	 * "ns_WCM_Page.ID".
	 */
	protected String getParameterName(RenderContext context, String name) {

		boolean isLoggable = s_log.isLoggable(Level.FINER);
		HttpServletRequest servletRequest = context.getServletContext().getHttpServletRequest();
        String parameterName;

        parameterName = name;
	    
        if(isLoggable)
        {
            s_log.logp(Level.FINER, this.getClass().getName(), "getParameterName", "Received parameter: {0}", new Object[] {parameterName});
        }
	    
		boolean isStandardPortlet = false;

		// Without a servlet request the standard-portlet check is skipped and the other two cases
		// are tried.
		if (servletRequest!=null) { 
			isStandardPortlet = PortletContextUtils.isStandardPortlet(servletRequest);
		}
		if (isStandardPortlet) {
			// we are in a standard portlet
			PortletResponse portletResponse = (PortletResponse)servletRequest.getAttribute("javax.portlet.response");
			// A standard portlet without a response attribute keeps the plain name; the other two
			// cases are not tried in that branch.
			if(portletResponse != null) {
				parameterName = portletResponse.getNamespace() + name; 
			}
		}else if(context.hasPortletResponse()) {
		    parameterName = context.getPortletResponse().encodeNamespace(name);
		}else {
			// no portlet response: use the remote namespace passed in the request, if any
			String remoteNamespace = context.getParameter("WCM_CURRENT_PORTLET",null);
			if (remoteNamespace != null) {
				if(s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST,"getParameterName("+name+"): using remoteNamespace["+remoteNamespace+"] to encode parameter");
				parameterName = remoteNamespace+name;
			}
		}
	    if(isLoggable)
	    {
	        s_log.logp(Level.FINER, this.getClass().getName(), "getParameterName", "Created new parameter: {0}", new Object[] {parameterName});
	    }
        return parameterName;
	}

	/**
	 * Determine the current page size

	 * 1) check for and use parameter in the request of the form: "WCM_PageSize.referenceID"
	 * 2) check for and use parameter in the request of the form: "WCM_PageSize.encodedComponentName"
	 * 3) check for attribute in session of the form: "WCM_CurrentPageSize.referenceID"
	 * 4) check for parameter in request of the form: "WCM_PreviousPageSize.referenceID"
	 * 5) check for presentation attribute in request (overrides the above)
	 * 6) check if request contains a paging reset attribute: "WCM_Page.ResetAll"
	 *    if so, remove attribute in session
	 * 7) use the formatter's default page size if not found or negative
	 * 8) best-effort to use, if unparsable
	 * 9) remove page size attribute from session if the current page size is the default value
	 * 10) otherwise set current page size attribute to session
	 * @param context
	 * @return int
	 */
	private int setCurrentPageSize(RenderContext context)
	{
	    boolean isLoggable = s_log.isLoggable(Level.FINER);
	    if (isLoggable)
	    {
	        s_log.entering(LOG_CLASS, "setCurrentPageSize", new Object[]{context});
	    }
	    
		// Starts at the sentinel. Each later source is consulted only while the value is still -1,
		// except the presentation attribute, which overrides whatever was found.
		int currentPageSize = NO_CURRENT_PAGE_SIZE;

        String referenceID = extractReference().getID();
        String pageSizeParameterKey = getParameterName(context, WCM_PAGE_SIZE_PREFIX + referenceID);
		String elementsPerPageParameter = context.getParameter(pageSizeParameterKey,null);
        
        if (isLoggable)
        {
            s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size request parameter: {0}={1}", new Object[]{pageSizeParameterKey, elementsPerPageParameter});
        }
	    
	    // The name-based key is tried only when the reference-based parameter is null or empty. An
	    // unparsable reference-based value is logged and does not fall through to the name-based
	    // key.
	    if (elementsPerPageParameter== null || elementsPerPageParameter.length() == 0)
	    {
	        pageSizeParameterKey = getParameterName(context, WCM_PAGE_SIZE_PREFIX + CGIUtils.encodeUrl(getName()));
	        elementsPerPageParameter = context.getParameter(pageSizeParameterKey, null);
	        
	        if (isLoggable)
	        {
	            s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size request parameter: {0}={1}", new Object[]{pageSizeParameterKey, elementsPerPageParameter});
	        }
	        
	        if (elementsPerPageParameter!=null &&
	                elementsPerPageParameter.length() > 0)
	        {
	            try
	            {
	                currentPageSize = Integer.parseInt(elementsPerPageParameter);
	            }
	            catch (NumberFormatException e)
	            {
	                // best-effort to use
	                s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPageSize",
	                        ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_SIZE_REQUESTED", new Object[]{e}), e);
	            }
	        }
	        
	    }
	    else
	    {
	        try
	        {
	            currentPageSize = Integer.parseInt(elementsPerPageParameter);
	        }
	        catch (NumberFormatException e)
	        {
	            // best-effort to use
	            s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPageSize",
	                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_SIZE_REQUESTED", new Object[]{e}), e);
	        }
	    }
	    
	    // prepare for session key
        String pageSizeKey = getParameterName(context, WCM_CURRENTPAGESIZE_KEY + referenceID);
        
        HttpSession session = context.getSession();
        if (currentPageSize == NO_CURRENT_PAGE_SIZE)
        {
            // not found in the request yet
            Integer pageSizeInSession = null;
            if (session!=null)
            {
                if (isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size parameter not found in request yet, checking session...");
                }
                
                // A reset removes the stored size and leaves pageSizeInSession null, so the
                // previous-page-size parameter is tried next.
                if (context.getParameter(RESET_PAGING_PARAM, null) != null)
                {
                    if (isLoggable)
                    {
                        s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Removing page size attribute from session because a paging reset is requested: {0}", pageSizeKey);
                    }
                    
                    session.removeAttribute(pageSizeKey);
                }
                else
                {
                    // The session attribute is read as an Integer, matching the Integer.valueOf
                    // value this method stores below.
                    pageSizeInSession = (Integer) session.getAttribute(pageSizeKey);
                    
                    if (isLoggable)
                    {
                        s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size session attribute: {0}={1}", new Object[]{pageSizeKey, pageSizeInSession});
                    }
                }
            }
            else if (isLoggable)
            {
                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size parameter not found in request yet, no session available");
            }
            
            if (pageSizeInSession!=null)
            {
                // found in session
                currentPageSize = pageSizeInSession;
            }
            else
            {
                // neither in request nor in session so far
                
                pageSizeParameterKey = getParameterName(context, WCM_PREVIOUSPAGESIZE_PREFIX+referenceID);
                elementsPerPageParameter = context.getParameter(pageSizeParameterKey,null);
                
                if (isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size request parameter: {0}={1}", new Object[]{pageSizeParameterKey, elementsPerPageParameter});
                }
                
                if (elementsPerPageParameter!=null)
                {
                    try
                    {
                        currentPageSize = Integer.parseInt(elementsPerPageParameter);
                    }
                    catch (NumberFormatException e)
                    {
                        s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPageSize",
                                ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_SIZE_REQUESTED", new Object[]{e}), e);
                    }
                }
            }
        }
        
        // check whether the control contains a page size parameter to override anything before
        elementsPerPageParameter = context.getParameter(CodecConstants.PresentationAttribute.RESULTS_PER_PAGE.toString(),null);
        
        if (elementsPerPageParameter!=null &&
                elementsPerPageParameter.length() > 0)
        {
            try
            {
                currentPageSize = Integer.parseInt(elementsPerPageParameter);
            }
            catch (NumberFormatException e)
            {
                // best-effort to use
                s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPageSize",
                        ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_SIZE_REQUESTED", new Object[]{e}), e);
            }
        }

        PagingOptions pagingOptions = getCurrentFormatterCmpnt(context).getPagingOptions();
        
        // Negative covers both "nothing found" (-1) and negative values from any source. Zero is
        // kept, and setCurrentPage treats a zero size as a single page.
        if (currentPageSize < 0)
        {
            if (isLoggable)
            {
                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Page size neither set on request nor in session or it is set to a negative value, hence, using default value: {0}", pagingOptions.getDefaultElementsPerPage());
            }
            currentPageSize = pagingOptions.getDefaultElementsPerPage();
        }
        
        if (session != null)
        {
            // store in session
            if (currentPageSize == pagingOptions.getDefaultElementsPerPage())
            {
                if (isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Removing page size attribute from session because the current page size is set to the default value: {0}", pageSizeKey);
                }
                session.removeAttribute(pageSizeKey);
            }
            else
            {
                if (isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPageSize", "Setting page size attribute to session: {0}={1}", new Object[]{pageSizeKey, currentPageSize});
                }
                session.setAttribute(pageSizeKey,Integer.valueOf(currentPageSize));
            }
        }
	    
	    if (isLoggable)
	    {
	        s_log.exiting(LOG_CLASS, "setCurrentPageSize", Integer.valueOf(currentPageSize));
	    }
	    
		return currentPageSize;
	}

	/**
	 * Returns the page size for this request. A value already present on the ConnectRequest under
	 * the namespaced WCM_CurrentPageSize key is parsed and returned. Otherwise setCurrentPageSize
	 * computes the size, which also updates the session, and the result is put on the request.
	 */
	public int getCurrentPageSize (RenderCtx ctx)
	{
		RenderContext context = (RenderContext)ctx;
		// The formatter default is the starting value and stays in place if the value stored on
		// the request cannot be parsed.
		int currentPageSize = getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultElementsPerPage();
		if(s_log.isLoggable(Level.FINER))
			s_log.finer("getCurrentPageSize() currentPageSize(m_elementsPerPage)="+currentPageSize);

		if(ctx!=null)
		{
			String referenceID = this.extractReference().getID();
			String pageSizeParameterKey = this.getParameterName(context, WCM_CURRENTPAGESIZE_KEY + referenceID);
			ConnectRequest debugLoglistQueryItemContext =  context.getRequest();
			String currentPageSizeValue = debugLoglistQueryItemContext.getString(pageSizeParameterKey);
			if(s_log.isLoggable(Level.FINER))
				s_log.finer("getCurrentPageSize() currentPageSizeValue="+currentPageSizeValue);
			if(currentPageSizeValue!= null && currentPageSizeValue.length()>0) {
				try{
					currentPageSize = Integer.parseInt(currentPageSizeValue);
				}catch(NumberFormatException e) {
					s_log.log(Level.FINE,"currentPageSize not set in request correctly",e);
				}
			}
			else {		
				currentPageSize = setCurrentPageSize(context);
				if(s_log.isLoggable(Level.FINER))
					s_log.finer("getCurrentPageSize() currentPageSize after setCurrentPageSize() ="+currentPageSize);
	
				// setCurrentPageSize already replaces negatives with the default; this is a guard
				// against the sentinel reaching the caller.
				if(currentPageSize == NO_CURRENT_PAGE_SIZE) {
					if(s_log.isLoggable(Level.FINER))
						s_log.finer("getCurrentPageSize() using default page size ="+getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultElementsPerPage());
					currentPageSize = getCurrentFormatterCmpnt(ctx).getPagingOptions().getDefaultElementsPerPage();
	
				}
				// Written under the same key read above, so a later call in this request takes the
				// parse branch instead of running setCurrentPageSize again.
				debugLoglistQueryItemContext.putString(pageSizeParameterKey,currentPageSize);
			}
		}
		if(s_log.isLoggable(Level.FINER))
			s_log.finer("getCurrentPageSize() Returning currentPageSize ="+currentPageSize);
		return currentPageSize;
	}

	/**
	 * Determine the current page number
	 * 
	 * Pre: Formatter with pagingOptions must be set up as formatter prior to calling this method.
	 * 
	 * pageSize 0: use page 1
	 * 1) check for and use parameter in the request of the form: "WCM_Page.referenceID"
	 * 2) check for and use parameter in the request of the form: "WCM_Page.encodedComponentName"
	 * 3) check for attribute in session of the form: "WCM_CurrentPage.referenceID"
	 * 4) check for parameter in request of the form: "WCM_PreviousPage.referenceID"
	 * 5) check for presentation attribute in request, otherwise use the start page
	 * 6) check if request contains a paging reset attribute: "WCM_Page.ResetAll"
	 *    if so, remove attribute in session
	 * 7) page number is at least 1 and at most the current maximum number of pages
	 * 8) best-effort to use, if unparsable
	 * 9) use 'lastpage' key to set high number (LAST_PAGE_NUMBER)
	 * 10) remove page number attribute from session if the current page number is the start page
	 * 11) otherwise set current page number attribute to session
	 * @param context
	 * @return current page number
	 */
	private int setCurrentPage(RenderContext context)
	{
	    boolean isLoggable = s_log.isLoggable(Level.FINER);
	    if (isLoggable)
	    {
	        s_log.entering(LOG_CLASS, "setCurrentPage", new Object[]{context});
	    }
	    
		int currentPage = NO_REQUEST_PAGE;

		String referenceID = extractReference().getID();
		// This is the same key resetCurrentPageInSession removes, so that method clears exactly
		// what is stored here.
		String pageKey = getCurrentPageSessionParameterKey(context);
		
		HttpSession session = context.getSession();
		
        PagingOptions pagingOptions = getCurrentFormatterCmpnt(context).getPagingOptions();

        // check for a pageSize of zero (then stay on the first page)
		int pageSize = getCurrentPageSize(context);
		
		// A zero page size skips every lookup and both clamps and fixes the page at 1.
		if(pageSize == 0)
			currentPage = 1;
		else
		{
			String pageParameter = null;
			String pageParameterKey = getParameterName(context,WCM_PAGE_PREFIX+referenceID);
			pageParameter = context.getParameter(pageParameterKey,null);
		    
	        if (isLoggable)
	        {
	            s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number request parameter: {0}={1}", new Object[]{pageParameterKey, pageParameter});
	        }
		    
			if(pageParameter == null)
			{
			    // Second lookup with the key not namespaced, covering a page parameter sent
			    // without the portlet prefix.
			    pageParameter = context.getParameter(WCM_PAGE_PREFIX+referenceID,null);
		        
		        if (isLoggable)
		        {
		            s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number request parameter: {0}={1}", new Object[]{WCM_PAGE_PREFIX+referenceID, pageParameter});
		        }
			}

			if(pageParameter == null)
			{
				pageParameter = context.getParameter(WCM_PAGE_PREFIX+CGIUtils.encodeUrl(this.getName()),null);
	            
	            if (isLoggable)
	            {
	                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number request parameter: {0}={1}", new Object[]{WCM_PAGE_PREFIX+CGIUtils.encodeUrl(this.getName()), pageParameter});
	            }
			}

			if (pageParameter == null)
			{
			    // Last request fallback: prefix, library name, path separator and component name,
			    // also not namespaced.
			    pageParameter = context.getParameter(WCM_PAGE_PREFIX + getLibrary().getName() + CGIUtils.URL_PATH_SEP_STR + this.getName(), null);
			    
	            if (isLoggable)
	            {
	                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number request parameter: {0}={1}", new Object[]{WCM_PAGE_PREFIX + getLibrary().getName() + CGIUtils.URL_PATH_SEP_STR + this.getName(), pageParameter});
	            }
			}
					
			if (pageParameter!=null &&
				pageParameter.length() > 0)
			{
				try
				{
					// "lastpage" in any letter case maps to LAST_PAGE_NUMBER, which the upper
					// clamp below reduces to the current page count.
					if (pageParameter.equalsIgnoreCase(LAST_PAGE_REQUEST_VALUE))
		            {					// requested very last page by high number
		                
		                if (isLoggable)
		                {
		                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number from equals last page key");
		                }
		                
						currentPage = LAST_PAGE_NUMBER;
		            }
					else
		            {
						currentPage = Integer.parseInt(pageParameter);
		            }
				}
				catch (NumberFormatException e) 
				{
				    // best-effort to use
	                s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPage",
	                        ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_NUMBER_REQUESTED", new Object[]{e}), e);
				}
			}
			
			if (currentPage == NO_REQUEST_PAGE)
			{
	            // not found in the request yet
			    Integer pageInSession = null;
			    if (session!=null)
			    {
	                if (isLoggable)
	                {
	                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number parameter not found in request yet, checking session...");
	                }
			        
			        // As for page size, a reset removes the stored page rather than reading it, so
			        // the previous-page parameter and the start page are tried next.
			        if (context.getParameter(RESET_PAGING_PARAM, null) != null)
			        {
			            if (isLoggable)
			            {
			                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Removing page number attribute from session because a paging reset is requested: {0}", pageKey);
			            }
			            
			            session.removeAttribute(pageKey);
			        }
			        else
			        {
	    		        pageInSession = (Integer) session.getAttribute(pageKey);
	                    
	                    if (isLoggable)
	                    {
	                        s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number session attribute: {0}={1}", new Object[]{pageKey, pageInSession});
	                    }
			        }
			    }
	            else if (isLoggable)
	            {
	                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number parameter not found in request yet, no session available");
	            }
	            
			    if (pageInSession!=null)
			    {
			        // found in session
			        currentPage = pageInSession;
	            }
			    else
			    {
			        // neither in request nor in session so far
			        
			        String previousPageParameterKey = getParameterName(context, WCM_PREVIOUSPAGE_PREFIX+referenceID);
		            pageParameter = context.getParameter(previousPageParameterKey,null);
		            
		            if (isLoggable)
		            {
		                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number request parameter: {0}={1}", new Object[]{previousPageParameterKey, pageParameter});
		            }
			        
				    if (pageParameter!=null && 
				            pageParameter.length() > 0)
				    {
			        	try
			        	{
			        		currentPage = Integer.parseInt(pageParameter);
			        	}
			        	catch (NumberFormatException e) 
			        	{
			        		s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPage",
	                                ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_NUMBER_REQUESTED", new Object[]{e}), e);
			        	}
			        }
				    else
				    {
				        // The presentation start page is used only when neither the request, the
				        // session nor the previous-page parameter gave a value; unlike the
				        // page-size attribute, it does not override earlier sources.
				        pageParameter = context.getParameter(CodecConstants.PresentationAttribute.STARTPAGE.toString(),null);

				        if (pageParameter!=null &&
								pageParameter.length() > 0)
				        {
			                try
			                {
			                    currentPage = Integer.parseInt(pageParameter);
			                }
			                catch (NumberFormatException e) {
			                    // An unparsable start page is only logged and leaves currentPage
			                    // at -1, which the lower clamp below turns into 1.
			                    s_log.logp(Level.WARNING, LOG_CLASS, "setCurrentPageSize",
			                            ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INVALID_PAGE_NUMBER_REQUESTED", new Object[]{""}));
			                	
			                }
				        }
						else {
							currentPage = pagingOptions.getStartPage();
						    if (isLoggable)
						    {
			                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number neither set on request nor in session, hence, using start page: {0}", currentPage);
						    }
						}
			        }
			    }
			}
			// Values below 1 become 1 before the upper clamp; example: a requested page 0 ends up
			// as page 1.
			if (currentPage < 1)
	        {
	            if (isLoggable)
	            {
	                s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Page number less than one, hence, using one");
	            }
	            currentPage = 1;
	        }

	        if (isLoggable)
	        {
	            s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Current page number is {0}, maximum page number is {1}", new Object[]{currentPage, this.getCurrentMaxPages(context)});
	        }

			// Example: "lastpage" with 3 pages available gives min(999999, 3) = 3; page 2 with 3
			// pages stays 2.
			currentPage = Math.min(currentPage, this.getCurrentMaxPages(context));
		}

		// set to session (and allow session removal)
		if (session != null)
        {
			// As with page size, only pages other than the start page are stored, so the session
			// holds nothing while the start page is shown. This also runs in the zero-size case,
			// where page 1 is stored unless the start page is 1.
			if (currentPage == pagingOptions.getStartPage())
    		{
    			session.removeAttribute(pageKey);
    			if (isLoggable)
    			{
    				s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Removing page number attribute from session because the page number is set to the default value: {0}", pageKey);
    			}
    		}
    		else
    		{
                session.setAttribute(pageKey, Integer.valueOf(currentPage));
                if (isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "setCurrentPage", "Setting page number attribute to session: {0}={1}", new Object[]{pageKey, currentPage});
                }
    		}
        }

		if (isLoggable)
		{
			s_log.exiting(LOG_CLASS, "setCurrentPage", Integer.valueOf(currentPage));
		}

		return currentPage;
	}
		
	/**
	 * Clears the stored page for this component, so a later setCurrentPage without a page
	 * parameter falls back to the previous-page parameter, the presentation start page or the
	 * default start page. The value already put on the request is not changed.
	 */
	protected void resetCurrentPageInSession(RenderContext context)
	{
		HttpSession session = context.getSession();
		if (session != null)
		{
			session.removeAttribute(this.getCurrentPageSessionParameterKey(context));
		}
	}
	
	private String getCurrentPageSessionParameterKey(RenderContext context)
	{
		String referenceID = extractReference().getID();
		return getParameterName(context, WCM_CURRENTPAGE_KEY + referenceID);
	}
	
	/**
	 * Mirrors getCurrentPageSize. A page already put on the ConnectRequest is parsed and returned;
	 * otherwise setCurrentPage computes it, updates the session and the result is put on the
	 * request. The request key is the same namespaced string as the session key.
	 */
	public int getCurrentPage (RenderCtx ctx)
	{
		RenderContext context = (RenderContext)ctx;
		// The formatter's start page is the starting value and remains if the stored request value
		// cannot be parsed.
		int currentPage = this.getCurrentFormatterCmpnt(ctx).getPagingOptions().getStartPage();
		
		if(s_log.isLoggable(Level.FINER))
			s_log.finer("getCurrentPage() start(current) page="+currentPage);
		if(ctx!=null)
		{	 
		    String referenceID = this.extractReference().getID();
		    String pageParameterKey = this.getParameterName(context, WCM_CURRENTPAGE_KEY + referenceID);
		    ConnectRequest debugLoglistQueryItemContext =  context.getRequest();
		    String currentPageValue = debugLoglistQueryItemContext.getString(pageParameterKey);
		    if(s_log.isLoggable(Level.FINER))
		    	s_log.finer("getCurrentPage() currentPageValue="+currentPageValue);
		    if(currentPageValue!= null && currentPageValue.length()>0) {
		    	try{
		    		currentPage = Integer.parseInt(currentPageValue);
		        }catch(NumberFormatException e){
		        	s_log.log(Level.FINE,"currentPage not set in request correctly",e);
		        }
            }
		    else {
		    	currentPage = this.setCurrentPage(context);
		    	if(s_log.isLoggable(Level.FINER))
		    		s_log.finer("getCurrentPage() currentPage after setCurrentPage() ="+currentPage);
		    	
		    	// Guards against the sentinel reaching the caller by falling back to the
		    	// formatter's start page.
		    	if (currentPage == NO_REQUEST_PAGE) {
		    		if(s_log.isLoggable(Level.FINER))
		    			s_log.finer("getCurrentPage() using default start page ="+getCurrentFormatterCmpnt(ctx).getPagingOptions().getStartPage());
		        	currentPage = getCurrentFormatterCmpnt(ctx).getPagingOptions().getStartPage();
		    	}
		    	debugLoglistQueryItemContext.putString(pageParameterKey,currentPage);
		    }
		}
		if(s_log.isLoggable(Level.FINER))
			s_log.finer("getCurrentPage() Returning current page ="+currentPage);
		return currentPage;
	}	

	/**
	 * Returns how many pages to read beyond pageNumber, capped by the pages remaining. Example: 3
	 * pages available, page 1 and a read-ahead of 4 give min(3-1, 4) = 2. A current page size of 0
	 * or less gives 0.
	 */
	public int calculateReadAheadForPage(int pageNumber, RenderCtx ctx)
	{
		int readAhead = 0;
		if (this.getCurrentPageSize(ctx)>0)
		{
			int maxPages = this.getCurrentMaxPages(ctx);
			int remainingPages = maxPages - pageNumber;
			int currentReadAhead = this.getCurrentReadAhead(ctx);
			readAhead = Math.min(remainingPages, currentReadAhead);
		}
		else
		{
			readAhead = 0;
		}
		return readAhead;
	}
	
    /**
     * overwritten to also check embedded formatter for content
     */
    @Override
    public boolean checkNull()
    {
        // Empty when the embedded formatter is empty; subclasses add their own fields.
        return getEmbeddedFormatter().checkNull();
    }

	/**
	 * Force load for inline controllables
	 */
	@Override
	public void forceLoad() {
		// The component itself loads first, then each inline controllable of the embedded
		// formatter; getEmbeddedFormatter creates an empty formatter if none exists.
		super.forceLoad();
		for (Controllable inline : this.getEmbeddedFormatter().getInlineControllables()) {
			inline.forceLoad();
		}
	}

	/**
	 * Shows the no results design if selected
	 *
	 */
	public Cmpnt[] resolveNoResults(RenderContext ctx) throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException 
	{
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        if (isLoggable)
        {
            s_log.entering(IndexCmpnt.class.getName(), "resolveNoResults", ctx);
        }
        
		RenderContext c = ctx;
		Cmpnt [] cmpnts = null;
		
		// Returns null when the current formatter has no no-results design. Otherwise a paging
		// state is built from this component, three zero values, the default page size, the
		// maximum item count and false, and it is pushed while the design resolves.
		if (this.getCurrentFormatterCmpnt(ctx).getNoResultsDesign()!= null) {
			PagingOptions popt = this.getCurrentFormatterCmpnt(ctx).getPagingOptions();
			PagingState pagingstate = new PagingState(this,0,0,0,popt.getDefaultElementsPerPage(),popt.getMaxItems(),false);
			
			try
			{
				c.pushPagingState(pagingstate);
				cmpnts = Cmpnt.resolveCmpnt(c,(Cmpnt)this.getCurrentFormatterCmpnt(ctx).getNoResultsDesign());
			}
			finally
			{
				// Popped in finally so the paging-state stack stays balanced even if resolving the
				// design throws.
				c.popPagingState();
			}
		}
        
        if (isLoggable)
        {
            s_log.exiting(IndexCmpnt.class.getName(), "resolveNoResults", getTitle());
        }
        
		return cmpnts;
	}

    /**
     * checks an external formatter has been selected if required
     * or a formatter is embedded
     */
    @Override
    public MessageContainer validate(Locale locale)
    {
        MessageContainer messages = super.validate(locale);
        
        // Reports an error only for a component using an external formatter whose ID is missing or
        // not of FormatterCmpnt type. Embedded components pass this check whatever the embedded
        // formatter contains.
        if (!isFormatterEmbedded() && 
                (getExternalFormatterId() == null || !getExternalFormatterId().isType(FormatterCmpnt.class)))
        {
            String message = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_INDEX_NO_EXTERNAL_FORMATTER_SELECTED", locale);
            messages.addMessage(MessageContainer.MessageType.Error, message);
        }
        
        return messages;
    }
	
	/**
	 * Throws IllegalStateException until setResults has stored a non-null tree, so subclasses must
	 * set the results before reading them.
	 */
	protected SelmevioTree getResults()
	{
		if (m_tree==null)
		{
			throw new IllegalStateException("tree has not been generated");
		}
		return m_tree;
	}
	
	/**
	 * Package-private, so only code in this package can install the result tree; passing null
	 * makes getResults throw again.
	 */
	void setResults(SelmevioTree tree)
	{
		m_tree = tree;
	}
	
	//          variable for external/embedded settings for formatter
	private boolean m_isFormatterEmbedded = true;
	//          variable for the embedded formatter
	private FormatterCmpnt m_formatter;
	//          variable for the external formatter (ID)
	private IdentityReference m_externalFormatterId;
}
