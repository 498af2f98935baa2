/*
 * Clears or replaces a referenced identity in a profile component's branch restrictions, after
 * first offering the reference to the inherited base-component handling. Both doClear and
 * doReplace call the superclass method first. They look at the restriction collection only when
 * that call returned false and this modifier's property name is the branch restrictions property.
 * The collection is fetched, and the first entry equal to the referee is removed; on replace, the
 * target's reference is also added. The collection is then written back through setRestriction,
 * unless test mode is on, in which case the setter call is only echoed through debugOut.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ProfileCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reference modifier for all Profile components
 * <p>
 * Currently deals only with references of the type "branch restrictions"
 *
 */
public class ProfileCmpntReferenceModifier extends BaseReferenceCmpntReferenceModifier
{
    //
    // Private Members
    //
    private static final long serialVersionUID = 1l;
    
    /**
     * Our logger instance.
     */
    private static Logger s_log = WCMLogger.getLogger(ProfileCmpntReferenceModifier.class,
            "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Create an instance of type ProfileCmpntReferenceModifier.
     *
     *@param p_next  a reference to the next modifier in the chain, or null.
     */
    public ProfileCmpntReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        super(p_lineage, p_next);
    }

    /**
     * {@inheritDoc}
     */
    public boolean doClear(ControllableReference p_ref, Object p_obj) throws Exception
    {
        debugClear(this, p_ref, p_obj);

        // The inherited handling runs first, and a true result from it leaves the restriction
        // collection untouched.
        boolean isHandled = super.doClear(p_ref, p_obj);

        if (!isHandled && getPropertyName().equals("ibmcontentwcm:branchRestrictions"))
        {
            // The cast requires the object passed in to be a ProfileCmpnt; any other type fails
            // here with a ClassCastException.
            ProfileCmpnt profileCmpnt = (ProfileCmpnt) p_obj;
            Collection restrictions = profileCmpnt.getRestriction();
            Iterator restrictionIter = restrictions.iterator();
            IdentityReference restrictionRef;
            IdentityReference refereeRef = p_ref.getRefereeID();

            while (restrictionIter.hasNext())
            {
                restrictionRef = (IdentityReference) restrictionIter.next();
                // Entries are matched with equals against the referee ID, and only the first equal
                // entry is acted on because the loop breaks right after handling it.
                if (restrictionRef.equals(refereeRef))
                {
                    // The removal goes straight to the fetched collection; the break below ends
                    // the loop before the iterator is advanced again. In test mode this removal
                    // still happens and only the setRestriction call is skipped.
                    restrictions.remove(restrictionRef);
                    if (isTestMode())
                    {
                        debugOut("                profileCmpnt.setRestriction(restrictions);");
                    }
                    else
                    {
                        profileCmpnt.setRestriction(restrictions);
                    }
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.logp(Level.FINE, getClass().getName(), "doClear",
                                "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]
                                {"restrictedCategories", profileCmpnt.getClass().getName(),
                                        profileCmpnt.getName()});
                    }

                    // If no entry equals the referee, isHandled keeps the false result that came
                    // from the superclass.
                    isHandled = true;
                    break;
                }
            }
        }

        return isHandled;
    }

    /**
     * {@inheritDoc}
     */
    public boolean doReplace(ControllableReference p_ref, Object p_obj, Controllable p_ctrl)
            throws Exception
    {
        debugReplace(this, p_ref, p_obj, p_ctrl);

        boolean isHandled = super.doReplace(p_ref, p_obj, p_ctrl);

        if (!isHandled && getPropertyName().equals("ibmcontentwcm:branchRestrictions"))
        {
            ProfileCmpnt profileCmpnt = (ProfileCmpnt) p_obj;
            Collection restrictions = profileCmpnt.getRestriction();
            Iterator restrictionIter = restrictions.iterator();
            IdentityReference restrictionRef;
            IdentityReference refereeRef = p_ref.getRefereeID();

            while (restrictionIter.hasNext())
            {
                restrictionRef = (IdentityReference) restrictionIter.next();
                // Same first-match rule as doClear: for restrictions [A, B] and referee B, B is
                // removed and the target's extracted reference is added, leaving A plus the new
                // reference.
                if (restrictionRef.equals(refereeRef))
                {
                    restrictions.remove(restrictionRef);
                    restrictions.add(p_ctrl.extractReference());
                    if (isTestMode())
                    {
                        debugOut("                profileCmpnt.setRestriction(restrictions);");
                    }
                    else
                    {
                        profileCmpnt.setRestriction(restrictions);
                    }
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.logp(Level.FINE, getClass().getName(), "doReplace",
                                "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[]
                                {"branchRestrictions", profileCmpnt.getClass().getName(),
                                        profileCmpnt.getName()});
                    }
                    isHandled = true;
                    break;
                }
            }
        }

        // False when the superclass did not handle the reference and either the property differs
        // or no restriction equals the referee.
        return isHandled;
    }
}
