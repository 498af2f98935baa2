package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.portlet.LearningObjectProperties;

/**
 * A search results tag for the catalog.
 * The learning object properties are not implemented and all return null.
 */
public class CatalogSearchResultsTag extends SearchResultsTag implements LearningObjectProperties 
{

	/* (non-Javadoc)
	 * @see com.ibm.workplace.learning.portlet.LearningObjectProperties#getCode()
	 */
	public String getCode() 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.learning.portlet.LearningObjectProperties#getDescription()
	 */
	public String getDescription() 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.learning.portlet.LearningObjectProperties#getLanguage()
	 */
	public String getLanguage() 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.learning.portlet.LearningObjectProperties#getRank()
	 */
	public String getRank() 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.learning.portlet.LearningObjectProperties#getTitle()
	 */
	public String getTitle() 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.learning.portlet.LearningObjectProperties#getType()
	 */
	public Integer getType() 
	{
		// Returns a null Integer, so a caller that unboxes it to int gets a NullPointerException.
		return null;
	}
	
	/**
	 * Like every other property here, the oid is always null.
	 */
	public String getOid() 
	{
		return null;
	}

}
