/*
 * Handles only the "ibmcontentwcm:sourceContent" property of a BaseReferenceCmpnt: clearing sets
 * the source to null, and replacing points it at the reference extracted from the new
 * controllable. Any other property leaves the component untouched and returns false. The two
 * operations read the property name differently: clearing always uses this modifier's own name,
 * while replacing prefers the child modifier's property name when a child exists. Test mode prints
 * the calls without applying them, yet still reports success.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BaseReferenceCmpntReferenceModifier extends
        AbstractReferenceModifier
{
    // Version for serialization.
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger
            .getLogger(BaseReferenceCmpntReferenceModifier.class,
                    "com.ibm.workplace.wcm.services.reference.reference");

    public BaseReferenceCmpntReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        super(lineage, child);
    }

    public boolean doClear(ControllableReference p_ctrlRef,
            Object p_baseReferenceCmpnt) throws Exception
    {
        debugClear(this, p_ctrlRef, p_baseReferenceCmpnt);
        
        // Cast first, so the container must be a BaseReferenceCmpnt even when the property does
        // not match.
        BaseReferenceCmpnt baseReferenceCmpnt = (BaseReferenceCmpnt) p_baseReferenceCmpnt;
        boolean clearedSomething = false;
        String propName = getPropertyName();
        
        // The property name here is the child's JCR node name when a child exists, as set in the
        // base constructor.
        if (propName.equals("ibmcontentwcm:sourceContent"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doClear",
                                "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"sourceContent", baseReferenceCmpnt.getClass().getName(), baseReferenceCmpnt.getName()});
            }

            if (isTestMode())
            {
                debugOut("                baseReferenceCmpnt.setSource((IdentityReference)null);");
            }
            else
            {
                // The cast fixes the static type of null, so the overload of setSource that takes
                // an IdentityReference is the one called.
                baseReferenceCmpnt.setSource((IdentityReference)null);
            }
            // Set in test mode too, so a dry run gives the same answer as a real one.
            clearedSomething = true;
        }
        
        return clearedSomething;
    }

    public boolean doReplace(ControllableReference p_ctrlRef,
            Object p_baseReferenceCmpnt, Controllable p_ctrl) throws Exception
    {
        debugReplace(this, p_ctrlRef, p_baseReferenceCmpnt, p_ctrl);
        
        // Same cast rule as doClear: the container type is checked before the property name.
        BaseReferenceCmpnt baseReferenceCmpnt = (BaseReferenceCmpnt) p_baseReferenceCmpnt;
        boolean replacedSomething = false;
        
        // need to use the child's property name if a child exists        
        ReferenceModifier child = getChild();
        String propName;
        // The child's getPropertyName is its own property, which can differ from this modifier's
        // stored name, since the base constructor stored the child's JCR node name here.
        if (child != null)
        {
            propName = child.getPropertyName();
        }    
        else
        {
            // if no child, then the property name for this modifier is the correct one to use
            propName = getPropertyName();
        }
        
        if (propName.equals("ibmcontentwcm:sourceContent"))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace",
                                "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"sourceContent", baseReferenceCmpnt.getClass().getName(), baseReferenceCmpnt.getName()});
            }

            if (isTestMode())
            {
                debugOut("                baseReferenceCmpnt.setSource(p_ctrl.extractReference());");
            }
            else
            {
                // The new source is the reference extracted from the controllable, not the
                // controllable object itself.
                baseReferenceCmpnt.setSource(p_ctrl.extractReference());
            }
            
            // Set even in test mode, where setSource is never called.
            replacedSomething = true;
        }
        
        // False whenever the chosen property name is not "ibmcontentwcm:sourceContent".
        return replacedSomething;
    }

}
