package com.ibm.workplace.elearn.module;

/*
 * This interface holds constants representing an offering's or a catalog entry's status.
 */
public interface OfferingStatusConst
{  
  /**
   * The STATUS values 0 to 3 and the CONTENT values from 100 up never overlap, so both groups can
   * share one int field.
   */
  public static final int STATUS_ONLINE = 0;
  public static final int STATUS_OFFLINE = 1;
  public static final int STATUS_FORCED_ONLINE = 2; // problem, force online
  public static final int STATUS_ANONYMOUS = 3; // take offline for anonymous traffic
  
//Offering's or a catalog entries statuses
  public static final int CONTENT_READY = 100;
  public static final int CONTENT_DEPLOY_ERROR = 101;
}
