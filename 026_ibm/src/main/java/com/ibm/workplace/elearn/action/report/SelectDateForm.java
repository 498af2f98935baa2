package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Form data for the date selection step of the Report Wizard.
 */
public class SelectDateForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;

    /**
     * Defaults to "absolute", so a new form shows the absolute fields and validateForm checks
     * them.
     */
    private String mDateRangeType = "absolute";
    private String mEndDay = null;
    private String mEndMonth = null;
    private String mEndYear = null;
    /**
     * Every field stays a string as posted. validateForm checks that the fields parse before
     * doPerform converts them.
     */
    private String mOffset = null;
    private String mRange = null;
    private String mStartDay = null;
    private String mStartMonth = null;
    private String mStartYear = null;
    private String mUnit = null;
    private String mPopup = null;

    /**
     * @return Returns the dateRangeType.
     */
    public String getDateRangeType()
    {
        return mDateRangeType;
    }

    /**
     * @return Returns the endDay.
     */
    public String getEndDay()
    {
        return mEndDay;
    }

    /**
     * @return Returns the endMonth.
     */
    public String getEndMonth()
    {
        return mEndMonth;
    }

    /**
     * @return Returns the endYear.
     */
    public String getEndYear()
    {
        return mEndYear;
    }

    /**
     * @return Returns the offset.
     */
    public String getOffset()
    {
        return mOffset;
    }
    
    /**
     * @return Returns the popup.
     */
    public String getPopup()
    {
        return mPopup;
    }
    
    /**
     * @return Returns the range.
     */
    public String getRange()
    {
        return mRange;
    }

    /**
     * @return Returns the startDay.
     */
    public String getStartDay()
    {
        return mStartDay;
    }

    /**
     * @return Returns the startMonth.
     */
    public String getStartMonth()
    {
        return mStartMonth;
    }

    /**
     * @return Returns the startYear.
     */
    public String getStartYear()
    {
        return mStartYear;
    }

    /**
     * @return Returns the unit.
     */
    public String getUnit()
    {
        return mUnit;
    }

    /**
     * @param dateRangeType The dateRangeType to set.
     */
    public void setDateRangeType(String dateRangeType)
    {
        mDateRangeType = dateRangeType;
    }

    /**
     * @param endDay The endDay to set.
     */
    public void setEndDay(String endDay)
    {
        mEndDay = endDay;
    }

    /**
     * @param endMonth The endMonth to set.
     */
    public void setEndMonth(String endMonth)
    {
        mEndMonth = endMonth;
    }

    /**
     * @param endYear The endYear to set.
     */
    public void setEndYear(String endYear)
    {
        mEndYear = endYear;
    }

    /**
     * @param offset The offset to set.
     */
    public void setOffset(String offset)
    {
        mOffset = offset;
    }

    /**
     * @param popup The popup to set.
     */
    public void setPopup(String popup)
    {
        mPopup = popup;
    }
    
    /**
     * @param range The range to set.
     */
    public void setRange(String range)
    {
        mRange = range;
    }

    /**
     * @param startDay The startDay to set.
     */
    public void setStartDay(String startDay)
    {
        mStartDay = startDay;
    }

    /**
     * @param startMonth The startMonth to set.
     */
    public void setStartMonth(String startMonth)
    {
        mStartMonth = startMonth;
    }

    /**
     * @param startYear The startYear to set.
     */
    public void setStartYear(String startYear)
    {
        mStartYear = startYear;
    }

    /**
     * @param unit The unit to set.
     */
    public void setUnit(String unit)
    {
        mUnit = unit;
    }

    /**
     * Validate all the data inserted by the user
     * @return the validation errors, keyed by field
     */
    protected Hashtable validateForm() {

        // Maps a field name to its errors; an empty table means the form is valid. Only absolute
        // and relativeFixed are checked, so relativeVariable and any other type always pass.
        Hashtable errorList = new Hashtable();
        //Validate data
        if (mDateRangeType.equals("absolute")) {
            
            String [] t = new String[1];
            
            t[0] = "isInt";
            ValidationUtil.validate(errorList,mEndDay,t,"EndDate");
            ValidationUtil.validate(errorList,mEndMonth,t,"EndDate");
            ValidationUtil.validate(errorList,mEndYear,t,"EndDate");
            
            // The end date-time check runs only when all three end parts are integers, so
            // toDateTimeString never gets non-numeric parts.
            int oldListSize = errorList.size();
            if (oldListSize == 0) {
                //We should not overwrite errorList
                t[0] = "isDateTime";
                ValidationUtil.validate(errorList,ValidationUtil.toDateTimeString(mEndYear,mEndMonth,mEndDay),t,"EndDate");
            }
            
            t[0] = "isInt";
            ValidationUtil.validate(errorList,mStartDay,t,"StartDate");
            ValidationUtil.validate(errorList,mStartMonth,t,"StartDate");
            ValidationUtil.validate(errorList,mStartYear,t,"StartDate");

            // Comparing against the count taken after the end checks lets the start date-time
            // check run even when the end date has already failed.
            if (errorList.size() == oldListSize) {
                //We should not overwrite errorList
                t[0] = "isDateTime";
                ValidationUtil.validate(errorList,ValidationUtil.toDateTimeString(mStartYear,mStartMonth,mStartDay),t,"StartDate");
            }
            
            // The order check runs only when both dates are valid, so the Integer conversions
            // below cannot throw.
            if (errorList.size() == 0) {
                int startDay;
                int startMonth;
                int startYear;
                int endDay;
                int endMonth;
                int endYear;
                Calendar startDate;
                Calendar endDate;
                
                startDay = new Integer(mStartDay).intValue();
                startMonth = new Integer(mStartMonth).intValue();
                startYear = new Integer(mStartYear).intValue();
                endDay = new Integer(mEndDay).intValue();
                endMonth = new Integer(mEndMonth).intValue();
                endYear = new Integer(mEndYear).intValue();
                
                startDate = Calendar.getInstance();
                endDate = Calendar.getInstance();
                // Both calendars keep the current time of day and take the month value as given,
                // and start and end get the same treatment. endDate is created after startDate, so
                // on equal dates it is not earlier and the check passes.
                startDate.set(startYear,startMonth,startDay);
                endDate.set(endYear,endMonth,endDay);
                
                if (endDate.before(startDate)) {
                    ArrayList errorCode= new ArrayList();
                    errorCode.add(new ValidationError("error.SDATE_GREATER_EDATE"));
                    // The error is filed under "StartDate". The table is empty at this point, so
                    // nothing is replaced.
                    errorList.put("StartDate", errorCode);
                }
            } 
        }
        else if (mDateRangeType.equals("relativeFixed")) {
            // A relativeFixed offset must pass both isInt and isIntPositive.
            String[] t = {
                    "isInt"
                    , "isIntPositive"
                };
            ValidationUtil.validate(errorList,mOffset,t,"Offset");
        }
        
        return errorList;
    }

}
