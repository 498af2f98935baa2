package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Comparator;

public class UserObjectiveBeanComparator implements Comparator
{
    private static LogMgr _logger = ModuleLogMgr.get();
	public UserObjectiveBeanComparator()
	{
	}

	/**
	 * A null bean ranks like a null flag: FALSE sorts before null, and null before TRUE. Two
	 * non-null flags compare equal only when their values match, and two nulls compare equal.
	 */
	public int compare( Object o1, Object o2 )
	{
		UserObjectiveBean u1 = (UserObjectiveBean)o1;
		UserObjectiveBean u2 = (UserObjectiveBean)o2;
		if (u1 == null && u2 == null)
		{
			return 0;
		}
		else if( u1==null )
		{
			if ((u2.getIsSatisfied() != null) && (!u2.getIsSatisfied().booleanValue()))
				return 1;
			else if (u2.getIsSatisfied() == null)
				return 0;
			else
				return -1;
		}
		else if( u2==null )
		{
			if ((u1.getIsSatisfied() != null) && (!u1.getIsSatisfied().booleanValue()))
				return -1;
			else if (u1.getIsSatisfied() == null)
				return 0;
			else
				return 1;
		}
		else
		{
			if (u1.getIsSatisfied() == null && u2.getIsSatisfied() == null)
				return 0;
			else if (u1.getIsSatisfied() == null)
			{
				if (!u2.getIsSatisfied().booleanValue())
					return 1;
				else
					return -1;
			}
			else if (u2.getIsSatisfied() == null)
			{
				if (!u1.getIsSatisfied().booleanValue())
					return -1;
				else
					return 1;
			}
            else
            {
                return (u1.getIsSatisfied().booleanValue() == u2.getIsSatisfied().booleanValue()) ? 0 : (u1.getIsSatisfied().booleanValue() ? 1 : -1);
            }
		}
	}
}
