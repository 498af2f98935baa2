/*
 * Maps a Syndicator to and from a JCR node using the string properties ibmcontentwcm:iceID,
 * ibmcontentwcm:URL and ibmcontentwcm:name. explode writes the object's three values onto the
 * given node and returns it, while implode creates a fresh Syndicator through the inherited
 * createObject and copies in each property that is present. Reads and writes stop at the first
 * repository error, which is logged at WARNING rather than thrown, so results can be incomplete.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.syndication.data.Syndicator;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class SyndicatorTransformer extends AbstractTransformer
{	
	// Get instance of Logger
	private static Logger s_log = WCMLogger.getLogger(SyndicatorTransformer.class);

	/**
	 * @see ObjectTransformer#explode(Node, Object) 
	 */
	@Override
	public Node explode(Node p_node, Object p_source) 
	{
		// The cast is outside the try, so a wrong source type throws ClassCastException to the
		// caller.
		Syndicator syndicator = (Syndicator)p_source;
		
		try
		{
			// Guarding with isLoggable avoids building the message, including the getter call,
			// when FINEST is off.
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'iceID' = " + syndicator.getIceId());
			}
			// Write order is iceID, URL, name; an exception on any of them leaves the later
			// properties unwritten.
			p_node.setProperty("ibmcontentwcm:iceID", syndicator.getIceId());
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'URL' = " + syndicator.getUrl());
			}
			p_node.setProperty("ibmcontentwcm:URL", syndicator.getUrl());
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'name' = " + syndicator.getName());
			}
			p_node.setProperty("ibmcontentwcm:name", syndicator.getName());			
		}
		catch (ItemExistsException e) 
		{
			// Every catch logs a keyed message with the exception text and then the stack trace.
			// The subclass catches must precede RepositoryException.
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (PathNotFoundException e) 
		{
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (NoSuchNodeTypeException e) 
		{
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e) 
		{
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		// Returns p_node unchanged as a reference, whatever the outcome of the writes.
		return p_node;
	}

	/**
	 * @see ObjectTransformer#implode(Node)
	 */
	@Override
	public Object implode(Node p_node) 
	{
		Object newObj = null;
		// The cast relies on createObject returning a Syndicator for this node.
		Syndicator syndicator = (Syndicator)createObject(p_node);
		
		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'iceID'");
			}
			// Wrapping each read in its own PathNotFoundException catch lets an absent property be
			// skipped without abandoning the others.
			try
			{
				syndicator.setIceId(p_node.getProperty("ibmcontentwcm:iceID").getString());
			}
			catch (PathNotFoundException e)
			{					
			}
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'URL'");
			}
			try
			{
				syndicator.setUrl(p_node.getProperty("ibmcontentwcm:URL").getString());
			}
			catch (PathNotFoundException e)
			{					
			}
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'name'");
			}
			try
			{
				syndicator.setName(p_node.getProperty("ibmcontentwcm:name").getString());
			}
			catch (PathNotFoundException e)
			{					
			}
			
		}
		catch (PathNotFoundException e) 
		{
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
		    }			
		}
		catch (RepositoryException e) 
		{
			// A repository error other than a missing property ends the reads early; the object is
			// returned with only the fields set so far.
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		newObj = syndicator;
				
		return newObj;
	}

	/**
	 * @see ObjectTransformer#getObjectClass(Node)
	 */
	@Override
	public Class getObjectClass(Node p_node) 
	{
		// Returns Syndicator.class for every node.
		return Syndicator.class;
	}

}
