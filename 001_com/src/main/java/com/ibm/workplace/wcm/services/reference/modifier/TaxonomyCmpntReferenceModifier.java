/*
 * Applies a clear or replace of one reference to a TaxonomyCmpnt, choosing what to change from the
 * property name held in the reference lineage. For the node type ibmcontentwcm:webContent, both
 * operations pass the untouched object to the child modifier. Otherwise the start category, branch
 * restrictions and selected categories are edited directly on the component. The header, footer
 * and two template properties are instead resolved by getArrayCmpnt to an ArrayCmpnt, which the
 * child modifier then edits. In test mode each direct edit is only printed, yet it is still
 * reported as a change.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * As no direct children of TaxonomyCmpnt are controllable, this class uses the property name
 * to determine which object is directly controllable.
 */
public class TaxonomyCmpntReferenceModifier extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;
    /**
     * Every FINE log call below is guarded by isLoggable, so its argument array is built only when
     * that level is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(TaxonomyCmpntReferenceModifier.class,"com.ibm.workplace.wcm.services.reference.reference");
    
    /**
     * Passes the lineage and the child modifier straight to AbstractReferenceModifier; nothing
     * else is set up here.
     */
    public TaxonomyCmpntReferenceModifier(ReferenceLineage referenceLineage, ReferenceModifier child)
    {
        super(referenceLineage, child);
    }
    
    /**
     * Maps the four container properties to the matching getter on the component; for example,
     * ibmcontentwcm:footerCmpnt gives getFooter(). Any other property name gives null, which
     * doClear and doReplace treat as nothing to change. Each cast throws ClassCastException if the
     * getter returns something that is not an ArrayCmpnt.
     */
    protected ArrayCmpnt getArrayCmpnt(TaxonomyCmpnt p_controllable)
    {
        ArrayCmpnt result = null;
        // The property name must not be null here, since equals is called on it.
        String property = getPropertyName();
        if (property.equals("ibmcontentwcm:headerCmpnt"))
            result = (ArrayCmpnt) p_controllable.getHeader();
        else if (property.equals("ibmcontentwcm:footerCmpnt"))
            result = (ArrayCmpnt) p_controllable.getFooter();
        else if (property.equals("ibmcontentwcm:selectedTemplate"))
            result = (ArrayCmpnt) p_controllable.getSelectedTemplate();
        else if (property.equals("ibmcontentwcm:unselectedTemplate"))
            result = (ArrayCmpnt) p_controllable.getUnselectedTemplate();
        return result;       
    }

    public boolean doClear(ControllableReference p_ctrlRef, Object p_controllable)
            throws Exception
    {
        // Runs before any branch, so it sees every call, including ones passed straight to the
        // child.
        debugClear(this,p_ctrlRef,p_controllable);

        boolean objectChanged = false;
        // Holds only the field name passed as the first argument of the FINE log message.
        String referenceSet = new String();
        // At the webContent level the component is not edited here; the same object, still uncast,
        // goes to the child modifier, and the child's result is returned.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent")) {        
            objectChanged = getChild().doClear(p_ctrlRef,p_controllable);
        } else {
            // The cast comes only after the webContent check, so objects at that level need not be
            // TaxonomyCmpnt instances; below it, a non-taxonomy object throws ClassCastException.
            TaxonomyCmpnt taxonomyCmpnt = (TaxonomyCmpnt)p_controllable;
        
            String property = getPropertyName();
            if (property.equals("ibmcontentwcm:startCategory"))
            {
                // In test mode the call is only printed, but objectChanged is still set true, so
                // callers get the same result as in a real run.
                if (isTestMode())
                debugOut("                taxonomyCmpnt.setStartArea(null);");
                else
                taxonomyCmpnt.setStartArea(null);
                objectChanged = true;
                referenceSet = "startArea";
                if (s_log.isLoggable(Level.FINE))
                    s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                        "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), taxonomyCmpnt.getName() });
            }
            else if (property.equals("ibmcontentwcm:branchRestrictions"))
            {
                if (isTestMode())
                debugOut("                taxonomyCmpnt.removeRestrictedCategory(p_ctrlRef.getRefereeID());");
                else
                taxonomyCmpnt.removeRestrictedCategory(p_ctrlRef.getRefereeID());
                objectChanged = true;
                referenceSet = "restrictedCategoriesList";
                if (s_log.isLoggable(Level.FINE))
                    s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), taxonomyCmpnt.getName() });
            }
            else if (property.equals("ibmcontentwcm:categories"))
            {
                if (isTestMode())
                debugOut("                taxonomyCmpnt.removeSelectCategory(p_ctrlRef.getRefereeID());");
                else
                taxonomyCmpnt.removeSelectCategory(p_ctrlRef.getRefereeID());
                objectChanged = true;
                referenceSet = "selectCategoriesList";
                if (s_log.isLoggable(Level.FINE))
                    s_log.logp(Level.FINE,this.getClass().getName(),"doClear",
                        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), taxonomyCmpnt.getName() });
            }
            else {
                // Header, footer and template properties reach here; when getArrayCmpnt returns
                // null, for example for an unrecognised property, objectChanged stays false.
                ArrayCmpnt arrayCmpnt = getArrayCmpnt(taxonomyCmpnt);
                if (arrayCmpnt!=null) {
                    // The child receives the ArrayCmpnt, not the taxonomy component, and its
                    // answer becomes this method's result.
                    objectChanged = getChild().doClear(p_ctrlRef,arrayCmpnt);
                }
            } 
        }
        return objectChanged;
    }

    public boolean doReplace(ControllableReference p_ctrlRef, Object p_controllable, 
            Controllable p_ctrl) throws Exception
    {
        debugReplace(this,p_ctrlRef,p_controllable,p_ctrl);

        boolean objectChanged = false;
        String referenceSet = new String();
        if (getNodeTypeName().equals("ibmcontentwcm:webContent")) {        
            // As in doClear, the webContent level passes the object and the new controllable down
            // unchanged.
            objectChanged = getChild().doReplace(p_ctrlRef,p_controllable,p_ctrl);
        } else {

            String property = getPropertyName();        
            TaxonomyCmpnt taxonomyCmpnt = (TaxonomyCmpnt)p_controllable;
            if (property.equals("ibmcontentwcm:startCategory"))
            {
                if (isTestMode())
                debugOut("                taxonomyCmpnt.setStartArea(p_ctrl.extractReference());");
                else
                taxonomyCmpnt.setStartArea(p_ctrl.extractReference());
                objectChanged = true;
                referenceSet = "startArea";
                if (s_log.isLoggable(Level.FINE))
                    s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), taxonomyCmpnt.getName() });
            }
            else if (property.equals("ibmcontentwcm:branchRestrictions"))
            {
                if (isTestMode()) {
                debugOut("                taxonomyCmpnt.removeRestrictedCategory(p_ctrlRef.getRefereeID());");
                debugOut("                taxonomyCmpnt.addRestrictedCategory(p_ctrl.extractReference());");
                } else {
                // The old referee is removed before the new reference is added; in test mode both
                // calls are skipped together.
                taxonomyCmpnt.removeRestrictedCategory(p_ctrlRef.getRefereeID());
                taxonomyCmpnt.addRestrictedCategory(p_ctrl.extractReference());
                }
                objectChanged = true;
                referenceSet = "restrictedCategoriesList";
                if (s_log.isLoggable(Level.FINE))
                    s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), taxonomyCmpnt.getName() });
            }
            else if (property.equals("ibmcontentwcm:categories"))
            {
                if (isTestMode()) {
                debugOut("                taxonomyCmpnt.removeSelectCategory(p_ctrlRef.getRefereeID());");
                debugOut("                taxonomyCmpnt.addSelectCategory(p_ctrl.extractReference());");
                } else {
                // Same remove-then-add pairing as for restricted categories, applied to the
                // selected categories.
                taxonomyCmpnt.removeSelectCategory(p_ctrlRef.getRefereeID());
                taxonomyCmpnt.addSelectCategory(p_ctrl.extractReference());
                }
                objectChanged = true;
                referenceSet = "selectCategoriesList";
                if (s_log.isLoggable(Level.FINE))
                    s_log.logp(Level.FINE,this.getClass().getName(),"doReplace",
                        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                        new Object[] { referenceSet, p_controllable.getClass().getName(), taxonomyCmpnt.getName() });
            } else {
                ArrayCmpnt arrayCmpnt = getArrayCmpnt(taxonomyCmpnt);
                if (arrayCmpnt!=null) {
                    // Only properties known to getArrayCmpnt reach the child; any other leaves
                    // objectChanged false, and nothing is replaced.
                    objectChanged = getChild().doReplace(p_ctrlRef,arrayCmpnt,p_ctrl);
                }
            }            
        }
        return objectChanged;
    }
}
