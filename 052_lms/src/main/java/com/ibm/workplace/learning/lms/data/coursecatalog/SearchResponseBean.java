package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.util.Calendar;

public final class SearchResponseBean extends BaseLearningDataObject
{
	private static final long serialVersionUID = 1L;
	
	//private fields ...
    private int type;
    private double score;
    /**
     * String fields start as "" so toString prints empty values rather than "null". A setter can
     * still pass null, and code, title and description then print as "null".
     */
    private String catalogEntryOid = "";
    private String offeringOid = "";
    private String title = "";
    private String code = "";
    private String description = "";
    private String language = "";
    private boolean requiresApproval;
    private boolean hasApprovers;
    private boolean hasWaitList;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar startTime;
    private String country = "";
    private String state = "";
    private String city = "";
    
    public SearchResponseBean()
    {
        super();
    }
    
    /**
     * Return the OID of the catalog entry.
     * @return Catalog entry OID.
     */
    public final String getCatalogEntryOid()
    {
        return catalogEntryOid;
    }
    
    /**
     * Set the OID of the catalog entry.
     * @param catalogEntryOid Catalog entry OID.
     */
    public final void setCatalogEntryOid(String catalogEntryOid)
    {
        this.catalogEntryOid = catalogEntryOid;
    }
    
    /**
     * @return the city
     */
    public final String getCity()
    {
        return city;
    }
    
    /**
     * @param city the city to set
     */
    public final void setCity(String city)
    {
        this.city = city;
    }
    
    /**
     * @return the code
     */
    public final String getCode()
    {
        return code;
    }
    
    /**
     * @param code the code to set
     */
    public final void setCode(String code)
    {
        this.code = code;
    }
    
    /**
     * @return the country
     */
    public final String getCountry()
    {
        return country;
    }
    
    /**
     * @param country the country to set
     */
    public final void setCountry(String country)
    {
        this.country = country;
    }
    
    /**
     * @return the description
     */
    public final String getDescription()
    {
        return description;
    }
    
    /**
     * @param description the description to set
     */
    public final void setDescription(String description)
    {
        this.description = description;
    }
    
    /**
     * @return the endDate
     */
    public final Calendar getEndDate()
    {
        return endDate;
    }
    
    /**
     * @param endDate the endDate to set
     */
    public final void setEndDate(Calendar endDate)
    {
        this.endDate = endDate;
    }
    
    /**
     * @return the hasApprovers
     */
    public final boolean isHasApprovers()
    {
        return hasApprovers;
    }
    
    /**
     * @param hasApprovers the hasApprovers to set
     */
    public final void setHasApprovers(boolean hasApprovers)
    {
        this.hasApprovers = hasApprovers;
    }
    
    /**
     * @return the requiresApproval
     */
    public final boolean isRequiresApproval()
    {
        return requiresApproval;
    }
    
    /**
     * @param requiresApproval the requiresApproval to set
     */
    public final void setRequiresApproval(boolean requiresApproval)
    {
        this.requiresApproval = requiresApproval;
    }
    
    /**
     * @return the hasWaitList
     */
    public final boolean isHasWaitList()
    {
        return hasWaitList;
    }
    
    /**
     * @param hasWaitList the hasWaitList to set
     */
    public final void setHasWaitList(boolean hasWaitList)
    {
        this.hasWaitList = hasWaitList;
    }
    
    /**
     * @return the language
     */
    public final String getLanguage()
    {
        return language;
    }
    
    /**
     * @param language the language to set
     */
    public final void setLanguage(String language)
    {
        this.language = language;
    }
    
    /**
     * @return the offeringOid
     */
    public final String getOfferingOid()
    {
        return offeringOid;
    }
    
    /**
     * @param offeringOid the offeringOid to set
     */
    public final void setOfferingOid(String offeringOid)
    {
        this.offeringOid = offeringOid;
    }
    
    /**
     * @return the score
     */
    public final double getScore()
    {
        return score;
    }
    
    /**
     * @param score the score to set
     */
    public final void setScore(double score)
    {
        this.score = score;
    }
    
    /**
     * @return the startDate
     */
    public final Calendar getStartDate()
    {
        return startDate;
    }
    
    /**
     * @param startDate the startDate to set
     */
    public final void setStartDate(Calendar startDate)
    {
        this.startDate = startDate;
    }
    
    /**
     * @return the startTime
     */
    public final Calendar getStartTime()
    {
        return startTime;
    }
    
    /**
     * @param startTime the startTime to set
     */
    public final void setStartTime(Calendar startTime)
    {
        this.startTime = startTime;
    }
    
    /**
     * @return the state
     */
    public final String getState()
    {
        return state;
    }
    
    /**
     * @param state the state to set
     */
    public final void setState(String state)
    {
        this.state = state;
    }
    
    /**
     * Return the title of the catalog entry.
     * @return title or empty string.
     */
    public final String getTitle()
    {
        return title;
    }
    
    /**
     * Set the title of the catalog entry.
     * @param title title to set.
     */
    public final void setTitle(String title)
    {
        this.title = title;
    }
    
    /**
     * @return the type
     */
    public final int getType()
    {
        return type;
    }
    
    /**
     * @param type the type to set
     */
    public final void setType(int type)
    {
        this.type = type;
    }
    
    public String toString()
    {
        StringBuffer buf = new StringBuffer("CATALOGENTRY_OID=" + catalogEntryOid);
        // OFFERING_OID is left out only for null. The default "" still prints an empty value.
        if(offeringOid != null)
        {
            buf.append(", OFFERING_OID=" + offeringOid);
        }
        
        // A score of exactly 0, including the default, is left out. Any other value, negative ones
        // included, is printed.
        if(score != 0)
        {
            buf.append(", SCORE=" + score);
        }
        
        buf.append(", TYPE=" + type);
        // CODE, TITLE and DESCRIPTION are always printed, and only TITLE and DESCRIPTION are
        // wrapped in quotes.
        buf.append(", CODE=" + code);
        buf.append(", TITLE=\"" + title + "\"");
        buf.append(", DESCRIPTION=\"" + description + "\"");
        
        if(language != null)
        {
            buf.append(", LANGUAGE=" + language);
        }
        
        // Schedule and location keys appear only when offeringOid is non-null. With the default ""
        // they still appear.
        if(offeringOid != null)
        {
            if(startDate != null)
            {
                // Dates print as yyyyMMdd and times as HHmm, read from the Calendar's own fields
                // and zone. Unlike SearchRequestCriteria.FORMAT_DATE, they are not converted to
                // UTC.
                buf.append(", START_DATE=" + dateToInt(startDate));
            }
            
            if(endDate != null)
            {
                buf.append(", END_DATE=" + dateToInt(endDate));
            }
            
            if(startTime != null)
            {
                buf.append(", START_TIME=" + timeToInt(startTime));
            }
            
            if(country != null)
            {
                buf.append(", COUNTRY=" + country);
            }
            
            if(state != null)
            {
                buf.append(", STATE=" + state);
            }
            
            if(city != null)
            {
                buf.append(", CITY=" + city);
            }
        }
        
        return buf.toString();
    }
    
    /**
     * Format a date as yyyyMMdd.
     * @param cal date to format
     * @return formatted date
     */
    protected final static String dateToInt(Calendar cal)
    {
        // Calendar.MONTH is zero-based: index 8 is padded to "09" and index 9 prints as "10",
        // hence the test against 9 and the +1. A day of month below 10 gets a leading zero. The
        // year is not padded, so a year below 1000 yields fewer than eight digits.
        return new StringBuffer().append(cal.get(Calendar.YEAR)).append((cal.get(Calendar.MONTH) < 9 ? "0" : ""))
            .append(cal.get(Calendar.MONTH) + 1).append((cal.get(Calendar.DATE) < 10 ? "0" : "")).append(
                cal.get(Calendar.DATE)).toString();
    }
    
    /**
     * Format a time as HHmm.
     * @param cal time to format
     * @return formatted time
     */
    protected final static String timeToInt(Calendar cal)
    {
        // HOUR_OF_DAY runs from 0 to 23, so 9:05 renders "0905" and 21:30 renders "2130". Only
        // hour and minute are read, and the date fields of the Calendar are ignored.
        return new StringBuffer().append((cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "")).append(cal.get(Calendar.HOUR_OF_DAY))
            .append((cal.get(Calendar.MINUTE) < 10 ? "0" : "")).append(cal.get(Calendar.MINUTE)).toString();
    }
    
    
}
