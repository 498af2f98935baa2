package com.ibm.workplace.db.persist;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through a list of OIDs. Each page selects the rows whose first OID column holds one of
 * the page's OIDs, narrowed by the criteria if given, either as column values or as objects of
 * the given classes. Rows come in the order of the OID list when their OID can be read: the OID
 * of the first object, or the OID column among the selected columns.
 */
public class PagedValueList extends PagedList
{
    private static final long serialVersionUID = 1L;

    private Class[] mClasses;
    private Criteria mCrit;
    private List mOids;
    private ColumnInfo[] mOidCols;
    private HashMap mValueNames;

    PagedValueList(PersistenceManager pm, ColumnInfo[] displayCols, Criteria crit, List oids,
        ColumnInfo[] oidCols, int maxsize, int pagesize)
    {
        super(pm, displayCols, null, null, maxsize);
        setPageSize(pagesize);
        mCrit = crit;
        mOids = oids;
        mOidCols = oidCols;
    }

    PagedValueList(PersistenceManager pm, Class[] displayClas, Criteria crit, List oids,
        ColumnInfo[] oidCols, int maxsize, int pagesize)
    {
        this(pm, (ColumnInfo[]) null, crit, oids, oidCols, maxsize, pagesize);
        mClasses = displayClas;
    }

    protected int countRecords(int maxCount)
    {
        return mOids.size();
    }

    protected List fetchRows(int start, int count) throws MappingException, SQLException
    {
        int end = start + count;
        if (end > mOids.size())
            end = mOids.size();
        List oids = (start < end) ? new ArrayList(mOids.subList(start, end)) : new ArrayList();
        if (oids.isEmpty())
            return oids;

        Criteria c = new Criteria();
        c.addElement(mOidCols[0], Criteria.IN, oids);
        if (mCrit != null && !mCrit.isEmpty())
            c.addCritera(mCrit);
        SQLQuery q = new SQLQuery(c);
        List rows;
        int keyIdx = -1;
        if (mClasses != null)
        {
            for (int i = 0; i < mClasses.length; i++)
                q.addSelect(mPM.getTableInfo(mClasses[i]));
            rows = mPM.getListOfObjects(mClasses, q).getObjects();
        }
        else
        {
            for (int i = 0; i < mCols.length; i++)
            {
                q.addSelect(mCols[i]);
                if (mCols[i] == mOidCols[0])
                    keyIdx = i;
            }
            ValueList vl = mPM.getListOfValues(q);
            mValueNames = vl.getNames();
            rows = vl.getValues();
            if (keyIdx == -1)
                return rows;
        }

        // put the rows into the order of the OIDs
        HashMap byOid = new HashMap();
        for (int i = 0; i < rows.size(); i++)
        {
            Object row = rows.get(i);
            Object key;
            if (keyIdx == -1)
                key = ((Persistable) ((row instanceof Object[]) ? ((Object[]) row)[0] : row)).getOid();
            else
                key = (row instanceof Object[]) ? ((Object[]) row)[keyIdx] : row;
            byOid.put(key, row);
        }
        List result = new ArrayList(oids.size());
        for (int i = 0; i < oids.size(); i++)
        {
            Object row = byOid.get(oids.get(i));
            if (row != null)
                result.add(row);
        }
        return result;
    }

    protected RowSet makePage(List rows)
    {
        if (mClasses != null)
            return new DomainObjectList(mClasses, rows);
        if (mValueNames == null)
        {
            mValueNames = new HashMap();
            for (int i = 0; i < mCols.length; i++)
                mValueNames.put(mCols[i].getColumnName(), new Integer(i));
        }
        return new ValueList(mCols, rows, mValueNames);
    }

    public boolean containsDomainObjects()
    {
        return mClasses != null;
    }
}
