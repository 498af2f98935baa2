package com.ibm.learning.lcms.depositor.service.pojo.wrappers;

import com.ibm.workplace.elearn.model.LVCRequirementBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

/**
 * A live virtual classroom requirement of a package with the metadata tree node of the activity
 * that asks for it, kept by the depositor until the master and its tree are stored.
 */
public class LvcRequirementWrapper {

  /** The requirement */
  private LVCRequirementBean mLvcRequirementBean = null;

  /** The activity's metadata tree node */
  private MetaDataTreeNodeHelper mMetaDataTreeNodeHelper = null;

  public LVCRequirementBean getLvcRequirementBean() {
    return mLvcRequirementBean;
  }

  public void setLvcRequirementBean(LVCRequirementBean lvcRequirementBean) {
    mLvcRequirementBean = lvcRequirementBean;
  }

  public MetaDataTreeNodeHelper getMetaDataTreeNodeHelper() {
    return mMetaDataTreeNodeHelper;
  }

  public void setMetaDataTreeNodeHelper(MetaDataTreeNodeHelper metaDataTreeNodeHelper) {
    mMetaDataTreeNodeHelper = metaDataTreeNodeHelper;
  }
}
