package com.ibm.workplace.interfaces.value;

/**
 * SearchCriteria combines the query with search filter and search results properties.
 */
public class SearchCriteriaVo  extends AbstractVo
{
	// ----------------------------------------------------------------------
	// P R O P E R T Y  T Y P E S
	// ----------------------------------------------------------------------
	static final long serialVersionUID = -5169719165625800696L;

	/**
	 * Query, offset and count each live in the property bag under their own key, so each has its
	 * own dirty flag.
	 */
	private static final String ATTRIB_SEARCHQUERY = "_searchQuery";

	private static final String ATTRIB_OFFSET = "_offset";

	private static final String ATTRIB_COUNT = "_count";
	
	// ----------------------------------------------------------------------
	// P R O P E R T Y  A C C E S S O R S
	// ----------------------------------------------------------------------
	
	public SearchCriteriaVo()
	{
		super();
	}
	
	public SearchCriteriaVo(String strQuery)
	{
		super();
		
		setQuery(strQuery);
	}
	
	public SearchCriteriaVo(String strQuery, int iOffset)
	{
		super();
		
		setQuery(strQuery);
		setOffset(iOffset);
	}

	/**
	 * Each constructor sets a prefix of query, offset and count. Anything not passed stays unset
	 * and reads back as the getter's default.
	 */
	public SearchCriteriaVo(String strQuery, int iOffset, int iCount)
	{
		super();
		
		setQuery(strQuery);
		setOffset(iOffset);
		setCount(iCount);
	}

	public void setQuery(final String value)
	{
		setPropertyString(ATTRIB_SEARCHQUERY, value);
	}

	public String getQuery()
	{
		return getPropertyString(ATTRIB_SEARCHQUERY);
	}
	
	public boolean isQueryDirty()
	{
		return isPropertyDirty(ATTRIB_SEARCHQUERY);
	}

	public void setOffset(final int value)
    {
        setPropertyInt(ATTRIB_OFFSET, value);
    }

	public int getOffset()
	{
	    // Passes 0 as the default, so an unset offset starts at the first result.
	    return getPropertyInt(ATTRIB_OFFSET, 0);
	}

	public boolean isOffsetDirty()
	{
		return isPropertyDirty(ATTRIB_OFFSET);
	}

	public void setCount(final int value)
	{
	    setPropertyInt(ATTRIB_COUNT, value);
	}

	public int getCount()
	{
	    // Passes 100 as the default. With nothing set, the criteria ask for offset 0, count 100.
	    return getPropertyInt(ATTRIB_COUNT, 100);
	}

	public boolean isCountDirty()
	{
		return isPropertyDirty(ATTRIB_COUNT);
	}

}
