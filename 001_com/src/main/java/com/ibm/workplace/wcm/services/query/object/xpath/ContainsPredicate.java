package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Internal contains predicate.
 */
public class ContainsPredicate extends ComparisonPredicate
{

    private static Logger s_log = WCMLogger.getLogger(ContainsPredicate.class);
    protected String[] m_values;
    
    /**
     * Every value must match, because the values are joined with and, not or.
     */
    public ContainsPredicate(String property, String [] values)
    {
        super(property, Operator.EQUAL, (String)null);
        m_values = values;
    }
    
    @Override
    public StringBuilder append(StringBuilder buffer)
    {
        // Expand as multiple equal statements "and" together
        // Form will be ( @someProperty = 'bugbear' and @someProperty = 'killer' and @someProperty = 'jackson' )
        if ((null != m_values)&&(m_values.length > 0))
        {
            buffer.append("(");
            for (int i = 0; i < m_values.length; i++)
            {
                buffer.append("@").append(property);
                buffer.append(" = ");
                // Quotes are doubled as in ComparisonPredicate, so each value stays one string
                // literal.
                buffer.append("'").append(m_values[i] == null ? null : m_values[i].replace("'", "''")).append("'");
                if (i != (m_values.length - 1))
                {
                    // Don't want to tack on an extra "and"
                    buffer.append(" and ");
                }
            }
            buffer.append(")");
        }
        return buffer;
    }
    
    @Override
    public String getName()
    {
        return "contains predicate";
    }
}
