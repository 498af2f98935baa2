package com.ibm.workplace.internal.notes.security;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * This class is used for ensuring only one login or logout operation happens at a time.
 * 
 */
public class LoginLogoutSchedulingRule implements ISchedulingRule
{


	/** 
	 * @see org.eclipse.core.runtime.jobs.ISchedulingRule#contains
	 */
	public boolean contains (ISchedulingRule rule)
	{
		// Any instance contains and conflicts with any other, so jobs holding this rule run one at
		// a time.
		if (rule instanceof LoginLogoutSchedulingRule)
		{
			return true;
		}
		return false;
	}


	/** 
	 * @see org.eclipse.core.runtime.jobs.ISchedulingRule#isConflicting
	 */
	public boolean isConflicting (ISchedulingRule rule)
	{
		if (rule instanceof LoginLogoutSchedulingRule)
		{
			return true;
		}
		return false;
	}


}
