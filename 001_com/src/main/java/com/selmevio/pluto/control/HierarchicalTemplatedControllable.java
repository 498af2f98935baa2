/*
 * Holds the per-section state of a hierarchical templated item: an optional default content
 * reference, a map from content template references to style references, and a rendering behaviour
 * code. The style map backs the StyleMapper operations, and a rendering behaviour is checked
 * against the five RENDERING_BEHAVIOUR constants before it is stored. The save, save-complete and
 * delete notifications and the inline controllable list first run the superclass version. They
 * then add the result from the component map returned by getCmpntMap, so component-level messages
 * and inline items come after those of the superclass.
 */
package com.selmevio.pluto.control;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.site.StyleMapper;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * This class represents the content belonging to a particular "section" of a
 * site.
 * 
 */
public abstract class HierarchicalTemplatedControllable extends TemplatedControllable implements
        StyleMapper
{
    
    private static final long serialVersionUID = 1L;
    
    public static final Logger s_log =
            WCMLogger.getLogger(HierarchicalTemplatedControllable.class);
    
    // Valid rendering behaviour types
    public static final int RENDERING_BEHAVIOUR_RENDER_SELECTED_CONTENT_AS_CHILD = 0;
    
    public static final int RENDERING_BEHAVIOUR_REDIRECT_TO_SELECTED_CONTENT = 1;
    
    public static final int RENDERING_BEHAVIOUR_RENDER_DIRECTLY = 2;
    
    public static final int RENDERING_BEHAVIOUR_RENDER_FIRST_CHILD_CONTENT = 3;
    
    public static final int RENDERING_BEHAVIOUR_RENDER_FIRST_CHILD = 4;
    
    // Known backwards compatibility stuff
    public static final int RENDERING_BEHAVIOUR_BACKWARDS_COMPAT = 0;
    
    /**
     * The backwards compatibility codes reuse the values 0 and 1, so they equal
     * RENDER_SELECTED_CONTENT_AS_CHILD and REDIRECT_TO_SELECTED_CONTENT, and code comparing
     * against either name gets the same result.
     */
    public static final int RENDERING_BEHAVIOUR_BACKWARDS_COMPAT_TOP_SITE_AREA = 1;
    
    /**
     * Starts at 0, the value of RENDER_SELECTED_CONTENT_AS_CHILD, so a new instance reports
     * isShowDefaultContentSection as true before any setter runs.
     */
    private int m_renderingBehaviour = RENDERING_BEHAVIOUR_BACKWARDS_COMPAT;
    
    // Many-to-many link. Map key is content template, value is style.
    private final Map<IdentityReference, IdentityReference> m_styleMap =
            new HashMap<IdentityReference, IdentityReference>();
    
    /**
     * Null means no default content, and getDefaultContentID then returns null.
     */
    private IdentityReference m_defaultContentIdRef = null;
    
    public HierarchicalTemplatedControllable()
    {
    }
    
    /**
     * @return Returns the defaultContentID.
     */
    public String getDefaultContentID()
    {
        return (m_defaultContentIdRef != null) ? m_defaultContentIdRef.getID() : null;
    }
    
    public boolean isDefaultContentDefined()
    {
        // A reference whose ID is the empty string counts as undefined, the same as a null
        // reference.
        return getDefaultContentID() != null && getDefaultContentID().length() > 0;
    }
    
    public IdentityReference getDefaultContentIdRef()
    {
        return m_defaultContentIdRef;
    }
    
    public void setDefaultContentIdRef(IdentityReference defaultContentIdRef)
    {
        m_defaultContentIdRef = defaultContentIdRef;
    }
    
    @Override
    public boolean isLinkable()
    {
        return false;
    }
    
    @Override
    public IdentityReference[] getContentTemplates()
    {
        // Builds a new array from the map keys on each call, so changing the array leaves the map
        // untouched; element order follows HashMap iteration and is not fixed.
        return m_styleMap.keySet().toArray(new IdentityReference[0]);
    }
    
    @Override
    public void setStyle(IdentityReference contentTemplateIdRef, IdentityReference styleIdRef)
    {
        // Each content template maps to at most one style, and calling again with the same
        // template replaces the earlier style, while one style may serve many templates.
        m_styleMap.put(contentTemplateIdRef, styleIdRef);
    }
    
    @Override
    public IdentityReference getStyle(IdentityReference contentTemplateIdRef)
    {
        // Returns null when no style is set for the template.
        return m_styleMap.get(contentTemplateIdRef);
    }
    
    @Override
    public void removeStyle(IdentityReference contentTemplateIdRef)
    {
        m_styleMap.remove(contentTemplateIdRef);
    }
    
    public int getRenderingBehaviour()
    {
        return m_renderingBehaviour;
    }
    
    public void setRenderingBehaviour(final int renderingBehaviour) throws IllegalArgumentException
    {
        // Only the codes 0 to 4 are stored; anything else, for example 5 or -1, throws and leaves
        // the current value unchanged.
        switch (renderingBehaviour)
        {
            case RENDERING_BEHAVIOUR_REDIRECT_TO_SELECTED_CONTENT:
            case RENDERING_BEHAVIOUR_RENDER_FIRST_CHILD:
            case RENDERING_BEHAVIOUR_RENDER_FIRST_CHILD_CONTENT:
            case RENDERING_BEHAVIOUR_RENDER_DIRECTLY:
            case RENDERING_BEHAVIOUR_RENDER_SELECTED_CONTENT_AS_CHILD:
                m_renderingBehaviour = renderingBehaviour;
                break;
            default:
                throw new IllegalArgumentException("Given behaviour '" + renderingBehaviour
                        + "' is not a valid rendering behaviour");
        }
    }
    
    /**
     * @return true if the rendering behaviour is either redirect to selected
     *         content or render selected content as child.
     */
    public boolean isShowDefaultContentSection()
    {
        return getRenderingBehaviour() == RENDERING_BEHAVIOUR_REDIRECT_TO_SELECTED_CONTENT
                || getRenderingBehaviour() == RENDERING_BEHAVIOUR_RENDER_SELECTED_CONTENT_AS_CHILD;
    }
    
    /**
     * Used when the object is rebuilt from storage; it only passes the argument on, so this
     * class's fields keep their initial values (empty style map, behaviour 0, no default content).
     */
    protected HierarchicalTemplatedControllable(PersistencyConstructorArgument constructorArgument)
    {
        super(constructorArgument);
    }
    
    @Override
    public MessageContainer notifySave()
    {
        MessageContainer messageContainer = super.notifySave();
        messageContainer.addAll(getCmpntMap().notifySave());
        return messageContainer;
    }
    
    @Override
    public void notifySaveComplete()
    {
        super.notifySaveComplete();
        getCmpntMap().notifySaveComplete();
    }
    
    @Override
    public MessageContainer notifyDelete()
    {
        MessageContainer messageContainer = super.notifyDelete();
        messageContainer.addAll(getCmpntMap().notifyDelete());
        return messageContainer;
    }
    
    @Override
    public List<Controllable> getInlineControllables()
    {
        // The component list is expanded by PlutoUtils.expandInlineControllables and appended to
        // the list the superclass returned, which is extended in place and returned.
        List<Controllable> inlineControllables = super.getInlineControllables();
        inlineControllables
                .addAll(PlutoUtils.expandInlineControllables(getCmpntMap().getCmpnts()));
        return inlineControllables;
    }
}
