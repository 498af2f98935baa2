/*
 * Maps a profile component to and from properties on a JCR node. addControllableFields first lets
 * the superclass write its properties. It then stores the inclusion, referenced field and format
 * as single strings, and the branch restrictions as a PATH-typed multi-value list of exploded
 * identity references. JCR failures there are logged and rethrown. implodeControllable reverses
 * this after the superclass has filled its part, also reading a separator property, and skips any
 * property the node lacks.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ProfileCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * ProfileCmpntTransformer transforms the "ProfileCmpnt" component.
 */
public class ProfileCmpntTransformer extends BaseReferenceCmpntTransformer<ProfileCmpnt>

{
	/** Logging object */
	private static final Logger s_log = WCMLogger.getLogger(ProfileCmpntTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Adds controllable type specific values
	 * 
	 * @param p_node
	 *            <code>Node</code> object to be updated
	 * @param p_obj
	 *            <code>ProfileCmpnt</code> object just committed to Pluto
	 * @throws javax.jcr.RepositoryException
	 *             if something goes wrong
	 */
	@Override
	public void addControllableFields(final Node p_node, final ProfileCmpnt p_obj)
			throws RepositoryException
	{
		// Allow super classes to add their properties
		super.addControllableFields(p_node, p_obj);
		ProfileCmpnt l_referencing = p_obj;

		/**
		 * Can use setProperty for primitive types, but must take
		 * care to specify the type of the values, in the case of arrays.
		 */
		try
		{
			// ibmcontentwcm:inclusions
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'inclusions' = " + l_referencing.getInclude());
			}
			// A String argument stores a single-valued property. The three scalar fields are
			// written in the order inclusions, field, format, so a failure on a later one leaves
			// the earlier ones already set on the node.
			p_node.setProperty("ibmcontentwcm:inclusions", l_referencing.getInclude());

			// ibmcontentwcm:field
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'field' = " + l_referencing.getReferencedField());
			}
			p_node.setProperty("ibmcontentwcm:field", l_referencing.getReferencedField());

			// ibmcontentwcm:format
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'format' = " + l_referencing.getFormat());
			}
			p_node.setProperty("ibmcontentwcm:format", l_referencing.getFormat());

			// ibmcontentwcm:branchRestrictions
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'branchRestrictions' = " + l_referencing.getRestriction());
			}

			Iterator l_identities = l_referencing.getRestriction().iterator();
			// The array is sized from the restriction collection and filled by its iterator in one
			// pass, so each index from 0 to size-1 is written once. For example, three
			// restrictions give an array of length 3 filled at 0, 1 and 2. An empty collection
			// writes an empty multi-value property.
			String[] l_exploded = new String[l_referencing.getRestriction().size()];

			for (int iCnt = 0; l_identities.hasNext(); ++iCnt)
			{
				IdentityReference l_iFace = (IdentityReference) l_identities.next();
				// Each reference becomes a string through the shared transformer utilities.
				// implodeControllable turns these strings back into references with
				// implodeIdentityReference.
				l_exploded[iCnt] = DataLayerManager.getTransformerUtils().explodeIdentityReference(l_iFace);
			}
			p_node.setProperty("ibmcontentwcm:branchRestrictions", l_exploded,
					PropertyType.PATH);
		}
		catch (ItemExistsException ex)
		{
			// These handlers log and rethrow the exception, so callers see the failure.
			// The specific JCR subclasses must stay ahead of the
			// RepositoryException catch.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
			throw ex;
		}
		catch (PathNotFoundException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
			throw ex;
		}
		catch (NoSuchNodeTypeException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
			throw ex;
		}
		catch (RepositoryException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
			throw ex;
		}
	}

	/**
	 * Returns the exact <code>ProfileCmpnt</code> class
	 */
	@Override
	public Class<ProfileCmpnt> getObjectClass(final Node p_node)
	{
		// The same class is returned for every node, so the node argument is not read.
		return ProfileCmpnt.class;
	}

	/**
	 * Populates the controllable object with this class's attributes
	 * 
	 * @param p_node
	 *            the <code>Node</code> containing the data
	 * @param p_obj
	 *            the <code>ProfileCmpnt</code> to be populated
	 */
	@Override
	public void implodeControllable(final Node p_node, final ProfileCmpnt p_obj)
	{
		// Allow super classes to set their properties
		super.implodeControllable(p_node, p_obj);
		// l_value holds each string read in turn and is cast back to String before each setter.
		Object l_value = null;

		ProfileCmpnt l_referencing = p_obj;

		try
		{
			// ibmcontentwcm:inclusions
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'inclusions'");
			}
			// Each property read has its own try, so a missing property raises
			// PathNotFoundException only for that field. Its setter is skipped, the field keeps
			// whatever value p_obj already had, and the remaining properties are still read.
			try
			{
				l_value = p_node.getProperty("ibmcontentwcm:inclusions").getString();
				l_referencing.setInclude((String) l_value);
			}
			catch (PathNotFoundException pe)
			{}

			// ibmcontentwcm:field
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'field'");
			}
			try
			{
				l_value = p_node.getProperty("ibmcontentwcm:field").getString();
				l_referencing.setReferencedField((String) l_value);
			}
			catch (PathNotFoundException pe)
			{}

			// ibmcontentwcm:format
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'format'");
			}
			try
			{
				l_value = p_node.getProperty("ibmcontentwcm:format").getString();
				l_referencing.setFormat((String) l_value);
			}
			catch (PathNotFoundException pe)
			{}

			// ibmcontentwcm:profileSeparator
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'profileSeparator'");
			}
			try
			{
				// When the node has no separator property, the separator already on p_obj is kept,
				// as with the fields above.
				l_value = p_node.getProperty("ibmcontentwcm:profileSeparator").getString();
				l_referencing.setSeparator((String) l_value);
			}
			catch (PathNotFoundException pe)
			{}

			// ibmcontentwcm:branchRestrictions
			try
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Getting 'branchRestrictions'");
				}
				// getValues reads the multi-valued property. Each value's string is turned back
				// into an IdentityReference in stored order, into a list sized to the value count.
				// For example, two stored values yield a two-element ArrayList.
				Value[] l_vals = p_node.getProperty("ibmcontentwcm:branchRestrictions").getValues();
				Collection<IdentityReference> l_result = new ArrayList<IdentityReference>(l_vals.length);

				for (int iCnt = 0; iCnt < l_vals.length; iCnt++)
				{
					Value l_exploded = l_vals[iCnt];

					l_result.add(DataLayerManager.getTransformerUtils().implodeIdentityReference(l_exploded.getString()));
				}
				// The restriction collection is replaced as a whole rather than merged, and only
				// when the property exists on the node.
				l_referencing.setRestriction(l_result);
			}
			catch (PathNotFoundException pe)
			{}
		}
		catch (PathNotFoundException pe)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
				{ pe.getMessage() });
				s_log.log(Level.WARNING, "", pe);
			}
		}
		catch (RepositoryException re)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
				{ re.getMessage() });
				s_log.log(Level.WARNING, "", re);
			}
		}
	}
}
