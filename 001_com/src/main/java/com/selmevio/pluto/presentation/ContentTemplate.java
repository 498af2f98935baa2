package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.cache.Cache;

import java.util.Locale;
import java.util.Map;

/**
 * An instance of this class comprises the instructions (i.e. metadata) regarding how the fields within an instance
 * of {@link Content} should be displayed and how they should be validated.
 */
public class ContentTemplate extends Template<ContentTemplate>
{
    private static final long serialVersionUID = 1L;

    public ContentTemplate()
    {
        // Needed for persistency
    }

    public ContentTemplate(PersistencyConstructorArgument persistencyArgument)
    {
        super(persistencyArgument);
    }

    /**
     * <p>
     * Hook called when the object is being saved.
     */
    @Override
    public MessageContainer notifySave()
    {
        // With no prototype there is nothing to adjust, and only the superclass messages are
        // returned.
        Content content = (Content) getPrototype();
        MessageContainer notifyMsgs = super.notifySave();
        if (content != null)
        {
            if (content.isResourceType())
            {
                // The read-only flag is pushed only around the component lookup and popped before
                // anything else runs, so the pushes and pops stay balanced.
                Cache.pushReadOnlyFlag(true);
                Cmpnt resourceCmpnt = content.getCmpnt(content.getResourceTypeComponentName());
                Cache.popReadOnlyFlag();                          
                Map templates = getTemplatesMap();
                if (resourceCmpnt != null)
                {
                    // The map may have no entry for this element, and instanceof then fails on
                    // null, so no explicit null check is needed.
                    ElementTemplate elemTmpl = (ElementTemplate) templates.get(Template.getTemplateMapKeyForElement(resourceCmpnt));
                    if (elemTmpl instanceof BinaryElementTemplate)
                    {
                        BinaryElementTemplate binaryElemTmpl = (BinaryElementTemplate) elemTmpl;
                        BinaryPropertyTemplate binPropTmpl = binaryElemTmpl.getBinaryTemplate();
                        // For resource-type content the resource element is forced mandatory on
                        // every save, overriding whatever was configured.
                        binPropTmpl.setMandatory(true);
                    }
                }
            }
            // The prototype's own save messages follow the template's messages.
            notifyMsgs.addAll(content.notifySave());
        }
        return notifyMsgs;
    }

    /**
     * Returns the display name of this type of controllable.
     * 
     * @param locale
     *            The locale to use for translation of the display name
     */
    @Override
    public String getTypeDisplayName(Locale locale)
    {
        return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT_TEMPLATE", locale);
    }

    @Override
    public Class<ContentTemplate> getControllableType()
    {
        return ContentTemplate.class;
    }
}
