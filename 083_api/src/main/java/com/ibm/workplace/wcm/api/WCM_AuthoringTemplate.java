package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.util.PlutoUtils;
import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/**
 * Authoring template whose view contents are a lazily built WCM_Content, cached per instance. The
 * target component is recorded as a component name plus a content type on the internal Pluto
 * prototype.
 */
class WCM_AuthoringTemplate extends WCM_AbstractAuthoringTemplate implements AuthoringTemplate
{
    // Current prototype associated with this template, if any
    private WCM_Content m_prototype = null;

    /**
     * Returns the view contents of this <code>AuthoringTemplate</code> as a <code>ContentPrototype</code>. 
     * <p>
     * If this is the first time that this method has been called on this <code>AuthoringTemplate</code> instance,
     * then the <code>ContentPrototype</code> will be created and retained for later use; <b>repeated calls
     * to this method on the same <code>AuthoringTemplate</code> instance will return the <i>SAME</i>
     * <code>ContentPrototype</code> object, rather than a new instance of <code>ContentPrototype</code> but with
     * the same underlying field values</b>.
     * 
     * @return
     * <code>ContentPrototype</code> object representing the view contents of this
     * <code>AuthoringTemplate</code>.
     */
    @Override
    public ContentPrototype getGenericPrototype()
    {
        // Initialize prototype if necessary
        if (m_prototype == null)
        {
            ContentTemplate content_template = (ContentTemplate) getControllable();            
            m_prototype = new WCM_Content();

            // This isn't pretty, but it will work.
            // We're never changing types, so the exception will obviously not be thrown.
            try
            {
                m_prototype.setControllable(content_template.getPrototype());
                m_prototype.setWorkspace(getWorkspace());
            }
            catch (IllegalTypeChangeException e) {}
        }

        return m_prototype;
    }

    /**
     * Returns the view contents of this <code>AuthoringTemplate</code> as a <code>ContentPrototype</code>. 
     * <p>
     * Returns the same <code>ContentPrototype</code> as {@link #getGenericPrototype() getGenericPrototype()}.
     * 
     * @return
     * <code>ContentPrototype</code> object representing the view contents of this
     * <code>AuthoringTemplate</code>.
     */
    public ContentPrototype getPrototype()
    {
        // Returns the cached instance, so both getters share one object.
        return getGenericPrototype();
    }

    /**
     * Retrieves the component that this <code>AuthoringTemplate</code> targets, if any.
     * 
     * @return
     * a component that is targeted by this authoring template, if such a component exists; returns <code>null</code>
     * if this <code>AuthoringTemplate</code> does not target a component 
     */
    @Override
    public TargetableContentComponent getTargetComponent()
    {
        ContentComponent target_component = null;

        String target_component_name = getInternalPrototype().getResourceTypeComponentName();

        // A stored target name alone is not enough. The prototype must still contain a component
        // of that name, otherwise null is returned.
        if (target_component_name != null && getInternalPrototype().containsCmpnt(target_component_name))
        {
            // The wrapper is created by the component container helper for a clone of the target component,
            // bound to this template's prototype.

            Cmpnt target_cmpnt = getInternalPrototype().getCmpnt(target_component_name);
            // The wrapper is built on a clone rather than on the prototype's own Cmpnt instance.
            Cmpnt cloned_target_cmpnt = (Cmpnt) PlutoUtils.cloneControllableOnly(target_cmpnt);

            try
            {
                // This cast holds because getPrototype always returns the WCM_Content created in
                // getGenericPrototype.
                WCM_Content prototype = (WCM_Content) getPrototype();

                target_component =
                    APIManager.getWCM_ContentComponentContainerHelper().createComponentWrapper(
                        getWorkspace(),
                        prototype,
                        cloned_target_cmpnt,
                        target_component_name);
            }
            catch (DocumentCreationException e) {}
        }

        // If wrapper creation throws DocumentCreationException, target_component stays null, so
        // callers see the same result as "no target".
        return (TargetableContentComponent) target_component;
    }

    /**
     * Sets the component targetted by this <code>AuthoringTemplate</code>.
     * <p>
     * If a <code>null</code> value is given for <i>p_cmpnt</i>, the existing target of this 
     * <code>AuthoringTemplate</code> is reset.
     * 
     * @param p_cmpnt
     * the component to be targeted by this <code>AuthoringTemplate</code>
     */
    @Override
    public void setTargetComponent(TargetableContentComponent p_cmpnt)
        throws ComponentNotFoundException, IllegalTypeChangeException
    {
        // A non-null argument must be a WCM_AContentComponent. Any other type fails the cast with
        // ClassCastException before the template is changed.
        if (p_cmpnt == null)
        {
            // Reset target
            getInternalPrototype().setResourceTypeComponentName(null);
            // Clearing the target also puts the content type back to plain Content, so the type
            // and the target name stay in step.
            getInternalPrototype().setContentType(com.selmevio.pluto.content.Content.ContentType.Content);
        }
        else
        {
            // p_cmpnt is an instance of WCM_AContentComponent, so we can just set it on the contents of this
            // AuthoringTemplate and the target of this AuthoringTemplate.
            // Other TargetableContentComponents *may* not be instances of WCM_AContentComponent, so they could not
            // be set on the contents of this AuthoringTemplate.

            WCM_AContentComponent component = (WCM_AContentComponent) p_cmpnt;

            // Set the component on the view properties of this AuthoringTemplate
            getPrototype().setComponent(p_cmpnt.getName(), component);

            // Set the component name as the target on the contents of this AuthoringTemplate
            getInternalPrototype().setResourceTypeComponentName(p_cmpnt.getName());

            // Set the ContentType to be the same as the component's type
            getInternalPrototype().setContentType(
                com.selmevio.pluto.content.Content.ContentType.getContentType(component.getSourceComponent()));
        }
    }


    
    /**
     * Returns the internal Pluto content prototype of the <code>ContentTemplate</code> behind this
     * <code>AuthoringTemplate</code>.
     * 
     * @return
     * This <code>AuthoringTemplate's</code> internal prototype as Pluto <code>Content</code>
     */
    private com.selmevio.pluto.content.Content getInternalPrototype()
    {
        // Read from the controllable on every call, not cached like m_prototype.
        return (com.selmevio.pluto.content.Content) ((ContentTemplate) getControllable()).getPrototype();
    }

}
