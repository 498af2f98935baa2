/*
 * Builds an unmodifiable reference whose label takes two node titles from the lineage, the second
 * read only after the lineage path has been extended by one.
 */
package com.ibm.workplace.wcm.services.reference;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

public class ProfileExplicitCategoryReference extends UnmodifiableReference
{
	/** The log object */
	private static Logger s_log = WCMLogger
			.getLogger(ProfileExplicitCategoryReference.class);
	
	private static final long serialVersionUID = 1L;
	/**
	 * Create a ProfileExplicitCategoryReference from a ReferenceLineage.
	 */
	ProfileExplicitCategoryReference(ReferenceLineage refLin)
			throws ItemNotFoundException, AccessDeniedException, RepositoryException
	{
		super(refLin,"LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CMPNT_AUTHORING_TEMPLATE_REFERENCE_2",null);
		refLin.extendPath(1);
		// Index 2 is read after extendPath(1), so that title depends on the extended path, while
		// index 0 gives the first label parameter.
		setDisplayNameParms(refLin.getNodeTitle(0),refLin.getNodeTitle(2));
	}
}
