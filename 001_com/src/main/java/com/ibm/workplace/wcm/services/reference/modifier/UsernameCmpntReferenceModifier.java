/*
 * Routes clear and replace requests for a UsernameCmpnt to the child modifier. The target passed
 * on is either the original target or one of the component's two array micro-templates, picked by
 * property name. When the node type name is ibmcontentwcm:webContent the target goes through
 * untouched. Otherwise getArrayCmpnt swaps in the anonymous or user layout, and the child modifier
 * makes the actual change. The lineage and child given to the constructor go to the base class,
 * whose getters supply the property name, node type name and child.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

/**
 * A class for modifying the array property in an UsernameCmpnt component.
 */
public class UsernameCmpntReferenceModifier extends AbstractReferenceModifier 
{
	private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param p_lineage Lineage
     * @param p_child ReferenceModifier
     */
    public UsernameCmpntReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }

    /**
     * Return the ArrayCmpnt component for modification.
     * @param p_cmpnt UsernameCmpnt
     * @return ArrayCmpnt
     */
    protected ArrayCmpnt getArrayCmpnt(UsernameCmpnt p_cmpnt)
    {
        // Stays null when the property name matches neither layout name, and that null is what
        // doClear and doReplace then hand to the child.
        ArrayCmpnt l_arrayCmpnt = null;

        String l_strPropName = getPropertyName();
        // equals is called on the property name, so the base class must supply a non-null name
        // here.
        if (l_strPropName.equals("ibmcontentwcm:anonymousLayout"))
        {
            // The micro-template is cast to ArrayCmpnt, so a template of any other type ends in a
            // ClassCastException.
            l_arrayCmpnt = (ArrayCmpnt) p_cmpnt.getAnonymousMicroTemplate();
        }
        else if (l_strPropName.equals("ibmcontentwcm:userLayout"))
        {
            l_arrayCmpnt = (ArrayCmpnt) p_cmpnt.getUserMicroTemplate();
        }
        return l_arrayCmpnt;
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doClear(ControllableReference, Object)
     */
    public boolean doClear(ControllableReference p_ref, Object p_oTgt) throws Exception 
    {
        debugClear(this, p_ref, p_oTgt);        
        
        boolean l_cleared = false;
        
        // For web content the target is forwarded as is, with no cast to UsernameCmpnt.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            l_cleared = getChild().doClear(p_ref, p_oTgt);

        }
        else
        {
            // Any other node type requires p_oTgt to be a UsernameCmpnt, since it is cast before
            // the array is looked up. The child's result is returned unchanged.
            l_cleared = getChild().doClear(p_ref, getArrayCmpnt((UsernameCmpnt) p_oTgt));            
        }
        
        return l_cleared;
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doReplace(ControllableReference, Object, Controllable)
     */
    public boolean doReplace(ControllableReference p_ref, Object p_oTgt, Controllable p_ctrl) throws Exception 
    {
        debugReplace(this, p_ref, p_oTgt, p_ctrl);
                
        boolean l_replaced = false;
        
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            l_replaced = getChild().doReplace(p_ref, p_oTgt, p_ctrl);

        }
        else
        {
            // Same swap as in doClear; p_ctrl is passed to the child untouched, so the replacement
            // comes entirely from the child's handling.
            l_replaced = getChild().doReplace(p_ref, getArrayCmpnt((UsernameCmpnt) p_oTgt), p_ctrl);            
        }

        return l_replaced;
    }
}
