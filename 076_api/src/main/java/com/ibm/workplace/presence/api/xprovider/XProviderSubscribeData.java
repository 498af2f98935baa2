package com.ibm.workplace.presence.api.xprovider;

import java.io.Serializable;

/**
 * This is a value object that contains parameters for
 * subscription on an external provider.  It is sent as an argument
 * when calling {@link XProvider#doSubscribe XProvider.doSubscribe}.
 *
 * @see #XProviderSubscribeData(String ,String ) 
 */
public class XProviderSubscribeData implements Serializable
{
  private String _toPresenceId;
  private String _presenceEvent;

 /**
  * Fixed so that instances passed to a remote XProvider still deserialize after recompiling.
  * Change it only when the fields change incompatibly.
  */
 private static final long serialVersionUID = 719448710637000842L;
 /** 
  * Create an instance of a XProviderSubscribeData with the following parameters:
  * @param toPresenceId which is the target presentityObject address or ID to subscribe.
  * @param presenceEvent to which resources point, for example : message event,calendar event.
  */
  public XProviderSubscribeData(String toPresenceId, String presenceEvent)
  {
    // Both values are stored as given, including null. No validation happens here.
    _toPresenceId = toPresenceId;
    _presenceEvent = presenceEvent;
  }
  /**
   * get the interesting presence event.
   * @return to returns the presence event for this subscribe data.
   */
  public String getPresenceEvent()
  {
    return _presenceEvent;
  }
	/**
	 * get the subscription target presence ID.
	 * @return to returns the presence object for this subscribe data.
	 */
	public String getToPresenceId()
	{
		return _toPresenceId;
	}
	/**
	 * set the event.
	 * @param presenceEvent to set.
	 */
	public void setPresenecEvent(String presenceEvent)
	{
		_presenceEvent = presenceEvent;
	}
	/**
	 * set the target presentityObject address or ID.
	 * @param toPresenceId the presentityObject address or ID for this subscribe data.
	 */
	public void setToPresenceId(String toPresenceId)
	{
		_toPresenceId = toPresenceId;
	}
}
