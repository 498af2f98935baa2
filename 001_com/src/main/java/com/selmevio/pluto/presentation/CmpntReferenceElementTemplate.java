package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * 
 * An element template for one or more reference components
 */
public class CmpntReferenceElementTemplate extends AbstractSerialisableTemplate
        implements ElementTemplate
{
    /**
     * Attribute key under which the reference selection template is stored.
     */
    private static final String REFERENCE_SELECTION_PROPERTY = "REFERENCE_SELECTION_PROPERTY";

    public CmpntReferenceElementTemplate()
    {
        // Needed for persistency
    }

    public CmpntReferenceElementTemplate(PersistencyConstructorArgument persistencyArgument)
    {
        // Needed for persistency
    }

    public ReferenceSelectionPropertyTemplate getReferenceSelectionTemplate()
    {
        return (ReferenceSelectionPropertyTemplate) getAttribute(REFERENCE_SELECTION_PROPERTY);
    }

    public void setReferenceSelectionTemplate(ReferenceSelectionPropertyTemplate tmpl)
    {
        setAttribute(REFERENCE_SELECTION_PROPERTY, tmpl);
    }

    @Override
    public MessageContainer validate(TemplatedControllable owner, Cmpnt cmpnt, Locale locale)
    {
        // The component must be a CmpntReference. Validation applies to its source, the referenced
        // target, not to the reference component itself.
        CmpntReference referenceCmpnt = (CmpntReference) cmpnt;

        // IMPORTANT: Validate the source and use getCmpntTitle to provide user visible property name
        return getReferenceSelectionTemplate().validate(referenceCmpnt.getSource(), referenceCmpnt.getCmpntTitle(), locale);
    }

    /**
     * Same as validate, but the property is identified by the component name rather than its
     * title.
     */
    @Override
    public MessageContainer validateTemplate(TemplatedControllable owner, Cmpnt cmpnt, Locale locale)
    {
        CmpntReference referenceCmpnt = (CmpntReference) cmpnt;

        // IMPORTANT: Validate the source and use getName to provide user visible property name
        return getReferenceSelectionTemplate().validateTemplate(referenceCmpnt.getSource(), referenceCmpnt.getName(), locale);
    }

}
