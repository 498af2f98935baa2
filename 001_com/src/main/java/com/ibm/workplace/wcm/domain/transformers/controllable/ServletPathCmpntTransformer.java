/*
 * Copies a servlet path component's end and start tags onto a JCR node and reads them back. Both
 * directions first delegate to CmpntTransformer for the shared component fields, then handle the
 * two tag properties, so the property names used in the write and in the read must stay in step.
 * Writing lets repository errors reach the caller after logging them. Reading logs them and
 * returns, leaving any field it could not read as it already was on the object.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ServletPathCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class ServletPathCmpntTransformer extends CmpntTransformer<ServletPathCmpnt>
{
	/**
	 * Shared by both directions; the FINEST checks keep tag values out of string building unless
	 * that level is on.
	 */
	private static final Logger s_log = WCMLogger.getLogger(ServletPathCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
	
	/**
	 * Superclass fields are written first. Repository errors while setting the tags are logged at
	 * WARNING and rethrown, and errors from the super call propagate too. If the end tag
	 * fails to write, the start tag is not attempted.
	 */
	public void addControllableFields(Node node, ServletPathCmpnt obj) throws RepositoryException
	{
		super.addControllableFields(node, obj);
		try
		{
			ServletPathCmpnt cmpnt = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'end' = " + cmpnt.getEndTag());
			node.setProperty("ibmcontentwcm:end", cmpnt.getEndTag());
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'start' = " + cmpnt.getStartTag());
			node.setProperty("ibmcontentwcm:start", cmpnt.getStartTag());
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
	 * The node is not inspected, so the result is the same for any node passed in.
	 */
	public Class<ServletPathCmpnt> getObjectClass(Node node) 
	{
		return ServletPathCmpnt.class;
	}

	public void implodeControllable(Node node, ServletPathCmpnt obj) 
	{
		super.implodeControllable(node, obj);
		try
		{
			ServletPathCmpnt cmpnt = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'end'");
			// Each tag read has its own catch for a missing property, so a node holding only a
			// start tag still gets it copied. A missing tag leaves the object's current value in
			// place.
			try {cmpnt.setEndTag(node.getProperty("ibmcontentwcm:end").getString());} catch (PathNotFoundException e) {}
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'start'");
			try {cmpnt.setStartTag(node.getProperty("ibmcontentwcm:start").getString());} catch (PathNotFoundException e) {}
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
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
	}
}
