package com.ibm.workplace.wcm.api;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The options a copy is made with.
 */
public class CopyOptions
{
    private final List<CopyOption> m_options;

    public CopyOptions(CopyOption... options)
    {
        m_options = Arrays.asList(options);
    }

    /**
     * The options in the order they were given.
     */
    public Iterator<CopyOption> iterator()
    {
        return m_options.iterator();
    }
}
