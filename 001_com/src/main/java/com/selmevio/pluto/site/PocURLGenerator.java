/*
 * Builds a list item's link URL through the PoC URL factory, reading the render context and
 * encoding flag that initialize must set first. Anonymous users get a public URL; all others get a
 * protected one.
 */
package com.selmevio.pluto.site;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.addressability.PocURLFactory;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Map;

/**
 * Utility for generating the PoC URL to include in the link to a list item.
 */
class PocURLGenerator extends ItemURLGenerator {

  private static final Class<?> LOG_CLASS = PocURLGenerator.class;

  @Override
  public String generateUrl(IdentityReference<?> p_itemId,
    Map<String, String[]> p_params) throws PocException {

    if (Trace.doTrace(LOG_CLASS)) {
      Trace.entering(LOG_CLASS, "generateUrl(p_itemId, p_params)",
        new Object[] {p_itemId, p_params});
    }

    RenderContext context = getRenderContext();
    // HTTP prefix.
    String scheme = "";
    WebAppUrl webApp = context.getWebAppUrl();
    // With absolute URLs enabled, the no-prefix base goes in front of the PoC URL; otherwise the
    // scheme stays empty and the URL stays relative.
    if (webApp.isRenderAbsoluteURLs()) {
      scheme = webApp.getNoPrefixBase();
    }

    PocURLFactory pocFactory = null;
    String url = null;
    try {
      pocFactory = getPocURLFactory();
      String pocUrl = null;
      // Only the current user's anonymity decides between the public and protected forms; the item
      // ID and parameters are passed unchanged to either one.
      if (isAnonymous()) {
        pocUrl = pocFactory.getPublicPocURL(p_itemId.getID(), p_params);
      }
      else {
        pocUrl = pocFactory.getProtectedPocURL(p_itemId.getID(),
          p_params);
      }
      url = scheme + pocUrl;
      if (isUrlEncoded()) {
        // Encoding runs after the base is prefixed, so the whole URL is HTML-encoded, including
        // the base.
        url = HTMLCodec.encode(url);
      }
    }
    finally {
      // The factory is disposed even if URL creation throws; the null check covers
      // getPocURLFactory failing before assignment.
      if (pocFactory != null) {
        pocFactory.dispose();
      }
    }
    Trace.exiting(LOG_CLASS, "generateUrl(p_itemId, p_params)",
      url);
    return url;
  }
}
