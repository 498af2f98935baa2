/*
 * Translates in both directions between public API types and the internal classes behind them, and
 * maps internal component classes to the element types used inside content. A static initializer
 * fills two hand-written tables, inverts both into a single API-to-internal table, and then
 * derives a lowercase simple-name index from that inverted table. Each derived table therefore
 * depends on the earlier ones being complete. All four tables are wrapped unmodifiable and exposed
 * as public constants, and the static lookup methods only read them, returning null when nothing
 * matches and logging each mapping at FINEST. Lookups compare exact Class objects, with one folder
 * special case in getAPIClass.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds only static state, so every table is built once, when the class is first loaded, before
 * any lookup method can run.
 */
public class DocumentToControllableMap
{
    /**
     * Shared by every lookup method; they all check FINEST first so the log message string is only
     * concatenated when it will actually be written.
     */
    private static Logger s_log = WCMLogger.getLogger(DocumentToControllableMap.class);

    /**
     * Inverse of both CONTROLLABLE_TO_API_MAP and CMPNT_TO_ELEMENT_MAP combined, so an internal
     * component class such as TextCmpnt is reachable from two API keys: the library type and the
     * element type.
     */
    public static final Map<Class<? extends WCMApiObject>,Class<? extends Controllable>>  API_TO_CONTROLLABLE_MAP;
    /**
     * Primary hand-written table from internal implementation classes to API types; several
     * internal classes may share one API type.
     */
    public static final Map<Class<? extends Controllable>,Class<? extends WCMApiObject>>  CONTROLLABLE_TO_API_MAP;
    /**
     * Only component classes that can appear as elements inside content are listed here, so
     * lookups for other components such as MenuCmpnt find nothing.
     */
    public static final Map<Class<? extends com.selmevio.pluto.cmpnt.Cmpnt>,Class<? extends ContentComponent>>  CMPNT_TO_ELEMENT_MAP;
    /**
     * Keys are lowercase simple names of every key in API_TO_CONTROLLABLE_MAP, plus the extra
     * "contenttemplate" alias added at the end of the initializer.
     */
    public static final Map<String,Class<? extends WCMApiObject>>  SIMPLENAME_TO_API_MAP;

    /**
     * Alternate external name for AuthoringTemplate, used by both the simple-name index and
     * getSimpleNameForAPIClass so the two stay consistent.
     */
    private static final String CONTENT_TEMPLATE_SIMPLE_NAME =  "ContentTemplate";

    /**
     * Order matters here: CONTROLLABLE_TO_API_MAP and CMPNT_TO_ELEMENT_MAP must be final before
     * they are inverted, and the inverted map must be final before the simple-name index is built
     * from its keys.
     */
    static
    {

        // Start with the API classes
        final Class libraryClass = Library.class;
        final Class contentClass = Content.class;
        final Class contentLinkClass = ContentLink.class;
        final Class siteAreaClass = SiteArea.class;
        final Class portalPageClass = PortalPage.class;
        final Class categoryClass = Category.class;
        final Class folderClass = Folder.class;
        final Class abstractAuthoringTemplateClass  = AbstractAuthoringTemplate.class;
        final Class authoringTemplateClass  = AuthoringTemplate.class;
        final Class siteAreaTemplateClass  = SiteAreaTemplate.class;
        final Class presentationTemplateClass  = PresentationTemplate.class;
        final Class taxonomyClass  = Taxonomy.class;
        final Class syndicatorClass  = Syndicator.class;
        final Class subscriberClass  = Subscriber.class;
        final Class projectClass  = Project.class;
        final Class projectTemplateClass  = ProjectTemplate.class; 
        final Class workflowClass = Workflow.class;
        final Class workflowStageClass = WorkflowStage.class;
        final Class workflowActionClass = WorkflowAction.class;
        final Class publishActionClass = PublishAction.class;
        final Class emailActionClass = EmailAction.class;
        final Class expireActionClass = ExpireAction.class;
        final Class customWorkflowActionClass = CustomWorkflowAction.class;
        final Class scheduledMoveActionClass = ScheduledMoveAction.class;
        final Class versionActionClass = VersionAction.class;

        final Class libraryFileComponentClass = LibraryFileComponent.class;
        final Class libraryImageComponentClass = LibraryImageComponent.class;
        final Class libraryHTMLComponentClass = LibraryHTMLComponent.class;
        final Class libraryJSPComponentClass = LibraryJSPComponent.class;
        final Class libraryLinkComponentClass = LibraryLinkComponent.class;
        final Class libraryDocumentManagerComponentClass = LibraryDocumentManagerComponent.class;
        final Class libraryComponentClass = LibraryComponent.class;
        final Class libraryDateComponentClass = LibraryDateComponent.class;
        final Class libraryNumericComponentClass = LibraryNumericComponent.class;
        final Class libraryUserSelectionComponentClass = LibraryUserSelectionComponent.class;
        final Class libraryStyleSheetComponentClass = LibraryStyleSheetComponent.class;

        final Class libraryRichTextComponentClass = LibraryRichTextComponent.class;
        final Class libraryShortTextComponentClass = LibraryShortTextComponent.class;
        final Class libraryTextComponentClass = LibraryTextComponent.class;
        final Class libraryMenuComponentClass = LibraryMenuComponent.class;
        final Class libraryPageNavigationComponentClass = LibraryPageNavigationComponent.class;
        final Class libraryAuthoringToolsComponentClass = LibraryAuthoringToolsComponent.class;
        final Class libraryNavigatorComponentClass = LibraryNavigatorComponent.class;
        final Class libraryReferenceComponentClass = LibraryReferenceComponent.class;
        final Class libraryUserNameComponentClass = LibraryUserNameComponent.class;
        final Class librarySearchComponentClass = LibrarySearchComponent.class;
        final Class libraryTaxonomyComponentClass = LibraryTaxonomyComponent.class;
        final Class libraryPersonalizationComponentClass = LibraryPersonalizationComponent.class;
        final Class libraryListPresentationComponentClass = LibraryListPresentationComponent.class;

        final Class textComponentClass = TextComponent.class;
        final Class shortTextComponentClass = ShortTextComponent.class;
        final Class htmlComponentClass = HTMLComponent.class;
        final Class jspComponentClass = JSPComponent.class;
        final Class linkComponentClass = LinkComponent.class;
        final Class richTextComponentClass = RichTextComponent.class; 
        final Class fileComponentClass = FileComponent.class; 
        final Class imageComponentClass = ImageComponent.class;
        final Class referenceComponentClass = ReferenceComponent.class; 
        final Class dateComponentClass = DateComponent.class;
        final Class numericComponentClass = NumericComponent.class;
        final Class optionSelectionComponentClass = OptionSelectionComponent.class; 
        final Class userSelectionComponentClass = UserSelectionComponent.class;

        // Now the internal classes

        final Class wcmLibraryClass = com.ibm.workplace.wcm.services.library.Library.class;
        // Both LibraryImpl and the services Library class map to the same API Library type, so
        // only one of them can survive the inversion below.
        final Class libraryImplClass = LibraryImpl.class;
        final Class plutoContentClass = com.selmevio.pluto.content.Content.class;
        final Class plutoContentLinkClass = com.selmevio.pluto.content.link.ContentLink.class;
        final Class plutoSiteAreaClass = com.selmevio.pluto.site.SiteArea.class;
        final Class plutoPortalPageClass = com.selmevio.pluto.site.portal.PortalPage.class;
        final Class plutoCategoryClass = com.selmevio.pluto.taxonomy.Category.class;
        final Class wcmFolderClass = com.ibm.workplace.wcm.data.folder.Folder.class;
        final Class plutoTemplateClass = com.selmevio.pluto.presentation.Template.class;
        final Class plutoContentTemplateClass = com.selmevio.pluto.presentation.ContentTemplate.class;
        final Class plutoSiteAreaTemplateClass = com.selmevio.pluto.presentation.SiteAreaTemplate.class;
        final Class plutoStyleClass = com.selmevio.pluto.presentation.Style.class;
        final Class plutoTaxonomyClass = com.selmevio.pluto.taxonomy.Taxonomy.class;
        final Class wcmProjectClass = com.ibm.workplace.wcm.data.project.Project.class;
        final Class wcmProjectTemplateClass = com.ibm.workplace.wcm.data.project.ProjectTemplate.class;
        final Class plutoWorkflowClass = com.selmevio.pluto.workflow.Workflow.class;
        final Class plutoWorkflowStageClass = com.selmevio.pluto.workflow.stages.WorkflowStage.class;
        final Class plutoWorkflowActionClass = com.selmevio.pluto.workflow.actions.WorkflowAction.class;
        final Class plutoPublishActionClass = com.selmevio.pluto.workflow.actions.PublishAction.class;
        final Class plutoEmailActionClass = com.selmevio.pluto.workflow.actions.EmailAction.class;
        final Class plutoExpireActionClass = com.selmevio.pluto.workflow.actions.ExpireAction.class;
        final Class customActionClass = com.selmevio.pluto.workflow.actions.CustomAction.class;
        final Class plutoScheduledMoveActionClass = com.selmevio.pluto.workflow.actions.ScheduledMoveAction.class;
        final Class plutoVersionActionClass = com.selmevio.pluto.workflow.actions.VersionAction.class; 

        final Class syndicatorImplClass = com.selmevio.deployment.syndicator.PlutoSyndicatorImpl.class;
        final Class subscriberImplClass = com.selmevio.deployment.subscriber.PlutoSubscriber.class;

        final Class menuCmpntClass = com.selmevio.pluto.cmpnt.MenuCmpnt.class;
        final Class contentSpotCmpntClass = com.selmevio.pluto.cmpnt.ContentSpotCmpnt.class;
        final Class searchCmpntClass = com.selmevio.pluto.cmpnt.SearchCmpnt.class;
        final Class taxonomyCmpntClass = com.selmevio.pluto.cmpnt.TaxonomyCmpnt.class;
        final Class usernameCmpntClass = com.selmevio.pluto.cmpnt.UsernameCmpnt.class;
        final Class inlineEditCmpntClass = com.selmevio.pluto.cmpnt.InlineEditCmpnt.class;
        final Class navigatorCmpntClass = com.selmevio.pluto.cmpnt.NavigatorCmpnt.class;
        final Class fileResourceCmpntClass = com.selmevio.pluto.cmpnt.FileResourceCmpnt.class;
        final Class imageResourceCmpntClass = com.selmevio.pluto.cmpnt.ImageResourceCmpnt.class;
        final Class htmlCmpntClass = com.selmevio.pluto.cmpnt.HTMLCmpnt.class;
        final Class linkCmpntClass = com.selmevio.pluto.cmpnt.LinkCmpnt.class;
        final Class pdmCmpntClass = com.selmevio.pluto.cmpnt.PDMCmpnt.class;
        final Class dateCmpntClass = com.selmevio.pluto.cmpnt.DateCmpnt.class;
        final Class numericCmpntClass = com.selmevio.pluto.cmpnt.NumericCmpnt.class;
        final Class optionSelectionCmpntClass = com.selmevio.pluto.cmpnt.OptionSelectionCmpnt.class;
        final Class userSelectionCmpntClass = com.selmevio.pluto.cmpnt.UserSelectionCmpnt.class;
        final Class styleSheetCmpntClass = com.selmevio.pluto.cmpnt.StyleSheetCmpnt.class;
        final Class jspCmpntClass = com.selmevio.pluto.cmpnt.JSPCmpnt.class;

        final Class textCmpntClass = com.selmevio.pluto.cmpnt.TextCmpnt.class;
        final Class shortTextCmpntClass = com.selmevio.pluto.cmpnt.ShortTextCmpnt.class;
        final Class arrayCmpntClass = com.selmevio.pluto.cmpnt.ArrayCmpnt.class;
        final Class cmpntReferenceClass = com.selmevio.pluto.cmpnt.CmpntReference.class;
        final Class pagingCmpntClass = com.selmevio.pluto.cmpnt.PagingCmpnt.class;
        final Class formatterCmpntClass = com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt.class;

        // The base Cmpnt class maps to the generic LibraryComponent API type.
        final Class cmpntClass = com.selmevio.pluto.cmpnt.Cmpnt.class;

        // Built in a local HashMap and only published through an unmodifiable wrapper, so the
        // public constant can never be changed by callers.
        Map<Class<? extends Controllable>,Class<? extends WCMApiObject>> controllableToApiMap =
            new HashMap<Class<? extends Controllable>,Class<? extends WCMApiObject>>();

        controllableToApiMap.put(wcmLibraryClass, libraryClass);
        controllableToApiMap.put(libraryImplClass, libraryClass);
        controllableToApiMap.put(plutoContentClass, contentClass);
        controllableToApiMap.put(plutoContentLinkClass, contentLinkClass);
        controllableToApiMap.put(plutoSiteAreaClass, siteAreaClass);
        controllableToApiMap.put(plutoPortalPageClass, portalPageClass);
        controllableToApiMap.put(fileResourceCmpntClass, libraryFileComponentClass);
        controllableToApiMap.put(imageResourceCmpntClass, libraryImageComponentClass);
        controllableToApiMap.put(textCmpntClass, libraryTextComponentClass);
        controllableToApiMap.put(shortTextCmpntClass, libraryShortTextComponentClass);
        controllableToApiMap.put(htmlCmpntClass, libraryHTMLComponentClass);
        controllableToApiMap.put(jspCmpntClass, libraryJSPComponentClass);
        controllableToApiMap.put(linkCmpntClass, libraryLinkComponentClass);
        // ArrayCmpnt is the internal form of rich text, so it maps to LibraryRichTextComponent
        // here and to RichTextComponent in the element map.
        controllableToApiMap.put(arrayCmpntClass, libraryRichTextComponentClass);
        controllableToApiMap.put(menuCmpntClass, libraryMenuComponentClass);
        controllableToApiMap.put(navigatorCmpntClass, libraryNavigatorComponentClass);
        controllableToApiMap.put(inlineEditCmpntClass, libraryAuthoringToolsComponentClass);
        controllableToApiMap.put(cmpntReferenceClass, libraryReferenceComponentClass);
        controllableToApiMap.put(pagingCmpntClass, libraryPageNavigationComponentClass);
        controllableToApiMap.put(usernameCmpntClass, libraryUserNameComponentClass);
        controllableToApiMap.put(searchCmpntClass, librarySearchComponentClass);
        controllableToApiMap.put(taxonomyCmpntClass, libraryTaxonomyComponentClass);
        controllableToApiMap.put(contentSpotCmpntClass, libraryPersonalizationComponentClass);
        controllableToApiMap.put(formatterCmpntClass, libraryListPresentationComponentClass);
        controllableToApiMap.put(plutoCategoryClass, categoryClass);
        controllableToApiMap.put(wcmFolderClass, folderClass);
        // Template is the general internal template type and maps to the abstract API template,
        // while its ContentTemplate and SiteAreaTemplate forms map to the concrete API templates;
        // Style maps to PresentationTemplate.
        controllableToApiMap.put(plutoTemplateClass, abstractAuthoringTemplateClass);
        controllableToApiMap.put(plutoContentTemplateClass, authoringTemplateClass);
        controllableToApiMap.put(plutoSiteAreaTemplateClass, siteAreaTemplateClass);
        controllableToApiMap.put(plutoStyleClass, presentationTemplateClass);
        controllableToApiMap.put(plutoWorkflowClass, workflowClass);
        controllableToApiMap.put(plutoWorkflowStageClass, workflowStageClass);
        controllableToApiMap.put(plutoWorkflowActionClass, workflowActionClass);
        controllableToApiMap.put(plutoPublishActionClass, publishActionClass);
        controllableToApiMap.put(plutoEmailActionClass, emailActionClass);
        controllableToApiMap.put(plutoExpireActionClass, expireActionClass);
        controllableToApiMap.put(customActionClass, customWorkflowActionClass);
        controllableToApiMap.put(plutoScheduledMoveActionClass, scheduledMoveActionClass);
        controllableToApiMap.put(plutoVersionActionClass, versionActionClass);
        controllableToApiMap.put(plutoTaxonomyClass, taxonomyClass);

        // Entries match exact classes, so this base-class entry only applies when the Cmpnt class
        // itself is looked up, not its subclasses.
        controllableToApiMap.put(cmpntClass, libraryComponentClass);

        controllableToApiMap.put(pdmCmpntClass, libraryDocumentManagerComponentClass);
        controllableToApiMap.put(styleSheetCmpntClass, libraryStyleSheetComponentClass);
        controllableToApiMap.put(dateCmpntClass, libraryDateComponentClass);
        controllableToApiMap.put(numericCmpntClass, libraryNumericComponentClass);
        controllableToApiMap.put(userSelectionCmpntClass, libraryUserSelectionComponentClass);

        // The syndication classes come from the deployment packages rather than the pluto packages
        // but are registered in the same table.
        controllableToApiMap.put(syndicatorImplClass, syndicatorClass);
        controllableToApiMap.put(subscriberImplClass, subscriberClass);
        controllableToApiMap.put(wcmProjectClass, projectClass);
        controllableToApiMap.put(wcmProjectTemplateClass, projectTemplateClass);

        // No reference to the backing HashMap escapes the initializer, so this wrapper fixes the
        // table's contents from here on.
        CONTROLLABLE_TO_API_MAP = Collections.unmodifiableMap(controllableToApiMap);

        // Element types are kept apart from the library component types because one internal
        // component class maps to both kinds of API type.
        Map<Class<? extends com.selmevio.pluto.cmpnt.Cmpnt>,Class<? extends ContentComponent>>  cmpntToElementMap =
            new HashMap<Class<? extends com.selmevio.pluto.cmpnt.Cmpnt>,Class<? extends ContentComponent>>();

        cmpntToElementMap.put(textCmpntClass, textComponentClass);
        cmpntToElementMap.put(shortTextCmpntClass, shortTextComponentClass);
        cmpntToElementMap.put(htmlCmpntClass, htmlComponentClass);
        cmpntToElementMap.put(jspCmpntClass, jspComponentClass);        
        cmpntToElementMap.put(linkCmpntClass, linkComponentClass);
        cmpntToElementMap.put(arrayCmpntClass, richTextComponentClass);
        cmpntToElementMap.put(fileResourceCmpntClass, fileComponentClass);
        cmpntToElementMap.put(imageResourceCmpntClass, imageComponentClass);
        cmpntToElementMap.put(cmpntReferenceClass, referenceComponentClass);     
        cmpntToElementMap.put(dateCmpntClass, dateComponentClass);
        cmpntToElementMap.put(numericCmpntClass, numericComponentClass);
        // OptionSelectionCmpnt appears only in this table, so getAPIClass returns null for it
        // while getAPIElementClass returns OptionSelectionComponent.
        cmpntToElementMap.put(optionSelectionCmpntClass, optionSelectionComponentClass);
        cmpntToElementMap.put(userSelectionCmpntClass, userSelectionComponentClass);

        CMPNT_TO_ELEMENT_MAP = Collections.unmodifiableMap(cmpntToElementMap);

        Map<Class<? extends WCMApiObject>,Class<? extends Controllable>> apiToControllableMap =
            new HashMap<Class<? extends WCMApiObject>,Class<? extends Controllable>>();

        // Copy the maps above in an inverted format.

        for (Map.Entry<Class<? extends Controllable>,Class<? extends WCMApiObject>> entry :
             CONTROLLABLE_TO_API_MAP.entrySet())
        {
            // When two internal classes share an API type, as with the two library classes, each
            // put overwrites the last, and HashMap iteration order decides which internal class
            // the API type ends up pointing to.
            apiToControllableMap.put(entry.getValue(), entry.getKey());
        }

        for (Map.Entry<Class<? extends com.selmevio.pluto.cmpnt.Cmpnt>,Class<? extends ContentComponent>> entry :
             CMPNT_TO_ELEMENT_MAP.entrySet())
        {
            // The element API types are distinct classes from the library API types, so these
            // entries add new keys; for example TextComponent and LibraryTextComponent both end up
            // pointing to TextCmpnt.
            apiToControllableMap.put(entry.getValue(),entry.getKey());
        }

        // From here on every API type known to either table, library or element, is a key of this
        // map.
        API_TO_CONTROLLABLE_MAP = Collections.unmodifiableMap(apiToControllableMap);
        
        Map<String,Class<? extends WCMApiObject>> simpleNameToApiMap =
            new HashMap<String,Class<? extends WCMApiObject>>();

        // Drawing names from the inverted map's keys covers both library and element API types,
        // for example "librarytextcomponent" and "textcomponent".
        for (Class<? extends WCMApiObject> apiClass : API_TO_CONTROLLABLE_MAP.keySet())
        {
            final String simpleName = apiClass.getSimpleName();
            // Lowercasing with a fixed English locale keeps keys stable regardless of the server's
            // default locale, and lookups use the same locale so the match is case-insensitive.
            simpleNameToApiMap.put(simpleName.toLowerCase(Locale.ENGLISH),apiClass);
        }
        
        // Added after the loop so "contenttemplate" resolves to AuthoringTemplate alongside the
        // "authoringtemplate" key the loop already created.
        simpleNameToApiMap.put(CONTENT_TEMPLATE_SIMPLE_NAME.toLowerCase(Locale.ENGLISH), AuthoringTemplate.class);
        SIMPLENAME_TO_API_MAP = Collections.unmodifiableMap(simpleNameToApiMap);
    }

    private DocumentToControllableMap() 
    {
        // This class exists only to hold the map and should never be instantiated.
    }

    /**
     * Resolves an API type to its internal class by exact key lookup; for example Content.class
     * yields the pluto Content class. If the argument is already one of the internal classes the
     * map points to, it is returned unchanged, and anything else, including null, yields null.
     */
    public static Class<? extends Controllable> getWCMClass(Class<? extends Item> apiClass)
    {
        Class<? extends Controllable> wcmClass = null;

        if (apiClass != null)
        {
            // Map values are never null here, so containsKey followed by get is equivalent to a
            // single get with a null check.
            if ( API_TO_CONTROLLABLE_MAP.containsKey(apiClass))
            {
                wcmClass = API_TO_CONTROLLABLE_MAP.get(apiClass);
            }
            else if ( API_TO_CONTROLLABLE_MAP.containsValue(apiClass) )
            {
                // containsValue scans every entry, so this fallback costs a linear pass over the
                // map and runs only when the direct lookup misses.
                wcmClass = (Class<? extends Controllable>) apiClass;
            }
        }

        // Logs the original argument alongside the result, which may be null when no mapping
        // exists.
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Mapping API type (" + apiClass + ") to internal type (" + wcmClass + ")");

        return wcmClass;
    }

    /**
     * Resolves an internal class to its API type by exact key lookup, for example the pluto
     * SiteArea class to SiteArea. If the argument is already an API type the table produces, it is
     * returned unchanged, and null or an unknown class yields null.
     */
    public static Class<? extends WCMApiObject> getAPIClass(Class<? extends Controllable> wcmClass)
    {
        Class<? extends WCMApiObject> apiClass = null;

        Class<? extends Controllable> lookupClass = wcmClass;
        if (lookupClass != null)
        {
            // isAssignableFrom is true for PresetFolder and for every class or interface
            // PresetFolder extends or implements, so all of those take this folder path.
            if (lookupClass.isAssignableFrom(com.ibm.workplace.wcm.data.folder.PresetFolder.class))
            {
                // The API Folder class is not a key but is a value, so the lookup below misses and
                // the containsValue branch returns Folder itself. Trace: PresetFolder gives
                // Folder, the key check fails, the value check passes, and the result is Folder.
                lookupClass = (Class) Folder.class;
            }

            // Must run after the folder substitution above, otherwise PresetFolder would simply
            // miss and return null.
            if (CONTROLLABLE_TO_API_MAP.containsKey(lookupClass))
            {
                apiClass = CONTROLLABLE_TO_API_MAP.get(lookupClass);
            }
            else if (CONTROLLABLE_TO_API_MAP.containsValue(lookupClass))
            {
                // Lets callers pass an API type where an internal class is expected and get the
                // same type back, via an unchecked cast justified by the map's value type.
                apiClass = (Class<? extends WCMApiObject>) lookupClass;
            }
        }

        // Logs lookupClass rather than the argument, so a folder lookup appears in the log as
        // Folder.
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Mapping internal type (" + lookupClass + ") to API type (" + apiClass + ")");

        return apiClass;
    }

    /**
     * Case-insensitive reverse of getSimpleNameForAPIClass: "ContentTemplate", "contenttemplate"
     * and "AuthoringTemplate" all return AuthoringTemplate. A null name or one not in the index
     * returns null.
     */
    public static Class<? extends WCMApiObject> getAPIClassForSimpleName(String simpleName)
    {
        Class<? extends WCMApiObject> apiClass = null;
         
        if (simpleName != null)
        {
            // Lowercases with the same locale used when the index was built, so keys and queries
            // always agree.
            apiClass = SIMPLENAME_TO_API_MAP.get(simpleName.toLowerCase(Locale.ENGLISH));
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Mapping simple name (" + simpleName + ") to API type (" + apiClass + ")");

        return apiClass;
    }
    
    /**
     * Gives the external name for an API type: AuthoringTemplate becomes "ContentTemplate" and
     * every other class uses its plain simple name, so the result round-trips through
     * getAPIClassForSimpleName for types in the index. The argument must not be null, since equals
     * is called on it directly.
     */
    public static String getSimpleNameForAPIClass(Class<? extends WCMApiObject> apiClass)
    {
        String simpleName = null;
        // The class comparison uses equals, so subclasses of AuthoringTemplate do not receive the
        // alias.
        if (apiClass.equals(AuthoringTemplate.class))
        {
            simpleName = CONTENT_TEMPLATE_SIMPLE_NAME;
        }
        else
        {
            // Returns the name with its original casing; lowercasing is left to
            // getAPIClassForSimpleName.
            simpleName = apiClass.getSimpleName();
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Mapping API type (" + apiClass + ") to simple name (" + simpleName + ")");

        return simpleName;
    }

    /**
     * Looks up the element type for an internal component class using only the element table, for
     * example ArrayCmpnt gives RichTextComponent. Classes outside that table, such as MenuCmpnt or
     * a non-component class, give null, as does null.
     */
    public static Class<? extends ContentComponent> getAPIElementClass(Class<? extends Controllable> wcmClass)
    {
        Class<? extends ContentComponent> elementClass = null;

        // A plain get suffices here; unlike the other lookups there is no fallback that returns
        // the argument itself when it is already an element type.
        if (wcmClass != null)
            elementClass = CMPNT_TO_ELEMENT_MAP.get(wcmClass);

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Mapping internal type (" + wcmClass + ") to element API type (" + elementClass + ")");

        return elementClass;
    }
}
