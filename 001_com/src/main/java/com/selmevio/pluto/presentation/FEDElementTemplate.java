/*
 * Keeps three property templates, for a reference, a version and a user value, as attributes keyed
 * by the constants below, and uses them to check an FEDCmpnt. Both validate and validateTemplate
 * cast the component, build one label per field from a title plus a localized string, and merge
 * each property template's messages into a single container. The reference is checked on every
 * call; version, user name and password are checked only when the component's checkNull() returns
 * false. The two methods differ only in where the title comes from and in which method of the
 * property templates they call.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

public class FEDElementTemplate extends AbstractSerialisableTemplate implements ElementTemplate {
    // property names
    private static final String REFERENCE_TEMPLATE = "REFERENCE_TEMPLATE";
    /**
     * Each key is written by one setter and read by one getter, so a pair must use the same key
     * for a set template to be found again.
     */
    private static final String VERSION_TEMPLATE = "VERSION_TEMPLATE";
    private static final String USER_TEMPLATE = "USER_TEMPLATE";

    /**
     * The templates are not set here; validate and validateTemplate call methods on what the
     * getters return with no null check, so they need to be set first.
     */
    public FEDElementTemplate() {
    }

    /**
     * The argument is not read and no state is set here.
     */
    public FEDElementTemplate(PersistencyConstructorArgument unused) {
    }

    public PropertyTemplate getReferenceTemplate() {
        // A value of another type stored under this key makes this cast throw ClassCastException.
        return (PropertyTemplate) getAttribute(REFERENCE_TEMPLATE);
    }

    public void setReferenceTemplate(PropertyTemplate prop) {
        setAttribute(REFERENCE_TEMPLATE, prop);
    }

    public PropertyTemplate getUserTemplate() {
        return (PropertyTemplate) getAttribute(USER_TEMPLATE);
    }

    public void setUserTemplate(PropertyTemplate prop) {
        setAttribute(USER_TEMPLATE, prop);
    }

    public PropertyTemplate getVersionTemplate() {
        return (PropertyTemplate) getAttribute(VERSION_TEMPLATE);
    }

    public void setVersionTemplate(PropertyTemplate prop) {
        setAttribute(VERSION_TEMPLATE, prop);
    }

    @Override
    public MessageContainer validate(TemplatedControllable ctrl, Cmpnt change, Locale locale) {
        // A new container per call; every field's messages are appended and none stops the later
        // checks.
        MessageContainer msgs = new MessageContainer();
        // Any Cmpnt that is not an FEDCmpnt makes this cast throw ClassCastException.
        FEDCmpnt c = (FEDCmpnt) change;

        String cmpntTitle = c.getCmpntTitle();
        String reference = null;
        String userName = null;
        String password = null;
        String version = null;

        reference = c.getPid();
        // The label is the title, a space, then the localized text for the key, e.g. title "News
        // feed" with text "Reference" gives "News feed Reference".
        String lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_CONTENT_REFERENCE", locale);
        msgs.addAll(getReferenceTemplate().validate(reference, lab, locale));

        // When checkNull() is true, only the reference above has been checked and the remaining
        // fields are skipped.
        if(!c.checkNull()) {

            version = c.getVersionNumber();
            lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_VERSION_NUMBER", locale);
            msgs.addAll(getVersionTemplate().validate(version,  lab, locale));

            userName = c.getUsername();

            lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_USERNAME", locale);
            msgs.addAll(getUserTemplate().validate(userName, lab, locale));

            password = c.getPassword();

            lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_PASSWORD", locale);
            msgs.addAll(getUserTemplate().validate(password, lab, locale));
        }

        // The collected messages are returned to the control requiring the data
        // to decide how to continue

        return msgs;
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.ElementTemplate#validateTemplate(com.selmevio.pluto.control.TemplatedControllable, com.selmevio.pluto.cmpnt.Cmpnt, java.util.Locale)
     */
    @Override
    public MessageContainer validateTemplate(TemplatedControllable ctrl, Cmpnt change, Locale locale) {
        MessageContainer msgs = new MessageContainer();
        FEDCmpnt c = (FEDCmpnt) change;

        // The label uses getName here, where validate uses getCmpntTitle.
        String cmpntTitle = c.getName();
        String reference = null;
        String userName = null;
        String password = null;
        String version = null;

        reference = c.getPid();
        String lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_CONTENT_REFERENCE", locale);
        // Calls validateTemplate on the property template, so each field goes through that check
        // rather than validate.
        msgs.addAll(getReferenceTemplate().validateTemplate(reference, lab, locale));

        if(!c.checkNull()) {

            version = c.getVersionNumber();
            lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_VERSION_NUMBER", locale);
            msgs.addAll(getVersionTemplate().validateTemplate(version,  lab, locale));

            userName = c.getUsername();

            lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_USERNAME", locale);
            msgs.addAll(getUserTemplate().validateTemplate(userName, lab, locale));

            password = c.getPassword();

            lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.cmgui","SERV_CM_PASSWORD", locale);
            msgs.addAll(getUserTemplate().validateTemplate(password, lab, locale));
        }

        // The collected messages are returned to the control requiring the data
        // to decide how to continue

        return msgs;
    }

}
