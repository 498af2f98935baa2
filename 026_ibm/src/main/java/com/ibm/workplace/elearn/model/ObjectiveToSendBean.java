/*
 * Wraps an ObjectiveBean for sending: the copy constructor takes six fields from a source bean,
 * and getBean copies the same six plus the modified state back into a fresh ObjectiveBean.
 */
package com.ibm.workplace.elearn.model;

/**
 * Base Java bean.
 */
public class ObjectiveToSendBean extends ObjectiveBean
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;



    public ObjectiveToSendBean()
    {
	super();
    }
    
    public ObjectiveToSendBean(String oid)
    {
	super(oid);
    }
    
    public ObjectiveToSendBean(ObjectiveBean sourceBean)
    {	
    	
	setIsPrimary(sourceBean.getIsPrimary());

	setMetadataTreeOid(sourceBean.getMetadataTreeOid());

	setMinSatisfiedMeasure(sourceBean.getMinSatisfiedMeasure());

	// the bean is always built with modified state 1, whatever the source has
	setModifiedState((short) 1);

	setObjId(sourceBean.getObjId());

	setOid(sourceBean.getOid());

	setSatisfiedByMeasure(sourceBean.getSatisfiedByMeasure());

    }
    
    public ObjectiveBean getBean()
    {
	
	ObjectiveBean bean = new ObjectiveBean();

	bean.setIsPrimary(getIsPrimary());

	bean.setMetadataTreeOid(getMetadataTreeOid());

	bean.setMinSatisfiedMeasure(getMinSatisfiedMeasure());

	
	// Carries over whatever modified state this bean holds, which is 1 for one built from a source
	// bean unless it has been changed since.
	bean.setModifiedState(getModifiedState());
	
	bean.setObjId(getObjId());

	bean.setOid(getOid());

	bean.setSatisfiedByMeasure(getSatisfiedByMeasure());

	return bean;

    }
    
    
}
