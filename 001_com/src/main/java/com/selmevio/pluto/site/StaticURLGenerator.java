/*
 * Builds a static PoC URL for a list item, with the same result for anonymous and signed-in users.
 * The base prefix, HTML encoding and factory disposal follow the same steps as the PoC generator.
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
 * Utility for generating the PoC static URL to link to a list item.
 */
class StaticURLGenerator extends ItemURLGenerator {

  private static final Class<?> LOG_CLASS = StaticURLGenerator.class;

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
    if (webApp.isRenderAbsoluteURLs()) {
      // The no-prefix base is added only when absolute URLs are enabled; otherwise the static URL
      // stays relative.
      scheme = webApp.getNoPrefixBase();
    }
    PocURLFactory pocFactory = null;
    String url = null;
    try {
      pocFactory = getPocURLFactory();
      // The item ID and parameters go straight to the factory, and the generator only adds the
      // prefix.
      url = scheme + pocFactory.getStaticPocURL(p_itemId.getID(),
        p_params);
      if (isUrlEncoded()) {
        // Encoding covers the prefixed URL, not just the factory's part.
        url = HTMLCodec.encode(url);
      }
    }
    finally {
      // Disposal in finally releases the factory even when URL creation throws.
      if (pocFactory != null) {
        pocFactory.dispose();
      }
    }
    Trace.exiting(LOG_CLASS, "generateUrl(p_itemId, p_params)",
      url);
    return url;
  }
}
