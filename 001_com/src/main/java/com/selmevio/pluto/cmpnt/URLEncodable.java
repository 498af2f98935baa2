package com.selmevio.pluto.cmpnt;

import com.ibm.workplace.wcm.services.config.WCMConfig;

/**
 * URLEncodable
 *
 * Interface to allow components to specify that their values should be URL Encoded. That is
 * any HTML tags used in their values should be translated into a URL friendly format.
 *
 */
public interface URLEncodable
{
    
    /**
     * Read once, when the interface is initialised. Only "true" in any letter case enables
     * encoding; a missing key gives false.
     */
    boolean URL_ENCODE_DEFAULT = Boolean.valueOf(
              WCMConfig.getString("cmpnt.htmlEncodeURLs", 
                                  Boolean.FALSE.toString())).booleanValue();

}
