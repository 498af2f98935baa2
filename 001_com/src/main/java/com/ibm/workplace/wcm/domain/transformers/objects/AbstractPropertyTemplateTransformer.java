/*
 * Maps an AbstractPropertyTemplate to and from a JCR node. explode writes the classification, help
 * text, mandatory and hidden flags, editor and viewer principal sets and a false icm:isdoc flag
 * onto the node, and implode builds a template through createObject and reads those properties
 * back. Principal sets pass through the transformer utils from DataLayerManager in both
 * directions: they are written as a STRING multi-value and read back one string at a time.
 * Repository errors are logged at WARNING and not rethrown, so callers always get back the node or
 * a possibly partly filled template.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.AbstractPropertyTemplate;
import com.selmevio.pluto.presentation.NeverMandatoryPropertyTemplate;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class AbstractPropertyTemplateTransformer extends AbstractTransformer
{
	/** Logger */
	private static Logger s_log = WCMLogger.getLogger(AbstractPropertyTemplateTransformer.class,
		"com.ibm.workplace.wcm.domain.transformers.transformers");
	
	public Node explode(Node nodeToImplode, Object object)
	{
		// Any object that is not an AbstractPropertyTemplate fails this cast before the node is
		// touched.
		AbstractPropertyTemplate template = (AbstractPropertyTemplate)object;
		
		// Done outside the try block because setClassification catches and logs its own
		// RepositoryException, so a failed classification does not stop the other properties being
		// written.
		this.setClassification(nodeToImplode, object);
		
		try
		{
			String helpText = template.getHelpText();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'helpText' = " + helpText);
			// Each field follows the same rule: a non-null value overwrites the property, a null
			// value removes an existing one, and null with no property leaves the node alone, so
			// the node mirrors the template and a later implode cannot read back a stale value.
			if (helpText != null)
				nodeToImplode.setProperty("ibmcontentwcm:helpText", helpText);
			else if (nodeToImplode.hasProperty("ibmcontentwcm:helpText"))
				nodeToImplode.remove("ibmcontentwcm:helpText");

			Boolean mandatory = template.getMandatory();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'isMandatory' = " + mandatory);
			if (mandatory != null)
			{
				// Stored as a primitive boolean; implode skips this value for
				// NeverMandatoryPropertyTemplate instances even when it is stored as true.
				nodeToImplode.setProperty("ibmcontentwcm:isMandatory", mandatory.booleanValue());
			}
			else if (nodeToImplode.hasProperty("ibmcontentwcm:isMandatory"))
				nodeToImplode.remove("ibmcontentwcm:isMandatory");
			
			Boolean hidden = template.getHidden();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'isHidden' = " + hidden);
			if (hidden != null)
				nodeToImplode.setProperty("ibmcontentwcm:isHidden", hidden.booleanValue());
			else if (nodeToImplode.hasProperty("ibmcontentwcm:isHidden"))
				nodeToImplode.remove("ibmcontentwcm:isHidden");
			
			Set<PrincipalInformation> editors = template.getEditorsSet();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'editors' = " + editors);
			if (editors != null)
			{
				// The principal set is converted to a value array by the utils and forced to
				// STRING type, which is the form implode reads back with getStrings.
				nodeToImplode.setProperty("ibmcontentwcm:editors",
					DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(editors), PropertyType.STRING);
			}
			else if (nodeToImplode.hasProperty("ibmcontentwcm:editors"))
				nodeToImplode.remove("ibmcontentwcm:editors");
			
			Set<PrincipalInformation> viewers = template.getViewersSet();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'viewers' = " + viewers);
			
			if (viewers != null)
			{
				nodeToImplode.setProperty("ibmcontentwcm:viewers",
					DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(viewers), PropertyType.STRING);
			}
			else if (nodeToImplode.hasProperty("ibmcontentwcm:viewers"))
				nodeToImplode.remove("ibmcontentwcm:viewers");
			
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'isdoc'");
			// Written last inside the try, so any exception from an earlier step skips it.
			nodeToImplode.setProperty("icm:isdoc", false);
		}
		catch (ItemExistsException e)
		{
			// ItemExistsException, PathNotFoundException and NoSuchNodeTypeException extend
			// RepositoryException, so they must be caught before it; each logs its own message key
			// with the exception text and then the stack trace.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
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
		catch (NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		return nodeToImplode;
	}
	
	public Class getObjectClass(Node node)
	{
		// The class is looked up from the node itself rather than fixed, so the same transformer
		// can serve several template subclasses.
		return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	}
	
	public Object implode(Node nodeToExplode)
	{
		AbstractPropertyTemplate template = null;
		
		Value value = null;
		// Created before any property is read, so this template is returned even when every read
		// fails.
		template = (AbstractPropertyTemplate)this.createObject(nodeToExplode);
		try
		{
			// Get the helpText property
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'helpText'");
			// Each optional property has its own try so a missing one (PathNotFoundException)
			// skips only that field; any other RepositoryException escapes to the outer handler
			// and abandons all fields after it.
			try
			{
				value = nodeToExplode.getProperty("ibmcontentwcm:helpText").getValue();
				if (value != null)
					template.setHelpText(value.getString());
			}
			catch (PathNotFoundException e)
			{
				// silently ignore this, since it is expected that this property
				// may not be present
			}
			
			// Get the isMandatory property
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'isMandatory'");
			try
			{
				value = nodeToExplode.getProperty("ibmcontentwcm:isMandatory").getValue();
				// A NeverMandatoryPropertyTemplate never receives setMandatory, whatever the node
				// holds.
				if (value != null && !(template instanceof NeverMandatoryPropertyTemplate))
					template.setMandatory(new Boolean(value.getBoolean()));
			}
			catch (PathNotFoundException e)
			{
				// silently ignore this, since it is expected that this property
				// may not be present
			}
			
			// Get the isHidden property
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'isHidden'");
			try
			{
				value = nodeToExplode.getProperty("ibmcontentwcm:isHidden").getValue();
				if (value != null)
					template.setHidden(new Boolean(value.getBoolean()));
			}
			catch (PathNotFoundException e)
			{
				// silently ignore this, since it is expected that this property
				// may not be present
			}
			
			// Get the editors property
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'editors'");
			try
			{
				// The cast to the repository's own Property type is needed for getStrings; each
				// string becomes one PrincipalInformation in order, so two stored strings give a
				// two-element array, and an empty multi-value still sets an empty array.
				String[] values = 
					((com.ibm.icm.jcr.Property)nodeToExplode.getProperty("ibmcontentwcm:editors")).getStrings();
				PrincipalInformation[] principalInfo = new PrincipalInformation[values.length];
				for (int i = 0; i < values.length; i++)
					principalInfo[i] = DataLayerManager.getTransformerUtils().implodePrincipalInformation(values[i]);
				
				template.setEditors(principalInfo);
			}
			catch (PathNotFoundException e)
			{
				// silently ignore this, since it is expected that this property
				// may not be present
			}

			// Get the viewers property
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'viewers'");
			try
			{
				String[] values = 
					((com.ibm.icm.jcr.Property)nodeToExplode.getProperty("ibmcontentwcm:viewers")).getStrings();

				PrincipalInformation[] principalInfo = new PrincipalInformation[values.length];
				for (int i = 0; i < values.length; i++)
					principalInfo[i] = DataLayerManager.getTransformerUtils().implodePrincipalInformation(values[i]);
				
				template.setViewers(principalInfo);
			}
			catch (PathNotFoundException e)
			{
				// silently ignore this, since it is expected that this property
				// may not be present
			}
		}
		catch (PathNotFoundException e)
		{
			// Log a message
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e)
		{
			// Log a message
			if (s_log.isLoggable(Level.WARNING))
			{
				// Reaching here leaves every later field as createObject produced it; the
				// half-filled template is still returned.
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		return template;
	}
	
	protected void setClassification(Node nodeToImplode, Object object)
	{
		Class clazz = object.getClass();
		// Uses the runtime class of the object, so a subclass gets the classification registered
		// for that subclass rather than for AbstractPropertyTemplate.
		String classification = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(clazz);
		
		try
		{
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'classification' = " + classification);
			nodeToImplode.setProperty("ibmcontentwcm:classification", classification);
		}
		catch (RepositoryException e)
		{
			// Logged at SEVERE with a localized message and not rethrown; explode carries on
			// without a classification.
			s_log.log(Level.SEVERE, 
				ResourceBundleUtils.getString("com.ibm.workplace.wcm.domain.transformers.transformers",
				"CANT_SET_CLASSIFICATION"), e);
		}
	}
}
