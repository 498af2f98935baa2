package com.ibm.workplace.presence.api.xprovider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This is a value object that contains parameters for registration and unregistration
 * of an external provider.
 */

public class XProviderData implements Serializable
{
	private String _name;
	private String _triggeredPresenceEvent;
	private String _notifiedPresenceEvent;
	private Collection _acceptedContentTypes;
	/**
	 * Not transient, so serializing this object, for example to pass it to the remote
	 * RegisterXProvider bean, requires the provider instance itself to be serializable.
	 */
	private XProvider _xProvider;
	private static final long serialVersionUID = 4838343754528849298L;
	/**
	 * Create an instance of a XProviderData.
	 * @param XProviderName is the XProvider name.
	 * @param triggeredPresenceEvent is the event that triggers the XProvider.
	 * @param notifiedPresenceEvent the event to be notified from the external provider.
	 * @param xProvider instance of a extrernal provider class.
	 */	
	public XProviderData(String XProviderName, String triggeredPresenceEvent
							, String notifiedPresenceEvent, XProvider xProvider)	
	{
		_name = XProviderName;
		_triggeredPresenceEvent = triggeredPresenceEvent;
		_notifiedPresenceEvent = notifiedPresenceEvent;
		_xProvider = xProvider;		
		// Starts empty. The getter returns this same list, so any changes a caller makes through
		// it are seen here.
		_acceptedContentTypes = new ArrayList();
	}
	/**
	 * get the XProvider name.
	 */	
	public String getName()
	{
		return _name;
	}
	/**
	 * get the triggered presence event.
	 */	
	public String getTriggeredPresenceEvent()
	{
		return _triggeredPresenceEvent;
	}	
	/**
	 * get the notified presence event.
	 */	
	public String getNotifiedPresenceEvent()
	{
		return _notifiedPresenceEvent;
	}	
	/**
	 * get the external provider
	 */	
	public XProvider getXProvider()
	{
		return _xProvider;
	}
	/**
	 * get the accepted content types.
	 */	
	public Collection getAcceptedContentTypes()
	{
		return _acceptedContentTypes;
	}
	/**
	 * set the XProvider.
	 */	
	public void setXProvider(XProvider xProvider)
	{
		_xProvider = xProvider;
	}
	/**
	 * set the XProvider name.
	 */	
	public void setName(String name)
	{
		_name = name;
	}
	/**
	 * set the triggered presence event.
	 */	
	public void setTriggeredPresenceEvent(String triggeredPresenceEvent)
	{
		_triggeredPresenceEvent = triggeredPresenceEvent;
	}	
	/**
	 * add an accepted content type to the collection.
	 */
	public void addAcceptedContentType(String contentType){
    // Null and empty strings are dropped without an error. Duplicates are kept, because the
    // backing list is an ArrayList.
    if (contentType != null && !contentType.equals(""))
    {
      _acceptedContentTypes.add(contentType);
    }
  }
}
