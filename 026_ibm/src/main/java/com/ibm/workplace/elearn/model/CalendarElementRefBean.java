/*
 * Represents a calendar entry that points at another entry. It keeps the target's oid and kind
 * (ELEMENT or REPEATING) as its own tracked fields, and holds title, description and schedulable
 * fields through AbstractCalendarEntry. Both getCalendarElements calls are answered by forwarding
 * them to the entry handed to setRefCalBean. Setters change a value only when it differs,
 * null-safely, and then set a bit: 1 and 2 for the reference fields, 3 to 8 for the inherited
 * ones. setRefCalBean must run before either getCalendarElements call, and nothing here loads that
 * entry from the stored oid.
 */
package com.ibm.workplace.elearn.model;

import java.util.Date;
import java.util.List;

/**
 * This class represents a {@link CalendarEntry}
 * 
 */
public class CalendarElementRefBean extends AbstractCalendarEntry {

    private static final long serialVersionUID = 1L;

    /**
     * The oid of the object this calendar element reference entry refers to.
     */
    private java.lang.String mRefersToRefOid;

    /**
     * The type (ELEMENT/REPEATING) of the object this calendar element reference refers to.
     */
    private java.lang.String mRefersToType;

    /**
     * The information about the reference calendar bean.
     */
    private AbstractCalendarEntry mRefCalBean;

    /**
     * Bits 1 to 8 are assigned in this class, so 9 is the lowest index it leaves free.
     */
    public static final int UNUSEDBIT = 9;
    /**
     * Expected values for mRefersToType; setRefersToType accepts any string, not only these two.
     */
    public static final String ELEMENT = "ELEMENT";
    public static final String REPEATING = "REPEATING";

    public CalendarElementRefBean() {
        super();
    }

    public CalendarElementRefBean(String key) {
        super(key);
    }

    public java.lang.String getRefersToRefOid() {
        return mRefersToRefOid;
    }

    public boolean isRefersToRefOidDirty() {
        return getBit(1);
    }

    public void setRefersToRefOid(java.lang.String refersToRefOid) {
        // Moving from "X" to an equal "X", or from null to null, keeps bit 1 clear; any other
        // change stores the oid and sets bit 1.
        if ((refersToRefOid == null && mRefersToRefOid != null) || (refersToRefOid != null && !refersToRefOid.equals(mRefersToRefOid))) {
            mRefersToRefOid = refersToRefOid;
            setBit(1, true);
        }
    }

    public java.lang.String getRefersToType() {
        return mRefersToType;
    }

    public boolean isRefersToTypeDirty() {
        return getBit(2);
    }

    public void setRefersToType(java.lang.String refersToType) {
        if ((refersToType == null && mRefersToType != null) || (refersToType != null && !refersToType.equals(mRefersToType))) {
            mRefersToType = refersToType;
            setBit(2, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableRefOid()
     */
    public java.lang.String getSchedulableRefOid() {
        return super.getSchedulableRefOid();
    }

    public boolean isSchedulableRefOidDirty() {
        return getBit(3);
    }

    public void setSchedulableRefOid(java.lang.String schedulableRefOid) {
        // The value lives in AbstractCalendarEntry, so it is read through the getter and written
        // through the super setter. Bit 3 is set afterwards, only when the value actually changed.
        if ((schedulableRefOid == null && getSchedulableRefOid() != null)
                || (schedulableRefOid != null && !schedulableRefOid.equals(getSchedulableRefOid()))) {
            super.setSchedulableRefOid(schedulableRefOid);
            setBit(3, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableType()
     */
    public java.lang.String getSchedulableType() {
        return super.getSchedulableType();
    }

    public boolean isSchedulableTypeDirty() {
        return getBit(4);
    }

    public void setSchedulableType(java.lang.String schedulableType) {
        if ((schedulableType == null && getSchedulableType() != null)
                || (schedulableType != null && !schedulableType.equals(getSchedulableType()))) {
            super.setSchedulableType(schedulableType);
            setBit(4, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableEventRefOid()
     */
    public java.lang.String getSchedulableEventRefOid() {
        return super.getSchedulableEventRefOid();
    }

    public boolean isSchedulableEventRefOidDirty() {
        return getBit(5);
    }

    public void setSchedulableEventRefOid(java.lang.String schedulableEventRefOid) {
        if ((schedulableEventRefOid == null && getSchedulableEventRefOid() != null)
                || (schedulableEventRefOid != null && !schedulableEventRefOid.equals(getSchedulableEventRefOid()))) {
            super.setSchedulableEventRefOid(schedulableEventRefOid);
            setBit(5, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.AbstractCalendarEntry#getSchedulableEventType()
     */
    public java.lang.String getSchedulableEventType() {
        return super.getSchedulableEventType();
    }

    public boolean isSchedulableEventTypeDirty() {
        return getBit(6);
    }

    public void setSchedulableEventType(java.lang.String schedulableEventType) {
        if ((schedulableEventType == null && getSchedulableEventType() != null)
                || (schedulableEventType != null && !schedulableEventType.equals(getSchedulableEventType()))) {
            super.setSchedulableEventType(schedulableEventType);
            setBit(6, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getDescription()
     */
    public String getDescription() {
        return super.getDescription();
    }

    public boolean isDescriptionDirty() {
        return getBit(7);
    }

    public void setDescription(String description) {
        if ((description == null && getDescription() != null) || (description != null && !description.equals(getDescription()))) {
            super.setDescription(description);
            setBit(7, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getTitle()
     */
    public String getTitle() {
        return super.getTitle();
    }

    public boolean isTitleDirty() {
        return getBit(8);
    }

    public void setTitle(String title) {
        if ((title == null && getTitle() != null) || (title != null && !title.equals(getTitle()))) {
            super.setTitle(title);
            setBit(8, true);
        }
    }

    /**
     * Set the reference Calendar bean. This is a superclass (AbstractCalendarEntry) to avoid casting.
     * 
     * @param refCalBean
     *            the calendar entry this reference delegates to.
     */
    public void setRefCalBean(AbstractCalendarEntry refCalBean) {
        // Stored as given with no dirty bit, so replacing the target alone does not mark this bean
        // changed. No check ties it to mRefersToRefOid or mRefersToType.
        mRefCalBean = refCalBean;
    }

    /**
     * This method just delegates to the version of the method within the referenced calendar entry.
     * 
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCalendarElements(Date, Date)
     */
    public List getCalendarElements(Date startDate, Date endDate) {
        // Range filtering is left entirely to the target, so a CalendarElementBean target yields
        // either a list holding itself or an empty list. With no target set, mRefCalBean is null
        // and this call throws NullPointerException.
        return mRefCalBean.getCalendarElements(startDate, endDate);
    }

    /**
     * This method just delegates to the version of the method within the referenced calendar entry.
     * 
     * @see com.ibm.workplace.elearn.model.CalendarEntry#getCalendarElements()
     */
    public List getCalendarElements() {
        // Returns whatever the target returns, for example a one-item list holding that
        // CalendarElementBean; this reference bean itself never appears in the result.
        return mRefCalBean.getCalendarElements();
    }

}
