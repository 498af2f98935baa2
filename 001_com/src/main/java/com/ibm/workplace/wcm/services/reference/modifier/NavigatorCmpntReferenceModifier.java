/*
 * Adds one navigator-specific property, startSiteArea, on top of the index component handling.
 * Both methods call the superclass first and check for startSiteArea only when the superclass
 * reports no change. Clearing sets the selected start area to null. Replacing sets it to the new
 * target's extracted reference. Test mode prints the call instead of making it and still returns
 * true.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NavigatorCmpntReferenceModifier extends IndexCmpntReferenceModifier
{
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(NavigatorCmpntReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference"); 

    public NavigatorCmpntReferenceModifier(ReferenceLineage refLineage,
                                             ReferenceModifier childModifier) 
    {
        super(refLineage, childModifier);
    }

    /**
     * Clear the property value
     */
    @Override
    public boolean doClear(ControllableReference referenceID,
                           Object propertyValue)
        throws Exception
    {
        debugClear(this, referenceID, propertyValue);
        // If the superclass handles the property, the navigator branch is skipped entirely.
        boolean changed = super.doClear(referenceID, propertyValue);
        
        if (!changed)
        {
            // Not handled by the IndexCmpnt properties,
            // so check the navigator specific one.

            String propName = getPropertyName();
            // Any other property name left unhandled by the superclass results in false.
            if (propName.equals("ibmcontentwcm:startSiteArea"))
            {
                // The cast happens only inside the matching branch, so the value must be a
                // NavigatorCmpnt only when startSiteArea is the property.
                NavigatorCmpnt navCmpnt = (NavigatorCmpnt) propertyValue;

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "selectedSiteArea", navCmpnt.getClass().getName(), navCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                navCmpnt.setSelectedStartArea(null);");
                }
                else
                {
                    // The start area is a single value, so clearing it means setting it to null
                    // rather than removing it from a list.
                    navCmpnt.setSelectedStartArea(null);
                }
                // Set in test mode too, so a dry run reports the same result as a real one.
                changed = true;
            }
        }
        
        return changed;
    }

    /**
     * Replace the reference in the property value with a new reference.
     */
    @Override
    public boolean doReplace(ControllableReference referenceID,
                             Object propertyValue,
                             Controllable newLinked)
        throws Exception
    {
        debugReplace(this, referenceID, propertyValue, newLinked);
        // The same superclass-first rule applies when replacing.
        boolean changed = super.doReplace(referenceID, propertyValue, newLinked);
        
        if (!changed)
        {
            // Not handled by the IndexCmpnt properties,
            // so check the navigator specific one.

            String propName = getPropertyName();
            if (propName.equals("ibmcontentwcm:startSiteArea"))
            {
                NavigatorCmpnt navCmpnt = (NavigatorCmpnt) propertyValue;

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "selectedSiteArea", navCmpnt.getClass().getName(), navCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                navCmpnt.setSelectedStartArea(p_ctrl.extractReference());");
                }
                else
                {
                    // The new target's extracted reference becomes the selected start area,
                    // replacing whatever was there.
                    navCmpnt.setSelectedStartArea(newLinked.extractReference());
                }
                changed = true;
            }
        }
        
        return changed;
    }
}
