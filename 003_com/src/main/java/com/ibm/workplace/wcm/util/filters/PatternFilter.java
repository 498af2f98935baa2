package com.ibm.workplace.wcm.util.filters;

import java.util.regex.Pattern;

/**
 * Filters String values based on a RegEx pattern.
 */
public class PatternFilter
    implements Filter
{
    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /** pattern to evaluate */
    private Pattern pattern;

    /**
     * Creates a new Filter with no pattern, therefore all values are rejected.
     */
    public PatternFilter()
    {

    }

    /**
     * Creates a new Filter with the given pattern.
     * @param pattern pattern to set - cannot be <code>null</code>
     */
    public PatternFilter(Pattern pattern)
    {
        // Goes through the setter, so a null pattern fails here with IllegalArgumentException.
        this.setPattern(pattern);
    }

    /**
     * Determines whether the given value passes the filter.
     * @param v value to evaluate, must be a {@link String}
     * @return true if the value matches and therefore is accepted
     */
    @Override
    public boolean accept(Object v)
    {
        // Non-String values, including null, are rejected without consulting the pattern.
        if (v instanceof String)
        {
            String s = (String) v;
            // The pattern is null only after the no-arg constructor. matches() needs the whole
            // string to match, so pattern "a" rejects "ab".
            return this.pattern != null && this.pattern.matcher(s).matches();
        }
        return false;
    }

    /**
     * returns the pattern
     * @return pattern
     */
    public final Pattern getPattern()
    {
        return this.pattern;
    }

    /**
     * sets the pattern
     * @param pattern pattern to set
     */
    public final void setPattern(Pattern pattern)
    {
        // Null is refused, so once set the pattern can never return to null.
        if (pattern == null)
        {
            throw new IllegalArgumentException();
        }
        this.pattern = pattern;
    }
}
