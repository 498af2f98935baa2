/* Stand-in for the portal server's document conversion services (no public artifact): hands out the
   convertor between two document types. Called members only. */
package com.ibm.wps.odc.convert;

public interface DocumentConvertorService {
    /** Starts the service with its settings. */
    void init(java.util.Map settings);

    /** The types the service converts documents of the type to. */
    java.util.Set canConvertTo(String fromType);

    /** The convertor from the one type to the other, or null if there is none. */
    Convertor getConvertor(String fromType, String toType);
}
