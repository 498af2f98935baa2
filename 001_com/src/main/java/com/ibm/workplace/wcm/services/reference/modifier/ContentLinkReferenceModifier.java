/*
 * Clears a content link by removing it through the ContentService, for the
 * "ibmcontentwcm:reference" property only; any other property returns false and leaves the link
 * alone. Because the removal happens in the service, a real run also tells the controllable
 * reference not to put the controllable afterwards. Replacing is never supported: doReplace always
 * throws, whatever its arguments.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ContentLinkReferenceModifier extends AbstractReferenceModifier
{
    // Version for serialization.
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(ContentLinkReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference");

    public ContentLinkReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        super(lineage, child);
    }

    public boolean doClear(ControllableReference p_ctrlRef, Object p_contentLink) throws Exception
    {
        boolean clearedSomething = false;
        
        debugClear(this, p_ctrlRef, p_contentLink);

        String propName = getPropertyName();
        // this type of node does not have children
        if (propName.equals("ibmcontentwcm:reference"))
        {
            // The cast is done only when the property matches, so other properties accept a
            // container of any type.
            ContentLink contentLink = (ContentLink)p_contentLink;
            
            // Test mode prints the service call only; it neither removes the link nor turns off
            // the later put of the controllable.
            if (isTestMode())
            {
                debugOut("                ServiceManager.getContentService().removeLink(p_ctrlRef.getAccessContext(), contentLink.extractReference());");
            }
            else
            {
                ContentService contentService = WCMServiceManager.getService(ContentService.class);
                // The link's own extracted reference names what to remove, and the access context
                // carried on the controllable reference is passed along with it.
                contentService.removeLink(p_ctrlRef.getAccessContext(), contentLink.extractReference());

                // skip the later put of the controllable
                p_ctrlRef.setDoPutControllable(false);
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doClear",
                                "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"reference", contentLink.getClass().getName(), contentLink.getName()});
            }

            // Set in test mode as well, so both modes report the same outcome.
            clearedSomething = true;
        }
        
        return clearedSomething;
    }

    /**
     * Every call throws UnsupportedOperationException, including calls for properties other than
     * the link reference.
     */
    public boolean doReplace(ControllableReference p_ctrlRef,
            Object p_contentLink, Controllable p_ctrl) throws Exception
    {
        // ContentLink is not replaceable
        throw new UnsupportedOperationException("ContentLink reference is not replaceable.");
    }
}
