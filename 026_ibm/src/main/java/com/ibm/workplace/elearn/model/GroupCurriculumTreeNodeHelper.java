package com.ibm.workplace.elearn.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node helper for a group curriculum that additionally stores a
 * minimum set value in the minimum count of its first rollup rule.
 */
public class GroupCurriculumTreeNodeHelper extends MetaDataTreeNodeHelper {
    private static final long    serialVersionUID = 1L;

	/**
	 * Creates a GroupCurriculumTreeNodeHelper with a new tree node bean and default sequencing
	 */
	public GroupCurriculumTreeNodeHelper( ){
		// The no-arg form builds its own sequencing with exactly one rollup rule, which
		// setMinimumSet and getMinimumSet read as the first rule.
		super(new MetaDataTreeNodeBean());
		// set up the sequencing bean with a single rollup rule allowing us to
		// store and retrieve the minimum set value
		SequencingBean aSeqBean = new SequencingBean();
		RollupRuleBean aRollupRuleBean = new RollupRuleBean();
		// Only one rule and one condition are ever added; the capacity of 2 is only the initial
		// size.
		List listRollupRule = new ArrayList(2);
		RollupRuleConditionBean aRollupRuleConditionBean = new RollupRuleConditionBean();
		List listRollupRuleCondition = new ArrayList(2);
	  
		// initialize the rollup bean
		aRollupRuleBean.setChildActivitySet(4);
		aRollupRuleBean.setRollupAction(2);
	  
		// single rollup rule condition
		aRollupRuleConditionBean.setCondition(1);
		listRollupRuleCondition.add(aRollupRuleConditionBean);
		aRollupRuleBean.setConditions(listRollupRuleCondition);
	  
		listRollupRule.add(aRollupRuleBean);
		aSeqBean.setRollupRules(listRollupRule);
	  
		// initialize the control mode
		aSeqBean.setControlMode(new Integer(5));
	  
		// finally we can set the sequencing bean
		this.setSequencing(aSeqBean);
	}
	
	/**
	 * This constructor installs no rollup rule, so the minimum set depends on whatever sequencing
	 * the given bean already has.
	 */
	public GroupCurriculumTreeNodeHelper(MetaDataTreeNodeHelper parent, MetaDataTreeNodeBean child){
		super(parent, child, null, null, null, null);
	}

	/**
	 * Only the first rollup rule is changed. A null rule list makes this do nothing; an empty list
	 * throws IndexOutOfBoundsException.
	 */
	public void setMinimumSet(int minimumSet){
		List listRollupRules = getSequencing().getRollupRules();
		if (listRollupRules != null){
			RollupRuleBean aRollupRuleBean = (RollupRuleBean)listRollupRules.get(0);
			aRollupRuleBean.setMinimumCount(new Integer(minimumSet));
		}
	}
	
	/**
	 * Returns 0 when there are no rules or no minimum count, so 0 also means unset.
	 */
	public int getMinimumSet(){
		int i = 0;
		List listRollupRules = getSequencing().getRollupRules();
		if (listRollupRules != null){
			RollupRuleBean aRollupRuleBean = (RollupRuleBean)listRollupRules.get(0);
			Integer value = aRollupRuleBean.getMinimumCount();
			if (value != null) i = value.intValue();
		}
		return i;
	}
}
