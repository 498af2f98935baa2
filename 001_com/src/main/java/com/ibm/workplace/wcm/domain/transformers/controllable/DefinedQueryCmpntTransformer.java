/*
 * Stores a DefinedQueryCmpnt's XML text on a JCR node and reads it back. addControllableFields
 * lets the superclass write the shared component fields first. It then splits the XML into chunks
 * of CHUNK_LENGTH and writes them as the multi-valued string property ibmcontentwcm:text, or
 * removes that property when the XML is null. implodeControllable does the reverse: once the
 * superclass has filled the shared fields, it joins the stored chunks back into the XML.
 * Repository errors are logged at WARNING and rethrown on the write path, but only logged on the
 * read path.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class DefinedQueryCmpntTransformer extends CmpntTransformer<DefinedQueryCmpnt>
{
	private final static Logger s_log = 
		WCMLogger.getLogger(DefinedQueryCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * This length is passed both to createStringChunks on write and to recreateStringFromChunks on
	 * read, so both sides use one value.
	 */
	private final static int CHUNK_LENGTH = 988;
	
	@Override
	@SuppressWarnings("deprecation")
	public void addControllableFields(Node result, DefinedQueryCmpnt controllable)
		throws RepositoryException
	{
		super.addControllableFields(result, controllable);

		try
		{
			String text = controllable.getXML();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'xml' = " + text);
			}
			
			// A null XML removes any text left from an earlier save instead of keeping it.
			if(text != null)
			{
			    result.setProperty("ibmcontentwcm:text", 
			    		DataLayerManager.getTransformerUtils().createStringChunks(text, CHUNK_LENGTH), 
			    		PropertyType.STRING);
			}
			else
			{
				if(result.hasProperty("ibmcontentwcm:text"))
				{
					result.remove("ibmcontentwcm:text");
				}
			}
		}
		catch (ItemExistsException ieEx)
		{
			// Each catch logs a message key with the exception text only when WARNING is enabled.
			// It then rethrows the same exception, so the caller still sees the failure.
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
	public Class<DefinedQueryCmpnt> getObjectClass(Node node)
	{
		return DefinedQueryCmpnt.class;
	}

	@Override
	public void implodeControllable(Node node, DefinedQueryCmpnt controllable)
	{
		super.implodeControllable(node, controllable);

		Property property = null;

		DefinedQueryCmpnt dateCmpnt = controllable;

		try
		{
			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'text'");
				}
				property = node.getProperty("ibmcontentwcm:text");
				// The cast to the com.ibm.icm.jcr Property type gives access to getStrings, which
				// returns all values of the multi-valued property for rejoining.
				dateCmpnt.setXML(DataLayerManager.getTransformerUtils().recreateStringFromChunks(((com.ibm.icm.jcr.Property)property).getStrings(), CHUNK_LENGTH));
			}
			catch (PathNotFoundException pnfEx)
			{
				// This exception is OK.  Not every component will have this
				// property set, and there is no need to log a message or
				// handle this exception in any other way.
			}
		}
		catch (RepositoryException re)
		{
			// Repository errors other than a missing property are logged here and not rethrown, so
			// the component's XML is left as it was.
			if(s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {re.getMessage()});
				s_log.log(Level.WARNING, "", re);
			}
		}
	}

}
