package com.selmevio.pluto.site;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Map;

/**
 * Utility for generating the POC override mode URL to include in the link to a
 * list item.
 *
 * When rendering with a portlet response or inside the JSR content viewer
 * portlet a POC URL is generated, otherwise a static URL is generated.
 */
class PocOverrideModeURLGenerator extends ItemURLGenerator {

  private static final Class<?> LOG_CLASS =
    PocOverrideModeURLGenerator.class;

  @Override
  public String generateUrl(IdentityReference<?> p_itemId,
    Map<String, String[]> p_params) throws PocException {

    Trace.entering(LOG_CLASS, "generateUrl(p_itemId, p_params)",
      new Object[] {p_itemId, p_params});
    ItemURLGenerator urlGenerator = null;
    RenderContext context = getRenderContext();
    boolean isPortletResponse = context.hasPortletResponse();
    // Either condition alone is enough to choose a PoC URL. Only when both are false is a static
    // URL produced.
    boolean isPortletContent = PortletContextUtils.isJSRContentViewerPortlet(
      context.getServletContext().getHttpServletRequest());
    if (isPortletResponse || isPortletContent) {
      // Passes on this generator's own context and encoding flag, so the delegate behaves as if
      // called directly.
      urlGenerator = ItemURLGenerator.forType(URLType.POC)
        .initialize(context, isUrlEncoded());
    }
    else {
      urlGenerator = ItemURLGenerator.forType(URLType.STATIC)
        .initialize(context, isUrlEncoded());
    }
    // A new delegate is built on every call, so no state carries over between items.
    String url = urlGenerator.generateUrl(p_itemId, p_params);
    Trace.exiting(LOG_CLASS, "generateUrl(p_itemId, p_params)",
      url);
    return url;
  }
}
