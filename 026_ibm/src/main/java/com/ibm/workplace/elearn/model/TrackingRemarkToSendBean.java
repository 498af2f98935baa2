package com.ibm.workplace.elearn.model;

/**
 * A tracking remark that can be converted to and from a plain TrackingRemarkBean.
 */
public class TrackingRemarkToSendBean extends TrackingRemarkBean {

    private static final long serialVersionUID = 1L;

    /**
     * Create a bean without an OID
     */
    public TrackingRemarkToSendBean() {
        super();
    }

    /**
     * Create with given oid
     */
    public TrackingRemarkToSendBean(String oid) {
        super(oid);
    }

    /**
     * Copies the fields of trb but forces state 1 whatever trb holds. The OID is copied too, and
     * trb must not be null.
     */
    public TrackingRemarkToSendBean(TrackingRemarkBean trb) {
        super();
        setLocation(trb.getLocation());
        setModifiedState((short) 1);
        setOid(trb.getOid());
        setProgressOid(trb.getProgressOid());
        setRemark(trb.getRemark());
    }
    
    /**
     * Copies this remark into a new TrackingRemarkBean.
     * 
     * @return the copy
     */
    public TrackingRemarkBean getBean() {
    	// Unlike the converting constructor, the copy takes this bean's state. It overrides the 1
    	// set by the new bean's constructor.
    	TrackingRemarkBean remark = new TrackingRemarkBean();
    	remark.setLocation(getLocation());
    	remark.setModifiedState(getModifiedState());
    	remark.setOid(getOid());
    	remark.setProgressOid(getProgressOid());
    	remark.setRemark(getRemark());
    	return remark;
    }
}
