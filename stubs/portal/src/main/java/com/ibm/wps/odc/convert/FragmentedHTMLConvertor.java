/* Stand-in for the portal server's document conversion services (no public artifact): a convertor to HTML
   that can render the body only and point resources at a URI. Called members only. */
package com.ibm.wps.odc.convert;

import java.io.InputStream;
import java.io.OutputStream;

public interface FragmentedHTMLConvertor extends Convertor {
    void doConversion(InputStream in, OutputStream out, ConvertorContext context) throws Exception;
}
