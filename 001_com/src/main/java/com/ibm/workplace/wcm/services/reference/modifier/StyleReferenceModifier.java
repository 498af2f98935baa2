/*
 * Handles references found in a style's layout property by passing the clear or replace to the
 * child modifier, together with the style's design component. Both methods return false for any
 * other property name, or when the style has no design, so nothing changes in those cases.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

public class StyleReferenceModifier
    extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;

    public StyleReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }

    public boolean doClear(ControllableReference p_ctrlRef, Object p_obj) throws Exception
    {
        debugClear(this, p_ctrlRef, p_obj);

        boolean handled = false;
        String propertyName = getPropertyName();
        if (propertyName.equals("ibmcontentwcm:layout"))
        {
            Style style = (Style)p_obj;
            ArrayCmpnt cmpnt = style.getDesign();
            // A style without a design holds no layout references, so handled stays false.
            if (cmpnt != null)
                handled = getChild().doClear(p_ctrlRef, cmpnt);
        }
        return handled;
    }

    public boolean doReplace(ControllableReference p_ctrlRef, Object p_ctrlObj,
                             Controllable p_ctrl) throws Exception
    {
        debugReplace(this, p_ctrlRef, p_ctrlObj, p_ctrl);

        boolean handled = false;
        String propertyName = getPropertyName();
        if (propertyName.equals("ibmcontentwcm:layout"))
        {
            Style style = (Style)p_ctrlObj;
            ArrayCmpnt cmpnt = style.getDesign();
            if (cmpnt != null)
                handled = getChild().doReplace(p_ctrlRef, cmpnt, p_ctrl);
        }
        return handled;
    }
}
