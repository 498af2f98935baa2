/*
 * Passes clearing or replacing of a metadata template's references down to the child modifier. The
 * property name selects either the workflow template or the category selection template as the
 * value the child works on. The MetaDataTemplate itself is never modified here. When there is no
 * child, or the property matches neither name, both methods return false.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.MetaDataTemplate;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

public class MetaDataTemplateReferenceModifier extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;

    public MetaDataTemplateReferenceModifier(ReferenceLineage refLineage,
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
        // The cast runs before the child check, so a value that is not a MetaDataTemplate fails
        // even when there is no child.
        MetaDataTemplate metaDataTemplate = (MetaDataTemplate) propertyValue;
        ReferenceModifier child = getChild();
        boolean changed = false;
        
        // Without a child there is nothing to delegate to, so the result stays false.
        if (child != null)
        {
            String propName = getPropertyName();
            if (propName.equals("ibmcontentwcm:workflowTemplate"))
            {
                // The child receives the nested workflow template, not the metadata template, and
                // its result is returned unchanged.
                changed = child.doClear(referenceID,
                		metaDataTemplate.getWorkflowTemplate());
            }
            else if (propName.equals("ibmcontentwcm:categorySelectionTemplate"))
            {
                // The category selection template is handled the same way, through the child only.
                changed = child.doClear(referenceID,
                		metaDataTemplate.getCategorySelectionTemplate());
            }
        }
        
        return changed;
    }

    @Override
    public boolean doReplace(ControllableReference referenceID,
                             Object propertyValue,
                             Controllable newLinked)
        throws Exception
    {
        debugReplace(this, referenceID, propertyValue, newLinked);
        MetaDataTemplate metaDataTemplate = (MetaDataTemplate) propertyValue;
        ReferenceModifier child = getChild();
        boolean changed = false;
        
        // Replacing uses the same null-child guard and the same two property names as clearing.
        if (child != null)
        {
            String propName = getPropertyName();
            if (propName.equals("ibmcontentwcm:workflowTemplate"))
            {
                // newLinked is passed through untouched; the child decides how the nested
                // template's reference is replaced.
                changed = child.doReplace(referenceID,
                                          metaDataTemplate.getWorkflowTemplate(),
                                          newLinked);                
            }
            else if (propName.equals("ibmcontentwcm:categorySelectionTemplate"))
            {
                changed = child.doReplace(referenceID,
                                          metaDataTemplate.getCategorySelectionTemplate(),
                                          newLinked);                
            }
        }
        
        return changed;
    }
}
