/*
 * Maps a Subscriber to and from a JCR node through three string properties: ibmcontentwcm:iceID,
 * ibmcontentwcm:URL and ibmcontentwcm:name. explode copies the object's values onto the node it is
 * given and returns that same node. implode builds a new object with the inherited createObject
 * and fills in whichever of the three properties the node holds. Repository errors in either
 * direction are logged at WARNING and not rethrown, so a partly written node or a partly filled
 * object can come back to the caller.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.syndication.data.Subscriber;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class SubscriberTransformer extends AbstractTransformer
{	
	// Get instance of Logger
	private static Logger s_log = WCMLogger.getLogger(SubscriberTransformer.class,
													  "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Write the properties of the given subscriber Object to the Node.
	 */
	@Override
	public Node explode(Node p_node, Object p_source) 
	{
		// The cast throws ClassCastException if p_source is not a Subscriber, and no catch below
		// handles it.
		Subscriber subscriber = (Subscriber)p_source;
		
		try
		{
			// set properties values
			s_log.finest("Setting 'iceID' = " + subscriber.getIceId());
			// Properties are written in the order iceID, URL, name. A failure jumps straight to a
			// catch, so the earlier properties stay written and the later ones are skipped.
			p_node.setProperty("ibmcontentwcm:iceID", subscriber.getIceId());
			
			s_log.finest("Setting 'URL' = " + subscriber.getUrl());
			p_node.setProperty("ibmcontentwcm:URL", subscriber.getUrl());
			
			s_log.finest("Setting 'name' = " + subscriber.getName());
			p_node.setProperty("ibmcontentwcm:name", subscriber.getName());
		}
		catch (ItemExistsException e) 
		{
			// The narrower JCR exceptions are caught before RepositoryException because they are
			// its subclasses; putting the general catch first would make these unreachable and
			// fail to compile.
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", 
						new Object[] {e.getMessage()});
				// The first call logs the keyed message with the exception text as its parameter;
				// this second call adds the stack trace.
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
		// The same node is returned whether or not every property was written.
		return p_node;
	}

	/**
	 * Given a Node, return a subscriber Object.
	 */
	@Override
	public Object implode(Node p_node) 
	{
		Object newObj = null;
		// The cast relies on the inherited createObject returning a Subscriber for this node.
		Subscriber subscriber = (Subscriber)createObject(p_node);
		// get properties values
		try
		{
			s_log.finest("Getting 'iceID'");
			// Each read has its own PathNotFoundException catch, so a missing property leaves that
			// field unset and reading goes on to the next one.
			try
			{
				subscriber.setIceId(p_node.getProperty("ibmcontentwcm:iceID").getString());
			}
			catch (PathNotFoundException e)
			{					
			}			
			s_log.finest("Getting 'URL'");
			try
			{
				subscriber.setUrl(p_node.getProperty("ibmcontentwcm:URL").getString());
			}
			catch (PathNotFoundException e)
			{					
			}
			s_log.finest("Getting 'name'");
			try
			{
				subscriber.setName(p_node.getProperty("ibmcontentwcm:name").getString());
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
			// Any other repository error, such as one from getString, skips the remaining reads;
			// the partly filled object is still returned below.
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		newObj = subscriber;
		
		return newObj;
	}

	/**
	 * Return the Class of object this transformer transforms.
	 */
	@Override
	public Class getObjectClass(Node p_node) 
	{
		return Subscriber.class;
	}

}
