/*
 * Adds no behaviour of its own: the constructor hands the lineage and child modifier to
 * CmpntReferenceReferenceModifier, which does all the work.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

public class PDMCmpntReferenceReferenceModifier extends CmpntReferenceReferenceModifier {

	private static final long serialVersionUID = 1L;

	public PDMCmpntReferenceReferenceModifier(ReferenceLineage refLineage,
               ReferenceModifier childModifier)
    {
    	super(refLineage, childModifier);
    }

}
