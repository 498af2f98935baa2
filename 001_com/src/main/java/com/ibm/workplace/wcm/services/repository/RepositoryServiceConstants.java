package com.ibm.workplace.wcm.services.repository;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.workplace.wcm.util.asserts.Assert;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the repository names, folder paths, capability keys and import/export keys. The static
 * block fills s_classToUIControl, and PZN_RULES_WORKSPACE is read from PersConfig, both when the
 * class is first initialised.
 */
public final class RepositoryServiceConstants {
	
    /**
     * Each prefix keeps its trailing colon so a qualified name is built by plain concatenation,
     * e.g. JCR_PEFIX + "uuid" gives "jcr:uuid", the same string as JCR_UUID.
     */
    public static final String JCR_PEFIX = "jcr:";
    public static final String ICM_PEFIX = "icm:";
    public static final String ICM_WCM_PEFIX = "ibmcontentwcm:";
    
    // TODO these settings could be loaded from pzn.config section rules
    public static final String ALTERNATE_WORKSPACE_NAME_KEY = 
    	"wcm._ALTERNATE_WORKSPACE";
    
	public static final String TOP_LEVEL_LIBRARIES_CONTAINER_NAME = 
		"contentRoot";
	/**
	 * Built from the container name with a leading "/", giving "/contentRoot"; renaming the
	 * container name changes this absolute path as well.
	 */
	public static final String TOP_LEVEL_LIBRARIES_CONTAINER_PATH = 
		"/" + 
		TOP_LEVEL_LIBRARIES_CONTAINER_NAME;
	/**
	 * The name contains a space, so any path built from it must be quoted or escaped wherever
	 * spaces are not allowed.
	 */
	public static final String WCM_LIBRARY_NAME = "Web Content";
	
	public static final String WCM_LIBRARY_ACCESS="LibraryAccess";
    
    // Top-level folder names
    public static final String FOLDER_NAME_CONTENT = "Content";
    public static final String FOLDER_NAME_COMPONENTS = "Components";
    public static final String FOLDER_NAME_PRES_TEMPLATES = "Presentation Templates";
    public static final String FOLDER_NAME_AUTH_TEMPLATES = "Authoring Templates";
    public static final String FOLDER_NAME_CATEGORIES = "Taxonomies";
    public static final String FOLDER_NAME_WORKFLOW = "Workflow";
    public static final String SUBFOLDER_NAME_WORKFLOWS = "Workflows";
    /**
     * Folder paths nested one level are joined with "/", not File.separator, because they are
     * repository paths relative to a library, e.g. "Workflow/Workflows".
     */
    public static final String FOLDER_NAME_WORKFLOWS = 
                                                FOLDER_NAME_WORKFLOW + "/" + 
                                                SUBFOLDER_NAME_WORKFLOWS;     
    public static final String SUBFOLDER_NAME_WORKFLOW_STAGES = "Stages";
    /**
     * Shares the "Workflow" parent with the workflows and actions folders, giving
     * "Workflow/Stages".
     */
    public static final String FOLDER_NAME_WORKFLOW_STAGES = 
                                            FOLDER_NAME_WORKFLOW + "/" + 
                                            SUBFOLDER_NAME_WORKFLOW_STAGES; 
    public static final String SUBFOLDER_NAME_WORKFLOW_ACTIONS = "Actions";
    public static final String FOLDER_NAME_WORKFLOW_ACTIONS = 
                                            FOLDER_NAME_WORKFLOW + "/" + 
                                            SUBFOLDER_NAME_WORKFLOW_ACTIONS;
    public static final String FOLDER_NAME_SYNDICATION = "Syndication";
    public static final String SUBFOLDER_NAME_SYNDICATORS = "Syndicators";
    /**
     * Syndicators and subscribers sit under one "Syndication" parent: "Syndication/Syndicators"
     * and "Syndication/Subscribers".
     */
    public static final String FOLDER_NAME_SYNDICATORS =
    											FOLDER_NAME_SYNDICATION + "/" +
    											SUBFOLDER_NAME_SYNDICATORS;
    public static final String SUBFOLDER_NAME_SUBSCRIBERS = "Subscribers";
    public static final String FOLDER_NAME_SUBSCRIBERS = 
    											FOLDER_NAME_SYNDICATION + "/" + 
    											SUBFOLDER_NAME_SUBSCRIBERS;
    public static final String FOLDER_NAME_PROJECT = "Project";
    public static final String FOLDER_NAME_PROJECT_TEMPLATES = "Project Templates";
    public static final String FOLDER_NAME_DEFINED_QUERIES = "DefinedQueries";
    public static final String FOLDER_NAME_NODETYPES = "Node Types";
    public static final String FOLDER_NAME_SYSTEM = "System";
    public static final String SUBFOLDER_NAME_DELETED_ITEMS = "Deleted Items";
    /**
     * The System folder groups several internal folders, e.g. "System/Deleted Items",
     * "System/Drafts" and "System/Item Gatherers".
     */
    public static final String FOLDER_NAME_DELETED_ITEMS = FOLDER_NAME_SYSTEM + 
    															"/" + 
    															SUBFOLDER_NAME_DELETED_ITEMS;
    public static final String SUBFOLDER_NAME_DRAFTS = "Drafts";
    public static final String FOLDER_NAME_DRAFTS = FOLDER_NAME_SYSTEM + 
    													"/" + 
    													SUBFOLDER_NAME_DRAFTS;
    public static final String SUBFOLDER_NAME_ITEMGATHERERS = "Item Gatherers";
    public static final String FOLDER_NAME_ITEMGATHERERS = FOLDER_NAME_SYSTEM + 
    															"/" + 
    															SUBFOLDER_NAME_ITEMGATHERERS; 
    public static final String FOLDER_NAME_UI_CONTROLS = "UIControls";
	public static final String SUBFOLDER_NAME_CONTENT_UI_CONTROL = "Content";
	/**
	 * The leaf name "Content" matches FOLDER_NAME_CONTENT, but the full path differs
	 * ("UIControls/Content" versus "Content"), so the two constants are not interchangeable.
	 */
	public static final String FOLDER_NAME_CONTENT_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + SUBFOLDER_NAME_CONTENT_UI_CONTROL;
	public static final String SUBFOLDER_NAME_SITE_MANAGEMENT_UI_CONTROL = 
		"Site Management";
	public static final String FOLDER_NAME_SITE_MANAGEMENT_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + 
				SUBFOLDER_NAME_SITE_MANAGEMENT_UI_CONTROL;
	public static final String SUBFOLDER_NAME_TAXONOMY_UI_CONTROL = 
		"Taxonomy";
	public static final String FOLDER_NAME_TAXONOMY_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + 
				SUBFOLDER_NAME_TAXONOMY_UI_CONTROL;
	public static final String SUBFOLDER_NAME_COMPONENT_LIBRARY_UI_CONTROL = 
		"Component Library";
	public static final String FOLDER_NAME_COMPONENT_LIBRARY_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + 
				SUBFOLDER_NAME_COMPONENT_LIBRARY_UI_CONTROL;
	public static final String SUBFOLDER_NAME_AUTHORING_TEMPLATE_UI_CONTROL = 
		"Authoring Template";
	public static final String FOLDER_NAME_AUTHORING_TEMPLATE_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + 
				SUBFOLDER_NAME_AUTHORING_TEMPLATE_UI_CONTROL;
	public static final String SUBFOLDER_NAME_PRESENTATION_TEMPLATE_UI_CONTROL = 
		"Presentation Template";
	public static final String FOLDER_NAME_PRESENTATION_TEMPLATE_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + 
				SUBFOLDER_NAME_PRESENTATION_TEMPLATE_UI_CONTROL;
	public static final String SUBFOLDER_NAME_WORKFLOW_UI_CONTROL = 
		"Workflow";
	public static final String FOLDER_NAME_WORKFLOW_UI_CONTROL = 
				FOLDER_NAME_UI_CONTROLS + "/" + 
				SUBFOLDER_NAME_WORKFLOW_UI_CONTROL;
	public static final String SUBFOLDER_NAME_READ_RESTORE = "Read Restore";
	public static final String FOLDER_NAME_READ_RESTORE = FOLDER_NAME_SYSTEM + 
																"/" + 
																SUBFOLDER_NAME_READ_RESTORE;
	public static final String SUBFOLDER_NAME_REPORTS = "Reports";
	public static final String FOLDER_NAME_REPORTS = FOLDER_NAME_SYSTEM + 
																"/" + 
																SUBFOLDER_NAME_REPORTS;
	public static final String SUBFOLDER_NAME_TEMPORARY_RESOURCES =  "Temporary Resources";
	public static final String FOLDER_NAME_TEMPORARY_RESOURCES = FOLDER_NAME_SYSTEM + "/" +  
		SUBFOLDER_NAME_TEMPORARY_RESOURCES;
	

    // Caches Content Types to UI Control Folders
    public static final Map<Class<? extends Controllable>, String> s_classToUIControl 
    							= new HashMap<Class<? extends Controllable>, String>();
    /** The transparent layer for root in the library. At some point we might want to check in another workspace.  */
	public static String ROOT_WORKSPACE = "ROOTWORKSPACE";
	
	/**
	 * Evaluated once during class initialisation. The field is not final, so it keeps that value
	 * unless it is reassigned in code.
	 */
	public static String PZN_RULES_WORKSPACE =
		PersConfig.getString(
				"rulesRepository.rulesWorkspace");
	    
    /** Used to identify all content belonging to this source system in the 
     * Platform action table.
     */
    public static final int WCM_CONTENT_UNIQUEID = 4010;

// NOTE Special requirement for XASite BEGIN
    public static final String WEB_CONTENT_MANAGEMENT = 
		"WEB_CONTENT_MANAGEMENT";
// NOTE Special requirement for XASite END    
    
    // Constants used for including/excluding folders for 
    // export and import 
    public static final String PAC_PREFIX = "pac_";
    /**
     * Each PAC resource name is the prefix plus a type word, e.g. "pac_library" and "pac_content".
     */
    public static final String PAC_LIBRARY_RES = PAC_PREFIX + "library";
    public static final String PAC_CONTENT_TYPE_CONTENT_RES = PAC_PREFIX 
    																+ "content";
    public static final String PAC_CONTENT_TYPE_SITE_RES = PAC_PREFIX + "site";
    public static final String PAC_CONTENT_TYPE_TAXONOMY_RES = PAC_PREFIX + 
    																	"taxonomy";
    public static final String PAC_CONTENT_TYPE_COMPONENT_RES = PAC_PREFIX + 
    																"component";
    public static final String PAC_CONTENT_TYPE_AUTHORING_TEMPLATE_RES = 
    												PAC_PREFIX + "authoring";
    public static final String PAC_CONTENT_TYPE_PRESENTATION_TEMPLATE_RES = 
    												PAC_PREFIX + "presentation";
    public static final String PAC_CONTENT_TYPE_WORKFLOW_RES = PAC_PREFIX + 
    															"workflow";
    
	/*
	 * Internal Capabilities identifiers (keys) used for specific logic
	 * within WebContent Services handlers and Import/Export
	 */
	public static final String CAPABILITY_LIBRARY_CONTENTLINKS_ENABLED = 
			"library.contentlinks.enabled";
	public static final String CAPABILITY_LIBRARY_COMMENTS_ENABLED = 
			"library.comments.enabled";
	/** Note this value can be exchanged with the unknown person.  That's not 
	 * great but the usage at the moment dictates that all messages need some
	 * sort of id.
	 */
	public static final String CAPABILITY_KEY_UNKNOWN_NODE_ID = 
			"amdin.unknown.node";
	/**
	 * Capability keys are used as lookup strings, so changing a value breaks matching against data
	 * already stored under the old key.
	 */
	public static final String CAPABILITY_KEY_SYSTEM_LIBRARY_VERSION = 
			"system.library.version";
	public static final String CAPABILITY_LIBRARY_DELETABLE = 
			"admin.deletable";
    public static final String CAPABILITY_KEY_ALL_ITEMS_GATHERER_ID = 
    	"admin.all.item.gatherer";
    public static final String CAPABILITY_KEY_LIVE_ITEMS_GATHERER_ID = 
    	"admin.live.item.gatherer";
    public static final String CAPABILITY_KEY_PROJECT_ITEMS_GATHERER_ID = 
    	"admin.project.item.gatherer";
	/* 
	 * Used by content linking to work out which locale of an SLC library to  
	 * substitute by the content links index updater.  
	 */
	public static final String CAPABILITY_LIBRARY_LOCALE_ID = "LANGUAGE";
	/* 
	 * Used by ProvisioningAgent to copy non base locales of SLC template over
	 * to SLC library at creation time.
	 */
	public static final String CAPABILITY_NON_BASE_LIBRARY_LOCALES_ID = "non.base.languages";

    public static final String CAPABILITY_LIBRARY_ENABLED = "library.enabled";
    
	public static final String CAPABILITY_LIBRARY_RESOURCE = "library";
	public static final String CAPABILITY_LIBRARY_NAME_TEXT_PROVIDER = 
		"library.name.text.provider";
	public static final String CAPABILITY_LIBRARY_NAME_TEXT_PROVIDER_KEY = 
		"library.name.text.provider.key";
	public static final String CAPABILITY_LIBRARY_DESCRIPTION = 
		"library.description";
	public static final String CAPABILITY_ANON_READ_ACCESS_FOLDER =
		"anon.Read.Access.Folder";
	public static final String CAPABILITY_SECURITY_INHERITANCE = 
	    "security.inheritance";
	public static final String CAPABILITY_LIBRARY_DELETED =
	    "library.deleted";
	/*
	 * Content-Syndicator Export & Import Constants
	 * IMPORTANT: DO NOT CHANGE THESE, Import/Export Code
	 * relies on these.
	 */
	public static final String SYND_URL_KEY = "synd.url";
    /**
     * Both the id key and the url key are read by import/export code, so their text must stay
     * fixed, as the note above says.
     */
    public static final String SYND_ID_KEY = "synd.id";
    public static final String SYND_FAILED_CREATE = "SYND_FAILED_CREATE";
    public static final String SYND_FAILED_CREATE_CAUSE =
				        "SYND_FAILED_CREATE_CAUSE";
    public static final String SYND_REQUEST_LOCALE = "reqlocale";
    
    /**
     * Same character as the end of the namespace prefixes above, e.g. the ':' in "jcr:".
     */
    public static final String DELIMITER = ":";
    
    /* TODO: To be removed? */
    public static final String CAPABILITY_COMPONENT_ID = "componentId";
    public static final String CAPABILITY_COMPONENT_JNDI_NAME = "componentJndiName";

    /**
     * TODO: Check if these are the only handlers you need to bypass
     * when restoring taxonomy libraries (the main point is that
     * you want to record versions)
     */
    public static  final String IMPORT_ITEM_VISITOR_STRING = 
    	"com.ibm.icm.jcr.serialization.visitor.VersionPropertyItemVisitorImpl" + 
    										",com.ibm.icm.jcr.serialization.visitor.ForwardReferenceVisitor" + 
    										",com.ibm.icm.jcr.serialization.visitor.RemoveWorkflowDraftVisitor";

    /**
     * Relative path ending in the platform separator ("export/" on Unix, "export\" on Windows), so
     * a file name can be appended directly.
     */
    public static final String TEMP_FILE_PATH = "export" + File.separator ;


    //Constant to check that we are on a virtual node
    public static final String VIRTUAL_NODE_PATH = "%%%";
    
    //Constant to remove node in libraries admin import
    public final static String MAX_FILE_LENGTH = "max-file-length";
    /*
     * Export/Import tags
     */
    public static final String XML_VERSION_CLOSE_TAG = "?>";
    /**
     * The "%%%" placeholders match VIRTUAL_NODE_PATH. The workspace attribute is written as a
     * literal, so it stays "ROOTWORKSPACE" even if the non-final ROOT_WORKSPACE field is
     * reassigned.
     */
    public static final String VIRTUAL_NODE_TAG =
       	"<icm:node " +
       	"xmlns:icm=\"http://www.ibm.com/software/data/cm/icm\" " +
       	"icm:path=\"%%%\" " +
       	"icm:uuid=\"%%%\" " +
       	"icm:workspace=\"" + "ROOTWORKSPACE" + "\">";
       	
    /**
     * Closes the element opened by VIRTUAL_NODE_TAG; the two are written as a pair.
     */
    public static final String ICM_NODE_END = "</icm:node>";    
    public static final String ICM_LIBRARIES = "icm:libraries";   
    public static final String CLB_LIBRARIES = "clb:libraries";
    
    /** This is the UUID property name as used by this piece of code */
    public static final String JCR_UUID = 
    	"jcr:uuid";
    /*
     * Export command stuff.
     */
	public static final String OUTPUT_FILE_KEY = "output-file";
    public static final String SELECTOR_OUTPUT_DIR = "selector.outputdir";
    public static final String SELECTOR_DOC_LIBS = "selector.doclibs";
    public static final String SELECTOR_TITLE = "selector.title";
    public static final String SELECTOR_FILTER_NODE_TYPES =
    										"selector.filter.nodetypes";
    public static final String SELECTOR_FILTER_FOLDERS = 
    										"selector.filter.folders";
    // TODO: Check if this is still required given that we are now exporting Libraries only.  
    public static final String EXPORT_PATH = "exportPath";
        
    /*
     * Import command stuff.
     */
    public static final String IMPORT_ORDER_NODES = "order-nodes";

    public static final String IMPORT_RESET_REFERENCES = "references.reset";
    public static final String IMPORT_DELETE_SOURCE = "import.delete.source.after.import";
    
    /** This is a flag to terminate an import on the first failed import.  0=normal, 1=true, default=0 */
    public static final String IMPORT_STOP_ON_FAILURE = "import.stop.on.failure";
    public static final int IMPORT_DEFAULT_STOP_ON_FAILURE = 0;
    
    /** This is the internal size limit for the NodeStorer periodic startup display of imported items.  default=200 */
    public static final String IMPORT_COMMAND_PAGE_SIZE = "import.command.reporting.page.size";
    public static final int IMPORT_COMMAND_DEFAULT_PAGE_SIZE = 200;
    
    /** This is the batch size used by the content handler to break up the scripts being processed. default=100 */
    public static final String IMPORT_CONTENT_HANDLER_BATCH_SIZE = "import.content.handler.batch.size";
    public static final int IMPORT_CONTENT_HANDLER_DEFAULT_BATCH_SIZE = 100;
    
    static {
		//Initialize the mappings for "special case"  type to
		// UI Control mapping.  Others go to default folder
		
        s_classToUIControl.put(Cmpnt.class, FOLDER_NAME_COMPONENT_LIBRARY_UI_CONTROL);
        // Category and Taxonomy share one folder, so both types resolve to "UIControls/Taxonomy".
        s_classToUIControl.put(Category.class, FOLDER_NAME_TAXONOMY_UI_CONTROL);
        s_classToUIControl.put(Taxonomy.class, FOLDER_NAME_TAXONOMY_UI_CONTROL);
       	// ContentLink is mapped both here and by the remap in getControlFolderForControllable;
       	// both paths lead to "UIControls/Content".
       	s_classToUIControl.put(Content.class, FOLDER_NAME_CONTENT_UI_CONTROL);
        s_classToUIControl.put(ContentLink.class, FOLDER_NAME_CONTENT_UI_CONTROL);
        // Style maps to the presentation template folder, while Template maps to the authoring
        // template folder on the next line.
        s_classToUIControl.put(Style.class, FOLDER_NAME_PRESENTATION_TEMPLATE_UI_CONTROL);
        s_classToUIControl.put(Template.class, FOLDER_NAME_AUTHORING_TEMPLATE_UI_CONTROL);
        s_classToUIControl.put(PortalPage.class, FOLDER_NAME_SITE_MANAGEMENT_UI_CONTROL);
        s_classToUIControl.put(SiteArea.class, FOLDER_NAME_SITE_MANAGEMENT_UI_CONTROL);
        // Stages, workflows and actions all resolve to "UIControls/Workflow".
        s_classToUIControl.put(WorkflowStage.class, FOLDER_NAME_WORKFLOW_UI_CONTROL);
        s_classToUIControl.put(Workflow.class, FOLDER_NAME_WORKFLOW_UI_CONTROL);
        s_classToUIControl.put(WorkflowAction.class, FOLDER_NAME_WORKFLOW_UI_CONTROL);
    }
    
    /**
	 * A helper method that looks at type passed in and determines
	 * in which of the default resources holders a new object of
	 * this type should go.
	 * <br><br>
	 * We need to have the folder where authorisation objects might 
	 * be cached within the library.  There are one or more buckets 
	 * per content type.  Though we might expect the content type 
	 * to be complex (e.g. WMLContent, PZNApplication, PZNObject etc)
	 * we really want to map all WebContent type objects to a smaller
	 * fixed set of authzResources.  It's an implementation detail.
	 */
    public static String getControlFolderForControllable(
                                        final Class<? extends Controllable> controllable)
    {
        // Make sure that the type is not null
        Assert.NOT_NULL(controllable);
        // The map lookup uses the exact class, so a subtype is only found after one of the remaps
        // below. Any other subtype, or any type with no entry, yields null from HashMap.get.
        Class<? extends Controllable> c = controllable;
       	 		
        // Preserve this order.
        // A presentation templates belong in the same folder as a template.  
        // That's because Style and Template are both Presentation objects.  
        // There is no point in creating a Template Folder if we are only 
        // permission masters of these two types.
        if (Template.class.isAssignableFrom(controllable)) {
            // Template is tested first, so a type assignable to both Template and Cmpnt goes to
            // the authoring template folder. Reordering these checks changes the result for such
            // types.
            c = Template.class;
        } else if (Cmpnt.class.isAssignableFrom(controllable)) {
            c = Cmpnt.class;
        } else if (WorkflowAction.class.isAssignableFrom(c)){
        	c = WorkflowAction.class;
        } else if (ContentLink.class.isAssignableFrom(controllable)) {
            // if we have a link we use content folder
            c = Content.class;
        }
        
        // Returns null for types not mapped in the static block; callers must handle that.
        return s_classToUIControl.get(c);
    }
    
}
