/*
 * Maps a short text component's text to and from one string property on a JCR node, after
 * CmpntTransformer has handled the shared component fields. Writing stores the text, or clears the
 * property when the text is null, and rethrows repository errors after logging them. Reading
 * copies the stored string back and swallows failures, so a node without the property leaves the
 * object's text unchanged.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class ShortTextCmpntTransformer extends CmpntTransformer<ShortTextCmpnt>
{
	private static final Logger s_log = WCMLogger.getLogger(TextCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Superclass fields are written first. Repository errors while writing the text are logged at
	 * WARNING and rethrown.
	 */
	public void addControllableFields(Node node, ShortTextCmpnt obj) throws RepositoryException 
	{
		super.addControllableFields(node, obj);
		try
		{
			ShortTextCmpnt cmpnt = obj;
			String text = cmpnt.getText();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'text' = " + text);
			// A null text clears the stored property instead of writing a value, so a later read
			// of this node leaves the object's text as it was. When no property exists, nothing on
			// the node is touched.
			if (text != null)
			{
				// PropertyType.STRING fixes the stored type as string, which matches the getString
				// read in implodeControllable.
				node.setProperty("ibmcontentwcm:shortText", text, PropertyType.STRING);		
			}
			else
			{
				if (node.hasProperty("ibmcontentwcm:shortText")) {
					node.remove("ibmcontentwcm:shortText");
				}
			}
		}
		catch (ItemExistsException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
	}

	public Class<ShortTextCmpnt> getObjectClass(Node node) 
	{
		return ShortTextCmpnt.class;
	}

	public void implodeControllable(Node node, ShortTextCmpnt obj) 
	{
		super.implodeControllable(node, obj);
		try
		{
			ShortTextCmpnt cmpnt = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'text'");
			// A missing property throws PathNotFoundException, which the empty handler below
			// ignores. Other repository errors are logged at WARNING but are not passed on to the
			// caller.
			cmpnt.setText(node.getProperty("ibmcontentwcm:shortText").getString());
		}
		catch (PathNotFoundException e)
		{
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
	}
}
