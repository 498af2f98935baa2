/*
 * Maps a SubscriptionImpl to and from a JCR node through two string properties,
 * ibmcontentwcm:iceID and ibmcontentwcm:currentState. explode writes both values onto the node and
 * returns that node. implode creates an object with the inherited createObject and copies in
 * whichever properties exist. FINEST messages are built only when that level is enabled.
 * Repository failures are logged at WARNING and not rethrown.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.syndication.data.SubscriptionImpl;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class SubscriptionTransformer extends AbstractTransformer
{	
	// Get instance of Logger
	private static Logger s_log = WCMLogger.getLogger(SubscriptionTransformer.class);

	/**
	 * @see ObjectTransformer#explode(Node, Object) 
	 */
	@Override
	public Node explode(Node p_node, Object p_source) 
	{
		// A source of any other type throws ClassCastException here, outside the try.
		SubscriptionImpl subscription = (SubscriptionImpl)p_source;
		
		try
		{
			// The isLoggable check means the message string is only concatenated when FINEST
			// logging is on.
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'iceID' = " + subscription.getIceId());
			}
			p_node.setProperty("ibmcontentwcm:iceID", subscription.getIceId());
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'currentState' = " + subscription.getCurrentState());
			}
			// If setting iceID fails, this line never runs, so the node keeps iceID or neither
			// value but never currentState alone.
			p_node.setProperty("ibmcontentwcm:currentState", subscription.getCurrentState());			
		}
		catch (ItemExistsException e) 
		{
			// Subclass exceptions come before RepositoryException; the general catch must stay
			// last.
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
		// The node is returned even when a write failed.
		return p_node;
	}

	/**
	 * @see ObjectTransformer#implode(Node)
	 */
	@Override
	public Object implode(Node p_node) 
	{
		Object newObj = null;
		// The cast assumes createObject yields a SubscriptionImpl.
		SubscriptionImpl subscription = (SubscriptionImpl)createObject(p_node);
		
		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'iceID'");
			}
			// A missing iceID is ignored, so a node without it still gives an object, with iceID
			// unset.
			try
			{
				subscription.setIceId(p_node.getProperty("ibmcontentwcm:iceID").getString());
			}
			catch (PathNotFoundException e)
			{					
			}
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'currentState'");
			}
			// A missing currentState is skipped the same way and leaves that field unset.
			try
			{
				subscription.setCurrentState(p_node.getProperty("ibmcontentwcm:currentState").getString());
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
			// Other repository errors stop the reads; whatever was set so far is kept.
			if (s_log.isLoggable(Level.WARNING)) 
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
						new Object[] {e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		newObj = subscription;
		
		return newObj;
		
	}

	/**
	 * @see ObjectTransformer#getObjectClass(Node)
	 */
	@Override
	public Class getObjectClass(Node p_node) 
	{
		// The class is fixed and does not depend on the node.
		return SubscriptionImpl.class;
	}

}
