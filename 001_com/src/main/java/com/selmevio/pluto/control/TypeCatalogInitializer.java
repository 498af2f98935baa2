/*
 * Registers the domain types with the TypeCatalog, pairing each class with a node type, a
 * classification and a boolean flag. The public static initialize method uses double-checked
 * locking on the class, so concurrent callers run init at most once per successful run, and the
 * static instance field records that it has run. Library and PlutoSyndicator go through register
 * with an interface and an implementation class. Every other type goes through
 * registerImplementation with a single class.
 */
package com.selmevio.pluto.control;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.HierarchicalAreaTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.EmailAction;
import com.selmevio.pluto.workflow.actions.ExpireAction;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.selmevio.pluto.workflow.actions.ScheduledAction;
import com.selmevio.pluto.workflow.actions.ScheduledMoveAction;
import com.selmevio.pluto.workflow.actions.VersionAction;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.data.type.NodeType;
import com.ibm.workplace.wcm.domain.type.TypeCatalog;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.util.log.Trace;

/**
 * Initializes the TypeCatalog.
 * 
 * 
 */
public class TypeCatalogInitializer
{
    
    /**
     * Stays null until a full registration run completes; a non-null value is the only signal that
     * initialize has nothing left to do.
     */
    private static TypeCatalogInitializer m_instance;
    
    private TypeCatalogInitializer()
    {
    }
    
    /**
     * Can be called any number of times; after one successful run, every later call returns at the
     * first check.
     */
    public static void initialize()
    {
        // The first check skips locking on every call after the catalog is set up.
        if (m_instance == null)
        {
            synchronized (TypeCatalogInitializer.class)
            {
                // Checked again under the lock because another thread may have finished init while
                // this one waited.
                if (m_instance == null)
                {
                    TypeCatalogInitializer instance = new TypeCatalogInitializer();
                    instance.init();
                    // Assigned only after init returns, so if init throws, the field stays null
                    // and the next call to initialize runs the registrations again.
                    m_instance = instance;
                }
            }
        }
    }
    
    private void init()
    {
        // Paired with the exiting trace at the end of the method to mark one registration run.
        Trace.entering(TypeCatalogInitializer.class, "init");
        
        // Every registration below goes to this one catalog object, taken once at the start.
        TypeCatalog typeCatalog = TypeCatalog.getInstance();
        
        // Register our domain types.
        typeCatalog.register(Library.class, LibraryImpl.class, NodeType.LIBRARY,
                Classification.NONE, false);
        // Base types such as Cmpnt, ResourceCmpnt, Template, BaseReferenceCmpnt, IndexCmpnt,
        // WorkflowAction and ScheduledAction use Classification.NONE, while the other types are
        // given a specific classification.
        typeCatalog.registerImplementation(Cmpnt.class, NodeType.WEB_CONTENT, Classification.NONE,
                false);
        typeCatalog.registerImplementation(ResourceCmpnt.class, NodeType.WEB_CONTENT,
                Classification.NONE, false);
        // Many component classes share NodeType.WEB_CONTENT, so for most of them the
        // classification is what tells the types apart, for example TEXT_COMPONENT here versus
        // DATE_COMPONENT for DateCmpnt.
        typeCatalog.registerImplementation(TextCmpnt.class, NodeType.WEB_CONTENT,
                Classification.TEXT_COMPONENT, false);
        // Folder and PresetFolder share the WEB_FOLDER node type and differ only in
        // classification.
        typeCatalog.registerImplementation(Folder.class, NodeType.WEB_FOLDER,
                Classification.FOLDER, false);
        typeCatalog.registerImplementation(PresetFolder.class, NodeType.WEB_FOLDER,
                Classification.PRESET_FOLDER, false);
        // Content passes true as the last argument; SiteArea and PortalPage are the only other
        // types registered with true.
        typeCatalog.registerImplementation(Content.class, NodeType.WEB_CONTENT,
                Classification.CONTENT, true);
        typeCatalog.registerImplementation(Template.class, NodeType.AUTHORING_TEMPLATE,
                Classification.NONE, false);
        // TODO: Can we remove the HierarchicalAreaTemplate, its not obvious why
        // we need this as an abstraction.
        typeCatalog.registerImplementation(HierarchicalAreaTemplate.class,
                NodeType.AUTHORING_TEMPLATE, Classification.NONE, false);
        // Content, site area and portal page templates all use NodeType.AUTHORING_TEMPLATE and are
        // told apart by classification, while the base Template and HierarchicalAreaTemplate share
        // that node type with Classification.NONE.
        typeCatalog.registerImplementation(ContentTemplate.class, NodeType.AUTHORING_TEMPLATE,
                Classification.AUTHORING_TEMPLATE, false);
        // Project and ProjectTemplate each have a dedicated node type and classification.
        typeCatalog.registerImplementation(ProjectTemplate.class, NodeType.PROJECT_TEMPLATE,
                Classification.PROJECT_TEMPLATE, false);
        typeCatalog.registerImplementation(Project.class, NodeType.PROJECT,
                Classification.PROJECT, false);
        // ContentLink gets its own CONTENT_LINK node type rather than WEB_CONTENT.
        typeCatalog.registerImplementation(ContentLink.class, NodeType.CONTENT_LINK,
                Classification.CONTENT_LINK, false);
        typeCatalog.registerImplementation(BaseReferenceCmpnt.class, NodeType.WEB_CONTENT,
                Classification.NONE, false);
        // CmpntReference is the only type classed as COMPONENT_REFERENCE, while BaseReferenceCmpnt
        // above uses NONE.
        typeCatalog.registerImplementation(CmpntReference.class, NodeType.WEB_CONTENT,
                Classification.COMPONENT_REFERENCE, false);
        typeCatalog.registerImplementation(IndexCmpnt.class, NodeType.WEB_CONTENT,
                Classification.NONE, false);
        typeCatalog.registerImplementation(ContentSpotCmpnt.class, NodeType.WEB_CONTENT,
                Classification.PERSONALIZATION_COMPONENT, false);
        // Style is registered under the presentation template node type, separate from the
        // authoring template types.
        typeCatalog.registerImplementation(Style.class, NodeType.PRESENTATION_TEMPLATE,
                Classification.PRESENTATION_TEMPLATE, false);
        typeCatalog.registerImplementation(DateCmpnt.class, NodeType.WEB_CONTENT,
                Classification.DATE_COMPONENT, false);
        typeCatalog.registerImplementation(Workflow.class, NodeType.WORKFLOW,
                Classification.WORKFLOW, false);
        typeCatalog.registerImplementation(WorkflowStage.class, NodeType.WORKFLOW_STAGE,
                Classification.WORKFLOW_STAGE, false);
        // TODO: Can we remove the WorkflowAction, its not obvious why we need
        // this as an abstraction.
        typeCatalog.registerImplementation(WorkflowAction.class, NodeType.WORKFLOW_ACTION,
                Classification.NONE, false);
        // TODO: Can we remove the ScheduledAction, its not obvious why we need
        // this as an abstraction.
        typeCatalog.registerImplementation(ScheduledAction.class, NodeType.WORKFLOW_ACTION,
                Classification.NONE, false);
        // Most concrete workflow actions get a node type of their own, such as CUSTOM_ACTION or
        // EMAIL_ACTION; VersionAction instead uses the general WORKFLOW_ACTION node type with the
        // VERSION_ACTION classification.
        typeCatalog.registerImplementation(CustomAction.class, NodeType.CUSTOM_ACTION,
                Classification.CUSTOM_ACTION, false);
        typeCatalog.registerImplementation(EmailAction.class, NodeType.EMAIL_ACTION,
                Classification.EMAIL_ACTION, false);
        typeCatalog.registerImplementation(ExpireAction.class, NodeType.EXPIRE_ACTION,
                Classification.EXPIRE_ACTION, false);
        typeCatalog.registerImplementation(FEDCmpnt.class, NodeType.WEB_CONTENT,
                Classification.FED_COMPONENT, false);
        typeCatalog.registerImplementation(FileResourceCmpnt.class, NodeType.WEB_CONTENT,
                Classification.FILE_COMPONENT, false);
        // ArrayCmpnt is registered with the rich text classification, not a classification named
        // after arrays.
        typeCatalog.registerImplementation(ArrayCmpnt.class, NodeType.WEB_CONTENT,
                Classification.RICH_TEXT_COMPONENT, false);
        typeCatalog.registerImplementation(HTMLCmpnt.class, NodeType.WEB_CONTENT,
                Classification.HTML_COMPONENT, false);
        typeCatalog.registerImplementation(ImageResourceCmpnt.class, NodeType.WEB_CONTENT,
                Classification.IMAGE_COMPONENT, false);
        // InlineEditCmpnt is registered with the authoring tools classification.
        typeCatalog.registerImplementation(InlineEditCmpnt.class, NodeType.WEB_CONTENT,
                Classification.AUTHORING_TOOLS_COMPONENT, false);
        typeCatalog.registerImplementation(JSPCmpnt.class, NodeType.WEB_CONTENT,
                Classification.JSP_COMPONENT, false);
        typeCatalog.registerImplementation(LinkCmpnt.class, NodeType.WEB_CONTENT,
                Classification.LINK_COMPONENT, false);
        typeCatalog.registerImplementation(MenuCmpnt.class, NodeType.WEB_CONTENT,
                Classification.MENU_COMPONENT, false);
        typeCatalog.registerImplementation(NavigatorCmpnt.class, NodeType.WEB_CONTENT,
                Classification.NAVIGATOR_COMPONENT, false);
        typeCatalog.registerImplementation(NumericCmpnt.class, NodeType.WEB_CONTENT,
                Classification.NUMBER_COMPONENT, false);
        typeCatalog.registerImplementation(PDMCmpnt.class, NodeType.WEB_CONTENT,
                Classification.PDM_COMPONENT, false);
        typeCatalog.registerImplementation(PagingCmpnt.class, NodeType.WEB_CONTENT,
                Classification.PAGING_COMPONENT, false);
        // PortalPage and SiteArea both use NodeType.SITEAREA and are separated by the PORTAL_PAGE
        // and SITE_AREA classifications.
        typeCatalog.registerImplementation(PortalPage.class, NodeType.SITEAREA,
                Classification.PORTAL_PAGE, true);
        typeCatalog.registerImplementation(PortalPageTemplate.class, NodeType.AUTHORING_TEMPLATE,
                Classification.PORTAL_PAGE_TEMPLATE, false);
        typeCatalog.registerImplementation(PublishAction.class, NodeType.PUBLISH_ACTION,
                Classification.PUBLISH_ACTION, false);
        typeCatalog.registerImplementation(ScheduledMoveAction.class, NodeType.SCHEDULED_MOVE,
                Classification.SCHEDULED_MOVE_ACTION, false);
        typeCatalog.registerImplementation(SearchCmpnt.class, NodeType.WEB_CONTENT,
                Classification.SEARCH_COMPONENT, false);
        typeCatalog.registerImplementation(ShortTextCmpnt.class, NodeType.WEB_CONTENT,
                Classification.SHORT_TEXT_COMPONENT, false);
        typeCatalog.registerImplementation(SiteArea.class, NodeType.SITEAREA,
                Classification.SITE_AREA, true);
        typeCatalog.registerImplementation(SiteAreaTemplate.class, NodeType.AUTHORING_TEMPLATE,
                Classification.SITE_AREA_TEMPLATE, false);
        typeCatalog.registerImplementation(StyleSheetCmpnt.class, NodeType.WEB_CONTENT,
                Classification.STYLE_SHEET_COMPONENT, false);
        // Category and Taxonomy share NodeType.WEB_CATEGORY and differ only in classification,
        // while TaxonomyCmpnt is an ordinary WEB_CONTENT component.
        typeCatalog.registerImplementation(Category.class, NodeType.WEB_CATEGORY,
                Classification.CATEGORY, false);
        typeCatalog.registerImplementation(Taxonomy.class, NodeType.WEB_CATEGORY,
                Classification.TAXONOMY, false);
        typeCatalog.registerImplementation(TaxonomyCmpnt.class, NodeType.WEB_CONTENT,
                Classification.TAXONOMY_COMPONENT, false);
        typeCatalog.registerImplementation(UserSelectionCmpnt.class, NodeType.WEB_CONTENT,
                Classification.USER_SELECTION_COMPONENT, false);
        typeCatalog.registerImplementation(VersionAction.class, NodeType.WORKFLOW_ACTION,
                Classification.VERSION_ACTION, false);
        typeCatalog.registerImplementation(UsernameCmpnt.class, NodeType.WEB_CONTENT,
                Classification.USERNAME_COMPONENT, false);
        typeCatalog.registerImplementation(DefinedQueryCmpnt.class, NodeType.WEB_CONTENT,
                Classification.DEFINED_QUERY_COMPONENT, false);
        typeCatalog.registerImplementation(OptionSelectionCmpnt.class, NodeType.WEB_CONTENT,
                Classification.OPTION_SELECTION_COMPONENT, false);
        typeCatalog.registerImplementation(FormatterCmpnt.class, NodeType.WEB_CONTENT,
                Classification.FORMATTER_COMPONENT, false);
        // Like Library at the top, the syndicator is registered through register with an interface
        // and an implementation class, whereas the subscriber on the next call goes through
        // registerImplementation with a single class.
        typeCatalog.register(PlutoSyndicator.class, PlutoSyndicatorImpl.class, NodeType.SYNDICATOR,
                Classification.SYNDICATOR, false);
        typeCatalog.registerImplementation(PlutoSubscriber.class, NodeType.SUBSCRIBER,
                Classification.SUBSCRIBER, false);
        
        // Reached only when every registration returns normally; if one throws, this exit trace is
        // not written and the exception propagates out of initialize.
        Trace.exiting(TypeCatalogInitializer.class, "init");
    }
    
}
