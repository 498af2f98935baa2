/*
 * Maps a style sheet component reference's name and source type to two properties on a JCR node
 * and reads them back. CmpntTransformer handles the shared component fields first in both
 * directions. The write rethrows repository errors after logging them at WARNING. The read skips a
 * missing property so the other still loads, and it logs other repository errors and returns.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.StyleSheetCmpntReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class StyleSheetCmpntReferenceTransformer extends CmpntTransformer<StyleSheetCmpntReference>
{
	private static final Logger s_log = WCMLogger.getLogger(StyleSheetCmpntReferenceTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
	
	/**
	 * Superclass fields are written first. The name is set before the type, so if setting the name
	 * fails the type is not written. Repository errors here are logged at WARNING and
	 * rethrown.
	 */
	public void addControllableFields(Node node, StyleSheetCmpntReference obj) throws RepositoryException
	{
		super.addControllableFields(node, obj);
		try
		{
			StyleSheetCmpntReference cmpnt = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'sourceString' = " + cmpnt.getStyleSheetName());
			// The style sheet name is stored under ibmcontentwcm:sourceString, not under a key
			// named after the name; implodeControllable reads the same key.
			node.setProperty("ibmcontentwcm:sourceString", cmpnt.getStyleSheetName());
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'sourceType' = " + cmpnt.getSourceType());
			node.setProperty("ibmcontentwcm:sourceType", cmpnt.getSourceType());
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

	/**
	 * The node is not looked at; the same class is returned for any node.
	 */
	public Class<StyleSheetCmpntReference> getObjectClass(Node node) 
	{
		return StyleSheetCmpntReference.class;
	}

	public void implodeControllable(Node node, StyleSheetCmpntReference obj) 
	{
		super.implodeControllable(node, obj);
		try
		{
			StyleSheetCmpntReference cmpnt = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'sourceString'");
			// Missing properties are caught per read, so a node holding only sourceType still
			// yields its type, and the absent name leaves the object's current name.
			try {cmpnt.setStyleSheetName(node.getProperty("ibmcontentwcm:sourceString").getString());} catch (PathNotFoundException e) {}
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'sourceType'");
			// Source type is read with getString, so a stored value of any property type is
			// converted to its string form before setSourceType receives it.
			try {cmpnt.setSourceType(node.getProperty("ibmcontentwcm:sourceType").getString());} catch (PathNotFoundException e) {}
		}
		catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e)
		{
			// Failures other than a missing property, such as a value that cannot be read, are
			// logged here and the method returns normally; the caller gets no error.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
	}
}
