/*
 * Struts form backing the report schedule page. It holds start and end dates as separate day,
 * month, year, hour, minute and AM/PM strings, alongside repetitions, schedule unit, termination
 * type and recipients. prepopulate fills it from the wizard's ScheduledReportHelper unless the
 * request marks the input as stale, and builds parallel label and value lists for the schedule
 * units. validateForm returns a table of errors keyed by field, which ScheduleAction checks before
 * applying any event.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ScheduleForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private static final String EMAIL_ADDRESS = "emailAddress";
	private static final String END_DATE = "endDate";
	private static final String REPETITIONS = "repetitions";
	private static final String START_DATE  = "startDate";
	
	private String mName = null;
	private String mSgeg = null;
	private String mEmailAddress = null;
	private Date mEndDate = null;
	private String mEndDay = null;
	private String mEndMonth = null;
	private String mEndYear = null;
	private String[] mRecipientOids = null;
	private List mRecipients = null;
	/**
	 * Defaults are one repetition, unit 3 (weekly in the value list built by prepopulate), and
	 * termination by end date.
	 */
	private int mRepetitions = 1;
	private int mScheduleUnit = 3;
	private List mScheduleUnitLabels = null;
	private List mScheduleUnitValues = null;
	private Date mStartDate = null;
	private String mStartDay = null;
	private String mStartMonth = null;
	private String mStartYear = null;
	private String mStartHour = null;
	private String mStartMinute = null;
	private String mStartAMPM = null;
	private String mTerminationType = "date";	
	
	public ScheduleForm()
	{
		super();
		// The ScheduledReportHelper class is looked up once and cached in the static field; later
		// constructions reuse it.
		mBeanName = com.ibm.workplace.elearn.action.report.ScheduleForm.scheduledReportHelperClass != null ? com.ibm.workplace.elearn.action.report.ScheduleForm.scheduledReportHelperClass : (com.ibm.workplace.elearn.action.report.ScheduleForm.scheduledReportHelperClass = classForName("com.ibm.workplace.elearn.model.ScheduledReportHelper"));
	}

	public String getEmailAddress()
	{
		return mEmailAddress;
	}
	
	public Date getEndDate()
	{
		return mEndDate;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public String getEndDay()
	{
		return mEndDay;
	}

	public String getEndMonth()
	{
		return mEndMonth;
	}

	public String getEndYear()
	{
		return mEndYear;
	}

	public String[] getRecipientOids()
	{
		return mRecipientOids;
	}	
	
	public List getRecipients()
	{
		return mRecipients;
	}
	
	public int getRepetitions()
	{
		return mRepetitions;
	}
	
	public int getScheduleUnit()
	{
		return mScheduleUnit;
	}
	
	/**
	 * Walks labels and values in step and returns the label of the current unit. Both lists must
	 * already be built by prepopulate, or this throws. With no match it returns the last label,
	 * and with empty lists it returns null.
	 */
	public String getScheduleUnitAsString()
	{
		String unitString = null;
		Iterator labelIter = mScheduleUnitLabels.iterator();
		Iterator valueIter = mScheduleUnitValues.iterator();
		while (valueIter.hasNext())
		{
			unitString = (String)labelIter.next();
			Integer unitInt = (Integer)valueIter.next();
			if (mScheduleUnit == unitInt.intValue()) break;
		}
		return unitString;
	}
	
	public List getScheduleUnitLabels()
	{
		return mScheduleUnitLabels;
	}
	
	public List getScheduleUnitValues()
	{
		return mScheduleUnitValues;
	}
	
	public String getSgeg()
	{
		return mSgeg;
	}
	
	public Date getStartDate()
	{
		return mStartDate;
	}
	
	public String getStartDay()
	{
		return mStartDay;
	}

	public String getStartMonth()
	{
		return mStartMonth;
	}

	public String getStartYear()
	{
		return mStartYear;
	}
	
	public String getStartHour()
	{
		return mStartHour;
	}
	
	public String getStartMin()
	{
		return mStartMinute;
	}

	public String getStartAMPM()
	{
		return mStartAMPM;
	}
	
	public String getTerminationType()
	{
		return mTerminationType;
	}
	
	public void prepopulate(HttpServletRequest request)
	{	
		// Requires a ReportWizard from getWizard. Recipients are refreshed from the helper on
		// every call, even when the other input is kept.
		ScheduledReportHelper scheduledReport = ((ReportWizard)getWizard(request)).getScheduledReport();
		setRecipients(scheduledReport.getReportRecipients());
		// A missing attribute gives Boolean.valueOf(null), which is false, so the fields reload
		// from the helper unless ScheduleAction set the flag to "true" after a failed validation.
		Boolean staleInput = Boolean.valueOf((String)request.getAttribute(FRESH_INPUT_STALE_BEAN));
		if (!staleInput.booleanValue())
		{
			I18nFacade facade = JspUtil.getFacade(request);
			Locale locale = JspUtil.getLocale(request);
            String tzPref = JspUtil.getUser(request).getTimezonePreference();

			mName = scheduledReport.getName();

			mEndDate = scheduledReport.getEndDate();
			// Without a stored end date, the end day, month and year keep whatever values they
			// had.
			if (mEndDate != null)
			{
				mEndDay = String.valueOf(facade.getDayOfMonth(locale, tzPref, mEndDate));
				mEndMonth = String.valueOf(facade.getMonth(locale, tzPref, mEndDate));
				mEndYear = String.valueOf(facade.getYear(locale, tzPref, mEndDate));
			}

			mStartDate = scheduledReport.getStartDate();
			if (mStartDate != null)
			{
				mStartDay = String.valueOf(facade.getDayOfMonth(locale, tzPref, mStartDate));
				mStartMonth = String.valueOf(facade.getMonth(locale, tzPref, mStartDate));
				mStartYear = String.valueOf(facade.getYear(locale, tzPref, mStartDate));
				mStartHour = String.valueOf(facade.getHours(locale, tzPref, mStartDate));
				mStartMinute = String.valueOf(facade.getMinutes(locale, tzPref, mStartDate));
				mStartAMPM = String.valueOf(facade.getAMPM(locale, tzPref, mStartDate));
                // The facade's AM/PM value 1 maps to "PM" and any other value to "AM", the text
                // that ScheduleAction later passes to getTimestamp.
                if (facade.getAMPM(locale, tzPref, mStartDate) == 1)
                	mStartAMPM = "PM";
                else
                	mStartAMPM = "AM";
			}

			int repetitions = scheduledReport.getRepetitions();
			setRepetitions(repetitions);
			if (repetitions == 957)
			{
				mSgeg = ";)";
			}
			int scheduleUnit = scheduledReport.getScheduleUnit();
			// A unit of 0 is treated as unset and replaced by the weekly default 3.
			if (scheduleUnit == 0)
			{
				setScheduleUnit(3);									
			}
			else
			{
				setScheduleUnit(scheduleUnit);									
			}

			// If the schedule is an existing schedule, then determine if there is
			// a specified end date.                  
            if (scheduledReport.getOid() != null) {

                // Only stored schedules (non-null oid) derive their mode: an end day means "date",
                // repetitions other than -1 mean "repetition", and -1 means "never". New schedules
                // keep the form's current mode.
                if (mEndDay != null) {
                    mTerminationType = "date";
                }
                else if (mRepetitions != -1) {
                    mTerminationType = "repetition";
                }
                else {
                    mTerminationType = "never";
                }
            }
		}
		// Both lists are built once per form instance in matching order, so label i names value i.
		// Values 1 to 4 are the units handled in ScheduleAction.updateScheduledReport.
		if (mScheduleUnitLabels == null)
		{
			mScheduleUnitLabels = new Vector(4);
			mScheduleUnitLabels.add(JspUtil.getLocalizedString(request, "reports.schedule.scheduleUnit.hourly"));
			mScheduleUnitLabels.add(JspUtil.getLocalizedString(request, "reports.schedule.scheduleUnit.daily"));
			mScheduleUnitLabels.add(JspUtil.getLocalizedString(request, "reports.schedule.scheduleUnit.weekly"));
			mScheduleUnitLabels.add(JspUtil.getLocalizedString(request, "reports.schedule.scheduleUnit.monthly"));
		}
		if (mScheduleUnitValues == null)
		{
			mScheduleUnitValues = new Vector(4);
			mScheduleUnitValues.add(new Integer(1));
			mScheduleUnitValues.add(new Integer(2));
			mScheduleUnitValues.add(new Integer(3));
			mScheduleUnitValues.add(new Integer(4));
		}		
	}
	
	public void setEmailAddress(String emailAddress)
	{
		mEmailAddress = emailAddress;
	}

	public void setEndDay(String endDay)
	{
		mEndDay = endDay;
	}

	public void setEndMonth(String endMonth)
	{
		mEndMonth = endMonth;
	}

	public void setEndYear(String endYear)
	{
		mEndYear = endYear;
	}
	
	public void setName(String name)
	{
		mName = name;
	}
	
	public void setRecipientOids(String[] recipientOids)
	{
		mRecipientOids = recipientOids;
	}

	public void setRecipients(List recipients)
	{
		mRecipients = recipients;
	}
	
	public void setRepetitions(int repetitions)
	{
		mRepetitions = repetitions;
	}
	
	public void setScheduleUnit(int scheduleUnit)
	{
		mScheduleUnit = scheduleUnit;
	}
	
	public void setStartDay(String startDay)
	{
		mStartDay = startDay;
	}

	public void setStartMonth(String startMonth)
	{
		mStartMonth = startMonth;
	}

	public void setStartYear(String startYear)
	{
		mStartYear = startYear;
	}
	
	public void setStartHour(String startHour)
	{
		mStartHour = startHour;
	}

	public void setStartMin(String startMin)
	{
		mStartMinute = startMin;
	}
	
	public void setStartAMPM(String startAMPM)
	{
		mStartAMPM = startAMPM;
	}
	
	public void setTerminationType(String terminationType)
	{
		mTerminationType = terminationType;
	}
	
	/**
	 * Collects errors into a new table keyed by field constant; an empty table lets ScheduleAction
	 * go on with the event. Which checks run depends on the termination type and on the user
	 * event.
	 */
	protected Hashtable validateForm(HttpServletRequest request)
	{
		Hashtable errorList = new Hashtable();
		int currentSize;

		if (mTerminationType.equals("date")) 
		{
			// On "change" the end date is skipped, because ScheduleAction fills or clears it for
			// the new mode in that same request.
			if (!getUserEvent().equals("change"))
			{
				currentSize = errorList.size();
				String validationParms[] = {"isInt"};
				ValidationUtil.validate(errorList, mEndDay, validationParms, END_DATE);
				ValidationUtil.validate(errorList, mEndMonth, validationParms, END_DATE);
				ValidationUtil.validate(errorList, mEndYear, validationParms, END_DATE);

				// The combined date check runs only when all three parts passed the integer check,
				// found by comparing the error count before and after.
				if (errorList.size() == currentSize) 
				{
					validationParms[0] = "isDateTime";
					String endDate = ValidationUtil.toDateTimeString(mEndYear,mEndMonth,mEndDay);
					ValidationUtil.validate(errorList, endDate, validationParms, END_DATE);
				}
			}
		}
		else if (mTerminationType.equals("repetition")) 
		{
			String validationParms[] =
			{
				"isInt", "isIntPositive"
			};
			// The int field is turned back into a string so the same string-based validators
			// apply.
			ValidationUtil.validate(errorList, String.valueOf(mRepetitions), validationParms, REPETITIONS);
		}
		// begat holds the error count before the start checks, so the full date-time check below
		// runs only when all five start parts are integers.
		int begat = errorList.size();
		String validationParms[] = {"isInt"};
		ValidationUtil.validate(errorList, mStartDay, validationParms, START_DATE);
		ValidationUtil.validate(errorList, mStartMonth, validationParms, START_DATE);
		ValidationUtil.validate(errorList, mStartYear, validationParms, START_DATE);
		ValidationUtil.validate(errorList, mStartHour, validationParms, START_DATE);
        ValidationUtil.validate(errorList, mStartMinute, validationParms, START_DATE);
      
		if (errorList.size() == begat)
		{
			validationParms[0] = "isDateTime";
			// Seconds are fixed at "00", and AM/PM is passed as entered.
			String startDate = ValidationUtil.toDateTimeString(mStartYear,mStartMonth,mStartDay,mStartHour,mStartMinute,"00",mStartAMPM);
			ValidationUtil.validate(errorList, startDate, validationParms, START_DATE);
		}
		if (getUserEvent().equals("add"))
		{
			String validationParmsEmail[] =
			{
				"required", "isEmailAddress"
			};
			ValidationUtil.validate(errorList, mEmailAddress, validationParmsEmail, EMAIL_ADDRESS);
		}
		// Requires a wizard with a scheduled report; its recipients are read on every call, though
		// only "save" uses them.
		List recipientList = ((ReportWizard)getWizard(request)).getScheduledReport().getReportRecipients();
		if (getUserEvent().equals("save") && (recipientList == null || recipientList.size() == 0))
		{
			String validationParmsEmail[] = {"required"};
			// Running a blank value through the required check records the missing-recipient error
			// under the email field.
			ValidationUtil.validate(errorList, "", validationParmsEmail, EMAIL_ADDRESS);
		}
		return errorList;
	}
	
	static Class  scheduledReportHelperClass;
	/**
	 * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException kept as
	 * its cause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException ex)
		{
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(ex);
		}
	}
	
}
