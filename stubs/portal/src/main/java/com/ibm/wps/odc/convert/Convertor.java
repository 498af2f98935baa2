/* Stand-in for the portal server's document conversion services (no public artifact): converts a document
   from one type to another. Called members only. */
package com.ibm.wps.odc.convert;

import java.io.InputStream;
import java.io.OutputStream;

public interface Convertor {
    void doConversion(InputStream in, OutputStream out) throws Exception;
}
