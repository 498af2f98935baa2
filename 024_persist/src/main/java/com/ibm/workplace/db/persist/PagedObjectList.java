package com.ibm.workplace.db.persist;

import java.sql.SQLException;
import java.util.List;

/**
 * Pages through the mapped objects a query selects; each page is a DomainObjectList whose rows
 * hold one object per class, in the order the classes are given.
 */
public class PagedObjectList extends PagedList
{
    private static final long serialVersionUID = 1L;

    private Class[] mClasses;

    PagedObjectList(PersistenceManager pm, Class[] classes, SQLQuery q, int pageSize, int maxSize)
    {
        super(pm, q, pageSize, maxSize);
        mClasses = classes;
    }

    PagedObjectList(PersistenceManager pm, Class[] classes, String sql, SQLGenerable params, int pageSize, int maxSize)
    {
        super(pm, null, sql, params, maxSize);
        mClasses = classes;
        setPageSize(pageSize);
    }

    protected List fetchRows(int start, int count) throws MappingException, SQLException
    {
        return mPM.getSublistOfObjects(mClasses, start, count, mSQL, mParams).getObjects();
    }

    protected RowSet makePage(List rows)
    {
        return new DomainObjectList(mClasses, rows);
    }

    public boolean containsDomainObjects()
    {
        return true;
    }
}
