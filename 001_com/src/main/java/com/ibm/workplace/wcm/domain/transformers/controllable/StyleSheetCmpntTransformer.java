/*
 * Maps a style sheet component's type, media type and title to three properties on a JCR node and
 * back, on top of the resource fields handled by ResourceCmpntTransformer. The superclass runs
 * first in both directions. Writes stop at the first failure and rethrow after logging it. Reads
 * take each property on its own and skip missing ones, and they log other repository errors
 * without passing them on. The two numeric fields are read as long and narrowed to int.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class StyleSheetCmpntTransformer extends ResourceCmpntTransformer<StyleSheetCmpnt>
{
	private static final Logger s_log = WCMLogger.getLogger(StyleSheetCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Superclass fields are written first. The three properties are set in order and the first
	 * failure stops the rest: if styleSheetType fails, mediaType and title are not written. Errors
	 * are logged at WARNING and rethrown.
	 */
	public void addControllableFields(Node node, StyleSheetCmpnt obj) throws RepositoryException 
	{
		super.addControllableFields(node, obj);
		try 
		{	
			StyleSheetCmpnt cmpnt = obj;
			// Checking FINEST once avoids building the three value strings when that level is off;
			// a change of level during the call is not picked up.
			boolean isFinest = s_log.isLoggable(Level.FINEST);

			if (isFinest)
				s_log.finest("Setting 'ibmcontentwcm:styleSheetType' = " + cmpnt.getType());
			// Property names differ from the getters: getType goes to styleSheetType and
			// getStyleSheetTitle to title. implodeControllable uses the same names.
			node.setProperty("ibmcontentwcm:styleSheetType", cmpnt.getType());

			if (isFinest)
				s_log.finest("Setting 'ibmcontentwcm:mediaType' = " + cmpnt.getMediaType());
			node.setProperty("ibmcontentwcm:mediaType", cmpnt.getMediaType());
			
			if (isFinest)
				s_log.finest("Setting 'ibmcontentwcm:title' = " + cmpnt.getStyleSheetTitle());
			node.setProperty("ibmcontentwcm:title", cmpnt.getStyleSheetTitle());
			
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

	public Class<StyleSheetCmpnt> getObjectClass(Node node) 
	{
		return StyleSheetCmpnt.class;
	}

	public void implodeControllable(Node node, StyleSheetCmpnt obj) 
	{
		super.implodeControllable(node, obj);
		try
		{
			StyleSheetCmpnt cmpnt = obj;
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'styleSheetType'");
			// Numeric values come back as long and are cast to int, so a stored 2 becomes 2, while
			// values beyond int range wrap. Each read has its own missing-property catch, so one
			// absent field does not stop the others.
			try {cmpnt.setType((int) node.getProperty("ibmcontentwcm:styleSheetType").getLong());} catch (PathNotFoundException e) {}
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'mediaType'");
			// A failure other than absence, such as a ValueFormatException when the stored media
			// type is not numeric, skips the remaining reads and lands in the outer
			// RepositoryException handler.
			try {cmpnt.setMediaType((int) node.getProperty("ibmcontentwcm:mediaType").getLong());} catch (PathNotFoundException e) {}
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'title'");
			try {cmpnt.setStyleSheetTitle(node.getProperty("ibmcontentwcm:title").getString());} catch (PathNotFoundException e) {}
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
