/*
 * Fills one Consumable with a value taken from a tree node, choosing that value by the
 * consumable's tag. consume reads the node value and works out HTML and URL encoding flags when
 * the consumable is Encodable. It then switches on the tag's ConsumableType to set depth, tree
 * numbers, names, localized titles, URLs, identity data or ready-built anchor markup. The static
 * helpers getTextProviderTitle and getUrlToken supply titles and link targets to the title and
 * link cases. Any consumable still unconsumed at the end gets an empty string, and the returned
 * boolean is false only for a SearchResult under the IDREF tag.
 */
package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Consumable;
import com.selmevio.pluto.cmpnt.ConsumableType;
import com.selmevio.pluto.cmpnt.Encodable;
import com.selmevio.pluto.cmpnt.FormatterConstants;
import com.selmevio.pluto.cmpnt.PDMCmpntReference;
import com.selmevio.pluto.cmpnt.URLEncodable;
import com.selmevio.pluto.cmpnt.link.WCMUrlToken;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.util.HTMLCodec;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.pzn.DocumentResourceInstance;
import com.ibm.workplace.wcm.data.siapi.SearchResult;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.AddressabilityService;
import com.ibm.workplace.wcm.services.addressability.WcmURI;
import com.ibm.workplace.wcm.services.localization.LocalizationService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.net.URISyntaxException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Visitor to consume ConsumableComponents
 */
public class ConsumableComponentBinding implements FormatterConstants {

	//=========================================================================
	/** CLASS_NAME is used for logging */
	//=========================================================================
	private static final String CLASS_NAME =
		ConsumableComponentBinding.class.getName();

	//=========================================================================
	/** s_log is a static Logger object */
	//=========================================================================
	private static final Logger s_log = 
		WCMLogger.getLogger(ConsumableComponentBinding.class);

	//=========================================================================
	/** 
	 * Constructs an instance of ConsumableComponentBinding for the given
	 * Consumable and RenderContext
	 */
	//=========================================================================
	public static ConsumableComponentBinding createOne(Consumable p_cmpnt, RenderContext p_context) {
		// Delegates to the constructor; the binding keeps the consumable and context for each
		// later consume call.
		return new ConsumableComponentBinding(p_cmpnt, p_context);
	}

	//=========================================================================
	/**
	 * Constructor
	 */
	//=========================================================================
	public ConsumableComponentBinding(Consumable p_cmpnt, RenderContext p_context) {
		m_consumable = p_cmpnt;
		m_context = p_context;
	}

	/**
	 * Called once per visited node; index is read only by the LISTNUM case. Returns true in every
	 * case except an IDREF tag on a SearchResult node value.
	 */
	public boolean consume(SelmevioTreeNode node, int index) {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME,	"processConsumable", new Object[] {m_consumable, node, Integer.valueOf(index)});
		}
		
		// Both flags stay false unless the consumable is Encodable, so a non-Encodable consumable
		// gets no HTML encoding of names or titles.
		boolean 
			result = true,
			encode = false; //encode: turn HTML into
			//encode entities before outputting
			
		boolean
			urlEncode = false;
		
		Locale 
			currentLocale = m_context.getLocale();
			
		if (m_consumable instanceof Encodable) {
			Encodable 
				encodable = (Encodable) m_consumable;

			// A null Boolean means the flag was never set, so both flags fall back to the
			// interface defaults; otherwise both take the same stored value.
			if (encodable.getEncode() == null) {
				encode = Encodable.ENCODE_DEFAULT;
				urlEncode = URLEncodable.URL_ENCODE_DEFAULT;
			} else {
				encode = encodable.getEncode().booleanValue();
				urlEncode = encodable.getEncode().booleanValue();
			}
		}

		Object 
			nodeValue = node.getNodeValue();

		// Any type not listed in the switch below, including the fallback UNKNOWN, ends up in the
		// default branch.
		ConsumableType 
			type = ConsumableType.fromString(m_consumable.getTag(), ConsumableType.UNKNOWN);
			
		switch(type) {
			case VALUE:
				m_consumable.setValue(nodeValue);
				break;
	
			case DEPTH:
				m_consumable.setValue(node.getDepth());
				break;

			case TREENUM:
				m_consumable.setValue(node.toTreenum());
				break;

			case PADDEDTREENUM:
				m_consumable.setValue(node.toPaddedTreenum());
				break;
				
			// A plain String node value is passed through unencoded. A ControllableNodeValue gives
			// its name, HTML-encoded only when encode is set. A null name sets nothing, so the
			// empty-string fallback after the switch applies.
			case NAME:
				if (nodeValue instanceof String) {
					m_consumable.setValue(nodeValue);
				} else if (nodeValue instanceof ControllableNodeValue) {
					String
						name = ((ControllableNodeValue) nodeValue).getName();
					
					if (name != null) {
						if (encode) {
							name = HTMLCodec.encode(name);
						}
					
						m_consumable.setValue(name);
					} 
				}
				break;
				
			// Same pattern as NAME, but the text comes from getTextProviderTitle in the render
			// context's locale, which can prefer a localized portal page title.
			case TITLE:
				if (nodeValue instanceof String) {
					m_consumable.setValue(nodeValue);
				} else if (nodeValue instanceof ControllableNodeValue) {
					String
						title = getTextProviderTitle((ControllableNodeValue)nodeValue, currentLocale);
					
					if (title != null) {
						if (encode) {
							title = HTMLCodec.encode(title);
						}
					
						m_consumable.setValue(title);
					}
				}
				break;
				
			// Unlike the link cases, which always pass true, HREF passes the consumable's
			// urlEncode flag to getUrlToken.
			case HREF:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						urlToken = getUrlToken((ControllableNodeValue)nodeValue, urlEncode);
					if (urlToken != null) {
						m_consumable.setValue(urlToken);
					}
				}				
				break;

			case SITEPATH:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						sitePath = ((ControllableNodeValue)nodeValue).
							getNonQualifiedSitePath();
					if (sitePath != null) {
						m_consumable.setValue(sitePath);
					}
				}				
				break;
			
				
			// IDNUM, CLASSTYPE and IDREF read the same identity reference and set its ID, its
			// type, or the whole reference.
			case IDNUM:
				if (nodeValue instanceof ControllableNodeValue) {
					IdentityReference 
						objectReference = ((ControllableNodeValue) nodeValue).
							getIdentityReference();
					if (objectReference != null) {
						m_consumable.setValue(objectReference.getID());
					}
				}
				break;

			case CLASSTYPE:
				if (nodeValue instanceof ControllableNodeValue) {
					IdentityReference
						objectReference = ((ControllableNodeValue) nodeValue).
							getIdentityReference();
						
					if (objectReference != null) {
						m_consumable.setValue(objectReference.getType());
					}
				}
				
				break;
				
			case IDREF:
				if (nodeValue instanceof ControllableNodeValue) {
					IdentityReference 
						objectReference = ((ControllableNodeValue) nodeValue).
							getIdentityReference();
					
					if (objectReference != null) {
						m_consumable.setValue(objectReference);
					}
				} else if (nodeValue instanceof DocumentResourceInstance &&
					m_consumable instanceof PDMCmpntReference) {
					if (((DocumentResourceInstance)nodeValue).getContentInfo() != null) {
						m_consumable.setValue(((DocumentResourceInstance)nodeValue).getContentInfo());
					}
				} else if (nodeValue instanceof SearchResult) {
					// This is the only place result becomes false; the consumable still receives
					// the empty-string fallback.
					result = false;  //Skip base[1,2,3], SearchResult object does not have an IdentityReference.
				}
				break;
			
			// Offsets the visitor index by the first item of the current page. For example, with a
			// first item of 20 and an index of 3, the value is 23.
			case LISTNUM:
				{
					//listnum is essentially the same as depth
					//except that it accounts for pagination
					int listnum = m_context.getPagingState().getFirstItemOnCurrentPage() + index;
					m_consumable.setValue(listnum);
				}
				break;
				
			// Builds an anchor from the node name and a URL token. If the token is null, the bare
			// name is used. If the name is null, href stays empty but is still set.
			case NAMELINK:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						href = "",
						title = "";
						
					ControllableNodeValue
						controllableNodeValue = (ControllableNodeValue)nodeValue;
						
					title = controllableNodeValue.getName();
					// Passing true HTML-encodes the no-prefix path inside a WCM URL token,
					// whatever the consumable's own flags say.
					String
						urlToken = getUrlToken(controllableNodeValue, true);
										
					if (title != null) {
						if (encode) {
							title = HTMLCodec.encode(title);
						}
					
						if (urlToken != null) {
							href = "<a href=\"" + urlToken + "\">" + title + "</a>";
						} else {
							href = title;
						}
					}
				
					m_consumable.setValue(href);
				}
				 
				break;

			case TITLELINK:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						href = "",
						title = "";
						
					ControllableNodeValue
						controllableNodeValue = (ControllableNodeValue)nodeValue;
						
					// Same as NAMELINK, except the link text is the localized title from
					// getTextProviderTitle.
					title = getTextProviderTitle(controllableNodeValue, currentLocale);
					
					String 
						urlToken = getUrlToken(controllableNodeValue, true);
					
					if (title != null) {
						if (encode) {
							title = HTMLCodec.encode(title);
						}
				
						if (urlToken != null) {
							href = "<a href=\"" + urlToken + "\">" + title + "</a>";
						} else {
							href = title;
						}
					}
				
					m_consumable.setValue(href);
				}	
				break;
				
			case NOPREFIXHREF:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						noPrefixHref = ((ControllableNodeValue)nodeValue).getNoPrefixUrl();
					
					if (noPrefixHref != null) {
						//noPrefixHref typically contains ? & chars,
						//within anchor tag as href attribute this is not valid XHTML
						if (urlEncode) {
							noPrefixHref = HTMLCodec.encode(noPrefixHref);
						}
					
						m_consumable.setValue(noPrefixHref);
					}
				}
				break;
			
			// The no-prefix href is always HTML-encoded here, while the name is encoded only when
			// encode is set.
			case NOPREFIXNAMELINK:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						href = "",
						title = "";
										
					ControllableNodeValue
						controllableNodeValue = (ControllableNodeValue)nodeValue;
						
					title = controllableNodeValue.getName();
					String
						noPrefixHref = controllableNodeValue.getNoPrefixUrl();
										
					if (title != null) {
						if (encode) {
							title = HTMLCodec.encode(title);
						}
					
						if (noPrefixHref != null) {
							String
								encodedHref = noPrefixHref;
							//noPrefixHref typically contains ? & chars,
							//within anchor tag as href attribute this is not valid XHTML
							encodedHref = HTMLCodec.encode(encodedHref);
						
							href = "<a href=\"" + encodedHref + "\">" + title + "</a>";
						} else {
							href = title;
						}
					}
				
					m_consumable.setValue(href);
				}
				
				break;
			
			case NOPREFIXTITLELINK:
				if (nodeValue instanceof ControllableNodeValue) {
					String
						href = "",
						title = "";
						
					ControllableNodeValue
						controllableNodeValue = (ControllableNodeValue)nodeValue;
						
					title = getTextProviderTitle(controllableNodeValue, currentLocale);
					
					String
						noPrefixHref = controllableNodeValue.getNoPrefixUrl();
					
										
					// Both href and title are encoded only under encode, and the href is encoded
					// before its null check.
					if (title != null) {
						if (encode) {
							noPrefixHref = HTMLCodec.encode(noPrefixHref);
							title = HTMLCodec.encode(title);
						}
				
						if (noPrefixHref != null) {
							href = "<a href=\"" + noPrefixHref + "\">" + title + "</a>";
						} else {
							href = title;
						}
					}
				
					m_consumable.setValue(href);
				}
					
				break;
				
			// ATTRIBUTEREFERENCE and CONDITIONALDISPLAY pass the raw node value through, whatever
			// its type.
			case ATTRIBUTEREFERENCE:
				m_consumable.setValue(nodeValue);
				break;

			case DN:
				if (nodeValue instanceof String) {
					m_consumable.setValue(nodeValue);
				} else if (nodeValue instanceof ControllableNodeValue) {
					String
						name = ((ControllableNodeValue) nodeValue).getName();
					
					if (name != null) {
						if (encode) {
							name = HTMLCodec.encode(name);
						}
					
						m_consumable.setValue(name);
					} 
				}
				break;
					
			// Sets nothing, so the consumable always ends up with the empty string below.
			case CONTEXTREFERENCE:
				break;

			case CONDITIONALDISPLAY:
				m_consumable.setValue(nodeValue);
				break;

			// Unlisted tags are logged at FINE and then treated like IDREF, but without the
			// SearchResult case, so result stays true.
			default: 
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "processConsumable: unrecognized tag=" + m_consumable.getTag());
				}

				if (nodeValue instanceof ControllableNodeValue) {
					IdentityReference 
						objectReference = ((ControllableNodeValue) nodeValue).getIdentityReference();
					if (objectReference != null) {
						m_consumable.setValue(objectReference);
					}
				} 
				else if (nodeValue instanceof DocumentResourceInstance &&
					m_consumable instanceof PDMCmpntReference) 
				{
					if (((DocumentResourceInstance)nodeValue).getContentInfo() != null) {
						m_consumable.setValue(((DocumentResourceInstance)nodeValue).getContentInfo());
					}
				}
				break;
		}

		// Many branches set nothing when the node value has an unexpected type or yields null;
		// this step catches all of them.
		if (!m_consumable.isConsumed()) {
			//Set value to empty string to indicate
			//that consumable has "had a go"
			m_consumable.setValue("");
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "processConsumable", Boolean.valueOf(result));
		}

		return result;
	}

	/**
	 * Returns null when the node has no identity. For a type class that is PortalPage or a
	 * supertype of it, the title is looked up through LocalizationService, using a project
	 * reference built from the identity's project ID. If that lookup gives null, or the type does
	 * not match, the text provider is asked with the identity's provider name, key and plain
	 * title, and the plain title is passed as the fallback.
	 */
	static String getTextProviderTitle(ControllableNodeValue valueNode, Locale locale) {
		String 
			title = null;
		
		IdentityControl
			identity = valueNode.getIdentity();
			
		if (identity != null) {
			if (identity.getTypeClass().isAssignableFrom(PortalPage.class)) {
				LocalizationService 
					localizationService = WCMServiceManager.getService(LocalizationService.class);
					
				String
					projectId = identity.getProjectId();
					
				IdentityReference 
					projectRef = new IdentityReference(projectId, Project.class);
					
				title = localizationService.getLocalizedDataForPortalPage(identity.getID(), projectRef)
					.getTitle(locale);
			}
		
			if (title == null) {
				title = TextProviderUtils.getTextProviderValue( 
						identity.getTitleTextProviderName(),
						identity.getTitleTextProviderKey(),
						identity.getTitle(),
						null,
						locale);
			}
		}
		
		return title;
	}

	/**
	 * Returns the node's URL unchanged unless it starts with the WCM URL marker. In that case it
	 * builds a WCMUrlToken whose path is the no-prefix URL, HTML-encoded when p_encode is true.
	 * Items in the business component library also get a pocId entry. The token's string form is
	 * returned.
	 */
	static String getUrlToken(ControllableNodeValue p_valueNode, boolean p_encode) {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "getUrlToken", new Object[] {p_valueNode});
		}
		
		String
			urlToken = p_valueNode.getUrl();
		
		if (urlToken.startsWith("[WCM_URL]")) {
			WCMUrlToken 
				wcmUrl = new WCMUrlToken();

			String
				noPrefixHref = p_valueNode.getNoPrefixUrl();

			if (p_encode) {
				noPrefixHref = HTMLCodec.encode(noPrefixHref);
			}
	
			wcmUrl.put("path", noPrefixHref);

			try {
				Identity id = p_valueNode.getIdentity();
			
						
				AddressabilityService
					addressabilityService = WCMServiceManager.getService(AddressabilityService.class);
				// The pocId is added only for items in the business component library; the path
				// entry is present either way.
				if (addressabilityService.isInBusinessComponentLibrary(id)) {
					wcmUrl.put("pocId", WcmURI.newInstance(id.getID()).toString());
				}
			} catch (URISyntaxException e) {
				// On a bad URI the pocId entry is left out; the token is still built with the path
				// alone.
				s_log.log(Level.WARNING, "", e);
			}
			
			urlToken = wcmUrl.toString();
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "getUrlToken", urlToken);
		}

		return urlToken;
	}

	/**
	 * Both fields are set only in the constructor and are read on each consume call.
	 */
	private Consumable m_consumable;
	
	private RenderContext m_context;
}
