/*
 * Reference handler for site areas that registers the site-area template as a compulsory
 * reference. After the superclass handling runs, it replaces the template id with the registered
 * default when replacement is forced or needsReplacing flags it. The old template id is added to
 * the returned list.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.site.SiteArea;

import java.util.List;

public class SiteAreaReferenceHandler extends WorkflowableReferenceHandler
{

    public SiteAreaReferenceHandler()
    {
        registerCompulsoryReference(CompulsoryReference.SITEAREA_TEMPLATE_REFERENCE);
    }

    public List handleReferences(Controllable controllable,
            boolean failOnMissing) throws MissingCompulsoryReferenceException
    {
        // The controllable must be a SiteArea; any other type fails this cast with a
        // ClassCastException.
        SiteArea current = (SiteArea) controllable;

        // The default is read once, before the superclass handling runs, and is the value written
        // into the site area below.
        IdentityReference defaultTemplateID = getDefaultReference(CompulsoryReference.SITEAREA_TEMPLATE_REFERENCE);

        List returnList = super.handleReferences(current, failOnMissing);

        // !!!!!!!!!!!!!!!!! DO THE TEMPLATE ID REPLACEMENT !!!!!!!!!!!!!!!!!
        boolean forceReplace = CompulsoryReference.SITEAREA_TEMPLATE_REFERENCE.forceReplace();

        IdentityReference templateRef = current.getTemplateID();
        if (forceReplace || needsReplacing(templateRef))
        {
            // !!!!!!!!!!!!!!!!! PERFORM REPLACEMENTS !!!!!!!!!!!!!!!!!
            current.setTemplateID(defaultTemplateID);
            // The reference that was replaced is appended, so callers receive the superclass
            // results plus the old template id.
            returnList.add(templateRef);
        }

        if (failOnMissing)
        {
            // Validation runs after the template replacement, so it checks the site area with its
            // new template id.
            validateReferences(controllable);
        }
        return returnList;
    }

    public void validateReferences(Controllable controllable)
            throws MissingCompulsoryReferenceException
    {
        super.validateReferences(controllable);
    }
}
