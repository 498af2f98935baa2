package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Class DateCmpntTransformer is responsible for the exploding of the
 * DateCmpnt bean into a JCR node and later be able to implode it 
 * back into a DateCmpnt bean.
 */
public class DateCmpntTransformer extends CmpntTransformer<DateCmpnt>
{
	/** The logger for this class. */
	private final static Logger s_log = WCMLogger.getLogger(DateCmpntTransformer.class, 
		"com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Constant for the String used to retrieve the dateType for the
	 * DateCmpnt object.
	 */
	private static final String PROPERTY_DATE_TYPE = "ibmcontentwcm:dateType";

	@Override
	public void addControllableFields(Node result, DateCmpnt controllable)
		throws RepositoryException
	{
		// The cast below is a no-op because the parameter is already typed as DateCmpnt.
		super.addControllableFields(result, controllable);
		DateCmpnt dateCmpnt = controllable;

		try
		{
			int dateType = dateCmpnt.getDateType();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting '" + PROPERTY_DATE_TYPE + "' = " + dateType);
			}
			// The date type is always written, including zero. The int is widened to a long
			// property, and implodeControllable narrows it back with an int cast.
			result.setProperty(PROPERTY_DATE_TYPE, dateType);
			
			Date date = dateCmpnt.getDate();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'dateValue' = " + date);
			}
			if (date != null)
			{
				// The Calendar uses the default time zone, but only the instant matters because
				// the read side rebuilds the Date from getTimeInMillis.
				Calendar calendarDate = Calendar.getInstance();
				calendarDate.setTime(date);
				result.setProperty("ibmcontentwcm:dateValue", calendarDate);					
			}
			else
			{
				// A null date removes any stored value, so a later read leaves the component's
				// date untouched instead of restoring an old one.
				if(result.hasProperty("ibmcontentwcm:dateValue"))
				{
					result.remove("ibmcontentwcm:dateValue");
				}
			}
		}
		catch (ItemExistsException ieEx)
		{
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {ieEx.getMessage()});
				s_log.log(Level.WARNING, "", ieEx);
			}
			throw ieEx;
		}
		catch (PathNotFoundException pnfEx)
		{
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnfEx.getMessage()});
				s_log.log(Level.WARNING, "", pnfEx);
			}
			throw pnfEx;
		}
		catch (NoSuchNodeTypeException nsnt)
		{
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {nsnt.getMessage()});
				s_log.log(Level.WARNING, "", nsnt);
			}
			throw nsnt;
		}
		catch (RepositoryException re)
		{
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {re.getMessage()});
				s_log.log(Level.WARNING, "", re);
			}
			throw re;
		}
	}

	@Override
	public Class<DateCmpnt> getObjectClass(Node node)
	{
		return DateCmpnt.class;
	}

	@Override
	public void implodeControllable(Node node, DateCmpnt controllable)
	{
		super.implodeControllable(node, controllable);

		Property property = null;

		DateCmpnt dateCmpnt = controllable;

		try
		{
			// The two properties are read independently, so a missing date type does not stop the
			// date from being read. Any other error on the first read, such as a value that cannot
			// convert to long, skips the date read as well.
			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting '" + PROPERTY_DATE_TYPE + "'");
				}
				property = node.getProperty(PROPERTY_DATE_TYPE);
				// Values written by this class came from an int and survive the narrowing. A
				// stored long outside the int range would be truncated.
				dateCmpnt.setDateType((int)property.getLong());
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every DateCmpnt will have this
				// property set, and there is no need to log a message or
				// handle this exception in any other way.
			}

			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'dateValue'");
				}
				property = node.getProperty("ibmcontentwcm:dateValue");
				Value calendarDate = property.getValue();
				if (calendarDate != null)
				{
					// The Date is rebuilt from the stored milliseconds, so the time zone of the
					// stored Calendar does not affect the result.
					dateCmpnt.setDate(new Date(calendarDate.getDate().getTimeInMillis()));
				}
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every DateCmpnt will have this
				// property set, and there is no need to log a message or
				// handle this exception in any other way.
			}
		}
		catch (PathNotFoundException pnfEx)
		{
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnfEx.getMessage()});
				s_log.log(Level.WARNING, "", pnfEx);
			}
		}
		catch (RepositoryException re)
		{
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {re.getMessage()});
				s_log.log(Level.WARNING, "", re);
			}
		}
	}

}
