/*
 * Renders one XPath ordering term, "@property ascending" or "@property descending". It is built by
 * InternalSort.getOrderBy.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.api.query.SortDirection;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Internal Xpath orderby expression
 */
public class OrderBy extends Expression
{

    private static Logger s_log = WCMLogger.getLogger(OrderBy.class);
    /**
     * Both suffixes carry a leading space, so they can be appended right after the property.
     */
    public static String ASCENDING = " ascending";
    public static String DESCENDING = " descending";
    
    private String m_property;
    private SortDirection m_direction;
    
    public OrderBy(String property, SortDirection direction)
    {
        m_property = property;
        m_direction = direction;
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
        buffer.append("@").append(m_property);
        // Any direction other than ASCENDING, including null, renders as descending.
        if (m_direction == SortDirection.ASCENDING) 
        {
            buffer.append(ASCENDING);
        } 
        else
        {
            buffer.append(DESCENDING);
        }
        return buffer;
    }

    @Override
    public String getName()
    {
        return "order expression";
    }
    
}
