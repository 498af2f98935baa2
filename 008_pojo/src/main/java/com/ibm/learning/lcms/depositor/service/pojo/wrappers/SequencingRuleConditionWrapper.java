package com.ibm.learning.lcms.depositor.service.pojo.wrappers;

import com.ibm.workplace.elearn.model.SequencingRuleConditionBean;

/**
 * A sequencing rule condition of a package that names an objective by its id, kept by the
 * depositor until the objectives are stored and the id can be switched to the objective's oid.
 */
public class SequencingRuleConditionWrapper {

  /** Id of the objective the condition refers to */
  private String mReferencedObjective = null;

  /** The condition */
  private SequencingRuleConditionBean mSequencingRuleConditionBean = null;

  public String getReferencedObjective() {
    return mReferencedObjective;
  }

  public void setReferencedObjective(String referencedObjective) {
    mReferencedObjective = referencedObjective;
  }

  public SequencingRuleConditionBean getSequencingRuleConditionBean() {
    return mSequencingRuleConditionBean;
  }

  public void setSequencingRuleConditionBean(SequencingRuleConditionBean sequencingRuleConditionBean) {
    mSequencingRuleConditionBean = sequencingRuleConditionBean;
  }
}
