/*
 * Mirrors a content item onto a site area that acts as its parent, when the item's template has
 * the create-content-under-site option turned on. Two static factories configure the step through
 * its setters: getStep prepares the create path, where a new site area is built from the system
 * site area template and added at a child position, and getUpdateStep prepares the update path,
 * where the existing repository parent is looked up. execute copies the item's permissions, title,
 * description, authors and owners onto that site area, sets all four inheritance flags and saves
 * it. It then does the same for the parent site area of each content link that points at the item.
 * Items that are not Content, or whose template does not enable this, leave the step doing
 * nothing.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.AdditionalTemplatePropertyTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * The constructor is protected, so instances come from getStep or getUpdateStep, which fill every
 * field execute reads before the step is run.
 */
public class HandleDynamicContentParentStep extends AbstractTransactionStep
{
       
        /**
         * Trace: Standard logger
         */
        private static final Logger s_log = WCMLogger.getLogger(HandleDynamicContentParentStep.class);

        /**
         * Trace: The name of the class
         */
        private static final String CLASSNAME = HandleDynamicContentParentStep.class.getName();
        
        
        /**
         * Identity used for every lookup and save in execute; comparing it with
         * AccessContext.SYSTEM_ACCESS also picks the workspace used to query parent ids.
         */
        private AccessContext m_context = null;
        /**
         * Item whose metadata and permissions are copied; execute only acts when this is a
         * Content.
         */
        private AbstractControllable m_doc = null;
        /**
         * On the create path this is where the new site area is added, with a default built when
         * it is null; execute always replaces it afterwards with a position built from the site
         * area's reference and 0.0.
         */
        private ChildPosition m_childPosition = null;
        /**
         * Chooses between the create path and the update path; only the factories set it, because
         * its setter is private.
         */
        private boolean m_isUpdate;

        protected HandleDynamicContentParentStep()
        {
        }

        /**
         * Returns a step which creates a dynamic content's parent (SiteArea)
         * 
         * @param context
         *            The context, contains the identity information of the
         *            acting entity
         * @param parent
         *            The WebContent item which is trying to be added
         * @param childPosition
         *            where the WebContent is to be added to
         */
        public static final HandleDynamicContentParentStep getStep(final AccessContext context, final AbstractControllable parent,
                        final ChildPosition childPosition)
        {
                // The trace decision is taken once so the entering and exiting calls always match.
                final boolean isTraceEnabled = s_log.isLoggable(Level.FINEST);

                if (isTraceEnabled)
                {
                        s_log.entering(CLASSNAME, "getStep", new Object[] {
                                        context, parent, childPosition});
                }

                final HandleDynamicContentParentStep step = new HandleDynamicContentParentStep();
                step.setContext(context);
                step.setDoc(parent);
                step.setChildPosition(childPosition);
                // False sends execute down the create path, which builds a new site area and adds
                // it to a parent.
                step.setIsUpdate(false);

                if (isTraceEnabled)
                {
                        s_log.exiting(CLASSNAME, "getStep");
                }

                return step;
        }
        
        /**
         * Returns a step which updates the existing dynamic content's parent (SiteArea)
         * 
         * @param context
         *            The context, contains the identity information of the
         *            acting entity
         * @param parent
         *            The AbstractControllable document to update
         */
        public static final HandleDynamicContentParentStep getUpdateStep(final AccessContext context, final AbstractControllable parent)
        {
                final boolean isTraceEnabled = s_log.isLoggable(Level.FINEST);

                if (isTraceEnabled)
                {
                        s_log.entering(CLASSNAME, "getUpdateStep", new Object[] {
                                        context, parent});
                }

                // No child position is set here; the update path never reads it before execute
                // overwrites it.
                final HandleDynamicContentParentStep step = new HandleDynamicContentParentStep();
                step.setContext(context);
                step.setDoc(parent);
                step.setIsUpdate(true);

                if (isTraceEnabled)
                {
                        s_log.exiting(CLASSNAME, "getUpdateStep");
                }

                return step;
        }

        @Override
        public void execute() throws RepositoryException,  ItemNotFoundException, AuthorisationException
        {
                final boolean isTraceEnabled = s_log.isLoggable(Level.FINEST);
                if (isTraceEnabled)
                {
                        s_log.entering(CLASSNAME, "execute");
                }
                ContentService contentService = null;
                SiteArea sa = null;
                // Read once so both the site area and every link parent below use the same mode.
                final boolean isUpdate = isUpdate();
                // Only Content has a template that can enable a dynamic parent, so any other item
                // type skips the whole body.
                if (m_doc instanceof Content)
                {
                        final boolean shouldCreate = isDynamicContentParentEnabled((Content)m_doc);
                        if( shouldCreate)
                        {
                                if(isUpdate)
                                {
                                        final Workspace ws;
                                        // System access reads from the system workspace; any other
                                        // context reads from the normal workspace.
                                        if (m_context.equals(AccessContext.SYSTEM_ACCESS))
                                        {
                                                // Use system workspace
                                                ws = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                                        }
                                        else
                                        {
                                                // Use a normal workspace
                                                ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                                        }
                                        // The existing dynamic parent is taken to be the content
                                        // item's repository parent; its id string is loaded
                                        // through ContentService and cast to SiteArea.
                                        final String parentString = ServiceLayerManager.getCoreQueries().getParentIdString(ws, m_doc.extractReference().getID());
                                        contentService = WCMServiceManager.getService(ContentService.class);
                                        sa = (SiteArea)contentService.get(m_context, parentString);
                                }
                                else
                                {
                                        // The new site area exists only in memory until
                                        // addToParent below stores it.
                                        sa = ItemFactory.createSiteArea(m_context.getAccessor(), SystemLibraryUtils.getSystemSiteAreaTemplate());
                                        contentService = WCMServiceManager.getService(ContentService.class);
                                }
                        
                                // A null site area skips everything that follows, including the
                                // loop over link parents.
                                if(sa != null)
                                {
                                        final SecurityControl securityControl = sa.getControl(SecurityControl.class);
                                        // Each permission of the content is put onto the site area
                                        // under the same principal key; this loop removes no entry
                                        // the site area already holds under another key.
                                        final Map<String, PermissionEntry> m =  m_doc.getControl(SecurityControl.class).getAllPermissions();
                                        final Set<String> keySet = m.keySet();
                                        for (String pri : keySet)
                                        {
                                                securityControl.putPermission(pri, m.get(pri));
                                        }
                                
                                        // The name is copied only on creation, so an updated site
                                        // area keeps its existing name.
                                        if(!isUpdate)
                                        {
                                                sa.setName(m_doc.getName());
                                        }
                                        sa.setTitle(m_doc.getTitle());
                                        sa.setDescription(m_doc.getDescription());
                                        sa.setAuthors(m_doc.getAuthors(m_context));
                                        sa.setOwners(m_doc.getOwners(m_context));
                                        //turn the inheritance on
                                        final SecurityInheritanceOptions securityInheritance = securityControl.getInheritanceOptions();
                                        securityInheritance.setUserInherited(true);
                                        securityInheritance.setContributorInherited(true);
                                        securityInheritance.setEditorInherited(true);
                                        securityInheritance.setManagerInherited(true);
                                        
                                        // Stays true when reading the workflow control fails for
                                        // any reason; it turns false only for a draft whose
                                        // workflow control reports it is linked to a published
                                        // item.
                                        boolean isPublishedVersion = true;
                                        try{
		                                        final WorkflowControl wkflwCntrl = m_doc.getControl(WorkflowControl.class);
		                                        if(m_doc.isDraft())
		                                        {
		                                                if(wkflwCntrl.isLinkedToPublished())
		                                                {
		                                                        isPublishedVersion = false;
		                                                }
		                                               
		                                        }
		                                }catch(Exception e)
		                                {
		                                        //without a workflow control the item is treated as published
		                                }
                                        
                                        // On update the site area is saved only when the item
                                        // counts as published; for a draft linked to a published
                                        // item the values copied above stay unsaved on this
                                        // object.
                                        if(isUpdate && isPublishedVersion)
                                        {
                                                // Each of the four item-state failures is wrapped in
                                                // a RepositoryException carrying the same message,
                                                // matching the exceptions execute declares.
                                                try
                                                {
                                                        contentService.update(m_context, sa, sa.getLibrary());
                                                } catch (UnlockNodeFailedException e)
                                                {
                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                
                                                } catch (ItemCheckedOutException e)
                                                {
                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                
                                                } catch (ItemModifiedException e)
                                                {
                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                
                                                } catch (ItemLockedException e)
                                                {
                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                
                                                }
                                        }
                                        else if(!isUpdate)
                                        {
                                                // With no position supplied, the default is built
                                                // from the site area's own reference and 0.0.
                                                if(m_childPosition == null)
                                                {
                                                        // default child position
                                                        m_childPosition = new ChildPosition(sa.extractReference(), 0.0);
                                                }
                                                // The new site area is added with system access,
                                                // whatever m_context holds.
                                                contentService.addToParent(AccessContext.SYSTEM_ACCESS, sa, m_childPosition);  
                                        }
                                        
                                        // Whichever path ran, the stored position is now the site
                                        // area's reference with 0.0, so getChildPosition no longer
                                        // returns the value passed to getStep.
                                        m_childPosition = new ChildPosition(sa.extractReference(), 0.0);
                                
                                        // Every content link that references this item sits under
                                        // its own parent site area, and each of those gets the
                                        // same copy of metadata and permissions as the dynamic
                                        // parent.
                                        final IdentityReference contentRef = m_doc.extractReference();
                                        contentService = WCMServiceManager.getService(ContentService.class);
                                        final ContentLinkIterator contentLkItr = contentService.getLinksToContent(contentRef);
                                        if(contentLkItr.hasNext())
                                        {    
                                                // The workspace is resolved only when at least one
                                                // link exists, using the same rule as the update
                                                // path above.
                                                final Workspace ws;
                                                if (m_context.equals(AccessContext.SYSTEM_ACCESS))
                                                {
                                                        // Use system workspace
                                                        ws = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                                                }
                                                else
                                                {
                                                        // Use a normal workspace
                                                        ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                                                }
                                                
                                                while(contentLkItr.hasNext())
                                                {
                                                        //pick the parent sitearea for this content
                                                        final ContentLink link =  (ContentLink)contentLkItr.next();
                                                        // The link's repository parent is loaded and cast to
                                                        // SiteArea; a null result skips that link.
                                                        final String presentationParentString = ServiceLayerManager.getCoreQueries().getParentIdString(ws, link.extractReference().getID());
                                                        final SiteArea presentationSa = (SiteArea)contentService.get(m_context, presentationParentString);
                                                        if(presentationSa != null)
                                                        {
                                                                //copy out the security properties, metadata properties of this content to the link's parent sitearea
                                                                final SecurityControl presentationSecurityControl = presentationSa.getControl(SecurityControl.class);
                                                                final Map<String, PermissionEntry> presentationPermissions =  m_doc.getControl(SecurityControl.class).getAllPermissions();
                                                                final Set<String> presentationKeySet = presentationPermissions.keySet();
                                                                for (String pri : presentationKeySet)
                                                                {
                                                                        presentationSecurityControl.putPermission(pri, presentationPermissions.get(pri));
                                                                }
                                                        
                                                                // As with the dynamic parent, link parents are
                                                                // renamed only on the create path.
                                                                if(!isUpdate)
                                                                {
                                                                        presentationSa.setName(m_doc.getName());
                                                                }
                                                                presentationSa.setTitle(m_doc.getTitle());
                                                                presentationSa.setDescription(m_doc.getDescription());
                                                                presentationSa.setAuthors(m_doc.getAuthors(m_context));
                                                                presentationSa.setOwners(m_doc.getOwners(m_context));
                                                                //turn the inheritance on
                                                                final SecurityInheritanceOptions presentationSecurityInheritance = presentationSecurityControl.getInheritanceOptions();
                                                                presentationSecurityInheritance.setUserInherited(true);
                                                                presentationSecurityInheritance.setContributorInherited(true);
                                                                presentationSecurityInheritance.setEditorInherited(true);
                                                                presentationSecurityInheritance.setManagerInherited(true);
                                                                
                                                                // Unlike the dynamic parent, each link parent is
                                                                // saved on both paths, including when the item is a
                                                                // draft linked to a published item.
                                                                try
                                                                {
                                                                        contentService.update(m_context, presentationSa, presentationSa.getLibrary());
                                                                } catch (UnlockNodeFailedException e)
                                                                {
                                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                        
                                                                } catch (ItemCheckedOutException e)
                                                                {
                                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                        
                                                                } catch (ItemModifiedException e)
                                                                {
                                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                        
                                                                } catch (ItemLockedException e)
                                                                {
                                                                        throw new RepositoryException(e.getLocalizedMessage(), e);
                        
                                                                }
                                                        }
                                                }    
                                        }
                                }
                        
                        }
        
                }

                if (isTraceEnabled)
                {
                        s_log.exiting(CLASSNAME, "execute");
                }
        }
        
        /**
         * @return ChildPosition
         */
        public ChildPosition getChildPosition()
        {
                // Returns the position given to getStep until execute runs, and the reset position
                // afterwards.
                return m_childPosition;
        }

        /**
         * @param childPosition
         */
        public void setChildPosition(ChildPosition childPosition)
        {
                m_childPosition = childPosition;
        }

        /**
         * @return AccessContext
         */
        public AccessContext getContext()
        {
                return m_context;
        }

        /**
         * @param context
         */
        public void setContext(AccessContext context)
        {
                m_context = context;
        }

        public Controllable getDoc()
        {
                return m_doc;
        }

        public void setDoc(AbstractControllable doc)
        {
                m_doc = doc;
        }
        
        public boolean isUpdate()
        {
                return m_isUpdate;
        }

        /**
         * Private so that only the factories decide which mode the step runs in.
         */
        private void setIsUpdate(boolean m_isUpdate)
        {
                this.m_isUpdate = m_isUpdate;
        }
        
        public static boolean isDynamicContentParentEnabled(final Content content)
        {
                // The read-only cache flag is pushed and popped around the template fetch alone,
                // not around the property check that follows.
                Cache.pushReadOnlyFlag(true);
                final Template t = content.getTemplate();
                Cache.popReadOnlyFlag();
                final AdditionalTemplatePropertyTemplate ptemplate =
                        t.getMetaDataTemplate().getAdditionalPropertyTemplate();
                // True only when the template's metadata has an additional property template and
                // its create-content-under-site option is set; a missing property template gives
                // false.
                if( ptemplate != null && ptemplate.getCreateContentUnderSite())
                {
                        return true;        
                }
                return false;
        }

}
