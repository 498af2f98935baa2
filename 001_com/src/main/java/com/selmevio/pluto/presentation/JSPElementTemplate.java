package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Template which controls the database columns for an {@link JSPCmpnt}.
 * The component is fairly simple, it only has a path.
 */
public class JSPElementTemplate
        extends AbstractSerialisableTemplate
        implements ElementTemplate {

    // property names
    private static final String PROPERTY_TEMPLATE = "PROPERTY_TEMPLATE";

    /**
     * Property templates are not set here. The path template is supplied through
     * setPropertyTemplate.
     */
    public JSPElementTemplate() {
        super();
    }

    /**
     * @param arg Implementing classes will cast the value to the specific
     * type which will contain all the properties needed to construct the object.
     */
    public JSPElementTemplate(PersistencyConstructorArgument arg) {
    }

    public void setPropertyTemplate(PropertyTemplate prop) {
        setAttribute(PROPERTY_TEMPLATE, prop);
    }

    public PropertyTemplate getPropertyTemplate() {
        // The attribute must be a PropertyTemplate, otherwise the cast throws ClassCastException.
        return (PropertyTemplate) getAttribute(PROPERTY_TEMPLATE);
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.ElementTemplate#validate(com.selmevio.pluto.control.TemplatedControllable, com.selmevio.pluto.cmpnt.Cmpnt, java.util.Locale)
     * Only path is editable
     */
    @Override
    public MessageContainer validate(TemplatedControllable ctrl, Cmpnt change, Locale locale) {
        // The cast is unchecked, so a non-JSP Cmpnt throws ClassCastException.
        JSPCmpnt textCmpnt = (JSPCmpnt) change;
        String lab = null;
        String cmpntTitle = textCmpnt.getCmpntTitle();

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","JSP_CMPNT_PATH", locale);
        String data = textCmpnt.getJspPath();

        // The path is the only value checked, so the property template's container is returned
        // directly rather than collected into a new one.
        return getPropertyTemplate().validate(data, lab, locale);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.ElementTemplate#validateTemplate(com.selmevio.pluto.control.TemplatedControllable, com.selmevio.pluto.cmpnt.Cmpnt, java.util.Locale)
     */
    @Override
    public MessageContainer validateTemplate(TemplatedControllable ctrl, Cmpnt change, Locale locale) {
        JSPCmpnt textCmpnt = (JSPCmpnt) change;
        String lab = null;
        // Messages here are labelled with getName, whereas validate uses getCmpntTitle.
        String cmpntTitle = textCmpnt.getName();

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","JSP_CMPNT_PATH", locale);
        String data = textCmpnt.getJspPath();

        return getPropertyTemplate().validateTemplate(data, lab, locale);
    }

   
}
