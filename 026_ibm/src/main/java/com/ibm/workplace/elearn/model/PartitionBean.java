/*
 * Holds one partition row as a persistable BaseObject and exposes it through Matchable. A
 * partition is either of attribute type, described by an attribute name, operator and value, or of
 * context type, described by a search context string; the type field picks which group is matched
 * and validated. Each setter stores a value and sets that field's dirty bit only when the value
 * changes, or, for the type, when the bean is new. validate gathers per-field errors into a
 * Hashtable and returns null when there are none.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.user.Matchable;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

/**
 * Bean to hold PartitionDS entity
 */
public class PartitionBean extends BaseObject implements Matchable
{
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, which equals TYPE_ATTRIBUTE, so a bean whose type is never set is matched and
     * validated as an attribute partition.
     */
    private int mPartitionType = 0;

    private String mAttributeName = null;

    private String mAttributeOperator = null;

    private String mAttributeValue = null;

    private String mSearchContext = null;

    private String mDescription = null;

    // dirty-bit indexes of the fields
    private static final int BIT_PARTITION_TYPE = 1;
    private static final int BIT_ATTRIBUTE_NAME = 2;
    private static final int BIT_ATTRIBUTE_OPERATOR = 3;
    private static final int BIT_ATTRIBUTE_VALUE = 4;
    private static final int BIT_SEARCH_CONTEXT = 5;
    private static final int BIT_DESCRIPTION = 6;

    // the index value of UnusedBit should be the max from above +1
    public static final int UNUSEDBIT = 7;

    /* partition types */
    public static final int TYPE_ATTRIBUTE = 0;
    /**
     * Any type value other than these two makes getMatchString and getMatchValue return null and
     * getMatchType return -1, while validate treats it like TYPE_CONTEXT.
     */
    public static final int TYPE_CONTEXT = 1;

    /**
     * Constructor - PartitionBean - default
     */
    public PartitionBean()
    {
        super();
    }

    /**
     * Constructor - PartitionBean - new bean with given oid
     * 
     * @param pOid
     */
    public PartitionBean(String pOid)
    {
        super(pOid);
    }

    /**
     * getPartitionType - Eligibilty type, if it is attribute or directory
     * context.
     */
    public int getPartitionType() {
        return mPartitionType;
    }

    /**
     * isPartitionTypeDirty
     */
    public boolean isPartitionTypeDirty() {
        return getBit(BIT_PARTITION_TYPE);
    }

    /**
     * setPartitionType
     * 
     * @param pEligType
     */
    public void setPartitionType(int pEligType) {
        // The isNew() test forces the store and the dirty bit on a new bean even when the value is
        // unchanged: on a new bean setPartitionType(0) still marks the type dirty, while on an
        // existing bean already at 0 the call does nothing.
        if (pEligType != mPartitionType || this.isNew()) {
            mPartitionType = pEligType;
            setBit(BIT_PARTITION_TYPE, true);
        }
    }

    /*
     * name of attribute
     */
    public String getAttributeName() {
        return mAttributeName;
    }

    public boolean isAttributeNameDirty() {
        return getBit(BIT_ATTRIBUTE_NAME);
    }

    public void setAttributeName(String pAttName) {
        // Null-safe change check: null over null or an equal string does nothing, while any
        // change, including a value replaced by null, stores the argument and sets the dirty bit.
        // Every String setter below uses the same pattern.
        if ((pAttName == null && mAttributeName != null)
                || (pAttName != null && !pAttName.equals(mAttributeName))) {
            mAttributeName = pAttName;
            setBit(BIT_ATTRIBUTE_NAME, true);
        }
    }

    /*
     * Operator for attribute
     */
    public String getAttributeOperator() {
        // A directory-context partition has no operator: it stays null, and is saved as such. The
        // setter compares untrimmed values.
        return mAttributeOperator == null ? null : mAttributeOperator.trim();
    }

    public boolean isAttributeOperatorDirty() {
        return getBit(BIT_ATTRIBUTE_OPERATOR);
    }

    public void setAttributeOperator(String pAttOp) {
        if ((pAttOp == null && mAttributeOperator != null)
                || (pAttOp != null && !pAttOp.equals(mAttributeOperator))) {
            mAttributeOperator = pAttOp;
            setBit(BIT_ATTRIBUTE_OPERATOR, true);
        }
    }

    /*
     * Value for attribute
     */
    public String getAttributeValue() {
        return mAttributeValue;
    }

    public boolean isAttributeValueDirty() {
        return getBit(BIT_ATTRIBUTE_VALUE);
    }

    public void setAttributeValue(String pAttValue) {
        if ((pAttValue == null && mAttributeValue != null)
                || (pAttValue != null && !pAttValue.equals(mAttributeValue))) {
            mAttributeValue = pAttValue;
            setBit(BIT_ATTRIBUTE_VALUE, true);
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(BIT_DESCRIPTION);
    }

    /**
     * @param pString
     */
    public void setDescription(String pString) {
        if ((pString == null && mDescription != null)
                || (pString != null && !pString.equals(mDescription))) {
            mDescription = pString;
            setBit(BIT_DESCRIPTION, true);
        }
    }

    public String getSearchContext() {
        return mSearchContext;
    }

    public boolean isSearchContextDirty() {
        return getBit(BIT_SEARCH_CONTEXT);
    }

    /**
     * @param pString
     */
    public void setSearchContext(String pString) {
        if ((pString == null && mSearchContext != null)
                || (pString != null && !pString.equals(mSearchContext))) {
            mSearchContext = pString;
            setBit(BIT_SEARCH_CONTEXT, true);
        }
    }

    /**
     * implement Matchable interface
     */
    public String getMatchString() {
        String theMatchString = null;
        // For an attribute partition the three parts are joined with no separator, using the
        // untrimmed operator: name dept, operator = and value 42 give dept=42, and a null part
        // appears as the text null.
        if (mPartitionType == TYPE_CONTEXT)
            theMatchString = mSearchContext;
        else if (mPartitionType == TYPE_ATTRIBUTE)
            theMatchString = (mAttributeName + mAttributeOperator + mAttributeValue);
        return theMatchString;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.user.Matchable#getMatchType()
     */
    public int getMatchType() {
        int theType = -1;
        // Maps the partition type to the Matchable type code: 0 for context, 2 for attribute, -1
        // for any other value.
        if(mPartitionType == TYPE_CONTEXT)
            theType = 0;
        else if(mPartitionType == TYPE_ATTRIBUTE)
            theType = 2;
        return theType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.user.Matchable#getMatchValue()
     */
    public String getMatchValue() {
        String theMatchValue = null;
        // Unlike getMatchString, the attribute case returns only the value, without the name or
        // operator.
        if(mPartitionType == TYPE_CONTEXT)
            theMatchValue = mSearchContext;
        else if(mPartitionType == TYPE_ATTRIBUTE)
            theMatchValue = mAttributeValue;
        return theMatchValue;
    }
    
    /* constants for field sizes and validation rules */
    private String[] rules = { "notNull", "required" };

    /**
     * Maximum lengths passed to ValidationUtil.validateLength: 1024 for the search context, 256
     * for each of the other fields.
     */
    private int MAX_ATT_NAME_LEN = 256;

    private int MAX_ATT_VALUE_LEN = 256;

    private int MAX_DIR_CTX_LEN = 1024;

    private int MAX_DESC_LEN = 256;

    /* constants used for names of fields to validate */
    public static final String VALIDATION_ATT_NAME = "attributeName";

    public static final String VALIDATION_ATT_VALUE = "attributeValue";

    public static final String VALIDATION_DIR_CTX = "searchContext";

    public static final String VALIDATION_DESC = "description";

    public static final boolean ATTRIBUTENAME_REQ = true;

    public static final boolean ATTRIBUTEVALUE_REQ = true;

    public static final boolean SEARCHCONTEXT_REQ = true;

    public static final boolean DESCRIPTION_REQ = true;

    public Hashtable validate()
    {
        /* run validation routines on each field */
        Hashtable result = new Hashtable();
        // The description is checked for every partition type, and each name constant is passed as
        // the field label for its check.
        result = ValidationUtil.validate(result, mDescription, rules,
                VALIDATION_DESC);
        ValidationUtil.validateLength(result, mDescription,
                MAX_DESC_LEN, VALIDATION_DESC);
        // Only TYPE_ATTRIBUTE checks the attribute name and value; every other type falls to the
        // else branch and checks the search context instead, so the fields of the unused group are
        // never validated.
        if (mPartitionType == TYPE_ATTRIBUTE)
        {
            result = ValidationUtil.validate(result, mAttributeName, rules,
                    VALIDATION_ATT_NAME);
            ValidationUtil.validateLength(result, mAttributeName,
                    MAX_ATT_NAME_LEN, VALIDATION_ATT_NAME);
            result = ValidationUtil.validate(result, mAttributeValue, rules,
                    VALIDATION_ATT_VALUE);
            ValidationUtil.validateLength(result, mAttributeValue,
                    MAX_ATT_VALUE_LEN, VALIDATION_ATT_VALUE);
        } else
        {
            result = ValidationUtil.validate(result, mSearchContext, rules,
                    VALIDATION_DIR_CTX);
            ValidationUtil.validateLength(result, mSearchContext,
                    MAX_DIR_CTX_LEN, VALIDATION_DIR_CTX);
        }
        // An empty table is turned into null, so a null result means no field failed, and a
        // non-null result holds at least one entry.
        if (result.size() == 0)
        {
            // nothing happened during validate, no error Hashtable
            return null;
        } else
            return result;
    }
}
