/*
 * Copies a UserObjectiveBean into this subclass through its setters, and getBean copies the values
 * back into a new plain UserObjectiveBean. Because the setters mark a field dirty only when its
 * value changes, a null or equal value leaves that field's bit clear on the copy.
 */
package com.ibm.workplace.elearn.model;

/**
 * Copy of a UserObjectiveBean that can be converted back with getBean()
 */
public class UserObjectiveToSendBean extends UserObjectiveBean {

	private static final long serialVersionUID = 1L;

	public UserObjectiveToSendBean() {
		super();
	}

	/**
	 * @param oid
	 */
	public UserObjectiveToSendBean(String oid)
	{
		super(oid);
	}

	public UserObjectiveToSendBean(UserObjectiveBean bean)
	{
		this.setEnrollmentOid(bean.getEnrollmentOid());
		this.setIsSatisfied(bean.getIsSatisfied());
		this.setMaxScore(bean.getMaxScore());
		this.setMinScore(bean.getMinScore());
		// The modified state is always set to 1 rather than copied from the source bean, while
		// getBean copies this bean's state back as it is.
		this.setModifiedState((short) 1);
		this.setNormalizedScore(bean.getNormalizedScore());
		this.setObjectiveOid(bean.getObjectiveOid());
		this.setOid(bean.getOid());
		this.setRawScore(bean.getRawScore());
		this.setRuntimeStatus(bean.getRuntimeStatus());
		this.setUserOid(bean.getUserOid());
	}
	
	public UserObjectiveBean getBean()
	{
		UserObjectiveBean newBean = new UserObjectiveBean();
		
		newBean.setEnrollmentOid(this.getEnrollmentOid());
		newBean.setIsSatisfied(this.getIsSatisfied());
		newBean.setMaxScore(this.getMaxScore());
		newBean.setMinScore(this.getMinScore());
		newBean.setModifiedState(this.getModifiedState());
		newBean.setNormalizedScore(this.getNormalizedScore());
		newBean.setObjectiveOid(this.getObjectiveOid());
		newBean.setOid(this.getOid());
		newBean.setRawScore(this.getRawScore());
		newBean.setRuntimeStatus(this.getRuntimeStatus());
		newBean.setUserOid(this.getUserOid());
		
		return newBean;
	}
	
}
