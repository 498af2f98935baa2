/*
 * Holds the instructor calendar page's form values as plain strings: name, instructor name,
 * description, setup instructions, destination, and start and end times split into month, day,
 * year, hour, minute and AM/PM parts. Every setter stores its value unchanged, with no parsing,
 * trimming or validation. prepopulate fills only the instructor name, taken from the display name
 * of the instructor in a ManageInstructorWizard.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class InstructorCalendarForm extends LMSActionForm
{
    private static final long serialVersionUID = 1L;
	/**
	 * All fields start as null, so each getter returns null until its setter has been called, and
	 * callers must handle that.
	 */
	private String mOid = null;
	private String mName = null;
	private String mInstructorName = null;
	private String mDescription = null;
	private String mSetupInstructions = null;
	private String mDestination = null;
    /**
     * Dates are kept as separate month, day and year strings; nothing here checks that they form a
     * real date or that the end comes after the start.
     */
    private String mStartMonth = null;
    private String mStartDay   = null;
    private String mStartYear  = null;
    private String mEndMonth   = null;
    private String mEndDay = null;
    private String mEndYear = null;
    private String mStartHour = null;
    private String mStartMin = null;
    private String mEndHour = null;
    private String mEndMin = null;
    /**
     * The AM/PM markers are stored apart from the hour fields, and nothing in this form combines
     * them with an hour; code that reads the form has to pair them.
     */
    private String mStartAMPM = null;
    private String mEndAMPM = null;

	public void setStartAMPM(String aStartAMPM)
	{
		mStartAMPM = aStartAMPM;
	}

	public String getStartAMPM()
	{
		return mStartAMPM;
	}

	public void setEndAMPM(String aEndAMPM)
	{
		mEndAMPM = aEndAMPM;
	}

	public String getEndAMPM()
	{
		return mEndAMPM;
	}

	public void setName(String aName)
	{
		this.mName = aName;
	}

	public String getName()
	{
		return mName;
	}

	public void setInstructorName(String name)
	{
		this.mInstructorName = name;
	}

	public String getInstructorName()
	{
		return mInstructorName;
	}


	public void setDescription(String aDescription)
	{
		this.mDescription = aDescription;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getSetupInstructions()
	{
		return mSetupInstructions;
	}

	public void setSetupInstructions(String aInstructions)
	{
		mSetupInstructions = aInstructions;
	}

	public String getOid()
	{
		return mOid;
	}

	public void setOid(String aOid)
	{
		mOid = aOid;
	}


	public String getDestination()
	{
		return mDestination;
	}

	public void setDestination(String aDestination)
	{
		mDestination = aDestination;
	}

	public String getEndMin()
	{
		return mEndMin;
	}

	public void setEndMin(String aMin)
	{
		mEndMin = aMin;
	}

	public String getEndHour()
	{
		return mEndHour;
	}

	public void setEndHour(String aHour)
	{
		mEndHour = aHour;
	}

	public String getStartMin()
	{
		return mStartMin;
	}

	public void setStartMin(String aMin)
	{
		mStartMin = aMin;
	}


	public String getStartHour()
	{
		return mStartHour;
	}

	public void setStartHour(String aHour)
	{
		mStartHour = aHour;
	}


    public String getStartMonth()
    {
        return mStartMonth;
    }

    public void setStartMonth(String aStartMonth)
    {
        mStartMonth = aStartMonth;
    }

    public String getStartDay()
    {
        return mStartDay;
    }

    public void setStartDay(String aStartDay)
    {
        mStartDay = aStartDay;
    }

    public String getStartYear()
    {
        return mStartYear;
    }

    public void setStartYear(String aStartYear)
    {
        mStartYear = aStartYear;
    }

    public String getEndMonth()
    {
        return mEndMonth;
    }

    public void setEndMonth(String aEndMonth)
    {
        mEndMonth = aEndMonth;
    }

    public String getEndDay()
    {
        return mEndDay;
    }

    public void setEndDay(String aDay)
    {
        mEndDay = aDay;
    }

    public String getEndYear()
    {
        return mEndYear;
    }

    public void setEndYear(String aEndYear)
    {
        mEndYear = aEndYear;
    }

	/**
	 * The instructor name is set only when getWizard returns a ManageInstructorWizard, and that
	 * wizard is expected to already hold an instructor. With any other wizard, or none, the form
	 * is left as it is. Other fields are never touched here.
	 */
	public void prepopulate(HttpServletRequest aRequest)
	{
        Object aWizard = getWizard(aRequest);

        if((aWizard != null) && (aWizard instanceof ManageInstructorWizard))
        	setInstructorName(((ManageInstructorWizard)aWizard).getInstructor().getDisplayName());
	}
}
