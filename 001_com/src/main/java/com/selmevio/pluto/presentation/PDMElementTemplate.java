/*
 * Validates a PDM component against two property templates stored as attributes, one for its path
 * and one for its version. validate checks the path first, then the version only when the
 * component's checkNull() returns false, and gathers every message into one container.
 * validateTemplate follows the same steps but calls each template's validateTemplate. The path
 * template must be set before either method runs, because its getter's result is used without a
 * null check.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Element template for PDM Components.
 *
 */
public class PDMElementTemplate extends AbstractSerialisableTemplate implements ElementTemplate
{
    /**
     * Attribute keys under which the two property templates are stored and read back through
     * setAttribute and getAttribute.
     */
    private static final String PATH_TEMPLATE = "PATH_TEMPLATE";
    private static final String VERSION_TEMPLATE = "VERSION_TEMPLATE";

    public PDMElementTemplate()
    {
        super();
    }

    public PDMElementTemplate(PersistencyConstructorArgument pca)
    {
        // The persistence argument is not passed on; the no-argument superclass constructor runs
        // instead.
        super();
    }

    public PropertyTemplate getPathTemplate()
    {
        return (PropertyTemplate) getAttribute(PATH_TEMPLATE);
    }

    public void setPathTemplate(PropertyTemplate pt)
    {
        setAttribute(PATH_TEMPLATE, pt);
    }

    public PropertyTemplate getVersionTemplate()
    {
        return (PropertyTemplate) getAttribute(VERSION_TEMPLATE);
    }

    public void setVersionTemplate(PropertyTemplate pt)
    {
        setAttribute(VERSION_TEMPLATE, pt);
    }

    public void setParent(PDMElementTemplate parentTemplate)
    {
    }

    /**
     * @see ElementTemplate#validate(TemplatedControllable,Cmpnt,Locale)
     */
    public MessageContainer validate(TemplatedControllable templatedFacet, Cmpnt cmpnt, Locale context)
    {
        MessageContainer messages = new MessageContainer();
        // Throws ClassCastException if the component is not a PDMCmpnt.
        PDMCmpnt pdm = (PDMCmpnt) cmpnt;
        String title = pdm.getCmpntTitle();

        // Message label example: a title of "Report" gives "Report " followed by the localized
        // path label from the server bundle.
        String label = title + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PDM_PATH_LABEL", context);

        messages.addAll(getPathTemplate().validate(pdm.getPath(), label, context));

        // When checkNull() is true, the version is skipped and only path messages are returned.
        if (!pdm.checkNull())
        {
            label = title + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PDM_VERSION_LABEL", context);
            messages.addAll(getVersionTemplate().validate(pdm.getVersion(), label, context));
        }
        return messages;
    }

    /**
     * @see ElementTemplate#validateTemplate(TemplatedControllable,Cmpnt,Locale)
     */
    public MessageContainer validateTemplate(TemplatedControllable templatedFacet, Cmpnt cmpnt, Locale context)
    {
        MessageContainer messages = new MessageContainer();
        PDMCmpnt pdm = (PDMCmpnt) cmpnt;
        // The label here is built from the component name, not its title as in validate.
        String name = pdm.getName();

        String label = name + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PDM_PATH_LABEL", context);

        messages.addAll(getPathTemplate().validateTemplate(pdm.getPath(), label, context));

        if (!pdm.checkNull())
        {
            label = name + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PDM_VERSION_LABEL", context);
            messages.addAll(getVersionTemplate().validateTemplate(pdm.getVersion(), label, context));
        }
        return messages;
    }
}
