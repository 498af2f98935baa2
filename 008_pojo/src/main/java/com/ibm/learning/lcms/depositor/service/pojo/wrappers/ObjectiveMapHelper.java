package com.ibm.learning.lcms.depositor.service.pojo.wrappers;

/**
 * One objective map of a package, kept by the depositor until the master is stored: the local
 * objective's id, the id of the global objective it reads from, and which of the global
 * objective's values it reads. The ids are resolved to oids when the maps are saved.
 */
public class ObjectiveMapHelper {

  /** Id of the global objective in the repository */
  private String mGlobalObjectiveId = null;

  /** Id of the local objective that holds the map */
  private String mLocalObjectiveId = null;

  /** Whether the normalized measure is read from the global objective; the default is true */
  private boolean mMapNormalizedMeasure = true;

  /** Whether the satisfied status is read from the global objective; the default is true */
  private boolean mMapSatisfiedStatus = true;

  public String getGlobalObjectiveId() {
    return mGlobalObjectiveId;
  }

  public void setGlobalObjectiveId(String globalObjectiveId) {
    mGlobalObjectiveId = globalObjectiveId;
  }

  public String getLocalObjectiveId() {
    return mLocalObjectiveId;
  }

  public void setLocalObjectiveId(String localObjectiveId) {
    mLocalObjectiveId = localObjectiveId;
  }

  public boolean getMapNormalizedMeasure() {
    return mMapNormalizedMeasure;
  }

  public void setMapNormalizedMeasure(Boolean mapNormalizedMeasure) {
    mMapNormalizedMeasure = mapNormalizedMeasure.booleanValue();
  }

  public boolean getMapSatisfiedStatus() {
    return mMapSatisfiedStatus;
  }

  public void setMapSatisfiedStatus(Boolean mapSatisfiedStatus) {
    mMapSatisfiedStatus = mapSatisfiedStatus.booleanValue();
  }
}
