package com.ibm.workplace.presence.api.xprovider;

import com.ibm.workplace.presence.api.datamodel.PresentityData;

import java.io.Serializable;

/**
 * This is a value object containing data to be notified by external provider.
 */

public class XProviderNotifyData extends PresentityData
		implements Serializable
{
	private String _xProviderName;
	private static final long serialVersionUID = 2747557934884530725L;
  /**
   * Creates an instance of this class.  
   * Before calling, check the type first with getContentType
   */  
  public XProviderNotifyData(String xProviderName
						, String presentityObject
						, String presenceEvent
						, String contentType, String content)
  {
  	// PresentityData holds the presentity, event, content type and content; this class adds only
  	// the provider name.
  	super(presentityObject, presenceEvent, contentType, content);
  	_xProviderName = xProviderName;
  }
  /**
   * get the XProvider name.
   */  
  public String getXProviderName()
  {
    return _xProviderName;
  }
}
