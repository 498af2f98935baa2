package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.user.Matchable;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

/**
 * Persistent criteria used for automatic rostering.
 */
public class AutoRosterCriteriaBean extends BaseObject implements Matchable
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** class fields */
    private String mMatchString;

    private int mMatchType;

    // validation rules for the match string
    private String[] mMatchStringRules = new String[] { "notNull", "required" };

    public static final boolean MATCH_STRING_REQ = true;
    public static final String COLUMN_MATCH_STRING = "match_string";
    /**
     * Bits 1 and 2 are used by the match string and match type flags above.
     */
    public static final int UNUSEDBIT = 3;
    
    
    public AutoRosterCriteriaBean()
    {
        super();
    }

    public AutoRosterCriteriaBean(String oid)
    {
        super(oid);
    }

    /**
     * @return the match string
     */
    public String getMatchString()
    {
        return this.mMatchString;
    }

    /**
     * @return boolean
     */
    public boolean isMatchStringDirty()
    {
        // Bit 1 is set only by setMatchString and only when the stored string changes.
        return getBit(1);
    }

    /**
     * @param pMatchString
     */
    public void setMatchString(String pMatchString)
    {
        // The dirty bit is set only when the value really changes, and the comparison is
        // null-safe. Setting the same string again, or setting null when it is already null,
        // leaves bit 1 clear.
        if ((pMatchString == null && this.mMatchString != null)
                || (pMatchString != null && !pMatchString
                        .equals(this.mMatchString)))
        {
            this.mMatchString = pMatchString;
            setBit(1, true);
        }
    }

    /**
     * @return the match type
     */
    public int getMatchType()
    {
        return this.mMatchType;
    }

    /**
     * @return boolean
     */
    public boolean isMatchTypeDirty()
    {
        // Bit 2 is set by setMatchType; on a new bean it is set on every call.
        return getBit(2);
    }

    /**
     * @param pMatchType
     */
    public void setMatchType(int pMatchType)
    {
        // A new bean always sets bit 2, even when the value equals the current one (for example 0,
        // the int default). An existing bean marks the type dirty only when it changes.
        if (pMatchType != this.mMatchType || isNew())
        {
            this.mMatchType = pMatchType;
            setBit(2, true);
        }
    }

    // Matchable interface

    /**
     * get the value that we are comparing with
     * 
     * @return String
     */
    public String getMatchValue()
    {
        // no fixed value to match against
        return null;
    }

    /**
     * validation
     * 
     * @return Hashtable
     */
    public Hashtable validate()
    {
        Hashtable errors = new Hashtable();
        // The rules require a non-null, present match string. Any error is keyed under the column
        // name "match_string".
        errors = ValidationUtil.validate(errors, this.mMatchString,
                mMatchStringRules, COLUMN_MATCH_STRING);
        return errors;
    }
}
