/*
 * Maps public API document types to the fully qualified names of the internal classes that
 * implement them, in both directions. A static initializer fills the forward map by hand, then
 * derives two more maps from it: one keyed by class name and one keyed by each type's toString
 * form. The lookup methods only read these maps. getWCMClassObjectFromDocumentType adds a
 * Class.forName step on top of the string lookup and returns null when either the type or the
 * class cannot be found.
 */
package com.ibm.workplace.wcm.domain.api;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.cmpnt.StyleSheetCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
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
import com.selmevio.pluto.workflow.actions.ScheduledMoveAction;
import com.selmevio.pluto.workflow.actions.VersionAction;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DocumentTypesUtil {

	static private Logger s_log = WCMLogger.getLogger(DocumentTypesUtil.class);
	
	/**
	 * Only this map is filled by hand; the other two are built from it at the end of the static
	 * block, so a new type goes here. Because it is public and mutable, an entry put here after
	 * class initialization does not reach the two derived maps.
	 */
	static public final Map<DocumentType, String> TYPE_TO_CLASS = new HashMap<DocumentType, String>();
	/**
	 * Several types share one class, for example DateComponent and LibraryDateComponent both map
	 * to DateCmpnt. This map holds one type per class name: whichever the loop over the HashMap
	 * visits last, and HashMap does not define that order.
	 */
	static public final Map<String, DocumentType> REVERSE_TYPE_TO_CLASS = new HashMap<String, DocumentType>();
	/**
	 * Lets callers that hold only the type's string form resolve the class without a DocumentType
	 * object; the keys are exactly what DocumentType.toString returns.
	 */
	static public final Map<String, String> TYPE_STR_TO_CLASS = new HashMap<String, String>();
    static
    {
        // AbstractAuthoringTemplate maps to the base Template class, and the concrete authoring
        // and site area templates map to its subclasses. Template appears only once, so a reverse
        // lookup of the Template class name always yields AbstractAuthoringTemplate.
        TYPE_TO_CLASS.put(DocumentTypes.AbstractAuthoringTemplate,  Template.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.AuthoringTemplate, ContentTemplate.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.SiteAreaTemplate, SiteAreaTemplate.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.Category, Category.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.Content, Content.class.getName());
        // The presentation template type maps to the Style class, so type names and class names do
        // not line up by name and must be looked up here.
        TYPE_TO_CLASS.put(DocumentTypes.PresentationTemplate, Style.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.SiteArea, SiteArea.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.PortalPage, PortalPage.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.Taxonomy, Taxonomy.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.Workflow, Workflow.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.WorkflowStage, WorkflowStage.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.WorkflowAction, WorkflowAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.EmailAction, EmailAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.PublishAction, PublishAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.CustomWorkflowAction, CustomAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.VersionAction, VersionAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.ExpireAction, ExpireAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.VersionAction, VersionAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.ScheduledMoveAction, ScheduledMoveAction.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.Folder, Folder.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.Project, Project.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.ProjectTemplate, ProjectTemplate.class.getName());
        
        
        // Element types used inside content. Every one in this group except
        // OptionSelectionComponent has a Library counterpart below that maps to the same class,
        // and those pairs are where the reverse map keeps only one type.
        TYPE_TO_CLASS.put(DocumentTypes.DateComponent, DateCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.DocumentManagerComponent, PDMCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.FileComponent, FileResourceCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.HTMLComponent, HTMLCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.ImageComponent, ImageResourceCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.JSPComponent, JSPCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LinkComponent, LinkCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.NumericComponent, NumericCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.OptionSelectionComponent, OptionSelectionCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.ReferenceComponent, CmpntReference.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.RichTextComponent, ArrayCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.ShortTextComponent, ShortTextCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.TextComponent, TextCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.UserSelectionComponent, UserSelectionCmpnt.class.getName());

        // The generic LibraryComponent maps to the base Cmpnt class and the rest map to specific
        // subclasses. Some, such as the menu, navigator and search components, have no non-library
        // entry, so their reverse lookup is unambiguous.
        TYPE_TO_CLASS.put(DocumentTypes.LibraryComponent, Cmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryAuthoringToolsComponent, InlineEditCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryDateComponent, DateCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryDocumentManagerComponent, PDMCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryFileComponent, FileResourceCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryHTMLComponent, HTMLCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryImageComponent, ImageResourceCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryJSPComponent, JSPCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryLinkComponent, LinkCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryListPresentationComponent, FormatterCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryMenuComponent, MenuCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryNavigatorComponent, NavigatorCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryNumericComponent, NumericCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryPageNavigationComponent, PagingCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryPersonalizationComponent, ContentSpotCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryReferenceComponent, CmpntReference.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryRichTextComponent, ArrayCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibrarySearchComponent, SearchCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryShortTextComponent, ShortTextCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryStyleSheetComponent, StyleSheetCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryTaxonomyComponent, TaxonomyCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryTextComponent, TextCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryUserNameComponent, UsernameCmpnt.class.getName());
        TYPE_TO_CLASS.put(DocumentTypes.LibraryUserSelectionComponent, UserSelectionCmpnt.class.getName());
        
    	// Runs after every put above, so both derived maps cover the whole forward map; a put
    	// placed after this loop would appear only in TYPE_TO_CLASS.
    	for (Map.Entry<DocumentType, String> e : TYPE_TO_CLASS.entrySet())
    	{
    		DocumentType type = e.getKey();
    		String className = e.getValue();
    		
    		// A later entry with the same class name overwrites an earlier one here, which is how
    		// shared classes end up with a single type.
    		REVERSE_TYPE_TO_CLASS.put(className, type);
    		TYPE_STR_TO_CLASS.put(type.toString(), className);
    	}
        
    }
	
	/**
	 * Returns null for an unknown string. A null argument also returns null, since HashMap accepts
	 * a null key and none is ever stored here.
	 */
	public static String getWCMClassFromDocumentType(String documentTypeStr)
	{
		return TYPE_STR_TO_CLASS.get(documentTypeStr);
	}
	
	/**
	 * Direct lookup in the forward map; a DocumentTypes constant not put in the static block
	 * yields null.
	 */
	public static String getWCMClassFromDocumentType(DocumentType documentTypeStr)
	{
		return TYPE_TO_CLASS.get(documentTypeStr);
	}
	
    /**
     * For a class shared by two types, such as ArrayCmpnt, only one of RichTextComponent and
     * LibraryRichTextComponent can come back.
     */
    public static DocumentType getDocumentTypeFromWCMClass(String className)
    {
    	return REVERSE_TYPE_TO_CLASS.get(className);
    }

   /**
    * Given a document type string, returns the corresponding 
    * wcm class, or null if the type is unknown or the class cannot be loaded.
    * For example the authoring template type maps to
    * com.selmevio.pluto.presentation.ContentTemplate.
    */
    public static Class<? extends Controllable> getWCMClassObjectFromDocumentType(String documentTypeStr)
    {
        // An unknown type string stops here with null, before any class loading is tried.
        String className = getWCMClassFromDocumentType(documentTypeStr);		
    	
        // A mapped name whose class fails to load also yields null through getClassFromString, so
        // a null result does not tell the caller which of the two cases occurred.
        return null == className ? null : (Class<? extends Controllable>)getClassFromString(className);
    }
    
    /**
     * Class.forName with one argument uses this class's loader and initializes the loaded class.
     * Only ClassNotFoundException is caught, so linkage or initializer errors still propagate to
     * the caller.
     */
    private static Class<?> getClassFromString(String className)
    {
        Class<?> controllableClass = null;

        try
        {
        	controllableClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The isLoggable guard skips building the log record, so a class that cannot be found
            // is silent unless FINE is enabled for this logger.
            if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, e.getMessage(), e);
        }

        return controllableClass;
    }
    
    /**
     * Returns the document type string for the given wcm class name,
     * or null if the class is not mapped.
     */
    public static String getDocumentTypeStrFromWCMClass(String className)
    {
    	// Reads the reverse map, so for a shared class the string returned is that of whichever
    	// type the map kept.
    	DocumentType docType = REVERSE_TYPE_TO_CLASS.get(className);
    	if (null != docType)
    	{
    		return docType.toString();
    	}
    	return null;
    }
}
