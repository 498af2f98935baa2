/*
 * Models a link stored in content and renders it as a list of components: text pieces for the
 * opening anchor tag, the body, the closing tag and any following text. resolve() is the main
 * path. It reads the format and encoding choices from the render context's extra data. A
 * controllable reference with an ELEMENT or FIELD format is dereferenced into a component that
 * renders part of the target. Otherwise it gets a URL from the link reference, following chains of
 * link-component references through retrieveLinkReferenceURL, and emits a bare URL, a path, the
 * link text or a full anchor. appendQueryString merges the stored query text into URLs. getFields
 * and setState move state to and from the condensed XML form, and a static block registers the
 * creator that the XML builder uses.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.link.ContentLinkReference;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.cmpnt.link.ExternalURLLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkCmpntLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkReference;
import com.selmevio.pluto.cmpnt.link.PDMElementLinkReference;
import com.selmevio.pluto.cmpnt.link.ResourceLinkReference;
import com.selmevio.pluto.cmpnt.xml.LinkCmpntBuilder;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>LinkCmpnt</code> represents an anchor link to content.
 */

public class LinkCmpnt extends Cmpnt<LinkCmpnt> implements ReferenceReplacable, TrimRenderer, FollowingTextHolder, XMLCondensable, URLEncodable, LinkableType
{
	// init a logger
	private static Logger s_log = WCMLogger.getLogger(LinkCmpnt.class);
	
	// store the classname
    private static final String CLASS_NAME = LinkCmpnt.class.getName();
	
    // store the attribute representing the link in the tag
    public static final String ATTRIBUTE_HREF = "href";
    /**
     * Attribute names written into the opening tag by resolve: title carries the HTML-encoded
     * description and target carries the text from getLinkTargetString.
     */
    public static final String ATTRIBUTE_TITLE = "title";
    public static final String ATTRIBUTE_TARGET = "target";
    /**
     * Keys that getURL appends to authoring URLs of non-external links, each followed by 1 or 0;
     * for example a link using default text, where the reference offers it, ends with
     * &useDefaultText=1&useDefaultDesc=0.
     */
    public static final String USEDEFAULTTEXT_KEY = "useDefaultText=";
    public static final String USEDEFAULTDESC_KEY = "useDefaultDesc=";
    
    
    /**
     * Target keywords mapped to and from the TARGET_ codes by getLinkTargetString and
     * setLinkTargetString; parsing them ignores case.
     */
    public static final String ATTRIBUTE_TARGET_BLANK = "_blank";
    public static final String ATTRIBUTE_TARGET_PARENT = "_parent";
    public static final String ATTRIBUTE_TARGET_TOP = "_top";
    public static final String ATTRIBUTE_TARGET_SELF = "_self";
    /**
     * Anchor fragments: every attribute written after the opening '<a ' ends with a space, and the
     * '>' is appended separately once an attribute or a body part has opened the tag.
     */
    public static final String TAG_A_START = "<a ";
    public static final String TAG_A_END = "</a>";
    public static final String CHAR_SPACE = " ";

    /**
     * Values of the FORMAT_STRING extra data that choose what resolve emits; any value not matched
     * below, or no value, falls through to the full tag form.
     */
    public static final String FORMAT_KEYWORD_URL = "URL";
    public static final String FORMAT_KEYWORD_PATH = "PATH";
    public static final String FORMAT_KEYWORD_TAG = "TAG";
    public static final String FORMAT_KEYWORD_NOPREFIX_URL = "NOPREFIXURL";
    public static final String FORMAT_KEYWORD_NOPREFIX_PATH = "NOPREFIXPATH";
    public static final String FORMAT_KEYWORD_NOPREFIX_TAG = "NOPREFIXTAG";
    /**
     * A format that begins with NOPREFIX (compared in upper case) turns the URL prefix off and is
     * cut to the remainder, so NOPREFIXURL is handled as URL and NOPREFIXTAG as the tag form.
     */
    public static final String FORMAT_KEYWORD_NOPREFIX = "NOPREFIX";
    /**
     * ELEMENT and FIELD only take effect for controllable link references, where resolve renders a
     * named element or field of the target instead of a link.
     */
    public static final String FORMAT_KEYWORD_ELEMENT = "ELEMENT";
    public static final String FORMAT_KEYWORD_FIELD = "FIELD";
    /**
     * LINKTEXT makes resolve emit only the link text, with no anchor markup.
     */
    public static final String FORMAT_KEYWORD_LINKTEXT = "LINKTEXT";
    
    // store fields that are used by tag
    private ArrayCmpnt m_linkContents = null;

    /**
     * Link kind, external URL until set. Managed content is the only kind whose query string is
     * merged and whose default description is copied in the tag form; external URL is the only
     * kind that skips portlet URL encoding for addresses not starting with /.
     */
    private int m_type = TYPE_EXTERNALURL;
    public static final int TYPE_MANAGEDCONTENT  = 0;
    public static final int TYPE_EXTERNALURL     = 1;
    public static final int TYPE_EXISTINGLINK    = 2;
    public static final int TYPE_DOCUMENTMANAGER = 3;

    /**
     * How the body is produced: plain text from m_text or the reference title, a library image
     * from m_linkTextImage, or HTML from the m_linkContents body. setBody switches this to HTML.
     */
    private int m_textType = TEXT_PLAINTEXT;
    public static final int TEXT_PLAINTEXT               = 0;
    public static final int TEXT_LIBRARYIMAGE            = 1;
    public static final int TEXT_HTML                    = 2;
    
    /**
     * Text fields start as empty strings, and getFields and checkNull treat zero length as unset.
     */
    private String m_text = "";
    private String m_description = "";
    private String m_additionalAttribute = "";
    /**
     * When set, getLinkText and getLinkDescription take the title and description from the link
     * reference instead of m_text and m_description.
     */
    private boolean m_useDefaultLinkText = false;
    private boolean m_useDefaultLinkDescription = false;

    /**
     * Target code for the target attribute; TARGET_NONE writes no attribute, and TARGET_NAME
     * writes m_linkTargetName.
     */
    private int m_linkTarget = TARGET_NONE;
    public static final int TARGET_NONE   = 0;
    public static final int TARGET_BLANK  = 1; // _blank
    public static final int TARGET_PARENT = 2; // _parent
    public static final int TARGET_SELF   = 3; // _self
    public static final int TARGET_TOP    = 4; // _top
    public static final int TARGET_NAME   = 5; // user-defined name

    private String m_linkTargetName = "";
    /**
     * Read by isClearable, which is true for anything but NONE, and by isNotify, which is true
     * only for NOTIFY.
     */
    private int m_deleteOption = DELETE_OPTION_NONE;
    public static final int DELETE_OPTION_NONE     = 0;
    public static final int DELETE_OPTION_NONOTIFY = 1;
    public static final int DELETE_OPTION_NOTIFY   = 2;

    /**
     * Library image used as the body when the text type is TEXT_LIBRARYIMAGE; clearReference and
     * replaceReference drop or swap it when its ID matches.
     */
    private IdentityReference m_linkTextImage;
    /**
     * What the link points at. Its concrete subtype picks the branch in resolve: link-component
     * references are followed as a chain, controllable references can be dereferenced, and content
     * references also take the encode flag.
     */
    private LinkReference m_linkReference;

    /**
     * Extra query text merged by appendQueryString; it may start with ? or & and may carry a
     * #anchor.
     */
    private String m_queryString = "";
    
    private String m_followingText; // text appended after the link as part of the text component

    // register a creator that will be called by the ObjectBuilderFactory when
    // creating a LinkCmpnt
    static
    {
        // Registers a creator so the XML object builder can make instances through the persistence
        // constructor; this runs once, when the class is initialised.
        ObjectBuilderFactory.getInstance().registerClass(LinkCmpnt.class, new ObjectCreator() 
        {
            public Object createObject()
            {
                // Each instance built for the XML layer goes through the persistence-argument
                // constructor, not the public one.
                return new LinkCmpnt(new PersistencyConstructorArgument());
            }
        });
    }
    /**
     * Creates an empty instance.
     */
    
    public LinkCmpnt()
    {
    }

    /**
     * Persistence constructor used by the registered creator; the marker argument is handed
     * straight to the superclass.
     */
    protected LinkCmpnt(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    // set the component for this link text body
    public void setBody(ArrayCmpnt linkContents)
    { 
        // Storing a body also forces the text type to HTML, so resolve renders the body between
        // the tags; call setLinkTextType afterwards to choose another type.
        m_linkContents = linkContents;
        setLinkTextType(TEXT_HTML);
    }

    // get the component for this link text body
    public ArrayCmpnt getBody()
    {
        // Returns the body from setBody or setState, or null; resolve only uses it when the text
        // type is HTML.
        return m_linkContents;
    }
    
    /**
     * Constructs URL from given input string by appending the queryString.
     *
     * @param url full or relative address of the linked content (maybe URL_PREFIX or <PREFIX>/ <CONTENT_ID>
     * @return URI string
     */
    private String appendQueryString(String url)
    {
        // Form with no portlet handling and no HTML encoding; getURL uses it for authoring URLs.
        return appendQueryString(url,false,false);
    }
    
    /**
     * Only managed-content links with a non-blank query are changed: the #anchor is split off, a
     * leading ? or & is dropped, CACHEID parameters are removed, the rest is joined with ? or &
     * and the anchor is put back last. For example, url /p?x=1 with query ?a=1&cacheid=9#top gives
     * /p?x=1&a=1#top. The portlet step after that applies whatever the link kind.
     */
    public String appendQueryString(String url,boolean isPortletRequest,boolean HTMLEncode)
    {
        boolean debug = s_log.isLoggable(Level.FINEST);
        boolean trace = s_log.isLoggable(Level.FINER);
        if (trace) s_log.entering("appendQueryString", "Appending QueryString to URL " + url +" for PortletRequest : "+isPortletRequest);

        StringBuilder buffer = new StringBuilder(url);
        // Trimmed first, so query text of only spaces counts as empty and leaves the URL
        // unchanged.
        String queryString = getQueryString().trim();

        if (queryString != null && queryString.length() > 0 && getLinkType() == LinkCmpnt.TYPE_MANAGEDCONTENT)
        {
            if (debug) s_log.finest("Link is of type managed content");
            
            String urlAnchor = null;
    
            // split off the anchor part
            int index = queryString.indexOf('#');
            // Everything from the first # on is kept as the anchor; when # is the first character
            // the query part becomes empty, e.g. '#sec' gives anchor '#sec' and no query.
            if (index >= 0)
            {
                urlAnchor = queryString.substring(index);
                if (index > 0)
                {
                    queryString = queryString.substring(0, index);
                }
                else
                {
                    queryString = "";
                }
            }
            // correct the first character if it is one of the allowed delimeters
            if (queryString.length() > 0 && (queryString.charAt(0) == '?' || queryString.charAt(0) == '&'))
            {
                // query string is only one character long, so after removing correcting one element
                // should be no characters left so set it to empty string
                if (queryString.length() <= 1)
                {
                    // A lone ? or & leaves nothing to append.
                    queryString = "";
                }
                else
                {
                    // The leading delimiter is dropped because the right one is chosen below from
                    // the URL itself.
                    queryString = queryString.substring(1);
                }
            }
    
            // The check ignores case. Only then is the query split on & to drop every parameter
            // starting with CACHEID, and any empty piece, e.g. a=1&&CacheId=5&b=2 becomes a=1&b=2.
            if (queryString.toUpperCase(Locale.ENGLISH).contains("CACHEID"))
            {
                String[] tokens = queryString.split(String.valueOf('&'));
                StringBuilder qs = new StringBuilder();
    
 	            for (int i = 0; i < tokens.length; i++)
 	            {
 	                if (tokens[i].toUpperCase(Locale.ENGLISH).startsWith("CACHEID"))
 	                {
 	                    if(s_log.isLoggable(Level.FINEST))
 	                    {
 	                        s_log.log(Level.FINEST, "Removing excess CACHEID from queryString" + tokens[i]);

 	                    }
 	                }
 	                else if (tokens[i].length() > 0)
 	                {
 	                    // & is inserted only between kept parameters, so no leading or doubled
 	                    // separator appears.
 	                    if (qs.length() > 0)
 	                    {
 	                        qs.append('&');
 	                    }
 	                    qs.append(tokens[i]);
 	                }
 	            }
    
 	            // rebuild queryString string
 	            queryString = qs.toString();
            }
    
            // append queryString
            if (!queryString.equals(""))
            {
                // If the URL already has a ?, the query is added as more parameters after &
                // (written &amp; for HTML output); otherwise it starts the query with ?.
                if (buffer.indexOf(String.valueOf('?')) != -1)
                {
                	if(HTMLEncode)
                	{
                		buffer.append("&amp;");
                	}
                	else	
                	{
                		buffer.append('&');
                	}
                }
                else
                {
                    buffer.append('?');
                }
                
                // The query text itself is HTML-encoded only for HTML output, matching the
                // separator choice above.
                if (HTMLEncode == true)
                {
                    buffer.append(HTMLCodec.encode(queryString));
                }
                else
                {
                    buffer.append(queryString);
                }
            }
    
            // The anchor always goes last, after any query.
            if (urlAnchor != null && urlAnchor.length() > 0)
            {
                buffer.append(urlAnchor);
            }
        }
        
        String url_to_return = buffer.toString();
        
        // Ensure ampersand is used if the query string contains existing parameters to avoid generating invalid url. 
        if(isPortletRequest && getLinkType()!=TYPE_EXTERNALURL )
        {
	        // Applies only to portlet requests on non-external links whose reference is a content
	        // reference of a non-resource type. Every ? in the URL is replaced, not only the
	        // first, with &amp; for HTML output and & otherwise.
	        if(( this.m_linkReference instanceof ContentLinkReference ) && !( ( ContentLinkReference ) this.m_linkReference ).isResourceType())
	        { 
		        if(HTMLEncode)
		        {
		        	// replaceAll takes a regular expression, hence the escaped ?; replace below
		        	// works on single characters.
		        	url_to_return= url_to_return.replaceAll("\\?","&amp;");
		        	
		        }
		        else
		        {
		        	url_to_return= url_to_return.replace('?','&');
		        }
	        }
        }
    

        if (trace) s_log.exiting("appendQueryString", "URL being returned  after appendQueryString is  " + buffer);
        return  url_to_return;
    }

    /**
     *  Follows the chain of link references and resolves to final end refernce to get URL. If chain is circular, give error message.
     * @param rc the render context
     * @param encodeURL whether the URL gets the prefix
     * @return the URL of the last reference in the chain, or an empty string
     * @throws CircularReferenceException If Circular references detected (which means this specific link cannot be rendered now.) 
     */
    private String retrieveLinkReferenceURL(RenderContext rc, boolean encodeURL) throws CircularReferenceException 
    {
        boolean debug = s_log.isLoggable(Level.FINEST);
        RenderService rs = WCMServiceManager.getService(RenderService.class);
        
        // Starts at this component's own reference. Any kind other than a link-component reference
        // skips the loop and goes straight to getURL below.
        LinkReference currentRetrievedReference = m_linkReference;
        if (m_linkReference != null && m_linkReference instanceof LinkCmpntLinkReference) 
        {
        	 // Seeded with this component's own identity, so a chain that leads back here is
        	 // caught on the first revisit.
        	 Set<IdentityReference> referenceRetrieved = new HashSet<IdentityReference>(); 
        	 referenceRetrieved.add(extractReference());
            do 
            {   // If for-loop comes to this reference again, Circular reference detected, abort.
 	           // Each step resolves the referenced identity through the render service before its
 	           // type is checked.
 	           IdentityReference lcReference =rs.resolveReference(((LinkCmpntLinkReference)currentRetrievedReference).getLinkReferenceIDR());
 		       
 	          // stop at the first reference that is not another link component
 	          if (lcReference==null || !lcReference.getTypeClass().isAssignableFrom(LinkCmpnt.class))
               {   
 	        	  // A missing target, or one that is not a link component, ends the walk;
 	        	  // currentRetrievedReference still holds the last link-component reference, and
 	        	  // its getURL gives the result.
 	        	  break;
 	          }
	 	      // Seeing an identity twice means the chain loops; for A→B→A, A is seeded, B is
	 	      // added, then A is found again, so a warning is logged and the exception is thrown.
	 	      if (referenceRetrieved.contains(lcReference)) 
	 	      {// Circular Reference detected.
	 		      String msg=WCMCoreMessages.SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2.formatMessage(
	 		        	  Locale.getDefault(),new Object[]{this.getName(),lcReference})	;
	 		      s_log.log(Level.WARNING,msg);
	 		      throw new CircularReferenceException();
	 	      }
	 	      
	 	      referenceRetrieved.add(lcReference);
	 	      // Loads the linked component with the render access context and steps to its
	 	      // reference; if it cannot be loaded the walk ends with no reference and an empty
	 	      // string is returned.
	 	      Controllable ctrlbLinkCmpnt = ControllableLinkReference.getControllable(rc.getRenderAcessContext(), lcReference);
	 	      if (ctrlbLinkCmpnt!=null)
	            {
	 	    	  currentRetrievedReference=((LinkCmpnt)ctrlbLinkCmpnt).getLinkReference();
	            }
	 	      else
	            {
	 	    	  currentRetrievedReference=null;
	            }
 	          if (debug) s_log.finest("retriveLinkReferenceURL: reference "+currentRetrievedReference); 
            } while (currentRetrievedReference!=null && currentRetrievedReference instanceof LinkCmpntLinkReference);
        }
        // The prefix choice is passed on to the final reference's URL.
        if (currentRetrievedReference!=null)
        {
        	return currentRetrievedReference.getURL(rc,encodeURL);
        }	
    	// Empty when there is no reference or the chain ended on a component that could not be
    	// loaded.
    	return "";
    }
    
    
    // we need to return a component that has the link surrounding the link contents
    // and the title and link target attributes added if supplied
    public Cmpnt[] resolve(RenderContext rc)
        throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException
    {
    	// Output is in document order: opening tag text, body components, closing tag, then
    	// following text. The early returns give one empty text component.
    	RenderService rs  = WCMServiceManager.getService(RenderService.class);
        boolean trace     = s_log.isLoggable(Level.FINER);
        boolean debug     = s_log.isLoggable(Level.FINEST);

        // The web-app URL prefix identifies the caller: a prefix containing the remote-rendering
        // marker marks a servlet call from a remote rendering portlet, and an exact bracketed URL
        // marker is checked later in the URL format.
        String prefix = rc.getWebAppUrl().getPrefix();
        // Any portlet request in the context counts. It changes separators in appendQueryString
        // and skips the HTML encoding of the href.
        boolean isPortletRequest = rc.getPortletRequest() != null ? true : false;
        boolean isServletRequestFromRemoteRenderingPortlet=prefix != null && prefix.contains("WCM_RP");
    	  
        if (trace)
        {
            s_log.entering(CLASS_NAME, "resolve", new Object[] {rc});
            s_log.finer("webAppUrl prefix is: "+prefix);
            s_log.finer("isPortletRequest: "+isPortletRequest);
            s_log.finer("isServletRequestFromRemoteRenderingPortlet: "+isServletRequestFromRemoteRenderingPortlet);
        }

        Locale locale = rc.getLocale();

        // init the array we are returning and a buffer change to used to build the rendered
        // link content;
        List cmpnts = new ArrayList(5);
        StringBuilder tag = new StringBuilder(100);

        // get some useful extra data
        Boolean htmlEncodeString = (Boolean) rc.getFromExtraData("HTML_ENCODE_STRING");
        boolean urlEncode = false;
        boolean encode = false;
        
        // if calling servlet is from remote portlet, disable encoding of the string. 
        if( htmlEncodeString==null)
        {
        	urlEncode = isServletRequestFromRemoteRenderingPortlet? false : URL_ENCODE_DEFAULT;  
        	encode   =  isServletRequestFromRemoteRenderingPortlet? false : Encodable.ENCODE_DEFAULT;
        }else
        {
        	urlEncode = htmlEncodeString.booleanValue();
        	encode    = htmlEncodeString.booleanValue();
        }
        
        // FORMAT_STRING defaults to TAG, so a plain render produces a full anchor.
        String format = (String) rc.getFromExtraData("FORMAT_STRING");
        
        if (format == null)
        {
            format = FORMAT_KEYWORD_TAG;
        }

        // Set once the element or field dereference has produced output; the URL, path, text and
        // tag branches are then all skipped.
        boolean rendered = false;
//      check if this link is in the context of a component/element/field
        if(m_linkReference != null && m_linkReference instanceof ControllableLinkReference)
        {
            // Only controllable references can be dereferenced to an element or field of the
            // linked item.
            ControllableLinkReference ref = (ControllableLinkReference)m_linkReference;
            
            BaseReferenceCmpnt refalt = null;

            // Resolved identity of the linked item; it becomes the source of the dereference
            // component.
            IdentityReference lidr = rs.resolveReference(ref.getIdentityReference());
            LinkDereferenceInfo ldInfo = null; 
            // ELEMENT needs dereference info in the extra data. Missing info (also logged as a
            // warning) and invalid info both give a single empty text component.
            if(format.equalsIgnoreCase(FORMAT_KEYWORD_ELEMENT))
            {
                ldInfo = (LinkDereferenceInfo)rc.getFromExtraData("ELEMENT_LINK_DEREFERENCE_INFO");
                if(ldInfo == null)
                {
                    s_log.log(Level.WARNING,"INternal Error: Attempting to render/format link as a element but no link Dereferencing information was provided");
                    return new Cmpnt[]{new TextCmpnt<String>()};
                }
                
                if(s_log.isLoggable(Level.FINE)) s_log.fine("dereference type is element");
                
                if(!ldInfo.isValid())
                {
                    s_log.log(Level.FINE,"Asked to render/format link as element but elementName was missing.");
                    // no elementname so nothing to do
                    return new Cmpnt[]{new TextCmpnt<String>()};
                }
                
                // When the target is itself a component no element lookup is built; refalt stays
                // null and rendering falls through to the normal URL branches.
                if(lidr.getTypeClass().isAssignableFrom(Cmpnt.class))
                {
                    // a component needs no element dereference
                }
                else
                {
                    // Otherwise a component reference keyed by the element name renders that
                    // element of the target.
                    refalt = new CmpntReference();
                    ((CmpntReference)refalt).setReferenceKey(new TextCmpnt<String>(ldInfo.getName()));                
                }
                
            }
            else if(format.equalsIgnoreCase(FORMAT_KEYWORD_FIELD))
            {
                // FIELD follows the same rules but always builds an IDCmpnt naming the field.
                ldInfo = (LinkDereferenceInfo)rc.getFromExtraData("FIELD_LINK_DEREFERENCE_INFO");
                if(ldInfo == null)
                {
                    s_log.log(Level.WARNING,"INternal Error: Attempting to render/format link as a field but no link Dereferencing information was provided");
                    return new Cmpnt[]{new TextCmpnt<String>()};
                }
                
                if(s_log.isLoggable(Level.FINE)) s_log.fine("dereference type is field");
                
                if(!ldInfo.isValid())
                {
                    s_log.log(Level.FINE,"Asked to render/format link as a field but fieldName was missing.");
                    // no field name so nothing to do
                    return new Cmpnt[]{new TextCmpnt<String>()};
                }
                refalt = new IDCmpnt();
                ((IDCmpnt)refalt).setReferencedField(ldInfo.getName());
            }
            
            if(refalt != null)
            {
                // The dereference reads from the resolved target in the 'selected' context and
                // takes separator, format and awareness from the dereference info; the encode flag
                // also sets compute-always.
                refalt.setSource(lidr);
                refalt.setSourceContext("selected");
                refalt.setSeparator(ldInfo.getSeparator());
                refalt.setFormat(ldInfo.getFormat());
                refalt.setAwarenessEnabled(ldInfo.isAwarenessEnabled());
                refalt.setComputeAlways(ldInfo.isEncode());
                
                if(refalt instanceof Encodable)
                {
                	((Encodable)refalt).setEncode(ldInfo.isEncode());
                }
                
                // Its resolved components are added as they are, with no anchor around them.
                Cmpnt[] elems = refalt.resolve(rc);
                for(int elem=0; elem < elems.length; ++elem)
                {
                    if (s_log.isLoggable(Level.FINE)) s_log.fine("Resolved component "+elem+" "+elems[elem]);
                    cmpnts.add(elems[elem]);
                }

                rendered = true;
            }
        }

        if(!rendered)
        {
            // NOPREFIXPATH becomes PATH; a bare NOPREFIX becomes empty and falls through to the
            // tag branch.
            boolean prefixChoice = true;
            
            if(format.toUpperCase(Locale.ENGLISH).startsWith(FORMAT_KEYWORD_NOPREFIX))
            {
                prefixChoice = false;
                format = format.substring(FORMAT_KEYWORD_NOPREFIX.length());
            }
    
            // since it isn't in the context of a component get the url from the link reference.
            String url = "";

            // Link-component references follow the chain; a loop gives one empty text component
            // instead of a link.
            if (m_linkReference != null && m_linkReference instanceof LinkCmpntLinkReference) 
            {
            	try
                {
            		url=retrieveLinkReferenceURL(rc, prefixChoice);
                }catch (CircularReferenceException cre)
                {   // If link cannot be resolved due to circular reference, just pass back a blank component.
                	if (	debug) s_log.finest("CircularReference detected for link cmpnt " + toString());
                	return new Cmpnt[]{new TextCmpnt<String>()};
                }
               
            }
            else if (m_linkReference != null) 
            {
                // Content references also take the encode flag, along with the prefix choice.
                if (m_linkReference instanceof ContentLinkReference) 
                {
                	//Use the new method if the reference is a ContentLinkReference
                    url = ((ContentLinkReference) m_linkReference).getURL(rc, prefixChoice, encode);
                }	
                else
                {
                    url = m_linkReference.getURL(rc, prefixChoice);
                }
            }
            
            if (url!= null) 
            { 
            	if((getLinkType()!=TYPE_EXTERNALURL)||url.startsWith("/"))
                {
            	      //Use the url portletEncodeUrl if the request is a rendering portlet request
                	try
                	{
        	            	if(!url.startsWith("/")&& !url.startsWith("http://")
        	            	    && !url.startsWith("https://")) 
        	  				{
        	  					if( s_log.isLoggable( Level.FINE))
        	  					{
        	  						s_log.fine( "URL could not be encoded for rendering portlet. URL is:" +url);
        	  					}
        	  				}else
        	  				{
                    		   url = portletEncodeUrl(rc, url);
        	  				}
                	}catch( IllegalArgumentException iae)
					{
                    	if( s_log.isLoggable( Level.FINE))
    	  				{
                    		s_log.log( Level.FINE, "URL could not be encoded for rendering portlet. URL is:" +url, iae);
    	  				}                    	
                	}
                }
                
	            // The URL format emits bare URL text and needs a reference; without one nothing is
	            // added. The URL is HTML-encoded here only when encoding is on, the reference is
	            // not a content reference, and the prefix is not exactly the bracketed URL marker;
	            // urlEncode then picks the query separators.
	            if(format != null && format.equalsIgnoreCase(FORMAT_KEYWORD_URL)) 
	            {
	                if(m_linkReference != null)
	                {
	                    boolean jsrPortletFlag=false;
	
	                    jsrPortletFlag=(prefix!=null && prefix.equals("[WCM_URL]")) ? true : false ;
	                    
	                    if(((m_linkReference instanceof ContentLinkReference)  || jsrPortletFlag ||  !encode)==false)
	                    { 
	                    	url=HTMLCodec.encode(url); 
	                    }
	                    
		                tag.append(appendQueryString(url,isPortletRequest,urlEncode));
		                cmpnts.add(new TextCmpnt<String>(tag.toString()));
	                }
	            }
	            else if((format != null && (format.equalsIgnoreCase(FORMAT_KEYWORD_PATH) || format.equalsIgnoreCase(FORMAT_KEYWORD_NOPREFIX_PATH))))
	            {
	                // Managed content and existing links have the complete servlet path cut from
	                // the front. If the URL lacks it, that path without its leading bracketed
	                // marker is tried; e.g. servlet path [WCM_URL]/app/x and URL /app/x/lib/a
	                // gives /lib/a.
	                if((getLinkType() == TYPE_MANAGEDCONTENT) || (getLinkType() == TYPE_EXISTINGLINK))
	                {
	                    // strip out the prefix
	                    String prefix1 = rc.getWebAppUrl().getCompleteServletPath();
	                    if(url.startsWith(prefix1))
	                    {
	                        url = url.substring(prefix1.length());
	                        
	                    }
	                    else if(url.startsWith(prefix1.substring("[WCM_URL]".length())))
	                    {
	                        url = url.substring(prefix1.length() - "[WCM_URL]".length());
	                    }
	                }
	
	                tag.append(appendQueryString(url,isPortletRequest,urlEncode));
	                cmpnts.add(new TextCmpnt<String>(tag.toString()));
	            }
	            else if((format != null && format.equalsIgnoreCase(FORMAT_KEYWORD_LINKTEXT)))
	            {
	                // Emits only getLinkText, which is empty unless the text type is plain text.
	                cmpnts.add(new TextCmpnt<String>(getLinkText(locale)));
	            }
	            else
	            {
	                // Tag branch. The opening '<a ' is written only when the first attribute or
	                // body part needs it, and openTag records whether '</a>' must close it.
	                boolean openTag = false;
	
	                // lets open the link tag
	                if(url.trim().length() > 0)
	                {
	                    tag.append(TAG_A_START);
	                    openTag = true;
	                    tag.append(LinkCmpnt.ATTRIBUTE_HREF);
	                    tag.append('=');
	                    tag.append('"');
	
	                    if (m_linkReference != null) 
	                    {
                           // HTML encode the href only for plain servlet rendering
                           if(!(isPortletRequest ||isServletRequestFromRemoteRenderingPortlet||PortletContextUtils.isJSRContentViewerPortlet(rc.getServletContext().getHttpServletRequest())))
                           {
                              url = HTMLCodec.encode(url);
                              s_log.finest("Encoded HREF for servlet rendering: "+url);
                           }
	
	                     // Uses HTML-style separators because the value sits inside an attribute.
	                     url = appendQueryString(url,isPortletRequest,true);
	                     tag.append(url);
	                    }
	
	                    tag.append('"');
	                    tag.append(CHAR_SPACE);
	                }
	
	                // Taken from m_description or, with default description on, from the reference
	                // for this locale.
	                String desc = getLinkDescription(locale);
	                
	                // Managed content with default description instead takes the reference's
	                // description without a locale and also stores it into m_description.
	                if(isUseDefaultLinkDesc() && getLinkType() == TYPE_MANAGEDCONTENT && m_linkReference != null)
	                {
	                    desc = m_linkReference.getDescription();
	                    // update the description so the rest of the code works
	                    setLinkDescription(desc);
	                }
	                
	                // An empty description writes no title attribute; a non-empty one is
	                // HTML-encoded.
	                if(desc != null && desc.length() > 0)
	                {
	                    if(!openTag)
	                    {
	                        tag.append(TAG_A_START);
	                        openTag = true;
	                    }
	
	                    tag.append(LinkCmpnt.ATTRIBUTE_TITLE);
	                    tag.append('=');
	                    tag.append('"');
	                    // add the title attribute
	                    tag.append(HTMLCodec.encode(desc));
	                    tag.append('"');
	                    tag.append(CHAR_SPACE);
	                }
	
	                // Any code other than TARGET_NONE writes a target attribute, HTML-encoded.
	                if(getLinkTarget() != LinkCmpnt.TARGET_NONE)
	                {
	                    if(!openTag)
	                    {
	                        tag.append(TAG_A_START);
	                        openTag = true;
	                    }
	                    
	                    tag.append(LinkCmpnt.ATTRIBUTE_TARGET);
	                    tag.append('=');
	                    tag.append('"');
	
	                    // add the target attribute
	                    tag.append(HTMLCodec.encode(getLinkTargetString()));
	                    tag.append('"');
	                    tag.append(CHAR_SPACE);
	                }
	                // Document-manager element references add a _document_id attribute holding the
	                // document id as returned.
	                if (m_linkReference != null && m_linkReference instanceof PDMElementLinkReference) 
	                {
	                    if(!openTag)
	                    {
	                        tag.append(TAG_A_START);
	                        openTag = true;
	                    }
	                    
	                    tag.append("_document_id");
	                    tag.append('=');
	                    tag.append('"');
	        
	                    // add the document id attribute
	                    tag.append(((PDMElementLinkReference)m_linkReference).getDocumentId());
	                    tag.append('"');
	                    tag.append(CHAR_SPACE);
	                } 
	                // Written after the other attributes with no space added, so any separation
	                // has to be in the stored value.
	                if (getAdditionalAttribute() != null && getAdditionalAttribute().length() > 0)
	                {
	                        if (!openTag)
	                        {
	                            tag.append(TAG_A_START);
	                            openTag = true;
	                        }
	                        // additional attributes are written unencoded
	                        tag.append(getAdditionalAttribute());
	            		if (debug) s_log.finest("resolve tag "+tag+", url " + url);
	            	}
	
	                // close the open of the tag
	                if(openTag)
	                {
	                    // The '>' closes the collected attributes, and the whole opening tag
	                    // becomes the first output component.
	                    tag.append('>');
	                    cmpnts.add(new TextCmpnt<String>(tag.toString()));
	                }
	
	                if(debug) s_log.log(Level.FINEST,"Rendering link cmpnt text. Link type = "+getLinkType());
	
	                // HTML body: a bare '<a>' is opened if no attribute did. Managed content with
	                // default text replaces the body with the reference title and saves that title
	                // into m_text; otherwise the body components are resolved in place.
	                if((getLinkTextType() == LinkCmpnt.TEXT_HTML) && (getBody() != null))
	                {
	                    if (!openTag)
	                    {
	                        tag.append(TAG_A_START);
	                        // close the open of the tag
	                        tag.append('>');
	                        openTag = true;
	                        cmpnts.add(new TextCmpnt<String>(tag.toString()));
	                    }
	                    if(isUseDefaultLinkText() && getLinkType() == TYPE_MANAGEDCONTENT && m_linkReference != null)
	                    {
	                        TextCmpnt<String> textCmpnt = new TextCmpnt<String>(m_linkReference.getTitle());
	                        
	                        // update the text so the rest of the code works
	                        setLinkText(textCmpnt.getText());
	                        
	                        // ensure the output will be encoded.
	                        textCmpnt.setEncode(encode);
	                        
	                        if(debug) s_log.log(Level.FINEST,"Managed Content rendering HTML text body. Use default link text? "+isUseDefaultLinkText());
	                        
	                        cmpnts.add(textCmpnt);
	                    }
	                    else
	                    {
	                    	cmpnts.addAll(Arrays.asList(Cmpnt.resolveCmpnt(rc,getBody())));
	                    }
	                }
	                else if(getLinkTextType() == LinkCmpnt.TEXT_PLAINTEXT)
	                {
	                    // Plain text uses the reference title for the locale when default text is
	                    // on, and getLinkText otherwise.
	                    if(debug) s_log.log(Level.FINEST,"Rendering plain text body. Use default link text? "+isUseDefaultLinkText());
	
	                    TextCmpnt<String> textComp = null;
	
	                    if(isUseDefaultLinkText() && m_linkReference != null)
	                    {
	                        // if uses default then replace the string with the content link
	                    	textComp = new TextCmpnt<String>(m_linkReference.getTitle(locale));
	                    }
	                    else
	                    {
	                        textComp = new TextCmpnt<String>(getLinkText(locale));
	                    }
	                    
	                    // add the opening tag if not already opened
	                    if(!openTag && (textComp.getText() != null && textComp.getText().trim().length() > 0))
	                    {
	                        tag.append(TAG_A_START);
	                        tag.append('>');
	                        openTag = true;
	                        cmpnts.add(new TextCmpnt<String>(tag.toString()));
	                    }
	                    
	                    // ensure the plain text is also encoded
	                    textComp.setEncode(encode);
	                    // add the text
	                    cmpnts.add(textComp);
	                }
	                else if((getLinkTextType() == LinkCmpnt.TEXT_LIBRARYIMAGE) && (getlinkTextImageIDR() != null))
	                {
	                    // Library image body: the image is loaded as the current user through a
	                    // new access context, and the anchor opens before the image renders.
	                    IdentityReference imgIDR = getlinkTextImageIDR();
	                    ImageResourceCmpnt img;
	                    
	                    UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
	                    
	                    AccessContext ac = new AccessContext(ums.getCurrentPrincipalInfo(), 0);
	                    
	                    // retreive the image object
	                    try
	                    {
	                        img = (ImageResourceCmpnt) WCMServiceManager.getService(ContentService.class).get(ac, imgIDR);
	                        if(img != null)
	                        {
	                            // render the with library image and add it to the array
	                            try
	                            {
	                                if(!openTag)
	                                {
	                                    tag.append(TAG_A_START);
	                                    // close the open of the tag
	                                    tag.append('>');
	                                    openTag = true;
	                                    cmpnts.add(new TextCmpnt<String>(tag.toString()));
	                                }
	                                // The description, HTML-encoded, is passed as the image's alt
	                                // text through OVERWRITTENALT, which the finally block removes
	                                // again.
	                                String imgAlt = getLinkDescription(locale);
	                                String linkImgAlt = HTMLCodec.encode(imgAlt);
	                                rc.putInExtraData("OVERWRITTENALT", linkImgAlt);
	                                // FORMAT_STRING is removed from the context before the image
	                                // renders, so the image does not take this link's format.
	                                rc.removeFromExtraData("FORMAT_STRING");
	                                cmpnts.addAll(Arrays.asList(Cmpnt.resolveCmpnt(rc,img)));
	                            }
	                            finally
	                            {
	                                rc.removeFromExtraData("OVERWRITTENALT");  
	                            }
	                        }
	                    }
	                    catch(RepositoryRetrievalException rre)
	                    {
	                        // Retrieval failures become a repository exception with a bundled
	                        // message; authorisation failures are rethrown with the render access
	                        // context.
	                        throw new RepositoryException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_RETRIEVING_RESOURCE"));
	                    }
	                    catch (AuthorisationException rre)
	                    {
	                        throw new AuthorisationException(rc.getRenderAcessContext(), ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ANON_CANT_SELECT_CATEGORIES"));
	                    }
	                }
	                // close the link tag
	                if (openTag == true)
	                {
	                    // Closes the anchor only if some step opened it.
	                    cmpnts.add(new TextCmpnt<String>(TAG_A_END));
	                }
	            }
	        }
        }
        
        // always add the following text
        if (m_followingText != null)
        {
            // Following text sits outside the anchor, after the closing tag.
            cmpnts.add(new TextCmpnt<String>(getFollowingText()));
        }
    
        // Converted to the array type that callers of resolve receive.
        return (Cmpnt[]) cmpnts.toArray(new Cmpnt[cmpnts.size()]);
    }
    
    public boolean isUseDefaultLinkDesc()
    {
        // Read by getLinkDescription and resolve; persisted as m_useDefaultLinkDescription.
        return m_useDefaultLinkDescription;
    }

    public void setUseDefaultLinkDesc(boolean value)
    {
        m_useDefaultLinkDescription = value;
    }
    
    public boolean isUseDefaultLinkText()
    {
        // Read by getLinkText, resolve and getURL; persisted as m_useDefaultLinkText.
        return m_useDefaultLinkText;
    }

    public void setUseDefaultLinkText(boolean value)
    {
        m_useDefaultLinkText = value;
    }
    
    //Return String that represents additional attributes of an <a> tag. E.g. "class=\"testClass\" target=_vb".
    public String getAdditionalAttribute()
    {
        return m_additionalAttribute;
    }
    

    //Set additional attribute that should be associated with an a tag. E.g.
    //value should be of the type class="testClass" target=_vb
    public void setAdditionalAttribute( String value)
    {
        // Stored as given; resolve writes it into the tag as it is, and validate checks its UTF-8
        // length.
        m_additionalAttribute=value;
    }

    /**
     * Gets the LinkDescription attribute of the LinkCmpnt object
     *
     * @return The LinkDescription
     */
    public String getLinkDescription()
    {
		// Uses the JVM default locale.
		return getLinkDescription(Locale.getDefault());
	}
	
    /**
     * With default description on and a reference present, the reference's localized description
     * replaces m_description, whatever it holds.
     */
    public String getLinkDescription(Locale loc)
    {
        String result = m_description;
        if (isUseDefaultLinkDesc() && getLinkReference() != null)
        {
            result = getLinkReference().getDescription(loc);
        }
        return result;
    }
    

    /**
     * Sets the LinkDescription attribute of the LinkCmpnt object
     *
     * @param linkDescription The new LinkDescription value
     */
    public void setLinkDescription(String linkDescription)
    {
        m_description = linkDescription;
    }

    /**
     * Gets the LinkText attribute of the LinkCmpnt object
     *
     * @return The LinkText
     */
    public String getLinkText()
    {
	    // Uses the JVM default locale.
	    return getLinkText(Locale.getDefault());
	}
	
    /**
     * Only plain text has link text; the HTML and image types return an empty string. Within plain
     * text, default text with a reference gives the reference title for the locale.
     */
    public String getLinkText(Locale loc)
    {
        String result = "";
        if (getLinkTextType() == TEXT_PLAINTEXT)
        {
            result = m_text;
            if (isUseDefaultLinkText() && getLinkReference() != null)
            {
                result = getLinkReference().getTitle(loc);
            }
        }
        return result;
    }

    /**
     * Sets the LinkText attribute of the LinkCmpnt object
     *
     * @param text The new LinkText value
     */
    public void setLinkText(String text)
    {
        m_text = text;
    }

    /**
     * Gets the LinkTextType attribute of the LinkCmpnt object
     *
     * @return Type can be either TEXT_HTML, TEXT_PLAINTEXT or
     *         TEXT_LIBRARYIMAGE.
     */
    public int getLinkTextType()
    {
        return m_textType;
    }

    /**
     * Sets the LinkTextType attribute of the LinkCmpnt object
     *
     * @param type Default is TEXT_PLAINTEXT
     */
    public void setLinkTextType(int type)
    {
        // Switching away from TEXT_LIBRARYIMAGE makes getlinkTextImageIDR return null even while
        // an image is stored.
        m_textType = type;
    }

    /**
     * Gets the LinkType attribute of the LinkCmpnt object
     *
     * @return The LinkType attribute of the LinkCmpnt object Type can be
     *         TYPE_MANAGEDCONTENT, TYPE_EXTERNALURL, TYPE_EXISTINGLINK or TYPE_DOCUMENTMANAGER.
     */
    public int getLinkType()
    {
        return m_type;
    }

    /**
     * Sets the Type attribute of the LinkCmpnt object
     *
     * @param type The new Type attribute of the LinkCmpnt object Type can
     *             be TYPE_MANAGEDCONTENT, TYPE_EXTERNALURL, TYPE_EXISTINGLINK or TYPE_DOCUMENTMANAGER.
     */
    public void setLinkType(int type)
    {
        // The value is stored without checking it against the TYPE_ constants.
        m_type = type;
    }

    /**
     * Gets the URL attribute of the LinkCmpnt object
     *
     * @return The URL attribute of the LinkCmpnt object
     */
    public String getURL()
    {
       // Prefixed form of getURL(boolean).
       return getURL(true);
    }

    /**
     * Builds an authoring URL. External links use the reference's authoring URL as it is. Other
     * kinds add the two default flags, each 1 only when the flag is set and the reference has that
     * default, e.g. U with default text on and available and description off gives
     * U&useDefaultText=1&useDefaultDesc=0. A non-empty result then gets the query string, which
     * only changes managed-content links.
     */
    public String getURL(boolean prefix)
    {
        String url = "";
        if (getLinkReference() != null)
        {
            if (getLinkType() == TYPE_EXTERNALURL)
            {
                url = getLinkReference().getAuthoringURL(null);
            }
            else
            {
                url = getLinkReference().getAuthoringURL(null, prefix) +
                      '&' +
                      USEDEFAULTTEXT_KEY +
                      (isUseDefaultLinkText() && getLinkReference().isDefaultTextAvailable() ? "1" : "0") + '&' +
                      USEDEFAULTDESC_KEY +
                      (isUseDefaultLinkDesc() && getLinkReference().isDefaultDescAvailable() ? "1" : "0");
            }
        }
        if (!url.equals(""))
        {
            url = appendQueryString(url);
        }
        return url;
    }

    /**
     * Gets the LinkTarget attribute of the LinkCmpnt object
     *
     * @return The LinkTarget attribute of the LinkCmpnt object
     *         Can be one of TARGET_NONE, TARGET_BLANK, TARGET_SELF, TARGET_PARENT, TARGET_TOP or TARGET_NAME.
     */
    public int getLinkTarget()
    {
        return m_linkTarget;
    }

    /**
     * Sets the LinkTarget attribute of the LinkCmpnt object
     *
     * @param target The new LinkTarget attribute of the LinkCmpnt object
     *               Can be one of; TARGET_NONE, TARGET_BLANK, TARGET_SELF, TARGET_PARENT, TARGET_TOP or TARGET_NAME.
     */
    public void setLinkTarget(int target)
    {
        // Stored without a range check; a code outside the constants maps to an empty string in
        // getLinkTargetString.
        m_linkTarget = target;
    }

    /**
     * Gets the frame name stored which can be the LinkTarget attribute of the LinkCmpnt object
     *
     * @return The LinkTargetName attribute of the LinkCmpnt object
     */
    public String getLinkTargetName()
    {
        return m_linkTargetName;
    }

    /**
     * Sets the LinkTargetName attribute of the LinkCmpnt object
     *
     * @param targetName The new LinkTargetName attribute
     */
    public void setLinkTargetName(String targetName)
    {
        // Only used when the target is TARGET_NAME.
        m_linkTargetName = targetName;
    }

    /**
     * Maps the target code to attribute text: the four keywords, the stored name for TARGET_NAME,
     * and empty otherwise.
     */
    public String getLinkTargetString()
    {
        String desc = "";
        switch(getLinkTarget())
        {
            case TARGET_BLANK:
                desc = ATTRIBUTE_TARGET_BLANK;
                break;
            case TARGET_PARENT:
                desc = ATTRIBUTE_TARGET_PARENT;
                break;
            case TARGET_SELF:
                desc = ATTRIBUTE_TARGET_SELF;
                break;
            case TARGET_TOP:
                desc = ATTRIBUTE_TARGET_TOP;
                break;
            case TARGET_NAME:
                desc = getLinkTargetName();
                break;
            case TARGET_NONE:
            default:
                break;
        }
        return desc;
    }

    /**
     * Inverse of getLinkTargetString: empty means none, keywords match ignoring case, and any
     * other text becomes a named target, e.g. 'main' sets TARGET_NAME and the name 'main'. value
     * must not be null.
     */
    public void setLinkTargetString(String value)
    {
        if(value.equals(""))
        {
            setLinkTarget(TARGET_NONE);
        }
        else if(value.equalsIgnoreCase(ATTRIBUTE_TARGET_BLANK))
        {
            setLinkTarget(TARGET_BLANK);
        }
        else if(value.equalsIgnoreCase(ATTRIBUTE_TARGET_PARENT))
        {
            setLinkTarget(TARGET_PARENT);
        }
        else if(value.equalsIgnoreCase(ATTRIBUTE_TARGET_TOP))
        {
            setLinkTarget(TARGET_TOP);
        }
        else if(value.equalsIgnoreCase(ATTRIBUTE_TARGET_SELF))
        {
            setLinkTarget(TARGET_SELF);
        }
        else
        {
            setLinkTarget(TARGET_NAME);
            setLinkTargetName(value);
            
        }
    }
    
    /**
     * Gets the DeleteOption attribute of the LinkCmpnt object
     *
     * @return The DeleteOption attribute of the LinkCmpnt object
     *         Can be one of; DELETE_OPTION_NONE, DELETE_OPTION_NONOTIFY, DELETE_OPTION_NOTIFY.
     */
    public int getDeleteOption()
    {
        return m_deleteOption;
    }

    /**
     * Sets the DeleteOption attribute of the LinkCmpnt object
     *
     * @param deleteOption The new DeleteOption attribute of the LinkCmpnt object
     *                     Can be one of; DELETE_OPTION_NONE, DELETE_OPTION_NONOTIFY, DELETE_OPTION_NOTIFY.
     */
    public void setDeleteOption(int deleteOption)
    {
        // Stored without a range check; isClearable and isNotify read it.
        m_deleteOption = deleteOption;
    }

    /**
     * Gets the IDR of the linkTextImage attribute of the LinkCmpnt object if the
     * LinkTextType attribute of the LinkCmpnt object is TEXT_LIBRARYIMAGE.
     *
     * @return The IDR of the m_linkTextImage attribute of the LinkCmpnt object
     */
    public IdentityReference getlinkTextImageIDR()
    {
        // Returns the stored image reference resolved through the render service, but only when
        // the text type is TEXT_LIBRARYIMAGE; otherwise null.
        IdentityReference ref = null;
        boolean debug = s_log.isLoggable(Level.FINEST);
        if (m_linkTextImage != null && getLinkTextType() == TEXT_LIBRARYIMAGE)
        {
            ref = WCMServiceManager.getService(RenderService.class).resolveReference(m_linkTextImage);
            if(debug) s_log.log(Level.FINEST, "getlinkTextImageIDR(): getLinkTextType() == TEXT_LIBRARYIMAGE[true], m_linkTextImage[" + m_linkTextImage + "]");
        }
        
        if(debug) s_log.log(Level.FINEST, "getlinkTextImageIDR(): returning [" + ref + "]");

        return ref;
    }

    /**
     * Sets the linkLibraryImageIDR attribute of the LinkCmpnt object
     *
     * @param ref The new linkTextImage attribute of the LinkCmpnt object
     */
    public void setlinkTextImageIDR(IdentityReference ref)
    {
        m_linkTextImage = ref;
    }

    /**
     * Gets the LinkTextImageDisplayName attribute of the LinkCmpnt object
     *
     * @return The DisplayName attribute of the LinkCmpnt object
     */
    public String getLinkTextImageDisplayName()
    {
        // Title of the resolved image, looked up in the system workspace; empty unless the text
        // type is library image and the image resolves.
        String displayName = "";
        if (getLinkTextType() == TEXT_LIBRARYIMAGE)
        {
            IdentityReference imgIDR = getlinkTextImageIDR();
            
            if(imgIDR != null)
            {
                displayName = IdentityUtil.getTitleForIdentity(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), imgIDR);
            }
        }
        return displayName;
    }
    
    /**
     * Used for dialog display only.
     * @return display name
     */
    public String getDisplayName()
    {
        // Shows '--' when no reference is set.
        String displayName = "--";
        if (m_linkReference != null)
        {
            displayName = m_linkReference.getDisplayName();
        }
        return displayName;
    }

    /**
     * Gets the selected reference idr.
     *
     * @return the selected ref idr
     */
    public IdentityReference getSelectedReferenceIDR()
    {
        // Only controllable references carry an identity reference; others give null.
        IdentityReference result = null;
        if (m_linkReference instanceof ControllableLinkReference)
        {
            result = ((ControllableLinkReference)m_linkReference).getIdentityReference();
        }
        return result;
    }
    

    public void setLinkReference(LinkReference newReference)
    {
        // Not checked against m_type; replaceReference also swaps references through here.
        m_linkReference = newReference;
    }

    // Meant to represent the actual content to be linked when in authoring mode.
    public LinkReference getLinkReference()
    {
        return m_linkReference;
    }

    /**
     * Returns true if the control deleteOption is set to anything other than DELETE_OPTION_NONE
     *
     * @return true if the deleteOption is not DELETE_OPTION_NONE
     */
    public boolean isClearable()
    {
        return getDeleteOption() != LinkCmpnt.DELETE_OPTION_NONE;
    }

    /**
     * Link components can always be replaced.
     *
     * @return always true
     */
    public boolean isReplaceable()
    {
        return true;
    }

    public boolean isNotify()
    {
        // True only for DELETE_OPTION_NOTIFY.
        boolean result = false;
        if(getDeleteOption() == LinkCmpnt.DELETE_OPTION_NOTIFY)
        {
            result = true;
        }
        return result;
    }

    public String getQueryString()
    {
        // Raw query text; appendQueryString trims and normalises it at render time.
        return m_queryString;
    }

    public void setQueryString(String queryString)
    {
        // Stored as given; validate checks its UTF-8 length.
        m_queryString = queryString;
    }

    public void notifySaveComplete()
    {
        // After the superclass, each body component is notified too.
        super.notifySaveComplete();

        ArrayCmpnt ids = getBody();
        if(ids != null)
        {
            for(int i = 0; i < ids.size(); ++i)
            {
                ids.get(i).notifySaveComplete();
            }
        }
    }

    /**
     * Perform validation processing on a component.
     * <p>
     * This implementation checks the maximum length of text for m_text, m_description, m_linkTargetName,
     * m_additionalAttribute, m_queryString and the url if URL type is external url link.
     *
     * @param loc the locale to report the error in a locale specific manner.
     * @return A validationResult representing the result of this validation.
     */
    public MessageContainer validate(Locale loc)
    {
        // Pushes the read-only cache flag and pops it before returning. Three message sets follow:
        // components with their own identity control, elements (no component name) and fields.
        // Each over-length value adds an error naming it and a second error showing the value cut
        // to the byte limit.
        Cache.pushReadOnlyFlag(true);
        MessageContainer validationResult = super.validate(loc); //for super.validation
        // A component with its own identity control checks link text, description, target name,
        // extra attributes, query and external URL.
        if(getControl(IdentityControl.class) != null)
        {
        	// for shared component
        	if(isExceedMaxLength("m_text"))
        	{
        		int maxlength = Pluto.getMaxLength(this.getClass(), "m_text");
        		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_LINKTEXT", loc);
        		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] {nameKey}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
        		// The value is cut to at most maxlength UTF-8 bytes and offered as an acceptable
        		// value.
        		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkText(), "UTF-8", maxlength);
        		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
        	}
        	if(isExceedMaxLength("m_description"))
        	{
        		int maxlength = Pluto.getMaxLength(this.getClass(), "m_description");
        		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_LINKDESCRIPTION", loc);
        		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] {nameKey}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
        		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkDescription(), "UTF-8", maxlength);
        		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
        	}
        	if(isExceedMaxLength("m_linkTargetName"))
        	{
        		int maxlength = Pluto.getMaxLength(this.getClass(), "m_linkTargetName");
        		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_TARGETNAME", loc);
        		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] {nameKey}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
        		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkTargetName(), "UTF-8", maxlength);
        		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
        	}
        	if(isExceedMaxLength("m_additionalAttribute"))
        	{
        		int maxlength = Pluto.getMaxLength(this.getClass(), "m_additionalAttribute");
        		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_ADDITIONALATTRIBUTES", loc);
        		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] {nameKey}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
        		String truncated = CmpntUtils.truncatedStringWithByteLength(getAdditionalAttribute(), "UTF-8", maxlength);
        		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
        	}
        	if(isExceedMaxLength("m_queryString"))
        	{
        		int maxlength = Pluto.getMaxLength(this.getClass(), "m_queryString");
        		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
        		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] {nameKey}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
        		String truncated = CmpntUtils.truncatedStringWithByteLength(getQueryString(), "UTF-8", maxlength);
        		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
        	}
        	if(isExceedMaxLength("m_url"))
        	{
        		int maxlength = Pluto.getMaxLength(this.getClass(), "m_url");
        		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
        		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] {nameKey}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
        		// m_url only exceeds for external URL references, so getLinkReference is non-null
        		// here.
        		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkReference().getAuthoringURL(null), "UTF-8", maxlength);
        		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
        		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
        	}
        }//for shared component
        else
        {
        	// for non-shared component
        	if(getCmpntName() == null)
        	{
        		//for element
        		if(isExceedMaxLength("m_description"))
            	{
            		// The element form has no link-text check and uses one message per attribute
            		// without a field label.
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_description");
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TITLE", new Object[] {}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkDescription(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_linkTargetName"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_linkTargetName");
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_TARGETNAME", new Object[] {}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkTargetName(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_additionalAttribute"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_additionalAttribute");
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_ADDITIONALATTRIBUTES", new Object[] {}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getAdditionalAttribute(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_queryString"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_queryString");
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_QUERYSTRING", new Object[] {}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getQueryString(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_url"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_url");
            		// The href message is given the attribute name and the tag name 'a' as
            		// parameters.
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_LINKCMPNT_HREF", new Object[] {ATTRIBUTE_HREF, "a"}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkReference().getAuthoringURL(null), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
        	}//for element
            else
            {
            	//for field (not element)
            	if(isExceedMaxLength("m_text"))
            	{
            		// The field form names both the field label and the component title in each
            		// message.
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_text");
            		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_LINKTEXT", loc);
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] {nameKey, getCmpntTitle()}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkText(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_description"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_description");
            		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_LINKDESCRIPTION", loc);
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] {nameKey, getCmpntTitle()}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkDescription(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_linkTargetName"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_linkTargetName");
            		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_TARGETNAME", loc);
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] {nameKey, getCmpntTitle()}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkTargetName(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_additionalAttribute"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_additionalAttribute");
            		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_ADDITIONALATTRIBUTES", loc);
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] {nameKey, getCmpntTitle()}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getAdditionalAttribute(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_queryString"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_queryString");
            		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] {nameKey, getCmpntTitle()}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getQueryString(), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            	if(isExceedMaxLength("m_url"))
            	{
            		int maxlength = Pluto.getMaxLength(this.getClass(), "m_url");
            		String nameKey = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_EXTERNALURL", loc);
            		String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] {nameKey, getCmpntTitle()}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, invalidMsg);
            		String truncated = CmpntUtils.truncatedStringWithByteLength(getLinkReference().getAuthoringURL(null), "UTF-8", maxlength);
            		String acceptable = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {truncated}, loc);
            		validationResult.addMessage(MessageContainer.MessageType.Error, acceptable);
            	}
            }
        }// for non-shared component
        Cache.popReadOnlyFlag();
        return validationResult;
    }


    /**
     * Compares the UTF-8 byte count, not the character count, with the configured maximum for the
     * named field; null values and unknown names give false. E.g. with a limit of 4, 'café' is 5
     * bytes and exceeds.
     */
    private boolean isExceedMaxLength(String fieldName)
    {
    	int maxlength = Pluto.getMaxLength(this.getClass(), fieldName);
    	if(fieldName.equals("m_text"))
    	{
    		// Measures getLinkText, so with default text on the reference title is checked rather
    		// than m_text, and non-plain-text types measure an empty string.
    		if(getLinkText()!=null)
    		{
    			try
        		{
        			if(getLinkText().getBytes("UTF-8").length>maxlength)
        			{
        				return true;
        			}
        		}
        		catch (UnsupportedEncodingException uee)
        		{	
        			//encoding UTF-8 should always exist, but no harm to have this based on String.getBytes()
        			if(getLinkText().getBytes().length>maxlength)
    				{
    					return true;
    				}
    				else
    				{
    					return false;
    				}
        		}
    		}
    	}
    	else if(fieldName.equals("m_description"))
    	{
    		// Measures getLinkDescription, so with default description on the reference
    		// description is checked.
    		if(getLinkDescription()!=null)
    		{
    			try
        		{
        			if(getLinkDescription().getBytes("UTF-8").length>maxlength)
        			{
        				return true;
        			}
        		}
        		catch (UnsupportedEncodingException uee)
        		{	
        			//encoding UTF-8 should always exist, but no harm to have this based on String.getBytes()
        			if(getLinkDescription().getBytes().length>maxlength)
    				{
    					return true;
    				}
    				else
    				{
    					return false;
    				}
        		}
    		}
    	}
    	else if(fieldName.equals("m_linkTargetName"))
    	{
    		if(getLinkTargetName()!=null)
    		{
    			try
        		{
        			if(getLinkTargetName().getBytes("UTF-8").length>maxlength)
        			{
        				return true;
        			}
        		}
        		catch (UnsupportedEncodingException uee)
        		{	
        			//encoding UTF-8 should always exist, but no harm to have this based on String.getBytes()
        			if(getLinkTargetName().getBytes().length>maxlength)
    				{
    					return true;
    				}
    				else
    				{
    					return false;
    				}
        		}
    		}
    	}
    	else if(fieldName.equals("m_additionalAttribute"))
	    {
	        if(getAdditionalAttribute()!=null)
	        {
	            try
	            {
	                if(getAdditionalAttribute().getBytes("UTF-8").length>maxlength)
	                {
	                    return true;
	                }
	            }
	            catch (UnsupportedEncodingException uee)
	            {   
	                //encoding UTF-8 should always exist, but no harm to have this based on String.getBytes()
	                if(getAdditionalAttribute().getBytes().length>maxlength)
	                {
	                    return true;
	                }
	                else
	                {
	                    return false;
	                }
	            }
	        }
	    } 
    	else if(fieldName.equals("m_queryString"))
    	{
    		if(getQueryString()!=null)
    		{
    			try
        		{
        			if(getQueryString().getBytes("UTF-8").length>maxlength)
        			{
        				return true;
        			}
        		}
        		catch (UnsupportedEncodingException uee)
        		{	
        			//encoding UTF-8 should always exist, but no harm to have this based on String.getBytes()
        			if(getQueryString().getBytes().length>maxlength)
    				{
    					return true;
    				}
    				else
    				{
    					return false;
    				}
        		}
    		}
    	}
    	else if(fieldName.equals("m_url"))
    	{
    		// URL length is only checked for external URL references, through their authoring URL.
    		if(getLinkReference()!=null && getLinkReference() instanceof ExternalURLLinkReference)
    		{
    			String url = getLinkReference().getAuthoringURL(null);
    			if(url!=null)
        		{
	    			try
	        		{
	        			if(url.getBytes("UTF-8").length>maxlength)
	        			{
	        				return true;
	        			}
	        		}
	        		catch (UnsupportedEncodingException uee)
	        		{	
	        			//encoding UTF-8 should always exist, but no harm to have this based on String.getBytes()
	        			if(url.getBytes().length>maxlength)
	    				{
	    					return true;
	    				}
	    				else
	    				{
	    					return false;
	    				}
	        		}
        		}
    		}
    	}
    	// Also the result when the value fits within the limit.
    	return false;
    }

    // the default behaviour is to suppress this cmpnt
    public boolean checkNull()
    {
        // True only when there is no reference and no image and every text field is null or empty;
        // flags, type, target code and body do not count.
        return m_linkReference == null &&
               m_linkTextImage == null &&
               (m_text == null || m_text.length() == 0) &&
               (m_description == null || m_description.length() == 0) &&
               (m_additionalAttribute==null || m_additionalAttribute.length()==0)&&
               (m_linkTargetName == null || m_linkTargetName.length() == 0) &&
               (m_queryString == null || m_queryString.length() == 0);
    }

    public void forceLoad()
    {
        // Loads the body, if any; no other field is affected.
        if(m_linkContents != null)
        {
            m_linkContents.forceLoad();
        }
    }

    public List getInlineControllables()
    {
        // Adds the body array and then the body's own inline controllables, flattened after it.
        List inlines = super.getInlineControllables();
        if(m_linkContents != null)
        {
            inlines.add(m_linkContents);
            List bodyInlines = m_linkContents.getInlineControllables();
            if(!bodyInlines.isEmpty())
            {
                inlines.addAll(bodyInlines);
            }
        }
        return inlines;
    }
    
    public List getInlineCtrlLinkCmpntNoExpand()
    {
        // Like getInlineControllables but leaves out the body's nested inlines.
        List inlines = super.getInlineControllables();
        if(m_linkContents != null)
        {
            inlines.add(m_linkContents);
            // the inlines of the body are not expanded here
        }
        return inlines;
    }

    public boolean clearReference(String sourceID)
    {
        // Clears a matching ID in the body, the image and a replaceable reference. All three are
        // tried, and the result is true if any of them changed.
        boolean changed = false;
        if(m_linkContents != null)
        {
            changed |= m_linkContents.clearReference(sourceID);
        }

        if((m_linkTextImage != null)&&(m_linkTextImage.getID().equals(sourceID)))
        {
            m_linkTextImage = null;
            changed = true;
        }
        
        if (m_linkReference instanceof ReferenceReplacable) 
        {
        	changed |= ((ReferenceReplacable) m_linkReference).clearReference(sourceID);
        }
        return changed;
    }

    /**
     * Body and image are matched by ID as in clearReference. A controllable, replaceable reference
     * whose target ID matches is rebuilt from the replacement's type: content, site area or
     * content link give a content reference; file or image resources give a resource reference; a
     * link component gives a link-component reference. For other types the reference replaces
     * itself.
     */
    public boolean replaceReference(String sourceID, IdentityReference replacement)
    {
        boolean changed = false;
        if(m_linkContents != null)
        {
            changed |= m_linkContents.replaceReference(sourceID, replacement);
        }

        if((m_linkTextImage != null)&&(m_linkTextImage.getID().equals(sourceID)))
        {
        	m_linkTextImage = replacement;
            changed = true;
        }
        if ((m_linkReference instanceof ReferenceReplacable) && (m_linkReference instanceof ControllableLinkReference))
		{
        	if ( ((ControllableLinkReference) m_linkReference).getLinkReferenceIDR().getID().equals(sourceID))
        	{
        		// isAssignableFrom is called on the replacement's class, so each test matches when
        		// that class is the listed class or one of its supertypes.
        		Class replacedClass=  replacement.getTypeClass();
        		if (	replacedClass.isAssignableFrom(Content.class)
        		 ||	replacedClass.isAssignableFrom(SiteArea.class)
        		 ||	replacedClass.isAssignableFrom(ContentLink.class))
        		{
        			setLinkReference(new ContentLinkReference(replacement));
        			changed = true;
        		}
        		else if (replacedClass.isAssignableFrom(FileResourceCmpnt.class))
        		{
	        		setLinkReference(new ResourceLinkReference(replacement));
	                changed = true;
        		}
        		else if (replacedClass.isAssignableFrom(ImageResourceCmpnt.class))
        		{
                    setLinkReference(new ResourceLinkReference(replacement));
                    changed = true;
        		}
        		else if (replacedClass.isAssignableFrom(LinkCmpnt.class))
        		{
        			setLinkReference(new LinkCmpntLinkReference(replacement));
                    changed = true;
        		}
        		else
        		{
        			changed |= ((ReferenceReplacable)m_linkReference).replaceReference(sourceID, replacement);
        		}
        	}
		}
        
        return changed;
    }


    public void getChars(int startIndex, StringBuilder stringBuilder, Locale locale)
    {
        // Reads the text of the first body component, which must be a TextCmpnt; the body must be
        // set and non-empty.
        CmpntUtils.getChars(startIndex, ((TextCmpnt)getBody().get(0)).getText(), stringBuilder, locale, false);
    }

    public String getFollowingText()
    {
        return m_followingText;
    }

    /**
     * Appends to any following text already held; the first call replaces the null start value.
     * The parameter shares the field's name, so this. marks the field.
     */
    public void appendFollowingText(String m_followingText)
    {
        if (this.m_followingText == null)
        {
            this.m_followingText = m_followingText;
        }
        else
        {
            this.m_followingText += m_followingText;
        }
    }

    /*
     * XMLFieldCondensable implementation
     */
    public SortedMap getFields()
    {
        // A TreeMap keeps the keys sorted. A one-element body is stored as the element alone, and
        // setState wraps it back into an array. Empty strings, TARGET_NONE, DELETE_OPTION_NONE and
        // a null image are left out; the other entries are always written, even when null.
        SortedMap fields = new TreeMap();

        if(m_linkContents != null)
        {
            if(m_linkContents.size() == 1)
            {
                fields.put("m_linkContents", m_linkContents.get(0));
            }
            else
            {
                fields.put("m_linkContents", m_linkContents);
            }
        }
        fields.put("m_type", m_type);
        fields.put("m_textType", m_textType);
        if(m_text != null && m_text.length() > 0)
        {
            fields.put("m_text", m_text);
        }

        if(m_description != null && m_description.length() > 0)
        {
            fields.put("m_description", m_description);
        }

        fields.put("m_useDefaultLinkText", m_useDefaultLinkText);
        fields.put("m_useDefaultLinkDescription", m_useDefaultLinkDescription);
        if(m_linkTarget != TARGET_NONE)
        {
            fields.put("m_linkTarget", m_linkTarget);
        }

        if(m_linkTargetName != null && m_linkTargetName.length() > 0)
        {
            fields.put("m_linkTargetName", m_linkTargetName);
        }

        if(m_deleteOption != DELETE_OPTION_NONE)
        {
            fields.put("m_deleteOption", m_deleteOption);
        }

        if(m_linkTextImage != null)
        {
            fields.put("m_linkTextImage", m_linkTextImage);
        }

        fields.put("m_linkReference", m_linkReference);

        fields.put("m_followingText", m_followingText);
        
        fields.put("m_additionalAttribute", m_additionalAttribute);
        
        fields.put("m_queryString", m_queryString);
        
        return fields;
    }

    public void setState(Map state)
    {
        // Only present, non-null entries overwrite fields, so missing keys keep the constructor
        // defaults; values must be the boxed types that getFields writes.
        Cmpnt contents = (Cmpnt)state.get("m_linkContents");
        if(contents != null)
        {
            // A lone component is wrapped in a one-element array. Unlike setBody this leaves the
            // text type alone, which comes from m_textType.
            if(ArrayCmpnt.class.isAssignableFrom(contents.getClass()))
            {
                m_linkContents = (ArrayCmpnt)contents;
            }
            else
            {
                m_linkContents = new ArrayCmpnt<Cmpnt>(new Cmpnt[] {contents});
            }
        }

        Integer iValue;
        String sValue;
        Boolean bValue;
        IdentityReference refValue;
        
        iValue = (Integer)state.get("m_type");
        if(iValue != null) m_type = iValue.intValue();
        
        iValue = (Integer)state.get("m_textType");
        if(iValue != null) m_textType = iValue.intValue();

        sValue = (String)state.get("m_text");
        if(sValue != null) m_text = sValue;

        sValue = (String)state.get("m_description");
        if(sValue != null) m_description = sValue;

        bValue = (Boolean)state.get("m_useDefaultLinkText");
        if(bValue != null) m_useDefaultLinkText = bValue.booleanValue();

        bValue = (Boolean)state.get("m_useDefaultLinkDescription");
        if(bValue != null) m_useDefaultLinkDescription = bValue.booleanValue();

        iValue = (Integer)state.get("m_linkTarget");
        if(iValue != null) m_linkTarget = iValue.intValue();

        sValue = (String)state.get("m_linkTargetName");
        if(sValue != null) m_linkTargetName = sValue;

        iValue = (Integer)state.get("m_deleteOption");
        if(iValue != null) m_deleteOption = iValue.intValue();

        refValue = (IdentityReference)state.get("m_linkTextImage");
        if(refValue != null)
        {
            m_linkTextImage = refValue;
        }

        LinkReference linkRef = (LinkReference)state.get("m_linkReference");
        if(linkRef != null)
        {
            m_linkReference = linkRef;
        }
        
        sValue = (String)state.get("m_followingText");
        if(sValue != null) m_followingText = sValue;
        
        sValue = (String)state.get("m_additionalAttribute");
        if(sValue != null) m_additionalAttribute = sValue;
        
        sValue = (String)state.get("m_queryString");
        if(sValue != null) m_queryString = sValue;
    }
    
    /**
     * @return Returns the objectBuilderClass.
     */
    public Class getObjectBuilderClass()
    {
        // Builder class the XML layer uses to read this component.
        return LinkCmpntBuilder.class;
    }

    
    public boolean canBeCondensed()
    {
        // Condensing is refused when the component has its own identity control.
        boolean canCondense = true;
        
        // a cmpnt with its own identity control cannot be condensed
        if(getControl(IdentityControl.class) != null)
        {
            canCondense = false;
        }

        return canCondense;

    }

    // give a linkcmpnt and it will resolve it to a path
	@Override
	public String getLinkPath(RenderContext rc)
	{
        // Both path methods go through retrieveLinkReferenceURL, so chains of link components are
        // followed.
        return getLinkPath(rc, true);
	}
	
	@Override
	public String getNoPrefixLinkPath(RenderContext rc)
	{
        return getLinkPath(rc, false);
	}
	
	/**
	 * Gives null for a circular chain, and an empty string when there is no reference.
	 */
	private String getLinkPath(RenderContext rc, boolean isPrefix)
	{
        String url = null;
        try
        {
    		url = retrieveLinkReferenceURL(rc, isPrefix);
        }
        catch(CircularReferenceException e)
        {
        	//Link cannot render properly when circular refernece.
        	url = null;
        }
        return url;
    }

    @Override
    public List<String> validateLinkType(Locale locale)
    {
        // getURL is empty only with no reference, or with an external reference whose authoring
        // URL is empty, since the other kinds always get the flag suffix; either case adds one
        // mandatory-value message.
        List<String> result = new ArrayList<String>(1);

        if(getURL().length()==0)
        {
            String invalidMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation","SERV_VALIDATION_VALUE_MANDATORY",
                    new Object[] {getName()}, locale);                                                                                  
            result.add(invalidMsg);
        }
        return result;
    }


    @Override
    public Class<LinkCmpnt> getControllableType()
    {
    	// Reports this class as the controllable type.
    	return LinkCmpnt.class;
    }	
}
