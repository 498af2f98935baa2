package com.ibm.workplace.presence.api.authorization;

import com.ibm.workplace.presence.api.datamodel.Presence;

import java.io.Serializable;

/**
 * Class used to represent an authorization request.
 * Once created an instance of this class, it is guaranteed that all 
 * of it's properties will be immutable.
 * 
 */
public class AuthorizationData implements Serializable
{
  /**
   * There are no setters, so these objects stay immutable only as long as none are added.
   */
  private Presence _fromPresentity,_toPresentity;
  private String _presenceType;
  private String _subscriptionId;
  
  /**
   * Changing this value makes instances serialized with the old value fail to deserialize.
   */
  private static final long serialVersionUID = -7836413308602492540L;

  /**
   * Creates an instance of this class with the supplied data
   * 
   * @param from the person that makes the request
   * @param to the target of the request
   * @param type the presence event name - the same used in the messaging API for this presence type.
   * @param subId an ID of the subscription that is being requested.
   */
  public AuthorizationData(Presence from,Presence to,String type,String subId)
  {
    // References are stored as given, without checks, so any of them can be null.
    _fromPresentity = from;
    _toPresentity = to;
    _presenceType = type;
    _subscriptionId = subId;
  }

  /**
   * Returns the Presence object of the requesting person.
   * 
   * @return the Presence object.
   */
  public Presence getFromPresentity()
  {
    return _fromPresentity;
  }

  /**
   * Returns the id of the subscription.
   * 
   * @return the id of the subscription.
   */
  public String getSubscriptionId()
  {
    return _subscriptionId;
  }

  /**
   * Returns the Presence object of the target of the request.
   * 
   * @return the Presence object.
   */
  public Presence getToPresentity()
  {
    return _toPresentity;
  }

  /**
   * Returns the presence type of this request.
   * 
   * @return the presence type.
   */
  public String getPresenceType()
  {
    return _presenceType;
  }
  
}
