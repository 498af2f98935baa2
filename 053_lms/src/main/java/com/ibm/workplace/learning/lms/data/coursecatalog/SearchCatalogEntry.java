package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;

import java.util.Date;

/**
 * This class contains the information about a catalog entry that matches the search conditions.
 * 
 */
public class SearchCatalogEntry extends CatalogEntry
{
	/**
	 * Changing this value makes entries serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 9564739761237915L;
	/**
	 * These are the values for getType(). setType accepts any int and does not check it against
	 * them. They are ints and do not match the string TYPE_ constants in SearchRequest by value.
	 */
	public static final int TYPE_CURRICULUM = 0;
	public static final int TYPE_CERTIFICATE = 1;
	public static final int TYPE_COURSE_BLENDED = 5;
	public static final int TYPE_COURSE_LVC = 4;
	public static final int TYPE_COURSE_ONLINE = 2;
	public static final int TYPE_COURSE_PHYSICAL = 3;

	/**
	 * Both dates are held by reference. The getters return the same Date object the setter
	 * received, so mutating it changes this entry.
	 */
	private Date _endDate;
	private String _offeringOid;
	/**
	 * This is only meaningful relative to other entries from the same search, and it is 0.0 until
	 * set.
	 */
	private double _score;
	private Date _startDate;
	private int _type;
	/**
	 * This is null until setDisplayLanguage is called, and no format is enforced.
	 */
	private String _displayLanguage;

	public String getDisplayLanguage()
	{
		return _displayLanguage;
	}

	/**
	 * Returns the end date of this catalog entry.
	 * 
	 * @return the end date of this catalog entry
	 */
	public Date getEndDate()
	{
		return _endDate;
	}

	/**
	 * Returns the object identifier of the offering in this catalog entry.
	 * 
	 * @return the object identifier of the offering in this catalog entry
	 */
	public String getOfferingOid()
	{
		return _offeringOid;
	}

	/**
	 * Returns the score value of this entry in comparison to the matching catalog entries.
	 * 
	 * @return the score value of this entry
	 */
	public double getScore()
	{
		return _score;
	}

	/**
	 * Returns the start date of this catalog entry.
	 * 
	 * @return the start date of this catalog entry
	 */
	public Date getStartDate()
	{
		return _startDate;
	}

	/**
	 * Returns the type of this catalog entry.
	 * 
	 * @return the type of this catalog entry
	 */
	public int getType()
	{
		return _type;
	}

	public void setDisplayLanguage(String displayLanguage)
	{
		_displayLanguage = displayLanguage;
	}

	/**
	 * Sets the end date of this catalog entry.
	 * 
	 * @param endDate:
	 *            the end date to set for this catalog entry.
	 */
	public void setEndDate(Date endDate)
	{
		_endDate = endDate;
	}

	/**
	 * Sets the object identifier of the offering in this catalog entry.
	 * 
	 * @param offeringOid:
	 *            the object identifier of the offering in this catalog entry
	 */
	public void setOfferingOid(String offeringOid)
	{
		_offeringOid = offeringOid;
	}

	/**
	 * Sets the score value for this catalog entry in comparison with the other matching catalog entries.
	 * 
	 * @param score:
	 *            the score value of this catalog entry
	 */
	public void setScore(double score)
	{
		_score = score;
	}

	/**
	 * Sets the start date of this catalog entry.
	 * 
	 * @param startDate:
	 *            the start date of this catalog entry
	 */
	public void setStartDate(Date startDate)
	{
		_startDate = startDate;
	}

	/**
	 * Sets the type of this catalog entry.
	 * 
	 * @param type:
	 *            the type of this catalog entry
	 */
	public void setType(int type)
	{
		_type = type;
	}
}
