/*
 * Tests a property against a list of values, written as "@prop = (v1,v2,...)". Values are
 * preformatted at construction, with strings quoted and quote-escaped and ints left bare. A single
 * value is rendered through ComparisonPredicate as a plain equality. The superclass is built with
 * a null string value, and only the one-value case overwrites it.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

/**
 * Convert in(x,y,z){} to =(x, y, z)
 */
public class InPredicate extends ComparisonPredicate
{
    protected StringBuilder[] m_values;

    public InPredicate(String property, String[] values)
    {
        super(property, Operator.EQUAL, (String) null);
        // Reads values.length, so a null array throws NullPointerException. Each null element
        // becomes 'null'.
        m_values = new StringBuilder[values.length];
        for (int i = 0; i < values.length; i++)
        {
            m_values[i] = new StringBuilder("'").append(values[i] == null ? null : values[i].replace("'", "''")).append("'");
        }
       
    }

    public InPredicate(String property, int[] values)
    {
        super(property, Operator.EQUAL, (String) null);
        m_values = new StringBuilder[values.length];
        for (int i = 0; i < values.length; i++)
        {
            m_values[i] = new StringBuilder(Integer.toString(values[i]));
        }
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
        // Stores the only value into the inherited m_value before delegating, so ["a"] renders
        // "@prop = 'a'".
        if(m_values.length == 1) // Degenerate case which requires no extra parens - simplifies query
        {
            m_value = m_values[0];
            super.append(buffer);
        }
        else
        {
            // For ["a","b"] this writes "@prop = ('a','b')". An empty array takes this branch too
            // and gives "@prop = ()".
            buffer.append("@");
            buffer.append(property);
            buffer.append(" = ");
            buffer.append("(");
            for (int i = 0; i < m_values.length; i++)
            {
                if (0 != i)
                {
                    buffer.append(",");
                }
                buffer.append(m_values[i]);
            }
            buffer.append(")");
        }

        return buffer;
    }

    @Override
    public String getName()
    {
        return "in predicate";
    }
}
