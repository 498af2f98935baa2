package com.ibm.workplace.wcm.api;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.RelativePosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DisableDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Interface representation in the WCM API of SiteArea objects.
 */
class WCM_SiteArea extends WCM_ASiteFrameworkContainer implements SiteArea,
                                                                          WCM_Placeable,
                                                                          SiteAreaPrototype
{
    /**
     * Logger for this class.
     */
    private static Logger           s_log = WCMLogger.getLogger(WCM_SiteArea.class);

    /**
     * Position in parent.
     */
    private ChildPosition           m_position = null;
    
    /**
     * Id of parent
     */
    private DocumentId              m_parentId = null;
    
    
    /**
     * Valid parent types
     */
    private static final DocumentType[] VALID_PARENT_TYPES = new DocumentType[]{DocumentTypes.PortalPage, DocumentTypes.Site, DocumentTypes.Folder, DocumentTypes.SiteArea};
    
    /**
     * Valid sibling types
     */
    private static final DocumentType[] VALID_SIBLING_TYPES = new DocumentType[]{DocumentTypes.PortalPage, DocumentTypes.Site, DocumentTypes.SiteArea, DocumentTypes.Content, DocumentTypes.ContentLink};

    /**
     * Mapping between the API rendering behaviours and the internal ones
     */
    private static final Map<RenderingBehaviour, Integer> RENDERING_BEHAVIOURS_MAP;

    /**
     * Mapping between the internal rendering behaviours and the API ones
     */
    private static final Map<Integer, RenderingBehaviour> RENDERING_BEHAVIOURS_REVERSE_MAP;
    /**
     * Builds both lookup tables once per class load. The reverse map comes from the forward map,
     * so the two cannot disagree. Every internal number must be unique: a repeated number would
     * overwrite an earlier reverse entry.
     */
    static
    {
        RENDERING_BEHAVIOURS_MAP = new HashMap<RenderingBehaviour, Integer>(5);
        RENDERING_BEHAVIOURS_MAP.put(RenderingBehaviour.RENDER_DIRECTLY, 2);
        RENDERING_BEHAVIOURS_MAP.put(RenderingBehaviour.REDIRECT_TO_SELECTED_CONTENT, 1);
        RENDERING_BEHAVIOURS_MAP.put(RenderingBehaviour.RENDER_SELECTED_CONTENT_AS_CHILD, 0);
        RENDERING_BEHAVIOURS_MAP.put(RenderingBehaviour.RENDER_FIRST_CHILD_CONTENT, 3);
        RENDERING_BEHAVIOURS_MAP.put(RenderingBehaviour.RENDER_FIRST_CHILD, 4);
        
        RENDERING_BEHAVIOURS_REVERSE_MAP = new HashMap<Integer, RenderingBehaviour>(5);
        // Inverts each entry, so for example RENDER_DIRECTLY -> 2 becomes 2 -> RENDER_DIRECTLY.
        for (Iterator<Map.Entry<RenderingBehaviour, Integer>> it = RENDERING_BEHAVIOURS_MAP.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<RenderingBehaviour, Integer> entry = it.next();
            RenderingBehaviour behaviour = entry.getKey();
            Integer number = entry.getValue();
            RENDERING_BEHAVIOURS_REVERSE_MAP.put(number, behaviour);
        }
    }
    
    /**
     * See if the parent id is lazy loaded
     * 
     * @return boolean true if the id is lazy loaded; false if not 
     */
    public boolean isParentLazyLoaded()
    {
        // The equals call is made on the sentinel, so a null m_parentId gives false here rather
        // than a dereference of the field.
        return WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(m_parentId);
    }

    /**
     * Get the parentId of this object.
     * 
     * @return DocumentId the parentId of this object.
     */
    public DocumentId getParentId()
    {
        DocumentId parentId = null;
        // The sentinel marks a parent that has not been fetched yet. The first call resolves it
        // and caches the result, so later calls skip the service.
        boolean isLazyLoaded = WCM_Hierarchical.LAZY_LOAD_PARENTID.equals(m_parentId);
        if(isLazyLoaded){
            try
            {
                WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                WCM_DocumentId wcmId = (WCM_DocumentId)getId();
                WCM_Workspace wksp = getWorkspace();
                parentId = contentService.getLegacyParentId(wcmId,wksp);
                // The field is only replaced on success. After a failure it still holds the
                // sentinel, so the next call tries again.
                m_parentId = parentId;
            }
            catch (DocumentRetrievalException e)
            {
                // Retrieval failures are only logged. The caller gets null, the same value as for
                // a document with no parent.
                if(s_log.isLoggable(Level.WARNING))
                    s_log.log(Level.WARNING, e.getMessage(), e);
            }
            catch (DocumentNotFoundException e)
            {
                if(s_log.isLoggable(Level.WARNING))
                    s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }
        else
        {
            parentId = m_parentId;
        }
        return parentId;
    }
    
    /**
     * Set the parentId of this object.
     * 
     * @param parentId the parentId to set
     */
    public void setParentId(DocumentId parentId)
    {
        m_parentId = parentId;
    }

    /**
     * @see com.ibm.workplace.wcm.api.WCM_Placeable#getPosition()
     */
    public ChildPosition getPosition()
    {
        return m_position;
    }
    
    /**
     * @see com.ibm.workplace.wcm.api.WCM_Placeable#setPosition(com.selmevio.children.ChildPosition)
     */
    public void setPosition(ChildPosition position)
    {
        m_position = position;
    }
    
    /**
     * Gets the rendering behaviour of this object
     * 
     * @return the rendering behaviour
     */    
    public RenderingBehaviour getRenderingBehaviour()
    {
        com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
        int renderingBehaviour = siteArea.getRenderingBehaviour();
        // An internal value with no entry in the reverse map gives null rather than an exception.
        Map map = RENDERING_BEHAVIOURS_REVERSE_MAP;
        Object key = Integer.valueOf(renderingBehaviour);
        return (RenderingBehaviour)map.get(key);
    }
    
    /**
     * Sets the rendering behaviour of this object
     * 
     * @param p_renderingBehaviour - the rendering behaviour
     */
    public void setRenderingBehaviour(RenderingBehaviour p_renderingBehaviour)
    {
        // The argument must be one of the five mapped behaviours. For null or an unmapped value,
        // get returns null and the unboxing on the next line throws NullPointerException.
        Integer value = RENDERING_BEHAVIOURS_MAP.get(p_renderingBehaviour);
        int renderingBehaviour = value.intValue();
        com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
        siteArea.setRenderingBehaviour(renderingBehaviour);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    IdentityReference getPresentationTemplateId(DocumentId authoringTemplateId)
    {
       // The id must be a WCM_DocumentId, or the cast throws ClassCastException. The same holds
       // for every DocumentId cast in this class.
       WCM_DocumentId wcmId = (WCM_DocumentId)authoringTemplateId;
       com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
       IdentityReference id = wcmId.getIdentityReference();
       IdentityReference style = siteArea.getStyle(id);
       return style;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    DocumentIdIterator getAuthoringTemplateIdsInternal()
    {
        com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
        IdentityReference[] authoringTemplateIds = siteArea.getContentTemplates();
        List docIdListInternal = getDocIdListInternal(authoringTemplateIds);
        WCM_Workspace workspace = getWorkspace();
        return new WCM_DocumentIdIterator(docIdListInternal, workspace);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    void addTemplateMappingInternal(DocumentId authoringTemplateId, DocumentId presentationTemplateId)
    {
       WCM_DocumentId wcmAuthoringId = (WCM_DocumentId)authoringTemplateId;
       WCM_DocumentId wcmPresentationId = (WCM_DocumentId)presentationTemplateId;
       com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
       IdentityReference authoringRef = wcmAuthoringId.getIdentityReference();
       IdentityReference presentationRef = wcmPresentationId.getIdentityReference();
       siteArea.setStyle(authoringRef, presentationRef);
    }
    
    /**
     * Removes a template mapping from this framework object.
     * 
     * @param   authoringTemplateId The DocumentId of the authoring template mapping to remove.
     */
    public void removeTemplateMapping(DocumentId authoringTemplateId)
    {
        WCM_DocumentId wcmAuthoringId = (WCM_DocumentId)authoringTemplateId;
        com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
        IdentityReference authoringRef = wcmAuthoringId.getIdentityReference();
        siteArea.removeStyle(authoringRef);
    }
    
    /**
     * Set the content to be displayed when this site area object is opened.
     * 
     * @param contentId The DocumentId of the content to be displayed when this site area object
     *                  is opened; may be {@code null}.
     */
    public void setDefaultContent(DocumentId contentId)
    {
        WCM_DocumentId wcmContentSelectedId = (WCM_DocumentId)contentId;
        IdentityReference contentIdRef = null;
        // A null id clears the default content by storing a null reference.
        if(wcmContentSelectedId != null){
            contentIdRef = wcmContentSelectedId.getIdentityReference();
        }
        com.selmevio.pluto.site.SiteArea siteArea = getSiteArea();
        siteArea.setDefaultContentIdRef(contentIdRef);
    }

    /**
     * This method is used to find what content is displayed when this site area is opened
     *  
     * @return The DocumentId of the content that is displayed when this website area is opened.
     * @exception AuthorizationException When the user ACL doesn't allow the caller to retrieve the property
     * @exception PropertyRetrievalException When the repository fails to retrieve the property 
     */
    public DocumentId getDefaultContent() throws AuthorizationException, PropertyRetrievalException
    {
        com.selmevio.pluto.site.SiteArea siteAreaValue = (com.selmevio.pluto.site.SiteArea)getControllable();
        IdentityReference id = siteAreaValue.getDefaultContentIdRef();
        // No default content is set, so null is returned without any access check.
        if (id == null)
        {
            return null;        
        }
        
        DocumentId objId = null;
        try
        {
            WCM_Utils wcmUtils = APIManager.getWCM_Utils();
            objId = wcmUtils.createAuthorisedObjectIdFromIdentityReference(id, getWorkspace());
        }
        catch (RepositoryException e)
        {
            throw new PropertyRetrievalException(e.getMessage(), e);
        }
        
        // A null id from the authorised lookup is treated as no read access to the referenced
        // document and reported as AuthorizationException.
        if (objId == null)
        {       
            AccessContext accessContext = getWorkspace().getAPIAccessContext();
            AuthorisationException ae = new AuthorisationException(accessContext, id);
            throw new AuthorizationException(ae.getMessage(), ae);
        }
        
        return objId;
    }
   
    /**
     * Associates some content with this site area object. 
     * 
     * @param   contentId         ID of the content to associate with the site area
     */
    public void addContent(DocumentId contentId) throws DuplicateChildException
    {
        try{
            WCM_Workspace workspace = getWorkspace();
            LegacyCreationTracker tracker = workspace.getTracker();
            // The lookup includes unsaved documents, so content created in this workspace but not
            // yet saved can still be added.
            WCM_Content wcmContent = (WCM_Content)tracker.getByIdWithUnsaved(contentId);
            DocumentId parentId = wcmContent.getParentId();
            
            //if the parentId of the content to edit is null then
            //it is a parentless content.
            if (parentId == null)
            {
                DocumentId siteareaId = getId();
                wcmContent.setParentId(siteareaId);
                wcmContent.setChanged();
                WCM_ControllableWrapper controllableWrapper = getControllableWrapper();
                WCM_DocumentId wcmSiteId = controllableWrapper.getId(getDocumentType(), getWorkspace());
                
                //add the parentId to the children
                LegacyCreationTracker ownerTrk = workspace.getTracker();
                IdentityReference wcmSiteRef = wcmSiteId.getIdentityReference();
                // Registers the content as a child of this site area in the workspace tracker,
                // keyed by the site area's identity reference.
                ownerTrk.addChildForParent(wcmSiteRef, contentId);
            }else{
                //create a link
                String libraryId = contentId.getContainingLibrary().getId();
                // Content links are only made when the content's library allows them.
                boolean isContentLinkEnabled = LibraryServiceUtils.isContentLinkEnabledLibrary(libraryId);
                if(!isContentLinkEnabled)
                    throw new DisableDocumentTypeException();
                
                WCM_Workspace wcmWorkspace = getWorkspace();
                DocumentId pId = getId();
                wcmWorkspace.createContentLink(contentId, pId, null, -1);
            }
        }catch(Exception e){
            if(s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "", e);
            }
            throw new WCMIllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_ADDING_CONTENT"),e);
        }
    }
    
    /**
     * Insert content in site area to a specific position.
     *
     * @param priorChildId   Relative origin of insertion
     * @param contentId  ID of object to insert.
     */
    public void insertContent(DocumentId priorChildId, DocumentId contentId) throws DuplicateChildException
    {
        try
        {
            WCM_DocumentId wcmDocId = (WCM_DocumentId)priorChildId;
            IdentityReference identityRef = wcmDocId.getIdentityReference();
            RelativePosition position = RelativePosition.AFTER;
            // The new content, or the new link, goes directly after priorChildId.
            ChildPosition newPosition = new ChildPosition(identityRef, position);
            WCM_Workspace workspace = getWorkspace();
            LegacyCreationTracker tracker = workspace.getTracker();
            WCM_Content wcmContent = (WCM_Content)tracker.getByIdWithUnsaved(contentId);
            DocumentId parentId = wcmContent.getParentId();
            
            //if the parentId of the content to edit is null then
            //it is a parentless content.
            if (parentId == null)
            {
                DocumentId siteareaId = getId();
                wcmContent.setParentId(siteareaId);
                wcmContent.setPosition(newPosition);
                wcmContent.setChanged();
                WCM_ControllableWrapper controllableWrapper = getControllableWrapper();
                WCM_DocumentId wcmSiteId = controllableWrapper.getId(getDocumentType(), getWorkspace());
                
                //add the parentId to the children
                LegacyCreationTracker ownerTrk = workspace.getTracker();
                IdentityReference wcmSiteRef = wcmSiteId.getIdentityReference();
                ownerTrk.addChildForParent(wcmSiteRef, contentId);
            }
            else{    //create a link
                String libraryId = contentId.getContainingLibrary().getId();
                // Content links are only made when the library allows them. This check uses the
                // library of contentId.
                boolean isContentLinkEnabled = LibraryServiceUtils.isContentLinkEnabledLibrary(libraryId);
                if(!isContentLinkEnabled)
                    throw new DisableDocumentTypeException();
                
                WCM_Workspace wcmWorkspace = getWorkspace();
                wcmWorkspace.createContentLink(contentId, newPosition);
            }
        }
        catch (Exception e)
        {
            // As in addContent, every failure is wrapped in WCMIllegalStateException.
            if(s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "", e);
            }
            throw new WCMIllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_ADDING_CONTENT"),e);
        }
    }

    /**
     * Remove content from this SiteArea.
     * 
     * @param contentId content to remove.
     * @exception DuplicateChildException Thrown when a child with the same identifier as the specified
     *                                      content already exists in the collection.
     */
    public void removeContent(DocumentId contentId) throws DuplicateChildException
    {
        try
        {
            WCM_Workspace workspace = getWorkspace();
            WCM_Content wcmContent = (WCM_Content)workspace.getById(contentId);
            // The direct parent decides the branch. Only the direct parent owns the content
            // itself; any other site area holds just a link to it.
            DocumentId parentId = wcmContent.getDirectParent();
            List contentLinks = wcmContent.getLinksList();
            
            WCM_Workspace wcmWorkspace = getWorkspace();
            if(s_log.isLoggable(Level.FINEST)){
                s_log.log(Level.FINEST, "Check to see if this site area is the real parent of this content "+parentId.equals(getId()));
            }
            // Content whose only placement is here becomes parentless. Content that is also linked
            // elsewhere is moved to its first link's place, so it never loses its last placement.
            if(parentId.equals(getId())){
                if(contentLinks.isEmpty()){
                    // content has no content links
                    if(s_log.isLoggable(Level.FINEST)){
                        s_log.log(Level.FINEST, "Removing the content by moving it to the parentless content area.");
                    }
                    WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                    // Controls and the content are force-loaded before the delete, because the
                    // same object is saved again afterwards.
                    contentService.forceLoadControls(wcmContent.getControllable(), getWorkspace());
                    WCM_APIContentService forceLoadService = APIManager.getWCM_APIContentService();
                    forceLoadService.forceLoad(wcmContent.getControllable(), getWorkspace());
                    // Delete and then save: the document survives as removed content with no
                    // parent and no position.
                    wcmWorkspace.delete(contentId);
                    wcmContent.setParentId(null);
                    wcmContent.setRemoved(true);
                    wcmContent.setPosition(null);
                    wcmWorkspace.save(wcmContent);
                    WCM_APIContentService localContentService = APIManager.getWCM_APIContentService();
                    // Drops the deletion summary, since the content still exists as parentless
                    // content.
                    localContentService.deleteDeletionSummary(wcmContent.getControllable(), getWorkspace());
                    
                } else{
                    // content has content links
                    WCM_ContentLink link = (WCM_ContentLink)contentLinks.get(0);
                    // The first link in the list is the one the content replaces. Its parent
                    // becomes the content's new direct parent.
                    WCM_DocumentId wcmLinkParentId = (WCM_DocumentId)link.getParentId();
                    IdentityReference parentRef = wcmLinkParentId.getIdentityReference();
                    WCM_ControllableWrapper controllableWrapper = link.getControllableWrapper();
                    WCM_DocumentId wcmLinkId = controllableWrapper.getId(link.getDocumentType(), link.getWorkspace());
                    WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                    IdentityReference linkRef = wcmLinkId.getIdentityReference();
                    
                    RelativePosition relPos = RelativePosition.AFTER;
                    // The sibling is looked up while the link still exists, because the link
                    // itself is the reference point. The link is deleted only after the position
                    // is known.
                    IdentityReference siblingBelowIdRef = contentService.getSibling(linkRef, relPos, getWorkspace());
                    ChildPosition position = null;
                    // If a sibling follows the link, the content goes just before it. If the link
                    // was last, the content goes to the end of the link's parent. Either way it
                    // takes the link's place.
                    if (siblingBelowIdRef != null )
                    {
                        relPos = RelativePosition.BEFORE;
                        position = new ChildPosition(siblingBelowIdRef, relPos);
                    } else
                    {
                        AbsolutePosition absPos = AbsolutePosition.END;
                        position = new ChildPosition(parentRef, absPos);
                    }
                    
                    // delete content link
                    wcmWorkspace.deleteContentLink(link);
                    WCM_APIContentService contentServiceValue = APIManager.getWCM_APIContentService();
                    //move the content
                    contentServiceValue.move(getWorkspace().getEditorAccessContext(), wcmContent.getControllable(), position, getWorkspace());
                    // Keeps the cached parent in step with the move just made in the repository.
                    wcmContent.setParentId(link.getParentId());
                }
            } else{
                //delete content link
                ContentLink link = wcmWorkspace.getContentLink(getId(), contentId);
                // This site area holds only a link here, so only that link is deleted and the
                // content itself is untouched.
                wcmWorkspace.deleteContentLink(link);
            }
        }
        catch (DuplicateChildException dpe)
        {
            if(s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "", dpe);
            }
            // A duplicate child keeps its exception type for the caller. All other failures become
            // WCMIllegalStateException.
            throw new DuplicateChildException(dpe.getMessage(),dpe);
        }
        catch (Exception e)
        {
            if(s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "", e);
            }
            throw new WCMIllegalStateException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_REMOVING_CONTENT"),e);
        }
    }

    /**
     * Returns the container source type of site areas.
     */
    @Override
    public String getContainerSourceType()
    {
        // Fixed source type string for site area containers.
        return "sitearea";
    }
    
    /**
     * Return the document types that are valid immediate parents of SiteAreas.
     * 
     * @return DocumentType[] contain the valid parent types.
     */
    @Override
    public DocumentType[] getValidParentTypes()
    {
       // Returns the shared static array. Callers must not modify it, or the change affects every
       // instance.
       return VALID_PARENT_TYPES;
    }
    
    /**
     * Return the document types that are valid siblings of SiteAreas.
     * 
     * @return DocumentType[] contain the valid sibling types.
     */
    public DocumentType[] getValidSiblingTypes()
    {
       // Shared static array, as above. It is not a copy.
       return VALID_SIBLING_TYPES;
    }
    
    /**
     * Returns the id of the SiteArea's parent object. For a SiteArea, valid parent
     * types are those returned by getValidParentTypes().
     * notes: This method retrieves the DocumentId of the parent immediate object 
     * 
     * @return DocumentId is the id of the parent.
     */
    public DocumentId getParent()
    {
       // Same as getParentId, so it may trigger the lazy load and return null if that load fails.
       return getParentId();
    }
    
    /**
     * Retrieves the DocumentId of the authoring template that is used by default
     * for the creation of content documents of this template mapping.
     * 
     * @return the DocumentId of the Authoring Template this object is mapped to
     * @exception AuthorizationException     If a lack of authorisation prohibits this operation
     * @exception PropertyRetrievalException If the template cannot be determined
     */
    public DocumentId getAuthoringTemplateID() throws AuthorizationException, PropertyRetrievalException
    {
        WCM_TemplatedDocumentHelper helper = APIManager.getWCM_TemplatedDocumentHelper();
        return helper.getAuthoringTemplateID(this);
    }

    /**
     * Sets a new Authoring Template for this Document
     * 
     * @param authoringTemplateID The DocumentId of the authoring template to set for this object
     * @exception IllegalDocumentTypeException   the authoring template DocumentType is invalid
     */
    public void setAuthoringTemplateID(DocumentId authoringTemplateID) throws IllegalDocumentTypeException
    {
        /*
         * The template ID is of one of two types, either AuthoringTemplate
         * or a SiteAreaTemplate; and an check is carried out to ensure that
         * this is indeed the case
         */
        
        WCM_Utils utils = APIManager.getWCM_Utils();
        
        // Only ids of type AbstractAuthoringTemplate or SiteAreaTemplate are accepted.
        DocumentType[] documentTypes = new DocumentType[2];
        DocumentType authTemplateType = DocumentTypes.AbstractAuthoringTemplate;
        documentTypes[0] = authTemplateType;
        DocumentType siteAreaTemplateType = DocumentTypes.SiteAreaTemplate;
        documentTypes[1] = siteAreaTemplateType;
        
        // The type check runs before the helper is called, so the helper never sees an id of the
        // wrong type.
        utils.checkIdIsOfTypes (authoringTemplateID, documentTypes);
    
        WCM_TemplatedDocumentHelper helper = APIManager.getWCM_TemplatedDocumentHelper();
        helper.setAuthoringTemplateID(this, authoringTemplateID);
    }

    
    /**
    * Returns the internal siteArea object.
    * 
    * @return SiteArea is the internal siteArea object
    */
   private com.selmevio.pluto.site.SiteArea getSiteArea()
   {
       // Assumes the controllable behind this wrapper is always a pluto SiteArea. Any other type
       // fails the cast.
       return (com.selmevio.pluto.site.SiteArea)getControllable();
   }
}
