package com.selmevio.pluto.site;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.AddressabilityService;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.addressability.PocURLFactory;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility for generating the URL to include in the link to a list item.
 */
public abstract class ItemURLGenerator {

  private RenderContext m_context;
  private boolean m_encode;

  /**
   * Supported URL types, each mapped to its URL generator.
   */
  public static enum URLType {
    /**
     * Each call builds a new, uninitialized generator, so callers must call initialize before
     * generateUrl.
     */
    POC {protected ItemURLGenerator newURLGenerator() {
      return new PocURLGenerator();
    }},
    POC_OVERRIDE {protected ItemURLGenerator newURLGenerator() {
      return new PocOverrideModeURLGenerator();
    }},
    STATIC {protected ItemURLGenerator newURLGenerator() {
      return new StaticURLGenerator();
    }};

    protected abstract ItemURLGenerator newURLGenerator();
  }

  /**
   * Initializes this URL generator with the render context and encoding flag.
   *
   * @param p_context render context
   * @param p_encode true if URL should be URL encoded
   * @return URL generator
   */
  public ItemURLGenerator initialize(RenderContext p_context, boolean p_encode) {
    // The context and flag are per instance. Generators from forType are not shared, so
    // re-initializing one affects only its own caller.
    m_context = p_context;
    m_encode = p_encode;
    // Returns this so forType(...).initialize(...) can be chained.
    return this;
  }

  /**
   * Converts a URL type to an instance of an appropriate URL generator.
   *
   * @param p_type URL type
   * @return URL generator
   */
  public static ItemURLGenerator forType(URLType p_type) {
    // Never returns a cached instance. Each URL type constructs its own generator.
    return p_type.newURLGenerator();
  }

  /**
   * Returns the render context of this URL generator.
   *
   * @return render context
   */
  protected RenderContext getRenderContext() {
    return m_context;
  }

  /**
   * Returns true if URL should be URL encoded.
   *
   * @return true if URL should be URL encoded
   */
  protected boolean isUrlEncoded() {
    return m_encode;
  }

  /**
   * Calls the Addressability service to return an instance of a
   * PoC URL Factory using the current Http Servlet Request and
   * Response. Note that we have to pass the factory a servlet request and
   * response here.
   *
   * @return POC URL factory
   * @throws PocException
   *         failure creating POC URL factory
   * @see PocURLFactory
   */
  protected PocURLFactory getPocURLFactory() throws PocException {
    // The context must have been set by initialize first. Before that, this dereferences null.
    RenderContext context = getRenderContext();
    HttpServletRequest request = context.getServletContext().
      getHttpServletRequest();
    HttpServletResponse response = context.getServletContext().
      getHttpServletResponse();
    AddressabilityService addressability = 
      WCMServiceManager.getService(AddressabilityService.class);
    // The factory is bound to this request and response. Callers own it and must dispose it, as
    // the subclasses do in a finally block.
    return addressability.getPocURLFactory(request, response);
  }

  /**
   * Returns true if current user is anonymous.
   *
   * @return true if current user is anonymous
   */
  protected boolean isAnonymous() {
    UserManagementService userMgmt = 
      WCMServiceManager.getService(UserManagementService.class);
    // Decides whether a public or a protected PoC URL is produced for the current principal.
    return userMgmt.isAnonymousUser(userMgmt.getCurrentPrincipalInfo());
  }

  /**
   * Generates the URL for the specified item ID.
   *
   * @param p_itemId item ID
   * @return URL
   * @throws PocException
   *         failure generating URL
   */
  public final String generateUrl(IdentityReference<?> p_itemId)
    throws PocException {
    // A null parameter map means the URL carries no extra parameters.
    return generateUrl(p_itemId, null);
  }

  /**
   * Generates the URL for the specified item ID and URL parameters.
   *
   * @param p_itemId item ID
   * @param p_params URL parameters
   * @return URL
   * @throws PocException
   *         failure generating URL
   */
  public abstract String generateUrl(IdentityReference<?> p_itemId,
    Map<String, String[]> p_params) throws PocException;
}
