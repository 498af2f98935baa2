/*
 * Form holding the filters that limit which offerings a catalog tree shows: a date mode, a
 * location mode, a relative range made of range, unit and offset, and a status type. validateForm
 * checks only the fields that the chosen date mode uses; only when the date mode is neither the
 * absolute range nor the relative one does it check the location fields. It returns a Hashtable
 * from field key to a list of ValidationError, empty when nothing failed. The start, end and
 * location fields it reads are inherited from CatalogTreeForm.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * CatalogLimitOfferingsForm
 * 
 */
public class CatalogLimitOfferingsForm extends CatalogTreeForm
{
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults pick the "all" date and location modes, which match no branch in validateForm, so a
	 * fresh form validates with no checks and an empty table.
	 */
	private String mDateType = "showOfferingDateAll";
    private String mLocationType = "showOfferingLocationAll";
    private String mRange = null;
    private String mUnit = null;
    private String mOffset = null;
    private int mStatusType;
    
    public CatalogLimitOfferingsForm()
    {
    }


    /**
     * @return Returns the dateType.
     */
    public String getDateType()
    {
        return mDateType;
    }


    /**
     * @param dateType The dateType to set.
     */
    public void setDateType(String dateType)
    {
        mDateType = dateType;
    }
	/**
	 * @return Returns the statusType.
     */
	public int getStatusType() {
		return mStatusType;
	}
	/**
	 * @param statusType The statusType to set.
     */
	public void setStatusType(int statusType) {
		mStatusType = statusType;
	}


    /**
     * @return Returns the locationType.
     */
    public String getLocationType()
    {
        return mLocationType;
    }


    /**
     * @param locationType The locationType to set.
     */
    public void setLocationType(String locationType)
    {
        mLocationType = locationType;
    }


    /**
     * @return Returns the range.
     */
    public String getRange()
    {
        return mRange;
    }


    /**
     * @param range The range to set.
     */
    public void setRange(String range)
    {
        mRange = range;
    }


    /**
     * @return Returns the unit.
     */
    public String getUnit()
    {
        return mUnit;
    }


    /**
     * @param unit The unit to set.
     */
    public void setUnit(String unit)
    {
        mUnit = unit;
    }


    /**
     * @return Returns the offset.
     */
    public String getOffset()
    {
        return mOffset;
    }


    /**
     * @param offset The offset to set.
     */
    public void setOffset(String offset)
    {
        mOffset = offset;
    } 

    /**
     * Validates the form
     *
     * @return error hashtable.  Empty if no errors exist.
     */
    protected Hashtable validateForm()
    {
        Hashtable errors = new Hashtable();
        String[] rules;
        ArrayList errList;
        
        // Absolute range: the end date's day, month and year are each checked as integers, and the
        // combined date check runs only if those checks added no errors.
        if ( mDateType.equals("showOfferingDateAbsRange"))
        {
        	rules = new String[] {"isInt"};
            ValidationUtil.validate( errors, this.mEndDay, rules, "EndDate");
            ValidationUtil.validate( errors, this.mEndMonth, rules, "EndDate" );
            ValidationUtil.validate( errors, this.mEndYear, rules, "EndDate" );
        	// The size is taken before the end date's combined check; the start date's combined
        	// check further down runs only if the size still equals this value after the start
        	// fields' integer checks.
        	int numOfErrorsBeforeDateTime = errors.size();	
        	if ( numOfErrorsBeforeDateTime == 0 ) {
                rules = new String[] {"isDateTime"};
	            // toDateTimeString joins year, month and day into one string so the isDateTime
	            // rule can judge the date as a whole.
	            String day = ValidationUtil.toDateTimeString(this.mEndYear,this.mEndMonth,this.mEndDay);
	            ValidationUtil.validate( errors, day, rules, "EndDate" );
	        }
	            	             
        	rules = new String[] {"isInt"};
            ValidationUtil.validate( errors, this.mStartDay, rules, "StartDate");
            ValidationUtil.validate( errors, this.mStartMonth, rules, "StartDate" );
            ValidationUtil.validate( errors, this.mStartYear, rules, "StartDate" );
            
            if ( errors.size() == numOfErrorsBeforeDateTime ) {
                rules = new String[] {"isDateTime"};
	            String day = ValidationUtil.toDateTimeString(this.mStartYear,this.mStartMonth,this.mStartDay);
	            ValidationUtil.validate( errors, day, rules, "StartDate" );
	        }         
	            
            // Parsing happens only when the table is empty, so all six fields have passed the
            // isInt rule before Integer.valueOf is called.
            if ( errors.size() == 0 ) {
	            int sday = Integer.valueOf(this.mStartDay).intValue();
	            int smonth =Integer.valueOf(this.mStartMonth).intValue();
	            int syear =Integer.valueOf(this.mStartYear).intValue();
	            
	            int eday =Integer.valueOf(this.mEndDay).intValue();
	            int emonth =Integer.valueOf(this.mEndMonth).intValue();
	            int eyear =Integer.valueOf(this.mEndYear).intValue();   
	            	
	            Calendar startDate = Calendar.getInstance();
	            Calendar endDate = Calendar.getInstance();
	            // Calendar months are zero-based, so a form month of 3 is set as 2. Both calendars
	            // keep the current time of day from getInstance and endDate is created second, so
	            // a start and end on the same day are not treated as reversed.
	            startDate.set(syear, smonth - 1, sday);
	            endDate.set(eyear, emonth - 1, eday);
	            
	            // An end before the start puts SDATE_GREATER_EDATE under StartDate; the table was
	            // empty at this point, so no earlier StartDate list is replaced.
	            if ( endDate.before(startDate) ) {
		                errList = new ArrayList();
		                errList.add(new ValidationError("error.SDATE_GREATER_EDATE"));		                	            
		                errors.put("StartDate", errList); 
	            	}
	            }
        } 
        else if ( mDateType.equals("showOfferingDateRelativeToday") )
        {
            // Relative to today: only the offset is checked, and it must be a positive integer;
            // range and unit are not validated here.
            rules = new String[] {"isInt", "isIntPositive"};    
            ValidationUtil.validate( errors, this.mOffset, rules, "Offset");
        }
        else if ( mLocationType.equals("showOfferingLocationSpec") )
        {
            // Sanity checks.  At least one of the location fields must be filled in
            StringBuffer buf = new StringBuffer();
            // The location check is reached only when the date mode is neither the absolute range
            // nor the relative one, so with either date filter chosen the location fields go
            // unchecked.
            buf.append(mCity);
            buf.append(mCountry);
            buf.append(mState);
            
            if ( buf.toString().length() <= 0 )
            {
                errList = new ArrayList();
                errList.add(new ValidationError( "error.ALL_NULL"));
                // One ALL_NULL error is filed under City and stands for all three location fields.
                errors.put("City", errList); 
            }
        }
       return errors;
    }
}
