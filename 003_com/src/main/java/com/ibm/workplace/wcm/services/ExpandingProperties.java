package com.ibm.workplace.wcm.services;

import java.util.Properties;

/**
 * Properties whose values may refer to other properties, or to system properties, as
 * ${name}. References are expanded when a value is read; an unknown reference is kept as it is.
 */
public class ExpandingProperties extends Properties
{
    private static final long serialVersionUID = 1L;

    public ExpandingProperties(Properties p_properties)
    {
        super();
        putAll(p_properties);
    }

    public String getProperty(String p_key)
    {
        return expand(super.getProperty(p_key), 0);
    }

    private String expand(String p_value, int p_depth)
    {
        // The depth bound stops a property that refers to itself.
        if (p_value == null || p_depth > 10)
        {
            return p_value;
        }
        StringBuilder result = new StringBuilder();
        int pos = 0;
        int start;
        while ((start = p_value.indexOf("${", pos)) >= 0)
        {
            int end = p_value.indexOf('}', start + 2);
            if (end < 0)
            {
                break;
            }
            String name = p_value.substring(start + 2, end);
            String replacement = super.getProperty(name);
            if (replacement == null)
            {
                replacement = System.getProperty(name);
            }
            result.append(p_value, pos, start);
            result.append(replacement == null ? p_value.substring(start, end + 1) : expand(replacement, p_depth + 1));
            pos = end + 1;
        }
        result.append(p_value.substring(pos));
        return result.toString();
    }
}
