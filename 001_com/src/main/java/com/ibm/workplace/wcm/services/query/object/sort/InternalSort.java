/*
 * Pairs a repository property name with the sort direction kept by the Sort superclass. Static
 * factories hand out one subclass per sortable property, and each subclass fixes the property
 * string. When the query is built, getOrderBy turns the pair into an OrderBy expression, which
 * renders the XPath ordering clause. Equality looks only at the property, so sorts on the same
 * property match whatever their direction.
 */
package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.api.query.SortDirection;
import com.ibm.workplace.wcm.services.query.object.xpath.OrderBy;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class InternalSort extends Sort
{
    private static Logger s_log = WCMLogger.getLogger(InternalSort.class);
    /**
     * Holds the repository property name, for example icm:title. It is passed through unchanged
     * into the rendered order clause.
     */
    private String m_property;
    
    protected InternalSort(String property, SortDirection sortDirection)
    {
        super(sortDirection);
        m_property = property;
    }
    
    /**
     * Sets only the property and relies on Sort's no-argument constructor for the direction. The
     * subclasses' JAXB constructors use this one.
     */
    protected InternalSort(String property) 
    {
        m_property = property;
    }
    
    protected InternalSort() 
    {}
    
    /**
     * Each factory returns a fresh subclass instance typed as the public Sort, so callers never
     * depend on the concrete classes.
     */
    public static Sort byAuthor(SortDirection sortDirection) 
    {
        return new ByAuthor(sortDirection);
    }

    public static Sort byName(SortDirection sortDirection) 
    {
        return new ByName(sortDirection);
    }
    
    public static Sort byTitle(SortDirection sortDirection)
    {
        return new ByTitle(sortDirection);
    }

    public static Sort byDateCreated(SortDirection sortDirection)
    {
        return new ByDateCreated(sortDirection);
    }

    public static Sort byDateModified(SortDirection sortDirection)
    {
        return new ByDateModified(sortDirection);
    }
    
    public static Sort byParent(SortDirection sortDirection)
    {
        return new ByParent(sortDirection);
    }
    
    public static Sort byGeneralDateOne(SortDirection sortDirection)
    {
        return new ByGeneralDateOne(sortDirection);
    }

    public static Sort byGeneralDateTwo(SortDirection sortDirection)
    {
        return new ByGeneralDateTwo(sortDirection);
    }

    public static Sort byPublishDate(SortDirection direction)
    {
        return new ByPublishDate(direction);
    }

    public static Sort byExpiryDate(SortDirection direction)
    {
        return new ByExpiryDate(direction);
    }

    public static Sort byId(SortDirection direction)
    {
        return new ById(direction);
    }

    public static Sort byPosition(SortDirection direction)
    {
        return new ByPosition(direction);
    }

    public static Sort byWorkflowStatus(SortDirection direction)
    {
        return new ByWorkflowStatus(direction);
    }

    public static Sort byType(SortDirection direction)
    {
        return new ByType(direction);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Compares property names only. For example, two ByTitle sorts with opposite directions
        // are equal, and so is any InternalSort subclass that carries the same property string.
        boolean equals = obj instanceof InternalSort;
        if (equals)
             equals = m_property.equals(((InternalSort)obj).getProperty());
        return equals;
    }

    public OrderBy getOrderBy()
    {
        // Builds the rendering node from the stored property and the superclass direction. For
        // example, a ByTitle sort with an ascending direction renders as "@icm:title ascending".
        return new OrderBy(m_property, super.getDirection()); 
    }
    
    public String getProperty() 
    {
        return m_property;
    }
    
    @Override
    public String toString()
    {
       return "InternalSort [m_property=" + m_property + "]";
    }
    
}
