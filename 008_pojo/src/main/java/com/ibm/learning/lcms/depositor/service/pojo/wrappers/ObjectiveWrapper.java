package com.ibm.learning.lcms.depositor.service.pojo.wrappers;

import com.ibm.workplace.elearn.model.ObjectiveBean;

import java.util.List;

/**
 * A local objective of a package with the objective maps it holds, kept by the depositor until
 * the master is stored and the objective has its oid.
 */
public class ObjectiveWrapper {

  /** The local objective */
  private ObjectiveBean mObjectiveBean = null;

  /** The objective's maps (ObjectiveMapHelper), or null when it has none */
  private List mObjectiveMapHelperList = null;

  public ObjectiveBean getObjectiveBean() {
    return mObjectiveBean;
  }

  public void setObjectiveBean(ObjectiveBean objectiveBean) {
    mObjectiveBean = objectiveBean;
  }

  public List getObjectiveMapHelperList() {
    return mObjectiveMapHelperList;
  }

  public void setObjectiveMapHelperList(List objectiveMapHelperList) {
    mObjectiveMapHelperList = objectiveMapHelperList;
  }
}
