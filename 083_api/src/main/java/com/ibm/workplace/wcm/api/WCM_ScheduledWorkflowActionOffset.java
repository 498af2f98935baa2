package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.workflow.actions.ScheduledAction;

/**
 * Represents the date offset values for a scheduled workflow action.
 * The values represent an offset in 5 components (years, months, days,
 * hours, minutes).  ScheduledWorkflowActionOffset objects are immutable.
 */
public class WCM_ScheduledWorkflowActionOffset implements ScheduledWorkflowActionOffset
{
	/**
	 * Number of years representing this ScheduledWorkflowActionOffset.
	 */
	private int m_years = 0;

	/**
	 * Number of months representing this ScheduledWorkflowActionOffset.
	 */
	private int m_months = 0;

	/**
	 * Number of days representing this ScheduledWorkflowActionOffset.
	 */
	private int m_days = 0;

	/**
	 * Number of hours representing this ScheduledWorkflowActionOffset.
	 */
	private int m_hours = 0;

	/**
	 * Number of minutes representing this ScheduledWorkflowActionOffset.
	 */
	private int m_minutes = 0;

	/**
	 * The direction in which to apply the offset values.  Offsets may
	 * be either positive or negative.
	 */
	private boolean m_isAdditive = true;


    /**
     * Initializes the new WCM_ScheduledActionOffset
     * @param p_scheduledAction the scheduled action to derive offset values from.  If the
     *   underlying scheduled action does not have offsets, all offset values stay 0.
     *   The direction is always taken from the scheduled action.
     */
    public WCM_ScheduledWorkflowActionOffset(ScheduledAction p_scheduledAction)
    {
   		int offsetRep[] = p_scheduledAction.getDateOffsetValues();
   		// A null or empty array leaves all five components at 0; otherwise indices 0 to 4 are read
   		// as years, months, days, hours and minutes, the same order toInternalRep writes.
   		if ( offsetRep != null && offsetRep.length > 0 )
   		{
   			m_years = offsetRep[0];
   			m_months = offsetRep[1];
   			m_days = offsetRep[2];
   			m_hours = offsetRep[3];
   			m_minutes = offsetRep[4];
   		}
   		
   		// The direction is copied even when no offset values were present, so an all-zero offset
   		// can still be non-additive.
   		m_isAdditive = p_scheduledAction.isDateOffsetAdditive();
    }

    /**
     * Initializes the new WCM_ScheduledActionOffset
     * @param p_years the number of years in the offset
     * @param p_months the number of months in the offset
     * @param p_days the number of days in the offset
     * @param p_hours the number of hours in the offset
     * @param p_minutes the number of minutes in the offset
     * @param p_isAdditive <code>true</code> if the offset should be applied in an increasing
     *   direction (moving forwards in time) and <code>false</code> if the offset should be
     *   applied in a decreasing direction (moving backwards in time).
     */
	public WCM_ScheduledWorkflowActionOffset(int p_years, int p_months,
                int p_days, int p_hours, int p_minutes, boolean p_isAdditive)
	{
		m_years = p_years;
		m_months = p_months;
		m_days = p_days;
		m_hours = p_hours;
		m_minutes = p_minutes;
		m_isAdditive = p_isAdditive;
	}

	/**
	 * Returns the number of years in the offset.
	 *
	 * @return the number of years in the offset
	 */
	public int getYears()
	{
		return m_years;
	}

	/**
	 * Returns the number of months in the offset.
	 *
	 * @return the number of months in the offset
	 */
	public int getMonths()
	{
		return m_months;
	}

	/**
	 * Returns the number of days in the offset.
	 *
	 * @return the number of days in the offset
	 */
	public int getDays()
	{
		return m_days;
	}

	/**
	 * Returns the number of hours in the offset.
	 *
	 * @return the number of hours in the offset
	 */
	public int getHours()
	{
		return m_hours;
	}

	/**
	 * Returns the number of minutes in the offset.
	 *
	 * @return the number of minutes in the offset
	 */
	public int getMinutes()
	{
		return m_minutes;
	}

	/**
	 * Returns the direction in which to apply the offset values (e.g. whether
	 * the offset is occurring in a positive or negative direction). Offsets
	 * may be apply in a positive or negative direction.
	 *
	 * @return <code>true</code> if the values are to be applied in an increasing
	 *   direction (moving forwards in time); <code>false</code> if the values are
	 *   to be applied in a decreasing direction (moving backwards in time).
	 */
	public boolean isAdditive()
	{
		return m_isAdditive;
	}

	/**
	 * Returns a representation of the values as an integer array.
	 *
	 * @return Representation of the values according to the Pluto API.  
	 *   The array will contain the year, month, day, hour minute offset
	 *   values in that order (indices 0 - 4).
	 */
	int [] toInternalRep() 
	{
		// A new array is built on each call, so a caller can change the result without altering
		// this immutable offset.
		int [] timeOffset = new int[5];
		// The index order must match the order the ScheduledAction constructor reads, so an offset
		// converted to this form and back keeps its values.
		timeOffset[0] = Integer.valueOf(this.m_years);
		timeOffset[1] = Integer.valueOf(this.m_months);		
		timeOffset[2] = Integer.valueOf(this.m_days);		
		timeOffset[3] = Integer.valueOf(this.m_hours);		
		timeOffset[4] = Integer.valueOf(this.m_minutes);		
		return timeOffset;
	}

	/**
	 * Computes a hash code for properties with primitive types in the object.
	 *   
	 * @return integer hash code for this object
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// This must hash exactly the six fields that equals compares, so equal offsets always get
		// equal hash codes.
		result = prime * result + m_days;
		result = prime * result + m_hours;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false. For example, an
		// all-zero additive offset hashes to 924176402.
		result = prime * result + (m_isAdditive ? 1231 : 1237);
		result = prime * result + m_minutes;
		result = prime * result + m_months;
		result = prime * result + m_years;
		return result;
	}

	/**
	 * Determines whether some other object is equal to this initialized 
	 * ScheduledActionOffset instance.
	 *
	 * @param obj The object to compare against.
	 * @return true if the objects are the same; false otherwise.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This uses getClass rather than instanceof, so an instance of a subclass never equals an
		// instance of this class. That keeps equals symmetric.
		if (this.getClass() != obj.getClass())
			return false;
		final WCM_ScheduledWorkflowActionOffset other = (WCM_ScheduledWorkflowActionOffset) obj;
		
		// All six fields must match, including the direction, so a forward offset and a backward
		// offset with the same values are not equal.
		if (this.m_days != other.m_days)
			return false;
		if (this.m_hours != other.m_hours)
			return false;
		if (this.m_isAdditive != other.m_isAdditive)
			return false;
		if (this.m_minutes != other.m_minutes)
			return false;
		if (this.m_months != other.m_months)
			return false;
		if (this.m_years != other.m_years)
			return false;
		
		return true;
	}
    
    /**
     * Returns String that represents this instance.
     *
     * @return String representation of this object
     */
    @Override
    public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append("WCM_ScheduledActionOffset [m_years="); //$NON-NLS-1$
    	sb.append(m_years);
    	sb.append(", m_months="); //$NON-NLS-1$
    	sb.append(m_months);
    	sb.append(", m_days="); //$NON-NLS-1$
    	sb.append(m_days);
    	sb.append(", m_hours="); //$NON-NLS-1$
    	sb.append(m_hours);
    	sb.append(", m_minutes="); //$NON-NLS-1$
    	sb.append(m_minutes);
    	sb.append(", m_isAdditive="); //$NON-NLS-1$
    	sb.append(m_isAdditive);
    	sb.append("]"); //$NON-NLS-1$

    	return sb.toString();
    }

}
