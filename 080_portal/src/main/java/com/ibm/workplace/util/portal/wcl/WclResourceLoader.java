/*
 * Turns a resource name into an encoded portal URL for WCL components and theme markup. Every
 * public getResourceURL and getThemeResourceURL funnels into the private four-argument
 * getResourceURL. It fills a missing request or response from the current thread, gets an accessor
 * from the portlet state manager service, and asks it for the name as a file resource. If that
 * fails for a .gif, the bare file name is retried as an icon, whose lookup falls back to the
 * configured context path plus /images/icons/. The result goes through response.encodeURL, and a
 * missing request, response or accessor yields null.
 */
package com.ibm.workplace.util.portal.wcl;

import com.ibm.portal.URL;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.resource.ResourceLoader;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public class WclResourceLoader extends ResourceLoader {
    
  private final static String identifier = "TBLE ";
  private final static String className = "WclResourceLoader";

  private static Logger _logger = LogManager.getLogManager().getLogger(WclResourceLoader.class);
  
  /**
   * Context path with a guaranteed leading slash, set once when the class loads and shared by
   * every call; getIconURL uses it to build the fallback icon address.
   */
  private static String s_baseUrl = null;
  
  // Static Initializer
  static {
	  ConfigService cs = (ConfigService) ServiceManager.getService(ConfigService.class);
	  s_baseUrl = cs.getParameters().getString("uri.context.path");
	  // Normalises the configured value, so "wps" becomes "/wps" while "/wps" is kept as is.
	  s_baseUrl = ( s_baseUrl.startsWith( "/") ? s_baseUrl : "/" + s_baseUrl );
  }
  
  public WclResourceLoader() {
  }

  public String getResourceURL(String name) {
    // Uses the request and response bound to the current thread and prefixes the name with "psw/".
    return getResourceURL(name, true, null, null);
  }

  
  /**
   * The psw flag decides the "psw/" prefix, and null request or response arguments are filled from
   * thread attributes. Returns null rather than throwing when neither the arguments nor the thread
   * supply them.
   */
  private static String getResourceURL(String name, boolean psw, PortletRequest request, PortletResponse response) {
    if (_logger != null)
      if (_logger.isLogging(111))
      {
        _logger.text(111, identifier, "TBLE WclResourceLoaderCalled "+className+" ctor");
      }
    
    String resourceUrl = null;
    if (psw) {
    	// For example, "button.gif" is looked up as "psw/button.gif".
    	name = "psw/" + name;
    }
    
    if (request == null) {
    	request = getPortletRequest();
      if (request == null) {
      	_logger.text(112, identifier, "TBLE "+className+" getResourceURL - "+"PortletRequest is not available");
        return null;
      }
    }
    
    if (response == null) {
    	response = getPortletResponse();
      if (response == null) {
      	_logger.text(112, identifier, "TBLE "+className+" getResourceURL - "+"PortletResponse is not available");
        return null;
      }
    }
    
    ResourceURLAccessor rua = getResourceURLAccessor(request, response);
    
    if (rua != null) {
  		// File lookup comes first; the icon lookup below only runs when it gives no URL.
  		resourceUrl = getResourceURL(response, rua, name);
  		if (resourceUrl == null) {
        if ( name.endsWith( ".gif" ) ) {
          int idx = name.lastIndexOf( "/" );
          // Icons are looked up by bare file name, so "psw/images/ok.gif" is retried as "ok.gif"
          // and a name without a slash is kept whole.
          name = ( idx >= 0 ? name.substring( idx + 1 ) : name );
          if (rua != null) {
        		resourceUrl = getIconURL(response, rua, name);        			
          }
        }
  		}
  
    }
    
    // Rejects both a missing URL and the literal string "null" produced by converting a URL to
    // text.
    if ((resourceUrl != null) && (!resourceUrl.equals("null"))) {
    	return response.encodeURL(resourceUrl);      		
    }
    return null;
  }
  
    
  public static String getThemeResourceURL(String name, PortletRequest request) {
    // Theme resources keep the name as given, with no "psw/" prefix, and take the response from
    // the current thread.
    return getResourceURL(name, false, request, null);
  }
  
  public static String getThemeResourceURL(String name, RenderingContext renderingContext) {
  	return getResourceURL(name, false, (PortletRequest) renderingContext.getRequest(), (PortletResponse) renderingContext.getResponse());
  }
  
  public static String getResourceURL(String name, PortletRequest request) {
    return getResourceURL(name, true, request, null);
  }
  
  public static String getResourceURL(String name, RenderingContext renderingContext) {
  	// Unlike the theme variant, the portlet request and response are read as attributes of the
  	// rendering context's request rather than being that request and response.
  	return getResourceURL(name, true, (PortletRequest)renderingContext.getRequest().getAttribute("javax.portlet.request"), (PortletResponse)renderingContext.getRequest().getAttribute("javax.portlet.response"));
  }
  

  /**
   * Resolves the name through the icon lookup using the thread's request and response, and returns
   * the URL without response encoding.
   */
  public String getIconPath(String theme) {
    String resourceUrl = null;

    PortletRequest request = getPortletRequest();
    PortletResponse response = getPortletResponse();

    ResourceURLAccessor rua = getResourceURLAccessor(request, response);
    resourceUrl = getIconURL(response, rua, theme);
    return resourceUrl;
  }

  /**
   * Internal method to help access common objects that are needed.
   * 
   * @return the portlet request of the current thread, or null
   */
  private static PortletRequest getPortletRequest() {
  	Object attribute = null;
  	// The portlet container stores the current request under this thread attribute; a value of any
  	// other type is treated as absent.
  	attribute = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
  	if( (attribute!= null)  && (attribute instanceof PortletRequest)) {
  		return (PortletRequest)attribute; 
  	} else {
  		return null;
		}
  }

  /**
   * Internal method to help access common objects that are needed.
   * 
   * @return the portlet response of the current thread, or null
   */
  private static PortletResponse getPortletResponse() {
  	Object attribute = null;
  	// Same thread lookup as for the request, under the response key.
  	attribute = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
  	if( (attribute!= null)  && (attribute instanceof PortletResponse)) {
  		return (PortletResponse)attribute; 
  	} else {
  		return null;
		}
  }
  

  
  /**
   * Gets the ResourceURLAccessor
   * @param request
   * @param response
   * @return the accessor, or null if it could not be obtained
   */
  private static ResourceURLAccessor getResourceURLAccessor(PortletRequest request, PortletResponse response) {
		String method = "getResourceURLAccessor" ;
		ResourceURLAccessor rua = null;
	
    try {
        // The portlet config is read from the request, and its context supplies the state manager
        // service that creates a new resource URL accessor for this request and response.
        PortletConfig config = (PortletConfig) request.getAttribute("javax.portlet.config");
        PortletContext context = config.getContext();
        PortletStateManagerService psms = (PortletStateManagerService) context.getService(PortletStateManagerService.class); 
        rua = psms.getPortletStateManager(request, response).newResourceURL();
        return rua;

    } catch (PortletServiceUnavailableException psue) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"PortletServiceUnavailableException");
    } catch (StateManagerException sme) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"StateManagerException");
    } catch (ResourceUrlException rue) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"ResourceUrlException");
    } catch (PortletServiceNotFoundException pse) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"PortletServiceNotFoundException");
    } catch (StateNotInRequestException snire) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"StateNotInRequestException");
    }     
    // Each caught failure is logged at level 112, and the caller sees null.
    return null;  	
  }
  
  /**
   * Gets the icon URL, falling back to the images/icons path below the context path.
   * @param response
   * @param rua
   * @param name
   * @return the icon URL
   */
  private static String getIconURL(PortletResponse response, ResourceURLAccessor rua, String name) {
  	String method = "getIconURL";
  	URL iconURL = null;
  	String returnUrl = null;
    try {
      // A missing icon only logs here; the fallback below then supplies a URL.
      iconURL = rua.getIconURL(name, null);
    } catch (ResourceNotFoundException rnfe) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"Unable to get resource as a file type: " + name );
    }
    if (iconURL != null) {
    	returnUrl = iconURL.toString();
    }
    if ((iconURL == null) || (iconURL.equals("null"))) {
    	String msg = "TBLE " + className + " " + method + " - " + "trial implementation did not work for : " + name;
    	_logger.text(112, identifier, msg);
    	// We could not use the docs approach, so try an inline approach
    	StringBuffer sb = new StringBuffer();
			sb.append( s_baseUrl );
			sb.append( "/images/icons/");
			sb.append( name );
			String inlineURL = sb.toString(); 
    	// When the accessor returned nothing, the inline path is used, so with context path "/wps"
    	// and name "ok.gif" the result is "/wps/images/icons/ok.gif".
    	returnUrl = ((returnUrl == null) || (returnUrl.length() <= 0) ? inlineURL : returnUrl );
    }
    // response encoding will be done in the calling method
    return returnUrl;
  }
  
  /**
   * Gets the resource URL
   * @param response
   * @param rua
   * @param name
   * @return the resource URL, or null
   */
  private static String getResourceURL(PortletResponse response, ResourceURLAccessor rua, String name) {
  	String method =  "getResourceURL";
  	URL iconURL = null;
  	String returnUrl = null;
    try {
      // Asks for the name as a file-type resource; not-found and invalid-type exceptions are
      // logged and leave the result null, which sends .gif names to the icon retry.
      iconURL = rua.getResourceURL(name, PortalResources.TYPE_FILES);
      if (iconURL != null) {
      	returnUrl = iconURL.toString();      	
      }
    } catch (IconNotFoundException ine) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"IconNotFoundException getting: " + name );
    } catch (ResourceNotFoundException rnfe) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"ResourceNotFoundException getting: " + name );
    } catch (InvalidResourceTypeException irte) {
    	_logger.text(112, identifier, "TBLE "+className+" "+method + " - "+"InvalidResourceTypeException getting: " + name );
    }
 
    // response encoding will be done in the calling method
  	return returnUrl;
  }
  
}
