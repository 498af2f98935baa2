/*
 * Copies a scheduled workflow action's date and offset settings to and from "ibmcontentwcm:"
 * properties on a JCR node, on top of the fields the workflow action superclass handles.
 * addControllableFields lets the superclass write first, then sets each property in a fixed order.
 * implodeControllable lets the superclass read first, then reads the same properties back into the
 * action. An action with no executeAt date removes that property on write and comes back with a
 * null executeAt on read. Reading treats each missing property on its own, while writing stops at
 * the first repository error and rethrows it.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.ScheduledAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class ScheduledActionTransformer extends WorkflowActionTransformer
{
	/**
	 * Every trace call below is guarded by isLoggable, so the concatenated messages are only built
	 * when FINEST is enabled.
	 */
	private static Logger s_log =  WCMLogger.getLogger(ScheduledActionTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");//$NON-NLS-1$
	
	/**
	 * The superclass writes first, and its exceptions reach the caller. Repository errors in this
	 * method's own writes are logged and rethrown; properties set before a failure stay on the
	 * node and later ones are skipped. A controllable that is not a ScheduledAction fails the cast
	 * with ClassCastException.
	 */
	public void addControllableFields(Node node, Controllable controllable) throws RepositoryException 
	{
		super.addControllableFields(node, controllable);

		ScheduledAction wf = (ScheduledAction) controllable;

		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'actionDateType' = " + wf.getDateType()); //$NON-NLS-1$
			}
			
			node.setProperty("ibmcontentwcm:actionDateType", wf.getDateType());//$NON-NLS-1$
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'selectedDate' = " + wf.getSelectedDate());//$NON-NLS-1$
			}
			
			// The date is stored as epoch milliseconds, the long that implodeControllable reads
			// back with getLong. A null selected date raises NullPointerException here, and none
			// of the repository catches below intercept it.
			node.setProperty("ibmcontentwcm:selectedDate", wf.getSelectedDate().getTime());//$NON-NLS-1$
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'offsetEnabled' = " + wf.isOffsetEnabled());//$NON-NLS-1$
			}
			
			node.setProperty("ibmcontentwcm:offsetEnabled", wf.isOffsetEnabled());//$NON-NLS-1$

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'executeImmediatlyIfPastOffsetDate' = " + wf.isExecuteImmediatlyIfPastOffsetDate());//$NON-NLS-1$
			}

			// The key differs from the getter name, so the read side must look up
			// "offsetExecuteImmediate" to get this value back.
			node.setProperty("ibmcontentwcm:offsetExecuteImmediate", wf.isExecuteImmediatlyIfPastOffsetDate());//$NON-NLS-1$
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'dateOffsetAdditive' = " + wf.isDateOffsetAdditive());//$NON-NLS-1$
			}
			
			node.setProperty("ibmcontentwcm:dateOffsetAdditive", wf.isDateOffsetAdditive());//$NON-NLS-1$

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'dateOffset' = " + wf.getDateOffset());//$NON-NLS-1$
			}
			
			node.setProperty("ibmcontentwcm:dateOffset", wf.getDateOffset());//$NON-NLS-1$

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'offsetFromField' = " + wf.getOffsetFromField());//$NON-NLS-1$
			}
			
			node.setProperty("ibmcontentwcm:offsetFromField", wf.getOffsetFromField());//$NON-NLS-1$
				
			Date executeAt = wf.getExecuteAt();
			// With no executeAt date, the property is removed rather than left holding an earlier
			// value, so reading the node later yields null.
			if (executeAt != null) {
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Setting 'executeAt' = " + executeAt + " long:" + executeAt );//$NON-NLS-1$
				}
				node.setProperty("ibmcontentwcm:executeAt", executeAt.getTime());//$NON-NLS-1$
			} else {
				try {
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("Removing property of ibmcontentwcm:executeAt");//$NON-NLS-1$
					}
					// The catch below treats PathNotFoundException as the property already being
					// absent, so removing a property that was never written does nothing.
					node.remove("ibmcontentwcm:executeAt");//$NON-NLS-1$
				} catch (PathNotFoundException e) {
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("..but not exsit anyway ibmcontentwcm:executeAt");//$NON-NLS-1$
					}
				}
			}

		} catch (javax.jcr.ItemExistsException e)
		{
			// Each catch, from the narrower JCR subtypes down to RepositoryException, logs the
			// message key with the exception text and then the stack trace at WARNING. It then
			// rethrows the same exception to the caller.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", //$NON-NLS-1$
						new Object[] { e.getMessage()});
				s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
			}
			throw e;
		} catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", //$NON-NLS-1$
						new Object[] { e.getMessage()});
				s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
			}
			throw e;
		} catch (NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", //$NON-NLS-1$
						new Object[] { e.getMessage()});
				s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
			}
			throw e;
		} catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
						new Object[] { e.getMessage()});
				s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
			}
			throw e;
		}
	}

	public void implodeControllable(Node node, Controllable controllable) 
	{
		// This method declares no checked exceptions, so repository errors are logged and dropped
		// here. Fields read before an error keep their new values, and the remaining ones keep
		// whatever the action already held.
		super.implodeControllable(node, controllable);
		
		Property property = null;
		ScheduledAction wf = (ScheduledAction) controllable;

		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'actionDateType'" );//$NON-NLS-1$
			}	
			
			// Each property has its own try block, so a missing property skips only that field and
			// leaves the action's current value in place.
			try
			{
				property = node.getProperty("ibmcontentwcm:actionDateType");//$NON-NLS-1$
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Property PROPERTY_ACTION_DATE_TYPE " + property );//$NON-NLS-1$
				}
				
				if (property != null && property.getValue() != null)
				{
					wf.setDateType(property.getString()); 
				} 
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'selectedDate'" );//$NON-NLS-1$
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:selectedDate");//$NON-NLS-1$
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Property PROPERTY_SELECTED_DATE " + property );//$NON-NLS-1$
				}
				
				if (property != null && property.getValue() != null)
				{
					// The epoch milliseconds written by addControllableFields are turned back into
					// a Date; for example, 86400000 gives one day after the epoch.
					wf.setSelectedDate(new Date(property.getLong()));
				}
					
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'offsetEnabled'" );//$NON-NLS-1$
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:offsetEnabled");//$NON-NLS-1$
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Property PROPERTY_OFFSET_ENABLED " + property );//$NON-NLS-1$
				}
				
				// A present property with a null value defaults to false. An absent property
				// throws PathNotFoundException instead and leaves the action's current setting
				// unchanged.
				if (property != null && property.getValue() != null)
				{
					wf.setOffsetEnabled(property.getBoolean());
				}
				else
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("To accept older version's node, make it false(no-offset) as default.");//$NON-NLS-1$
					}
					wf.setOffsetEnabled(false);
				}
					
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'executeImmediatlyIfPastOffsetDate'");//$NON-NLS-1$
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:offsetExecuteImmediate");//$NON-NLS-1$
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Property PROPERTY_OFFSET_EXECUTE_IMMEDIATE " + property );//$NON-NLS-1$
				}
				
				// Here the null-value default is true, the opposite of offsetEnabled; an absent
				// property again leaves the field as it was.
				if (property != null && property.getValue() != null)
				{
					wf.setExecuteImmediatlyIfPastOffsetDate(property.getBoolean());
				}
				else
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("To accept older version's node, make it true/exec-immediate as default.");//$NON-NLS-1$
					}
					wf.setExecuteImmediatlyIfPastOffsetDate(true);
				}
					
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'dateOffsetAdditive'" );//$NON-NLS-1$
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:dateOffsetAdditive");//$NON-NLS-1$
				if (property != null && property.getValue() != null)
				{
					wf.setDateOffsetAdditive(property.getBoolean());
				} 
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'dateOffset'" );//$NON-NLS-1$
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:dateOffset");//$NON-NLS-1$
				if (property != null && property.getValue() != null)
				{
					wf.setDateOffset(property.getString());
				} 
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'offsetFromField'" );//$NON-NLS-1$
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:offsetFromField");//$NON-NLS-1$
				if (property != null && property.getValue() != null)
				{
					wf.setOffsetFromField(property.getString());
				} 
			} catch (PathNotFoundException e)
			{
			}

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'executeAt'" );//$NON-NLS-1$
			}
			// executeAt is cleared before the lookup, so a node without the property gives null
			// instead of a value the action carried in. The hasProperty test lets that common case
			// skip the exception path.
			wf.setExecuteAt(null);
			try
			{
				if (node.hasProperty("ibmcontentwcm:executeAt")) {//$NON-NLS-1$
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("Property for 'executeAt' exists" );//$NON-NLS-1$
					}
					property = node.getProperty("ibmcontentwcm:executeAt");//$NON-NLS-1$
					if (property != null && property.getValue() != null)
					{
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.finest("Getting 'executeAt' property.getLong() = " + property.getLong() );//$NON-NLS-1$
						}

						// The date is rebuilt from the same epoch-millisecond long that
						// addControllableFields stores for executeAt.
						wf.setExecuteAt(new Date(property.getLong()));
						
					}
					
				}
			} catch (PathNotFoundException e)
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("'executeAt' node NOT exists");//$NON-NLS-1$
				}
			}
			
			
		} catch (PathNotFoundException e)
		{
			// These outer catches are reached by a repository error that is not a missing
			// property, for example from getValue, getLong, getBoolean or hasProperty. Such an
			// error stops reading the remaining properties, and the method still returns normally
			// after logging at WARNING.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", //$NON-NLS-1$
						new Object[] { e.getMessage()});
				s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
			}
		} catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
						new Object[] { e.getMessage()});
				s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
			}
		} 
	}
}
