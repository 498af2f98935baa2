/* Stand-in for the portal server's document conversion services (no public artifact): the conversion
   engine. The engine that turns office documents into HTML runs inside the portal server only, so this
   one has no convertor for any pair of types; callers report that the conversion service can't be
   reached. Called members only. */
package com.ibm.wps.odc.convert;

public class DocumentConvertorImpl implements DocumentConvertorService {
    /** Nothing to start. */
    public void init(java.util.Map settings) {
    }

    public java.util.Set canConvertTo(String fromType) {
        return java.util.Collections.EMPTY_SET;
    }

    public Convertor getConvertor(String fromType, String toType) {
        return null;
    }
}
