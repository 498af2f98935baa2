package com.ibm.workplace.wcm.util.filters;

/**
 * Rejects all elements.
 */
public class NoneFilter
    implements Filter
{
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Rejects all values.
     * @param v value to evaluate
     * @return false
     */
    @Override
    public boolean accept(Object v)
    {
        // Every value is rejected, including null; nothing is consulted.
        return false;
    }
}
