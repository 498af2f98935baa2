/*
 * Builds link strings for content items through the portal resolver's POC service. The static
 * block looks up two service homes once per class load, one for servlet callers and one for
 * portlet callers. Each constructor picks the matching home, gets a PocService bound to the
 * current request, and takes its URL factory, which every later method uses. The public and
 * protected getters all lead into createPocURL, which puts parameters, URI and protection on a new
 * PocURL and writes it to a string, while getStaticPocURL builds an unprotected view-mode URL from
 * a raw object id. Call dispose when finished to dispose the service.
 */
package com.ibm.workplace.wcm.services.addressability;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.service.PortletPocServiceHome;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creates and holds references to Portal Object Compendium locators
 */
public class PocURLFactoryImpl implements PocURLFactory {

  private static final Logger s_log = WCMLogger.getLogger(PocURLFactoryImpl.class);
  
  /**
   * URL factory taken from m_pocService in the constructor; every PocURL built by this instance
   * comes from it.
   */
  private com.ibm.portal.resolver.accessors.url.PocURLFactory m_pocURLFactory;
  /**
   * Request-bound service from one of the two homes, kept so dispose can release it.
   */
  private PocService m_pocService;

  /**
   * Shared by all instances and set once by the static block; it stays null if the lookup failed,
   * and the servlet constructor then throws a PocException.
   */
  private static PortalPocServiceHome s_portalPocServiceHome;
  /**
   * Portlet counterpart of the home above, with the same null rule, checked by the portlet
   * constructor.
   */
  private static PortletPocServiceHome s_portletPocServiceHome;
  /**
   * Prefix that getStaticPocURL puts in front of a raw object id: for oid "abc" the URI text is
   * "wcm:oid%3aabc", and new URI throws URISyntaxException if the joined text is not a valid URI.
   */
  private static final String WCM_OID_KEY = "wcm:oid%3a";

  static{
  	// A failed lookup is only logged, so loading the class still succeeds; the null home is
  	// checked again when an instance is built.
  	try {
      s_portalPocServiceHome = (PortalPocServiceHome) new InitialContext().lookup("portal:service/resolver/PocService");
  	}
  	catch (NamingException e) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE_HOME");
  		s_log.log(Level.SEVERE, message, e);
  	}

  	// The portlet home is reached in two steps: the JNDI entry yields a PortletServiceHome, which
  	// then hands out the PortletPocServiceHome. Either step can fail, and each failure is logged
  	// with the same message.
  	try {
  		s_portletPocServiceHome = (PortletPocServiceHome) ((PortletServiceHome) new InitialContext().lookup(PortletPocServiceHome.JNDI_NAME)).getPortletService(PortletPocServiceHome.class);
  	}
  	catch (NamingException e) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE_HOME");
  		s_log.log(Level.SEVERE, message, e);
  	} catch (PortletServiceUnavailableException e) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE_HOME");
  		s_log.log(Level.SEVERE, message, e);
		}
  }
  
  /**
   * Creates and holds references to Portal Object Compendium locators
   * 
 * @throws PocException 
   */
  public PocURLFactoryImpl(HttpServletRequest request, HttpServletResponse response) throws PocException {
  	// Turns a failed static lookup into a PocException before the home is dereferenced below.
  	if (s_portalPocServiceHome == null) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE_HOME");
  		throw new PocException(message);  		
  	}
  	
  	try {
  		// The service is tied to this request and response, so an instance should not outlive
  		// them. A StateManagerException from either call becomes a PocException that keeps the
  		// cause.
  		m_pocService = s_portalPocServiceHome.getPortalPocService(request, response);
  		m_pocURLFactory = m_pocService.getURLFactory();
  	}
  	catch (StateManagerException e) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE");
  		throw new PocException(message, e);
  	}
  }

  /**
   * Creates and holds references to Portal Object Compendium locators
   * 
 * @throws PocException 
   */
  public PocURLFactoryImpl(PortletRequest request, PortletResponse response) throws PocException {
  	// Same flow as the servlet constructor, but through the portlet home.
  	if (s_portletPocServiceHome == null) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE_HOME");
  		throw new PocException(message);  		
  	}
  	
  	try {
  		m_pocService = s_portletPocServiceHome.getPortletPocService(request, response);
  		m_pocURLFactory = m_pocService.getURLFactory();
  	}
  	catch (StateManagerException e) {
  		String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_RETRIEVE_POC_SERVICE");
  		throw new PocException(message, e);
  	}
  }

  /**
   * Passes null as the absolute flag, not TRUE or FALSE; getStaticPocURL builds its URLs through
   * this variant.
   */
  public PocURL getPocURL() {
    return getPocURL(null);
  }

  /**
   * Returns null instead of throwing when the factory reports an IOException. The error is logged
   * at SEVERE, so callers must check the result.
   */
  public PocURL getPocURL(Boolean absolute) {
    PocURL pocURL = null;
    try {
      pocURL = m_pocURLFactory.newURL(absolute);
    }
    catch (IOException e) {
      s_log.log(Level.SEVERE, e.getMessage(), e);
    }
    return pocURL;
  }

	/**
	 * The four URI getters differ only in the two flags passed to createPocURL. The first flag
	 * selects protected access, and the second selects the SMART_COPY factory call. Here both
	 * flags are false.
	 */
	public String getPublicPocURL(URI uri) throws PocException {
		return createPocURL(Boolean.FALSE, Boolean.FALSE, uri);
	}

	public String getProtectedPocURL(URI uri) throws PocException {
		return createPocURL(Boolean.TRUE, Boolean.FALSE, uri);
	}

	/**
	 * Portal variant: the second flag is true, so createPocURL takes the SMART_COPY branch.
	 */
	public String getPublicPortalURL(URI uri) throws PocException {
		return createPocURL(Boolean.FALSE, Boolean.TRUE, uri);
	}

	public String getProtectedPortalURL(URI uri) throws PocException {
		return createPocURL(Boolean.TRUE, Boolean.TRUE, uri);
	}

	/**
	 * The String overloads parse the text with WcmURI.newInstance and report a syntax error as a
	 * PocException with the FAILED_TO_CREATE_WCM_POC_URI message. Errors while building the URL
	 * keep createPocURL's FAILED_TO_CREATE_POC_URL message.
	 */
	public String getProtectedPocURL(String uri) throws PocException {
		try {
			return getProtectedPocURL(WcmURI.newInstance(uri));

		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}
	}

	/**
	 * After parsing, this behaves like the URI overload with parameters; it passes false for
	 * disallowRelativeUrls.
	 */
	public String getProtectedPocURL(String uri, Map<String, String[]> parameters) throws PocException {
		try {
			URI wcmURI = WcmURI.newInstance(uri);
			return createPocURL(Boolean.TRUE, Boolean.FALSE, wcmURI, parameters, false);

		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}
	}

	public String getProtectedPocURL(URI uri, Map<String, String[]> parameters) throws PocException {
		return createPocURL(Boolean.TRUE, Boolean.FALSE, uri, parameters, false);
	}

	public String getProtectedPocURL(URI uri, Map<String, String[]> parameters, boolean disallowRelativeUrls) throws PocException {
		return createPocURL(Boolean.TRUE, Boolean.FALSE, uri, parameters, disallowRelativeUrls);
	}
	
	/**
	 * Builds an unprotected view-mode URL for the given object id, with the
	 * digest cleared and the "!ut/p/" segment removed.
	 */
	public String getStaticPocURL(String oid) throws PocException {
		URI uri = null;
		PocURL pocURL = null;

		String staticPocURL = null;

		try {
			// The URI is built directly from the raw id, without WcmURI parsing, so the id must
			// already be valid URI text.
			uri = new URI(WCM_OID_KEY + oid);

			pocURL = getPocURL();
			pocURL.setURI(uri);

			// Forces an unprotected, view-mode URL with a null digest, whatever settings the new
			// URL came with from the factory.
			pocURL.setProtected(false);
			pocURL.setMode("view");
			pocURL.setDigest(null);

			StringWriter swr = new StringWriter();
			// Writes the URL into the buffer, after which the PocURL is not used again. This uses
			// the two-argument write form, while createPocURL uses the one-argument form.
			pocURL.writeDispose(swr, true);

			staticPocURL = swr.toString();
			// Removes every occurrence of the "!ut/p/" segment from the written text; for example
			// "/a/!ut/p/b" becomes "/a/b".
			staticPocURL = staticPocURL.replace("!ut/p/", "");
			
		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);

		} catch (IOException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);

		} catch (StateException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}

		return staticPocURL;
	}

	/**
	 * Builds an unprotected view-mode URL for the given object id and
	 * parameters, with the digest cleared and the "!ut/p/" segment removed.
	 */
	public String getStaticPocURL(String oid, Map<String, String[]> parameters) throws PocException {
		URI uri = null;
		PocURL pocURL = null;

		String staticPocURL = null;

		try {
			// Same steps as the one-argument variant, plus copying the parameters below.
			uri = new URI(WCM_OID_KEY + oid);
			pocURL = getPocURL();

			pocURL.setURI(uri);
			pocURL.setProtected(false);
			pocURL.setMode("view");
			pocURL.setDigest(null);

			// A null map adds nothing. Otherwise the entries are copied into the URL's parameter
			// map, and each entry replaces any existing one with the same name.
			if (parameters != null) {
				pocURL.getParameters().putAll(parameters);
			}

			StringWriter swr = new StringWriter();
			pocURL.writeDispose(swr, true);

			staticPocURL = swr.toString();
			staticPocURL = staticPocURL.replace("!ut/p/", "");
			
		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);

		} catch (IOException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);

		} catch (StateException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}

		return staticPocURL;
	}


	/**
	 * Builds one URL string: it chooses the factory call by the portlet flag, adds parameters,
	 * sets URI and protection, and then writes the URL out. IOException and StateException both
	 * become a PocException with the FAILED_TO_CREATE_POC_URL message.
	 */
	private String createPocURL(Boolean protectedAccess, Boolean portlet, URI uri, Map<String, String[]> parameters, boolean disallowRelativeUrls) throws PocException {
		String link = null;

		try {
			PocURL pocURL = null;
			if (portlet.booleanValue()) {
				// When the flag is set, the DISALLOW_RELATIVE_URLS context goes in as an extra
				// first argument; both portlet calls pass SMART_COPY and TRUE.
				if (disallowRelativeUrls)
					pocURL = m_pocURLFactory.newURL(com.ibm.wps.state.accessors.url.URLContextConstants.DISALLOW_RELATIVE_URLS,
										   com.ibm.portal.state.Constants.SMART_COPY,
										   Boolean.TRUE);
				else
					pocURL = m_pocURLFactory.newURL(com.ibm.portal.state.Constants.SMART_COPY,
											   Boolean.TRUE);
			}
			else
				pocURL = m_pocURLFactory.newURL(Boolean.TRUE);

			// Parameters are added before the URI and protection are set; a null map is skipped.
			if (parameters != null)
				pocURL.getParameters().putAll(parameters);
			pocURL.setURI(uri);
			
      pocURL.setProtected(protectedAccess);

			StringWriter swr = new StringWriter();
			// The buffer holds the complete URL once this call returns; the PocURL is not reused.
			pocURL.writeDispose(swr);
			link = swr.toString();

		} catch (IOException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_POC_URL");
	    throw new PocException(message, e);

		} catch (StateException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_POC_URL");
	    throw new PocException(message, e);
		}

		return link;
	}

	/**
	 * Parses the text, then builds a public non-portal URL without parameters.
	 */
	public String getPublicPocURL(String uri) throws PocException {
		try {
			return getPublicPocURL(WcmURI.newInstance(uri));

		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}
	}

	public String getPublicPocURL(String uri, Map<String, String[]> parameters) throws PocException {
		try {
			URI wcmURI = WcmURI.newInstance(uri);
			return createPocURL(Boolean.FALSE, Boolean.FALSE, wcmURI, parameters, false);

		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}
	}


	/**
	 * Parses the text, then builds a public URL through the SMART_COPY branch.
	 */
	public String getPublicPortalURL(String uri) throws PocException {
		try {
			return getPublicPortalURL(WcmURI.newInstance(uri));

		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}
	}

	/**
	 * Parses the text, then builds a protected URL through the SMART_COPY branch.
	 */
	public String getProtectedPortalURL(String uri) throws PocException {
		try {
			return getProtectedPortalURL(WcmURI.newInstance(uri));

		} catch (URISyntaxException e) {
			String message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.addressability.addressability", "FAILED_TO_CREATE_WCM_POC_URI");
	    throw new PocException(message, e);
		}
	}


	/**
	 * Shorthand for the five-argument form with no parameters and relative URLs allowed.
	 */
	private String createPocURL(Boolean protectedAccess, Boolean portlet, URI uri) throws PocException {
		return createPocURL(protectedAccess, portlet, uri, null, false);
	}

  /**
   * Skips the call when no service was stored.
   */
  public void dispose() {
    if (m_pocService != null) {
      m_pocService.dispose();
    }
  }
}
