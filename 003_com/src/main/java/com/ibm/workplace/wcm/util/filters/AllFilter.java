package com.ibm.workplace.wcm.util.filters;

/**
 * Filter that accepts all values.
 */
public class AllFilter
    implements Filter
{
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Accepts all values.
     * @param v value to evaluate
     * @return true
     */
    @Override
    public boolean accept(Object v)
    {
        // Raw Filter, so any Object passes, including null.
        return true;
    }
}
