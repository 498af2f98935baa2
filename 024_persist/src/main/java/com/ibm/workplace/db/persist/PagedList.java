package com.ibm.workplace.db.persist;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through the column values a query selects; each page is a ValueList. Records are
 * counted up to one more than the maximum size, so isResultBeyondMaxSize can tell whether the
 * query selects more. Pages are read from the database as they are asked for, unless
 * toCacheAll has read all records before.
 */
public class PagedList implements PageIterator
{
    private static final long serialVersionUID = 1L;

    protected transient PersistenceManager mPM;
    protected ColumnInfo[] mCols;
    protected String mSQL;
    protected SQLGenerable mParams;
    private HashMap mNames;

    private int mPageSize = 10;
    private int mMaxSize;
    private int mCurPage = -1;
    /**
     * Records the query selects, counted up to mCountLimit; -1 until counted. The count is exact
     * only while it stays below mCountLimit.
     */
    private int mCount = -1;
    private int mCountLimit;
    /**
     * The first records, read by toCacheAll; null until then.
     */
    private List mCache;
    /**
     * Set by setResultBeyondMaxSize; it then replaces the flag found by counting.
     */
    private Boolean mBeyondMaxSize;

    PagedList(PersistenceManager pm, SQLQuery q, int pageSize, int maxSize)
    {
        this(pm, q.getSelectedColumns(), pm.getParamedQuerySQL(q), q, maxSize);
        mPageSize = pageSize;
    }

    PagedList(PersistenceManager pm, ColumnInfo[] cols, String sql, SQLGenerable params, int maxSize)
    {
        mPM = pm;
        mCols = cols;
        mSQL = sql;
        mParams = params;
        mMaxSize = maxSize;
    }

    /**
     * Reads count records from the given offset.
     */
    protected List fetchRows(int start, int count) throws MappingException, SQLException
    {
        ValueList vl = mPM.getSublistOfValues(mCols, start, count, mSQL, mParams, mNames);
        mCols = vl.getColumns();
        mNames = vl.getNames();
        return vl.getValues();
    }

    /**
     * Counts the records the query selects, stopping at maxCount.
     */
    protected int countRecords(int maxCount) throws MappingException, SQLException
    {
        return mPM.countResult(maxCount, mSQL, mParams);
    }

    protected RowSet makePage(List rows)
    {
        return new ValueList(mCols, rows, mNames);
    }

    private int getCount()
    {
        if (mCount < 0 || (mCount >= mCountLimit && mCountLimit <= mMaxSize))
        {
            mCountLimit = (mMaxSize == Integer.MAX_VALUE) ? mMaxSize : mMaxSize + 1;
            try
            {
                mCount = countRecords(mCountLimit);
            }
            catch (Exception e)
            {
                PersistenceManager.logError("LS_SQL0044", e);
                mCount = -1;
                return 0;
            }
            if (mCache != null && mCache.size() < mCount && mCache.size() < mMaxSize)
                mCache = null;
        }
        return mCount;
    }

    private List getRows(int start, int count) throws MappingException, SQLException
    {
        if (mCache != null && start + count <= mCache.size())
            return new ArrayList(mCache.subList(start, start + count));
        return fetchRows(start, count);
    }

    public RowSet getPageByNumber(int pageNum) throws MappingException, SQLException
    {
        mCurPage = pageNum;
        int start = pageNum * mPageSize;
        int count = getNumRecs() - start;
        if (count > mPageSize)
            count = mPageSize;
        if (start < 0 || count < 0)
            count = 0;
        return makePage(getRows(start, count));
    }

    public RowSet getNextPage() throws MappingException, SQLException
    {
        return getPageByNumber(mCurPage + 1);
    }

    public RowSet getPreviousPage() throws MappingException, SQLException
    {
        return getPageByNumber(mCurPage - 1);
    }

    public boolean hasNextPage()
    {
        return mCurPage + 1 < getTotalPages();
    }

    public boolean hasPreviousPage()
    {
        return mCurPage > 0;
    }

    public int getPageSize()
    {
        return mPageSize;
    }

    public void setPageSize(int pageSize)
    {
        mPageSize = pageSize;
    }

    public int getCurrentPageNum()
    {
        return mCurPage;
    }

    public void setCurrentPageNum(int pageNum)
    {
        mCurPage = pageNum;
    }

    /**
     * With 25 records and 10 per page there are 3 pages.
     */
    public int getTotalPages()
    {
        int n = getNumRecs();
        if (n <= 0 || mPageSize <= 0)
            return 0;
        return (n + mPageSize - 1) / mPageSize;
    }

    public int getNumRecs()
    {
        int n = getCount();
        return (n > mMaxSize) ? mMaxSize : n;
    }

    public int getMaxSize()
    {
        return mMaxSize;
    }

    public void setMaxSize(int maxSize)
    {
        mMaxSize = maxSize;
    }

    public boolean isResultBeyondMaxSize()
    {
        if (mBeyondMaxSize != null)
            return mBeyondMaxSize.booleanValue();
        return getCount() > mMaxSize;
    }

    /**
     * For a caller that knows better than the count of this query, e.g. from another source of
     * the same records.
     */
    public void setResultBeyondMaxSize(boolean resultBeyondMaxSize)
    {
        mBeyondMaxSize = Boolean.valueOf(resultBeyondMaxSize);
    }

    public boolean containsDomainObjects()
    {
        return false;
    }

    /**
     * A failure is logged, and the pages are then read from the database as before.
     */
    public void toCacheAll()
    {
        try
        {
            mCache = fetchRows(0, getNumRecs());
        }
        catch (Exception e)
        {
            PersistenceManager.logError("LS_SQL0044", e);
        }
    }
}
