package com.ibm.workplace.wcm.util.filters;

/**
 * Filters String values that start with a prefix.
 */
public class PrefixFilter
    implements Filter
{
    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /** prefix the accepted values start with */
    private String prefix;

    /**
     * Creates a new Filter with the given prefix.
     * @param prefix prefix to set
     */
    public PrefixFilter(String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * Determines whether the given value passes the filter.
     * @param v value to evaluate, must be a {@link String}
     * @return true if the value starts with the prefix
     */
    @Override
    public boolean accept(Object v)
    {
        // Non-String values, including null, are rejected.
        return (v instanceof String) && this.prefix != null && ((String) v).startsWith(this.prefix);
    }

    @Override
    public String toString()
    {
        return this.prefix;
    }
}
