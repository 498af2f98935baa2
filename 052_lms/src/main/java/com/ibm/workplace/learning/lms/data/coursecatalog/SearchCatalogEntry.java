/*
 * Bean for one search hit over the catalog: a relevance score, an integer entry type, and
 * offering-style details such as dates, location, language, enrollment figures and availability
 * flags. Accessors only read and write fields; nothing computes or validates them.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;

import java.util.Date;

/**
 * The details for a catalog entry that is returned BY the search engine
 * when it matched the keywords entered by the user. Used when a catalog entry
 * is provided based on an entered query.
 */
public class SearchCatalogEntry extends CatalogEntry
{
  private static final long serialVersionUID = 9564739761237915L;

  /**
   * Values for _type; they are not in declaration order, since TYPE_COURSE_ONLINE is 2 and
   * TYPE_COURSE_PHYSICAL is 3, so match by constant name rather than by position.
   */
  public static final int TYPE_CURRICULUM        = 0;
  public static final int TYPE_CERTIFICATE       = 1;
  public static final int TYPE_COURSE_PHYSICAL   = 3;
  public static final int TYPE_COURSE_ONLINE     = 2;
  public static final int TYPE_COURSE_LVC        = 4;
  public static final int TYPE_COURSE_BLENDED    = 5;

  /**
   * Availability and wait-list availability are separate flags, both false until set.
   */
  private boolean _available;
  private String  _city;
  private String  _country;
  private String  _displayLanguage;
  private Date    _endDate;
  /**
   * Boxed Integers, unlike Offering's int limits, so each may be null when unknown; unboxing a
   * null result, as in int max = getEnrollmentMaximum(), throws NullPointerException.
   */
  private Integer _enrollmentCount;
  private Integer _enrollmentMaximum;
  private Integer _enrollmentMinimum;
  private String  _offeringOid;
  /**
   * Score value, 0.0 until set and not range-checked.
   */
  private double  _score;
  private Date    _startDate;
  private String  _state;
  /**
   * Starts at 0, which equals TYPE_CURRICULUM, so an entry whose type is never set reads as a
   * curriculum.
   */
  private int     _type;
  private boolean _waitlistAvailable;

  public SearchCatalogEntry()
  {
    super();
  }

  public String getDisplayLanguage()
  {
    return _displayLanguage;
  }

  public String getCity()
  {
    return _city;
  }

  public String getCountry()
  {
    return _country;
  }

  public Date getEndDate()
  {
    return _endDate;
  }

  public Integer getEnrollmentCount()
  {
    return _enrollmentCount;
  }

  public Integer getEnrollmentMaximum()
  {
    return _enrollmentMaximum;
  }

  public Integer getEnrollmentMinimum()
  {
    return _enrollmentMinimum;
  }

  public String getOfferingOid()
  {
    return _offeringOid;
  }

  public double getScore()
  {
    return _score;
  }

  public Date getStartDate()
  {
    return _startDate;
  }

  public String getState()
  {
    return _state;
  }

  public int getType()
  {
    return _type;
  }

  public boolean isAvailable()
  {
    return _available;
  }

  public boolean isWaitlistAvailable()
  {
    return _waitlistAvailable;
  }

  /**
   * @param available
   */
  public void setAvailable(boolean available)
  {
    _available = available;
  }

  public void setCity(String city)
  {
    _city = city;
  }

  public void setCountry(String country)
  {
    _country = country;
  }

  public void setDisplayLanguage(String displayLanguage)
  {
    _displayLanguage = displayLanguage;
  }

  public void setEndDate(Date endDate)
  {
    _endDate = endDate;
  }

  public void setEnrollmentCount(Integer enrollmentCount)
  {
    _enrollmentCount = enrollmentCount;
  }

  public void setEnrollmentMaximum(Integer enrollmentMaximum)
  {
    _enrollmentMaximum = enrollmentMaximum;
  }

  public void setEnrollmentMinimum(Integer enrollmentMinimum)
  {
    _enrollmentMinimum = enrollmentMinimum;
  }

  public void setOfferingOid(String offeringOid)
  {
    _offeringOid = offeringOid;
  }

  public void setScore(double score)
  {
    _score = score;
  }

  public void setStartDate(Date startDate)
  {
    _startDate = startDate;
  }

  public void setState(String state)
  {
    _state = state;
  }

  /**
   * Accepts any int; values outside the TYPE constants are stored without complaint.
   */
  public void setType(int type)
  {
    _type = type;
  }

  public void setWaitlistAvailable(boolean waitlistAvailable)
  {
    _waitlistAvailable = waitlistAvailable;
  }
}
