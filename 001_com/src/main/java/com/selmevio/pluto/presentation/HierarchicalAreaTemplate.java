package com.selmevio.pluto.presentation;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Superclass for all pluto areas that can be hierarchical ie can be
 * non-root nodes under any hierarchical area or folder.
 *
 */
public abstract class HierarchicalAreaTemplate<T extends HierarchicalAreaTemplate<T>>
    extends Template<T> implements DefaultPresentationTemplate {

    private static final long serialVersionUID = 1L;
  private static final Logger s_log =
    WCMLogger.getLogger(HierarchicalAreaTemplate.class);
  private static final String CLASS_NAME = HierarchicalAreaTemplate.class.getName();


    /* ===========================================================
     *
     * Instance fields
     *
     * ===========================================================
     */

    /**
     * Whether any is allowed as content object
     */
    private boolean m_allowAnyChildTemplate = true;

    /**
     * Array of allowed templates
     */
    protected static final IdentityReference[] EMPTY_ARRAY = new IdentityReference[0];
    /**
     * This is never null. It starts as the shared empty array and every setter puts EMPTY_ARRAY in
     * place of null, so callers can iterate it without a null check.
     */
    private IdentityReference[] m_allowedChildTemplates = EMPTY_ARRAY;
    
    
    
    
    /* ===========================================================
     *
     * Construction
     *
     * ===========================================================
     */


    public HierarchicalAreaTemplate() {
        super();
    }
    

    /**
     * @param unused In implementations can be cast to the actual type
     */
    public HierarchicalAreaTemplate(PersistencyConstructorArgument unused) {
        super(unused);
    }

    /* ===========================================================
     *
     * Public API
     *
     * ===========================================================
     */

    
    /**
     * Checks whether any child template can be assigned to this hierarchical area.
     * 
     * @return True if any child is allowed in this hierarchical area.
     */
    public boolean isAllowAnyChildTemplate() { return m_allowAnyChildTemplate; }

    /**
     * Sets whether site area and content objects with any template can be created 
     * while creating nodes under this area.
     * 
     * @param allow If set to true, all allowedTemplate(s) setting can be bypassed 
     * while this area is used as parent to create nodes. 
     */
    public void setAllowAnyChild(boolean allow) {
        // This defaults to true. It is read back through isAllowAnyChildTemplate, which has a
        // different name from this setter.
        m_allowAnyChildTemplate = allow;
    }

    /**
     * Get allowed content and site area templates which can be created under this area.
     * @return List of allowed content and site area templates which can be created under this area.
     */
    public IdentityReference []   getAllowedChildTemplates() {
        // This returns the stored array itself, so writing into it changes this template's allowed
        // list.
        return m_allowedChildTemplates;
    }
    
    public void setAllowedChildTemplates(IdentityReference... allowedTemplates) {
        // A null argument, such as an explicit null array, is stored as EMPTY_ARRAY.
        if (allowedTemplates == null)
            allowedTemplates = EMPTY_ARRAY;
        
        // The caller's array is kept, not copied, so later writes to it by the caller show up
        // here.
        m_allowedChildTemplates= allowedTemplates;
        // The level check means the message string is only built when FINE is enabled.
        if(s_log.isLoggable(Level.FINE))
          s_log.fine(CLASS_NAME + "." + "setAllowedChildTemplates(IdentityReference... )" +
              ": m_allowedChildTemplates is set to a new value.");
    }

    /**
     * Clear all the allowed content and site area templates which can be created under this area.
     */
    public void    clearAllowedChildTemplates() {
        m_allowedChildTemplates = EMPTY_ARRAY;
    }
    
    @Override
    public void setDefaultPresentationTemplate(IdentityReference template) {
        // The value lives in the metadata template's additional property template, not in a field
        // of this class. Getter and setter must use the same path.
        getMetaDataTemplate().getAdditionalPropertyTemplate().setDefaultPresentationTemplate(template);
    }

    @Override
    public IdentityReference getDefaultPresentationTemplate() {
        return getMetaDataTemplate().getAdditionalPropertyTemplate().getDefaultPresentationTemplate();
    }

}
