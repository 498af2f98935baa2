package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/*******************************************************************************
 * An option for a custom field
 ******************************************************************************/
public class CustomFieldOptionBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    public CustomFieldOptionBean() {
        super();
    }
    
    public CustomFieldOptionBean(String OID) {
        super(OID);
    }

    /**
     * Construct custom field option with given value and display order
     * @param val value of the option
     * @param displayOrder display order of the option
     */
    public CustomFieldOptionBean(String val, int displayOrder)
    {
    	super();
    	setVal(val);
    	setDisplayOrder(displayOrder);
    }
    
    private String mCustomfieldOid;

    public String getCustomfieldOid()
    {
        return mCustomfieldOid;
    }
    public boolean isCustomfieldOidDirty()
    {
        return getBit(1);
    }
    public void setCustomfieldOid(String val)
    {
        // Dirty bit 1 is set only on a real change, and the comparison is null-safe on both sides.
        if (((val==null)&&(mCustomfieldOid!=null)) || ((val!=null)&&(!val.equals(mCustomfieldOid))))
        {
            mCustomfieldOid=val;
            setBit(1, true);
        }
    }

    private String mVal;

    public String getVal()
    {
        return mVal;
    }
    public boolean isValDirty()
    {
        return getBit(2);
    }
    public void setVal(String val)
    {
        if (((val==null)&&(mVal!=null))|| ((val!=null)&&(!val.equals(mVal))))
        {
            mVal=val;
            setBit(2, true);
        }
    }

    private int mDisplayOrder;

    /**
     * Get the DISPLAY_ORDER of the custom field option bean
     * @return mDisplayOrder	Display order of the option
     */
    public int getDisplayOrder()
    {
        return mDisplayOrder;
    }
    public boolean isDisplayOrderDirty()
    {
        return getBit(3);
    }
    /**
     * Set the display order for this custom field option bean
     * @param val integer where custom field options are displayed in a list
     */
    public void setDisplayOrder(int val)
    {
        // Unlike the String setters, this sets bit 3 while isNew() is true even when the value is
        // unchanged, so an order of 0 on a new option is still flagged dirty.
        if (val != mDisplayOrder || isNew()) {
            mDisplayOrder=val;
            setBit(3, true);
        }
    }

	/**
	 * This is the next free dirty bit; the fields use bits 1 to 3.
	 */
	public final static int UNUSEDBIT = 4;
}
