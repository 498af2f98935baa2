package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.api.query.SortDirection;
import com.ibm.workplace.wcm.services.query.object.xpath.OrderBy;

import java.util.Locale;

/**
 * Sorts text properties in the collation order of a locale, through the repository's sortkey
 * function. Without a locale the property is sorted on its raw value, as InternalSort does.
 */
public class InternalCollationSort extends InternalSort
{
    private Locale m_locale;

    protected InternalCollationSort(String property, SortDirection sortDirection, Locale locale)
    {
        super(property, sortDirection);
        m_locale = locale;
    }

    public static Sort byName(SortDirection sortDirection, Locale locale)
    {
        return new InternalCollationSort("ibmcontentwcm:name", sortDirection, locale);
    }

    public static Sort byTitle(SortDirection sortDirection, Locale locale)
    {
        return new InternalCollationSort("icm:title", sortDirection, locale);
    }

    /**
     * Gives "sortkey(@property, 'locale') ascending" or "... descending".
     */
    @Override
    public OrderBy getOrderBy()
    {
        if (m_locale == null)
        {
            return super.getOrderBy();
        }
        return new OrderBy(getProperty(), getDirection())
        {
            @Override
            public StringBuilder append(StringBuilder buffer)
            {
                buffer.append("sortkey(@").append(getProperty()).append(", '").append(m_locale).append("')");
                buffer.append((getDirection() == SortDirection.ASCENDING) ? ASCENDING : DESCENDING);
                return buffer;
            }
        };
    }
}
