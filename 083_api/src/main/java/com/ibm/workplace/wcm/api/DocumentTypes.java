/*
 * Gathers typed constants for the item kinds of the content API, each an alias of the
 * WCM_DocumentType field with the same name plus a WCM_ prefix. The type argument of each
 * DocumentType ties the constant to one API interface, so a generic method taking a
 * DocumentType<T> infers T from the constant it is passed. As interface fields they are implicitly
 * public, static and final, and they are set once when DocumentTypes is initialized.
 */
package com.ibm.workplace.wcm.api;

/**
 * The document types of the web content API.
 */
public interface DocumentTypes
{
    /**
     * Each field takes the name of the interface in its own type argument. Java keeps field and
     * type names apart, so in a type position the name still means the interface, while
     * DocumentTypes.AbstractAuthoringTemplate means this constant.
     */
    public static final DocumentType<AbstractAuthoringTemplate> AbstractAuthoringTemplate = WCM_DocumentType.WCM_AbstractAuthoringTemplate;

    /**
     * Assignment copies the reference, so DocumentTypes.AuthoringTemplate ==
     * WCM_DocumentType.WCM_AuthoringTemplate is true.
     */
    public static final DocumentType<AuthoringTemplate> AuthoringTemplate = WCM_DocumentType.WCM_AuthoringTemplate;

    /**
     * Reading any of these fields first initializes WCM_DocumentType, since each initializer reads
     * one of its static fields.
     */
    public static final DocumentType<Category> Category = WCM_DocumentType.WCM_Category;

    public static final DocumentType<Content> Content = WCM_DocumentType.WCM_Content;

    public static final DocumentType<ContentLink> ContentLink = WCM_DocumentType.WCM_ContentLink;

    /**
     * CustomWorkflowAction, EmailAction and ExpireAction all extend ScheduledWorkflowAction, so an
     * item typed through any of these three constants can be handled as a scheduled workflow
     * action.
     */
    public static final DocumentType<CustomWorkflowAction> CustomWorkflowAction = WCM_DocumentType.WCM_CustomWorkflowAction;

    /**
     * DateComponent, DocumentManagerComponent, FileComponent and HTMLComponent extend
     * ContentComponent, so these constants carry subtypes of it.
     */
    public static final DocumentType<DateComponent> DateComponent = WCM_DocumentType.WCM_DateComponent;

    public static final DocumentType<DocumentManagerComponent> DocumentManagerComponent = WCM_DocumentType.WCM_DocumentManagerComponent;

    public static final DocumentType<EmailAction> EmailAction = WCM_DocumentType.WCM_EmailAction;

    public static final DocumentType<ExpireAction> ExpireAction = WCM_DocumentType.WCM_ExpireAction;

    public static final DocumentType<FileComponent> FileComponent = WCM_DocumentType.WCM_FileComponent;

    public static final DocumentType<Folder> Folder = WCM_DocumentType.WCM_Folder;

    public static final DocumentType<HTMLComponent> HTMLComponent = WCM_DocumentType.WCM_HTMLComponent;

    public static final DocumentType<ImageComponent> ImageComponent = WCM_DocumentType.WCM_ImageComponent;

    public static final DocumentType<JSPComponent> JSPComponent = WCM_DocumentType.WCM_JSPComponent;

    /**
     * Constants are kept in alphabetical order of name, which places the Library-prefixed ones
     * between JSPComponent and LinkComponent; a new constant belongs at its place in that order.
     */
    public static final DocumentType<LibraryAuthoringToolsComponent> LibraryAuthoringToolsComponent = WCM_DocumentType.WCM_LibraryAuthoringToolsComponent;

    public static final DocumentType<LibraryComponent> LibraryComponent = WCM_DocumentType.WCM_LibraryComponent;

    /**
     * LibraryDateComponent and DateComponent are separate constants that alias different
     * WCM_DocumentType fields with different type arguments. The same holds for each
     * Library-prefixed constant and its plain namesake.
     */
    public static final DocumentType<LibraryDateComponent> LibraryDateComponent = WCM_DocumentType.WCM_LibraryDateComponent;

    public static final DocumentType<LibraryDocumentManagerComponent> LibraryDocumentManagerComponent = WCM_DocumentType.WCM_LibraryDocumentManagerComponent;

    public static final DocumentType<LibraryFileComponent> LibraryFileComponent = WCM_DocumentType.WCM_LibraryFileComponent;

    public static final DocumentType<LibraryHTMLComponent> LibraryHTMLComponent = WCM_DocumentType.WCM_LibraryHTMLComponent;

    public static final DocumentType<LibraryImageComponent> LibraryImageComponent = WCM_DocumentType.WCM_LibraryImageComponent;

    public static final DocumentType<LibraryJSPComponent> LibraryJSPComponent = WCM_DocumentType.WCM_LibraryJSPComponent;

    public static final DocumentType<LibraryLinkComponent> LibraryLinkComponent = WCM_DocumentType.WCM_LibraryLinkComponent;

    /**
     * LibraryListPresentationComponent, LibraryMenuComponent and LibraryNavigatorComponent have no
     * plain counterpart in this list.
     */
    public static final DocumentType<LibraryListPresentationComponent> LibraryListPresentationComponent = WCM_DocumentType.WCM_LibraryListPresentationComponent;

    public static final DocumentType<LibraryMenuComponent> LibraryMenuComponent = WCM_DocumentType.WCM_LibraryMenuComponent;

    public static final DocumentType<LibraryNavigatorComponent> LibraryNavigatorComponent = WCM_DocumentType.WCM_LibraryNavigatorComponent;

    public static final DocumentType<LibraryNumericComponent> LibraryNumericComponent = WCM_DocumentType.WCM_LibraryNumericComponent;

    public static final DocumentType<LibraryPageNavigationComponent> LibraryPageNavigationComponent = WCM_DocumentType.WCM_LibraryPageNavigationComponent;

    public static final DocumentType<LibraryPersonalizationComponent> LibraryPersonalizationComponent = WCM_DocumentType.WCM_LibraryPersonalizationComponent;

    public static final DocumentType<LibraryReferenceComponent> LibraryReferenceComponent = WCM_DocumentType.WCM_LibraryReferenceComponent;

    public static final DocumentType<LibraryRichTextComponent> LibraryRichTextComponent = WCM_DocumentType.WCM_LibraryRichTextComponent;

    public static final DocumentType<LibrarySearchComponent> LibrarySearchComponent = WCM_DocumentType.WCM_LibrarySearchComponent;

    public static final DocumentType<LibraryShortTextComponent> LibraryShortTextComponent = WCM_DocumentType.WCM_LibraryShortTextComponent;

    public static final DocumentType<LibraryStyleSheetComponent> LibraryStyleSheetComponent = WCM_DocumentType.WCM_LibraryStyleSheetComponent;

    public static final DocumentType<LibraryTaxonomyComponent> LibraryTaxonomyComponent = WCM_DocumentType.WCM_LibraryTaxonomyComponent;

    public static final DocumentType<LibraryTextComponent> LibraryTextComponent = WCM_DocumentType.WCM_LibraryTextComponent;

    public static final DocumentType<LibraryUserNameComponent> LibraryUserNameComponent = WCM_DocumentType.WCM_LibraryUserNameComponent;

    public static final DocumentType<LibraryUserSelectionComponent> LibraryUserSelectionComponent = WCM_DocumentType.WCM_LibraryUserSelectionComponent;

    public static final DocumentType<LinkComponent> LinkComponent = WCM_DocumentType.WCM_LinkComponent;

    public static final DocumentType<NumericComponent> NumericComponent = WCM_DocumentType.WCM_NumericComponent;

    /**
     * OptionSelectionComponent is the only plain component constant here without a
     * Library-prefixed counterpart.
     */
    public static final DocumentType<OptionSelectionComponent> OptionSelectionComponent = WCM_DocumentType.WCM_OptionSelectionComponent;

    public static final DocumentType<PortalPage> PortalPage = WCM_DocumentType.WCM_PortalPage;

    public static final DocumentType<PresentationTemplate> PresentationTemplate = WCM_DocumentType.WCM_PresentationTemplate;

    /**
     * Generics are invariant, so DocumentTypes.ProjectTemplate cannot be passed where a
     * DocumentType<Project> is required.
     */
    public static final DocumentType<Project> Project = WCM_DocumentType.WCM_Project;

    public static final DocumentType<ProjectTemplate> ProjectTemplate = WCM_DocumentType.WCM_ProjectTemplate;

    public static final DocumentType<PublishAction> PublishAction = WCM_DocumentType.WCM_PublishAction;

    public static final DocumentType<ReferenceComponent> ReferenceComponent = WCM_DocumentType.WCM_ReferenceComponent;

    public static final DocumentType<RichTextComponent> RichTextComponent = WCM_DocumentType.WCM_RichTextComponent;

    public static final DocumentType<ScheduledMoveAction> ScheduledMoveAction = WCM_DocumentType.WCM_ScheduledMoveAction;

    public static final DocumentType<ShortTextComponent> ShortTextComponent = WCM_DocumentType.WCM_ShortTextComponent;

    public static final DocumentType<Site> Site = WCM_DocumentType.WCM_Site;

    /**
     * Site, SiteArea and SiteAreaTemplate are three separate constants, and a site area template
     * is typed by SiteAreaTemplate, not by SiteArea.
     */
    public static final DocumentType<SiteArea> SiteArea = WCM_DocumentType.WCM_SiteArea;

    public static final DocumentType<SiteAreaTemplate> SiteAreaTemplate = WCM_DocumentType.WCM_SiteAreaTemplate;

    public static final DocumentType<Taxonomy> Taxonomy = WCM_DocumentType.WCM_Taxonomy;

    public static final DocumentType<TextComponent> TextComponent = WCM_DocumentType.WCM_TextComponent;

    public static final DocumentType<UserSelectionComponent> UserSelectionComponent = WCM_DocumentType.WCM_UserSelectionComponent;

    public static final DocumentType<VersionAction> VersionAction = WCM_DocumentType.WCM_VersionAction;

    /**
     * WorkflowAction is typed by the general WorkflowAction interface, while actions such as
     * PublishAction and VersionAction have constants of their own.
     */
    public static final DocumentType<Workflow> Workflow = WCM_DocumentType.WCM_Workflow;

    public static final DocumentType<WorkflowAction> WorkflowAction = WCM_DocumentType.WCM_WorkflowAction;

    public static final DocumentType<WorkflowStage> WorkflowStage = WCM_DocumentType.WCM_WorkflowStage;
}
