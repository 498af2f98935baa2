/*
 * Converts between WCMURLCmpnt objects and CmpntFragment tags in both directions: URLCmpnt, or the
 * older URLElement when decoding. Each direction first runs its own canHandle check and throws
 * IllegalArgumentException if that fails, so canHandle(fragment) guards generateCmpnt and
 * canHandle(cmpnt) guards generateCmpntFragment. When decoding, the fragment's context attribute
 * sets the source context and consumed flag, and its type attribute sets the source type. The
 * other attributes are copied through, and encoding reverses these mappings. Static tables filled
 * when the class loads hold the accepted type IDs and the mode spellings.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.WCMURLCmpnt;
import com.selmevio.util.CaseInsensitiveKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

/**
 * Implementing IMultiTagExtension lets getTags report the old URLElement tag as well as URLCmpnt,
 * and acceptsTag matches fragments against that list.
 */
public class WCMURLCmpntExtension
implements CmpntExtension, IMultiTagExtension
{
	/**
	 * Used only to report repository failures while the ID and name of a selected Identity source
	 * are written during encoding.
	 */
	private static Logger s_log = WCMLogger.getLogger(WCMURLCmpntExtension.class);
	
	/** tag value for WCM URL Component. */
	public static final String TAG = "URLCmpnt";
	/** current and old tag value. */
	private static final String[] ALL_TAGS = new String[] { TAG, "URLElement" };

	/* The following tags are used for input/output to the XML rendered by WCMURLCmpnt */
	
    /** attribute name for mode. */
	public static final String ATTRIBUTE_MODE = "mode";
	/** attribute name for portal target. */
	public static final String ATTRIBUTE_PORTAL_TARGET = "portalTarget";
	/** attribute name for targetCurrentPortalPage. */
	public static final String ATTRIBUTE_TARGET_CURRENT_PORTAL_PAGE = "targetCurrentPortalPage";
	/** attribute name for page design. */
	public static final String ATTRIBUTE_PAGE_DESIGN = "pageDesign";
	/** attribute name for usedIn. */
	public static final String ATTRIBUTE_USED_IN = "usedIn";
	
	/** attribute name for name. */
	public static final String ATTRIBUTE_NAME = "name";
	/** mode for the standalone URL. */
	public static final String MODE_STANDALONE = "standalone";
	/** mode for the portal URL. */
	public static final String MODE_PORTAL = "portal";
        /** attribute name for htmlencode. */
	public static final String ATTRIBUTE_ENCODE = "htmlencode";
	/** mode for the ATOM URL. */
	public static final String MODE_ATOM = "atom";
	public static final String MODE_REST = "rest";
	/** mode for the current URL. */
	public static final String MODE_CURRENT = "current";
	/** mode for the POC URL. */
	public static final String MODE_POC = "poc";
	public static final String MODE_STORABLE = "storable";
	public static final String MODE_STATIC = "static";
	
	// type IDs: 1 content, 2 site area, 3 top, 6 auto, 7 direct parent
	private static final Set<Integer> s_validTypes = new HashSet<Integer>();
	/**
	 * Five type IDs are accepted; getTypeID reduces any other ID to 0, and both canHandle methods
	 * reject a type that is not in this set.
	 */
	static
	{
		s_validTypes.add(BaseReferenceCmpnt.TYPE_SITE_AREA_ID);
		s_validTypes.add(BaseReferenceCmpnt.TYPE_TOP_ID);
		s_validTypes.add(BaseReferenceCmpnt.TYPE_CONTENT_ID);
		s_validTypes.add(BaseReferenceCmpnt.TYPE_AUTO_ID);
		s_validTypes.add(BaseReferenceCmpnt.TYPE_PARENT_ID);
    }
	
	public WCMURLCmpntExtension()
	{
	}
	
	public String getTag()
    {
		return TAG;
    }
	
	/**
	 * acceptsTag walks this array, so adding a tag here makes fragments with that tag decodable,
	 * while encoding still always writes TAG.
	 */
	public String[] getTags()
    {
		return ALL_TAGS;
    }
	
	/**
	 * Accepts only a WCMURLCmpnt whose source context is current, selected or one of the three
	 * portal contexts, compared ignoring case, and whose source type resolves through getTypeID to
	 * an ID in s_validTypes; a null context or a null type gives false.
	 */
	public boolean canHandle(final Cmpnt cmpnt)
	{
		boolean result = false;
		if (cmpnt instanceof WCMURLCmpnt)
		{
			WCMURLCmpnt urlCmpnt = (WCMURLCmpnt) cmpnt;
			String sourceContext = urlCmpnt.getSourceContext();
			if (sourceContext == null)
			{
				result = false;
			}
			else if ("current".equalsIgnoreCase(sourceContext))
			{
				result = true;
			}
			else if ("selected".equalsIgnoreCase(sourceContext))
			{
				// A consumed selected source must be a String or an Identity, and any other object
				// or no source leaves result false; an unconsumed selected context is the autofill
				// case and needs no source.
				if (urlCmpnt.isConsumed())
				{
					if (urlCmpnt.getSource() instanceof String)
					{
						result = ((String) urlCmpnt.getSource()) != null;
					}
					else if (urlCmpnt.getSource() instanceof Identity)
					{
						result = true;
					}
				}
				else
				{
					result = true;
				}
			}
			else if (
					"portalContext".equalsIgnoreCase(sourceContext) ||
					"portalMapping".equalsIgnoreCase(sourceContext) ||
					"portletContext".equalsIgnoreCase(sourceContext))
			{
				result = true;
			}
			
			// the source type is required and must be valid
			
			if (result)
			{
				// Reached only after the context passed; for example, source type "top" passes
				// when its ID from getTypeID is in s_validTypes.
				String sourceType = urlCmpnt.getSourceType();
				if (sourceType == null)
				{
					result = false;
				}
				else
				{
					result = s_validTypes.contains(
							Integer.valueOf(
									WCMURLCmpntExtension.getTypeID(sourceType)));
				}
			}
			
		}
		return result;
	}
	
	/**
	 * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#canHandle(CmpntFragment)
	 */
	public boolean canHandle(final CmpntFragment fragment)
	{
		boolean result = false;
		// Checks run in three stages, each only if the one before passed: the tag and the context
		// attribute, then the type attribute, then the optional mode attribute.
		if (acceptsTag(fragment.getTag()))
		{
			// SelmevioCmpntExtension turns the context name into an ID; only a positive ID reaches
			// the switch, and any other ID leaves result false.
			int context = SelmevioCmpntExtension.getContextID(fragment.getAttribute("context"));
			if (context > 0)
			{
				switch (context)
				{
					case BaseReferenceCmpnt.CONTEXT_SELECTED_ID: // selected
						// A selected context must carry a name attribute; an id attribute alone
						// does not satisfy this check.
						result = fragment.getAttribute(ATTRIBUTE_NAME) != null;
						break;
					case BaseReferenceCmpnt.CONTEXT_CURRENT_ID: // current
			  	  	case BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID: // autofill
			  	  	case BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID: // portalContext
			  	  	case BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID: // portalMapping
			  	  	case BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID: // portletContext
			  	  		result = true;
			  	  		break;
					default:
						result = false;
				}
			}
			if (result)
			{
				// the type is required and must be valid
				String type = fragment.getAttribute("type");
				if (type == null)
				{
					result = false;
				}
				else
				{
					result = s_validTypes.contains(
							Integer.valueOf(
									WCMURLCmpntExtension.getTypeID(type)));
				}
			}
			if (result)
			{
				// and the mode must be known if supplied
				String mode = fragment.getAttribute(ATTRIBUTE_MODE);
				if (mode != null && mode.length() > 0)
				{
					result = s_modes.containsKey(new CaseInsensitiveKey(mode));
				}
				else
				{
					// A missing or empty mode is allowed, and generateCmpnt then passes it to
					// setMode unchanged.
					result = true;
				}
			}
		}
			
		return result;
	}
	
	/**
	 * @see com.selmevio.pluto.cmpnt.codec.CmpntExtension#generateCmpnt(CmpntFragment)
	 */
	public Cmpnt generateCmpnt(final CmpntFragment fragment)
		throws SXMLException, InvalidCmpntFragmentException
	{
		// Rejecting what canHandle refuses means the type attribute below always resolves to one
		// of the five IDs in s_validTypes.
		if (!canHandle(fragment))
		{
			throw new IllegalArgumentException();
		}

		Cmpnt result = null;

		WCMURLCmpnt urlCmpnt = new WCMURLCmpnt();

		// Each context sets the source context and the consumed flag; autofill is stored as an
		// unconsumed selected context, which generateCmpntFragment writes back as context
		// autofill.
		switch (IDCmpntExtension.getContextID(fragment.getAttribute("context")))
		{
		  	case BaseReferenceCmpnt.CONTEXT_SELECTED_ID: // selected
		  	{
		  		urlCmpnt.setSourceContext("selected");
		  		urlCmpnt.setConsumed(true);
		  		String name = fragment.getAttribute(ATTRIBUTE_NAME);
		  		// Tries to resolve the id, name and type into an IdentityReference; if that gives
		  		// null, the bare name is kept as a String source, which canHandle(Cmpnt) still
		  		// accepts.
		  		IdentityReference identity = CmpntUtils.getSourceIDR(
				  	fragment.getAttribute("id"),
				  	name,
				  	WCMURLCmpntExtension.getTypeID(fragment.getAttribute("type")));
		  		if (identity != null)
		  		{
		  			urlCmpnt.setSource(identity);
		  		}
		  		else
		  		{
		  			urlCmpnt.setSource(name);
		  		}
		  	}
			break;
		  	case BaseReferenceCmpnt.CONTEXT_CURRENT_ID: // current
			  	urlCmpnt.setSourceContext("current");
			  	urlCmpnt.setConsumed(true);
			  break;
		  	case BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID: // autofill
			  	urlCmpnt.setSourceContext("selected");
			  	urlCmpnt.setConsumed(false);
			  break;
	   	  	case BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID: // portalContext
		  	  	urlCmpnt.setSourceContext("portalContext");
		  	  	urlCmpnt.setConsumed(true);
		  	  	break;
	   	  	case BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID: // portalMapping
		  	  	urlCmpnt.setSourceContext("portalMapping");
		  	  	urlCmpnt.setConsumed(true);
		  	  	break;
	   	  	case BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID: // portletContext
		  	  	urlCmpnt.setSourceContext("portletContext");
		  	  	urlCmpnt.setConsumed(true);
		  	  	break;
			default:
			{
				//  Unknown context: use the name if there is one, otherwise the current item
				String name = fragment.getAttribute(ATTRIBUTE_NAME);
				if (name == null)
				{
					urlCmpnt.setSourceContext("current");
				}
				else
				{
				  	urlCmpnt.setSourceContext("selected");
	            	String contextName = fragment.getAttribute(ATTRIBUTE_NAME);
				  	IdentityReference identity = CmpntUtils.getSourceIDR(
						  	fragment.getAttribute("id"),
						  	contextName,
						  	WCMURLCmpntExtension.getTypeID(fragment.getAttribute("type")));
				  	if (identity != null)
				  	{
				  		urlCmpnt.setSource(identity);
				  	}
				  	else
				  	{
				  		urlCmpnt.setSource(contextName);
				  	}
				}
			  	// Set on both branches, so neither the current fallback nor the named fallback is
			  	// treated as autofill; only the named branch sets a source.
			  	urlCmpnt.setConsumed(true);
			}
		  	break;
		}
		 
		// No default is needed because canHandle already limited the type to the five IDs, and
		// each has a case here; getTypeID turns "parent" into the direct parent ID, so type
		// "parent" is stored as "directparent".
		switch (WCMURLCmpntExtension.getTypeID(fragment.getAttribute("type")))
		{
			case BaseReferenceCmpnt.TYPE_SITE_AREA_ID:
				urlCmpnt.setSourceType("sitearea");
				break;
			case BaseReferenceCmpnt.TYPE_TOP_ID:
				urlCmpnt.setSourceType("top");
				break;
			case BaseReferenceCmpnt.TYPE_CONTENT_ID:
				urlCmpnt.setSourceType("content");
				break;
			case BaseReferenceCmpnt.TYPE_AUTO_ID:
				urlCmpnt.setSourceType("auto");
				break;
			case BaseReferenceCmpnt.TYPE_PARENT_ID:
				urlCmpnt.setSourceType("directparent");
				break;
		}
		
		// Copied without checks and possibly null; the mode is respelled only during encoding, not
		// here.
		urlCmpnt.setMode(fragment.getAttribute(ATTRIBUTE_MODE));
		urlCmpnt.setPortalTarget(fragment.getAttribute(ATTRIBUTE_PORTAL_TARGET));
		urlCmpnt.setPageDesign(fragment.getAttribute(ATTRIBUTE_PAGE_DESIGN));
		urlCmpnt.setUsedIn(fragment.getAttribute(ATTRIBUTE_USED_IN));

		String targetCurrentPortalPage = fragment.getAttribute(ATTRIBUTE_TARGET_CURRENT_PORTAL_PAGE);
		if (targetCurrentPortalPage != null && targetCurrentPortalPage.length() > 0)
		{
			// Set only for a non-empty attribute; Boolean.valueOf gives true only for "true" in
			// any letter case, so "yes" or "1" become false.
			urlCmpnt.setTargetCurrentPortalPage(Boolean.valueOf(targetCurrentPortalPage));
		}

		String htmlEncode = fragment.getAttribute(ATTRIBUTE_ENCODE);
		if (htmlEncode != null && htmlEncode.length() > 0)
		{
			urlCmpnt.setHtmlEncode(Boolean.valueOf(htmlEncode));
		}

		result = urlCmpnt;

		return result;
	}
	
	public CmpntFragment generateCmpntFragment(final Cmpnt cmpnt)
	    throws SXMLException
	{
		if (!canHandle(cmpnt))
		{
			throw new IllegalArgumentException();
		}
		
		// Always TAG, so a component decoded from a URLElement fragment is written back under
		// URLCmpnt.
		CmpntFragment result = new CmpntFragment(TAG);
		
		WCMURLCmpnt urlCmpnt = (WCMURLCmpnt) cmpnt;
		
		String sourceContext = urlCmpnt.getSourceContext();
		if ("current".equalsIgnoreCase(sourceContext))
		{
			result.putAttribute("context", "current");
		}
		else if ("portalContext".equalsIgnoreCase(sourceContext))
		{
			result.putAttribute("context", "portalContext");
		}
		else if ("portalMapping".equalsIgnoreCase(sourceContext))
		{
			result.putAttribute("context", "portalMapping");
		}
		else if ("portletContext".equalsIgnoreCase(sourceContext))
		{
			result.putAttribute("context", "portletContext");
		}
		else if ("selected".equalsIgnoreCase(sourceContext))
		{
			// An unconsumed selected context is written as autofill, the reverse of generateCmpnt,
			// and in that case no source attributes are written.
			if (urlCmpnt.isConsumed())
			{
				result.putAttribute("context", "selected");
				if (urlCmpnt.getSource() != null)
				{
					if (urlCmpnt.getSource() instanceof Identity)
					{						
						// If the repository lookup fails, the exception is logged at SEVERE and
						// the fragment is still returned, just without id or name attributes.
						try {
							CmpntUtils.setSourceIDAndName(result, WCMURLCmpntExtension.getTypeID(urlCmpnt.getSourceType()), (Identity) urlCmpnt.getSource());
						}catch (ItemNotFoundException e) {
							if (s_log.isLoggable(Level.SEVERE))
							{
								s_log.logp(Level.SEVERE,getClass().getName(), "generateCmpntFragment", "", e);
							}
						}
						catch (RepositoryException e) {
							if (s_log.isLoggable(Level.SEVERE))
							{
								s_log.logp(Level.SEVERE,getClass().getName(), "generateCmpntFragment", "", e);
							}
						}
					}
					else
					{
						// canHandle accepts a consumed source only if it is a String or an
						// Identity, so a non-Identity source here is a String.
						result.putAttribute(ATTRIBUTE_NAME, (String) urlCmpnt.getSource());
					}
				}
			}
			else
			{
				result.putAttribute("context", "autofill");
			}
		}

		
		// BaseReferenceCmpnt.toTypeID is used directly here, and a source type outside the five
		// cases throws IllegalArgumentException; the direct parent is written as "parent", which
		// getTypeID maps back to the parent ID when decoding.
		switch (BaseReferenceCmpnt.toTypeID(urlCmpnt.getSourceType()))
   		{
   		  case BaseReferenceCmpnt.TYPE_SITE_AREA_ID:
   		  	result.putAttribute("type", "sitearea");
   		  	break;
   		  case BaseReferenceCmpnt.TYPE_TOP_ID:
   		  	result.putAttribute("type", "top");
   		  	break;
   		  case BaseReferenceCmpnt.TYPE_CONTENT_ID:
   		  	result.putAttribute("type", "content");
   		  	break;
   		  case BaseReferenceCmpnt.TYPE_AUTO_ID:
   		  	result.putAttribute("type", "auto");
   		  	break;
   		  case BaseReferenceCmpnt.TYPE_PARENT_ID:
   		  	result.putAttribute("type", "parent");
   		  	break;
   		  default:
   		  	throw new IllegalArgumentException();
   		}
		
		String mode = urlCmpnt.getMode();
		if (mode != null && mode.length() > 0)
		{
			// The English locale keeps lower-casing independent of the default locale; for
			// example, "Portal" is written as "portal", while "custom", which is not in s_modes,
			// is written as given.
			String newMode = s_modes.get(mode.toLowerCase(Locale.ENGLISH));
			result.putAttribute(ATTRIBUTE_MODE, newMode != null ? newMode : mode);
		}
		
		String portalTarget = urlCmpnt.getPortalTarget();
		// An empty string is treated like null and left out, and the same holds for pageDesign and
		// usedIn below.
		if (portalTarget != null && portalTarget.length() > 0)
		{
			result.putAttribute(ATTRIBUTE_PORTAL_TARGET, portalTarget);
		}

		String pageDesign = urlCmpnt.getPageDesign();
		if (pageDesign != null && pageDesign.length() > 0)
		{
			result.putAttribute(ATTRIBUTE_PAGE_DESIGN, pageDesign);
		}
		
		String usedIn = urlCmpnt.getUsedIn();
		if (usedIn != null && usedIn.length() > 0)
		{
			result.putAttribute(ATTRIBUTE_USED_IN, usedIn);
		}

		// Each of the two Boolean flags is written only when it is non-null, as "true" or "false".
		if (urlCmpnt.getHtmlEncode() != null)
		{
			result.putAttribute(ATTRIBUTE_ENCODE, urlCmpnt.getHtmlEncode().toString());
		}

		if (urlCmpnt.getTargetCurrentPortalPage() != null)
		{
			result.putAttribute(ATTRIBUTE_TARGET_CURRENT_PORTAL_PAGE, urlCmpnt.getTargetCurrentPortalPage().toString());
		}

		return result;
	}
	
	/**
	 * Returns whether or not the tag is one of the accepted tags for URL components.
	 * 
	 * @param tag the tag to check
	 * @return true if it's accepted by this extension
	 */
	protected boolean acceptsTag(final String tag)
	{
		boolean result = false;
	
		String[] all = getTags();
		for (int i = 0; i < all.length; i++)
		{
			// The comparison ignores case, so "urlelement" matches the old tag.
			if (tag.equalsIgnoreCase(all[i]))
			{
				result = true;
				break;
			}
		}		
		return result;
	}

	 /** Returns the ID for the given URL component type name, or 0 if it's not an
	  * URL component type name.
	  */
	 
	 public static int getTypeID(final String name)
	 {
	 	// A null name gives 0.
	 	int result = 0;
	 	if (name != null)
	 	{
		 	result = BaseReferenceCmpnt.toTypeID(name);
		 	// "parent" maps to the site area type but means the direct parent
		 	if (result == BaseReferenceCmpnt.TYPE_SITE_AREA_ID && name.equalsIgnoreCase("parent"))
		 	{
		 		result = BaseReferenceCmpnt.TYPE_PARENT_ID;
		 	}
		 	else if (!s_validTypes.contains(Integer.valueOf(result)))
		 	{
		 		// Any ID outside s_validTypes becomes 0; for example, "content" keeps the content
		 		// ID, and "parent" has already become the direct parent ID above.
		 		result = 0;
		 	}
	 	}	 	
	 	return result;
	 }
	 
	private static final HashMap<CaseInsensitiveKey, Integer> s_contexts = new HashMap<CaseInsensitiveKey, Integer>();
	static
	{
		s_contexts.put(new CaseInsensitiveKey("selected"), BaseReferenceCmpnt.CONTEXT_SELECTED_ID);
		s_contexts.put(new CaseInsensitiveKey("current"), BaseReferenceCmpnt.CONTEXT_CURRENT_ID);
		s_contexts.put(new CaseInsensitiveKey("autofill"), BaseReferenceCmpnt.CONTEXT_AUTOFILL_ID);
		s_contexts.put(new CaseInsensitiveKey("portalContext"), BaseReferenceCmpnt.CONTEXT_PORTALCONTEXT_ID);
		s_contexts.put(new CaseInsensitiveKey("portalMapping"), BaseReferenceCmpnt.CONTEXT_PORTALMAPPING_ID);
		s_contexts.put(new CaseInsensitiveKey("portletContext"), Integer.valueOf(BaseReferenceCmpnt.CONTEXT_PORTLETCONTEXT_ID));
    }
	
	// maps lower-case modes to their valid spelling.
	private static final HashMap<String, String> s_modes = new HashMap<String, String>();
	/**
	 * Only these modes get respelled when encoding; any other mode is written unchanged.
	 */
	static
	{
		// Every MODE_ constant is already lower case, so each entry maps to itself, and the
		// lower-case lookup when encoding only corrects the letter case of a known mode.
		s_modes.put(MODE_STANDALONE, MODE_STANDALONE);
		s_modes.put(MODE_PORTAL, MODE_PORTAL);
		s_modes.put(MODE_CURRENT, MODE_CURRENT);
		s_modes.put(MODE_STATIC, MODE_STATIC);
		s_modes.put(MODE_ATOM, MODE_ATOM);
		s_modes.put(MODE_REST, MODE_REST);
		s_modes.put(MODE_POC, MODE_POC);
		s_modes.put(MODE_STORABLE, MODE_STORABLE);
	}
}
