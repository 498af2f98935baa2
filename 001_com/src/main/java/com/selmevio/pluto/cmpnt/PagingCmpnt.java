package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderCtx;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.renderer.UrlResolver;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.ItemURLGenerator;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.URLUtils;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Subcomponent for paging over index content.
 */
public class PagingCmpnt extends IndexCmpnt<PagingCmpnt>
{
    /**
     * Logger for this class.
     */
    private static Logger s_log = WCMLogger.getLogger( PagingCmpnt.class );

    /**
     * Uses the runtime class, so a subclass logs entering and exiting calls under its own name.
     */
    private final String LOG_CLASS = this.getClass().getName();

    /**
     * Paging state attribute value for showing all pages.
     */
    public static final String ALL_PAGES = "all_pages";

    public static final String LIMIT_PAGES = "limit_pages";

    /**
     * Key to be used in generating the HTTP parameter name to store current
     * page number.  The name that will be used for the parameter is
     * <code>WCM_CurrentPage.<em>index_id</em></code>.
     *
     * <p>This constant is declared 'public' so that portlets can access it.
     * This is exceptional behavior.  In general, it is discouraged to allow
     * portlet development to depend upon server internals such as substitution
     * keys and HTTP parameter names.  Use this keyword with extreme care. </p>
     */
    public static final String WCM_CURRENTPAGE_KEY = "WCM_CurrentPage.";

    /**
     * Parameter name that is always added (with the value <tt>1</tt>) to the
     * paging navigation URLs to indicate that paging navigation is used.
     *
     * <p>This constant is declared 'public' so that portlets can access it.
     * This is exceptional behavior.  In general, it is discouraged to allow
     * portlet development to depend upon server internals such as substitution
     * keys and HTTP parameter names.  Use this keyword with extreme care. </p>
     */
    public static final String WCM_PAGING_INDICATOR = "WCM_PI";

    /**
     * Ellipsis string (three dots) for continuation.
     */
    private static final String ELLIPSIS = "...";

    /**
     * Closing anchor tag string.
     */
    private static final String CLOSE_ANCHOR = "</a>";

    /**
     * Opening anchor tag with <tt>href</tt> start. Append the URL and
     * <tt>CLOSE_TAG_QUOTE</tt> to construct the navigational link.
     */
    private static final String OPEN_ANCHOR_HREF = "<a href=\"";

    /**
     * Closing tag with end quote.
     */
    private static final String CLOSE_TAG_QUOTE = "\">";

    /**
     * The name of the parameter that contains the visible (next) version of
     * the content.
     */
    private static final String WCM_CONTENT_CONTEXT = "WCM_CONTENT_CONTEXT";

    /**
     * The name of the parameter that contains the timestamp of the context of
     * the visible (next) version of the content.
     */
    private static final String WCM_CONTENT_CONTEXT_TIMESTAMP =
        "WCM_CONTENT_CONTEXT_TIMESTAMP";

    /**
     *  A formatter to render the component when the page navigation link
     *  to the first page <strong>is</strong> enabled -- that is, the user
     *  can actually navigate to the first page.
     */
    private ArrayCmpnt m_firstEnabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&lt;&lt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  to the first page <strong>is not</strong> enabled -- that is, the user
     *  cannot actually navigate to the first page (because the current page
     *  is the first page).
     */
    private ArrayCmpnt m_firstDisabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&lt;&lt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  associated with a button (for example, the link to display the
     *  previous page of content) <strong>is</strong> enabled -- that is,
     *  the user can actually navigate to the previous page.
     */
    private ArrayCmpnt m_previousEnabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&lt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  associated with a button (for example, the link to display the
     *  previous page of content) <strong>is not</strong> enabled -- that
     *  is, the user cannot actually navigate to the previous page
     *  (because, for instance, the current page is the oldest page).
     */
    private ArrayCmpnt m_previousDisabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&lt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  associated with a button (for example, the link to display the
     *  next page of content) <strong>is</strong> enabled -- that is, the
     *  user can actually navigate to the next page.
     */
    private ArrayCmpnt m_nextEnabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&gt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  associated with a button  (for example, the link to display the
     *  next page of content) <strong>is not</strong> enabled -- that is,
     *  the user cannot actually navigate to the next page (because, for
     *  instance, the current page is the newest page).
     */
    private ArrayCmpnt m_nextDisabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&gt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  to the last page <strong>is</strong> enabled -- that is, the user can
     *  actually navigate to the last page.
     */
    private ArrayCmpnt m_lastEnabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&gt;&gt;" )} );

    /**
     *  A formatter to render the component when the page navigation link
     *  to the last page <strong>is not</strong> enabled -- that is, the user
     *  cannot actually navigate to the last page (because the current page
     *  is the last page).
     */
    private ArrayCmpnt m_lastDisabled = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( "&gt;&gt;" )} );

    /**
     *  The formatter to render the continuation mark for the paging
     *  navigation links. This will be shown if the total number of
     *  pages is greater than the maximum pages to be shown instead
     *  of the navigation link.
     */
    private ArrayCmpnt m_continuation = new ArrayCmpnt (new Cmpnt[]{
        new TextCmpnt( ELLIPSIS )} );

    /**
     *
     *  HTML idetifier for the component representing the first page shuttle.
     */
    private static final String HTML_ID_FIRST = "firstPage";

    /**
     *
     *  HTML idetifier for the component representing the previous page shuttle.
     */
    private static final String HTML_ID_PREVIOUS = "previousPage";

    /**
     *
     *  HTML idetifier for the component representing the next page shuttle.
     */
    private static final String HTML_ID_NEXT = "nextPage";

    /**
     *
     *  HTML idetifier for the component representing the last page shuttle.
     */
    private static final String HTML_ID_LAST = "lastPage";

    /**
     *  The maximum number of page links to show except for the
     *  shuttle links when paging navigation format is used.
     */
    private int m_numberOfPages = 5;

    /**
     *
     *  Shuttle (first, previous, next, last) link format.
     */
    private boolean m_useShuttle = false;

    /**
     *
     *  Numeric link format.
     */
    private boolean m_usePaging = false;

    /**
     *
     *  Show all pages.
     */
    private boolean m_showAllPages = false;

    /**
     *  Indicate if batch size link format is used.
     */
    private boolean m_usePageSizes = false;

    /**
     *
     * Batch size links label.
     */
    private String m_pageSizeLabel = "";

    /**
     * Batch size options.
     */
    private List<PageSizeOption> m_pageSizes = new ArrayList<PageSizeOption>();

    /**
     *  Indicate if jump-to-page-number format is used.
     */
    private boolean m_usePageJump = false;

    /**
     *
     * Jump-to-page-number field label.
     */
    private String m_pageJumpLabel = "";

    /**
     *  Size of the input field used to jump to another page using
     *  the jump-to-page-number format.
     */
    private int m_pageJumpFieldSize = 1;

    /**
     *  Show the current page number in the jump to text field.
     */
    private boolean m_pageJumpFieldShowNumber = false;

    // Prefix for the HTML ids, initialised at the start of
    // 'resolveIndexCmpnt()'.
    private String m_htmlIdPrefix = "";

    /**
     * Parameters that should be omitted from the URLs of the next, previous
     * first and last pages.
     */
    private static final Set<String> paramsToOmit =
        new HashSet<String>();

    /**
     * Set up the set of parameters to omit from the display of pages.
     * these omitted parameters are :-
     *
     * <ul>
     * <li> WCM_CONTEXT
     * <li> WCM_GLOBAL_CONTEXT
     * <li> WCM_PORTLET
     * <li> WCM_CURRENT_PORTLET
     * <li> CONTENTCACHE
     * <li> CONNECTORCACHE
     * <li> CACHE
     * <li> WCM_Page.ResetAll
     * </ul>
     */
    static
    {
        // Exact names only; parameters matched by substring are excluded in
        // getFilteredRequestParams.
        paramsToOmit.add( "WCM_CONTEXT" );
        paramsToOmit.add( "WCM_GLOBAL_CONTEXT" );
        paramsToOmit.add( "WCM_PORTLET" );
        paramsToOmit.add( "WCM_CURRENT_PORTLET" );
        paramsToOmit.add( "CONTENTCACHE" );
        paramsToOmit.add( "CONNECTORCACHE" );
        paramsToOmit.add( "CACHE" );
        paramsToOmit.add( "WCM_Page.ResetAll" );
    }

    public PagingCmpnt( PersistencyConstructorArgument a_arg )
    {
        super( a_arg );
    }

    public PagingCmpnt()
    {
        super();
    }

    /**
     * Determine the current formatter; this component always uses its
     * embedded formatter.
     *
     * @param   p_context
     *          The context of this render operation.
     *
     * @return  The embedded formatter.
     */
    protected FormatterCmpnt calculateCurrentFormatter(
        RenderCtx p_context )
    {
        // The embedded formatter is always used, whatever the render context holds.
        return getEmbeddedFormatter();
    }

    /*-----------------------------------------------------------------------
      resolve() as defined in Cmpnt
     -----------------------------------------------------------------------*/
    /**
     *    Resolve the navigation link for the content refer by the paging
     *    state.
     *
     *    @see com.selmevio.pluto.cmpnt.Cmpnt#resolve
     * @param p_context
     * @return
     */
    protected Cmpnt[] resolveIndexCmpnt( RenderContext p_context )
        throws AuthorisationException, RepositoryException, RenderException
    {

        // Every piece rendered below is collected here in display order.
        ArrayCmpnt l_result = new ArrayCmpnt();

        // Initialise the unqiue HTML id prefix. It is important that we do
        // this at the start of rendering because it will be used in building
        // the HTML elements for all rendered content.

        m_htmlIdPrefix = "pc" + System.currentTimeMillis() + "_";

        // The paging state may be null, in which case empty text is rendered.

        PagingState l_state = p_context.getPagingState();
        Locale l_locale = p_context.getLocale();
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("locale is " + l_locale);
        }

        // Without paging state a single empty text is rendered; no header, footer or response hash
        // key is added.
        if( l_state == null )
        {
          l_result.add( new TextCmpnt( "" ) );
          if( s_log.isLoggable( Level.FINEST ) )
              s_log.log( Level.FINEST,
                "resolve(): adding empty text because page state"
              + " or session is null" );
        }
        else
        {
            // We try and create a JSRUrlCreationContext first.  If the
            // creation context is not null then the portlet URLs are
            // created with the UrlResolver, else the legacy base URL
            // is used.

            IndexCmpnt l_cmpnt = (IndexCmpnt)l_state.getPaginatedCmpnt();
            if(s_log.isLoggable(Level.FINER))
            {
               s_log.finer( "resolve() index cmpnt class name = "
                        + l_cmpnt.getClass().getName() );
               s_log.finer( "resolve() current max pages = "
                        + l_cmpnt.getCurrentMaxPages(p_context) );
            }
            // The portlet URL context is built once for the whole render. The legacy base URL is
            // computed only when no such context exists.
            JSRUrlCreationContext urlCreationContext =
                this.getJSRUrlCreationContext(p_context);
            String l_base_url = null;
            if(urlCreationContext == null)
            {
                l_base_url = this.getLegacyBaseURL(p_context);
            }

            // Get the proper formatter (header, separator, footer) for the
            // whole component

            String l_next = null;
            ArrayCmpnt l_start;
            ArrayCmpnt l_end;

            // The first list formatter of the embedded formatter must be a ListDesign. Its
            // separator is reused by every navigation part below.
            ListDesign l_formatter =
                getEmbeddedFormatter().
                    getListFormatters().
                        get( 0 );

            ArrayCmpnt l_header    = (ArrayCmpnt)l_formatter.getHeader();
            ArrayCmpnt l_separator = (ArrayCmpnt)l_formatter.getSeparator();
            ArrayCmpnt l_footer    = (ArrayCmpnt)l_formatter.getFooter();

            // Header and footer are optional; a null one is skipped.
            if( l_header != null )
                l_result.add( l_header );

            /* *********************************************************** */
            /* SHOW FIRST & PREVIOUS */
            /* *********************************************************** */

            if( m_useShuttle )
            {
                String tooltip1 =
                    ResourceBundleUtils.
                        getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                  "LINK_FIRST_PAGE_TOOLTIP",
                                   l_locale  );

                // First page link: disabled when the current page is 1, and otherwise targets page
                // 1.
                l_start = getShuttleNavigation(
                         m_firstEnabled,
                         m_firstDisabled,
                         p_context,
                         urlCreationContext,
                         l_base_url,
                         tooltip1,
                         HTML_ID_FIRST,
                         1, // disabled on the first page
                         1 );

                l_next = ResourceBundleUtils.
                           getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                     "LINK_PREV_PAGE_TOOLTIP",
                                      l_locale  );

                // Previous page link: targets the current page minus one, and is disabled only on
                // page 1.
                l_end = getShuttleNavigation(
                        m_previousEnabled,
                        m_previousDisabled,
                        p_context,
                        urlCreationContext,
                        l_base_url,
                        l_next,
                        HTML_ID_PREVIOUS,
                        1, // disabled on the first page
                        l_state.getCurrentPage() - 1);

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("resolve() Current page is " +
                        l_state.getCurrentPage());
                    s_log.finest("resolve() first enabled/disabled = " +
                        m_firstEnabled + "/" + m_firstDisabled);
                    s_log.finest("resolve() previous enabled/disabled = " +
                        m_previousEnabled + "/" + m_previousDisabled);
                }

                // A separator is inserted between first and previous only when both produced
                // output. If only one did, it is added alone.
                if( l_start != null && l_end != null )
                {
                    l_result.add( l_start );
                    l_result.add( l_separator );
                    l_result.add( l_end );
                }
                else if( l_start != null )
                {
                    // No end.  A bit odd to have a first page link but
                    // no previous, but we might as well do it (no sense
                    // making things more complicated).
                    l_result.add (l_start);
                }
                else if( l_end != null )
                {
                    // No start.  See comment for above case.
                    l_result.add (l_end);
                }
            }

            /* *********************************************************** */
            /* SHOW PAGING */
            /* *********************************************************** */

            if( m_usePaging )
            {
                // This separator depends only on shuttle mode being on, not on whether first or
                // previous actually produced output.
                if( m_useShuttle )
                    l_result.add( l_separator );

                l_start = getPagingNavigation(
                         p_context, urlCreationContext, l_base_url, l_locale );
                if( l_start != null )
                   l_result.add( l_start );
            }

            /* *********************************************************** */
            /* SHOW TEXT FIELD TO JUMP TO */
            /* *********************************************************** */

            if( m_usePageJump )
            {
                // A separator is added whenever any earlier navigation mode is on.
                if( m_useShuttle || m_usePaging )
                    l_result.add( l_separator );

                Cmpnt l_jump = getPageJumpNavigation(
                         p_context,
                         urlCreationContext,
                         l_base_url,
                         l_cmpnt,
                         l_locale );

                if( l_jump != null )
                   l_result.add( l_jump );
            }

            /* *********************************************************** */
            /* SHOW NEXT & LAST */
            /* *********************************************************** */

            if( m_useShuttle )
            {
                // The last reachable page is the smaller of the total pages and the component's
                // maximum. With 12 pages and a maximum of 10, next is disabled on page 10, and
                // last targets page 10.
                int l_size = l_state.getTotalPages();
                int l_maxPages = l_cmpnt.getCurrentMaxPages(p_context);

                if( l_size > l_maxPages )
                    l_size = l_maxPages;

                l_next = ResourceBundleUtils.
                           getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                     "LINK_NEXT_PAGE_TOOLTIP",
                                      l_locale  );

                // Next page link: targets the current page plus one, and is disabled when the
                // current page equals the last reachable page.
                l_start = getShuttleNavigation(
                         m_nextEnabled,
                         m_nextDisabled,
                         p_context,
                         urlCreationContext,
                         l_base_url,
                         l_next,
                         HTML_ID_NEXT,
                         l_size, // disabled on the last page
                         l_state.getCurrentPage() + 1 );

                l_next = ResourceBundleUtils.
                           getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                     "LINK_LAST_PAGE_TOOLTIP",
                                      l_locale  );

                // Last page link: disabled and targeted by the same value.
                l_end = getShuttleNavigation(
                           m_lastEnabled,
                           m_lastDisabled,
                           p_context,
                           urlCreationContext,
                           l_base_url,
                           l_next,
                           HTML_ID_LAST,
                           l_size, // disabled on the last page
                           l_size );

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("resolve() Total pages is " + l_size);
                    s_log.finest("resolve() Max pages is " + l_maxPages);
                    s_log.finest("resolve() next enabled/disabled = " +
                        m_nextEnabled + "/" + m_nextDisabled);
                    s_log.finest("resolve() last enabled/disabled = " +
                        m_lastEnabled + "/" + m_lastDisabled);
                }

                // Next and last each bring their own leading separator, so a missing one leaves no
                // doubled separator.
                if( l_start != null )
                {
                    l_result.add( l_separator );
                    l_result.add( l_start );
                }

                if( l_end != null )
                {
                    l_result.add( l_separator );
                    l_result.add( l_end );
                }
            }

            /* *********************************************************** */
            /* SHOW PAGE SIZES */
            /* *********************************************************** */
            if( m_usePageSizes )
            {
                // A separator is added whenever any earlier navigation mode is on.
                if( m_useShuttle || m_usePaging || m_usePageJump )
                    l_result.add( l_separator );

                Cmpnt l_sizes = getPageSizeNavigation(
                         p_context,
                         urlCreationContext,
                         l_base_url,
                         l_cmpnt,
                         l_locale );

                if( l_sizes != null )
                   l_result.add( l_sizes );
            }

            if( l_footer != null )
                l_result.add( l_footer );

            //
            // Assign a response hash key to the current render context so
            // that it is propagated with the result.
            //

            p_context.addResponseHashKey(l_state.getTotalPages());
        }

        // Created the Cmpnt array from base on ArrayCmpnt and return it.

        return l_result.toArray();
    }

    private JSRUrlCreationContext getJSRUrlCreationContext(RenderContext p_context)
    {
        assert (p_context != null);
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        if(isLoggable)
        {
            s_log.entering(LOG_CLASS, "getJSRUrlCreationContext",
                new Object[] {p_context});
        }
        JSRUrlCreationContext urlCreationContext = null;
        // A creation context is returned only when the servlet request, the portlet request
        // attribute, the portlet response attribute and the portlet request's UrlResolver
        // attribute are all present. Otherwise null is returned, and links fall back to POC or
        // legacy URLs.
        HttpServletRequest request = p_context.getServletContext().getHttpServletRequest();
        if(request != null)
        {
            PortletRequest pRequest = this.getJSRRequest(request);
            if(pRequest != null)
            {
                    PortletResponse pResponse = (PortletResponse)request.getAttribute("javax.portlet.response");
                    if(pResponse != null)
                    {
                        UrlResolver urlResolver = (UrlResolver)pRequest.getAttribute("UrlResolver");
                        if(urlResolver != null)
                        {
                            urlCreationContext = new JSRUrlCreationContext(pRequest, pResponse, urlResolver);
                        }
                    }
            }
        }
        if(isLoggable)
        {
            s_log.exiting(LOG_CLASS, "getJSRUrlCreationContext", urlCreationContext);
        }
        return urlCreationContext;
    }

    public String getTypeDisplayName( Locale l_locale )
    {
        return ResourceBundleUtils.
                   getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                      "SERV_PAGING_CMPNT_GUI_NAME",
                                      l_locale );
    }

    /**
     *  Accessor for the html formatting of the "first page enabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can actually navigate to the "first" page of the paged
     *  list.
     *
     *  @return ArrayCmpnt
     */
    public ArrayCmpnt getFirstEnabled()
    {
        // Each call stamps a localized title from the server bundle onto the stored design,
        // changing that object in place. The other shuttle getters follow the same pattern with
        // their own keys.
        if( m_firstEnabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_FIRSTCONTROL_ACTIVEDESIGN" );

           m_firstEnabled.setCmpntTitle( title );
        }
        return m_firstEnabled;
    }

    /**
     *  Mutator for the html formatting of the "enabled members" of first
     * components.
     *
     *
     * @param p_firstEnabled ArrayCmpnt
     */
    public void setFirstEnabled( ArrayCmpnt p_firstEnabled )
    {
        // Null is accepted. Rendering then treats this link like an empty design, so the shuttle
        // slot is left out in that state.
        m_firstEnabled = p_firstEnabled;
    }

    /**
     *  Accessor for the html formatting of the "first page disabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can not actually navigate to the "first" page of the
     *  paged list.
     *
     *  @return ArrayCmpnt
     */
    public ArrayCmpnt getFirstDisabled()
    {
        if( m_firstDisabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_FIRSTCONTROL_INACTIVEDESIGN" );

           m_firstDisabled.setCmpntTitle( title );
        }
        return m_firstDisabled;
    }

    /**
     *  Mutator for the html formatting of the "disabled members" of first
     * components.
     *
     *
     * @param p_firstDisabled ArrayCmpnt
     */
    public void setFirstDisabled( ArrayCmpnt p_firstDisabled )
    {
        m_firstDisabled = p_firstDisabled;
    }

    /**
     *  Accessor for the html formatting of the "last page disabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can not actually navigate to the "last" page of the
     *  paged list.
     *
     *  @return ArrayCmpnt
     */
    public ArrayCmpnt getLastDisabled()
    {
        if( m_lastDisabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_LASTCONTROL_INACTIVEDESIGN" );

           m_lastDisabled.setCmpntTitle( title );
        }
        return m_lastDisabled;
    }

    /**
     *  Mutator for the html formatting of the "disabled members" of last
     * components.
     *
     *
     * @param p_lastDisabled ArrayCmpnt
     */
    public void setLastDisabled( ArrayCmpnt p_lastDisabled )
    {
        m_lastDisabled = p_lastDisabled;
    }

    /**
     *  Accessor for the html formatting of the "last page enabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can actually navigate to the "last" page of the paged
     *  list.
     *
     *
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getLastEnabled()
    {
        if( m_lastEnabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_LASTCONTROL_ACTIVEDESIGN" );

           m_lastEnabled.setCmpntTitle( title );
        }
        return m_lastEnabled;
    }

    /**
     *  Mutator for the html formatting of the "enabled members" of last
     * components.
     *
     *
     * @param p_lastEnabled ArrayCmpnt
     */
    public void setLastEnabled( ArrayCmpnt p_lastEnabled )
    {
        m_lastEnabled = p_lastEnabled;
    }

    /**
     *  Accessor for the html formatting of the "next page disabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can not actually navigate to the "next" page of the
     *  paged list.
     *
     *
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getNextDisabled()
    {
        if( m_nextDisabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_NEXTCONTROL_INACTIVEDESIGN" );

           m_nextDisabled.setCmpntTitle( title );
        }
        return m_nextDisabled;
    }

    /**
     *  Mutator for the html formatting of the "disabled members" of next
     * components.
     *
     *
     * @param p_nextDisabled ArrayCmpnt
     */
    public void setNextDisabled( ArrayCmpnt p_nextDisabled )
    {
        m_nextDisabled = p_nextDisabled;
    }

    /**
     *  Accessor for the html formatting of the "next page enabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can actually navigate to the "next" page of the paged
     *  list.
     *
     *
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getNextEnabled()
    {
        if( m_nextEnabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_NEXTCONTROL_ACTIVEDESIGN" );

           m_nextEnabled.setCmpntTitle( title );
        }
        return m_nextEnabled;
    }

    /**
     *  Mutator for the html formatting of the "enabled members" of next
     * components.
     *
     *
     * @param p_nextEnabled ArrayCmpnt
     */
    public void setNextEnabled( ArrayCmpnt p_nextEnabled )
    {
        m_nextEnabled = p_nextEnabled;
    }

    /**
     *  Accessor for the html formatting of the "previous page disabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can not actually navigate to the "previous" page of the
     *  paged list.
     *
     *
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getPreviousDisabled()
    {
        if( m_previousDisabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_PREVIOUSCONTROL_INACTIVEDESIGN" );

           m_previousDisabled.setCmpntTitle( title );
        }
        return m_previousDisabled;
    }

    /**
     *  Mutator for the html formatting of the "disabled members" of previous
     * components.
     *
     *
     * @param p_previousDisabled ArrayCmpnt
     */
    public void setPreviousDisabled( ArrayCmpnt p_previousDisabled )
    {
        m_previousDisabled = p_previousDisabled;
    }

    /**
     *  Accessor for the html formatting of the "previous page enabled" link.
     *  This component may contain any valid Cmpnt object, such as an
     *  ImageCmpnt or a TextCmpnt.  This is the cmpnt which will be shown
     *  when the user can actually navigate to the "previous" page of the
     *  paged list.
     *
     *
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getPreviousEnabled()
    {
        if( m_previousEnabled != null )
        {
           String title =
                ResourceBundleUtils.
                    getString( "com.selmevio.pluto.serverbundle",
                                      "CONTROLLABLE_FIELD_LABEL_PREVIOUSCONTROL_ACTIVEDESIGN" );

           m_previousEnabled.setCmpntTitle( title );
        }
        return m_previousEnabled;
    }

    /**
     *  Mutator for the html formatting of the "enabled members" of previous
     * components.
     *
     *
     * @param p_previousEnabled ArrayCmpnt
     */
    public void setPreviousEnabled( ArrayCmpnt p_previousEnabled )
    {
        m_previousEnabled = p_previousEnabled;
    }

    public boolean isPageJumpFieldShowNumber()
    {
        return m_pageJumpFieldShowNumber;
    }

    public void setPageJumpFieldShowNumber(boolean p_pageJumpFieldShowNumber)
    {
        m_pageJumpFieldShowNumber = p_pageJumpFieldShowNumber;
    }

    public int getPageJumpFieldSize()
    {
        return m_pageJumpFieldSize;
    }

    public void setPageJumpFieldSize(int p_pageJumpFieldSize)
    {
        m_pageJumpFieldSize = p_pageJumpFieldSize;
    }

    public String getPageJumpLabel()
    {
        return m_pageJumpLabel;
    }

    public void setPageJumpLabel(String p_pageJumpLabel)
    {
        m_pageJumpLabel = p_pageJumpLabel;
    }

    public String getPageSizeLabel()
    {
        return m_pageSizeLabel;
    }

    public void setPageSizeLabel(String p_pageSizeLabel)
    {
        m_pageSizeLabel = p_pageSizeLabel;
    }

    /**
     * This method generates a string representing the pagesized options.
     * For each option, the label and size are separated by labelSeparator.
     * Each page size is separated by pageSizeSeparator.
     *
     * @param labelSeparator the token used between each pagesize value and label
     * @param pageSizeSeparator the token used between each pagesize value and label pair
     *
     * @return a string representing the selected options for assignment to an
     *         operatable parameter.
     */
    public String getPageSizeOptionsAsString(String labelSeparator,
                                         String pageSizeSeparator)
    {
        // Example: options (10, "Ten") and (0, no label) with ":" and "," give "10:Ten,0". An
        // empty list gives an empty string.
        boolean startWithSeparator = true;
        StringBuilder outString = new StringBuilder(128);
        Iterator<PageSizeOption> optionIterator = m_pageSizes.iterator();

        while (optionIterator.hasNext())
        {
            if (startWithSeparator == true)
            {
                startWithSeparator = false;
            }
            else
            {
                outString.append(pageSizeSeparator);
            }
            PageSizeOption pageSizeOption = optionIterator.next();
            // Neither separator is escaped, so a caller splitting the result needs separators that
            // never occur in a label.
            outString.append(pageSizeOption.getSize());

            String theLabel = pageSizeOption.getLabel();

            // An option without a label contributes only its size, with no label separator.
            if (theLabel != null)
            {
                outString.append(labelSeparator);
                outString.append(theLabel);
            }
        } // End while options available
        return outString.toString();
    }

    public boolean isUsePageJump()
    {
        return m_usePageJump;
    }

    public void setUsePageJump(boolean p_usePageJump)
    {
        m_usePageJump = p_usePageJump;
    }

    public boolean isUsePageSizes()
    {
        return m_usePageSizes;
    }

    public void setUsePageSizes(boolean p_usePageSizes)
    {
        m_usePageSizes = p_usePageSizes;
    }

    public boolean usePaging()
    {
        return m_usePaging;
    }

    public void setUsePaging(boolean p_usePaging)
    {
        m_usePaging = p_usePaging;
    }

    public boolean useShuttle()
    {
        return m_useShuttle;
    }

    public void setUseShuttle(boolean p_useShuttle)
    {
        m_useShuttle = p_useShuttle;
    }

    /**
     *  Accessor for the html formatting for the mark of continution for pages
     * selection this component is shown when the number of pages is greater
     * than the maximum number of pages shown in the paging navigation when
     * paging navigation format is used.
     *
     *
     * @return ArrayCmpnt
     */
    public ArrayCmpnt getContinuation()
    {
        // Unlike the shuttle getters, no title is set on the continuation design.
        return m_continuation;
    }

    /**
     *  Mutator for the what is shown when the number of pages is greater than
     * the maximum number of pages shown in the paging navigation when paging
     * navigation format is used.
     *
     *
     * @param p_continuation ArrayCmpnt
     */
    public void setContinuation(ArrayCmpnt p_continuation)
    {
        m_continuation = p_continuation;
    }

    /**
     * Return the number of pages to show in the paging navigation.
     *
     * @return int
     */
    public int getNumberOfPages()
    {
        return m_numberOfPages;
    }

    /**
     * Set the number of pages to show in the paging navigation.
     *
     * @param p_numberOfPages The number of pages
     */
    public void setNumberOfPages(int p_numberOfPages)
    {
        m_numberOfPages = p_numberOfPages;
    }

    /**
     * Return the flag indicating if all pages should be shown.
     *
     * @return boolean
     */
    public boolean showAllPages()
    {
        return m_showAllPages;
    }

    /**
     * Set the flag indicating if all pages should be shown.
     *
     * @param p_showAll Flag to indicate if all pages should be shown.
     */
    public void setShowAllPages(boolean p_showAll)
    {
        m_showAllPages = p_showAll;
    }

    /**
     * Build the base URL for use in the construction of next/previous/first/
     * last page URLs using the legacy query parameter method.  Used when no
     * JSR URL creation context is available.
     *
     * @param p_context The render context
     * @return  The base URL
     */
    private String getLegacyBaseURL(RenderContext p_context)
    {
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        if(isLoggable)
        {
            s_log.entering(LOG_CLASS, "getLegacyBaseURL", new Object[] {p_context});
        }
        String baseURL;
        HttpServletRequest request = p_context.getServletContext().getHttpServletRequest();
        if(request != null)
        {
            // Request parameters are filtered before use, so page and page size values from this
            // request are not carried into the new links.
            Map<String, String[]> requestParams = this.getFilteredRequestParams(request.getParameterMap());
            baseURL = this.createLegacyLinkURL(requestParams, p_context);
        }
        else
        {
            // Without a servlet request the URL carries no request parameters, and WCM_PI is not
            // added either.
            baseURL = this.createLegacyLinkURL(null, p_context);
        }
        if(isLoggable)
        {
            s_log.exiting(LOG_CLASS, "getLegacyBaseURL", baseURL);
        }
        return baseURL;
    }

    /**
     * Create a map of parameters for pagination links.
     * The following parameters will not be added to this map :-
     *
     * <pre>
     * All parameters specified in paramsToOmit, plus:
     * parameters with "WCM_Page." in the name
     * parameters with "WCM_PageSize." in the name
     * parameters with WCM_CONTENT_CONTEXT in the name
     * parameters with WCM_CONTENT_CONTEXT_TIMESTAMP in the name
     * parameters with "WCM_PreviousPage." in the name
     * parameters with "WCM_PreviousPageSize." in the name
     * </pre>
     *
     * A "WCM_PI" parameter set to 1 is always added.
     *
     * @param p_requestParamsMap a <code>Map</code> of <code>String</code>
     * parameter
     * names which refer to a <code>String</code> or <code>String[]</code>
     * value. Note : the map and its contents will not be modified.
     * @return A filtered request parameter Map.  Each key of which is a
     * reference
     * to a String[] of values.
     */
    private Map<String, String[]> getFilteredRequestParams(
                                    Map<String, ?> p_requestParamsMap)
    {
        boolean isLoggable = s_log.isLoggable(Level.FINER);

        if(isLoggable)
        {
            s_log.entering(LOG_CLASS, "getRequestParams",
                new Object[] { StringUtils.printMap(p_requestParamsMap) });
        }

        // A new map is built and returned, so the caller's parameter map is only read.
        Map<String, String[]> filteredMap = new HashMap<String, String[]>();
        String key;

        for (String requestParam : p_requestParamsMap.keySet())
        {
            String[] valueArray;
            key = requestParam;

            // This check matches exact names only; the substring-based exclusions follow in the
            // next branch.
            if(paramsToOmit.contains(key))
            {
                //
                // If the parameter is in a "must omit" member of Set<String>,
                // then omit, don't even bother to add to filtered Map
                //
                if(isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS,
                        "getRequestParams",
                        "Omitting parameter: {0}", new Object[] { key });
                }
            }

            //
            // Look for other parameters that should be omitted: the page,
            // page size, previous page and previous page size parameters
            // of the indexing components and the content context
            // parameters of the current piece of content.
            //
            else if(key.indexOf("WCM_Page.") == -1 &&
                    key.indexOf("WCM_PageSize.") == -1 &&
                    key.indexOf(WCM_CONTENT_CONTEXT) == -1 &&
                    key.indexOf(WCM_CONTENT_CONTEXT_TIMESTAMP) == -1 &&
                    key.indexOf("WCM_PreviousPage.") == -1 &&
                    key.indexOf("WCM_PreviousPageSize.") == -1)
            {

                // Keys are matched by substring anywhere in the name, not by prefix. So any key
                // containing "WCM_Page." or one of the other markers is dropped, not only keys
                // that start with it.
                Object value = p_requestParamsMap.get(requestParam);
                if (value instanceof String)
                {
                    valueArray = new String[1];
                    valueArray[0] = (String)value;

                    if(isLoggable)
                    {
                        s_log.logp(Level.FINER, LOG_CLASS, "getRequestParams",
                            "Value of {0} is of type String: {1}",
                            new Object[] { requestParam, value });
                    }

                }
                else
                {
                    // Any value that is not a String is cast to String[]; a value of another type
                    // raises ClassCastException here.
                    valueArray = (String[])value;

                    if(isLoggable)
                    {
                        s_log.logp(Level.FINER, LOG_CLASS, "getRequestParams",
                        "Value of {0} is of type String array: {1}",
                            new Object[] { requestParam,
                                           StringUtils.printArray(valueArray) });
                    }
                }

                if(isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "getRequestParams",
                        "Copying parameter: {0}={1}",
                            new Object[] { key,
                                           StringUtils.printArray(valueArray) });
                }

                // The caller's value array itself is stored, not a copy.
                filteredMap.put(key, valueArray);
            }
            else
            {
                if(isLoggable)
                {
                    s_log.logp(Level.FINER, LOG_CLASS, "getRequestParams",
                        "Omitting parameter: {0}", new Object[] { key });
                }
            }
        }

        //
        // Ensure that the WCM_PI indicator is present on the URI.
        //
        if(isLoggable)
        {
            s_log.logp(Level.FINER, LOG_CLASS, "getRequestParams",
                "Adding parameter: {0}={1}",
                    new Object[] { WCM_PAGING_INDICATOR, "1" });
        }
        // The indicator is put after filtering, so it always ends up as the single value "1",
        // whatever the request carried.
        filteredMap.put(WCM_PAGING_INDICATOR, new String[] { "1" });

        if(isLoggable)
        {
            s_log.exiting(LOG_CLASS, "getRequestParams",
                StringUtils.printMap(filteredMap));
        }
        return filteredMap;
    }

    /**
     *  Adds the specified parameter name/values to the URL in the proper
     *  format.
     *
     * @param p_url         Current URI
     * @param p_paramName   parameter name
     * @param p_paramvalue  parameter value/s
     * @param p_context     render context
     * @return URI encoded as http get request
     */
    private String appendRequestParameter(
      final String p_url,
      final String p_paramName,
      final String p_paramvalue,
      final RenderContext   p_context  )
    {
       boolean isLoggable = s_log.isLoggable( Level.FINEST );

        String paramname = p_paramName;
        String paramvalue = p_paramvalue;
        String encodedParamValue = "";
        String encodedParamName  = "";

        String urlPrefix = p_context.getWebAppUrl().getPrefix();
        // A value that occurs inside the web app URL prefix is left without URL encoding. The
        // method then falls through to the HTML-encoding branch below.
        if ( paramvalue != null &&
             // check if paramValue is the urlPrefix - hence do not encode
             urlPrefix.contains(paramvalue) == false )
        {
            // URL encode the parameter name and value
            HTMLCodec.encode( paramvalue );
            HTMLCodec.encode ( paramname );
            encodedParamValue = URLUtils.encode( paramvalue );
            encodedParamName = URLUtils.encode( paramname );

        }

        // An empty encoded value means URL encoding was skipped (null value, or a value inside the
        // prefix). In that case the raw name and value are HTML-encoded instead, and they stay
        // readable in the href.
        if (encodedParamValue != null && !encodedParamValue.equals("") )
        {
            if ( isLoggable )
            {
                s_log.log (Level.FINEST, "VALUE encoding " +
                  p_paramvalue + " to be " + encodedParamValue);
                s_log.log (Level.FINEST, "KEY encoding " + p_paramName +
                  " to be " + encodedParamName);
            }

            paramvalue = encodedParamValue;
            paramname = encodedParamName;
        }
        else
        {
            if (paramname != null)
            {
                paramname = HTMLCodec.encode( paramname );
            }
            if (paramvalue != null)
            {
                paramvalue = HTMLCodec.encode( paramvalue );
            }
        }

        StringBuilder l_url = new StringBuilder( p_url );
        StringBuilder l_fp =
            new StringBuilder(paramname + "=" + paramvalue);

        // Scan the URL to see if there are already other parameters,
        // if so just append with the & char.

        int q = l_url.indexOf( "?" );
        // The fragment position is taken from the URL before any insertion. The new parameter must
        // go before '#', or it would become part of the fragment. For example, "/p?a=1#top" plus
        // b=2 gives "/p?a=1&amp;b=2#top".
        int h = l_url.indexOf( "#" );

        // With no query part yet, the first parameter normally starts the query with '?'. When the
        // web app URL has a prefix outside a portlet render, '&amp;' is used instead.
        if (q == -1)
        {
            // For 1st parameter, use '&amp;' if there is a prefix and it
            // is not a Portlet render, otherwise the query indicator.
            if ( p_context.getWebAppUrl().hasPrefix()
              && !p_context.hasPortletResponse() )
            {
                // The ampersand is written as the HTML entity because the finished URL is placed
                // inside an href attribute.
                l_fp.insert( 0, "&amp;" );
            }
            else
            {
                l_fp.insert( 0, '?' );
            }

        }
        else
        {
            l_fp.insert( 0, "&amp;" );
        }

        // Scan the URL to see if some fragment identifier already
        // exists, if so, add the parameter before this char
        if (h == -1)
        {
            l_url.append( l_fp );
        }
        else
        {
            l_url.insert( h, l_fp );
        }

        if ( isLoggable )
        {
            s_log.log( Level.FINEST, "AppendParameterURL----->" + l_url );
        }

        return l_url.toString();
    }

    /**
     * Return a cmpnt if a shuttle navigation link (first, previous,
     * next, last) is to be generated for the specified page number.
     * This method will generate an appropriate value for each cmpnt
     * depending on whether it is generating a first, previous,
     * next or last link.
     *
     * Returns null if the shuttle link should not be shown.
     *
     *
     * @param p_enabled ArrayCmpnt shown when the link is enabled
     * @param p_disabled ArrayCmpnt shown when the link is disabled
     * @param p_context RenderContext
     * @param urlCreationContext JSR URL creation context, may be null
     * @param p_baseURL String
     * @param p_tooltip String
     * @param p_cmpntId String
     * @param p_restrict page on which the link is disabled
     * @param p_pageNumber int
     * @return ArrayCmpnt
     */
    private ArrayCmpnt getShuttleNavigation(
        final ArrayCmpnt       p_enabled,
        final ArrayCmpnt       p_disabled,
        final RenderContext    p_context,
        final JSRUrlCreationContext urlCreationContext,
        final String           p_baseURL,
        final String           p_tooltip,
        final String           p_cmpntId,
        final int              p_restrict,
        final int              p_pageNumber )
    {
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        if(isLoggable)
        {
            s_log.entering( LOG_CLASS, "getShuttleNavigation", new Object[] {
                            p_enabled,
                            p_disabled,
                            p_context,
                            urlCreationContext,
                            p_baseURL,
                            p_tooltip,
                            p_cmpntId,
                            new Integer(p_restrict),
                            new Integer(p_pageNumber) });
        }
        ArrayCmpnt k_result = null;
        PagingState k_state = p_context.getPagingState();
        if(isLoggable)
        {
            s_log.logp(Level.FINER, LOG_CLASS, "getShuttleNavigation", "Current paging state: {0}", k_state.toString());
        }

        // With no items there is nothing to navigate, so no shuttle link is returned at all.
        if( k_state.getTotalItems() > 0 )
        {
           // On the restricted page the disabled design is returned unchanged, without a link. If
           // that design is null or empty, null is returned and the caller leaves the slot out.
           if( k_state.getCurrentPage() == p_restrict )
           {
               //
               // Create the navigation shuttle 'disabled'.
               //
               if( p_disabled != null &&
                   ! p_disabled.isEmpty() )
                  k_result = p_disabled;
           }
           else
           {
               //
               // Create the navigation shuttle 'enabled'.
               //
               if( p_enabled != null &&
                   ! p_enabled.isEmpty() )
               {
                   String cmpntId = ((IndexCmpnt<?>) k_state.getPaginatedCmpnt())
                           .extractReference().getID();

                   String paramName = getParameterName(p_context,
                                                       "WCM_Page."+cmpntId);

                   String paramValue = String.valueOf(p_pageNumber);

                   if(isLoggable)
                   {
                       s_log.logp(Level.FINER, LOG_CLASS, "getShuttleNavigation",
                           "Adding parameter to shuttle navigation link: {0}={1}",
                           new Object[] { paramName, paramValue });
                   }

                   String url = "";
                   if(urlCreationContext != null)
                   {
                       url = this.createJSRLinkURL(p_context,
                                                   urlCreationContext,
                                                   getShuttleNavigationParameters(p_context, (IndexCmpnt)k_state.getPaginatedCmpnt(), paramValue));
                   }
                   //
                   // IBM addressability stuff when retrieving the original
                   // content.
                   //
                   else if ("poc".equalsIgnoreCase(p_context.getURLModeOverride()))
                   {
                       Map<String, String[]> params = getShuttleNavigationParameters(p_context, (IndexCmpnt)k_state.getPaginatedCmpnt(), paramValue);

                       IdentityReference identityReference = p_context.getRenderedItem().extractReference();

                       // Get the approriate URL generator and attempt to generate the URL.
                       ItemURLGenerator generator =
                           ItemURLGenerator.forType(ItemURLGenerator.URLType.POC_OVERRIDE).
                               initialize(p_context, true);
                       try
                       {
                           // If POC URL generation throws, the warning is logged and url keeps its
                           // initial empty value.
                           url = generator.generateUrl(identityReference, params);
                       }
                       catch (PocException e)
                       {
                           s_log.log(Level.WARNING,
                               "Unable to generate POC URL", e);
                       }
                   }
                   else
                   {
                       url =
                          appendRequestParameter(p_baseURL, paramName, paramValue, p_context);
                   }

                   // Only the tooltip and the id are HTML-encoded here; the url is inserted as
                   // each branch returned it.
                   String tooltip   = HTMLCodec.encode( p_tooltip );
                   String cmpntID   = HTMLCodec.encode( p_cmpntId );

                   StringBuilder l_link = new StringBuilder(192);
                   l_link.append(OPEN_ANCHOR_HREF);
                   l_link.append(url);
                   l_link.append("\" title=\"");
                   l_link.append(tooltip);
                   l_link.append("\" id=\"");
                   // The per-render prefix keeps the first, previous, next and last ids distinct
                   // from those of other renders.
                   l_link.append(m_htmlIdPrefix).append(cmpntID);
                   l_link.append(CLOSE_TAG_QUOTE);
                   int size =  p_enabled.size()+2;
                   k_result = new ArrayCmpnt( size );
                   // The enabled design is nested between the opening and closing anchor text, so
                   // whatever it renders becomes the link body.
                   k_result.add( new TextCmpnt(l_link.toString()) );
                   k_result.add( p_enabled );
                   k_result.add( new TextCmpnt(CLOSE_ANCHOR) );
               }
           }
        }
        if(isLoggable)
        {
            s_log.exiting( LOG_CLASS, "getShuttleNavigation", k_result);
        }
        return k_result;
    }

    /**
     * Create the request parameter Map to be used to navigate to the selected
     * page.
     *
     * @param p_pageCmpnt The IndexCmpnt being paginated.
     * @param p_pageValue The paging navigation page value to be added as a
     * parameter, and as a URL if necessary.
     * @return The request parameters for a URL to navigate to the specified
     * page
     * of results.
     */
    private Map<String, String[]> getShuttleNavigationParameters(
        final RenderContext p_context, final IndexCmpnt<?> p_pageCmpnt,
        final String p_pageValue)
    {
        // Get the ID of the paginated component.
        String componentId = p_pageCmpnt.extractReference().getID();

        // Generate the parameter name for the page number of the paginated
        // component.
        String parameterName = getParameterName(p_context, "WCM_Page." +
            componentId);
        String pageValue = String.valueOf(p_pageValue);

        // Store the parameters to return in the map to be returned.
        Map<String, String[]> urlParameters = new HashMap<String, String[]>(2);
        // The target page goes under the component's page parameter, and the current page size
        // goes under the previous page size parameter.
        urlParameters.put(parameterName, new String[] { pageValue });

        // Add the page size to the returned parameter values.
        String sizeParameterName = getParameterName(p_context,
            "WCM_PreviousPageSize." + componentId);
        String pageSizeValue = String.valueOf(p_pageCmpnt.
            getCurrentPageSize(p_context));
        urlParameters.put(sizeParameterName, new String[] { pageSizeValue });

        return urlParameters;
    }

    /**
     * Create the jump-to-page-number navigation form.
     * @param p_context RenderContext
     * @param urlCreationContext JSR URL creation context, may be null
     * @param p_baseURL String
     * @param p_pageCmpnt IndexCmpnt being paginated
     * @param p_locale Locale
     * @return Cmpnt
     */
    private Cmpnt getPageJumpNavigation(
         final RenderContext p_context,
         final JSRUrlCreationContext urlCreationContext,
         final String        p_baseURL,
         final IndexCmpnt    p_pageCmpnt,
         final Locale        p_locale)
    {
       boolean isLoggable = s_log.isLoggable( Level.FINER );
       if(isLoggable)
       {
           s_log.entering( LOG_CLASS, "getPageJumpNavigation", new Object[] {
                           p_context,
                           urlCreationContext,
                           p_baseURL,
                           p_pageCmpnt,
                           p_locale });
       }
       Cmpnt k_result = null;

       String url = "";
       String cmpntId = ((IndexCmpnt<?>)p_pageCmpnt).extractReference().getID();

       if (urlCreationContext != null)
       {
           // In portlet mode the action URL carries the current page and page size as previous
           // page values; the new page comes from the form field.
           url = this.createJSRLinkURL(p_context, urlCreationContext,
               this.getPageJumpNavigationParameters(p_context, p_pageCmpnt));
       }
       //
       // IBM addressability stuff when retrieving the original content.
       //
       else if ("poc".equalsIgnoreCase(p_context.getURLModeOverride()))
       {
           Map<String, String[]> params =
               getPageJumpNavigationParameters(p_context, p_pageCmpnt);
           IdentityReference identityReference =
               p_context.getRenderedItem().extractReference();

           //
           // Generate the approriate URL generator and attempt to generate the
           // URL.
           //
           ItemURLGenerator generator =
               ItemURLGenerator.forType(ItemURLGenerator.URLType.POC_OVERRIDE).
                  initialize(p_context, true);
           try
           {
               url = generator.generateUrl(identityReference, params);
           }
           catch (PocException e)
           {
               s_log.log(Level.WARNING, "Unable to generate POC URL", e);
           }
       }
       else
       {
           // In legacy mode the action is the plain base URL. That URL already has every page and
           // page size parameter filtered out, so the form field is the only page value.
           url = p_baseURL;
       }

       // The same name serves as the input's name, its id and the label's for attribute, so the
       // label is tied to the field.
       String paramName = getParameterName(p_context,
                                           "WCM_Page." + cmpntId);

       if ( isLoggable )
       {
           s_log.logp( Level.FINER, this.getClass().getName(), "getPageJumpNavigation",
               "Generated parameter for jump to navigation field: {0}={1}",
                   new Object[] { paramName,
                   new Integer(p_pageCmpnt.getCurrentPage(p_context)) } );
       }

       StringBuilder l_link = new StringBuilder( 256 );
       // The jump form posts to the navigation URL. The typed page number travels as a form field
       // named by the page parameter, not in the URL itself.
       l_link.append( "<form style=\"display:inline;\" method=\"post\" action=\"" );
       l_link.append( url );
       l_link.append(  "\" id=\"" );
       // The per-render prefix keeps the form id distinct between renders.
       l_link.append ( m_htmlIdPrefix + "pageJumpForm" );
       l_link.append(  "\">" );
           l_link.append( "<label for=\"" ).append( paramName ).append( "\">" );
           if( m_pageJumpLabel != null &&
               m_pageJumpLabel.length() > 0 )
           {
              l_link.append( m_pageJumpLabel );
              l_link.append( "&nbsp;" );
           }
           l_link.append( "</label>" );
           l_link.append( "<input type=\"text\"" );
           l_link.append( " size=\"" ).append( m_pageJumpFieldSize ).append( "\"" );
           // Nine digits keep any typed number below the int limit: 999,999,999 is less than
           // 2,147,483,647.
           l_link.append( " maxlength=\"9\"" );
           l_link.append( " name=\"" ).append( paramName ).append( "\"" );
           // When enabled, the field is pre-filled with the current page from the paging state.
           if( isPageJumpFieldShowNumber() )
              l_link.append( " value=\"" ).
                      append( p_context.getPagingState().getCurrentPage() ).append( "\"" );
           l_link.append( " id=\"" ).append( paramName ).append( "\" title=\"" ).
                      append( ResourceBundleUtils.
                                  getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                             "INPUT_PAGEJUMP_TOOLTIP",
                                             p_locale ) ).append( "\"" );
           l_link.append( "/>" );
       l_link.append( "</form>" );

       k_result = new TextCmpnt( l_link.toString() );

       if(isLoggable)
       {
           s_log.logp( Level.FINER, LOG_CLASS, "getPageJumpNavigation", "Generated form: {0}", l_link.toString());
           s_log.logp( Level.FINER, LOG_CLASS, "getPageJumpNavigation", "Current page from paging state: {0}", new Integer(p_context.getPagingState().getCurrentPage()));
           s_log.logp( Level.FINER, LOG_CLASS, "getPageJumpNavigation", "Current page from paginated component: {0}", new Integer(p_pageCmpnt.getCurrentPage(p_context)));
           s_log.exiting( LOG_CLASS, "getPageJumpNavigation", k_result);
       }

       return k_result;
    }

    /**
     * Construct the paging navigation request parameter map for the
     * jump-to-page-number form.
     *
     * @param context The current rendering context.
     * @param pageCmpnt The paginated IndexCmpnt object.
     * @return The parameters to be added as the action URL for the jump-to-page
     * form.
     */
    private Map<String, String[]> getPageJumpNavigationParameters(
        RenderContext context, IndexCmpnt<?> pageCmpnt)
    {
        Map<String, String[]> formActionParameters = new HashMap<String,
            String[]>(2);

        // Add the previous page parameter.
        String cmpntId = pageCmpnt.extractReference().getID();
        String pageParameterName = getParameterName(context,
            "WCM_PreviousPage." + cmpntId);
        String pageValueAsString = String.valueOf(pageCmpnt.getCurrentPage(
            context));
        formActionParameters.put(pageParameterName,
                                 new String[] { pageValueAsString });

        // Add the page size to the returned parameter values.
        String sizeParamName = getParameterName(context,
            "WCM_PreviousPageSize." + cmpntId);
        String sizeValue = String.valueOf(pageCmpnt.getCurrentPageSize(
            context));
        formActionParameters.put(sizeParamName, new String[] { sizeValue });

        return formActionParameters;
    }

    /**
     * Create a navigation label with specified page size for this paginated
     * navigation definition. For example, for a range of pagesizes
     *
     * All [5 10 15 25 50 100]
     *
     * Return null if no page sizes are defined.
     *
     * @param p_context RenderContext
     * @param urlCreationContext JSR URL creation context, may be null
     * @param p_baseURL String
     * @param p_pageCmpnt IndexCmpnt being paginated
     * @param p_locale Locale
     * @return Cmpnt
     */
    private Cmpnt getPageSizeNavigation(
         final RenderContext p_context,
         final JSRUrlCreationContext urlCreationContext,
         final String        p_baseURL,
         final IndexCmpnt    p_pageCmpnt,
         final Locale        p_locale)
    {
       boolean isLoggable = s_log.isLoggable( Level.FINER );
       if(isLoggable)
       {
           s_log.entering( LOG_CLASS, "getPageSizeNavigation", new Object[] {
                           p_context,
                           urlCreationContext,
                           p_baseURL,
                           p_pageCmpnt,
                           p_locale });
       }
       ArrayCmpnt k_result = null;
       List<PageSizeOption> l_opt = m_pageSizes;

       // A null or empty option list yields null, and the caller then adds nothing for page sizes.
       if( l_opt != null &&
           l_opt.size() > 0 )
       {
          // Capacity covers the label, every option and the separators between them. Three options
          // use 1 + 3 + 2 = 6 of the 7 slots.
          int l_size = l_opt.size() * 2; // add the separators
          String l_current = String.valueOf(
                                 p_pageCmpnt.getCurrentPageSize(p_context) );
          k_result = new ArrayCmpnt( l_size + 1 );
          k_result.add( new TextCmpnt( m_pageSizeLabel + "&nbsp;" ) );

          Iterator<PageSizeOption> l_iterator = l_opt.iterator();

          boolean prependSeparator = false;
          while( l_iterator.hasNext() )
          {
              // Separators go between options only, never before the first one.
              if( prependSeparator )
              {
                  ListDesign l_form =
                      getEmbeddedFormatter().
                          getListFormatters().
                             get( 0 );
                  k_result.add( (Cmpnt)l_form.getSeparator() );
              }
              else
              {
                  prependSeparator = true;
              }

              PageSizeOption next = l_iterator.next();

              Cmpnt l_sub = createPageSizeLink(
                              p_context,
                              urlCreationContext,
                              p_baseURL,
                              p_pageCmpnt,
                              next,
                              l_current,
                              p_locale );

              k_result.add( l_sub );
          }
       }
       if(isLoggable)
       {
           s_log.exiting( LOG_CLASS, "getPageSizeNavigation", k_result);
       }
       return k_result;
    }

    /**
     * Create a page size label with proper hyperlink format
     * to be used for creating the page size navigation parts.
     *
     * <p>When this method is called, the RenderContext parameter
     * <code>p_context</code> must return a valid <code>PagingState</code>
     * object from its <code>getPagingState</code> method.
     *
     * @param p_context Current render context.
     * @param urlCreationContext JSR URL creation context, may be null
     * @param p_baseURL String
     * @param p_pageCmpnt IndexCmpnt being paginated
     * @param p_psOption the page size option
     * @param p_current the current page size
     * @param p_locale Locale
     *
     * @return Cmpnt
     */
    private Cmpnt createPageSizeLink(
         final RenderContext    p_context,
         final JSRUrlCreationContext urlCreationContext,
         final String           p_baseURL,
         final IndexCmpnt       p_pageCmpnt,
         final PageSizeOption   p_psOption,
         final String           p_current,
         final Locale           p_locale  )
    {
       boolean logThis = s_log.isLoggable( Level.FINER );
       if(logThis)
       {
           s_log.entering( LOG_CLASS, "createPageSizeLink", new Object[] {
                           p_context,
                           urlCreationContext,
                           p_baseURL,
                           p_pageCmpnt,
                           p_psOption,
                           p_current,
                           p_locale });
       }
       Cmpnt k_result = null;
       String size  = String.valueOf( p_psOption.getSize() );
       String label = p_psOption.getLabel();
       //
       // If the option has no label, use the numeric size as the label.
       //

       if( label == null )
           label = size;

       // The current size is matched as a string against the component's current page size. The
       // matching option is rendered as plain text, so it cannot be clicked.
       if( size.equals( p_current ) )
       {
           //
           // Dont add link for the current page size.
           //
           k_result = new TextCmpnt( label );
           if(logThis)
           {
               s_log.logp( Level.FINER, LOG_CLASS, "createPageSizeLink", "Size equals current size, using label: {0}", label);
           }
       }
       else
       {
           String url = "";
           String cmpntId = ((IndexCmpnt<?>)p_pageCmpnt).extractReference().getID();
           String paramName = getParameterName(p_context, "WCM_PageSize." + cmpntId);
           if(logThis)
           {
               s_log.logp( Level.FINER, LOG_CLASS, "createPageSizeLink", "Adding parameter to page size link: {0}={1}", new Object[] { paramName, size });
           }

           if (urlCreationContext != null)
           {
               url = this.createJSRLinkURL(p_context, urlCreationContext,
                   this.getPageSizeParameters(p_context, p_pageCmpnt, size));
           }
           //
           // IBM addressability stuff when retrieving the original content.
           //
           else if ("poc".equalsIgnoreCase(p_context.getURLModeOverride()))
           {
               Map<String, String[]> params = getPageSizeParameters(p_context, p_pageCmpnt, size);
               IdentityReference identityReference = p_context.getRenderedItem().extractReference();

               // Get the appropriate URL generator and generate the URL.
               ItemURLGenerator generator =
                   ItemURLGenerator.forType(ItemURLGenerator.URLType.POC_OVERRIDE).
                       initialize(p_context, true);
               try
               {
                   url = generator.generateUrl(identityReference, params);
               }
               catch (PocException e)
               {
                   s_log.log(Level.WARNING, "Unable to generate POC URL", e);
               }
           }
           else
           {
               url =
                  appendRequestParameter( p_baseURL, paramName, size, p_context );
           }

           String tooltip;
           // A size of 0 gets the LINK_SHOW_ALL_ITEMS_TOOLTIP tooltip instead of the numbered one.
           if( size.equals("0") )
           {
              tooltip = ResourceBundleUtils.
                            getString( "com.selmevio.pluto.cmpnt.cmpnt",
                                       "LINK_SHOW_ALL_ITEMS_TOOLTIP",
                                       p_locale  );
           }
           else
           {
              Object[] args = { size };
              tooltip = ResourceBundleUtils.
                            getFormattedString( "com.selmevio.pluto.cmpnt.cmpnt",
                                               "LINK_SHOW_NUMBER_ITEMS_TOOLTIP_1",
                                                args,
                                                p_locale  );
           }
           // The anchor id includes the size value, so each size link gets its own id within a
           // render.
           String anchorId = m_htmlIdPrefix + "pageSizeLink_" + size;
           String tooltipEncoded = HTMLCodec.encode( tooltip );
           String anchorIdEncoded = HTMLCodec.encode( anchorId );
           String labelEncoded = HTMLCodec.encode( label );

           StringBuilder l_link = new StringBuilder(256);
           l_link.append(OPEN_ANCHOR_HREF);
           l_link.append(url);
           l_link.append("\" title=\"").append(tooltipEncoded);
           l_link.append("\" id=\"").append(anchorIdEncoded);
           l_link.append(CLOSE_TAG_QUOTE).append(labelEncoded);
           l_link.append(CLOSE_ANCHOR);

           k_result = new TextCmpnt (l_link.toString());
           if(logThis)
           {
               s_log.logp( Level.FINER, LOG_CLASS, "createPageSizeLink", "Generated link: {0}", l_link);
           }
       }
       if(logThis)
       {
           s_log.exiting( LOG_CLASS, "createPageSizeLink", k_result);
       }
       return k_result;
    }

    /**
     * Create the parameters that will be added as part of the URL for paging
     * to a particular page size.
     *
     * @param pageCmpnt The component paginated on.
     * @param pageSizeValue The page size value.
     * @return The parameters to be added to the page size URL.
     */
    private Map<String, String[]> getPageSizeParameters(
        final RenderContext p_context, final IndexCmpnt<?> pageCmpnt,
        final String pageSizeValue)
    {
        String cmpntId = pageCmpnt.extractReference().getID();
        String pageSizeParameterName = getParameterName(p_context,
            "WCM_PageSize." + cmpntId);
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.logp(Level.FINER, LOG_CLASS, "createPageSizeLink",
                       "Adding parameter to page size link: {0}={1}",
                       new Object[] { pageSizeParameterName, pageSizeValue });
        }
        Map<String, String[]> parameters = new HashMap<String, String[]>(2);
        // Only the new size is set here; unlike page links, no previous page size is sent.
        parameters.put(pageSizeParameterName, new String[] { pageSizeValue });

        // Add the previous page parameter to keep the page within range if
        // switching from a large to a small page size.
        String previousPageParameterName = getParameterName(p_context,
            "WCM_PreviousPage." + cmpntId);
        String previousPageParameterValue = String.valueOf(pageCmpnt.
            getCurrentPage(p_context));
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.logp(Level.FINER, LOG_CLASS, "createPageSizeLink",
                       "Adding parameter to page size link: {0}={1}",
                       new Object[] { previousPageParameterName,
                           previousPageParameterValue });
        }
        parameters.put(previousPageParameterName,
            new String[] { previousPageParameterValue });

        return parameters;
    }

    /**
     * Create a paging navigation label with specified page numbers for this
     * paginated navigation definition. Show only n numbers, centered on the
     * current page number. For example, for a range of 5 ages, this value
     * could be
     *
     *              < 3 4 5 6 7 >
     *
     * Return an empty element, if the current paging state does not have
     * any items.
     *
     * @param p_context RenderContext
     * @param urlCreationContext JSR URL creation context, may be null
     * @param p_baseURL String
     * @param p_locale Locale
     * @return ArrayCmpnt
     */
    private ArrayCmpnt getPagingNavigation(
         final RenderContext p_context,
         final JSRUrlCreationContext urlCreationContext,
         final String        p_baseURL,
         final Locale        p_locale  )
    {
        boolean loggable = s_log.isLoggable(Level.FINER);
        if(loggable)
        {
            s_log.entering(LOG_CLASS, "getPagingNavigation",
                new Object[] { p_context });
        }

        // Capacity covers the page entries plus the two continuation marks, each with its
        // separator. With 5 pages that is (5 + 2) * 2 = 14 slots.
        ArrayCmpnt k_result =
            new ArrayCmpnt((m_numberOfPages +2)*2);
        int kStart = 0;
        int kEnd   = 0;
        PagingState k_state = p_context.getPagingState();

        if(loggable)
        {
            s_log.logp(Level.FINER, LOG_CLASS, "getPagingNavigation",
                "Current paging state: {0}", k_state.toString());
        }

        // With no items an empty ArrayCmpnt is returned, not null, so the caller still adds it to
        // the result.
        if( k_state.getTotalItems() > 0 )
        {
            IndexCmpnt pagedCmpnt = (IndexCmpnt)k_state.getPaginatedCmpnt();
            int currentMaxPages = pagedCmpnt.getCurrentMaxPages(p_context);
            if(loggable)
            {
                s_log.logp(Level.FINER, LOG_CLASS, "getPagingNavigation",
                    "Total number of pages: {0}",
                        new Integer(k_state.getTotalPages()) );
            }
            if( m_showAllPages ||
                  k_state.getTotalPages() <= m_numberOfPages )
            {
               //
               // Setup the start and end values to show all
               //
               kStart = 1;
               // Even when every page is listed, the range is still capped by the paginated
               // component's current maximum page count. With 30 pages and a maximum of 10, only
               // 1..10 are listed.
               kEnd   = Math.min( k_state.getTotalPages(), currentMaxPages );
            }
            else
            {
               //
               // Check the max capacity when calculate the page number.
               //
               int totalPages = Math.min( k_state.getTotalPages(), currentMaxPages );
               //
               // Setup the start and end values to show subset
               //
               int halfWay = m_numberOfPages / 2;
               // For an even window one page is taken off the right side, so the current page sits
               // left of centre. With 4 pages and current page 4, kEnd = 4 + (2 - 1) = 5 and
               // kStart = 2, showing 2..5: two pages before 4 and one after.
               int varAdj  = (m_numberOfPages % 2 == 0) ? 1 : 0;
               // The window has m_numberOfPages entries and ends halfWay - varAdj pages after the
               // current page, capped at the last reachable page. With 5 pages, current page 4 and
               // 20 pages in total, halfWay is 2 and varAdj is 0, so kEnd = min(20, 6) = 6 and
               // kStart = 2, showing 2..6 centred on 4.
               kEnd   = Math.min( totalPages, k_state.getCurrentPage() + ( halfWay - varAdj ) );
               // Near the end kEnd is held at totalPages, so the window is pushed left instead.
               // With 5 pages, 20 in total and current page 19, kEnd = 20 and kStart = 16.
               kStart = kEnd - m_numberOfPages + 1;
               // Near the start the window would begin at zero or below. It is shifted right so it
               // starts at 1 and still spans m_numberOfPages entries. With 5 pages and current
               // page 1, kEnd = 3 and kStart = -1, so kEnd becomes 3 + 1 + 1 = 5 and the window is
               // 1..5.
               if( kStart < 1 )
               {
                  kEnd += Math.abs( kStart ) + 1;
                  kStart = 1;
               }
            }

            if(loggable)
            {
                s_log.logp(Level.FINER, LOG_CLASS, "getPagingNavigation",
                    "Start: {0}", new Integer(kStart));
                s_log.logp(Level.FINER, LOG_CLASS, "getPagingNavigation",
                    "End: {0}", new Integer(kEnd));
            }

            // Check if the continuation component contains any value, so
            // it can be shown when the start page is not 1

            boolean kContinuation =
                m_continuation != null &&
                ! m_continuation.isEmpty();

            ListDesign kForm =
                getEmbeddedFormatter().
                    getListFormatters().
                        get( 0 );

            // The leading continuation mark and its separator appear only when the window does not
            // start at page 1. They appear even when every page is being shown, if the design is
            // non-empty.
            if( kContinuation &&
                kStart != 1 )
            {
                k_result.add( m_continuation );
                k_result.add( (Cmpnt)kForm.getSeparator() );
            }

            // Build the request parameter value for the URL to be generated
            // for each page index.
            IdentityReference identityRef =
                    ((IndexCmpnt<?>) k_state.getPaginatedCmpnt())
                            .extractReference();
            String cmpntId = identityRef.getID();
            // The page parameter name does not depend on the loop index, so it is built once for
            // all page links.
            String cmpntParamName = getParameterName(p_context,
                "WCM_Page." + cmpntId);

            for(int i=kStart;i<=kEnd;i++)
            {
                String l_current = String.valueOf(i);
                String l_tooltip;
                String l_anchorId;

                // Separators go between entries only, never before the first page number of the
                // window.
                if( i > kStart )
                    k_result.add( (Cmpnt) kForm.getSeparator() );

                //
                // Create the navigation.
                //
                if (i != k_state.getCurrentPage())
                {
                    if(loggable)
                    {
                        s_log.logp(Level.FINER, LOG_CLASS, "getPagingNavigation",
                            "Adding parameter to paging navigation link: {0}={1}",
                                new Object[] { cmpntParamName, l_current });
                    }

                    String url = "";
                    // URL precedence is the same in every link builder: the portlet UrlResolver if
                    // a creation context exists, then the POC override mode, then the legacy base
                    // URL with an appended query parameter.
                    if(urlCreationContext != null)
                    {
                        url = this.createJSRLinkURL(p_context, urlCreationContext,
                                this.getPagingNavigationParameters(p_context, pagedCmpnt, l_current));
                    }
                    //
                    // IBM addressability stuff when retrieving the original
                    // content.
                    //
                    else if ("poc".equalsIgnoreCase(p_context.getURLModeOverride()))
                    {
                        Map<String, String[]> params = getPagingNavigationParameters(p_context, pagedCmpnt, l_current);

                        IdentityReference identityReference = p_context.getRenderedItem().extractReference();

                        // Generate the approriate URL generator and attempt to generate the URL.
                        ItemURLGenerator generator =
                            ItemURLGenerator.forType(ItemURLGenerator.URLType.POC_OVERRIDE).
                                initialize(p_context, true);
                        try
                        {
                            url = generator.generateUrl(identityReference, params);
                        }
                        catch (PocException e)
                        {
                            s_log.log(Level.WARNING,
                                "Unable to generate POC URL", e);
                        }
                    }
                    else
                    {
                        // In legacy mode only the page number is added. The base URL already
                        // carries the filtered request parameters, and no previous page size
                        // parameter is added, unlike the portlet and POC branches.
                        url = appendRequestParameter(p_baseURL, cmpntParamName, l_current, p_context);
                    }

                    // Generate the tooltip string to assign to the link value.
                    Object[] parameterArray = { String.valueOf(i) };
                    l_tooltip = ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.cmpnt.cmpnt",
                        "LINK_PAGE_NUMBER_TOOLTIP_1",
                        parameterArray, p_locale);
                    l_anchorId = m_htmlIdPrefix + "linkToPage_" + i;

                    // Build the HTML string to assign as the value of the
                    // default value cmpnt.
                    String tooltipEncoded = HTMLCodec.encode( l_tooltip );
                    String anchorIdEncoded = HTMLCodec.encode( l_anchorId );

                    StringBuilder l_link = new StringBuilder(256);
                    l_link.append(OPEN_ANCHOR_HREF);
                    l_link.append(url);
                    l_link.append("\" title=\"").append(tooltipEncoded);
                    l_link.append("\" id=\"").append(anchorIdEncoded);
                    l_link.append(CLOSE_TAG_QUOTE).append(l_current);
                    l_link.append(CLOSE_ANCHOR);

                    k_result.add( new TextCmpnt(l_link.toString()) );

                    if(loggable)
                    {
                        // Log the created anchor.
                        s_log.logp(Level.FINER, LOG_CLASS,
                            "getPagingNavigation",
                            "Generated link: {0}", l_link.toString());
                    }
                }
                else
                {
                    // The current page is rendered as plain text without a link, so it cannot be
                    // clicked.
                    k_result.add( new TextCmpnt(l_current) );
                    if(loggable)
                    {
                        // Log the non-anchor value of the page number.
                        s_log.logp(Level.FINER, LOG_CLASS, "getPagingNavigation",
                            "Generated label for current page: {0}",
                                l_current);
                    }
                }
            }

            // Check if the continuation component contains any value, so
            // it can be shown when the end page is not the last page

            if( !m_showAllPages &&
                 kContinuation &&
                 kEnd != k_state.getTotalPages() )
            {
                // Reached when not showing all pages, a continuation design exists, and kEnd is
                // not the paging state's own page total. Because that total is not capped by the
                // maximum page count, the trailing mark still shows when the cap cuts the list
                // short.
                kForm =
                    getEmbeddedFormatter().
                        getListFormatters().
                            get( 0 );

                k_result.add( (Cmpnt)kForm.getSeparator() );
                k_result.add( m_continuation );
            }
        }
        if(loggable)
        {
            s_log.exiting(LOG_CLASS, "getPagingNavigation", k_result);
        }
        return k_result;
    }

    /**
     * Create the parameters that will be added as part of the URL for paging
     * results.
     *
     * @param pageCmpnt The component paginated on.
     * @param value The paging navigation page value.
     * @return The parameters to be added to the paging navigation URL.
     */
    private Map<String, String[]> getPagingNavigationParameters(
        final RenderContext p_context, final IndexCmpnt<?> pageCmpnt,
        final String value)
    {
        String originalPagedCmpntId = pageCmpnt.extractReference().getID();
        String parameterName = getParameterName(p_context, "WCM_Page." +
            originalPagedCmpntId);

        Map<String, String[]> parameters = new HashMap<String, String[]>(2);
        // The same pair as in the shuttle links: the target page plus the current size as the
        // previous page size.
        parameters.put(parameterName,new String[] { value });

        // Add the page size to the returned parameter values.
        String sizeParamName = getParameterName(p_context,
            "WCM_PreviousPageSize." + originalPagedCmpntId);
        String sizeValue = String.valueOf(pageCmpnt.getCurrentPageSize(
            p_context));
        parameters.put(sizeParamName, new String[] { sizeValue });

        return parameters;
    }

    /*-----------------------------------------------------------------------
     Other public methods
    -----------------------------------------------------------------------*/
    /**
     * Clear the set of pagesizes for this cmpnt. This must be called before
     * the user starts to set the list of pagesizes.
     */
    public void clearPageSizes()
    {
        // A fresh list is assigned rather than the old one being cleared, so a list returned
        // earlier by getPageSizes keeps its contents.
        m_pageSizes = new ArrayList<PageSizeOption>();
    }

    /**
     * Add a single pagesize to the list for this paging component.
     *
     * @param value The page size value.
     * @param label The page size label.
     */
    public void addPageSize( final int value, final String label )
    {
        m_pageSizes.add(new PageSizeOption (value, label));
    }
    /*-----------------------------------------------------------------------
     Persistance
    -----------------------------------------------------------------------*/
    /**
     *  Returning an Iterator of options
     */
    public Iterator<PageSizeOption> getPageSizesIterator()
    {
        return m_pageSizes.iterator();
    }

    public List<PageSizeOption> getPageSizes()
    {
        // Returns the live list; changes through it affect rendering directly.
        return m_pageSizes;
    }

    public void setPageSizes(List<PageSizeOption> p_pageSizes)
    {
        // The given list itself is stored, and later calls to addPageSize add to it.
        m_pageSizes = p_pageSizes;
    }

    public static class PageSizeOption implements Serializable
    {
        int size;
        String label;

        /**
         * PageSize Constructor
         * @param size  value of pageSize options.
         * @param label label of pageSize options.
         */
        public PageSizeOption(int size, String label)
        {
            setSize(size);
            setLabel(label);
        }

        /**
         * The persistence constructor sets nothing, so size stays 0 and label stays null until the
         * setters run.
         */
        public PageSizeOption( PersistencyConstructorArgument a_arg )
        {
        }

        /**
         * Get label
         * @return The label
         */
        public String getLabel()
        {
            return this.label;
        }

        /**
         * Set label; a blank label is stored as null.
         * @param label Label for this option
         */
        public void setLabel(String label)
        {
            // Null and whitespace-only labels are both stored as null. Readers therefore need only
            // a null check to fall back to the size.
            if (label != null && label.trim().length() > 0)
            {
                this.label = label;
            }
            else
            {
                this.label = null;
            }
        }

        public int getSize()
        {
            return this.size;
        }

        public void setSize(int size)
        {
            this.size = size;
        }
    }

    /**
     * This method is part of the VALUE CHECKING step required
     * by <code>Controllable</code>.<br><br>
     *
     * Return true if the superclass check succeeds and all shuttle and
     * continuation designs of this component are <code>null</code> or empty.
     * @return boolean
     */
    public boolean checkNull()
    {
        // True only when the superclass check passes and every shuttle and continuation design is
        // null or has no entries.
        return super.checkNull() &&
          ( m_firstEnabled == null || m_firstEnabled.size() == 0 ) &&
          ( m_firstDisabled == null || m_firstDisabled.size() == 0 ) &&
          ( m_previousEnabled == null || m_previousEnabled.size() == 0 ) &&
          ( m_previousDisabled == null || m_previousDisabled.size() == 0 ) &&
          ( m_nextEnabled == null || m_nextEnabled.size() == 0 ) &&
          ( m_nextDisabled == null || m_nextDisabled.size() == 0 ) &&
          ( m_lastEnabled == null || m_lastEnabled.size() == 0 ) &&
          ( m_lastDisabled == null || m_lastDisabled.size() == 0 ) &&
          ( m_continuation == null || m_continuation.size() == 0 );
    }

    /**
     * This method is part of the FORCING step required by
     * <code>Controllable</code>.<br><br>
     *
     * Force the shuttle and continuation designs of this component to load,
     * after the fields of the superclass.
     */
    public void forceLoad()
    {
        // Superclass fields load first, then the nine designs in the same order as in checkNull.
        super.forceLoad();
        forceLoadControllable (m_firstEnabled);
        forceLoadControllable (m_firstDisabled);
        forceLoadControllable (m_previousEnabled);
        forceLoadControllable (m_previousDisabled);
        forceLoadControllable (m_nextEnabled);
        forceLoadControllable (m_nextDisabled);
        forceLoadControllable (m_lastEnabled);
        forceLoadControllable (m_lastDisabled);
        forceLoadControllable (m_continuation);
    }

    /**
     * This method is part of the TYPING step required by
     * <code>Controllable</code>.<br><br>
     *
     * Return the type of the class.
     */
    public Class<PagingCmpnt> getControllableType()
    {
        return PagingCmpnt.class;
    }

    /*-----------------------------------------------------------------------
    Private methods
    -----------------------------------------------------------------------*/
    /**
     * Create a portlet URL using the {@link UrlResolver}.
     *
     * @param p_context current render context
     * @param p_urlCreationContext context gathered for URL creation
     * @param p_parameterMap the additional parameters to be added to the url.
     *
     * @return The HTML encoded navigation link, or an empty string on failure.
     */
    private String createJSRLinkURL(
        final RenderContext p_context,
        final JSRUrlCreationContext p_urlCreationContext,
        final Map<String, String[]> p_parameterMap)
    {
        assert (p_context != null);
        assert (p_urlCreationContext != null);
        assert (p_parameterMap != null);

        boolean isLoggable = s_log.isLoggable(Level.FINER);
        if(isLoggable)
        {
            s_log.entering(LOG_CLASS, "createJSRLinkURL", new Object[] { p_context, p_urlCreationContext, StringUtils.printMap(p_parameterMap) });
        }
        String url;
        // The rendered item's path is joined with "/" and passed to the resolver as the link
        // target.
        String itemPath = p_context.getItemPath().toString("/", false);
        StringWriter writer = new StringWriter();
        try
        {
            PortletRequest request = p_urlCreationContext.getPortletRequest();
            PortletResponse response = p_urlCreationContext.getPortletResponse();
            Map<String, String[]> requestParams = p_urlCreationContext.getRequestParams();

            // merge parameters.
            int length = requestParams.size() + p_parameterMap.size();
            Map<String, String[]> parametersToPassToResolver = new HashMap<String, String[]>(length);
            // Request parameters go in first and the page-specific ones second. Where a key
            // appears in both, the page-specific value wins.
            parametersToPassToResolver.putAll(requestParams);
            parametersToPassToResolver.putAll(p_parameterMap);

            // create URL using the UrlResolver.
            UrlResolver urlResolver = p_urlCreationContext.getUrlResolver();
            urlResolver.resolveURL(writer, p_context, request, response,
                itemPath, parametersToPassToResolver);

            // Escape the resolved URL.
            String unescapedUrl = writer.toString();
            // The resolved URL is HTML-encoded because callers insert it directly into an href or
            // form action attribute.
            url = HTMLCodec.encode(unescapedUrl);
        }
        catch (IOException exception)
        {
            s_log.log(Level.WARNING, "Failed to create URL for pagination",
                exception);

            // On an IOException from the resolver an empty string is returned, so the caller still
            // renders its markup.
            url = "";
        }
        if(isLoggable)
        {
            s_log.exiting(LOG_CLASS, "createJSRLinkURL", url);
        }

        return url;
    }

    private PortletRequest getJSRRequest(HttpServletRequest request)
    {
        PortletRequest jsrRequest = null;
        if(request != null)
        {
            Object jsrRequestObject = request.getAttribute("javax.portlet.request");
            // The instanceof test also rejects null; null is returned when the attribute is
            // missing or is not a PortletRequest.
            if(jsrRequestObject != null && jsrRequestObject instanceof PortletRequest)
            {
                jsrRequest = (PortletRequest)jsrRequestObject;
            }
        }
        return jsrRequest;
    }

    /**
     * Constructs a legacy query parameter URL.
     *
     * @param p_context The current rendering context.
     * @param p_requestParams The parameters to add to the URL.
     * @return The generated legacy URL
     */
    private String createLegacyLinkURL(final Map<String, String[]> p_requestParams,
                                       final RenderContext p_context)
    {
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        if(isLoggable)
        {
            s_log.entering(LOG_CLASS, "createLegacyLinkURL", new Object[] { StringUtils.printMap(p_requestParams), p_context });
        }

        String url = null;

        // Calculate the base uri for this component.
        if( p_context.hasPortletResponse() )
        {
            // The Portlet response is used to generate the URI. However, the
            // context path and the path info should not be appended.
            if(isLoggable)
            {
                s_log.logp(Level.FINER, LOG_CLASS, "createLegacyLinkURL", "p_context has PortletResponse");
            }
            // In a portlet render the portlet response builds the URI, and neither the context
            // path nor the path info is appended.
            url = p_context.getPortletResponse().
                        createURI().toString();
        }
        else
        {
            if(isLoggable)
            {
                s_log.logp(Level.FINER, LOG_CLASS, "createLegacyLinkURL", "p_context does not have PortletResponse");
            }
            StringBuilder builder = new StringBuilder();
            // In a servlet render the link is the full servlet path plus the path info. The path
            // info is URL-decoded first and then HTML-encoded for use in the href attribute.
            builder.append(p_context.getWebAppUrl().getCompleteServletPath());
            builder.append(HTMLCodec.encode(
                URLDecoder.decode(p_context.getWebAppUrl().getPathInfo())));
            url = builder.toString();
        }

        // Append the first value of each request parameter to the URL.
        if(p_requestParams != null)
        {
            // Only the first value of each parameter is carried over, so extra values of
            // multi-valued parameters are dropped. Parameters are appended in the map's iteration
            // order.
            for (Map.Entry<String, String[]> entry: p_requestParams.entrySet())
            {
                String[] value = entry.getValue();
                // The query indicator is handled by appendRequestParameter.
                if(value.length > 0)
                {
                    if(isLoggable)
                    {
                        s_log.logp(Level.FINER, LOG_CLASS, "createLegacyLinkURL",
                            "Appending request parameter to legacy link URL: {0}={1}",
                                new Object[] {entry.getKey(), value[0]});
                    }
                    // Each call checks the URL built so far for '?', so only the first appended
                    // parameter can open the query part.
                    url = appendRequestParameter (url, entry.getKey(),value[0],p_context);
                }
            }
        }

        if(isLoggable)
        {
            s_log.exiting(LOG_CLASS, "createLegacyLinkURL", url);
        }
        return url;
    }

    /**
     * Holds everything needed to build portlet URLs through the UrlResolver. It is built once per
     * render in resolveIndexCmpnt and shared by every link that render produces.
     */
    private class JSRUrlCreationContext
    {
        private PortletRequest m_pRequest;
        private PortletResponse m_pResponse;
        private UrlResolver m_urlResolver;
        private Map<String, String[]> m_requestParams;

        /**
         * Creates a new JSRUrlCreationContext.
         * <p>
         * Note: All of the arguments must be non-null.
         * @param pRequest the portlet request.
         * @param pResponse the portlet response.
         * @param urlResolver the url resolver.
         */
        public JSRUrlCreationContext(PortletRequest pRequest, PortletResponse pResponse, UrlResolver urlResolver)
        {
            assert(pRequest != null);
            assert(pResponse != null);
            assert(urlResolver != null);

            m_pRequest = pRequest;
            m_pResponse = pResponse;
            m_urlResolver = urlResolver;
            // Get the private parameter map for the specified portlet request and process it.
            m_requestParams = getFilteredRequestParams(m_pRequest.getPrivateParameterMap());
            // Clean the state, otherwise non render parameters will be re-used by the page.
            m_requestParams.put("cleanstate", new String[] {Boolean.TRUE.toString()});
        }

        public PortletRequest getPortletRequest()
        {
            return m_pRequest;
        }

        public PortletResponse getPortletResponse()
        {
            return m_pResponse;
        }

        public UrlResolver getUrlResolver()
        {
            return m_urlResolver;
        }

        public Map<String, String[]> getRequestParams()
        {
            return m_requestParams;
        }
    }
}
