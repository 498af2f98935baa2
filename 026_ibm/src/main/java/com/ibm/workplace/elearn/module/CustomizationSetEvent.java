/*
 * Serializable carrier for a customization set change, holding an event type and the OID of the
 * set involved. The type is meant to be one of the three constants below; the no-argument
 * constructor leaves it at 0, which matches none of them.
 */
package com.ibm.workplace.elearn.module;

import java.io.Serializable;

public class CustomizationSetEvent implements Serializable {

  private static final long serialVersionUID = 7326539209313179045L;
  
  private int mEventType;
  private String mCustomizationSetOid;
  
  public static final int EVENT_TYPE_CREATE = 1;
  public static final int EVENT_TYPE_UPDATE = 2;
  public static final int EVENT_TYPE_DELETE = 3;

  public CustomizationSetEvent() {
  }
  public CustomizationSetEvent(int aEventType, String aCustomizationSetOid) {
    mEventType = aEventType;
    mCustomizationSetOid = aCustomizationSetOid;
  }
  
  public int getEventType() {
    return mEventType;
  }
  public void setEventType(int aEventType) {
    mEventType = aEventType;
  }
  public String getCustomizationSetOid() {
    return mCustomizationSetOid;
  }
  public void setCustomizationSetOid(String aCustomizationSetOid) {
    mCustomizationSetOid = aCustomizationSetOid;
  }

}
