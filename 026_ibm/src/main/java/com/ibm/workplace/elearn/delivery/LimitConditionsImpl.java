/*
 * Copies the nine limit values of a SequencingBean once, when constructed, and returns them
 * unchanged through the LimitConditions getters. A value stays null unless the bean supplied it,
 * and none is recomputed or checked afterwards. toString lists only the limits that are set.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.SequencingBean;
import com.ibm.workplace.elearn.sequencing.limitconditions.LimitConditions;

import java.util.Date;

public class LimitConditionsImpl implements LimitConditions
{
	/**
	 * Each limit is a boxed type so that null can mean the limit is absent. All of them start
	 * null, and only the constructor assigns them.
	 */
	Integer mCreditIncompletionLimit = null;
	Integer mAttemptCountLimit = null;
	Double mAttemptElapsedLimit = null;
	Double mAttemptExperiencedLimit = null;
	Double mDurationBetweenAttemptsLimit = null;
	Double mActivityElapsedLimit = null;
	Double mActivityExperiencedLimit = null;
	Date mBeginTimeLimit = null;
	Date mEndTimeLimit = null;
	
	public LimitConditionsImpl(SequencingBean bean)
	{	
		// A null bean leaves every limit null, so the object then reports no limits instead of
		// failing.
		if (bean != null)
		{
			mCreditIncompletionLimit  	 = bean.getCreditIncompletionLimit();  
			mAttemptCountLimit 			 = bean.getAttemptLimit();
			mAttemptElapsedLimit 		 = bean.getAttemptElapsedLimit();
			mAttemptExperiencedLimit 	 = bean.getAttemptExperiencedLimit();
			// The bean's getter has no Limit suffix, but its value is returned as the
			// between-attempts limit.
			mDurationBetweenAttemptsLimit = bean.getDurationBetweenAttempts();
			mActivityElapsedLimit 		 = bean.getActivityElapsedLimit();
			mActivityExperiencedLimit  	 = bean.getActivityExperiencedLimit();
			mBeginTimeLimit 			 = bean.getBeginTimeLimit();
			mEndTimeLimit   			 = bean.getEndTimeLimit();
		}
	}
	
	public Double getActivityElapsedDurationLimit()
	{
		return mActivityElapsedLimit;
	}

	public Double getActivityExperiencedDurationLimit()
	{
		return mActivityExperiencedLimit;
	}

	public Integer getAttemptCountLimit()
	{
		return mAttemptCountLimit;
	}

	public Double getAttemptElapsedDurationLimit()
	{
		return mAttemptElapsedLimit;
	}

	public Double getAttemptExperiencedDurationLimit()
	{
		return mAttemptExperiencedLimit;
	}

	public Date getBeginTimeLimit()
	{
		return mBeginTimeLimit;
	}

	public Integer getCreditIncompletionLimit()
	{
		return mCreditIncompletionLimit;
	}

	public Double getDurationBetweenAttemptsLimit()
	{
		return mDurationBetweenAttemptsLimit;
	}

	public Date getEndTimeLimit()
	{
		return mEndTimeLimit;
	}

	public String toString()
	{
	    StringBuffer sb = new StringBuffer(128);
		// The platform line separator is used, so the line endings of the output depend on the
		// system the code runs on.
		String NEW_LINE = System.getProperty("line.separator");

		// The header uses the full interface name, not this class's name. After it, each limit
		// goes on its own tab-indented line only when it is non-null, so with no limits the result
		// is just the header.
		sb.append(LimitConditions.class.getName() + ":");
		if (mActivityElapsedLimit != null)
			sb.append(NEW_LINE + "\tActivity Elapsed Duration = " + mActivityElapsedLimit);
		if (mActivityExperiencedLimit != null)
			sb.append(NEW_LINE + "\tActivity Experienced Duration = " + mActivityExperiencedLimit);
		if (mAttemptCountLimit != null)
			sb.append(NEW_LINE + "\tAttempt Count = " + mAttemptCountLimit);
		if (mAttemptElapsedLimit != null)
			sb.append(NEW_LINE + "\tAttempt Elapsed Duration = " + mAttemptElapsedLimit);
		if (mAttemptExperiencedLimit != null)
			sb.append(NEW_LINE + "\tAttempt Experienced Duration = " + mAttemptExperiencedLimit);
		if (mDurationBetweenAttemptsLimit != null)
			sb.append(NEW_LINE + "\tDuration Between Attempts = " + mDurationBetweenAttemptsLimit);
		if (mBeginTimeLimit != null)
			sb.append(NEW_LINE + "\tBegin Time = " + mBeginTimeLimit);
		if (mEndTimeLimit != null)
			sb.append(NEW_LINE + "\tEnd Time = " + mEndTimeLimit);
		if (mCreditIncompletionLimit != null)
			sb.append(NEW_LINE + "\tCredit Incompletion (extension) = " + mCreditIncompletionLimit);
		return sb.toString();
	}
}
