/*
 * Overrides only getArrayCmpnt; doClear and doReplace are inherited from the index component
 * modifier unchanged. For a PagingCmpnt, each of nine layout property names selects the matching
 * layout component. A component that is not paging, a property matching none of the nine, or a
 * layout getter that returns null all fall back to the superclass's choice.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

public class PagingCmpntReferenceModifier extends IndexCmpntReferenceModifier {

	private static final long serialVersionUID = 1L;

	public PagingCmpntReferenceModifier(ReferenceLineage refLineage,
                ReferenceModifier childModifier)
    {
        super(refLineage, childModifier);
    }

	@Override
	protected ArrayCmpnt getArrayCmpnt(IndexCmpnt p_cmpnt)
    {
        // Pick the paging layout for the property, falling back to the IndexCmpnt ones.
        ArrayCmpnt arrayCmpnt = null;
        String propName = getPropertyName();
        // The instanceof guard lets the same modifier serve components that are not PagingCmpnt,
        // which go straight to the fallback.
        if (p_cmpnt instanceof PagingCmpnt)
        {
            PagingCmpnt pagingCmpnt = (PagingCmpnt) p_cmpnt;
            // The names are distinct, so at most one getter runs per call.
            if (propName.equals("ibmcontentwcm:firstEnabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getFirstEnabled();
            }
            else if (propName.equals("ibmcontentwcm:firstDisabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getFirstDisabled();
            }
            else if (propName.equals("ibmcontentwcm:previousEnabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getPreviousEnabled();
            }
            else if (propName.equals("ibmcontentwcm:previousDisabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getPreviousDisabled();
            }
            else if (propName.equals("ibmcontentwcm:nextEnabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getNextEnabled();
            }
            else if (propName.equals("ibmcontentwcm:nextDisabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getNextDisabled();
            }
            else if (propName.equals("ibmcontentwcm:lastEnabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getLastEnabled();
            }
            else if (propName.equals("ibmcontentwcm:lastDisabledLayout"))
            {
                arrayCmpnt = pagingCmpnt.getLastDisabled();
            }
            else if (propName.equals("ibmcontentwcm:continuationLayout"))
            {
                arrayCmpnt = pagingCmpnt.getContinuation();
            }
        }
        // The fallback also applies when a name matched but the layout is null, so with
        // firstEnabledLayout and no first-enabled layout the superclass result is returned.
        if (arrayCmpnt == null)
        {
            arrayCmpnt = super.getArrayCmpnt(p_cmpnt);
        }

        return arrayCmpnt;
    }
    
}
