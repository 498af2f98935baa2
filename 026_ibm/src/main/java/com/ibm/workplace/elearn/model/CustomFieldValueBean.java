package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Locale;

/*******************************************************************************
 * This bean represents a value of a custom field
 ******************************************************************************/
public class CustomFieldValueBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    public CustomFieldValueBean() {
        super();
    }
    
    public CustomFieldValueBean(String OID) {
        super(OID);
    }

    private String mCustomfieldOid;
    /**
     * Get the OID of the custom field associated with this value
     * @return OID of the custom field
     * @see #getRefOid
     */
    public String getCustomfieldOid()
    {
        return mCustomfieldOid;
    }
    public boolean isCustomfieldOidDirty()
    {
        return getBit(1);
    }
    /**
     * Set ("link") a particular custom field to this value
     * @param val new OID for the custom field to which this value is linked
     * @see #setRefOid
     */
    public void setCustomfieldOid(String val)
    {
        if (((val==null)&&(mCustomfieldOid!=null)) || ((val!=null)&&(!val.equals(mCustomfieldOid))))
        {
            mCustomfieldOid=val;
            setBit(1, true);
        }
    }

    private String mRefOid;
    /**
     * Get the REF_OID value for this particular value of a custom field.
     * The REF_OID identifies the object that this particular custom field
     * value refers to.
     * @return OID of the object that holds this value for the custom field
     */
    public String  getRefOid()
    {
        return mRefOid;
    }
    public boolean isRefOidDirty()
    {
        return getBit(2);
    }
    /**
     * Set the REF_OID for this custom field
     * @param val OID of the object associated/referenced by this custom field
     */
    public void setRefOid(String val)
    {
        if (((val==null)&&(mRefOid!=null))|| ((val!=null)&&(!val.equals(mRefOid))))
        {
            mRefOid=val;
            setBit(2, true);
        }
    }

    private String mVal;
    public String  getVal()
    {
        return mVal;
    }
    public boolean isValDirty()
    {
        return getBit(3);
    }
    /**
     * Set the value for this custom field using the default locale
     * for the lower case value.
     * @param val
     */
    public void setVal(String val)
    {
        setVal(val, null);
    }
    /**
     * Set the value of this custom field bean and the lower case value
     * relative to the given locale, or the default locale if locale is null
     * @param val The value for this custom field value.
     * @param locale the locale of the custom field value
     */
    public void setVal(String val, Locale locale)
    {
        // The lower-case copy is recomputed only when the value changes. Setting the same value
        // with another locale leaves valLower as it was.
        if (((val==null)&&(mVal!=null))|| ((val!=null)&&(!val.equals(mVal))))
        {
            mVal=val;
            setBit(3, true);
            
            // A null value also sets valLower to null.
            if (null != val) {
            	if (null != locale) {
            		// The locale affects case mapping; for example, "TITLE" gives "tıtle" in
            		// Turkish but "title" in English.
            		val = val.toLowerCase(locale);
            	} else {
            		// When no locale is given, the JVM default locale is used.
            		val = val.toLowerCase();
            	}
            }
            setValLower(val);
        }
    }

    private String mValLower;
    /**
     * Get the lower case value associated with this custom field bean instance
     * @return some value of a custom field
     */
    public String  getValLower()
    {
        return mValLower;
    }
    public boolean isValLowerDirty()
    {
        return getBit(4);
    }
    /**
     * setVal calls this. A direct call sets valLower on its own, apart from val.
     */
    public void setValLower(String val)
    {
        if (((val==null)&&(mValLower!=null))|| ((val!=null)&&(!val.equals(mValLower))))
        {
            mValLower=val;
            setBit(4, true);
        }
    }

    /**
     * This is the next free dirty bit; the fields use bits 1 to 4.
     */
    public final static int UNUSEDBIT = 5;
}
