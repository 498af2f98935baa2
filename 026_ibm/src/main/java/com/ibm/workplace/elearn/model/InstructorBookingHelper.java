/*
 * Pairs one instructor booking with the instructor it names and exposes both through a single
 * object, adding a conflict flag that neither bean carries. Booking fields (oid, instructor oid,
 * booking oid, primary flag) are read and written through the booking bean, while instructor
 * fields are read-only pass-throughs to the instructor bean. resetState passes the reset on to
 * both beans. equals treats two helpers as the same when any one of three identifiers matches,
 * which is why hashCode returns a constant.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.Resettable;

import java.io.Serializable;
import java.util.List;

/**
 * Combines an instructor booking with its instructor so both can be used as one object.
 */
public class InstructorBookingHelper implements Serializable, Resettable {

	private static final long serialVersionUID = 3301190156003026471L;
	
	
	private InstructorBookingBean mInstructorBookingBean;
    private InstructorBean mInstructorBean;
    /**
     * Held only on the helper and not in either bean; it starts false and changes only through
     * setHasConflict.
     */
    private boolean mHasConflict;
    
    /**
     * Creates empty beans so every delegating getter and setter works on a fresh helper without a
     * null check.
     */
    public InstructorBookingHelper() {
        mInstructorBookingBean = new InstructorBookingBean();
        mInstructorBean = new InstructorBean();
    }

    /**
     * Stores the two references as given. Either may be null, which resetState tolerates but the
     * delegating accessors do not, since they call straight into the bean.
     */
    public InstructorBookingHelper(InstructorBookingBean pInstructorBookingBean, InstructorBean pInstructorBean) {
        super();
        mInstructorBookingBean = pInstructorBookingBean;
        mInstructorBean = pInstructorBean;
    }
    
    /**
     * Reset.  
     */
    public void resetState() {
        if (null != mInstructorBookingBean) {
            mInstructorBookingBean.resetState();
        }
        if (null != mInstructorBean) {
            mInstructorBean.resetState();
        }
    }
    
    /**
     * @return the instructor booking bean
     */
    public InstructorBookingBean getInstructorBookingBean() {
        return mInstructorBookingBean;
    }
    /**
     * @param pInstructorBookingBean the instructor booking bean to set
     */
    public void setInstructorBookingBean(final InstructorBookingBean pInstructorBookingBean) {
        mInstructorBookingBean = pInstructorBookingBean;
    }
    
    /**
     * @return the instructor bean
     */
    public InstructorBean getInstructorBean() {
        return mInstructorBean;
    }
    
    /**
     * @param pInstructorBean the instructor bean to set
     */
    public void setInstructorBean(final InstructorBean pInstructorBean) {
        mInstructorBean = pInstructorBean;
    }
    
    /**
     * Is there a conflict?
     * @return true if there is a conflict
     */
    public boolean getHasConflict() {
        return mHasConflict;
    }
    
    /**
     * Set if there is a conflict
     * @param pHasConflict true if there is a conflict
     */
    public void setHasConflict(final boolean pHasConflict) {
        mHasConflict = pHasConflict;
    }
    
    /**
     * @return the oid
     */
    public String getOid() {
        // The helper's oid is the booking's oid, not the instructor's; the instructor's own oid is
        // reachable only through getInstructorBean.
        return getInstructorBookingBean().getOid();
    }
    /**
     * @param pOid the oid to set
     */
    public void setOid(final String pOid) {
        getInstructorBookingBean().setOid(pOid);
    }
    
    
    public String getInstructorOid() {
        return getInstructorBookingBean().getInstructorOid();
    }
    
    public void setInstructorOid(final String pInstructorOid) {
        getInstructorBookingBean().setInstructorOid(pInstructorOid);
    }
    
    public String getBookingOid() {
        return getInstructorBookingBean().getBookingOid();
    }
    
    public void setBookingOid(final String pBookingOid) {
        getInstructorBookingBean().setBookingOid(pBookingOid);
    }
    
    public boolean getIsPrimaryInstructor() {
        return getInstructorBookingBean().getIsPrimaryInstructor();
    }
    
    public void setIsPrimaryInstructor(final boolean pIsPrimaryInstructor) {
        getInstructorBookingBean().setIsPrimaryInstructor(pIsPrimaryInstructor);
    }
    
    /**
     * The instructor side offers getters only, so changes to these values have to go through the
     * bean returned by getInstructorBean.
     */
    public String getUserOid() {
        return getInstructorBean().getUserOid();
    }
    
    public String getVendorOid() {
        return getInstructorBean().getVendorOid();
    }
    
    public String getFirstName() {
        return getInstructorBean().getFirstName();
    }
    
    public String getLastName() {
        return getInstructorBean().getLastName();
    }
    
    public String getSecondName() {
        return getInstructorBean().getSecondName();
    }
    
    public String getSecondLastName() {
        return getInstructorBean().getSecondLastName();
    }
    
  
    public String getInstructorPhone() {
        return getInstructorBean().getInstructorPhone();
    }
    
    public String getInstructorEmail() {
        return getInstructorBean().getInstructorEmail();
    }
    
    public boolean getStateType() {
        return getInstructorBean().getStateType();
    }
    
    public String getInstructorGroupOid() {
        return getInstructorBean().getInstructorGroupOid();
    }
    
    public String getDisplayName() {
        return getInstructorBean().getDisplayName();
    }
    
    public List getSkills() {
        return getInstructorBean().getSkills();
    }
    
    public List getZones() {
        return getInstructorBean().getZones();
    }
    
    /**
     * Two helpers of exactly the same class are equal when their booking oids match, or their
     * bookings' instructor oids match, or their instructor beans' oids match. For example,
     * bookings B1 and B2 that both carry instructor oid I7 are equal by the second test. A null on
     * this side skips that test, so a helper whose three ids are all null equals only itself.
     */
    public boolean equals(final Object pObj) {
        boolean retVal = false;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain helper.
        if ( null != pObj && this.getClass().equals( pObj.getClass() ) ) {
            if ( this == pObj ) {
                retVal = true;
            }
            else {
                InstructorBookingHelper adObj = (InstructorBookingHelper)pObj;
                
                if (null != getOid() && getOid().equals(adObj.getOid())) {
                    return true;
                }
                
                if (null != getInstructorOid() && getInstructorOid().equals(adObj.getInstructorOid())) {
                    return true;
                }
                
                InstructorBean thisInstructorBean = getInstructorBean();
                InstructorBean objInstructorBean = adObj.getInstructorBean();
                if (null != thisInstructorBean && null != objInstructorBean) {
                    if (null != thisInstructorBean.getOid() && thisInstructorBean.getOid().equals(objInstructorBean.getOid())) {
                        return true;
                    }
                }
                
               
            }
        }

        return retVal;
    }
    
    /**
     * Constant hash code; equality is decided entirely by equals.
     */
    public int hashCode() {
        // Equality can rest on any one of three different ids, so a hash of one id could differ
        // between equal helpers. Returning 1 keeps the equals contract but puts every helper in
        // the same hash bucket.
        return 1;
    }




}
