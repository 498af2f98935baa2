package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Writes and reads a CustomAction's factory name and action name as string properties, in addition
 * to the fields handled by ScheduledActionTransformer.
 */
public class CustomActionTransformer extends ScheduledActionTransformer
{
	private static Logger s_log = WCMLogger.getLogger(CustomActionTransformer.class, 
  		"com.ibm.workplace.wcm.domain.transformers.transformers");

	@Override
	public void addControllableFields(Node result, Controllable controllable)
		throws RepositoryException
	{
		// Superclass fields are written first; the cast that follows throws ClassCastException
		// unless the controllable is a CustomAction.
		super.addControllableFields(result, controllable);

		CustomAction action = (CustomAction)controllable;

		// Repository errors in this block are logged at WARNING, only if that level is enabled,
		// and are rethrown. A failure on the second property leaves the first one already
		// written.
		try
		{
			String factoryName = action.getFactoryName();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:factoryName' = " + factoryName);
			}
			// A null name removes any earlier value so the node does not keep a stale one; the
			// hasProperty check means remove is only called for a property that exists.
			if(factoryName != null)
			{
				result.setProperty("ibmcontentwcm:factoryName", factoryName,
					PropertyType.STRING);
			}
			else
			{
				if(result.hasProperty("ibmcontentwcm:factoryName"))
				{
					result.remove("ibmcontentwcm:factoryName");
				}
			}

			String actionName = action.getActionName();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:actionName' = " + actionName);
			}
			if(actionName != null)
			{
				result.setProperty("ibmcontentwcm:actionName", actionName,
					PropertyType.STRING);
			}
			else
			{
				if(result.hasProperty("ibmcontentwcm:actionName"))
				{
					result.remove("ibmcontentwcm:actionName");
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
	public Class getObjectClass(Node node)
	{
		return CustomAction.class;
	}
	
	@Override
	public void implodeControllable(Node node, Controllable controllable)
	{
		// A missing property leaves the action's current value unchanged. Any other
		// RepositoryException stops the remaining reads and is logged.
		super.implodeControllable(node, controllable);

		javax.jcr.Property property = null;

		try
		{
			CustomAction action = (CustomAction)controllable;
			
			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'ibmcontentwcm:factoryName'");
				}
				property = node.getProperty("ibmcontentwcm:factoryName");
				action.setFactoryName(property.getString());
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every node will have this property
				// set, and there is no need to log a message or handle this
				// exception in any other way.
			}

			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'ibmcontentwcm:actionName'");
				}
				property = node.getProperty("ibmcontentwcm:actionName");
				action.setActionName(property.getString());
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every node will have this property
				// set, and there is no need to log a message or handle this
				// exception in any other way.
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
