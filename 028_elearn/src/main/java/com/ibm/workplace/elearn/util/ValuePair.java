package com.ibm.workplace.elearn.util;

/**
 * This is a pair of two objects.  The most common implementation
 * of this would have the primary object be a String key, with the secondary
 * object being the key's value.  For example in XML-based keyed objects, the
 * primary String value may be the property name, with the secondary object
 * representing the properties value.
 */
public class ValuePair
{
    /** primary object */
    private Object mPrimary = null;
    /** secondary object */
    private Object mSecondary = null;


    /**
     * Construct a ValuePair given two objects
     * @param primary The primary Object of this ValuePair
     * @param secondary The secondary Object of this ValuePair
     */
    public ValuePair(Object primary, Object secondary)
    {
        // Both objects are stored as given, and null is accepted for either of them.
        mPrimary = primary;
        mSecondary = secondary;
    }

    /**
     * Get the Primary Object from this ValuePair
     * @return The Primary Object of this ValuePair
     */
    public Object getPrimary()
    {
        return mPrimary;
    }

    /**
     * Get the Second Object from this ValuePair
     * @return This ValuePair's second object
     */
    public Object getSecondary()
    {
        return mSecondary;
    }

    public String toString()
    {
        // A null object is printed as "null". The two strings are joined
        // with no separator, so ("a", "b") gives "ab".
        return String.valueOf(getPrimary()) + String.valueOf(getSecondary());
    }



}
