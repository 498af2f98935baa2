/*
 * Clears or replaces one reference held by a link component. The branch is chosen from the node
 * type name and the property name. doClear and doReplace use the same four-way branch. For web
 * content nodes, and for linkContents (using the link body), the work goes to the child modifier.
 * For contentRef and linkTextImage, the link's own reference is set to null or to the new target's
 * extracted reference. In test mode those two direct branches only print the call they would make.
 * Each method returns whether a change was made or, in test mode, would have been made.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LinkCmpntReferenceModifier extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;

    /**
     * One static logger is shared by all instances; each message array is only built when FINE is
     * enabled, so the logging costs nothing otherwise.
     */
    private static Logger s_log = WCMLogger.getLogger(LinkCmpntReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference"); 

    public LinkCmpntReferenceModifier(ReferenceLineage refLineage,
                                      ReferenceModifier childModifier) 
    {
        super(refLineage, childModifier);
    }

    @Override
    public boolean doClear(ControllableReference referenceID,
                           Object propertyValue)
        throws Exception
    {
        debugClear(this, referenceID, propertyValue);
        // The cast runs before any branch, so propertyValue must be a LinkCmpnt even on the web
        // content path, where the log message also reads its name.
        LinkCmpnt linkCmpnt = (LinkCmpnt)propertyValue;
        boolean changed = false;
        String propName = getPropertyName();
        // The node type is tested before any property name, so for a web content node the property
        // name is ignored and the whole value goes to the child unchanged.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, LinkCmpntReferenceModifier.class.getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "elements", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }
            
            // Delegate to the child modifier for the web content elements.
            changed = getChild().doClear(referenceID, propertyValue);
        }
        else if (propName.equals("ibmcontentwcm:contentRef"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, LinkCmpntReferenceModifier.class.getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "contentRef", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }
            // In test mode the link is left untouched but changed is still set to true, so a dry
            // run reports the same outcome as a real run.
            if (isTestMode())
            {
                debugOut("                linkCmpnt.setLinkReference(null);");
            }
            else
            {
                linkCmpnt.setLinkReference(null);
            }
            changed = true;
        }
        else if (propName.equals("ibmcontentwcm:linkContents"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, LinkCmpntReferenceModifier.class.getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "linkContents", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }

            // For linkContents the child receives the link body rather than the link itself, so it
            // is the child that must understand what getBody returns.
            changed = getChild().doClear(referenceID, linkCmpnt.getBody());
        }
        else if (propName.equals("ibmcontentwcm:linkTextImage"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "linkTextImage", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }
            if (isTestMode())
            {
                debugOut("                linkCmpnt.setlinkTextImageIDR(null);");
            }
            else
            {
                linkCmpnt.setlinkTextImageIDR(null);
            }
            changed = true;
        }
        
        // Stays false when no branch matched, for example a property name other than the three
        // checked on a node that is not web content.
        return changed;
    }

    @Override
    public boolean doReplace(ControllableReference referenceID,
                             Object propertyValue,
                             Controllable newLinked)
        throws Exception
    {
        debugReplace(this, referenceID, propertyValue, newLinked);
        LinkCmpnt linkCmpnt = (LinkCmpnt)propertyValue;
        boolean changed = false;
        String propName = getPropertyName();
        // Same ordering as doClear: a web content node always delegates, whatever the property
        // name.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "elements", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }

            // Delegate to the child modifier for the web content elements.
            changed = getChild().doReplace(referenceID, propertyValue, newLinked);
        }
        else if (propName.equals("ibmcontentwcm:contentRef"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "contentRef", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }

            // contentRef is replaced by updating the existing link reference object in place, so
            // getLinkReference must return a ControllableLinkReference here or the cast fails.
            ControllableLinkReference clr = (ControllableLinkReference) linkCmpnt.getLinkReference();

            if (isTestMode())
            {
                debugOut("                clr.setLinkReferenceIDR(p_ctrl.extractReference());");
            }
            else
            {
                // The new target's extracted reference becomes the identity the existing link
                // reference points at.
                clr.setLinkReferenceIDR(newLinked.extractReference());
            }

            changed = true;
        }
        else if (propName.equals("ibmcontentwcm:linkContents"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "linkContents", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }

            // As in clearing, the child works on the link body and its result becomes this
            // method's result.
            changed = getChild().doReplace(referenceID, linkCmpnt.getBody(), newLinked);
        }
        else if (propName.equals("ibmcontentwcm:linkTextImage"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "linkTextImage", linkCmpnt.getClass().getName(), linkCmpnt.getName() });
            }

            if (isTestMode())
            {
                debugOut("                linkCmpnt.setlinkTextImageIDR(p_ctrl.extractReference());");
            }
            else
            {
                // Unlike contentRef, linkTextImage is set directly on the component rather than
                // through a separate reference object.
                linkCmpnt.setlinkTextImageIDR(newLinked.extractReference());
            }

            changed = true;
        }
        
        return changed;
    }
}
