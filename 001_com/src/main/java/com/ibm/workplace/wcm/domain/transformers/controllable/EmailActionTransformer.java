package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.EmailAction;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Stores an EmailAction's notification flags, recipients and additional text on its node, in
 * addition to the fields handled by ScheduledActionTransformer.
 */
public class EmailActionTransformer extends ScheduledActionTransformer
{
	private static Logger s_log = WCMLogger.getLogger(EmailActionTransformer.class, 
		"com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * The same length is used to split the text when writing and to rejoin it when reading, so
	 * both sides must keep one value.
	 */
	private static final int CHUNK_LENGTH = 238;
	
	@Override
	@SuppressWarnings("deprecation")
	public void addControllableFields(Node result, Controllable controllable)
		throws RepositoryException
	{
		super.addControllableFields(result, controllable);

		EmailAction action = (EmailAction)controllable;

		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'approvers' = " + action.isEmailApprovers());
			}
			// The five boolean flags are always written, so every node saved here carries them. A
			// read only falls back to the action's current value for nodes lacking a flag.
			result.setProperty("ibmcontentwcm:approvers",
				action.isEmailApprovers());

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'emailAuthors' = " + action.isEmailAuthors());
			}
			result.setProperty("ibmcontentwcm:emailAuthors",
				action.isEmailAuthors());

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'emailOwners' = " + action.isEmailOwners());
			}
			result.setProperty("ibmcontentwcm:emailOwners",
				action.isEmailOwners());

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'emailRefAuthors' = " + action.isEmailReferenceAuthors());
			}
			result.setProperty("ibmcontentwcm:emailRefAuthors",
				action.isEmailReferenceAuthors());

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'emailRefOwners' = " + action.isEmailReferenceOwners());
			}
			result.setProperty("ibmcontentwcm:emailRefOwners",
				action.isEmailReferenceOwners());

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'recipients' = " + action.getRecipients());
			}
			// Recipients are written as a STRING array built from the principal set. Unlike the
			// text, there is no null branch here.
			result.setProperty("ibmcontentwcm:recipients",
				DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(action.getRecipients()), PropertyType.STRING);

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'text'");
			}
			String text = action.getAdditionalText();
			// A null text removes the stored chunks so a later read does not restore the old text.
			if(text != null)
			{
				result.setProperty("ibmcontentwcm:text",
					DataLayerManager.getTransformerUtils().createStringChunks(text,
					CHUNK_LENGTH),
					PropertyType.STRING);
			}
			else
			{
				if(result.hasProperty("ibmcontentwcm:text"))
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("Removing property ibmcontentwcm:text");
					}
					result.remove("ibmcontentwcm:text");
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
		return EmailAction.class;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void implodeControllable(Node node, Controllable controllable)
	{
		// Each property is read in its own try, so a missing one leaves that field as it is and
		// the others are still read. Any other RepositoryException ends all remaining reads and is
		// logged.
		super.implodeControllable(node, controllable);

		javax.jcr.Property property = null;

		EmailAction action = (EmailAction)controllable;

		try
		{
			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'approvers'");
				}
				property = node.getProperty("ibmcontentwcm:approvers");				
				action.setEmailApprovers(property.getBoolean());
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
					s_log.finest("Getting 'emailAuthors'");
				}
				property = node.getProperty("ibmcontentwcm:emailAuthors");				
				action.setEmailAuthors(property.getBoolean());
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
					s_log.finest("Getting 'emailOwners'");
				}
				property = node.getProperty("ibmcontentwcm:emailOwners");				
				action.setEmailOwners(property.getBoolean());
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
					s_log.finest("Getting 'emailRefAuthors'");
				}
				property = node.getProperty("ibmcontentwcm:emailRefAuthors");				
				action.setEmailReferenceAuthors(property.getBoolean());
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
					s_log.finest("Getting 'emailRefOwners'");
				}
				property = node.getProperty("ibmcontentwcm:emailRefOwners");				
				action.setEmailReferenceOwners(property.getBoolean());
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every node will have this property
				// set, and there is no need to log a message or handle this
				// exception in any other way.
			}

			// A fresh set is built on each read. setRecipients is only called when the property
			// exists, so a missing property keeps the action's current recipients rather than
			// clearing them. Stored values that implode to equal principals collapse into one
			// entry.
			Set recipients = new HashSet();

			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'recipients'");
				}
				property = node.getProperty("ibmcontentwcm:recipients");
				// The cast to the repository's own Property type is needed for getStrings. An
				// empty array yields an empty recipient set.
				String[] values = ((Property)property).getStrings();
				for(int i=0; i<values.length; i++)
				{
					recipients.add(DataLayerManager.getTransformerUtils().implodePrincipalInformation(values[i]));
				}
				action.setRecipients(recipients);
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
					s_log.finest("Getting 'text'");
				}
				property = node.getProperty("ibmcontentwcm:text");				
				// The chunks are rejoined with the same CHUNK_LENGTH used when they were written.
				action.setAdditionalText(DataLayerManager.getTransformerUtils().recreateStringFromChunks(((Property)property).getStrings(), CHUNK_LENGTH));
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every node will have this property
				// set, and there is no need to log a message or handle this
				// exception in any other way.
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
