package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CollaborationBean;

import java.io.Serializable;

public class OfferingEvent implements Serializable
{  
  /**
   * Fixed so that serialized events stay readable after compatible changes to the class. Changing
   * it breaks deserialization of events already serialized.
   */
  private static final long serialVersionUID = 2383198633327734352L;
  
  //EVENT TYPES
  public static final int EVENT_TYPE_CREATE  = 1;
  /**
   * Neither the constructors nor setEventType check the value against these constants. The
   * no-argument constructor leaves the type at 0, which matches none of them.
   */
  public static final int EVENT_TYPE_UPDATE  = 2;
  public static final int EVENT_TYPE_DELETE  = 3;
  
  //PROPERTIES
  private int     mEventType;
  private String  mOfferingOid;
  private boolean mOfferingDataChanged = false;
  private boolean mMetaDataChanged = false;
  private boolean mActivitiesDataChanged = false;
  /**
   * No initializer, so it defaults to false, like the other flags.
   */
  private boolean mHasContentToDeploy;
  /**
   * Set only by the seven-argument constructor and has no setter. Every other construction path
   * leaves it null.
   */
  private CollaborationBean mCollaborationBean;
  
  /**
   * Default Constructor
   *
   */
  public OfferingEvent()
  {
  }

  
  /**
   * Constructor with all properties passed
   * in as values to set.
   * 
   * @param pEventType
   * @param pOfferingOid
   * @param pOfferingDataChanged
   * @param pMetaDataChanged
   * @param pActivitiesDataChanged
   */
  public OfferingEvent(int pEventType, String pOfferingOid, boolean pOfferingDataChanged,
                       boolean pMetaDataChanged, boolean pActivitiesDataChanged, boolean hasContentToDeploy)
  {
    // Both full constructors go through setValues so the six shared fields are always set in the
    // same way.
    setValues(pEventType, pOfferingOid, pOfferingDataChanged, pMetaDataChanged, pActivitiesDataChanged, hasContentToDeploy);
  }

  /**
   * Same as the above constructor but also passes in the collaboration
   * bean.  Needed when creating the collaboration for the first time.
   * 
   * @param collaborationBean
   */
  public OfferingEvent(int pEventType, String pOfferingOid, boolean pOfferingDataChanged,
                       boolean pMetaDataChanged, boolean pActivitiesDataChanged, boolean hasContentToDeploy,
                       CollaborationBean collaborationBean)
  {
    setValues(pEventType, pOfferingOid, pOfferingDataChanged, pMetaDataChanged, pActivitiesDataChanged, hasContentToDeploy);
    // setValues never touches this field, so it is assigned separately after the shared values.
    mCollaborationBean = collaborationBean;
  }
  
  /**
   * Sets all the values.
   * @param pEventType
   * @param pOfferingOid
   * @param pOfferingDataChanged
   * @param pMetaDataChanged
   * @param pActivitiesDataChanged
   * @param hasContentToDeploy
   */
  private void setValues(int pEventType, String pOfferingOid, boolean pOfferingDataChanged,
      boolean pMetaDataChanged, boolean pActivitiesDataChanged, boolean hasContentToDeploy)
  {
    // Values are stored as given. A null OID or an unknown event type is accepted.
    mEventType = pEventType;
    mOfferingOid = pOfferingOid;
    mOfferingDataChanged = pOfferingDataChanged;
    mMetaDataChanged = pMetaDataChanged;
    mActivitiesDataChanged = pActivitiesDataChanged;
    mHasContentToDeploy = hasContentToDeploy;
  }
  
  /**
   * @return the eventType
   */
  public int getEventType()
  {
    return mEventType;
  }

  /**
   * @param eventType the eventType to set
   */
  public void setEventType(int eventType)
  {
    this.mEventType = eventType;
  }

  /**
   * @return the offeringOid
   */
  public String getOfferingOid()
  {
    return mOfferingOid;
  }

  /**
   * @param offeringOid the offeringOid to set
   */
  public void setOfferingOid(String offeringOid)
  {
    this.mOfferingOid = offeringOid;
  }

  /**
   * @return the offeringDataChanged
   */
  public boolean getOfferingDataChanged()
  {
    return mOfferingDataChanged;
  }

  /**
   * @param offeringDataChanged the offeringDataChanged to set
   */
  public void setOfferingDataChanged(boolean offeringDataChanged)
  {
    this.mOfferingDataChanged = offeringDataChanged;
  }

  /**
   * @return the metaDataChanged
   */
  public boolean getMetaDataChanged()
  {
    return mMetaDataChanged;
  }

  /**
   * @param metaDataChanged the metaDataChanged to set
   */
  public void setMetaDataChanged(boolean metaDataChanged)
  {
    this.mMetaDataChanged = metaDataChanged;
  }

  /**
   * @return the activitiesDataChanged
   */
  public boolean getActivitiesDataChanged()
  {
    return mActivitiesDataChanged;
  }

  /**
   * @param activitiesDataChanged the activitiesDataChanged to set
   */
  public void setActivitiesDataChanged(boolean activitiesDataChanged)
  {
    this.mActivitiesDataChanged = activitiesDataChanged;
  }
  
  /**
   * @return the hasContentToDeploy
   */
  public boolean getHasContentToDeploy()
  {
    return mHasContentToDeploy;
  }

  /**
   * @param hasContentToDeploy the hasContentToDeploy to set
   */
  public void setHasContentToDeploy(boolean hasContentToDeploy)
  {
    this.mHasContentToDeploy = hasContentToDeploy;
  }
  
  /**
   * @return the collaboration bean
   */
  public CollaborationBean getCollaborationBean()
  {
    return mCollaborationBean;
  }
  
}
