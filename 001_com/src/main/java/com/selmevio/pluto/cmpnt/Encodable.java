package com.selmevio.pluto.cmpnt;

import com.ibm.workplace.wcm.services.config.WCMConfig;

/**
 * Implemented by components that can optionally be HTML encoded.
 */
public interface Encodable
{
	/** Default encode value, read from the WCM configuration. */
	public static final boolean ENCODE_DEFAULT = Boolean.valueOf(WCMConfig.getString("cmpnt.htmlEncodeDefault", Boolean.TRUE.toString())).booleanValue();

	/**
	 * Indicates whether the component should encode its variables.
	 * 
	 * @return true if the component is to be encoded.
	 */
	boolean isEncode();

	Boolean getEncode();

	void setEncode(boolean encode);

}
