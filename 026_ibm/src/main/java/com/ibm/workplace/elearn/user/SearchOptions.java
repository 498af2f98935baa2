package com.ibm.workplace.elearn.user;

/**
 * Search options for user enumeration.
 */
public class SearchOptions
{
    /**
     * The limit is 100 until set. Each Defined flag records whether a value was set explicitly
     * rather than left at its default.
     */
    private long mMaximumReturnedEntries = 100;
    private boolean mMaximumReturnedEntriesDefined = false;
    
    private int mMaximumSearchTime = 0;
    private boolean mMaximumSearchTimeDefined = false;
    
    private String mSearchBase = null;
    private boolean mSearchBaseDefined = false;
    
    // Specify whether to search only wmmLdapId or uid attribute
    private boolean mSearchWmmOnly = false;
    private boolean mSearchWmmOnlyDefined = false;
    
    // class defaults
    private static SearchOptions mDefault = null;
    
    /**
     * Null is ignored, so the previous class-wide default is kept. The default is static and
     * shared by all later instances.
     */
    static void setDefaultOptions(SearchOptions options)
    {
        if (options != null)
        {
            mDefault = options;
        }
    }
    
    /**
     * Constructor
     */
    public SearchOptions()
    {
        // Only the entry limit is copied from the default. It passes through the setter, and a
        // stored limit is always positive, so every instance created after a default is set
        // reports that limit as defined.
        if (mDefault != null)
        {
            setMaximumReturnedEntries(mDefault.mMaximumReturnedEntries);
        }
    }

    /**
     * Get the maximum returned entries.
     * 
     * @return The maximum returned entries.
     */
    public long getMaximumReturnedEntries()
    {
        return mMaximumReturnedEntries;
    }

    /**
     * Get the maximum search time.
     * 
     * @return The maximum search time.
     */
    public int getMaximumSearchTime()
    {
        return mMaximumSearchTime;
    }

    public String getSearchBase()
    {
        return mSearchBase;
    }
    
    /**
     * Get the search wmm only flag. Tells whether search is on uid or wmmLdapId
     * 
     * @return The search wmm only flag.
     */
    public boolean getSearchWmmOnly()
    {
        return mSearchWmmOnly;
    }
    
    /**
     * Determine whether the maximum returned entries value is defined.
     * 
     * @return True is defined.
     */
    public boolean isMaximumReturnedEntriesDefined()
    {
        return mMaximumReturnedEntriesDefined;
    }

    /**
     * determine whether the maximum search time value is defined.
     * 
     * @return True is defined.
     */
    public boolean isMaximumSearchTimeDefined()
    {
        return mMaximumSearchTimeDefined;
    }    
    
    public boolean isSearchBaseDefined()
    {
        return mSearchBaseDefined;
    }
    
    public boolean isSearchWmmOnlyDefined()
    {
        return mSearchWmmOnlyDefined;
    }

    /**
     * Set the maximum returned entries. Values not greater than zero are ignored.
     * 
     * @param maxreents
     *            The maximum returned entries.
     */
    public void setMaximumReturnedEntries(long maxreents)
    {
        // A value of zero or less leaves both the limit and its flag unchanged. For example,
        // calling this with 0 on a new instance keeps 100 with the flag not defined.
        if(maxreents >0)
        {
            mMaximumReturnedEntries = maxreents;
            mMaximumReturnedEntriesDefined = true;
        }
    }

    /**
     * Set the maximum search time.
     * 
     * @param maxsearch
     *            The maximum search time.
     */
    public void setMaximumSearchTime(int maxsearch)
    {
        // Any value is accepted, including zero or negative values, and the time is marked
        // defined.
        mMaximumSearchTime = maxsearch;
        mMaximumSearchTimeDefined = true;
    }    ;
    
    public void setSearchBase(String base)
    {
        // A null base still marks the search base as defined.
        mSearchBase = base;
        mSearchBaseDefined = true;
    }
    
    /**
     * Set the search wmm only flag.
     * 
     * @param onlyWws
     *            The search wmm only flag.
     */
    public void setSearchWmmOnly(boolean onlyWws)
    {
        mSearchWmmOnly = onlyWws;
        mSearchWmmOnlyDefined = true;
    }  
}
