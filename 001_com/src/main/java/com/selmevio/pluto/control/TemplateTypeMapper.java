/*
 * Keeps two fixed lookup tables that pair each template class with the templated item class it
 * produces, one table per direction, filled once in static initializers with the same three pairs.
 * The static getters only read these tables, and the private constructor keeps the class from
 * being instantiated.
 */
package com.selmevio.pluto.control;

import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps template types to their TemplatedControllable counterpart and visa
 * versa.
 * 
 * 
 */
public class TemplateTypeMapper
{
    
    /**
     * Sized for the three entries added in the static block below.
     */
    private static Map<Class<? extends Template>, Class<? extends TemplatedControllable>> m_templateTypeToTemplatedControllableTypeMap =
            new HashMap<Class<? extends Template>, Class<? extends TemplatedControllable>>(3);
    static
    {
        m_templateTypeToTemplatedControllableTypeMap.put(ContentTemplate.class, Content.class);
        m_templateTypeToTemplatedControllableTypeMap.put(SiteAreaTemplate.class, SiteArea.class);
        m_templateTypeToTemplatedControllableTypeMap.put(PortalPageTemplate.class, PortalPage.class);
    }
    
    /**
     * Holds the inverse of the table above; adding a pair to one table without the other makes the
     * two lookups disagree.
     */
    private static Map<Class<? extends TemplatedControllable>, Class<? extends Template>> m_templatedControllableTypeToTemplateTypeMap =
            new HashMap<Class<? extends TemplatedControllable>, Class<? extends Template>>(3);
    static
    {
        m_templatedControllableTypeToTemplateTypeMap.put(Content.class, ContentTemplate.class);
        m_templatedControllableTypeToTemplateTypeMap.put(SiteArea.class, SiteAreaTemplate.class);
        m_templatedControllableTypeToTemplateTypeMap
                .put(PortalPage.class, PortalPageTemplate.class);
    }
    
    private TemplateTypeMapper()
    {
    }
    
    public static Class<? extends Template> getTemplateTypeFor(
            Class<? extends TemplatedControllable> templateableType)
    {
        // Matches the exact class only, so a subclass of Content or any class not listed gets
        // null.
        return m_templatedControllableTypeToTemplateTypeMap.get(templateableType);
    }
    
    public static Class<? extends TemplatedControllable> getTemplatedControllableTypeFor(
            Class<? extends Template> templateType)
    {
        return m_templateTypeToTemplatedControllableTypeMap.get(templateType);
    }
    
}
