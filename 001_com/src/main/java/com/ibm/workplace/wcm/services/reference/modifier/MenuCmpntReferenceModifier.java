/*
 * Extends the index component modifier with six menu-specific reference lists: user categories,
 * content categories, current site areas, site areas, categories and authoring templates. Both
 * doClear and doReplace first let the superclass try the property. Only when the superclass
 * reports no change does this class cast the value to MenuCmpnt and match the property name
 * against those lists. Clearing removes the referee identity named by the ControllableReference
 * from the matching list. Replacing removes that identity and then adds the new target's extracted
 * reference. Test mode prints the calls instead of making them but still reports a change.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MenuCmpntReferenceModifier extends IndexCmpntReferenceModifier
{
    private static final long serialVersionUID = 1L;

    /**
     * The logger is static and shared, and the message arrays are only built when FINE logging is
     * enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(MenuCmpntReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference"); 

    public MenuCmpntReferenceModifier(ReferenceLineage refLineage,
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
        // The superclass runs first, and a true result skips every menu branch, so a property it
        // handles is changed only once and only by the index component logic.
        boolean changed = super.doClear(referenceID, propertyValue);
        
        if (!changed)
        {
            // Not handled by the IndexCmpnt properties,
            // so check the menu specific ones.

            MenuCmpnt menuCmpnt = (MenuCmpnt)propertyValue;
            // The identity to remove is read once from the reference being cleared and used by
            // whichever branch matches.
            IdentityReference oldReferee = referenceID.getRefereeID();
            String propName = getPropertyName();
            // The property names are distinct, so at most one list is changed per call.
            if (propName.equals("ibmcontentwcm:userCategories"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    // getClass().getName() is logged, so a subclass's name would appear in the
                    // message rather than this class's.
                    s_log.logp(Level.FINE, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "userCategoriesList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeUserCategory(refereeID);");
                }
                else
                {
                    menuCmpnt.removeUserCategory(oldReferee);
                }
                // changed is set to true whether or not the referee was actually in the list,
                // because the result of the removal is not checked, and it is also set in test
                // mode.
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:contentCategories"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "contentCategoriesList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeContentCategory(refereeID);");
                }
                else
                {
                    menuCmpnt.removeContentCategory(oldReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:currentSiteAreas"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "currentSiteArea", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeCurrentSiteArea(refereeID);");
                }
                else
                {
                    menuCmpnt.removeCurrentSiteArea(oldReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:siteAreas"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "siteAreaList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeSiteArea(refereeID);");
                }
                else
                {
                    menuCmpnt.removeSiteArea(oldReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:categories"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "categoriesList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeCategory(refereeID);");
                }
                else
                {
                    menuCmpnt.removeCategory(oldReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:authoringTemplates"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doClear", "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[] { "templateList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeTemplate(refereeID);");
                }
                else
                {
                    menuCmpnt.removeTemplate(oldReferee);
                }
                changed = true;
            }
        }

        // Returns false only when neither the superclass nor any of the six menu property names
        // matched.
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
        // As in doClear, the menu lists are only considered when the superclass made no change.
        boolean changed = super.doReplace(referenceID, propertyValue, newLinked);
        
        if (!changed)
        {
            // Not handled by the IndexCmpnt properties,
            // so check the menu specific ones.

            MenuCmpnt menuCmpnt = (MenuCmpnt)propertyValue;
            IdentityReference oldReferee = referenceID.getRefereeID();
            // The new referee is extracted before any property name is checked, so newLinked must
            // not be null whenever the superclass leaves the property unhandled, even if no menu
            // branch then applies.
            IdentityReference newReferee = newLinked.extractReference();
            String propName = getPropertyName();
            if (propName.equals("ibmcontentwcm:userCategories"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "userCategoriesList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                // In test mode the two printed lines are in the same order as the real remove and
                // add.
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeUserCategory(refereeID);");
                    debugOut("                menuCmpnt.addUserCategory(newRefereeID);");
                }
                else
                {
                    // The removal runs before the addition, so the last call made on the list is
                    // always the one that inserts the new referee.
                    menuCmpnt.removeUserCategory(oldReferee);
                    menuCmpnt.addUserCategory(newReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:contentCategories"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "contentCategoriesList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeContentCategory(refereeID);");
                    debugOut("                menuCmpnt.addContentCategory(newRefereeID);");
                }
                else
                {
                    menuCmpnt.removeContentCategory(oldReferee);
                    // The content category list is swapped in the same order: remove, then add.
                    menuCmpnt.addContentCategory(newReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:currentSiteAreas"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "currentSiteArea", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeCurrentSiteArea(refereeID);");
                    debugOut("                menuCmpnt.addCurrentSiteArea(newRefereeID);");
                }
                else
                {
                    // The current site area list is swapped in the same remove-then-add order.
                    menuCmpnt.removeCurrentSiteArea(oldReferee);
                    menuCmpnt.addCurrentSiteArea(newReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:siteAreas"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "siteAreaList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeSiteArea(refereeID);");
                    debugOut("                menuCmpnt.addSiteArea(newRefereeID);");
                }
                else
                {
                    // The plain site area list is replaced with the same ordering as the other
                    // lists.
                    menuCmpnt.removeSiteArea(oldReferee);
                    menuCmpnt.addSiteArea(newReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:categories"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "categoriesList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeCategory(refereeID);");
                    debugOut("                menuCmpnt.addCategory(newRefereeID);");
                }
                else
                {
                    // The categories list follows the same remove-then-add swap.
                    menuCmpnt.removeCategory(oldReferee);
                    menuCmpnt.addCategory(newReferee);
                }
                changed = true;
            }
            else if (propName.equals("ibmcontentwcm:authoringTemplates"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(), "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[] { "templateList", menuCmpnt.getClass().getName(), menuCmpnt.getName() });
                }
                if (isTestMode())
                {
                    debugOut("                menuCmpnt.removeTemplate(refereeID);");
                    debugOut("                menuCmpnt.addTemplate(newRefereeID);");
                }
                else
                {
                    // The template list is the last branch checked; any other name leaves changed
                    // false.
                    menuCmpnt.removeTemplate(oldReferee);
                    menuCmpnt.addTemplate(newReferee);
                }
                changed = true;
            }
        }

        // Returns true when either the superclass or one of the menu branches handled the
        // property.
        return changed;
    }
    
}
