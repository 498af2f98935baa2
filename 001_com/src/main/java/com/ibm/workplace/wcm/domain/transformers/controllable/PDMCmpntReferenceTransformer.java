/*
 * Maps the three attributes specific to a PDM component reference onto JCR node properties and
 * back, on top of what the generic component-reference transformer already handles.
 * addControllableFields calls the superclass first and then writes the document attribute, format
 * type and render type. implodeControllable likewise lets the superclass fill its fields before it
 * reads the same three property names into the given object. Writing passes repository failures on
 * to the caller after logging them. Reading logs them and returns, leaving any fields not yet read
 * unchanged.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.PDMCmpntReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transforms PDM component references to and from their JCR node properties.
 */
public class PDMCmpntReferenceTransformer extends CmpntReferenceTransformer<PDMCmpntReference>
{
	/**
	 * Used in both directions: FINEST traces each property as it is handled, and WARNING records
	 * failures as a message key followed by the full stack trace.
	 */
	private static final Logger	s_log	= WCMLogger.getLogger(PDMCmpntReferenceTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");
	
	@Override
	public void addControllableFields(final Node node, final PDMCmpntReference pdmCmpntReference)
			throws RepositoryException
	{
		super.addControllableFields(node, pdmCmpntReference);
		// Everything thrown in this block is logged at WARNING and rethrown, so the caller
		// learns that a property was not written. The three specific catches must stay above
		// RepositoryException, their supertype; otherwise they become unreachable and the file no
		// longer compiles.
		try
		{
			// Not a copy but the same reference as the argument; the object is only read here.
			PDMCmpntReference pdmCmpntReferenceCopy = pdmCmpntReference;
			
			// Set all values here
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'docAttribute' = " + pdmCmpntReferenceCopy.getAttribute());
			}
			// The property names here must match those read in implodeControllable; renaming one
			// side only would silently drop that value on every round trip.
			node.setProperty("ibmcontentwcm:docAttribute", (pdmCmpntReferenceCopy.getAttribute()));
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'formatType' = " + pdmCmpntReferenceCopy.getFormatType());
			}
			node.setProperty("ibmcontentwcm:formatType", (pdmCmpntReferenceCopy.getFormatType()));
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'renderType' = " + pdmCmpntReferenceCopy.getRenderType());
			}
			// Read back with getLong at the other end, so this value must be stored as a number
			// for the later read to succeed.
			node.setProperty("ibmcontentwcm:renderType", (pdmCmpntReferenceCopy.getRenderType()));
		}
		catch (ItemExistsException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
			throw e;
		}
	}
	
	@Override
	public Class<PDMCmpntReference> getObjectClass(Node node)
	{
		return PDMCmpntReference.class;
	}
	
	@Override
	public void implodeControllable(Node node, PDMCmpntReference pdmCmpntReference)
	{
		super.implodeControllable(node, pdmCmpntReference);
		
		javax.jcr.Property property = null;
		try
		{
			// Same object as the argument, so every setter below fills the caller's instance in
			// place; nothing is returned.
			PDMCmpntReference pdmCmpntReferenceCopy = pdmCmpntReference;
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'docAttribute'");
			}
			try
			{
				// An absent property throws PathNotFoundException, caught just below, so that
				// field keeps its current value and the next property is still read.
				property = node.getProperty("ibmcontentwcm:docAttribute");
				pdmCmpntReferenceCopy.setAttribute(property.getString());
			}
			catch (PathNotFoundException e)
			{
				// Expected, does not need to be logged
			}
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'formatType'");
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:formatType");
				pdmCmpntReferenceCopy.setFormatType(property.getString());
			}
			catch (PathNotFoundException e)
			{
				// Expected, does not need to be logged
			}
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'renderType'");
			}
			try
			{
				property = node.getProperty("ibmcontentwcm:renderType");
				// Stored as a long and narrowed to int by the cast, which keeps only the low 32
				// bits; for example 4294967297 is read back as 1.
				pdmCmpntReferenceCopy.setRenderType((int) property.getLong());
			}
			catch (PathNotFoundException e)
			{
				// Expected, does not need to be logged
			}
			
		}
		catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e)
		{
			// Reached when a value exists but cannot be converted, for example a non-numeric
			// renderType makes getLong throw; the failure is logged and swallowed, so the caller
			// cannot tell it apart from a complete read.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
	}
}
