package com.ibm.workplace.elearn.user;

/**
 * Search criteria for user enumeration.
 */
public class SearchCriteria
{

    // public operators
    public static final String OPERATOR_APPROXIMATE = "~=";

    /**
     * Setters do not check operators against these constants, so any string is accepted.
     */
    public static final String OPERATOR_EQUAL = "=";
    public static final String OPERATOR_NOT_EQUAL = "!=";
    public static final String OPERATOR_GREATER = ">";
    public static final String OPERATOR_GREATER_OR_EQUAL = ">=";
    public static final String OPERATOR_LESS = "<";
    public static final String OPERATOR_LESS_OR_EQUAL = "<=";

    // wild card indicator
    public static final String WILDCARD = "*";

    // instance data
    private String mAttributeName = null;
    private String mOperator = null;
    private String mAttributeValue = null;
    /**
     * The no-arg constructor leaves name, operator and value null. The other constructors set this
     * flag explicitly, false unless it is passed in.
     */
    private boolean isPartitionCriteria;
    
    public SearchCriteria()
    {
    }

    /**
     * Constructor initializing with parameters
     * 
     * @param attributeName
     *            attribute name
     * @param operator
     *            operator
     * @param attributeValue
     *            attribute value
     */
    public SearchCriteria(String attributeName, String operator,
            String attributeValue)
    {
        mAttributeName = attributeName;
        mOperator = operator;
        mAttributeValue = attributeValue;
        this.isPartitionCriteria = false;
    }
    
    public SearchCriteria(String attributeName, String operator,
            String attributeValue, boolean isPartitionCriteria)
    {
        mAttributeName = attributeName;
        mOperator = operator;
        mAttributeValue = attributeValue;
        this.isPartitionCriteria = isPartitionCriteria;
    }

    /**
     * Constructor for an equality search.
     * 
     * @param attributeName
     *            The attribute name.
     * @param attributeValue
     *            The attribute value.
     */
    public SearchCriteria(String attributeName, String attributeValue)
    {
        // Builds an equality criterion that is not a partition criterion.
        this(attributeName, OPERATOR_EQUAL, attributeValue);
    }

    /**
     * Gets the attribute name
     * 
     * @return attribute name
     */
    public String getAttributeName()
    {
        return mAttributeName;
    }

    /**
     * Set the attribute name
     * 
     * @param string
     *            attribute name
     */
    public void setAttributeName(String string)
    {
        mAttributeName = string;
    }

    /**
     * Get the attribute value
     * 
     * @return attribute value
     */
    public String getAttributeValue()
    {
        return mAttributeValue;
    }

    /**
     * Set the attribute value
     * 
     * @param string
     *            attribute value
     */
    public void setAttributeValue(String string)
    {
        mAttributeValue = string;
    }

    /**
     * Get the operator
     * 
     * @return operator
     */
    public String getOperator()
    {
        return mOperator;
    }

    /**
     * Set the operator
     * 
     * @param string
     *            operator
     */
    public void setOperator(String string)
    {
        mOperator = string;
    }

    /**
     * test if SearchCriteria on the attributeName is matched
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals (Object obj)
    {
        if (!(obj instanceof SearchCriteria))
        {
            return false;
        }

         // for UserId is actually ldapId     
        if ("UserId".equals(((SearchCriteria)obj).getAttributeName())) {
            ((SearchCriteria)obj).setAttributeName("LdapId");
        }
        
        ((SearchCriteria)obj).getAttributeValue();
       
        if (obj instanceof SearchCriteria)
        { 
             // Criteria match on attribute name alone, ignoring case. Operator, value and the
             // partition flag do not affect the result.
             if (((SearchCriteria)obj).getAttributeName().equalsIgnoreCase(mAttributeName)) {
                       return true;
                
             }    
        }
        return false;
               
    }


    /**
     * Returns whether the search criteria was used for partitioning.
     * @return true if used for partitioning
     */
    public boolean isPartitionCriteria()
    {
        return isPartitionCriteria;
    }


    /**
     * Sets whether the search criteria was used for partitioning.
     * @param partitionCriteria the boolean to set
     */
    public void setPartitionCriteria(boolean partitionCriteria)
    {
        isPartitionCriteria = partitionCriteria;
    }
}
