/*
 * Clears or replaces the style sheet reference of a rich text property template when this
 * modifier's property is the style sheet property. The template holds a single style sheet slot,
 * so neither method compares the stored value with the reference's referee. doClear sets the style
 * sheet identity to null, and doReplace sets it to the target's extracted reference. In test mode
 * the setter is not called and its text is echoed through debugOut instead; logging and the true
 * result happen either way.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.RichTextPropertyTemplate;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles references to the style sheet in a rich text property instance.
 * 
 */
public class RichTextPropertyTemplateReferenceModifier extends AbstractReferenceModifier
{
    //
    // Private Members
    //
    private static final long serialVersionUID = 1l;
    
    /**
     * Our logger instance.
     */
    private static Logger s_log = WCMLogger.getLogger(RichTextPropertyTemplateReferenceModifier.class, 
                                                      "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Create an instance of type RichTextPropertyTemplateReferenceModifier.
     *
     * @param p_lineage
     * @param p_next
     */
    public RichTextPropertyTemplateReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        super(p_lineage, p_next);
    }


    /**
     * {@inheritDoc}
     */
    public boolean doClear(ControllableReference p_ref, 
                               Object p_obj) throws Exception
    {
        debugClear(this, p_ref, p_obj);
        
        boolean isHandled = false;

        // Any other property name leaves the object untouched and returns false.
        if (getPropertyName().equals("ibmcontentwcm:styleSheet"))
        {
            // The cast requires p_obj to be a RichTextPropertyTemplate; another type raises
            // ClassCastException.
            RichTextPropertyTemplate richTextPropertyTemplate = (RichTextPropertyTemplate) p_obj;
            if (isTestMode())
            {
                debugOut("                richTextPropertyTemplate.setStyleSheetIdr(null);");
            }
            else
            {
                // p_ref is not consulted, so whatever style sheet the template holds is cleared.
                richTextPropertyTemplate.setStyleSheetIdr(null);
            }
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                        "MSG_CLEARING_CONTROL_REFERENCE_2", new Object[] {"styleSheet", 
                                richTextPropertyTemplate.getClass().getName()});
            }                    
            // Returned as true in test mode as well, even though the template was not changed.
            isHandled = true;
        }
            
        return isHandled;
    }

    /**
     * {@inheritDoc}
     */
    public boolean doReplace(ControllableReference p_ref, 
                            Object p_obj,
                            Controllable p_ctrl) throws Exception
    {
        debugReplace(this, p_ref, p_obj, p_ctrl);
        
        boolean isHandled = false;

        if (getPropertyName().equals("ibmcontentwcm:styleSheet"))
        {
            RichTextPropertyTemplate richTextPropertyTemplate = (RichTextPropertyTemplate) p_obj;
            if (isTestMode())
            {
                debugOut("                richTextPropertyTemplate.setStyleSheetIdr(p_ctrl.extractReference());");
            }
            else
            {
                // The new identity comes from the target controllable; the previous value is
                // overwritten without checking that it equals the referee.
                richTextPropertyTemplate.setStyleSheetIdr(p_ctrl.extractReference());
            }
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doReplace",
                        "MSG_REPLACING_CONTROL_REFERENCE_2", new Object[] {"styleSheet", 
                                richTextPropertyTemplate.getClass().getName()});
            }                    

            isHandled = true;
        }
            
        // False only when the property name is not the style sheet property.
        return isHandled;
    }
}
