package com.selmevio.pluto.presentation;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * A SelectionPropertyTemplate is a template for a property that imposes a
 * restriction on the entries in a selection list, or the type of component(s)
 * to which a reference can point.
 * 
 *
 */
public class ReferenceSelectionPropertyTemplate extends SelectionPropertyTemplate implements CustomJSPElementTemplate
{
    private static final Class<?>[] EMPTY_CLASS_ARRAY = new Class<?>[0];

    /**
     * Constructor for new (empty) instances.
     * 
     */
    public ReferenceSelectionPropertyTemplate()
    {
        super();
    }

    /**
     * Construct a SelectionPropertyTemplate reconstituted from persistence.
     * 
     * @param pca
     *            passed on to the superclass
     */
    public ReferenceSelectionPropertyTemplate(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    /**
     * Get the allowed component types.
     * 
     * @return -
     * @see #setAllowedReferenceTypes(Class[])
     */
    public Class<?>[] getAllowedReferenceTypes()
    {
        // The allowed types share the superclass options slot. Anything other than a Class array,
        // including null, reads as no types.
        Object allowedTypes = getOptions();
        if (Class[].class.isInstance(allowedTypes))
        {
            return (Class[]) allowedTypes;
        }
        // An empty result means validate applies no type restriction at all.
        return EMPTY_CLASS_ARRAY;
    }

    /**
     * Set the allowed component types. The value can be any assignment
     * compatible with {@link Class[]}. If <code>null</code>, no allowed
     * reference types are listed.
     * 
     * @param values -
     */
    public void setAllowedReferenceTypes(Class<?>[] values)
    {
        // Stored as the options value, so this replaces any selection options set through the
        // superclass.
        setOptions(values);
    }

    /**
     * @see PropertyTemplate#validate(Object,String,Locale)
     */
    @Override
    public MessageContainer validate(Object value, String propName, Locale context)
    {
        MessageContainer messages = new MessageContainer();

        IdentityReference idr = (IdentityReference) value;
        // A missing reference and one with an empty ID are both treated as no value.
        if (idr == null || idr.getID().length() == 0)
        {
            // No component
            TemplateUtils.addMandatoryError(this, messages, context, propName);
        }
        else if (idr != null)
        {
            // Check that this rule is matched.
            Class<?> cmpntType = idr.getTypeClass();

            Class<?>[] allowedTypes = getAllowedReferenceTypes();
            if (allowedTypes.length > 0)
            {
                boolean matched = false;

                StringBuilder allowedTypesStr = new StringBuilder();

                // The loop stops at the first match, so the list text is only complete when
                // nothing matched. That is the only case where it is used.
                for (int cmpntX = 0; !matched && cmpntX < allowedTypes.length; cmpntX++)
                {
                    // This is exact class equality, so a subclass of an allowed type does not
                    // match.
                    if (cmpntType.equals(allowedTypes[cmpntX]))
                    {
                        matched = true;
                    }

                    if (cmpntX != 0)
                    {
                        allowedTypesStr.append(", ");
                    }

                    allowedTypesStr.append(CmpntUtils.getCmpntTypeDisplayName(allowedTypes[cmpntX], context));
                }

                if (!matched)
                {
                    // A type mismatch is reported as a warning, not an error. The message lists
                    // the actual type, all allowed types and the property name.
                    messages
                                    .warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                                                    "SERV_VALIDATION_SELECTION_CMPNT_TYPE", new Object[] {
                                                                    CmpntUtils.getCmpntTypeDisplayName(cmpntType, context),
                                                                    allowedTypesStr.toString(), propName }, context));
                }
            }
        }

        return messages;
    }

    /**
     * @see PropertyTemplate#validateTemplate(Object,String,Locale)
     */
    @Override
    public MessageContainer validateTemplate(Object value, String propName, Locale context)
    {
        MessageContainer messages = new MessageContainer();

        // Only hidden templates are checked here. A visible template always returns an empty
        // container.
        if (isHidden())
        {
            messages.addAll(validate(value, propName, context));

            if (messages.containsErrors())
            {
                // When the hidden value fails validation, a hidden-invalid message is added after
                // the validation messages.
                TemplateUtils.addHiddenInvalidError(messages, context, propName);
            }
        }

        return messages;
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.CustomJSPElementTemplate#getCustomJspPath()
     */
    public String getCustomJspPath()
    {
        String jspPath = null;
        if (getCustomJSP() != null)
        {
            // The result stays null when no custom JSP is set.
            jspPath = getCustomJSP().getJspPath();
        }

        return jspPath;
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.CustomJSPElementTemplate#setCustomJspPath(java.lang.String)
     */
    public void setCustomJspPath(String jspPath)
    {
        // Creates an empty JSP component first, so a path can be stored before any JSP has been
        // chosen.
        if (getCustomJSP() == null)
        {
            // create a basic JSP
            setCustomJSP(new JSPCmpnt());
        }
        getCustomJSP().setJspPath(jspPath);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.CustomJSPElementTemplate#getCustomJSP()
     */
    public JSPCmpnt getCustomJSP()
    {
        return (JSPCmpnt)getAttribute("JSP_CMPNT");
    }

    /**
     * Set the custom JSP, as selected by the user.
     * 
     * @param customJSP
     *            -
     */
    public void setCustomJSP(JSPCmpnt customJSP)
    {
        setAttribute("JSP_CMPNT", customJSP);
    }
}
