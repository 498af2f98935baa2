package com.ibm.workplace.wcm.app.ui.portlet;

import com.ibm.workplace.wcm.app.ui.portlet.util.UIResourceBundleUtils;

import java.util.Locale;

/**
 * This is the bundle key class for the portletUI resource bundle used by
 * the Authoring Portlet.
 * <p>
 * If updates are made to the portletUI keys, those changes should
 * be reflected in this class.
 */
public class PortletUIBundleKeys
{
    /**
     * Base name of the resource bundle that every key in this class is looked up in. All four
     * accessors at the end of the class pass it unchanged, so changing it moves every lookup made
     * through them to another bundle. It and the keys below are static final String fields set
     * from literals, so Java copies their values into the classes that use them. A changed value
     * only reaches those classes once they are recompiled.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.app.ui.portlet.portletUI";

	/**
	 * Private and the only constructor, so the class cannot be instantiated or subclassed from
	 * outside. It is used only through its static fields and static accessors.
	 */
	private PortletUIBundleKeys() 
	{
		
	}
	
	/**
	 * Plain upper-case strings rather than Boolean values. String.equals is case sensitive, so
	 * "true" does not equal TRUE. Compare with equalsIgnoreCase or Boolean.parseBoolean wherever
	 * mixed case can reach the comparison.
	 */
	public static final String TRUE = "TRUE";
	/**
	 * Follows the same rule as TRUE: the value is the upper-case string FALSE, not Boolean.FALSE.
	 */
	public static final String FALSE = "FALSE";	

	//  Page title to display for authoring pages when rendered standalone
    public static final String AUTHORING_PORTLET_TITLE = "AUTHORING_PORTLET_TITLE";
	    
    //  PDM component header data
    public static final String PDM_CMPNT_HEADER_LABEL = "PDM_CMPNT_HEADER_LABEL";
    //  Content Spot component header data
    public static final String CONTENT_SPOT_CMPNT_HEADER_LABEL = "CONTENT_SPOT_CMPNT_HEADER_LABEL";
    
    //  Input error label if a value was not entered into a field
    public static final String A_VALUE_MUST_BE_ENTERED_1 = "A_VALUE_MUST_BE_ENTERED_1";

    //  New display text 
    public static final String NEW_BTN_LABEL = "NEW_BTN_LABEL";    

    //  DesktopRoleController group titles for each generic top-level role
    public static final String ADMINISTRATION_GROUP = "ADMINISTRATION_GROUP";	
    /**
     * Second of the group titles introduced by the comment above ADMINISTRATION_GROUP. Each
     * top-level role group has its own key, so adding a group means adding both a field here and
     * an entry in the bundle.
     */
    public static final String CURRENT_VIEW_GROUP = "CURRENT_VIEW_GROUP";	
    
    //  Messages to display when the corresponding default tabs selections are rendered
    public static final String CONTENT_SELECT_FROM_ALL_AUTH_TEMPS = "CONTENT_SELECT_FROM_ALL_AUTH_TEMPS";
    /**
     * Same purpose as CONTENT_SELECT_FROM_ALL_AUTH_TEMPS above, but for a site area. The two are
     * separate keys, so their texts are translated and changed independently.
     */
    public static final String SITE_AREA_SELECT_FROM_ALL_AUTH_TEMPS = "SITE_AREA_SELECT_FROM_ALL_AUTH_TEMPS";
    /**
     * Project variant of the two keys above. Its name ends in PROJ_TEMPS rather than AUTH_TEMPS,
     * and the bundle entry must use exactly that spelling.
     */
    public static final String PROJECT_SELECT_FROM_ALL_PROJ_TEMPS = "PROJECT_SELECT_FROM_ALL_PROJ_TEMPS";

    //  Message to display when there are no favorite authoring-compatible 
    //  authoring templates available for Content item selection
    public static final String CONTENT_AUTH_TEMPLATE_NO_FAVORITES = "CONTENT_AUTH_TEMPLATE_NO_FAVORITES";

    //  Message to display when there are no favorite authoring-compatible
    //  authoring templates available for site area selection
    public static final String SITE_AREA_AUTH_TEMPLATE_NO_FAVORITES = "SITE_AREA_AUTH_TEMPLATE_NO_FAVORITES";

    //  Message to display when there are no favorite sites available 
    public static final String PROJECT_TEMPLATE_NO_FAVORITES = "PROJECT_TEMPLATE_NO_FAVORITES";

    //  Message to display when there are no recently used
    //  authoring-compatible authoring templates for Content item selection
    public static final String CONTENT_AUTH_TEMPLATE_NO_RECENTS = "CONTENT_AUTH_TEMPLATE_NO_RECENTS";

    //  Message to display when there are no recently used 
    //  authoring-compatible authoring templates for site area selection
    public static final String SITE_AREA_AUTH_TEMPLATE_NO_RECENTS = "SITE_AREA_AUTH_TEMPLATE_NO_RECENTS"; 

    //  Message to display when there are no recently used project templates
    public static final String PROJECT_TEMPLATE_NO_RECENTS = "PROJECT_TEMPLATE_NO_RECENTS";

    //  Message to display when no site template has been given a default
    //  marker
    public static final String DEFAULT_SITE_AREA_TEMPLATE = "DEFAULT_SITE_AREA_TEMPLATE";

    //  Message to display when no project template has been given a 
    //  default marker
    public static final String DEFAULT_PROJECT_TEMPLATE = "DEFAULT_PROJECT_TEMPLATE";

    //  Label for the tree navigator panel
    public static final String NAVIGATOR_PANE = "NAVIGATOR_PANE";
    
    //  Labels used for the navigator tree nodes
    public static final String NAV_CONTENT_LIBRARY_INDEX_LABEL = "NAV_CONTENT_LIBRARY_INDEX_LABEL";     
    /**
     * Tree node label for page designs. Like the other NAV_..._INDEX_LABEL keys, it is covered by
     * the comment above NAV_CONTENT_LIBRARY_INDEX_LABEL and needs its own bundle entry.
     */
    public static final String NAV_PAGE_DESIGN_INDEX_LABEL = "NAV_PAGE_DESIGN_INDEX_LABEL";
    /**
     * Tree node label for content templates. It is kept apart from CONTENT_TEMPLATE_COLUMN_HEADER
     * and CONTENT_TEMPLATES further down, so a change to one text leaves the others as they are.
     */
    public static final String NAV_CONTENT_TEMPLATE_INDEX_LABEL = "NAV_CONTENT_TEMPLATE_INDEX_LABEL";
    /**
     * Tree node label for workflows. It is distinct from WORKFLOW_DIALOG_TITLE, which titles the
     * workflow dialog rather than the tree node.
     */
    public static final String NAV_WORKFLOW_INDEX_LABEL = "NAV_WORKFLOW_INDEX_LABEL";
    /**
     * Tree node label for workflow stages. It is the last of the five navigator node keys that
     * begin with NAV_ and end with _INDEX_LABEL.
     */
    public static final String NAV_WORKFLOW_STAGE_INDEX_LABEL = "NAV_WORKFLOW_STAGE_INDEX_LABEL";     

    //  Label for the open item panel
    public static final String OPEN_OBJECTS_PANE = "OPEN_OBJECTS_PANE";

    //  Message to display when an APIException occurs 
    public static final String EDIT_NOT_FOUND_1 = "EDIT_NOT_FOUND_1";

    //  Message to display when the dialog processing is complete
    public static final String DIALOG = "DIALOG";

    //  Generic dialog button labels
    public static final String DIALOG_DONE_BTN_LABEL = "DIALOG_DONE_BTN_LABEL";
    /**
     * Button text shared by dialogs that use the DIALOG_ keys. The wizard and component manager
     * buttons have their own keys, so changing this text does not change their labels.
     */
    public static final String DIALOG_OK_BTN_LABEL = "DIALOG_OK_BTN_LABEL";
    /**
     * Back button for dialogs. It is separate from WIZARD_BACK_BTN_LABEL, so the two can read
     * differently.
     */
    public static final String DIALOG_BACK_BTN_LABEL = "DIALOG_BACK_BTN_LABEL";
    /**
     * Cancel button for dialogs. It is separate from WIZARD_CANCEL_BTN_LABEL.
     */
    public static final String DIALOG_CANCEL_BTN_LABEL = "DIALOG_CANCEL_BTN_LABEL";
    /**
     * Label for a button named None. It is not the NONE key further down, which is the text shown
     * when nothing has been selected.
     */
    public static final String DIALOG_NONE_BTN_LABEL = "DIALOG_NONE_BTN_LABEL";
    /**
     * Add button for dialogs. It is separate from CMPNT_MGR_ADD_BTN_LABEL, which is used inside
     * the component manager.
     */
    public static final String DIALOG_ADD_BTN_LABEL = "DIALOG_ADD_BTN_LABEL";
    /**
     * Remove button for dialogs. REMOVE and CMPNT_MGR_REMOVE_BTN_LABEL are two further,
     * independent keys for remove actions.
     */
    public static final String DIALOG_REMOVE_BTN_LABEL = "DIALOG_REMOVE_BTN_LABEL";
    /**
     * Restore button for dialogs. It is independent of the Restore All dialog title and
     * description keys.
     */
    public static final String DIALOG_RESTORE_BTN_LABEL = "DIALOG_RESTORE_BTN_LABEL";  
    /**
     * Close button for dialogs. It is a different key from DIALOG_DONE_BTN_LABEL even where both
     * end a dialog.
     */
    public static final String DIALOG_CLOSE_BTN_LABEL = "DIALOG_CLOSE_BTN_LABEL";  
    /**
     * Button text for managing several items at once. It has no counterpart among the wizard or
     * component manager keys.
     */
    public static final String DIALOG_MANAGE_MULTIPLE_BTN_LABEL = "DIALOG_MANAGE_MULTIPLE_BTN_LABEL";            

    //  Message for the SelectDialog
    public static final String SELECT_DIALOG_TITLE = "SELECT_DIALOG_TITLE";
    
    //  Message indicating that the requested single selection is missing
    public static final String SELECTION_ERROR_NOTHING_SELECTED = "SELECTION_ERROR_NOTHING_SELECTED";

    //  Message indicating that the requested location is invalid.
    public static final String SELECTION_ERROR_INVALID_LOCATION = "SELECTION_ERROR_INVALID_LOCATION";

    //  Message indicating that the requested single selection is missing
    public static final String SELECTION_ERROR_OK_BTN_NOTHING_SELECTED = "SELECTION_ERROR_OK_BTN_NOTHING_SELECTED";

    //  Message indicating that the requested multiple selections are missing
    public static final String SELECTION_ERROR_DONE_BTN_NOTHING_SELECTED = "SELECTION_ERROR_DONE_BTN_NOTHING_SELECTED";

    //  Message indicating items to be removed must be selected
    public static final String SELECTION_ERROR_NO_SELECTION_TO_REMOVE = "SELECTION_ERROR_NO_SELECTION_TO_REMOVE";

    //  Message indicating referenced items must be selected
    public static final String SELECTION_ERROR_NO_REFERENCED_ITEM_SELECTED = "SELECTION_ERROR_NO_REFERENCED_ITEM_SELECTED";
 
    //  Message indicating an invalid selection was made for a table entry
    public static final String SELECTION_ERROR_MUST_BE_FOLDER = "SELECTION_ERROR_MUST_BE_FOLDER";  
    
    //  Table title for SelectTable
    public static final String SELECT_TABLE_TITLE_LABEL = "SELECT_TABLE_TITLE_LABEL";

    //  Message indicating that a non-blank workflow stage selection needs to be made
    public static final String WORKFLOW_STAGES_MUST_BE_SELECTED = "WORKFLOW_STAGES_MUST_BE_SELECTED";

    //  Message indicating that a site area selection is mandatory
    public static final String SITE_AREAS_MUST_BE_SELECTED = "SITE_AREAS_MUST_BE_SELECTED";
    
    //  Select check box label
    public static final String SELECT = "SELECT";
    
    //  Select radio button label for hierarchical placement
    public static final String SELECT_FOR_HIERARCHICAL_PLACEMENT = "SELECT_FOR_HIERARCHICAL_PLACEMENT";

    //  Message indicating that the placeholder selected is not a Content Item
    public static final String SELECTION_MUST_BE_CONTENT = "SELECTION_MUST_BE_CONTENT";

    //  Message indicating that the placeholder selected is not a Workflow Stage
    public static final String SELECTION_MUST_BE_WORKFLOWSTAGE = "SELECTION_MUST_BE_WORKFLOWSTAGE";

    //  Message indicating that insufficent access
    public static final String INSUFFICENT_ACCESS_FOR_SELECTED_ITEM = "INSUFFICENT_ACCESS_FOR_SELECTED_ITEM";

    //  Message indicating that the selected item is already added to the MultiList 
    public static final String ITEM_ALREADY_ADDED_TO_MULTI_LIST = "ITEM_ALREADY_ADDED_TO_MULTI_LIST";  

    //  Message indicating available site areas selected for a content item 
    public static final String SELECTED_SITE_AREAS = "SELECTED_SITE_AREAS";

    // Header displayed above list of selectable sites and site areas when only one can be selected 
    public static final String SELECT_SINGLE_SITE_AREA = "SELECT_SINGLE_SITE_AREA";
            
    //  Button label that sets the effective parent for the selected category
    public static final String SET_AS_DIRECT_PARENT_BTN_LABEL = "SET_AS_DIRECT_PARENT_BTN_LABEL";

    //  Annotation indicating that this is the direct parent of the selected item
    public static final String DIRECT_PARENT_ANNOTATION = "DIRECT_PARENT_ANNOTATION";

    //  Generic button label that removes the item from the specified table
    public static final String REMOVE = "REMOVE";

    //  Generic wizard button labels 
    public static final String WIZARD_NEXT_BTN_LABEL = "WIZARD_NEXT_BTN_LABEL";
    /**
     * Back button for wizards. It is separate from DIALOG_BACK_BTN_LABEL, so wizard and dialog
     * labels can differ.
     */
    public static final String WIZARD_BACK_BTN_LABEL = "WIZARD_BACK_BTN_LABEL";
    /**
     * Finish button for wizards. The dialog keys have no Finish counterpart; their closest buttons
     * are Done and OK.
     */
    public static final String WIZARD_FINISH_BTN_LABEL = "WIZARD_FINISH_BTN_LABEL";
    /**
     * Cancel button for wizards. It is separate from DIALOG_CANCEL_BTN_LABEL.
     */
    public static final String WIZARD_CANCEL_BTN_LABEL = "WIZARD_CANCEL_BTN_LABEL";    

    //--------------------------------------------------------------------
    //  PD Properties default values
    //--------------------------------------------------------------------

    //  Button label that displays a Edit PD Template dialog
    public static final String EDIT_PD_TEMPLATE_BTN_LABEL = "EDIT_PD_TEMPLATE_BTN_LABEL";
    
    //  Table column header for content templates
    public static final String CONTENT_TEMPLATE_COLUMN_HEADER = "CONTENT_TEMPLATE_COLUMN_HEADER";

    //  Table column header for page designs
    public static final String PAGE_DESIGN_COLUMN_HEADER = "PAGE_DESIGN_COLUMN_HEADER";
    
    //  Message indicating an existing template/PDM association exists
    public static final String ALREADY_MAPPED = "ALREADY_MAPPED";
    
    //  Message indicating that a content template and page design must both be selected 
    public static final String BOTH_MUST_BE_SELECTED = "BOTH_MUST_BE_SELECTED"; 

    //  Label for the list of Content Templates quickselect
    public static final String CONTENT_TEMPLATES = "CONTENT_TEMPLATES";

    //  Label for the list of PD Models quickselect
    public static final String PAGE_DESIGNS = "PAGE_DESIGNS";
    
    //--------------------------------------------------------------------
    // Component Manager messages
    //--------------------------------------------------------------------
    
    //  Header label for the component manager table name column
    public static final String CMPNT_MGR_TABLE_NAME_LABEL = "CMPNT_MGR_TABLE_NAME_LABEL";
    
    //  Header label for the component manager table type column
    public static final String CMPNT_MGR_TABLE_TYPE_LABEL = "CMPNT_MGR_TABLE_TYPE_LABEL";
    
    //  Label for the button that adds the component to the table
    public static final String CMPNT_MGR_ADD_CMPNT_NAME_LABEL = "CMPNT_MGR_ADD_CMPNT_NAME_LABEL";
    
    //  Label for the button that adds a copy of the component to the table
    public static final String CMPNT_MGR_ADD_CMPNT_COPY_NAME_LABEL = "CMPNT_MGR_ADD_CMPNT_COPY_NAME_LABEL";
    
    //  Label for the button that adds a link of the component to the table
    public static final String CMPNT_MGR_ADD_CMPNT_TITLE_LABEL = "CMPNT_MGR_ADD_CMPNT_TITLE_LABEL";
    
    //  Label for the button that specifies how a component is added to the table (copy/link)
    public static final String CMPNT_MGR_ADD_CMPNT_TYPE_LABEL = "CMPNT_MGR_ADD_CMPNT_TYPE_LABEL";

    //  Button label to add a component.
    public static final String CMPNT_MGR_ADD_BTN_LABEL = "CMPNT_MGR_ADD_BTN_LABEL";

    //  Label for the button that updates the component selected in the table
    public static final String CMPNT_MGR_UPDATE_BTN_LABEL = "CMPNT_MGR_UPDATE_BTN_LABEL";
    
    //  Label for the button that edits the component selected in the table
    public static final String CMPNT_MGR_EDIT_BTN_LABEL = "CMPNT_MGR_EDIT_BTN_LABEL";
    
    //  Label for the button that copies the component selected in the table
    public static final String CMPNT_MGR_COPY_BTN_LABEL = "CMPNT_MGR_COPY_BTN_LABEL";
    
    //  Button label that remove the selected components from the table
    public static final String CMPNT_MGR_REMOVE_BTN_LABEL = "CMPNT_MGR_REMOVE_BTN_LABEL";
      
    //  Button label that moves the selected components to the top of the table
    public static final String CMPNT_MGR_MOVE_TOP_BTN_LABEL = "CMPNT_MGR_MOVE_TOP_BTN_LABEL";
    
    //  Button label that moves the selected components up one row
    public static final String CMPNT_MGR_MOVE_UP_BTN_LABEL = "CMPNT_MGR_MOVE_UP_BTN_LABEL";
    
    //  Button label that moves the selected components up one row
    public static final String CMPNT_MGR_MOVE_UP_SELECTION_BTN_LABEL = "CMPNT_MGR_MOVE_UP_SELECTION_BTN_LABEL";
    
    //  Button label that moves the selected components down one row
    public static final String CMPNT_MGR_MOVE_DOWN_BTN_LABEL = "CMPNT_MGR_MOVE_DOWN_BTN_LABEL";
    
    //  Button label that moves the selected components down one row
    public static final String CMPNT_MGR_MOVE_DOWN_SELECTION_BTN_LABEL = "CMPNT_MGR_MOVE_DOWN_SELECTION_BTN_LABEL";
    
    //  Button label that moves the selected components down to the bottom of the table
    public static final String CMPNT_MGR_MOVE_BOTTOM_BTN_LABEL = "CMPNT_MGR_MOVE_BOTTOM_BTN_LABEL";
    
    //  Message indicating that the specified name has already been used for a component
    //  within the same component manager table.
    public static final String CMPNT_MGR_ERROR_NAME_EXISTS = "CMPNT_MGR_ERROR_NAME_EXISTS";
    
    //  Message indicating that a value must be entered
    //  Input error label if a value was not entered into a field
    public static final String A_VALUE_MUST_BE_ENTERED = "A_VALUE_MUST_BE_ENTERED";
    
    //  Title of the dialog the component manager is displayed in.
    public static final String COMPONENT_MANAGER = "COMPONENT_MANAGER";
    
    //  Label for dynamic component copy names    
    public static final String CMPNT_MGR_CMPNT_COPY = "CMPNT_MGR_CMPNT_COPY";
    
    //  Instructional text for the imbedded component manager table usage
    public static final String CMPNT_MGR_TABLE_HELP = "CMPNT_MGR_TABLE_HELP";
    
    //  Help text shown on the Upload Existing Component dialog 
    public static final String CMPNT_MGR_ADD_HELP = "CMPNT_MGR_ADD_HELP"; 
    
    //  Message indicating that a name must be specified
    public static final String CMPNT_MGR_A_NAME_MUST_BE_ENTERED = "CMPNT_MGR_A_NAME_MUST_BE_ENTERED";

    //  Message indicating that the named component has been added
    public static final String CMPNT_MGR_CMPNT_ADDED_1 = "CMPNT_MGR_CMPNT_ADDED_1";

    //  Message indicating that the named component has been copied
    public static final String CMPNT_MGR_CMPNT_COPIED_1 = "CMPNT_MGR_CMPNT_COPIED_1";

    //  Message indicating that the named component has been removed
    public static final String CMPNT_MGR_CMPNT_REMOVED_1 = "CMPNT_MGR_CMPNT_REMOVED_1";

    //  Message indicating that the named component has been moved up
    public static final String CMPNT_MGR_CMPNT_MOVED_UP_1 = "CMPNT_MGR_CMPNT_MOVED_UP_1";

    //  Message indicating that the named component has been moved down
    public static final String CMPNT_MGR_CMPNT_MOVED_DOWN_1 = "CMPNT_MGR_CMPNT_MOVED_DOWN_1";

    //  Message indicating that the named component has been moved to top
    public static final String CMPNT_MGR_CMPNT_MOVED_TOP_1 = "CMPNT_MGR_CMPNT_MOVED_TOP_1";

    //  Message indicating that the named component has been moved to bottom
    public static final String CMPNT_MGR_CMPNT_MOVED_BOTTOM_1 = "CMPNT_MGR_CMPNT_MOVED_BOTTOM_1";

    //  Label for the messages indicating component has been modified
    public static final String CMPNT_MGR_CMPNT_MODIFIED_1 = "CMPNT_MGR_CMPNT_MODIFIED_1";
    
    //--------------------------------------------------------------------
    //  WorkflowHandler messages
    //--------------------------------------------------------------------
    
    //  Label for input comment on save and or submit
    public static final String ENTER_COMMENT_LABEL = "ENTER_COMMENT_LABEL";
    
    //  Error text when an null comment has been entered
    public static final String ERROR_ENTER_COMMENT = "ERROR_ENTER_COMMENT";
    
    //--------------------------------------------------------------------
    //  TemplateFactory messages
    //--------------------------------------------------------------------

    //  Label for adding new components to a component area.  This message
    //  is used as part of the NEW_CONTENT_SELECT dialog.
    public static final String ADD_CMPNTS_LABEL = "ADD_CMPNTS_LABEL";

    //  Label for removing components from template components.  This message
    //  is used as part of the NEW_CONTENT_SELECT dialog.  It is triggered
    //  when a list of components matching the currently selected template 
    //  have already been used on a Content Item of the same type.
    public static final String REMOVE_CMPNTS_LABEL = "REMOVE_CMPNTS_LABEL";

    //  Label for replace components 
    public static final String REPLACE_CMPNTS_LABEL = "REPLACE_CMPNTS_LABEL";

    //  Message indicating that the template has values that must be 
    //  populated
    public static final String ENTER_VALUES_LABEL = "ENTER_VALUES_LABEL";
    
    //  Message indicating that the draft has been saved
    public static final String SAVE_DRAFTS_LABEL = "SAVE_DRAFTS_LABEL";
    
    //  Message indicating that there is an input error with the template
    public static final String SAVE_INVALID_LABEL = "SAVE_INVALID_LABEL";
    
    //  Message indicating the hidden component overwrite process
    public static final String OVERWRITE_HIDDEN_LABEL = "OVERWRITE_HIDDEN_LABEL";
    
    //  Message indicating that the specified template change will be applied
    //  to all of the component areas on the item
    public static final String APPLY_TEMPLATE_TO_ALL_LABEL = "APPLY_TEMPLATE_TO_ALL_LABEL";
    
    //  Message indicating that the specified template change will be applied
    //  to all of the component areas on the item
    public static final String APPLY_TEMPLATE_TO_ALL_ITEMS_LABEL_1 = "APPLY_TEMPLATE_TO_ALL_ITEMS_LABEL_1";    
    
    //  Message indicating that there is no conversion option. This is used as part 
    //  of the step within the TemplateFactory when selecting a template for an item
    //  that does not display the convert to drop down. This message is used as
    //  part of the NEW_CONTENT_SELECT dialog.
    public static final String REPLACE_CMPNTS_NOCONVERSION_LABEL = "REPLACE_CMPNTS_NOCONVERSION_LABEL";
    
    //  Message indicating that there is an error with the users selection. This message
    //  is part of the REPLACE_CMPNTS message when a table is displayed off of the main list of 
    //  available replacement component types.
    public static final String REPLACE_SELECTION_ERROR = "REPLACE_SELECTION_ERROR";

    //--------------------------------------------------------------------
    //  GetLabel messages
    //--------------------------------------------------------------------

    //  Message indicating that a label must be entered
    public static final String ENTER_LABEL_LABEL = "ENTER_LABEL_LABEL";
    
    //  Label error if no label has been entered for component reordering
    public static final String ERROR_NO_LABEL_ENTERED = "ERROR_NO_LABEL_ENTERED";
    
    //--------------------------------------------------------------------
    //  ItemGatherer messages
    //--------------------------------------------------------------------  

    //  Title of the dialog list of items
    public static final String ITEM_GATHERER_TITLE = "ITEM_GATHERER_TITLE";
    
    //  Input label for generic data entry.
    public static final String ENTER_NAME_LABEL = "ENTER_NAME_LABEL";
    
    //  Input error label for a generic title field
    public static final String ENTER_TITLE_LABEL = "ENTER_TITLE_LABEL";
    
    //  Input error label for a generic library field
    public static final String ENTER_LIBRARY_LABEL = "ENTER_LIBRARY_LABEL";
    
    //  Name for a copy of an item
    public static final String COPY_OF_1 = "COPY_OF_1";
   
    //  Select Parent label for item in dialog list
    public static final String SELECT_PARENT = "SELECT_PARENT";
    
    //  Select Location label for item in dialog list
    public static final String SELECT_LOCATION = "SELECT_LOCATION";
    
    //  Label used in SaveAs dialog when table containing list of destinations is used
    public static final String SITEAREA_SAVEAS_TABLE_LABEL = "SITEAREA_SAVEAS_TABLE_LABEL";

    //  Label used in SaveAs dialog when table containing list of destinations is used for content items
    public static final String CONTENT_SAVEAS_TABLE_LABEL = "CONTENT_SAVEAS_TABLE_LABEL";

    //  Label used when selecting the default content placement radio buttons 
    public static final String DEFAULT_CONTENT_PLACEMENT_LABEL = "DEFAULT_CONTENT_PLACEMENT_LABEL";
    /**
     * First of the four placement choices listed under DEFAULT_CONTENT_PLACEMENT_LABEL above. Each
     * choice has its own key.
     */
    public static final String DEFAULT_CONTENT_PLACEMENT_FIRST_CHILD = "DEFAULT_CONTENT_PLACEMENT_FIRST_CHILD";
    /**
     * Second placement choice under DEFAULT_CONTENT_PLACEMENT_LABEL.
     */
    public static final String DEFAULT_CONTENT_PLACEMENT_LAST_CHILD = "DEFAULT_CONTENT_PLACEMENT_LAST_CHILD";
    /**
     * Third placement choice under DEFAULT_CONTENT_PLACEMENT_LABEL.
     */
    public static final String DEFAULT_CONTENT_PLACEMENT_BEFORE = "DEFAULT_CONTENT_PLACEMENT_BEFORE";
    /**
     * Fourth and last placement choice under DEFAULT_CONTENT_PLACEMENT_LABEL. Adding a fifth
     * choice needs a new field here and a new bundle entry.
     */
    public static final String DEFAULT_CONTENT_PLACEMENT_AFTER = "DEFAULT_CONTENT_PLACEMENT_AFTER";
    
    //  Label used in SaveAs dialog when table containing list of destinations is used for category items
    public static final String CATEGORY_SAVEAS_TABLE_LABEL = "CATEGORY_SAVEAS_TABLE_LABEL";

    // Name header for restore all dialog table
    public static final String NAME = "NAME";

    //  Input label for date data entry.
    public static final String ENTER_DATE_LABEL = "ENTER_DATE_LABEL";

    //  Label for date shown in Restore All dialog.
    public static final String DATE_LABEL = "DATE_LABEL";
    
    //  Label for automatic restore mode option in Restore All dialog.
    public static final String RESTORE_MODE_SELECTION_AUTO = "RESTORE_MODE_SELECTION_AUTO";
    
    //  Label for custom restore option mode in Restore All dialog.
    public static final String RESTORE_MODE_SELECTION_SET_OPTION = "RESTORE_MODE_SELECTION_SET_OPTION";
    
    //  Label applied to map drilldown breadcrumb in reference replacement dialog
    public static final String UNTITLED = "UNTITLED";
    
    //  Label applied to map drilldown title in reference replacement dialog
    public static final String UNTITLED_1 = "UNTITLED_1";

    // Version abbreviation for display in the preview dialog
    public static final String VERSION_1 = "VERSION_1";

    // Message used to denote a Local Page
    public static final String SELECT_LOCAL_PAGE = "SELECT_LOCAL_PAGE";

    // Message used to denote a Remote Page
    public static final String SELECT_REMOTE_PAGE = "SELECT_REMOTE_PAGE";

    // Message used to denote a Site Path For Site Hierarchy Location 
    public static final String SELECT_SITE_PATH = "SELECT_SITE_PATH";

    // Message displayed in the dropdown list for selecting preview page  
    public static final String SELECT_PREVIEW_LOCATION = "SELECT_PREVIEW_LOCATION";

    // Message used on preview page dropdown list description for servlet   
    public static final String PREVIEW_LOCATION_SERVLET = "PREVIEW_LOCATION_SERVLET";

    // Message used on preview page dropdown list description for WCM page   
    public static final String PREVIEW_LOCATION_WCM_PAGE = "PREVIEW_LOCATION_WCM_PAGE";

    // Message used on preview page dropdown list description for Local page preview  location   
    public static final String PREVIEW_LOCATION_LOCAL = "PREVIEW_LOCATION_LOCAL";

    // Message used on preview page dropdown list description for remote page preview version      
    public static final String PREVIEW_LOCATION_REMOTE = "PREVIEW_LOCATION_REMOTE";

    // Message used on preview page dialog as the first line    
    public static final String PREVIEW_DIRECTIONS = "PREVIEW_DIRECTIONS";

    // Message used on preview page dialog as the first line and followed by a link to open a search dialog    
    public static final String PREVIEW_DIRECTIONS_WITH_SEARCH = "PREVIEW_DIRECTIONS_WITH_SEARCH";

    // Message used to describe output of a search
    public static final String SEARCH_RESULTS = "SEARCH_RESULTS";

    // Label for picker table header     
    public static final String PROFILE_USERS = "PROFILE_USERS";

    // Table header to indicate removal link     
    public static final String REMOVE_LINK_COLUMN_HEADER = "REMOVE_LINK_COLUMN_HEADER";

    // message used to indicate that the name entry is blank    
    public static final String FILE_UPLOAD_EMPTY_NAME_ERROR = "FILE_UPLOAD_EMPTY_NAME_ERROR";

    // message used to indicate that an invalid file name has been selected    
    public static final String FILE_UPLOAD_INVALID_FILE_ERROR = "FILE_UPLOAD_INVALID_FILE_ERROR";
    
    /** Error message displayed when the creation of the JCR Picker dialog fails.
     * @param1 The origin of the exception.
     * @param2 The path of the location where the dialog was being shown.
     * @param3 The error message from the nested exception. */
    public static final String E_CREATE_JCR_CHOOSER_DIALOG_FAILED_1 = "E_CREATE_JCR_CHOOSER_DIALOG_FAILED_1";

    /** Error message displayed when the creation of the JCR Picker dialog fails.
     * @param1 The origin of the exception. */
    public static final String E_CREATE_JCR_CHOOSER_DIALOG_FAILED_2 = "E_CREATE_JCR_CHOOSER_DIALOG_FAILED_2";

    /** Error message displayed when the creation of the JCR Picker dialog fails.
     * @param1 The origin of the exception.
     * @param2 The path of the location where the dialog was being shown.
     * @param3 The error message from the nested exception. */
    public static final String E_CREATE_JCR_CHOOSER_DIALOG_FAILED_3 = "E_CREATE_JCR_CHOOSER_DIALOG_FAILED_3";

    /** Error message displayed when the JCR content picker dialog fails to connect to the dialog view.
     * @param The origin of the exception. */
    public static final String E_JCR_CONNECT_FAILED = "E_JCR_CONNECT_FAILED";

    /** Error message displayed when the selection from the content picker dialog has been received but was unable to be processed.
     * @param The origin of the exception. */
    public static final String E_JCR_DISCONNECT_FAILED = "E_JCR_DISCONNECT_FAILED";
    
    /** The action performed by the user cannot be carried out at the time as there is either no item selected or the item selected
     *  is not valid. */    
    public static final String SELECTION_ERROR_NO_ACTION_CAN_BE_TAKEN = "SELECTION_ERROR_NO_ACTION_CAN_BE_TAKEN";

    /** The select/ok button has been clicked before an option has been selected. The user are required to select
     *  an option before proceending. */    
    public static final String SELECTION_ERROR_NO_ACTION_SELECT = "SELECTION_ERROR_NO_ACTION_SELECT";
    
    
	// Error shown to a user when a content spot namespace field has not been entered	 
	// and is mandatory for their selected layout
	
    /** Error message shown to a user when a mandatory PDM requires a namespace that
     * 	was not correctly entered into the namespace field.
     */
    public static final String E_CONTENT_SPOT_REQUIRED_2 = "E_CONTENT_SPOT_REQUIRED_2";
    
    
    /** Error message shown to a user when a PDM namespace is not valid
     */    
    public static final String E_INVALID_CONTENT_SPOT = "E_INVALID_CONTENT_SPOT";
    
	/**  
	 *  Error message displayed when the creation of the PDM Details dialog fails.
	 *
	 *  @param1 The origin of the exception.
	 *  @param2 The path of the location where the dialog was being shown.
	 *  @param3 The error message from the nested exception.
	 */	
    public static final String E_CREATE_PDM_DETAILS_DIALOG_FAILED_1 = "E_CREATE_PDM_DETAILS_DIALOG_FAILED_1";	
	     
    
	// Error shown to a user when there is a selected link to an existing PDM but either no 
	// target content item has been selected or only a directly enterred InfoCenterId has been enterred
	
    /** Error message shown to a user when a PDM link has not been selected
     */    
    public static final String E_PDM_DOCUMENT_REQUIRED_2 = "E_PDM_DOCUMENT_REQUIRED_2"; 
	
    
    // Error shown to a user when they do not enter anything into the 
    // PDM link document location field. 
    
    /** Error message shown to a user when a PDM namespace is not valid
     */    
    public static final String E_INVALID_PDM_DOCUMENT = "E_INVALID_PDM_DOCUMENT";
    
    
    //--------------------------------------------------------------------
    //  Dialog titles
    //--------------------------------------------------------------------  

    //  Title for the Site Framework content management dialog
    public static final String SITE_FRAMEWORK = "SITE_FRAMEWORK";
    
    //  Title for the Category List dialog
    public static final String CATEGORY_MANAGEMENT = "CATEGORY_MANAGEMENT_TITLE";
    
    //  Label for the available items quickselect field    
    public static final String AVAILABLE_ITEMS = "AVAILABLE_ITEMS";  
    
    //  Title for the "Apply Template to All Components" dialog         
    public static final String APPLY_TEMPLATE_DIALOG_TITLE = "APPLY_TEMPLATE_DIALOG_TITLE";
    
    //  Title for the "PD Template has not been selected" dialog         
    public static final String PD_TEMPLATE_DIALOG_TITLE = "PD_TEMPLATE_DIALOG_TITLE";
    
    //  Title for the "New Content" dialog         
    public static final String NEW_CONTENT_DIALOG_TITLE = "NEW_CONTENT_DIALOG_TITLE";
    
    //  Title for the "Restore All" dialog         
    public static final String RESTORE_ALL_DIALOG_TITLE = "RESTORE_ALL_DIALOG_TITLE";
    //  Title for the dialog which asks before restoring all  
    public static final String RESTORE_MODE_SELECTION_DIALOG_TITLE = "RESTORE_MODE_SELECTION_DIALOG_TITLE";
    
    //  Title for the "Save As" dialog         
    public static final String SAVE_AS_DIALOG_TITLE = "SAVE_AS_DIALOG_TITLE";
    
    //  Title for the "Enter Label" dialog         
    public static final String ENTER_LABEL_DIALOG_TITLE = "ENTER_LABEL_DIALOG_TITLE";
    
    //  Title for the "Enter Comment" dialog         
    public static final String ENTER_COMMENT_DIALOG_TITLE = "ENTER_COMMENT_DIALOG_TITLE";
    
    //  Title for the "Component Manager" dialog         
    public static final String CMPNT_MGR_DIALOG_TITLE = "CMPNT_MGR_DIALOG_TITLE";
    
    //  Title for the dialog in which workflow stages and names are managed.
    public static final String WORKFLOW_DIALOG_TITLE = "WORKFLOW_DIALOG_TITLE";
    
    /** Title for the dialog in which components are managed in workflow stages (e.g execute on entering).
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */
    public static final String WORKFLOW_STAGE_EXECUTE_ON_ENTERING_DIALOG_TITLE = "WORKFLOW_STAGE_EXECUTE_ON_ENTERING_DIALOG_TITLE";
    
    /** Title for the dialog in which components are managed in workflow stages (e.g execute on exiting).
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */       
    public static final String WORKFLOW_STAGE_EXECUTE_ON_EXITING_DIALOG_TITLE = "WORKFLOW_STAGE_EXECUTE_ON_EXITING_DIALOG_TITLE";
    
    /** Title for the dialog in which site areas are managed.
     *	This title is displayed when working on a top-level component (e.g only the . is being worked on) */       
    public static final String MENU_CMPNT_SITE_AREAS_DIALOG_TITLE = "MENU_CMPNT_SITE_AREAS_DIALOG_TITLE";
    
    /** Title for the dialog in which templates are managed.
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */    
    public static final String MENU_CMPNT_TEMPLATES_DIALOG_TITLE = "MENU_CMPNT_TEMPLATES_DIALOG_TITLE";
    
    /** Title for the dialog in which templates are managed.
     *  This title is displayed when working on a non top-level component (e.g there is a selection on the navigation area) */    
    public static final String MENU_CMPNT_AUTHORING_TEMPLATES_DIALOG_TITLE = "MENU_CMPNT_AUTHORING_TEMPLATES_DIALOG_TITLE";
    
    /** Title for the dialog in which categories are managed.
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */       
    public static final String MENU_CMPNT_CATEGORIES_DIALOG_TITLE = "MENU_CMPNT_CATEGORIES_DIALOG_TITLE";
    
    /** Title for the dialog in which search rules are managed.
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */       
    public static final String MENU_CMPNT_SEARCH_RULES_DIALOG_TITLE = "MENU_CMPNT_SEARCH_RULES_DIALOG_TITLE";
    
    /** Title for the dialog in which categories are managed.
     *  This title is displayed when working on a non top-level component (e.g there is a selection on the navigation area) */       
    public static final String QUERY_CAT_RESTRICTIONS_DIALOG_TITLE = "QUERY_CAT_RESTRICTIONS_DIALOG_TITLE";
    
    /** Title for the dialog in which categories are managed.
     *  This title is displayed when working on a non top-level component (e.g there is a selection on the navigation area) */       
    public static final String QUERY_CAT_NON_MATCH_DIALOG_TITLE = "QUERY_CAT_NON_MATCH_DIALOG_TITLE";
    
    /** Title for the dialog in which categories are managed.
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */       
    public static final String CURRENT_USER_CAT_DIALOG_TITLE = "CURRENT_USER_CAT_DIALOG_TITLE";
    
    /** Title for the dialog in which categories are managed.
     *  This title is displayed when working on a top-level component (e.g only the . is being worked on) */       
    public static final String CURRENT_CONTENT_CAT_DIALOG_TITLE = "CURRENT_CONTENT_CAT_DIALOG_TITLE";
    
    /** Title for the dialog in which a profile has been selected for a feature.
     *  This title is displayed when is within a common users dialog. */       
    public static final String PROFILE_CONTROL_DIALOG_TITLE = "PROFILE_CONTROL_DIALOG_TITLE";
    
    /** Title for the dialog containing users and groups available for selection.
     *  This title is displayed when selecting other users that can take workflow actions. */       
    public static final String WORKFLOW_CTRL_DIALOG_TITLE = "WORKFLOW_CTRL_DIALOG_TITLE";
    
    /** Title for the dialog in which resources are for site areas. */       
    public static final String SITE_AREA_DIALOG_TITLE = "SITE_AREA_DIALOG_TITLE";

    /** Title for the dialog displaying sites available for selection. The user can select the default site
     *  for a site area tag or the user can select a site */       
    public static final String SITE_DIALOG_TITLE = "SITE_DIALOG_TITLE";
    
    /** Title for the dialog displaying resource components available for selection for a site area tag. */       
    public static final String CMPNT_REF_DIALOG_TITLE = "CMPNT_REF_DIALOG_TITLE";
     
    /** Title for the workflow dialog to reject a System Diagram workflow stage. */       
    public static final String WORKFLOW_REJECT_STAGE_DIALOG_TITLE = "WORKFLOW_REJECT_STAGE_DIALOG_TITLE";

    /** Title for the dialog displaying navigation components available for selection in a download tag.
     *  The user can view the navigation component or can create a new one. */       
    public static final String NAV_CMPNT_DIALOG_TITLE = "NAV_CMPNT_DIALOG_TITLE";
    
    /** Title for the taxonomy dialog displaying the start areas that are availble for the selected taxonomy
     *  component. The user selects the start area for tag where the taxonomy is being ReCategorized. */       
    public static final String TAX_CMPNT_START_AREA_DIALOG_TITLE = "TAX_CMPNT_START_AREA_DIALOG_TITLE";
    
    /** Title for the taxonomy dialog along with available searching options. 
     *  This title is displayed to the user when viewing the rules available for the given start area and taxonomy. */       
    public static final String TAX_CMPNT_SEARCH_RULES_DIALOG_TITLE = "TAX_CMPNT_SEARCH_RULES_DIALOG_TITLE";
    
    /** Title for the dialog displaying preview results from a search definition. Shows the resulting Content 
     *  items that match the search criteria. */       
    public static final String FED_CMPNT_PREVIEW_DIALOG_TITLE = "FED_CMPNT_PREVIEW_DIALOG_TITLE";
    
    /** Title for the dialog displaying the available types of linking options for a user to choose from. */       
    public static final String LINK_DIALOG_TITLE = "LINK_DIALOG_TITLE";
    
    /** Title for the dialog displaying the possible destinations for a link to be made to, depending on
     *  type of link selected. */       
    public static final String LINK_TO_DIALOG_TITLE = "LINK_TO_DIALOG_TITLE";
    
    /** Title for the dialog in which the destination for a Content item to be moved to can be selected. */             
    public static final String MOVE_CONTENT_DIALOG_TITLE = "MOVE_CONTENT_DIALOG_TITLE";
    
    /** Title for the dialog in which classification is being recategorized. The available tree is of the category
     *  that is being recategorized. */             
    public static final String MOVE_TO_DIALOG_TITLE = "MOVE_TO_DIALOG_TITLE";
    
    /** Title for the dialog displaying categories that the selected item belongs to.
     *  Categories can be added and removed from this dialog. */             
    public static final String NEW_CATEGORY_DIALOG_TITLE = "NEW_CATEGORY_DIALOG_TITLE";
    
    /** Title for the dialog displaying versions available for the selected item.
     *  From this dialog, modes may be managed and versions restored. */             
    public static final String VERSIONS_DIALOG_TITLE = "VERSIONS_DIALOG_TITLE";
    
    /** Title for the dialog displaying tasks that have been created for the selected object.
     *  From this dialog, all created tasks can be viewed. */             
    public static final String VIEW_ALL_HISTORY_DIALOG_TITLE = "VIEW_ALL_HISTORY_DIALOG_TITLE";
    
    /** Title for the dialog in which a user can select from a list of links to be removed. */             
    public static final String REMOVE_LINKS_DIALOG_TITLE = "REMOVE_LINKS_DIALOG_TITLE";    
    
    /** Title for the dialog in which Content items are displayed using a specified authoring template. */             
    public static final String PREVIEW_DIALOG_TITLE = "PREVIEW_DIALOG_TITLE";
    
    /** Title for the dialog used to create a new site area and associate a site template to it,
     *  so that content items can be created within that site area. */             
    public static final String NEW_SITEAREA_DIALOG_TITLE = "NEW_SITEAREA_DIALOG_TITLE";
    
    /** Title for the dialog for selecting Authors for an object */
    public static final String AUTHORS_DIALOG_TITLE = "AUTHORS_DIALOG_TITLE";
      
    /** Title for the dialog for selecting the Owners for an object */
    public static final String OWNERS_DIALOG_TITLE = "OWNERS_DIALOG_TITLE";
    
    /** Title for the users search dialog */
    public static final String GENERIC_USER_SEARCH_DIALOG_TITLE = "GENERIC_USER_SEARCH_DIALOG_TITLE";
    
    /** Title for the recipients dialog */
    public static final String RECIPIENTS_DIALOG_TITLE = "RECIPIENTS_DIALOG_TITLE";

    /** Title for the live users dialog */
    public static final String LIVE_USERS_DIALOG_TITLE = "LIVE_USERS_DIALOG_TITLE";
    
    /** Title for the read users dialog */
    public static final String READ_USERS_DIALOG_TITLE = "READ_USERS_DIALOG_TITLE";
    
    /** Title for the edit users dialog */
    public static final String EDIT_USERS_DIALOG_TITLE = "EDIT_USERS_DIALOG_TITLE";
    
    /** Title for the delete users dialog */
    public static final String DELETE_USERS_DIALOG_TITLE = "DELETE_USERS_DIALOG_TITLE";
    
    /** Title for the approve users dialog */
    public static final String APPROVE_USERS_DIALOG_TITLE = "APPROVE_USERS_DIALOG_TITLE";
    
    /** Title for the effective live users dialog */
    public static final String SEC_CTRL_EFFECTIVE_LIVE_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_LIVE_DIALOG_TITLE";
    
    /** Title for the effective read users dialog */
    public static final String SEC_CTRL_EFFECTIVE_READ_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_READ_DIALOG_TITLE";
    
    /** Title for the effective edit users dialog */
    public static final String SEC_CTRL_EFFECTIVE_EDIT_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_EDIT_DIALOG_TITLE";
    
    /** Title for the effective delete users dialog */
    public static final String SEC_CTRL_EFFECTIVE_DELETE_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_DELETE_DIALOG_TITLE";
    
    /** Title for the user defined live users dialog */
    public static final String SEC_CTRL_USER_DEF_LIVE_DIALOG_TITLE = "SEC_CTRL_USER_DEF_LIVE_DIALOG_TITLE";
    
    /** Title for the user defined read users dialog */
    public static final String SEC_CTRL_USER_DEF_READ_DIALOG_TITLE = "SEC_CTRL_USER_DEF_READ_DIALOG_TITLE";
    
    /** Title for the user defined edit users dialog */
    public static final String SEC_CTRL_USER_DEF_EDIT_DIALOG_TITLE = "SEC_CTRL_USER_DEF_EDIT_DIALOG_TITLE";
    
    /** Title for the user defined delete users dialog */
    public static final String SEC_CTRL_USER_DEF_DELETE_DIALOG_TITLE = "SEC_CTRL_USER_DEF_DELETE_DIALOG_TITLE";

    /** Title for the sys defined live users dialog */
    public static final String SEC_CTRL_SYS_DEF_LIVE_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_LIVE_DIALOG_TITLE";
    
    /** Title for the sys defined read users dialog */
    public static final String SEC_CTRL_SYS_DEF_READ_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_READ_DIALOG_TITLE";
    
    /** Title for the sys defined edit users dialog */
    public static final String SEC_CTRL_SYS_DEF_EDIT_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_EDIT_DIALOG_TITLE";
    
    /** Title for the sys defined delete users dialog */
    public static final String SEC_CTRL_SYS_DEF_DELETE_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_DELETE_DIALOG_TITLE";
    
    /** Title for the additional viewers dialog */
    public static final String ADDIT_VIEWERS_DIALOG_TITLE = "ADDIT_VIEWERS_DIALOG_TITLE";

    /** Title for the dialog to search for a user attribute */
    public static final String SEARCH_USER_PROFILE_DIALOG_TITLE = "SEARCH_USER_PROFILE_DIALOG_TITLE";
    
    /** Title for the dialog in which categories are used to define keywords */
    public static final String KEYWORD_CATEGORY_DIALOG_TITLE = "KEYWORD_CATEGORY_DIALOG_TITLE";
    
    /** Title for the dialog that allows the selector of users or groups */
    public static final String ACCESS_PROFILE_USER_AND_GROUP_DIALOG_TITLE = "ACCESS_PROFILE_USER_AND_GROUP_DIALOG_TITLE";
    
    /** Title for the Authoring Portal Content Spot Chooser dialog */
    public static final String CONTENT_SPOT_CHOOSER_DIALOG_TITLE = "CONTENT_SPOT_CHOOSER_DIALOG_TITLE";
    
    /** Title for the Authoring Portal PDM Chooser dialog */
    public static final String PDM_CHOOSER_DIALOG_TITLE = "PDM_CHOOSER_DIALOG_TITLE";
    
    /**  
	 *  Title for the PDM Details dialog
     */
	public static final String PDM_DETAILS_DIALOG_TITLE = "PDM_DETAILS_DIALOG_TITLE";
	
    /**  
	 *  Title for the PDM Preview dialog
     */
	public static final String PDM_PREVIEW_DIALOG_TITLE = "PDM_PREVIEW_DIALOG_TITLE";
	
    /** Window title for the dialog that enables content to be entered for AC fields */
    public static final String ENTER_CONTENT_VALUES_DIALOG_TITLE = "ENTER_CONTENT_VALUES_DIALOG_TITLE";
    
    /** Window title for the dialog that lists the templates that will be deleted as a result of the user's action
     *  It indicates to the user for them to verify that they have selected the correct items. */    
    public static final String DELETE_TEMPLATE_DIALOG_TITLE = "DELETE_TEMPLATE_DIALOG_TITLE";
    
    /** Title for the dialog displaying an upload option. */
    public static final String FILE_UPLOAD_DIALOG_TITLE = "FILE_UPLOAD_DIALOG_TITLE";
    
    /** Batch security Window title for the dialog that enables warnings to be displayed for Security Batch tasks. */
    public static final String SECURITY_BATCH_DIALOG_TITLE = "SECURITY_BATCH_DIALOG_TITLE";
    
    /** Title for the component manager popup dialog which is titled with the name of the resource
     * 	and then the type.
     */
    public static final String CMPNT_MGR_INNER_DIALOG_TITLE = "CMPNT_MGR_INNER_DIALOG_TITLE";

    /** Title for the inner dialog in which the user manages their selected workflow stage.
     */    
    public static final String WORKFLOW_INNER_DIALOG_TITLE = "WORKFLOW_INNER_DIALOG_TITLE";
    
    /** Title for the popup dialog rendered from the element component manager and the 
     * 	Execute on Entering column.   Title is the same as the corresponding inner dialog.
     */
    public static final String WORKFLOW_STAGE_EXECUTE_ON_ENTERING_INNER_DIALOG_TITLE = "WORKFLOW_STAGE_EXECUTE_ON_ENTERING_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the element component manager and the 
     * 	Execute on Exiting column.  Title is the same as the corresponding inner dialog.
     */
    public static final String WORKFLOW_STAGE_EXECUTE_ON_EXITING_INNER_DIALOG_TITLE = "WORKFLOW_STAGE_EXECUTE_ON_EXITING_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the site area component manager to show
     * 	the sub site areas for the current site area that is selected.
     */
    public static final String MENU_CMPNT_SITE_AREAS_INNER_DIALOG_TITLE = "MENU_CMPNT_SITE_AREAS_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the site area component manager to show
     * 	the templates associated with this site area.
     */
    public static final String MENU_CMPNT_TEMPLATES_INNER_DIALOG_TITLE = "MENU_CMPNT_TEMPLATES_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the site area component manager to show
     * 	the categories associated with this site area.
     */
    public static final String MENU_CMPNT_CATEGORIES_INNER_DIALOG_TITLE = "MENU_CMPNT_CATEGORIES_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the site area component manager to show
     * 	the search rules associated with this site area.
     */
    public static final String MENU_CMPNT_SEARCH_RULES_INNER_DIALOG_TITLE = "MENU_CMPNT_SEARCH_RULES_INNER_DIALOG_TITLE";
  
    /** Title for the inner dialog rendered from the query definition component manager to show
     * 	the query path and dimensions restrictions to be excluded or included in Advanced Query
     */
    public static final String QUERY_CAT_RESTRICTIONS_INNER_DIALOG_TITLE = "QUERY_CAT_RESTRICTIONS_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the query definition component manager to show
     * 	the query categories available but not matched in Advanced Query
     */
    public static final String QUERY_CAT_NON_MATCH_INNER_DIALOG_TITLE = "QUERY_CAT_NON_MATCH_INNER_DIALOG_TITLE";

    /** Title for the inner dialog rendered from the current user component manager to show
     * 	the current user categories available
     */
    public static final String CURRENT_USER_CAT_INNER_DIALOG_TITLE = "CURRENT_USER_CAT_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the current user component manager to show
     * 	the current providers user categories available
     */
    public static final String CURRENT_CONTENT_CAT_INNER_DIALOG_TITLE = "CURRENT_CONTENT_CAT_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the profile control selection dialog
     */
    public static final String PROFILE_CONTROL_INNER_DIALOG_TITLE = "PROFILE_CONTROL_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the content federation resource
     * 	dialog to show rendered results.
     */
    public static final String FED_CMPNT_RESULTS_INNER_DIALOG_TITLE = "FED_CMPNT_RESULTS_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the link component.  Used to display the link to options
     * 	for a specified type of link that a user has selected from the first part of the link component.
     */
    public static final String LINK_TO_INNER_DIALOG_TITLE = "LINK_TO_INNER_DIALOG_TITLE";
        
    /** Title for the inner dialog rendered from the templating selection dialog to present
     * 	the currently mapped PD Template information to the user.
     */
    public static final String PD_TEMPLATE_INNER_DIALOG_TITLE = "PD_TEMPLATE_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the author selection dialog to present
     * 	the available objects to select.
     */	
    public static final String AUTHORS_INNER_DIALOG_TITLE = "AUTHORS_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the owner selection dialog to present
     * 	the available objects to select.
     */
    public static final String OWNERS_INNER_DIALOG_TITLE = "OWNERS_INNER_DIALOG_TITLE";
    
    /** Title for the inner dialog rendered from the userSearch - returns generic user name, id and dn
     */
    public static final String GENERIC_USER_SEARCH_INNER_DIALOG_TITLE = "GENERIC_USER_SEARCH_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for recipients dialog
     */
    public static final String RECIPIENTS_INNER_DIALOG_TITLE = "RECIPIENTS_INNER_DIALOG_TITLE"; 
    
    /**  Inner dialog title for live users dialog
     */
    public static final String LIVE_USERS_INNER_DIALOG_TITLE = "LIVE_USERS_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for read users dialog
     */
    public static final String READ_USERS_INNER_DIALOG_TITLE = "READ_USERS_INNER_DIALOG_TITLE";
    
    /** Inner Dialog title for edit users dialog
     */
    public static final String EDIT_USERS_INNER_DIALOG_TITLE = "EDIT_USERS_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for delete users dialog
     */
    public static final String DELETE_USERS_INNER_DIALOG_TITLE = "DELETE_USERS_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for approve users dialog
     */
    public static final String APPROVE_USERS_INNER_DIALOG_TITLE = "APPROVE_USERS_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for effective live security dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_LIVE_INNER_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_LIVE_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for effective read security dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_READ_INNER_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_READ_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for effective edit security dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_EDIT_INNER_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_EDIT_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for effective delete security dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_DELETE_INNER_DIALOG_TITLE = "SEC_CTRL_EFFECTIVE_DELETE_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for user defined live security dialog
     */
    public static final String SEC_CTRL_USER_DEF_LIVE_INNER_DIALOG_TITLE = "SEC_CTRL_USER_DEF_LIVE_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for user defined read security dialog
     */    
    public static final String SEC_CTRL_USER_DEF_READ_INNER_DIALOG_TITLE = "SEC_CTRL_USER_DEF_READ_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for user defined edit security dialog 
     */
    public static final String SEC_CTRL_USER_DEF_EDIT_INNER_DIALOG_TITLE = "SEC_CTRL_USER_DEF_EDIT_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for user defined delete security dialog
     */
    public static final String SEC_CTRL_USER_DEF_DELETE_INNER_DIALOG_TITLE = "SEC_CTRL_USER_DEF_DELETE_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for system defined live security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_LIVE_INNER_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_LIVE_INNER_DIALOG_TITLE";
                          
    /** Inner dialog title for system defined read security dialog
     */            
    public static final String SEC_CTRL_SYS_DEF_READ_INNER_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_READ_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for system defined edit security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_EDIT_INNER_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_EDIT_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for system defined delete security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_DELETE_INNER_DIALOG_TITLE = "SEC_CTRL_SYS_DEF_DELETE_INNER_DIALOG_TITLE";
    
    /** Inner dialog title for additional viewers dialog
     */        
    public static final String ADDIT_VIEWERS_INNER_DIALOG_TITLE = "ADDIT_VIEWERS_INNER_DIALOG_TITLE";
       
    /** Inner dialog title for the dialog that allows the selector of users or groups */
     public static final String ACCESS_PROFILE_USER_AND_GROUP_INNER_DIALOG_TITLE = "ACCESS_PROFILE_USER_AND_GROUP_INNER_DIALOG_TITLE";
    
    /** Window title for the dialog that enables warnings to be displayed for Security Batch tasks. */
    public static final String SECURITY_BATCH_INNER_DIALOG_TITLE = "SECURITY_BATCH_INNER_DIALOG_TITLE";
     
     
    /** Window title for the dialog that enables content to be entered for AC fields */
    public static final String NEW_CONTENT_SELECTION_DIALOG_TITLE = "RESTRICTED_SITE_AREA_SELECTION_DIALOG_TITLE";
    
    /** Label for the table of text */
    public static final String TEXT_SELECTION_TABLE_TITLE = "TEXT_SELECTION_TABLE_TITLE";
        

    //--------------------------------------------------------------------
    //  Dialog descriptions
    //--------------------------------------------------------------------      

    //  Instructional text displayed for the "Apply Template to All Components" dialog         
    public static final String APPLY_TEMPLATE_DIALOG_DESCRIPTION = "APPLY_TEMPLATE_DIALOG_DESCRIPTION";

    //  Instructional text displayed for the "Apply Template to All Components" dialog         
    public static final String APPLY_TEMPLATE_DIALOG_PRESELECTED_DESCRIPTION = "APPLY_TEMPLATE_DIALOG_PRESELECTED_DESCRIPTION";

    //  Instructional text displayed for the "Associate PD Template to Content item" dialog         
    public static final String PD_TEMPLATE_DIALOG_DESCRIPTION = "PD_TEMPLATE_DIALOG_DESCRIPTION";

    //  Instructional text which displays the library name above the New Object dialog
    public static final String NEW_OBJECT_DIALOG_DESCRIPTION = "NEW_OBJECT_DIALOG_DESCRIPTION";

    //  Instructional text which displays the library name above the New Content dialog
    public static final String NEW_CONTENT_DIALOG_DESCRIPTION = "NEW_CONTENT_DIALOG_DESCRIPTION";

    //  Instructional text which displays the item path in restore dialog
    public static final String RESTORE_ALL_DIALOG_DESCRIPTION = "RESTORE_ALL_DIALOG_DESCRIPTION";
    
    //  Instructional text which displays the text in restore mode 
    public static final String RESTORE_MODE_SELECTION_DIALOG_DESCRIPTION = "RESTORE_MODE_SELECTION_DIALOG_DESCRIPTION";

    //  Instructional text which displays the library name above the Save As dialog
    public static final String SAVE_AS_DIALOG_DESCRIPTION = "SAVE_AS_DIALOG_DESCRIPTION";

    //  Instructional text which displays the component label name above the Enter Label dialog
    public static final String ENTER_LABEL_DIALOG_DESCRIPTION = "ENTER_LABEL_DIALOG_DESCRIPTION";

    //  Instructional text which displays the component label name above the Enter Comment dialog
    public static final String ENTER_COMMENT_DIALOG_DESCRIPTION = "ENTER_COMMENT_DIALOG_DESCRIPTION";  

    //  Instructional text displayed for the "Component Manager" dialog
    public static final String CMPNT_MGR_DIALOG_DESCRIPTION = "CMPNT_MGR_DIALOG_DESCRIPTION";
    
    //  Instructional text for the list of workflow stages and names.
    public static final String WORKFLOW_DIALOG_DESCRIPTION = "WORKFLOW_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to workflow stages (e.g. only . is being managed) */       
    public static final String WORKFLOW_STAGE_EXECUTE_ON_ENTERING_DIALOG_DESCRIPTION = "WORKFLOW_STAGE_EXECUTE_ON_ENTERING_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to workflow stages (e.g. only . is being managed) */       
    public static final String WORKFLOW_STAGE_EXECUTE_ON_EXITING_DIALOG_DESCRIPTION = "WORKFLOW_STAGE_EXECUTE_ON_EXITING_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to site areas (e.g. only . is being managed) */       
    public static final String MENU_CMPNT_SITE_AREAS_DIALOG_DESCRIPTION = "MENU_CMPNT_SITE_AREAS_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to templates (e.g. only . is being managed) */
    public static final String MENU_CMPNT_TEMPLATES_DIALOG_DESCRIPTION = "MENU_CMPNT_TEMPLATES_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to templates (e.g. only ./contentauthoring is being managed or below) */    
    public static final String MENU_CMPNT_AUTHORING_TEMPLATES_DIALOG_DESCRIPTION = "MENU_CMPNT_AUTHORING_TEMPLATES_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to categories (e.g. only . is being managed) */       
    public static final String MENU_CMPNT_CATEGORIES_DIALOG_DESCRIPTION = "MENU_CMPNT_CATEGORIES_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components
     * 	that relate to search rules (e.g. only . is being managed) */       
    public static final String MENU_CMPNT_SEARCH_RULES_DIALOG_DESCRIPTION = "MENU_CMPNT_SEARCH_RULES_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of operators */       
    public static final String QUERY_CAT_RESTRICTIONS_DIALOG_DESCRIPTION = "QUERY_CAT_RESTRICTIONS_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of operators */       
    public static final String QUERY_CAT_NON_MATCH_DIALOG_DESCRIPTION = "QUERY_CAT_NON_MATCH_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components */       
    public static final String CURRENT_USER_CAT_DIALOG_DESCRIPTION = "CURRENT_USER_CAT_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components */       
    public static final String CURRENT_CONTENT_CAT_DIALOG_DESCRIPTION = "CURRENT_CONTENT_CAT_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components */       
    public static final String PROFILE_CONTROL_DIALOG_DESCRIPTION = "PROFILE_CONTROL_DIALOG_DESCRIPTION";
      
    /** Instructional text for the dialog displaying users and groups for workflow selection. */       
    public static final String WORKFLOW_CTRL_DIALOG_DESCRIPTION = "WORKFLOW_CTRL_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog displaying site areas. */       
    public static final String SITE_AREA_DIALOG_DESCRIPTION = "SITE_AREA_DIALOG_DESCRIPTION";
  
    /** Instructional text for the dialog displaying available sites. The list of sites is available in the
     *  case of a MultiList for selecting a site where a particular site area is used, or in SINGLE_SELECT mode
     *  where a site is being selected for the site area. */       
    public static final String SITE_DIALOG_DESCRIPTION = "SITE_DIALOG_DESCRIPTION";

    /** Instructional text for the dialog displaying components or -All-. */       
    public static final String CMPNT_REF_DIALOG_DESCRIPTION = "CMPNT_REF_DIALOG_DESCRIPTION";
    
    /** Instructional text for the workflow dialog used to reject a System Diagram workflow stage. */       
    public static final String WORKFLOW_REJECT_STAGE_DIALOG_DESCRIPTION = "WORKFLOW_REJECT_STAGE_DIALOG_DESCRIPTION";

    /** Description of the navigation component dialog. */       
    public static final String NAV_CMPNT_DIALOG_DESCRIPTION = "NAV_CMPNT_DIALOG_DESCRIPTION";
    
    /** Instructional text for the taxonomy dialog that displays all start areas from which recategorization is
     *  is allowed. */             
    public static final String TAX_CMPNT_START_AREA_DIALOG_DESCRIPTION = "TAX_CMPNT_START_AREA_DIALOG_DESCRIPTION";
    
    /** Instructional text for the taxonomy dialog that displays all search rules available for the selected
     *  start area and taxonomy. */             
    public static final String TAX_CMPNT_SEARCH_RULES_DIALOG_DESCRIPTION = "TAX_CMPNT_SEARCH_RULES_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog displaying preview results from a search definition for the
     *  content federation component. */             
    public static final String FED_CMPNT_PREVIEW_DIALOG_DESCRIPTION = "FED_CMPNT_PREVIEW_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog displaying link types available for the user to select from. */             
    public static final String LINK_DIALOG_DESCRIPTION = "LINK_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog displaying the possible destinations for a link to be made to, depending on
     *  type of link selected. */             
    public static final String LINK_TO_DIALOG_DESCRIPTION = "LINK_TO_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog allowing move destinations to be selected. */             
    public static final String MOVE_CONTENT_DIALOG_DESCRIPTION = "MOVE_CONTENT_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog allowing recategorization destinations to be selected. */             
    public static final String MOVE_TO_DIALOG_DESCRIPTION = "MOVE_TO_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog that displays list of categories that the selected 
     *  item is classified under. */             
    public static final String NEW_CATEGORY_DIALOG_DESCRIPTION = "NEW_CATEGORY_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog that displays a list of versions of the selected 
     *  item. */             
    public static final String VERSIONS_DIALOG_DESCRIPTION = "VERSIONS_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog that displays created objects for a single 
     *  object. */             
    public static final String VIEW_ALL_HISTORY_DIALOG_DESCRIPTION = "VIEW_ALL_HISTORY_DIALOG_DESCRIPTION";
    
    
    /** Instructional text for the dialog that enables users to choose which user(s) are to have their
     * 	links removed to the object. */             
    public static final String REMOVE_LINKS_DIALOG_DESCRIPTION = "REMOVE_LINKS_DIALOG_DESCRIPTION";

    /** Instructional text for the dialog that displays the Content items using a specified authoring template. */             
    public static final String PREVIEW_DIALOG_DESCRIPTION = "PREVIEW_DIALOG_DESCRIPTION";

    /** Instructional text to accompany the dialog used to create a new site area and associate a site template to it,
     *  so that content items can be created within that site area. */             
    public static final String NEW_SITEAREA_DIALOG_DESCRIPTION = "NEW_SITEAREA_DIALOG_DESCRIPTION";
    
	/** Instructional text for the dialog that displays the resource that the user is to select from. */             
	public static final String SINGLE_SELECT_DIALOG_DESCRIPTION = "SINGLE_SELECT_DIALOG_DESCRIPTION";
	
    /** Instructional text for the author selection dialog - shown to the user when they are selecting
     *  from the available objects. */
    public static final String AUTHORS_DIALOG_DESCRIPTION = "AUTHORS_DIALOG_DESCRIPTION";
    
    /** Instructional text for the owner selection dialog - shown to the user when they are selecting
     *  from the available objects. */
    public static final String OWNERS_DIALOG_DESCRIPTION = "OWNERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for recipients dialog */ 
    public static final String RECIPIENTS_DIALOG_DESCRIPTION = "RECIPIENTS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for live users dialog */ 
    public static final String LIVE_USERS_DIALOG_DESCRIPTION = "LIVE_USERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for read users dialog */ 
    public static final String READ_USERS_DIALOG_DESCRIPTION = "READ_USERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for edit users dialog */ 
    public static final String EDIT_USERS_DIALOG_DESCRIPTION = "EDIT_USERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for delete users dialog */ 
    public static final String DELETE_USERS_DIALOG_DESCRIPTION = "DELETE_USERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for approve users dialog */          
    public static final String APPROVE_USERS_DIALOG_DESCRIPTION = "APPROVE_USERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for effective live users dialog */ 
    public static final String SEC_CTRL_EFFECTIVE_LIVE_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_LIVE_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for effective read users dialog */ 
    public static final String SEC_CTRL_EFFECTIVE_READ_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_READ_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for effective edit users dialog */ 
    public static final String SEC_CTRL_EFFECTIVE_EDIT_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_EDIT_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for effective delete users dialog */ 
    public static final String SEC_CTRL_EFFECTIVE_DELETE_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_DELETE_DIALOG_DESCRIPTION";  
    
    /** Instructional Dialog description text for user defined live dialog */ 
    public static final String SEC_CTRL_USER_DEF_LIVE_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_LIVE_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for user defined read dialog */ 
    public static final String SEC_CTRL_USER_DEF_READ_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_READ_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for user defined edit dialog */ 
    public static final String SEC_CTRL_USER_DEF_EDIT_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_EDIT_DIALOG_DESCRIPTION";  
    
    /** Instructional Dialog description text for user defined delete dialog */ 
    public static final String SEC_CTRL_USER_DEF_DELETE_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_DELETE_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for system defined live dialog */ 
    public static final String SEC_CTRL_SYS_DEF_LIVE_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_LIVE_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for system defined read dialog */ 
    public static final String SEC_CTRL_SYS_DEF_READ_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_READ_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for system defined edit dialog */ 
    public static final String SEC_CTRL_SYS_DEF_EDIT_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_EDIT_DIALOG_DESCRIPTION";  
    
    /** Instructional Dialog description text for system defined delete dialog */ 
    public static final String SEC_CTRL_SYS_DEF_DELETE_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_DELETE_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for additional viewers dialog */ 
    public static final String ADDIT_VIEWERS_DIALOG_DESCRIPTION = "ADDIT_VIEWERS_DIALOG_DESCRIPTION";
    
    /** Instructional Dialog description text for user search dialog */ 
    public static final String SEARCH_USER_PROFILE_DIALOG_DESCRIPTION = "SEARCH_USER_PROFILE_DIALOG_DESCRIPTION";
    
    /** Instructional text for the dialog in use provided for the super user to specify keywords for their
     * 	user categories. */             
    public static final String KEYWORD_CATEGORY_DIALOG_DESCRIPTION = "KEYWORD_CATEGORY_DIALOG_DESCRIPTION";
    
    /** Dialog description text for the dialog to edit ACLs (and/or for the access test dialogs) */
    public static final String ACCESS_PROFILE_USER_AND_GROUP_DIALOG_DESCRIPTION = "ACCESS_PROFILE_USER_AND_GROUP_DIALOG_DESCRIPTION";
                 
    /** Instructional text for the Authoring Portlet Content Spot Chooser dialog */             
    public static final String CONTENT_SPOT_CHOOSER_DIALOG_DESCRIPTION = "CONTENT_SPOT_CHOOSER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the Authoring Portlet PDM Chooser dialog */             
    public static final String PDM_CHOOSER_DIALOG_DESCRIPTION = "PDM_CHOOSER_DIALOG_DESCRIPTION";
    
    /**  
	 *  Instructional text for the PDM Details dialog
     */
	public static final String PDM_DETAILS_DIALOG_DESCRIPTION = "PDM_DETAILS_DIALOG_DESCRIPTION";    
    	
	/**  
	 *  Instructional text for the PDM Preview dialog
     */
	public static final String PDM_PREVIEW_DIALOG_DESCRIPTION = "PDM_PREVIEW_DIALOG_DESCRIPTION";	
	
    /** Description displayed on the dialog that displays a upload option */
    public static final String FILE_UPLOAD_DIALOG_DESCRIPTION = "FILE_UPLOAD_DIALOG_DESCRIPTION";
    
	/** Instructional text for the dialog that displays the resource that the user is to select from. */
	public static final String SECURITY_BATCH_DIALOG_DESCRIPTION = "SECURITY_BATCH_DIALOG_DESCRIPTION";
	
    /** Window description for the dialog that enables content to be entered for AC fields */
    public static final String NEW_CONTENT_SELECTION_DIALOG_DESCRIPTION = "NEW_CONTENT_SELECTION_DIALOG_TITLE";
    
    /** Window description for the dialog that enables content to be entered for AC fields */
    public static final String ENTER_CONTENT_VALUES_DIALOG_DESCRIPTION = "NEW_CONTENT_SELECTION_DIALOG_DESCRIPTION";
    
    /** Window description for the dialog that lists the templates that will be deleted as a result of 
     * the user's action.  In effect the templates that are unused as a result of the user's selection for the
     * Content Item. */
    public static final String DELETE_TEMPLATE_DIALOG_DESCRIPTION = "DELETE_TEMPLATE_DIALOG_DESCRIPTION";
    
    /** Instructional text displayed in the dialog list of components */
    public static final String CMPNT_MGR_INNER_DIALOG_DESCRIPTION = "CMPNT_MGR_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog in which the user manages their selected workflow stage.
     */
    public static final String WORKFLOW_INNER_DIALOG_DESCRIPTION = "WORKFLOW_INNER_DIALOG_DESCRIPTION";
   
    /** Instructional text for the inner dialog rendered from the element component manager and the 
     * 	Execute on Entering column. 
     */
    public static final String WORKFLOW_STAGE_EXECUTE_ON_ENTERING_INNER_DIALOG_DESCRIPTION = "WORKFLOW_STAGE_EXECUTE_ON_ENTERING_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the element component manager and the 
     * 	Execute on Exiting column.
     */
    public static final String WORKFLOW_STAGE_EXECUTE_ON_EXITING_INNER_DIALOG_DESCRIPTION = "WORKFLOW_STAGE_EXECUTE_ON_EXITING_INNER_DIALOG_DESCRIPTION";
 
    /** Instructional text for the inner dialog rendered from the site area component manager
     * 	to view and manage sub site areas.
     */
    public static final String MENU_CMPNT_SITE_AREAS_INNER_DIALOG_DESCRIPTION = "MENU_CMPNT_SITE_AREAS_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the site area component manager
     * 	to view and manage templates.
     */
    public static final String MENU_CMPNT_TEMPLATES_INNER_DIALOG_DESCRIPTION = "MENU_CMPNT_TEMPLATES_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the site area component manager
     * 	to view and manage categories.
     */
    public static final String MENU_CMPNT_CATEGORIES_INNER_DIALOG_DESCRIPTION = "MENU_CMPNT_CATEGORIES_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the site area component manager
     * 	to view and manage search rules.
     */
    public static final String MENU_CMPNT_SEARCH_RULES_INNER_DIALOG_DESCRIPTION = "MENU_CMPNT_SEARCH_RULES_INNER_DIALOG_DESCRIPTION";

    /** Instructional text for the inner dialog rendered from the query definition component manager
     * 	to view and manage categories restrictions matched in Advanced Query
     */
    public static final String QUERY_CAT_RESTRICTIONS_INNER_DIALOG_DESCRIPTION = "QUERY_CAT_RESTRICTIONS_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the query definition component manager
     * 	to view and manage categories not matched in Advanced Query
     */
    public static final String QUERY_CAT_NON_MATCH_INNER_DIALOG_DESCRIPTION = "QUERY_CAT_NON_MATCH_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the Current User component manager
     * 	to view and manage current user categories.
     */
    public static final String CURRENT_USER_CAT_INNER_DIALOG_DESCRIPTION = "CURRENT_USER_CAT_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the Current Providers component manager
     * 	to view and manage current providers user categories.
     */
    public static final String CURRENT_CONTENT_CAT_INNER_DIALOG_DESCRIPTION = "CURRENT_CONTENT_CAT_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the profile control selection dialog
     */
    public static final String PROFILE_CONTROL_INNER_DIALOG_DESCRIPTION = "PROFILE_CONTROL_INNER_DIALOG_DESCRIPTION";
        
    /** Instructional text for the inner dialog rendered from the content federated resource
     * 	which displays the results from the search (e.g. list view)
     */
    public static final String FED_CMPNT_RESULTS_INNER_DIALOG_DESCRIPTION = "FED_CMPNT_RESULTS_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the link component.  Used to displays the link to options
     * 	for a specified type of link that a user has selected from the first part of the link component.
     */
    public static final String LINK_TO_INNER_DIALOG_DESCRIPTION = "LINK_TO_INNER_DIALOG_DESCRIPTION";
    
    /** Instructional text for the inner dialog rendered from the templating selection dialog
     * 	which displays the currently mapped PD Template information.  Presented as description text.
     */
    public static final String PD_TEMPLATE_INNER_DIALOG_DESCRIPTION = "PD_TEMPLATE_INNER_DIALOG_DESCRIPTION";
    
    /** Dialog description text for the authors dialog.   Text used to display the objects that were selected.
     */
    public static final String AUTHORS_INNER_DIALOG_DESCRIPTION =  "AUTHORS_INNER_DIALOG_DESCRIPTION";
    
    /** Dialog description text for the owners dialog.   Text used to display the objects that were selected.
     */
    public static final String OWNERS_INNER_DIALOG_DESCRIPTION = "OWNERS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for recipients dialog 
     */    
    public static final String RECIPIENTS_INNER_DIALOG_DESCRIPTION = "RECIPIENTS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for live users dialog
     */    
    public static final String LIVE_USERS_INNER_DIALOG_DESCRIPTION = "LIVE_USERS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for read users dialog
     */    
    public static final String READ_USERS_INNER_DIALOG_DESCRIPTION = "READ_USERS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for edit users dialog
     */        
    public static final String EDIT_USERS_INNER_DIALOG_DESCRIPTION = "EDIT_USERS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for delete users dialog
     */            
    public static final String DELETE_USERS_INNER_DIALOG_DESCRIPTION = "DELETE_USERS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for approve users dialog
     */
    public static final String APPROVE_USERS_INNER_DIALOG_DESCRIPTION = "APPROVE_USERS_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for effective live security dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_LIVE_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_LIVE_INNER_DIALOG_DESCRIPTION";
       
    /** Inner dialog description for effective read users dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_READ_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_READ_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for effective edit security dialog
     */
    public static final String SEC_CTRL_EFFECTIVE_EDIT_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_EDIT_INNER_DIALOG_DESCRIPTION";
    
    /** Inner dialog description for effective delete security dialog
     */    
    public static final String SEC_CTRL_EFFECTIVE_DELETE_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_EFFECTIVE_DELETE_INNER_DIALOG_DESCRIPTION";

    /** Inner description for user defined live security dialog
     */
    public static final String SEC_CTRL_USER_DEF_LIVE_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_LIVE_INNER_DIALOG_DESCRIPTION";
    
    /** Inner description for user defined read security dialog
     */
    public static final String SEC_CTRL_USER_DEF_READ_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_READ_INNER_DIALOG_DESCRIPTION";
    
    /** Inner description for user defined edit security dialog
     */
    public static final String SEC_CTRL_USER_DEF_EDIT_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_EDIT_INNER_DIALOG_DESCRIPTION";
    
    /** Inner description for user defined delete security dialog
     */
    public static final String SEC_CTRL_USER_DEF_DELETE_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_USER_DEF_DELETE_INNER_DIALOG_DESCRIPTION";
    
    /** Inner description for system defined live security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_LIVE_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_LIVE_INNER_DIALOG_DESCRIPTION";
    
    /** Inner description for system defined read security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_READ_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_READ_INNER_DIALOG_DESCRIPTION";
    
    /** Inner description for system defined edit security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_EDIT_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_EDIT_INNER_DIALOG_DESCRIPTION"; 
    
    /** Inner description for system defined delete security dialog
     */
    public static final String SEC_CTRL_SYS_DEF_DELETE_INNER_DIALOG_DESCRIPTION = "SEC_CTRL_SYS_DEF_DELETE_INNER_DIALOG_DESCRIPTION";    
    
    /** Inner description for system defined additional viewers dialog
     */
    public static final String ADDIT_VIEWERS_INNER_DIALOG_DESCRIPTION = "ADDIT_VIEWERS_INNER_DIALOG_DESCRIPTION";
    
    /** Dialog description text for the dialog to edit ACLs (and/or for the access test dialogs) */
    public static final String ACCESS_PROFILE_USER_AND_GROUP_INNER_DIALOG_DESCRIPTION = "ACCESS_PROFILE_USER_AND_GROUP_INNER_DIALOG_DESCRIPTION";
    
	/** Instructional text for the dialog that displays the resource that the user is to select from. 
	 */
	public static final String SECURITY_BATCH_INNER_DIALOG_DESCRIPTION = "SECURITY_BATCH_INNER_DIALOG_DESCRIPTION";	
	 
	
	//--------------------------------------------------------------------
    // Messages for ReferenceReplacementController.java
    //--------------------------------------------------------------------

    /** Error message displayed when reference replacement has been invoked on an item whose most recent version
     * has been modified by the user
     */
    public static final String REF_REPLACE_MODIFIED_ITEM_NOT_FOUND = "REF_REPLACE_MODIFIED_ITEM_NOT_FOUND";
    
    /** Error message displayed when a User failed to be authenticated in order to retrieve an item
     * @param1 the item reference
     */
    public static final String REF_REPLACE_AUTH_FAILED_RETRIEVE_ITEM = "REF_REPLACE_AUTH_FAILED_RETRIEVE_ITEM";
    
    /** Error message displayed when an error occurred retrieving an item for reference replacement.
     * @param1 the item reference
     */
    public static final String REF_REPLACE_REPOSITORY_ERROR_RETRIEVE_ITEM = "REF_REPALCE_REPOSITORY_ERROR_RETRIEVE_ITEM";
	
	//--------------------------------------------------------------------
    // Messages for AdminDispatcher
    //--------------------------------------------------------------------
    
    /** Error message displayed when illegal portlet state.
     */
    public static final String SERV_ERROR_ILLEGAL_PORTLET_STATE_1 = "SERV_ERROR_ILLEGAL_PORTLET_STATE_1";
    
    /** Error message displayed when a command failed to run.
     * @param1 The name of the corresponding command that failed
     */
    public static final String FAILED_TO_RUN_URL_COMMAND = "FAILED_TO_RUN_URL_COMMAND";
    
    /** Error message displayed when attempting to access the Authoring Portlet anonymously. 
     */
    public static final String NO_ANONYMOUS_ACCESS = "NO_ANONYMOUS_ACCESS";
    
    /** Error message displayed when the AppModel is unexpectedly null.
     */
    public static final String APP_MODEL_NULL = "APP_MODEL_NULL";

    /** Text indicating to a user that a required field is missing associated with the given
     * 	argument that provides additional information for the user (e.g something is required and 
     *  the missing field is generic data).
     * @param1 section 
     * @param2 label of the missing field
     */
    public static final String REQUIRED_FIELD = "REQUIRED_FIELD";
    
    /** Text indicating to a user that a required field is missing associated with the given
     * 	argument that provides additional information for the user (e.g something is required and 
     *  the missing field is generic data).
     * @param1 equal field
     * @param2 label of the missing field
     */
    public static final String REQUIRED_FIELD2 = "REQUIRED_FIELD2";
    
    /** Default comment supplied for saving a version, combining given date and default comment.
     * @param1 the date
     * @param2 the default comment
     */
	public static final String SAVE_VERSION_DEFAULT_1 = "SAVE_VERSION_DEFAULT_1";

	/** Text telling the user that they have to supply the search type, and indicating the field where this
	 * needs to be done.
	 * @param1 the name of the field where the search type should be selected.
	 */
	public static final String FED_CREATE_SEARCH	= "FED_CREATE_SEARCH";
	
	/** Drop down text when there are no authoring templates to choose from (e.g. for Content) */
	public static final String NO_AUTHORING_TEMPLATES_SELECTABLE = "NO_AUTHORING_TEMPLATES_SELECTABLE";
	
	/** Drop down text when there are no sites to choose from */
	public static final String NO_SITE_AREAS_SELECTABLE = "NO_SITE_AREAS_SELECTABLE";

	/** Text displayed in the multi list / when a site has been selected. */
	public static final String RESTRICTED_SITE_AREA_SELECTION_SITE_SELECTED = "RESTRICTED_SITE_AREA_SELECTION_SITE_SELECTED";
	
	/** Text displayed when nothing has been selected. */
	public static final String NONE = "NONE";
	
	/** Text displayed when nothing has been selected from a target component choice box */
	public static final String NONE_SELECTED = "NONE_SELECTED";

    /* --------------------------------------------------------------------
     *           ImagePickerDelegate.java
     * --------------------------------------------------------------------
     */
    
    /**
     *  The label for the first option when uploading an image to the content library for image component selection
     */ 
    public static final String IMAGE_PICKER_UPLOAD_FILE = "IMAGE_PICKER_UPLOAD_FILE";
    
    /**
     *  The second part for the upload image to content library so that a user can browse their system for uploading files into the library
     */ 
    public static final String IMAGE_PICKER_UPLOAD_FILE_BROWSE = "IMAGE_PICKER_UPLOAD_FILE_BROWSE";
    
    /**
     *  Label for the second option so that the user can insert an image that is already in the content library
     */ 
    public static final String IMAGE_PICKER_INSERT_LIBRARY_IMAGE = "IMAGE_PICKER_INSERT_LIBRARY_IMAGE";
    
    /**
     * The text for a button so that the user can select browse in the dialog to select an already existing image in the 
     * content library
     */
    public static final String IMAGE_PICKER_INSERT_LIBRARY_IMAGE_BROWSE = "IMAGE_PICKER_INSERT_LIBRARY_IMAGE_BROWSE";

    /**
     * The alt text for a button so that the user can select browse in the dialog to select an already existing image 
     * in the  content  library
     */
    public static final String IMAGE_PICKER_INSERT_LIBRARY_IMAGE_BROWSE_ALT = "IMAGE_PICKER_INSERT_LIBRARY_IMAGE_BROWSE_ALT";
    
    /**
     * The close button link for choosing an existing image for the paragraph component.
     */
    public static final String IMAGE_PICKER_INSERT_LIBRARY_IMAGE_BROWSE_CLOSE = "IMAGE_PICKER_INSERT_LIBRARY_IMAGE_BROWSE_CLOSE";
    
    /**
     * The button that directs the user to a page where they can create a component from the selected image
     */
    public static final String IMAGE_PICKER_CREATE_IMAGE_CMPNT = "IMAGE_PICKER_CREATE_IMAGE_CMPNT";
 
    /* --------------------------------------------------------------------
     *           PeoplePickerDelegate.java
     * --------------------------------------------------------------------
     */
    
    /**
     * Text describing the columns for selecting users. In this case the field shows the user's name. 
     */
    public static final String PEOPLE_PICKER_NAME_TITLE = "PEOPLE_PICKER_NAME_TITLE";
    
    /**
     * Text describing the columns for selecting users. In this case the field shows the user's distinguished name. 
     * @param1 string containing the entity name data type
     */
    public static final String PEOPLE_PICKER_DN_TITLE = "PEOPLE_PICKER_DN_TITLE";
    
    /*----------------------------------------------------------------
     * 			LinkComponent
     *-----------------------------------------------------------------*/
    /*
     * 
     * 
     *  --------------------------------------------------------------------
	 *           Quick Menu Link Options 
     *--------------------------------------------------------------------
     */         
    /**
     *  The text string used by the QuickMenu when displaying linking option to existing managed content
     */    
    public static final String LINK_CMPNT_TYPE_MANAGED_CONTENT = "LINK_CMPNT_TYPE_MANAGED_CONTENT";
    /**
     *  The text string used by the QuickMenu when displaying linking option to existing managed content
     *  inside a Team Space
     */    
    public static final String LINK_CMPNT_TYPE_MANAGED_CONTENT_TEAMSPACE = "LINK_CMPNT_TYPE_MANAGED_CONTENT_TEAMSPACE";
    /**
     *  The text string used in the examples section for the Type of Link displayed when hovering over the quick menu
     */
    public static final String LINK_CMPNT_TYPE_MANAGED_CONTENT_EXAMPLE = "LINK_CMPNT_TYPE_MANAGED_CONTENT_EXAMPLE";
    /**
     *  The text string used in the examples section for the Type of Link displayed when hovering over the quick menu
     */
    public static final String LINK_CMPNT_TYPE_MANAGED_CONTENT_EXAMPLE_TEAMSPACE = "LINK_CMPNT_TYPE_MANAGED_CONTENT_EXAMPLE_TEAMSPACE";
    /**
     *  The text string used by the QuickMenu when displaying to users to remove the link option for managed content 
     */    
    public static final String LINK_CMPNT_TYPE_MANAGED_CONTENT_REMOVE = "LINK_CMPNT_TYPE_MANAGED_CONTENT_REMOVE";
    /**
     *  The text string used by the QuickMenu when displaying to users to remove the link option for managed content 
     * inside a team space
     */    
    public static final String LINK_CMPNT_TYPE_MANAGED_CONTENT_REMOVE_TEAMSPACE = "LINK_CMPNT_TYPE_MANAGED_CONTENT_REMOVE_TEAMSPACE";
    /**
     *  The text string used by the QuickMenu when displaying linking option to External Urls 
     */        
    public static final String LINK_CMPNT_TYPE_EXTERNAL_URL = "LINK_CMPNT_TYPE_EXTERNAL_URL";    
    /**
     *  The text string used by the QuickMenu when displaying linking option to PDM Urls 
     */        
    public static final String LINK_CMPNT_TYPE_PDM = "LINK_CMPNT_TYPE_PDM";
    /**
     *  The text string used by the QuickMenu when displaying linking option to PDM Urls  inside
     * a team space
     */        
    public static final String LINK_CMPNT_TYPE_PDM_TEAMSPACE = "LINK_CMPNT_TYPE_PDM_TEAMSPACE";
    /**
     *  The text string used in the examples section for the Type of Link displayed when hovering over the quick menu
     */
    public static final String LINK_CMPNT_TYPE_PDM_EXAMPLE = "LINK_CMPNT_TYPE_PDM_EXAMPLE";
    /**
     *  The text string used in the examples section for the Type of Link displayed when hovering over the quick menu
     */
    public static final String LINK_CMPNT_TYPE_PDM_EXAMPLE_TEAMSPACE = "LINK_CMPNT_TYPE_PDM_EXAMPLE_TEAMSPACE";    
    /**
     *  The text string used by the QuickMenu when displaying to users to remove the link option for PDM 
     */    
    public static final String LINK_CMPNT_TYPE_PDM_REMOVE = "LINK_CMPNT_TYPE_PDM_REMOVE";      
    /**
     *  The text string used by the QuickMenu when displaying to users to remove the link option for PDM
     *  inside a team space 
     */    
    public static final String LINK_CMPNT_TYPE_PDM_REMOVE_TEAMSPACE = "LINK_CMPNT_TYPE_PDM_REMOVE_TEAMSPACE"; 
    
    /*
     * 
     * 
     *  --------------------------------------------------------------------
	 *           Actions
     *--------------------------------------------------------------------
     */     
    
    /**
     *  The default name given to an item name field when expanding selection option for LinkComponent
     * Default name to link item is given when the component is in edit/preview or design mode
     */    
    public static final String LINK_CMPNT_DEFAULT_NAME_TO_LINK_ITEM = "LINK_CMPNT_DEFAULT_NAME_TO_LINK_ITEM";

    /**
     *  The default name given to an item name field when expanding selection option for LinkComponent
     * Default name to link item is given when the component is in read/published mode
     */    
    public static final String LINK_CMPNT_DEFAULT_NAME_TO_LINK_ITEM_READ_MODE = "LINK_CMPNT_DEFAULT_NAME_TO_LINK_ITEM_READ_MODE";
    
    /**
     *  The default name given to an item description field when expanding selection option for LinkComponent
     * Default name to link item is given when the component is in edit/preview or design mode
     */    
    public static final String LINK_CMPNT_DEFAULT_DESC_TO_LINK_ITEM = "LINK_CMPNT_DEFAULT_DESC_TO_LINK_ITEM";

    /**
     *  The default name given to an item description field when expanding selection option for LinkComponent
     * Default name to link item is given when the component is in read/published mode
     */    
    public static final String LINK_CMPNT_DEFAULT_DESC_TO_LINK_ITEM_READ_MODE = "LINK_CMPNT_DEFAULT_DESC_TO_LINK_ITEM_READ_MODE";
    
    /**
     *  The Title of the section that contains the text or image and description where the user is able to choose what is going to 
     *  be a representation of hte URL
     */
    public static final String LINK_CMPNT_LINK_DISPLAY_AS = "LINK_CMPNT_LINK_DISPLAY_AS";

     /**
	 *  Input error label. This is displayed as a line of text and denotes to the user that they have to provide 
	 *  an entity name.
	 */ 
    public static final String LINK_CMPNT_LINK_TEXT = "LINK_CMPNT_LINK_TEXT";
    
     /**
	 *  Input error label. This is displayed as a line of text and denotes to the user that they have to provide 
	 *  an entity description.
	 */ 
    public static final String LINK_CMPNT_LINK_DESCRIPTION = "LINK_CMPNT_LINK_DESCRIPTION";

    /**
	 *  Text label - denotes the section to which frame the url is targetted.
	 */  
    public static final String LINK_CMPNT_LINK_TARGET = "LINK_CMPNT_LINK_TARGET";  

    /**
	 *  Text label - denotes to the user that they have to provide 
	 *  a target frame name (only applicable for when 'new window' option is selected).
	 */
    public static final String LINK_CMPNT_LINK_TARGET_NAME_TEXT = "LINK_CMPNT_LINK_TARGET_NAME_TEXT";
    
    /**
     *  This is the title given for the dialog that retrieves the url from the user for the link component. This should 
     *  be the general title of the message given to the user that encompasses what they will be doing in this stage.
     */    
    public static final String LINK_CMPNT_LINK_REFERENCE_URL = "LINK_CMPNT_LINK_REFERENCE_URL";
    
    /**
     *  The label written as the dialog description to show the user what type of linking 
     * object they have selected
     */    
    public static final String LINK_CMPNT_LINK_TYPE_OF_LINK = "LINK_CMPNT_LINK_TYPE_OF_LINK";

    
    /**
     *  The label written as the dialog description when opening the multiselect box for selecting an target object's instance (e.g. Content Item; PDM)
     */    
    public static final String LINK_CMPNT_SELECT_MANAGED_CONTENT = "LINK_CMPNT_SELECT_MANAGED_CONTENT";
    
    /**
     *  The label written as the link type option when the user has selected to choose other media from the preview dialog
     */    
    public static final String LINK_CMPNT_SELECT_PDM = "LINK_CMPNT_SELECT_PDM";

    /**
     *  The label written as the link type option when the user has selected to link to a Content Item
     */    
    public static final String LINK_CMPNT_LINK_TYPE_MANAGED_CONTENT = "LINK_CMPNT_LINK_TYPE_MANAGED_CONTENT";
    
    /**
     *  The label written as the link type option when the user has selected to type in a URL they wish to link to
     */    
    public static final String LINK_CMPNT_LINK_TYPE_EXTERNAL_URL = "LINK_CMPNT_LINK_TYPE_EXTERNAL_URL";
    
    /**
     *  The label written as the link type option when the user has chosen to link to an existing link
     */    
    public static final String LINK_CMPNT_LINK_TYPE_EXISTING_LINK = "LINK_CMPNT_LINK_TYPE_EXISTING_LINK";
    
    /**
     *  The label written as the link type option when the user has selected to link to a PDM object
     */    
    public static final String LINK_CMPNT_LINK_TYPE_PDM = "LINK_CMPNT_LINK_TYPE_PDM";    
    
    /**
     *  The label written as the link text type option when the user has chosen to link as text
     */    
    public static final String LINK_CMPNT_LINK_TEXT_TYPE_TEXT = "LINK_CMPNT_LINK_TEXT_TYPE_TEXT";
    
    /**
     *  The label written as the link text type option when the user has chosen to link as an 
     *  existing image in the content library that is chosen in the previous step
     */    
    public static final String LINK_CMPNT_LINK_TEXT_TYPE_LIBRARY_IMAGE = "LINK_CMPNT_LINK_TEXT_TYPE_LIBRARY_IMAGE";
    
    /**
     *  The Title of the section that caters for what the user wants to do about a link to this object is 
     * removed. 
     */
    public static final String LINK_CMPNT_LINK_DELETE_OPTION_FIELD = "LINK_CMPNT_LINK_DELETE_OPTION_FIELD";
    
    /**
     *  The Title of the section that caters for what the user wants to do about a link to this object is 
     * removed. This is used when the user has not yet selected the type of link that they want to create
     */
    public static final String LINK_CMPNT_SELECT_TYPE_OF_LINK = "LINK_CMPNT_SELECT_TYPE_OF_LINK";
    
    /**
     *  The link delete option (details of what the system will do when a link is removed)
     *  for the Managed Content Item link option
     */    
    public static final String LINK_CMPNT_LINK_DELETE_OPTION_1 = "LINK_CMPNT_LINK_DELETE_OPTION_1";
    
    /**
     *  The link delete option (details of what the system will do when a link is removed)
     *  for the Managed Content Item link option
     */    
    public static final String LINK_CMPNT_LINK_DELETE_OPTION_2 = "LINK_CMPNT_LINK_DELETE_OPTION_2";
    
    /**
     *  The link delete option (details of what the system will do when a link is removed)
     *  for the Managed Content Item link option
     */    
    public static final String LINK_CMPNT_LINK_DELETE_OPTION_3 = "LINK_CMPNT_LINK_DELETE_OPTION_3";

	/**
     *  The target frame options for the link component when the new window option is selected
     */   
    public static final String LINK_CMPNT_LINK_TARGET_NEW_WINDOW = "LINK_CMPNT_LINK_TARGET_NEW_WINDOW";
    
    /**
     *  The target frame options for the link component when the self option is selected 
     */
    public static final String LINK_CMPNT_LINK_TARGET_SELF = "LINK_CMPNT_LINK_TARGET_SELF";
    
    /**
     *  The target frame options for the link component when the parent option is selected 
     */
    public static final String LINK_CMPNT_LINK_TARGET_PARENT = "LINK_CMPNT_LINK_TARGET_PARENT";
    
    /**
     *  The target frame options for the link component when the top option is selected 
     */
    public static final String LINK_CMPNT_LINK_TARGET_TOP = "LINK_CMPNT_LINK_TARGET_TOP";
    
    /**
     *  The target frame options for the link component when the name option is selected 
     */
    public static final String LINK_CMPNT_LINK_TARGET_NAME = "LINK_CMPNT_LINK_TARGET_NAME";
    
    /**
     *  The target frame options for the link component when no frame target is selected 
     */
    public static final String LINK_CMPNT_LINK_TARGET_NONE = "LINK_CMPNT_LINK_TARGET_NONE";
    
    /**
     *  For link component allow user to supply their own set of attributes
     */
    public static final String LINK_CMPNT_LINK_ADDITIONAL_ATTRIBUTE = "LINK_CMPNT_LINK_ADDITIONAL_ATTRIBUTE";
    
    /**
     *  For link component allow user to supply a query string to append to the URL 
     */    
    public static final String LINK_CMPNT_LINK_QUERYSTRING = "LINK_CMPNT_LINK_QUERYSTRING";

    /**
     * For link component when the user attempts to delete a content item that is being linked 
     * to the text and advises the user on how they can proceed in order to carry out the deletion.
     * 
     * This message describes the consequence on a displayed link when referenced managed content items
     * are deleted. 
     */    
    public static final String LINK_CMPNT_ON_ATTEMPTED_DELETION_OF_CONTENT = "LINK_CMPNT_ON_ATTEMPTED_DELETION_OF_CONTENT";
    
    /**
     * Link Component uses this when an invalid type was passed as an argument
     * For when a type is passed in to scr (type = ?) and the type itself isn't valid
     */
    public static final String LINK_CMPNT_INVALID_TYPE = "LINK_CMPNT_INVALID_TYPE";
    
    /**
     * The title for the section where the user is provided with advanced options in the creation of 
     * the link
     */
    public static final String LINK_CMPNT_ADVANCED_OPTIONS = "LINK_CMPNT_ADVANCED_OPTIONS";
    
    /**
     * Link Component's bread crumb title to the link wizard.
     */
    public static final String LINK_CMPNT_HEADER_LABEL = "LINK_CMPNT_HEADER_LABEL";
    
    /**
     * Used on drop down menu to explain that the user will be editing link data and not
     * real link data
     */
    public static final String LINK_CMPNT_SELECT_EXISTING_LINK = "LINK_CMPNT_SELECT_EXISTING_LINK";
    
    /**
     *  The text string displayed when inserting an image, maily link component
     */    
    public static final String LINK_CMPNT_INSERTING_IMAGE = "LINK_CMPNT_INSERTING_IMAGE";
	
    /*----------------------------------------------------------------
     *
     * Link Component expand select link has these options 
     *-----------------------------------------------------------------*/
    /**
     *  string for managed content
     */      
    public static final String MANAGED_CONTENT_TYPE_CONTENT = "MANAGED_CONTENT_TYPE_CONTENT";

    /**
     *  string for managed image and file
     */      
    public static final String MANAGED_CONTENT_TYPE_IMAGE = "MANAGED_CONTENT_TYPE_IMAGE";
    /**
     * Covered by the comment above MANAGED_CONTENT_TYPE_IMAGE, which names both image and file.
     * File still has its own key, so the two texts are set separately.
     */
    public static final String MANAGED_CONTENT_TYPE_FILE = "MANAGED_CONTENT_TYPE_FILE";
    
    /**
     *  string for existing link
     */      
    public static final String MANAGED_CONTENT_TYPE_EXISTING_LINK = "MANAGED_CONTENT_TYPE_EXISTING_LINK";

    /***
     * Dialog description text displayed to the user to indicate whether
     * text has been selected for the link component context menu
	 */
    public static final String LINK_CMPNT_INSERT_LINK_DIALOG_SELECTED_TEXT = "LINK_CMPNT_INSERT_LINK_DIALOG_SELECTED_TEXT";
    /**
     * Counterpart of LINK_CMPNT_INSERT_LINK_DIALOG_SELECTED_TEXT, covered by the comment above it.
     * This key is used for the case where the selected text is empty.
     */
    public static final String LINK_CMPNT_INSERT_LINK_DIALOG_SELECTED_TEXT_EMPTY = "LINK_CMPNT_INSERT_LINK_DIALOG_SELECTED_TEXT_EMPTY";
    
    // *************************************************************
    // Information Panel Strings
    // *************************************************************
    /*
     * The Information panel on the Link component wizard has its strings here.
     */
    
    /**
     * The header for the area to display the types of links the user can attach to an item.
     */
    public static final String LINK_CMPNT_TYPE_INFO = "LINK_CMPNT_TYPE_INFO";

    /**
     * The header for the area to display the display types that can be used.
     */
    public static final String LINK_CMPNT_DISPLAY_INFO = "LINK_CMPNT_DISPLAY_INFO";
    
    /**
     * The header for the area to allow the user to specify the text for the link.
     */
    public static final String LINK_CMPNT_TEXT_INFO = "LINK_CMPNT_TEXT_INFO";
    /**
     * The header for the area to allow the user to specify the description for the link.
     */
    public static final String LINK_CMPNT_DESCRIPTION_INFO = "LINK_CMPNT_DESCRIPTION_INFO";
    /**
     * The header for the area to allow the user to add the query string for the link.
     */
    public static final String LINK_CMPNT_QUERYSTRING_INFO = "LINK_CMPNT_QUERYSTRING_INFO";
    /**
     * The header for the area to add another target for the link.
     */
    public static final String LINK_CMPNT_TARGET_INFO = "LINK_CMPNT_TARGET_INFO";
    /**
     * The header for the area to add more attributes for the link.
     */
    public static final String LINK_CMPNT_ATTRIBUTES_INFO = "LINK_CMPNT_ATTRIBUTES_INFO";
    /**
     * The header for the area to delete the link when the referencing item is deleted.
     */
    public static final String LINK_CMPNT_DELETION_INFO = "LINK_CMPNT_DELETION_INFO";
    
    /**
     * AC: label for insert image link button.
     */
    public static final String LINK_IMAGE_LABEL      = "LINK_IMAGE_LABEL";
    
    /**
     * AC: defalt image link label for image picker dialog
     */
    public static final String IMAGE_PICKER_BTN_LABEL = "IMAGE_PICKER_BTN_LABEL";

    /*-------------------------------------------------------------------
     * SearchFieldHandler.java
     *------------------------------------------------------------------- */
    /**
     * Denotes the label given to the section that allows the user to select what type of
     * results they are after.
     */
    public static final String SELECT_CMPNT_TYPES 			 = "SELECT_CMPNT_TYPES";
    /**
     * Description displayed when selecting the type for search results.
     */
    public static final String SELECT_CMPNT_TYPES_DESC       = "SELECT_CMPNT_TYPES_DESC";

    /**
     * Search term name when displayed in the dialog that shows the search terms.
     */
    public static final String SRCH_TERM_FULL_TEXT_ALL 		 = "SRCH_TERM_FULL_TEXT_ALL";
    
    /**
     * Search term name when displayed in the dialog that shows the search terms.
     */
    public static final String SRCH_TERM_FULL_TEXT_DESCRIPTION = "SRCH_TERM_FULL_TEXT_DESCRIPTION";
    
    /**
     * Search term name when displayed in the dialog that shows the search terms.
     */    
    public static final String SRCH_TERM_FULL_TEXT_TITLE   	 = "SRCH_TERM_FULL_TEXT_TITLE";
    
    /**
     * Search term name when displayed in the dialog that shows the search terms.
     */    
    public static final String SRCH_TERM_UNIQUE_ID   		 = "SRCH_TERM_UNIQUE_ID";

    
    /*-------------------------------------------------------------------
     * BrowserCmpnt
     *------------------------------------------------------------------*/
    /**
     * The text used to describe the starting point for the breadcrumb path to show user where 
     * they are currently 
     */
    public static final String BROWSER_BREADCRUMB_ROOT_LABEL    = "BROWSER_BREADCRUMB_ROOT_LABEL";
    
    /**
     * The text representing the separator for the breadcrumb path displayed
     */
    public static final String BROWSER_BREADCRUMB_SEPERATOR     = "BROWSER_BREADCRUMB_SEPERATOR";
   
    /**
     * The text representing the generic ellipses for the breadcrumb path displayed
     */
    public static final String BROWSER_BREADCRUMB_ELLIPSES     = "BROWSER_BREADCRUMB_ELLIPSES";

    /**
     * The text to be shown to the user to indicate that they are going to search all libraries
     */
    public static final String BROWSER_ALL_LIBRARIES_LABEL      = "BROWSER_ALL_LIBRARIES_LABEL";
    
    /**
     * The text to be shown in the Authoring Portlet to indicate that all libraries were found.  Browse mode
     */
    public static final String BROWSER_LIBRARY_LABEL            = "BROWSER_LIBRARY_LABEL";

    /**
     * The text to be shown in the Authoring Portlet and in the tree 
     */
    public static final String BROWSER_LIBRARY_LABEL_1          = "BROWSER_LIBRARY_LABEL_1";
    
    /**
     * The text to be shown in the Authoring Portlet to indicate state of filter
     */
    public static final String BROWSER_LIBRARY_SEPERATOR        = "BROWSER_LIBRARY_SEPERATOR";
    
    /**
     * The local selected
     */
    public static final String BROWSER_LOCALE_LABEL             = "BROWSER_LOCALE_LABEL";

    /**
     * The text to be shown in the search results area to indicate that the user is looking in the given 
     * library for X number of items.
     * @param  string name of the content library selected by user from the drop down 
     */
    public static final String BROWSER_SEARCHING_IN             = "BROWSER_SEARCHING_IN";
    
    /**
     * The text to be shown in the search results area to indicate that the user is looking in all available libraiess for X number of items.
     */
    public static final String BROWSER_SEARCHING_IN_1           = "BROWSER_SEARCHING_IN_1";
    /**
     * The text representing the separator for the title for the search results panel
     */
    public static final String BROWSER_SEARCHING_IN_SEPERATOR    = "BROWSER_SEARCHING_IN_SEPERATOR";
    /**
     * The text representing the separator for the search panel layout 
     */
    public static final String BROWSER_SEPERATOR_2    = "BROWSER_SEPERATOR_2";

    /** Text to be shown in the depiction of the tree where there are no categories associated with an item. */
    public static final String BROWSER_CONTENT_NON_CATEGORIZED_LABEL = "BROWSER_CONTENT_NON_CATEGORIZED_LABEL";

    /*-------------------------------------------------------------------
     *         Page Manager
     *-------------------------------------------------------------------*/
    /**
     * A page manager associated with the apanel is not registered
     */
    public static final String PAGEMANAGER_NOT_REGISTERED    = "PAGEMANAGER_NOT_REGISTERED";
    
    /**
     * Remote Action Message.
     */
    public static final String REMOTE_ACTION_NOT_VALID       = "REMOTE_ACTION_NOT_VALID";
    /**
     * Remote action is null no action has been specified.
     */
    public static final String REMOTE_ACTION_NOT_SPECIFIED = "REMOTE_ACTION_NOT_SPECIFIED";
    /**
     * The remote type class cannot be found.
     */
    public static final String REMOTE_TYPE_CLASS_NOT_FOUND         = "REMOTE_TYPE_CLASS_NOT_FOUND";
    /**
     * The user does not have authority to make a particular assignment to a parent.
     */
    public static final String ASSIGN_PARENT_NOT_AUTHORISED  = "ASSIGN_PARENT_NOT_AUTHORISED";
    /**
     * An action was requested but no new Remote type was selected.
     */
    public static final String NO_REMOTE_ACTION_NEW_TYPE_FOUND= "NO_REMOTE_ACTION_NEW_TYPE_FOUND";
	 
    /**
     * Dialog title for deletion error caused by control level of sub item.
     */
    public static final String DELETION_ERROR_DIALOG_DELETE = "DELETION_ERROR_DIALOG_DELETE";
	 	  
    //    Strings for controllable reference replacement
    /**
     * Dialog description for indicator of no action requested.
     */
    public static final String CR_ACTION_NONE = "CR_ACTION_NONE";        
    /**
     * Dialog description for indicator of clear action requested.
     */
    public static final String CR_ACTION_CLEAR = "CR_ACTION_CLEAR";    
    /**
     * Dialog description for indicator of replacement action requested.
     */
    public static final String CR_ACTION_REPLACE = "CR_ACTION_REPLACE";
    /**
     * Dialog description for indicator of replacement action requested.
     */
    public static final String CR_ACTION_REPLACETO_DISPLAY = "CR_ACTION_REPLACETO_DISPLAY";
    /**
     * @param one string with the path of the library for the controllable reference. 
     */
    public static final String CR_REPLACE_ACTION_TO_PERFORM_1 = "CR_REPLACE_ACTION_TO_PERFORM_1";
    /**
     * Dialog field value from ControllableReference.CLEARABLE.
     */
    public static final String CR_DELETE_OPTION_CLEARABLE = "CR_DELETE_OPTION_CLEARABLE";
    /**
     * Dialog field value from ControllableReference.REPLACEABLE.
     */
    public static final String CR_DELETE_OPTION_REPLACEABLE = "CR_DELETE_OPTION_REPLACEABLE";
    /**
     * Dialog field value from ControllableReference.REPLACEABLE + ControllableReference.CLEARABLE.
     */
    public static final String CR_DELETE_OPTION_REPLACEABLE_CLEARABLE = "CR_DELETE_OPTION_REPLACEABLE_CLEARABLE";
    /**
     * Dialog field value for NONE
     */
    public static final String CR_DELETE_OPTION_NONE = "CR_DELETE_OPTION_NONE";
    /**
     * Display for the 'DELETE' resource access.
     */
    public static final String CR_ACCESS_LEVEL_DELETE = "CR_ACCESS_LEVEL_DELETE";    
    /**
     * Display for the 'EDIT' resource access.
     */
    public static final String CR_ACCESS_LEVEL_EDIT = "CR_ACCESS_LEVEL_EDIT";    
    /**
     * Display for the 'READ' resource access.
     */
    public static final String CR_ACCESS_LEVEL_READ = "CR_ACCESS_LEVEL_READ";    
    /**
     * Display for the 'LIVE' resource access.
     */
    public static final String CR_ACCESS_LEVEL_LIVE = "CR_ACCESS_LEVEL_LIVE";


    //Deletion failure dialog
    
    /**
     * Column header for items ready to permanently delete
     */
    public static final String PERMANENT_DELETE_FAILURE_DIALOG_ITEMS_READY_TO_PERMANENTLY_DELETE = "PERMANENT_DELETE_FAILURE_DIALOG_ITEMS_READY_TO_PERMANENTLY_DELETE";

    /**
     * Column header for items that cannot permanently delete due to referential integrity issues
     */
    public static final String PERMANENT_DELETE_FAILURE_DIALOG_ITEMS_CANNOT_BE_PERMANENTLY_DELETED_DUE_TO_RI = "PERMANENT_DELETE_FAILURE_DIALOG_ITEMS_CANNOT_BE_PERMANENTLY_DELETED_DUE_TO_RI";


    /**
     * Column header for items that cannot permanently be deleted
     */
    public static final String PERMANENT_DELETE_FAILURE_DIALOG_ITEMS_CANNOT_BE_PERMANENTLY_DELETED = "PERMANENT_DELETE_FAILURE_DIALOG_ITEMS_CANNOT_BE_PERMANENTLY_DELETED";          

    /**
     * Button label to force deletion now
     */
    public static final String PERMANENT_DELETE_NOW_BUTTON_LABEL      = "PERMANENT_DELETE_NOW_BUTTON_LABEL";

    /**
     * Column header for items ready to delete
     */
    public static final String DELETION_FAILURE_DIALOG_ITEMS_READY_TO_DELETE = "DELETION_FAILURE_DIALOG_ITEMS_READY_TO_DELETE";

    /**
     * Column header for items that cannot be deleted due to referential integrity issues
     */
    public static final String DELETION_FAILURE_DIALOG_ITEMS_CANNOT_BE_DELETED_DUE_TO_RI = "DELETION_FAILURE_DIALOG_ITEMS_CANNOT_BE_DELETED_DUE_TO_RI";


    /**
     * Column header for items that cannot be deleted
     */
    public static final String DELETION_FAILURE_DIALOG_ITEMS_CANNOT_BE_DELETED = "DELETION_FAILURE_DIALOG_ITEMS_CANNOT_BE_DELETED";          

    /**
     * Button label to force deletion now
     */
    public static final String DELETE_NOW_BUTTON_LABLE      = "DELETE_NOW_BUTTON_LABLE";
   
    
    /*----------------------------------------------------------
     *            TemplateHandler.java
     *-----------------------------------------------------------*/
    /**
     * String indicator for the edit reference string on the collapse menu 
     */
    public static final String EDIT_REFERENCE_LABEL        = "EDIT_REFERENCE_LABEL";

    
    // -------------------------------------------------------------
    //           TemplateProperties.java
    // -------------------------------------------------------------
    
    /**
     * Label for the properties dialog
     */ 
    public static final String TEMPLATE_PROPERTIES_TITLE = "TEMPLATE_PROPERTIES_TITLE";
    
    /**
     * Alternative properties title. It is a separate key from TEMPLATE_PROPERTIES_TITLE just
     * above, so changing one title leaves the other as it is.
     */
    public static final String TEMPLATE_ALT_PROPERTIES_TITLE  = "TEMPLATE_ALT_PROPERTIES_TITLE";
    /**
     * Link to return to selection page
     */
    public static final String RETURN_TO_1 = "RETURN_TO_1";
    
    
    // -------------------------------------------------------------
    //           ControllableRefDialogView.java
    // -------------------------------------------------------------

    /**
     * Labels for the table/properties section headers
     */
    //(table) "TYPE"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_TYPE          = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_TYPE";           
    //(table) "Title"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_TITLE         = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_TITLE";            
    //(table) "Status of this item"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_STATUS        = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_STATUS";           
    //(table) "Context of this item" e.g. Site are this item belongs to
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_CONTEXT       = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_CONTEXT";
    //(table/properties) "Library"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_LIBRARY       = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_LIBRARY";
    //(table) "Author(s)"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_AUTHORS       = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_AUTHORS";
    //(properties) "Options for when the selected item is deleted"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_DELETEOPTION  = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_DELETEOPTION";
    //"Access level of this item to me"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_ACCESSLEVEL   = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_ACCESSLEVEL";
    //(properties) "Action to perform"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_ACTIONTOPERFORM  = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_ACTIONTOPERFORM";
    //"Do nothing"
    public static final String CONTROLLABLE_REF_DIALOG_VIEW_TITLE_REVERT        = "CONTROLLABLE_REF_DIALOG_VIEW_TITLE_REVERT";           
    ///"The selected reference has been replace with a new item. "
    public static final String CONTROLLABLE_REF_DIALOG_ACTION_REPLACED_SUCCESS  = "CONTROLLABLE_REF_DIALOG_ACTION_REPLACED_SUCCESS";   
    ///"The selected reference has been cleared. "
    public static final String CONTROLLABLE_REF_DIALOG_ACTION_CLEARED_SUCCESS   = "CONTROLLABLE_REF_DIALOG_ACTION_CLEARED_SUCCESS";         
    ///"The URL link to the target has been converted to text, meaning that the user will no <br/>longer be able to click on the item to be taken to it."
    public static final String CONTROLLABLE_REF_SET_ACTION_STATUS_SUCCESS       = "CONTROLLABLE_REF_SET_ACTION_STATUS_SUCCESS";
    ///"The URL link to the target could not be removed since the referencing item was not set to be 
    ///clearable"
    public static final String CONTROLLABLE_REF_SET_ACTION_STATUS_NOT_CLEARABLE    = "CONTROLLABLE_REF_SET_ACTION_STATUS_NOT_CLEARABLE"; 
    /// "The selected reference has not been replaced with a new item since the referencing item was not 
    /// set to be replaceable"
    public static final String CONTROLLABLE_REF_SET_ACTION_STATUS_NOT_REPLACEABLE  = "CONTROLLABLE_REF_SET_ACTION_STATUS_NOT_REPLACEABLE"; 
    ///"The selected reference was not replaced or removed due to an error.
    public static final String CONTROLLABLE_REF_SET_ACTION_STATUS_FAIL             = "CONTROLLABLE_REF_SET_ACTION_STATUS_FAIL";

    /**
     * These keys represent statuses for the links referencing the controllable reference.  The
     * text will be displayed as a tool tip if the status of a item cannot be determined.  
     */
    //"The system failed to retrieve references to the specified Content Item"
    public static final String CONTROLLABLE_REF_STATUS_FAIL_TO_RETRIEVE_CONTROLLABLEREFERENCE     = "CONTROLLABLE_REF_STATUS_FAIL_TO_RETRIEVE_CONTROLLABLEREFERENCE";
    // "The system failed to map the stored entity to a valid Content Item class."
    public static final String CONTROLLABLE_REF_STATUS_WCM_OBJECT_MAPPING_ERROR                 = "CONTROLLABLE_REF_STATUS_WCM_OBJECT_MAPPING_ERROR";
    /**
     * One of the status keys described in the comment above
     * CONTROLLABLE_REF_STATUS_FAIL_TO_RETRIEVE_CONTROLLABLEREFERENCE. Like the rest of that group,
     * its text is shown as a tool tip.
     */
    public static final String CONTROLLABLE_REF_STATUS_TOO_MANY_REFERENCES                      = "CONTROLLABLE_REF_STATUS_TOO_MANY_REFERENCES";
    /// "The selected Replacement Class is not consistent with the referencing Content Item Class"
    public static final String CONTROLLABLE_REF_STATUS_INVALID_REPLACEMENT_CLASS                = "CONTROLLABLE_REF_STATUS_INVALID_REPLACEMENT_CLASS";
    ///"The selected item has multiple references and hence is not ready for replacement, 
    ///please clear the references.",
    public static final String CONTROLLABLE_REF_STATUS_NOT_READY_FOR_REPLACEMENT                = "CONTROLLABLE_REF_STATUS_NOT_READY_FOR_REPLACEMENT";
    /// "A resource can not be found, or the user does not have access rights to it."
    public static final String CONTROLLABLE_REF_STATUS_ACCESS_DENIED_EXCEPTION                  = "CONTROLLABLE_REF_STATUS_ACCESS_DENIED_EXCEPTION";
    ///"Security credentials not associated with the current action.",
    public static final String CONTROLLABLE_REF_STATUS_AUTHORIZATION_EXCEPTION                  = "CONTROLLABLE_REF_STATUS_AUTHORIZATION_EXCEPTION";
    ///"Your User ID and/or password is invalid"
    public static final String CONTROLLABLE_REF_STATUS_SECURITY_EXCEPTION                       = "CONTROLLABLE_REF_STATUS_SECURITY_EXCEPTION";
    ///" A problem has occurred retrieving information from the repository.  Refresh and try again."           
    public static final String CONTROLLABLE_REF_STATUS_REPOSITORY_EXCEPTION                     = "CONTROLLABLE_REF_STATUS_REPOSITORY_EXCEPTION";
    ///"The system is unavailable.",
    public static final String CONTROLLABLE_REF_STATUS_IO_EXCEPTION                             = "CONTROLLABLE_REF_STATUS_IO_EXCEPTION";
    ///"The target of a link has been removed or renamed",
    public static final String CONTROLLABLE_REF_STATUS_UNRECOGNIZED_REFEREE                     = "CONTROLLABLE_REF_STATUS_UNRECOGNIZED_REFEREE";
    ///"An attempt was made to set an invalid property",
    public static final String CONTROLLABLE_REF_STATUS_UNSUPPORTED_REFERENCE_PROPERTY           = "CONTROLLABLE_REF_STATUS_UNSUPPORTED_REFERENCE_PROPERTY";
    /// "A problem was encountered accessing the repository.  Refresh and try again",
    public static final String CONTROLLABLE_REF_STATUS_UNSUPPORTED_REPOSITORY_EXCEPTION         = "CONTROLLABLE_REF_STATUS_UNSUPPORTED_REPOSITORY_EXCEPTION";
    ///"The link could not be retrieved",
    public static final String CONTROLLABLE_REF_STATUS_REPOSITORY_RETRIEVAL_EXCEPTION           = "CONTROLLABLE_REF_STATUS_REPOSITORY_RETRIEVAL_EXCEPTION";
    ///"The system is unable to retrieve references",
    public static final String CONTROLLABLE_REF_STATUS_CANNOT_RETRIEVE_REFERENCES               = "CONTROLLABLE_REF_STATUS_CANNOT_RETRIEVE_REFERENCES";
    /// "The referencing object could no longer be found",
    public static final String CONTROLLABLE_REF_STATUS_ITEM_NOT_FOUND_EXCEPTION                 = "CONTROLLABLE_REF_STATUS_ITEM_NOT_FOUND_EXCEPTION";
    
    // -------------------------------------------------------------
    //           CheckReference.java
    // -------------------------------------------------------------

    /**
     * Labels for the table/properties section headers
     */
    ///"View references"
    public static final String CHECKLINK_DIALOG_VIEW_LINK_LABEL            = "CHECKLINK_DIALOG_VIEW_LINK_LABEL";
    /**
     * Header for the item a reference comes from. It falls under the header-label comment above
     * CHECKLINK_DIALOG_VIEW_LINK_LABEL.
     */
    public static final String CHECKLINK_DIALOG_VIEW_LINK_FROM_ITEM        = "CHECKLINK_DIALOG_VIEW_LINK_FROM_ITEM";
    /**
     * Header for the item a reference points to. It is paired with
     * CHECKLINK_DIALOG_VIEW_LINK_FROM_ITEM just above.
     */
    public static final String CHECKLINK_DIALOG_VIEW_LINK_TO_ITEM          = "CHECKLINK_DIALOG_VIEW_LINK_TO_ITEM";
    /// "The number of items returned is {0}"
    public static final String CHECKLINK_DIALOG_NUMBER_OF_RETURNED_REFERENCES          = "CHECKLINK_DIALOG_NUMBER_OF_RETURNED_REFERENCES";
    /// "The total number of references is {0}"
    public static final String CHECKLINK_DIALOG_TOTAL_NUMBER_OF_REFERENCES          = "CHECKLINK_DIALOG_TOTAL_NUMBER_OF_REFERENCES";
    /// "The system can not retrieve some of the references due to security"
    public static final String CHECKLINK_DIALOG_CANNOT_RETRIEVE_REFERENCE_DUE_TO_SECURITY_CHECK          = "CHECKLINK_DIALOG_CANNOT_RETRIEVE_REFERENCE_DUE_TO_SECURITY_CHECK";
    // --------------------------------------------------------------
    //           Search/Browse Capability.java
    // --------------------------------------------------------------

    /**
     * Messages for Search pane 
     */    
    //No services are available to search on libraries in selection
    public static final String FAIL_TO_RETRIEVE_SERVICES             =  "FAIL_TO_RETRIEVE_SERVICES";
    //"None of the libraries have exposed search"
    public static final String NO_LIBRARIES_CREATED                  =  "NO_LIBRARIES_CREATED";
    //"Search failed for unspecified reasons"
    public static final String FAILED_TO_RETRIEVE_LIBRARIES          =  "FAILED_TO_RETRIEVE_LIBRARIES";
    //"No Libraries available to be searched"
    public static final String NO_LIBRARIES_CONFIGURED               =  "NO_LIBRARIES_CONFIGURED";

    // --------------------------------------------------------------
    //           Exception handling
    // --------------------------------------------------------------
    /**
     * The GenericItemStateException can ocurr during publishing, a variety of reasons
     */   
    public static final String GENERIC_ITEM_STATE_EXCEPTION_MESSAGE             =  "GENERIC_ITEM_STATE_EXCEPTION_MESSAGE";
    /**
     * If publishing fails for any reason unspecified
     */
    public static final String GENERIC_EXCEPTION_MESSAGE                        =  "GENERIC_EXCEPTION_MESSAGE";
    /**
     * Error message shown when access is denied
     */
    public static final String ACCESS_DENIED                        =  "ACCESS_DENIED";
    
    /**
     * Error message shown when taking an unavailable action due to the current item being locked
     */    
    public static final String CONTENT_ITEM_IS_LOCKED_1			 		=  "CONTENT_ITEM_IS_LOCKED_1";
    
    /**
     * Error text for content that cannot be found. It sits with the exception-handling keys and is
     * separate from ITEM_NOT_FOUND_UI_0 and VERSION_NOT_FOUND.
     */
    public static final String CONTENT_NOT_FOUND			 		=  "CONTENT_NOT_FOUND";
    																				  
    /**
     * Error text for a content library that cannot be found. It is separate from CONTENT_NOT_FOUND
     * just above.
     */
    public static final String CONTENT_LIBRARY_NOT_FOUND			 		=  "CONTENT_LIBRARY_NOT_FOUND";
    /**
     * Error message shown to the user to indicate the item currently being acted upon has been modivied from the details known to the system
     */    
    public static final String CONTENT_ITEM_IS_MODIFIED			 		=  "CONTENT_ITEM_IS_MODIFIED";
    
    /**
     * Project specific: Error message shown to the user in the Project Manager to indicate the item currently being acted upon has been modivied from the details known to the system
     */
    public static final String PROJECT_ITEM_IS_MODIFIED                =  "PROJECT_ITEM_IS_MODIFIED";
        
    /**
     * Error message shown to the user to indicate that there are no locks to release
     */    
    public static final String CONTENT_ITEM_IS_NOT_LOCKED		 		=  "CONTENT_ITEM_IS_NOT_LOCKED";
    
    /**
     * Error message shown to the user that cannot release a lock from a parent when children in same state are present.
     */        
    public static final String CONTENT_ITEM_HAS_CHILDREN			    =  "CONTENT_ITEM_HAS_CHILDREN";
    /**
     * Error message shown to the user that a WCMAPIException was thrown
     * @param1 errorCode
     * @param2 errorDescription
     */        
    public static final String CONTENT_ITEM_UNLOCK_FAILED_1		 	=  "CONTENT_ITEM_UNLOCK_FAILED_1";
    
    /**
     * Error message shown to the user to indicate they are unable to perform actions on the base version
     */        
    public static final String VERSION_CANNOT_DELETE_BASE_VERSION_1	 	=  "VERSION_CANNOT_DELETE_BASE_VERSION_1";
    
    /**
     * Same message as VERSION_CANNOT_DELETE_BASE_VERSION_1 above, under its own key. The two are
     * looked up independently, so a text change to one does not reach the other.
     */
    public static final String VERSION_CANNOT_DELETE_BASE_VERSION	 	=  "VERSION_CANNOT_DELETE_BASE_VERSION";
    /**
     * Error message shown to the user to indicate they are unable to perform actions on the last version
     */        
    public static final String VERSION_CANNOT_DELETE_LAST_VERSION_1	 	=  "VERSION_CANNOT_DELETE_LAST_VERSION_1";
    
    /**
     * Same message as VERSION_CANNOT_DELETE_LAST_VERSION_1 above, under its own key. The two are
     * looked up independently.
     */
    public static final String VERSION_CANNOT_DELETE_LAST_VERSION	 	=  "VERSION_CANNOT_DELETE_LAST_VERSION";
    /**
     * Error message shown to the user to indicate the version being acted upon does not exist
     * @param1 given version that is not found 
     */        
    public static final String VERSION_NOT_FOUND_1               	=  "VERSION_NOT_FOUND_1";
    /**
     * Separate key from VERSION_NOT_FOUND_1 above, which is documented to take the missing version
     * as its first argument. Changing the text of one leaves the other as it is.
     */
    public static final String VERSION_NOT_FOUND                 	=  "VERSION_NOT_FOUND";
    
    /**
     * Error message shown to the user to indicate that a version could not be restored 
     */        
    public static final String CONTENT_ITEM_RESTORE_FAILED       	=  "CONTENT_ITEM_RESTORE_FAILED";
    
    /**
     * Error message shown to the user indicating that a draft already exists when attempting to overwrite it
     */        
    public static final String CONTENT_ITEM_HAS_DRAFT            	=  "CONTENT_ITEM_HAS_DRAFT";
    
    /**
     * Error message shown to the user indicating that a draft exists for a deleted item when attempting to restore it
     */        
    public static final String CONTENT_DELETED_ITEM_HAS_DRAFT       =  "CONTENT_DELETED_ITEM_HAS_DRAFT";
    
    /**
     * Error message shown to the user indicating that a project container contains items and cannot be deleted
     */        
    public static final String PROJECT_CONTAINS_ITEMS         = "PROJECT_CONTAINS_ITEMS";
    
    //--------------------------------------------------------------------
    //  LOCK STATUS MD for actions
    //--------------------------------------------------------------------
    /** Error message shown when the lock can not be retrieved */
    public static final String LOCK_RETRIEVAL_ERROR  = "LOCK_RETRIEVAL_ERROR";
    
    //--------------------------------------------------------------------
    //  Keyboard Navigation
    //--------------------------------------------------------------------
    public static final String SKIP_TREE_NAVIGATION = "SKIP_TREE_NAVIGATION";
    /**
     * Skip-link text for the taskbar. It is one of the keyboard navigation keys in this section,
     * each with its own bundle entry.
     */
    public static final String SKIP_TASKBAR = "SKIP_TASKBAR";
    /**
     * Skip-link text for the toolbar.
     */
    public static final String SKIP_TOOLBAR = "SKIP_TOOLBAR";
    /**
     * Skip-link text for the open items list. It is not the same key as OPEN_OBJECTS_PANE, which
     * labels the panel itself.
     */
    public static final String SKIP_OPEN_ITEMS_LIST = "SKIP_OPEN_ITEMS_LIST";
    /**
     * Skip-link text for the open views list.
     */
    public static final String SKIP_OPEN_VIEWS_LIST = "SKIP_OPEN_VIEWS_LIST";
    /**
     * Error text in the keyboard navigation section. Despite its position, it is a separate key
     * from the SKIP_ entries above.
     */
    public static final String TAB_ERROR = "TAB_ERROR";         
    
    
    //-----------------
    //	Content Selector
    //------------------
    public static final String MANAGE_REFERENCES  	= 		"MANAGE_REFERENCES";
    
    //-----------------------------------------------
    // Save As
    // Name exists message from the SaveAs wizard
    //-----------------------------------------------    
    /**
     * @param1 name of parent folder where the item is 
     * @param2 item name
     */    
    public static final String ITEM_AT_PATH_EXISTS					= 	"ITEM_AT_PATH_EXISTS";
        
    /**
     * Alternative wording for an existing-name message. It is separate from
     * ITEM_WITH_SAME_NAME_EXISTS_2 below, which is documented to take the field name as its
     * argument.
     */
    public static final String ITEM_WITH_SAME_NAME_EXISTS_ALT						= 	"ITEM_WITH_SAME_NAME_EXISTS_ALT";
    
    /**
     * @param1 path of folder to be checked for item name
     * @param2 item name
     */    
    public static final String ITEM_WITH_SAME_PATH_NAME_EXISTS_2 	= 	"ITEM_WITH_SAME_PATH_NAME_EXISTS_2";
    /**
     * @param1 the name of the item name field in the Authoring Portal which already exists.
     */    	
    public static final String ITEM_WITH_SAME_NAME_EXISTS_2 = 			"ITEM_WITH_SAME_NAME_EXISTS_2";
    // ---------------------------------------------------------------------------
    // EDIT CHECKED OUT
    // ---------------------------------------------------------------------------    
    public static final String EDIT_CHECKED_OUT_OPTIONS = "EDIT_CHECKED_OUT_OPTIONS";
    /**
     * One of the choices offered under EDIT_CHECKED_OUT_OPTIONS just above.
     */
    public static final String EDIT_CHECKED_OUT_EDIT_DRAFT_OPTION = "EDIT_CHECKED_OUT_EDIT_DRAFT_OPTION";
    /**
     * Second choice under EDIT_CHECKED_OUT_OPTIONS.
     */
    public static final String EDIT_CHECKED_OUT_CANCEL_DRAFT_OPTION = "EDIT_CHECKED_OUT_CANCEL_DRAFT_OPTION";
    /**
     * Third choice under EDIT_CHECKED_OUT_OPTIONS. The SPLIT_DRAFT_ keys further down are a
     * separate set and do not share bundle entries with these.
     */
    public static final String EDIT_CHECKED_OUT_SPLIT_DRAFT_OPTION = "EDIT_CHECKED_OUT_SPLIT_DRAFT_OPTION";    
    /** Error message - Current user does not have permission to the parent folder.
     */    
    public static final String PARENT_ACCESS_DENIED = "PARENT_ACCESS_DENIED";
    
    
    
    
    // ---------------------------------------------------------------------------
    // SPLIT DRAFT
    // ---------------------------------------------------------------------------
    public static final String SPLIT_DRAFT_OPTIONS = "SPLIT_DRAFT_OPTIONS";
        
    /**
     * One of the choices offered under SPLIT_DRAFT_OPTIONS just above.
     */
    public static final String SPLIT_DRAFT_NEW_DRAFT = "SPLIT_DRAFT_NEW_DRAFT";
        
    /**
     * Choice under SPLIT_DRAFT_OPTIONS, with its own bundle entry.
     */
    public static final String SPLIT_DRAFT_OF_PUBLISH = "SPLIT_DRAFT_OF_PUBLISH";
        
    /**
     * Choice under SPLIT_DRAFT_OPTIONS, with its own bundle entry.
     */
    public static final String SPLIT_DRAFT_REPLACE_DRAFT = "SPLIT_DRAFT_REPLACE_DRAFT";
        
    /**
     * Selection text for the published item in the split draft section.
     */
    public static final String SPLIT_DRAFT_SELECT_PUBLISHED = "SPLIT_DRAFT_SELECT_PUBLISHED";
        
    /**
     * Selection text for the draft in the split draft section. It is paired with
     * SPLIT_DRAFT_SELECT_PUBLISHED just above.
     */
    public static final String SPLIT_DRAFT_SELECT_DRAFT = "SPLIT_DRAFT_SELECT_DRAFT";    
        
    /**
     * Field text for a new name in the split draft section. It is separate from ENTER_NAME_LABEL.
     */
    public static final String SPLIT_DRAFT_NEW_NAME = "SPLIT_DRAFT_NEW_NAME";
        
    /**
     * Field text for a new title in the split draft section. It is separate from
     * ENTER_TITLE_LABEL.
     */
    public static final String SPLIT_DRAFT_NEW_TITLE = "SPLIT_DRAFT_NEW_TITLE";

	/**
	 * Alternative text for the error icon. Each of the three message icons here has its own key.
	 */
	public static final String ERROR_ICON_ALT =  "ERROR_ICON_ALT";
	
	/**
	 * Alternative text for the warning icon.
	 */
	public static final String WARNING_ICON_ALT =  "WARNING_ICON_ALT";
	
	/**
	 * Alternative text for the information icon.
	 */
	public static final String INFORMATION_ICON_ALT =  "INFORMATION_ICON_ALT";
        
    /**
     * AC Site language field text
     */
    public final static String LANGUAGE_FIELD = "LANGUAGE_FIELD";

    /**
     * AC Library language field text
     */
    public final static String LIBRARY_LANGUAGE_FIELD = "LIBRARY_LANGUAGE_FIELD";

    /**
     * AC Localized Library language field text
     */
    public final static String LOCALIZED_LIBRARY_LANGUAGE_FIELD = "LOCALIZED_LIBRARY_LANGUAGE_FIELD";    
    
    /**
     * Button label for setting access on the root
     */
    public final static String SET_ACCESS_ON_ROOT_BTN = "SET_ACCESS_ON_ROOT_BTN";
    
    //--------------------------------------------------------------------------
    // Profiler strings
    // --------------------------------------------------------------------------
    
    /**
     * Tool that displays all profiles currently tied to the factory or object
     */
    public final static String PROFILER_NO_RULE_MAPPED = "PROFILER_NO_RULE_MAPPED";
    
    /**
     * Tool that displays no profiles currently registered with Profile Service.
     */
    public final static String PROFILER_NO_RULE_PROFILES = "PROFILER_NO_RULE_PROFILES";
    
    /**
     * Tool that displays that rule mapped to either factory or object does not exist
     */
    public final static String PROFILER_INVALID_RULE_MAPPED = "PROFILER_INVALID_RULE_MAPPED";
    
    /**
     * Choose rule drop down box label
     */
    public final static String PROFILER_CHOOSE_RULE_LBL = "PROFILER_CHOOSE_RULE_LBL";    
    
    /**
     * Choose button label
     */
    public final static String PROFILER_CHOOSE_RULE_BTN = "PROFILER_CHOOSE_RULE_BTN";   
    
    /**
     * Profiles list label in table
     */
    public final static String PROFILER_PROFILES_LBL = "PROFILER_PROFILES_LBL";
    
    /**
     * Profile value separator in data tables
     */
    public final static String PROFILER_SEPARATOR_LBL = "PROFILER_SEPARATOR_LBL";
    //----------------------------------------------------------------------------
    /**
     * IMAGE FORMATTING OPTIONS
     */
    public final static String IMG_LAYOUT_OPTION_LABEL = "IMG_LAYOUT_OPTION_LABEL";
    /**
     * First layout option key after IMG_LAYOUT_OPTION_LABEL. The options below come as pairs of a
     * key ending in _LABEL and a key without it.
     */
    public final static String IMG_LAYOUT_OPTION_INLINE_LABEL = "IMG_LAYOUT_OPTION_INLINE_LABEL";
    public final static String IMG_LAYOUT_OPTION_INLINE = "IMG_LAYOUT_OPTION_INLINE_";
    /**
     * Label key for the left layout option. It is paired with IMG_LAYOUT_OPTION_LEFT on the next
     * line.
     */
    public final static String IMG_LAYOUT_OPTION_LEFT_LABEL = "IMG_LAYOUT_OPTION_LEFT_LABEL";
    /**
     * The left option has two keys: IMG_LAYOUT_OPTION_LEFT_LABEL just above and this one. The
     * bundle must define both, and RIGHT and CENTER follow the same pattern.
     */
    public final static String IMG_LAYOUT_OPTION_LEFT = "IMG_LAYOUT_OPTION_LEFT";
    /**
     * Label key for the right layout option. It is paired with IMG_LAYOUT_OPTION_RIGHT.
     */
    public final static String IMG_LAYOUT_OPTION_RIGHT_LABEL = "IMG_LAYOUT_OPTION_RIGHT_LABEL";
    /**
     * Second key of the right option pair. It needs its own bundle entry apart from
     * IMG_LAYOUT_OPTION_RIGHT_LABEL.
     */
    public final static String IMG_LAYOUT_OPTION_RIGHT = "IMG_LAYOUT_OPTION_RIGHT";
    /**
     * Label key for the center layout option. It is paired with IMG_LAYOUT_OPTION_CENTER.
     */
    public final static String IMG_LAYOUT_OPTION_CENTER_LABEL = "IMG_LAYOUT_OPTION_CENTER_LABEL";
    /**
     * Second key of the center option pair, and the last of the image layout keys.
     */
    public final static String IMG_LAYOUT_OPTION_CENTER = "IMG_LAYOUT_OPTION_CENTER";
    
    //----------------------------------------------------------------------------
    /** Error message displayed when a custom action has failed to run.
     *  @param1 The name of the corresponding custom action that failed
     *  @param2 The label of the resource whose user interface the custom action was working on */
    public final static String CUSTOM_ACTION_FAILED_2 = "CUSTOM_ACTION_FAILED_2";
    
    /**
     * HELP TOOL
     */
    public final static String HELP_SERVICE_UNAVAILABLE = "HELP_SERVICE_UNAVAILABLE";
    /**
     * Title text for the help link. HELP_LINK_TITLE_TEXT_1 below is a separate key carrying extra
     * tool-tip information.
     */
    public final static String HELP_LINK_TITLE_TEXT = "HELP_LINK_TITLE_TEXT";
    
	/** Additional information for tool tip description of the help dialog */
	public final static String HELP_LINK_TITLE_TEXT_1 = "HELP_LINK_TITLE_TEXT_1";
    
    /**
     * Anchor text for the help link. It is separate from the two title keys above, so the visible
     * link text and its title are set independently.
     */
    public final static String HELP_LINK_ANCHOR_TEXT = "HELP_LINK_ANCHOR_TEXT";

    //----------------------------------------------------------------------------
    /** Error message displayed in the event of an unexpected error occurring during
     * browsing.
     * @param1 The name of the type of the container being browsed.
     * @param2 The path of the container being browsed. */
    public final static String FAILED_TO_FILTER_ALLOWED_PARENTS_1 = "FAILED_TO_FILTER_ALLOWED_PARENTS_1";
    
    /** Active content was removed from a component before it was rendered.
     *  @param1 The name and path of the component. */
    public final static String ACTIVE_CONTENT_REMOVED_1 = "ACTIVE_CONTENT_REMOVED_1";
    
    /** The components within an element could not be filtered to check for 
     * active content.
     *  @param1 The error message of the exception thrown while filtering.
     *  @param2 The name and path of the component.*/
    public final static String FAILED_TO_FILTER_ACTIVE_CONTENT_2 = "FAILED_TO_FILTER_ACTIVE_CONTENT_2";
    
    /**
     * Its name spells SAVE_AS with an underscore, while the two keys below spell SAVEAS. Each must
     * match its bundle entry exactly as written.
     */
    public final static String FORCE_FIRST_STAGE_ON_SAVE_AS = "FORCE_FIRST_STAGE_ON_SAVE_AS";
    /**
     * Label key whose name spells SAVEAS without an underscore, unlike
     * FORCE_FIRST_STAGE_ON_SAVE_AS just above.
     */
    public final static String FORCE_FIRST_STAGE_ON_SAVEAS_UI_LABEL = "FORCE_FIRST_STAGE_ON_SAVEAS_UI_LABEL";
    /**
     * Label key for forcing a draft. Its name uses the SAVEAS spelling of the line above.
     */
    public final static String FORCE_DRAFT_ON_SAVEAS_UI_LABEL = "FORCE_DRAFT_ON_SAVEAS_UI_LABEL";
    
    /**
     * Single-argument message, as its _1 suffix marks for keys in this class; format it with
     * getFormattedString.
     */
    public final static String SET_CURRENT_USER_AS_AUTHOR_OWNER_1 = "SET_CURRENT_USER_AS_AUTHOR_OWNER_1";
        
    /** 
     * Text field label 
     */        
    public final static String TAG_HELPER_LABEL = "TAG_HELPER_LABEL";
    
    /** 
     * Text field label 
     */            
    public final static String TAG_HELPER_VALUE = "TAG_HELPER_VALUE";
    
    /** 
     * Button label 
     */        
    public final static String TAG_HELPER_INSERT_CURRENT_TAG = "TAG_HELPER_INSERT_CURRENT_TAG";
    
    /** 
     * Tool tip label 
     */        
    public final static String TAG_HELPER_TAG_SELECTOR_HELP_ALT_1 = "TAG_HELPER_TAG_SELECTOR_HELP_ALT_1";
    
    /** 
     * Auth tag label - name of auth tag 
     */        
    public final static String COMPONENT_TAG_DISPLAY_NAME = "COMPONENT_TAG_DISPLAY_NAME";
    
    /** 
     * Button label for AddComponent auth tag
     */        
    public final static String COMPONENT_TAG_CMPNT_SELECTOR_BTN = "COMPONENT_TAG_CMPNT_SELECTOR_BTN";
    
    /** 
     * Text card in charge of collecting component to be added to auth tag
     */        
    public final static String COMPONENT_TAG_CMPNT_SELECTOR = "COMPONENT_TAG_CMPNT_SELECTOR";
    
    /** 
     * Tab for selecting of list or table view based on specification of componentlistpresentation
     */        
    public final static String COMPONENT_TAG_LIST_PRESENTATION = "COMPONENT_TAG_LIST_PRESENTATION";
    
    /** 
     * Button label for componentListpresentation auth tag
     */            
    public final static String COMPONENT_TAG_LIST_PRESENTATION_BTN = "COMPONENT_TAG_LIST_PRESENTATION_BTN";
    
    /** 
     * Auth tag label - name of alt design tag 
     */        
    public final static String ALT_DESIGN_TAG_DISPLAY_NAME = "ALT_DESIGN_TAG_DISPLAY_NAME";
    
    /** 
     * Button label for selection of Alt Design
     */        
    public final static String ALT_DESIGN_TAG_CMPNT_SELECTOR_BTN = "ALT_DESIGN_TAG_CMPNT_SELECTOR_BTN";
    
    /** 
     * Tab label for selection of Alt Design
     */        
    public final static String ALT_DESIGN_TAG_CMPNT_SELECTOR = "ALT_DESIGN_TAG_CMPNT_SELECTOR";
    
    /** 
     * Button label for selection of Alt Design
     */         
    public final static String ALT_DESIGN_TAG_HIGHLIGHTED_CMPNT_SELECTOR_BTN = "ALT_DESIGN_TAG_HIGHLIGHTED_CMPNT_SELECTOR_BTN";
    
    /** 
     * Tab label for the highlighed Alt Design
     */    
    public final static String ALT_DESIGN_TAG_HIGHLIGHTED_CMPNT_SELECTOR = "ALT_DESIGN_TAG_HIGHLIGHTED_CMPNT_SELECTOR";
  
    /** 
     * Label for the select box for type of component defined by PD
     */    
    public final static String ALT_DESIGN_TAG_TYPE = "ALT_DESIGN_TAG_TYPE";
    
    /** 
     * Label for current content source selection for type of component 
     */        
    public final static String ALT_DESIGN_TAG_TYPE_CURRENT = "ALT_DESIGN_TAG_TYPE_CURRENT";
    
    /** 
     * Label for parent content source selection for type of component 
     */        
    public final static String ALT_DESIGN_TAG_TYPE_PARENT = "ALT_DESIGN_TAG_TYPE_PARENT";
    
    /** 
     * Label for any content source selection for type of component 
     */        
    public final static String ALT_DESIGN_TAG_TYPE_ANY = "ALT_DESIGN_TAG_TYPE_ANY";
    
    /** 
     * Label for automatic content source selection for type of component 
     */        
    public final static String ALT_DESIGN_TAG_TYPE_AUTO = "ALT_DESIGN_TAG_TYPE_AUTO";
    
    /** 
     * Label for site area content source selection for type of component 
     */    
    public final static String ALT_DESIGN_TAG_TYPE_SITEAREA = "ALT_DESIGN_TAG_TYPE_SITEAREA";
    
    /** 
     * Tag label - name of placeholder tag 
     */        
    public final static String PLACEHOLDER_TAG_DISPLAY_NAME = "PLACEHOLDER_TAG_DISPLAY_NAME";
    
    /** 
     * Label for Placeholder Text choice box
     */        
    public final static String PLACEHOLDER_TAG_SELECTOR = "PLACEHOLDER_TAG_SELECTOR";
    
    /**
     * Label for the Content series path component 
     */
    public final static String PLACEHOLDER_ENCODING_SELECTOR = "PLACEHOLDER_ENCODING_SELECTOR";
    
    /**
     * Label for the Content format option component 
     */    
    public final static String PLACEHOLDER_FORMAT_SELECTOR = "PLACEHOLDER_FORMAT_SELECTOR";
   
    /** 
     * Indent box display name
     */    
    public final static String INDENT_TAG_DISPLAY_NAME = "INDENT_TAG_DISPLAY_NAME";
    
    /** 
     * Label for the indenting of content  
     */    
    public final static String INDENT_OFFSET_SELECTOR = "INDENT_OFFSET_SELECTOR";
    
    /**
     * Text for placeholding of value field
     */
    public final static String PLACEHOLDER_TAG_VALUE = "PLACEHOLDER_TAG_VALUE";
    
    /**
     * Text for placeholding of depth field
     */
    public final static String PLACEHOLDER_TAG_DEPTH = "PLACEHOLDER_TAG_DEPTH";
    
    /**
     * Text for placeholding of treenum field
     */
    public final static String PLACEHOLDER_TAG_TREENUM = "PLACEHOLDER_TAG_TREENUM";
    
    /**
     * Text for placeholding of padded tree number field
     */
    public final static String PLACEHOLDER_TAG_PADDEDTREENUM = "PLACEHOLDER_TAG_PADDEDTREENUM";
    
    /**
     * Text for placeholding of menu name link field
     */
    public final static String PLACEHOLDER_TAG_NAMELINK = "PLACEHOLDER_TAG_NAMELINK";
    
    /**
     * Text for placeholding of reference id field
     */
    public final static String PLACEHOLDER_TAG_IDNUM = "PLACEHOLDER_TAG_IDNUM";
    
    /**
     * Text for placeholding of the href field
     */
    public final static String PLACEHOLDER_TAG_HREF = "PLACEHOLDER_TAG_HREF";
    
    /**
     * Text for placeholding of the name field
     */
    public final static String PLACEHOLDER_TAG_NAME = "PLACEHOLDER_TAG_NAME";
    
    /** 
     * Text for placeholding of the distinguished name field
     */
    public final static String PLACEHOLDER_TAG_DN = "PLACEHOLDER_TAG_DN";
    
    /** 
     * Text for placeholding of the list number field
     */
    public final static String PLACEHOLDER_TAG_LISTNUM = "PLACEHOLDER_TAG_LISTNUM";
    
    /**
     * Text for placeholding of the site path field
     */
    public final static String PLACEHOLDER_TAG_SITE_PATH = "PLACEHOLDER_TAG_SITE_PATH";
    
    /** 
     * Text for placeholding of the no prefix href field
     */
    public final static String PLACEHOLDER_TAG_NOPREFIXHREF = "PLACEHOLDER_TAG_NOPREFIXHREF";
    
    /** 
     * Text for placeholding of the no prefix name link field
     */
    public final static String PLACEHOLDER_TAG_NOPREFIXNAMELINK = "PLACEHOLDER_TAG_NOPREFIXNAMELINK";
    
    /** 
     * Text for placeholding of the no prefix title link field
     */
    public final static String PLACEHOLDER_TAG_NOPREFIXTITLELINK = "PLACEHOLDER_TAG_NOPREFIXTITLELINK";
    
    /** 
     * Text for placeholding of the title field
     */
    public final static String PLACEHOLDER_TAG_TITLE = "PLACEHOLDER_TAG_TITLE";
    
    /**
     * Text for placeholding of the title link field
     */
    public final static String PLACEHOLDER_TAG_TITLELINK = "PLACEHOLDER_TAG_TITLELINK";
    
    /** 
     * Text for default option in placeholding of the format field
     */
    public final static String PLACEHOLDER_FORMAT_DEFAULT = "PLACEHOLDER_FORMAT_DEFAULT";
    
    /**
     * Text for tag option in placeholding of the format field
     */
    public final static String PLACEHOLDER_FORMAT_TAG = "PLACEHOLDER_FORMAT_TAG";
    
    /**
     * Link for URL option in placeholding of the format field
     */
    public final static String PLACEHOLDER_FORMAT_URL = "PLACEHOLDER_FORMAT_URL";
    
    /** 
     * Text for the default option in placeholding of the encoding field
     */
    public final static String PLACEHOLDER_DEFAULT_ENCODING = "PLACEHOLDER_DEFAULT_ENCODING";
    
    /**
     * Text for encoding ouput option in placeholding of the encoding field
     */
    public final static String PLACEHOLDER_ENCODE_OUTPUT = "PLACEHOLDER_ENCODE_OUTPUT";
    
    /**
     * Text for suppressing ouput encoding option in placeholding of the encoding field
     */
    public final static String PLACEHOLDER_DO_NOT_ENCODE_OUTPUT = "PLACEHOLDER_DO_NOT_ENCODE_OUTPUT";
    
    /** 
     * Tag label - name of page info tag
     */    
    public final static String PAGEINFO_TAG_DISPLAY_NAME = "PAGEINFO_TAG_DISPLAY_NAME";
    
    /** 
     * Title for Page Info choice box
     */
    public final static String PAGEINFO_TAG_FIELD_SELECTOR = "PAGEINFO_TAG_FIELD_SELECTOR";

    /** 
     * Option one in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_CURRENT_PAGE = "PAGEINFO_TAG_CURRENT_PAGE";
    
    /** 
     * Option two in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_TOTAL_PAGES = "PAGEINFO_TAG_TOTAL_PAGES";
    
    /** 
     * Option three in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_FIRST_ITEM_ON_PAGE = "PAGEINFO_TAG_FIRST_ITEM_ON_PAGE";
    
    /** 
     * Option four in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_LAST_ITEM_ON_PAGE = "PAGEINFO_TAG_LAST_ITEM_ON_PAGE";
    
    /** 
     * Option five in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_TOTAL_ITEMS = "PAGEINFO_TAG_TOTAL_ITEMS";
    
    /** 
     * Option six in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_ITEMS_PER_PAGE = "PAGEINFO_TAG_ITEMS_PER_PAGE";
    
    /** 
     * Option seven in the Page Info drop down box
     */
    public final static String PAGEINFO_TAG_UNKNOWN_PAGES = "PAGEINFO_TAG_UNKNOWN_PAGES";
    
    /** Tag label - name of property tag */
    public final static String PROPERTY_TAG_DISPLAY_NAME = "PROPERTY_TAG_DISPLAY_NAME";
    
    /** Title for property field choice box */
    public final static String PROPERTY_TAG_FIELD_NAME = "PROPERTY_TAG_FIELD_NAME";
    
    /** 
     * Field option in the Property drop down box
     */
    public final static String PROPERTY_TAG_FIELD_TITLE = "PROPERTY_TAG_FIELD_TITLE";    
    
    /** 
     * Field option in the Property drop down box
     */
    public final static String PROPERTY_TAG_FIELD_DESCRIPTION = "PROPERTY_TAG_FIELD_DESCRIPTION";
    
    /** 
     * Field option in the Property drop down box
     */
    public final static String PROPERTY_TAG_FIELD_AUTHORS = "PROPERTY_TAG_FIELD_AUTHORS";
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_OWNERS = "PROPERTY_TAG_FIELD_OWNERS";
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_ID = "PROPERTY_TAG_FIELD_ID";
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_CREATION_DATE = "PROPERTY_TAG_FIELD_CREATION_DATE";
    
    /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_CREATOR = "PROPERTY_TAG_FIELD_CREATOR";
    
    /** 
     * Field option in the Property drop down box
     */     
    public final static String PROPERTY_TAG_FIELD_LAST_MODIFIED = "PROPERTY_TAG_FIELD_LAST_MODIFIED";    
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_LAST_MODIFIED_DATE = "PROPERTY_TAG_FIELD_LAST_MODIFIED_DATE";    
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_LAST_MODIFIER = "PROPERTY_TAG_FIELD_LAST_MODIFIER";    

    /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_USER = "PROPERTY_TAG_FIELD_USER"; 
    
    /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_CONTRIBUTOR = "PROPERTY_TAG_FIELD_CONTRIBUTOR";        
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_EDITOR = "PROPERTY_TAG_FIELD_EDITOR";    
    
    /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_MANAGER = "PROPERTY_TAG_FIELD_MANAGER";
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_ROLE = "PROPERTY_TAG_FIELD_ROLE";
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_STATUS = "PROPERTY_TAG_FIELD_STATUS";    
    
    /** 
     * Field option in the Property drop down box
     */    
    public final static String PROPERTY_TAG_FIELD_ADDITIONAL_VIEWERS = "PROPERTY_TAG_FIELD_ADDITIONAL_VIEWERS";    
       
     /** 
     * Field option in the Property drop down box
     */   
    public final static String PROPERTY_TAG_FIELD_CURRENT_STAGE = "PROPERTY_TAG_FIELD_CURRENT_STAGE";    
   
     /** 
     * Field option in the Property drop down box
     */   
    public final static String PROPERTY_TAG_FIELD_EXPIRY_DATE = "PROPERTY_TAG_FIELD_EXPIRY_DATE";
    
     /** 
     * Field option in the Property drop down box
     */   
    public final static String PROPERTY_TAG_FIELD_GENERAL_DATE_ONE = "PROPERTY_TAG_FIELD_GENERAL_DATE_ONE";
    
     /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_GENERAL_DATE_TWO = "PROPERTY_TAG_FIELD_GENERAL_DATE_TWO";
        
     /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_PUBLISH_DATE = "PROPERTY_TAG_FIELD_PUBLISH_DATE";        
    
     /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_WORKFLOW = "PROPERTY_TAG_FIELD_WORKFLOW";
    
     /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_CATEGORIES = "PROPERTY_TAG_FIELD_CATEGORIES";    
    
     /** 
     * Field option in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_KEYWORDS = "PROPERTY_TAG_FIELD_KEYWORDS";      
    
     /** 
     * Field label in the Property drop down box
     */       
    public final static String PROPERTY_TAG_FIELD_SELECTOR = "PROPERTY_TAG_FIELD_SELECTOR";
    
     /** Context title for the property field choice box */
    public final static String PROPERTY_TAG_CONTEXT_SELECTOR = "PROPERTY_TAG_CONTEXT_SELECTOR";
    /** Type title for the property field choice box */
    public final static String PROPERTY_TAG_TYPE_SELECTOR = "PROPERTY_TAG_TYPE_SELECTOR";
    /** Selected content title for the property field */
    public final static String PROPERTY_TAG_SELECTED_LABEL = "PROPERTY_TAG_SELECTED_LABEL";
    /** Selected content button for the property field */
    public final static String PROPERTY_TAG_SELECTED_BUTTON = "PROPERTY_TAG_SELECTED_BUTTON";
    
    /** Tag label - name of the Fedocument property tag */
    public final static String ATTRI_RES_TAG_DISPLAY_NAME = "ATTRI_RES_TAG_DISPLAY_NAME";
    /** Target title for the Fedocument property display name */
    public final static String ATTRI_RES_TAG_TARGET_CMPNT = "ATTRI_RES_TAG_TARGET_CMPNT";
    /** Selector title for property value attribute */
    public final static String ATTRI_RES_TAG_SELECTOR = "ATTRI_RES_TAG_SELECTOR";    
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_AUTH_TEMPLATE = "ATTRI_RES_TAG_AUTH_TEMPLATE";
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_CONTENT_PATH = "ATTRI_RES_TAG_CONTENT_PATH";
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_DATE = "ATTRI_RES_TAG_DATE";
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_PARENT_PATH = "ATTRI_RES_TAG_PARENT_PATH";
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_RELEVANCE = "ATTRI_RES_TAG_RELEVANCE";
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_URL = "ATTRI_RES_TAG_URL";
    /** Drop down box option in auth tag */
    public final static String ATTRI_RES_TAG_SUMMARY = "ATTRI_RES_TAG_SUMMARY";
    /** Drop down box option in auth tag */  
    public final static String ATTRI_RES_TAG_PREFIX_FED_DOC = "ATTRI_RES_TAG_PREFIX_FED_DOC.";
 
    /**
     * Like ATTRI_RES_TAG_PREFIX_FED_DOC above, the value ends with a dot and so is not equal to
     * the field name. Keep the dot if either is renamed.
     */
    public final static String ATTRI_RES_TAG_PREFIX_SOCIAL_OBJECT = "ATTRI_RES_TAG_PREFIX_SOCIAL_OBJECT.";
            
    /** Tag label - name of the  element tag */
    public final static String ELEMENT_TAG_DISPLAY_NAME = "ELEMENT_TAG_DISPLAY_NAME";
    /** Context title for the element field choice box */
    public final static String ELEMENT_TAG_CONTEXT_SELECTOR = "ELEMENT_TAG_CONTEXT_SELECTOR";
    /** Type title for the element field choice box */
    public final static String ELEMENT_TAG_TYPE_SELECTOR = "ELEMENT_TAG_TYPE_SELECTOR";    
    /** Element title for the element field choice box  */
    public final static String ELEMENT_TAG_ELEMENT_SELECTOR = "ELEMENT_TAG_ELEMENT_SELECTOR";
    /** Element title for the element field choice box when selection is optional */
    public final static String ELEMENT_TAG_ELEMENT_SELECTOR_EMPTY = "ELEMENT_TAG_ELEMENT_SELECTOR_EMPTY";    
    /** Template title for the element field choice box */
    public final static String ELEMENT_TAG_TEMPLATE_SELECTOR = "ELEMENT_TAG_TEMPLATE_SELECTOR";
    /** Template button for the element field choice box */
    public final static String ELEMENT_TAG_TEMPLATE_SELECTOR_BTN = "ELEMENT_TAG_TEMPLATE_SELECTOR_BTN";
    /** Selected content title for the property field */
    public final static String ELEMENT_TAG_SELECTED_SELECTOR = "ELEMENT_TAG_SELECTED_SELECTOR";
    /** Selected content button label for the element field */
    public final static String ELEMENT_TAG_SELECTED_SELECTOR_BTN = "ELEMENT_TAG_SELECTED_SELECTOR_BTN";
    /** Element type option:  selected content item */
    public final static String ELEMENT_TAG_TYPE_CONTENT = "ELEMENT_TAG_TYPE_CONTENT";
    /** Element type option: Top parent content item */
    public final static String ELEMENT_TAG_TYPE_TOP = "ELEMENT_TAG_TYPE_TOP";
    /** Element type option: Parent content item */
    public final static String ELEMENT_TAG_TYPE_PARENT = "ELEMENT_TAG_TYPE_PARENT";
    /** Context type option:  current context */
    public final static String ELEMENT_TAG_CONTEXT_CURRENT = "ELEMENT_TAG_CONTEXT_CURRENT";
    /** Context type option selected context */
    public final static String ELEMENT_TAG_CONTEXT_SELECTED = "ELEMENT_TAG_CONTEXT_SELECTED";
    /** Context type option Auto-fill */
    public final static String ELEMENT_TAG_CONTEXT_AUTOFILL = "ELEMENT_TAG_CONTEXT_AUTOFILL";  
    /** Context type option Portal Context */
    public final static String ELEMENT_TAG_CONTEXT_PORTALCONTEXT = "ELEMENT_TAG_CONTEXT_PORTALCONTEXT";  
    
    /**
     * Further context option after ELEMENT_TAG_CONTEXT_PORTALCONTEXT. It is a separate key with
     * its own bundle entry.
     */
    public final static String ELEMENT_TAG_CONTEXT_PORTALMAPPING = "ELEMENT_TAG_CONTEXT_PORTALMAPPING";
    
    /**
     * Further context option in the same group as ELEMENT_TAG_CONTEXT_PORTALCONTEXT and
     * ELEMENT_TAG_CONTEXT_PORTALMAPPING.
     */
    public final static String ELEMENT_TAG_CONTEXT_PORTLETCONTEXT = "ELEMENT_TAG_CONTEXT_PORTLETCONTEXT";
    
    /** Automatically chooses between component context and page context, depending on type of external resource selected */
    public final static String ELEMENT_TAG_TYPE_AUTO = "ELEMENT_TAG_TYPE_AUTO";
    /**
     * Element type option for a site area. It sits with ELEMENT_TAG_TYPE_CONTENT,
     * ELEMENT_TAG_TYPE_TOP, ELEMENT_TAG_TYPE_PARENT and ELEMENT_TAG_TYPE_AUTO.
     */
    public final static String ELEMENT_TAG_TYPE_SITE_AREA = "ELEMENT_TAG_TYPE_SITE_AREA";
    
    /** Tag label - name of the  URL tag */
    public final static String URL_TAG_DISPLAY_NAME = "URL_TAG_DISPLAY_NAME";
    /** Mode title for the URL field choice box */
    public final static String URL_TAG_MODE = "URL_TAG_MODE";
    /** Mode option: Standalone server */
    public final static String URL_TAG_MODE_STANDALONE = "URL_TAG_MODE_STANDALONE";
    /** Mode option: Universal Server */
    public final static String URL_TAG_MODE_PORTAL = "URL_TAG_MODE_PORTAL";
    /** Mode option:  Current server  */
    public final static String URL_TAG_MODE_CURRENT = "URL_TAG_MODE_CURRENT";    
    /** Mode option:  Static server */
    public final static String URL_TAG_MODE_STATIC = "URL_TAG_MODE_STATIC";    
    /** Tag attribute for the preferred target server  */
    public final static String URL_TAG_PORTAL_TARGET = "URL_TAG_PORTAL_TARGET"; 
    /** Selection tab for the page design portlet  */
    public final static String URL_TAG_PAGE_DESIGN_SELECTOR = "URL_TAG_PAGE_DESIGN_SELECTOR";        
    /** The button name for the choosebox inside the portlet token dialog. */        
    public final static String URL_TAG_PAGE_DESIGN_SELECTOR_BTN = "URL_TAG_PAGE_DESIGN_SELECTOR_BTN";        
    
    /** Tag label */
    public final static String PATH_TAG_DISPLAY_NAME = "PATH_TAG_DISPLAY_NAME";
    
    /**
     * Title for the path type choice of the tag labelled by PATH_TAG_DISPLAY_NAME. The six
     * PATH_TAG_TYPE_ keys below are its options.
     */
    public final static String PATH_TAG_TYPE_SELECTOR = "PATH_TAG_TYPE_SELECTOR";
    
    /**
     * Path type option. Its NOPREFIX counterpart is PATH_TAG_TYPE_NOPREFIX_BASE.
     */
    public final static String PATH_TAG_TYPE_BASE = "PATH_TAG_TYPE_BASE";
    
    /**
     * NOPREFIX counterpart of PATH_TAG_TYPE_BASE, with its own bundle entry.
     */
    public final static String PATH_TAG_TYPE_NOPREFIX_BASE = "PATH_TAG_TYPE_NOPREFIX_BASE";
    
    /**
     * Path type option with no NOPREFIX counterpart.
     */
    public final static String PATH_TAG_TYPE_CONTEXT = "PATH_TAG_TYPE_CONTEXT";
    
    /**
     * Path type option. Its NOPREFIX counterpart is PATH_TAG_TYPE_NOPREFIX_SERVLET.
     */
    public final static String PATH_TAG_TYPE_SERVLET = "PATH_TAG_TYPE_SERVLET";
    
    /**
     * NOPREFIX counterpart of PATH_TAG_TYPE_SERVLET.
     */
    public final static String PATH_TAG_TYPE_NOPREFIX_SERVLET = "PATH_TAG_TYPE_NOPREFIX_SERVLET";
    
    /**
     * Last of the six path type options.
     */
    public final static String PATH_TAG_TYPE_PREFIX = "PATH_TAG_TYPE_PREFIX";    
    
    /**
     * Display name of the plugin tag. It is separate from the RENDERING_PLUGIN_TAG_ option keys
     * further down.
     */
    public final static String PLUGIN_TAG_DISPLAY_NAME = "PLUGIN_TAG_DISPLAY_NAME";
    
    /**
     * Display name of the stylesheet tag. The STYLESHEET_ keys that follow belong to the same tag.
     */
    public final static String STYLESHEET_TAG_DISPLAY_NAME = "STYLESHEET_TAG_DISPLAY_NAME";
    /**
     * Selector title for the stylesheet tag. It is paired with STYLESHEET_TAG_SELECTOR_BTN on the
     * next line.
     */
    public final static String STYLESHEET_TAG_SELECTOR = "STYLESHEET_TAG_SELECTOR";
    /**
     * Button text that goes with STYLESHEET_TAG_SELECTOR.
     */
    public final static String STYLESHEET_TAG_SELECTOR_BTN = "STYLESHEET_TAG_SELECTOR_BTN";
    /**
     * Component selector text for the stylesheet tag. It is separate from STYLESHEET_TAG_SELECTOR.
     */
    public final static String STYLESHEET_TAG_CMPNT_SELECTOR = "STYLESHEET_TAG_CMPNT_SELECTOR";
    /**
     * Stylesheet tag text for when no reference is set.
     */
    public final static String STYLESHEET_TAG_NO_REFERENCE = "STYLESHEET_TAG_NO_REFERENCE";
    /**
     * Stylesheet tag text for when no content is selected. It is separate from
     * STYLESHEET_TAG_NO_REFERENCE just above.
     */
    public final static String STYLESHEET_TAG_NO_CONTENT_SELECTED = "STYLESHEET_TAG_NO_CONTENT_SELECTED";
    /**
     * Label for the stylesheet source choice. Its options are STYLESHEET_SOURCE_TEMPLATE and
     * STYLESHEET_SOURCE_PATH below.
     */
    public final static String STYLESHEET_SOURCE_LABEL = "STYLESHEET_SOURCE_LABEL";
    
    /** drop down option for choosing template stylesheet */
    public final static String STYLESHEET_SOURCE_TEMPLATE = "STYLESHEET_SOURCE_TEMPLATE";
    
    /** drop down option for specifying stylesheet path */
    public final static String STYLESHEET_SOURCE_PATH = "STYLESHEET_SOURCE_PATH";

    /** Rendering Plugin tag option label - Rendering plugin combo box */ 
    public final static String RENDERING_PLUGIN_TAG_SELECTOR = "RENDERING_PLUGIN_TAG_SELECTOR";    
    
    /** Rendering Plugin tag option label - No Rendering Plugin available */
    public final static String RENDERING_PLUGIN_TAG_NO_PLUGINS_AVAILABLE = "RENDERING_PLUGIN_TAG_NO_PLUGINS_AVAILABLE";
    
    /** Rendering Plugin tag option - controls whether start/end output is included */
    public final static String RENDERING_PLUGIN_TAG_INCLUDE_START_END = "RENDERING_PLUGIN_TAG_INCLUDE_START_END"; 
    
    /** IfEditMode tag label - name of the IfEditMode tag */
    public final static String IF_EDIT_MODE_TAG_DISPLAY_NAME = "IF_EDIT_MODE_TAG_DISPLAY_NAME";

    /** IfNotEditMode tag label - name of the IfNotEditMode tag */
    public final static String IF_NOT_EDIT_MODE_TAG_DISPLAY_NAME = "IF_NOT_EDIT_MODE_TAG_DISPLAY_NAME";
    
    /** CLASS: classname option label */
    public final static String EDITABLE_TAG_CLASS = "EDITABLE_TAG_CLASS";  

    /** LAYOUT: display as block-level element */
    public final static String EDITABLE_TAG_FORMAT_DIV = "EDITABLE_TAG_FORMAT_DIV";
    
    /** LAYOUT: display as inline element */
    public final static String EDITABLE_TAG_FORMAT_SPAN = "EDITABLE_TAG_FORMAT_SPAN";
    
    /** Editable tag label - name of the Editable property tag */
    public final static String EDITABLE_PROPERTY_TAG_DISPLAY_NAME = "EDITABLE_PROPERTY_TAG_DISPLAY_NAME";
    
    /** Editable display name label */
    public final static String EDITABLE_PROPERTY_TAG_FIELD_LABEL = "EDITABLE_PROPERTY_TAG_FIELD_LABEL";

    /** Editable tag label - name of the Editable placeholder tag */
    public final static String EDITABLE_ELEMENT_TAG_DISPLAY_NAME = "EDITABLE_ELEMENT_TAG_DISPLAY_NAME";

    /** Element title */
    public final static String EDITABLE_ELEMENT_TAG_ELEMENT_SELECTOR = "EDITABLE_ELEMENT_TAG_ELEMENT_SELECTOR";
    
    /** Element title for the editable element field choice box when selection is optional */
    public final static String EDITABLE_ELEMENT_TAG_ELEMENT_SELECTOR_EMPTY = "EDITABLE_ELEMENT_TAG_ELEMENT_SELECTOR_EMPTY";

    /** option to use property tags */
    public final static String EDITABLE_TAG_GENERATE_PROPERTY_TAG = "EDITABLE_TAG_GENERATE_PROPERTY_TAG";
    
    /** option to use placeholder tags */
    public final static String EDITABLE_TAG_GENERATE_ELEMENT_TAG = "EDITABLE_TAG_GENERATE_ELEMENT_TAG";
    
    /** option to use static text */
    public final static String EDITABLE_TAG_GENERATE_SAMPLE_TAG = "EDITABLE_TAG_GENERATE_SAMPLE_TAG";
    
    /** Placeholder tag option:  Embedded Markup */
    public final static String EDITABLE_TAG_ALLOW_EMBEDDED_MARKUP = "EDITABLE_TAG_ALLOW_EMBEDDED_MARKUP";
    
    /** Placeholder tag option:  Use Embedded Markup */ 
    public final static String EDITABLE_TAG_USE_EMBEDDED_MARKUP = "EDITABLE_TAG_USE_EMBEDDED_MARKUP";    
    
    /**
     * Item-not-found text for the UI. It is separate from CONTENT_NOT_FOUND and VERSION_NOT_FOUND.
     */
    public final static String ITEM_NOT_FOUND_UI_0 = "ITEM_NOT_FOUND_UI_0";
    
    /**
     * Favorites action text. REMOVE_FROM_FAVORITES on the next line is its opposite.
     */
    public final static String ADD_TO_FAVORITES = "ADD_TO_FAVORITES";
    /**
     * Opposite of ADD_TO_FAVORITES.
     */
    public final static String REMOVE_FROM_FAVORITES = "REMOVE_FROM_FAVORITES";
    /**
     * Text for the favorite icon when inactive. It is paired with FAVORITE_ICON_ACTIVE.
     */
    public final static String FAVORITE_ICON_INACTIVE = "FAVORITE_ICON_INACTIVE";
    /**
     * Text for the favorite icon when active.
     */
    public final static String FAVORITE_ICON_ACTIVE = "FAVORITE_ICON_ACTIVE";
    /**
     * Error text for an invalid favorite name.
     */
    public final static String INVALID_FAVORITE_NAME = "INVALID_FAVORITE_NAME";
    
    /**
     * ARIA text for adding an item to favorites. The four ARIA keys split add and remove by item
     * and by location, giving 2 x 2 = 4 keys.
     */
    public final static String ADD_TO_FAVORITES_ARIA_ITEM = "ADD_TO_FAVORITES_ARIA_ITEM";
    /**
     * ARIA text for removing an item from favorites.
     */
    public final static String REMOVE_FROM_FAVORITES_ARIA_ITEM = "REMOVE_FROM_FAVORITES_ARIA_ITEM";
    /**
     * ARIA text for adding a location to favorites.
     */
    public final static String ADD_TO_FAVORITES_ARIA_LOCATION = "ADD_TO_FAVORITES_ARIA_LOCATION";
    /**
     * ARIA text for removing a location from favorites.
     */
    public final static String REMOVE_FROM_FAVORITES_ARIA_LOCATION = "REMOVE_FROM_FAVORITES_ARIA_LOCATION";
    
    /**
     * Field label for a favorite's name. INVALID_FAVORITE_NAME above is the related error text.
     */
    public final static String FAVORITE_NAME_LABEL = "FAVORITE_NAME_LABEL";
    
    /**
     * This message is shown to the user in the event they try and create a Favorite that is already
     * in the system.
     */ 
    public final static String FAVORITE_LOCATION_ALREADY_EXISTS = "FAVORITE_LOCATION_ALREADY_EXISTS";
    /**
     * Separate from FAVORITE_LOCATION_ALREADY_EXISTS above. That key covers a favorite that
     * already exists; this one, by its name, covers a name that is already in use.
     */
    public final static String FAVORITE_LOCATION_NAME_ALREADY_EXISTS = "FAVORITE_LOCATION_NAME_ALREADY_EXISTS";
    
    /**
     * Single-argument success message for adding one favorite. ADD_TO_FAVORITES_ALL_SUCCESSFUL on
     * the next line is the variant for when all additions succeed.
     */
    public final static String ADD_TO_FAVORITES_SUCCESSFUL_1 = "ADD_TO_FAVORITES_SUCCESSFUL_1";
    /**
     * Variant of ADD_TO_FAVORITES_SUCCESSFUL_1 for when all additions succeed. It carries no
     * argument suffix.
     */
    public final static String ADD_TO_FAVORITES_ALL_SUCCESSFUL = "ADD_TO_FAVORITES_ALL_SUCCESSFUL";
    /**
     * Single-argument success message for removing one favorite.
     */
    public final static String REMOVE_FROM_FAVORITES_SUCCESSFUL_1 = "REMOVE_FROM_FAVORITES_SUCCESSFUL_1";
    /**
     * Variant of REMOVE_FROM_FAVORITES_SUCCESSFUL_1 for when all removals succeed.
     */
    public final static String REMOVE_FROM_FAVORITES_ALL_SUCCESSFUL = "REMOVE_FROM_FAVORITES_ALL_SUCCESSFUL";
    
    /**
     * Single-argument failure message for adding a favorite. ADD_TO_FAVORITES_MULTIPLE_FAILED_2 is
     * the variant for several failures.
     */
    public final static String ADD_TO_FAVORITES_FAILED_1 = "ADD_TO_FAVORITES_FAILED_1";
    /**
     * Failure message for several additions. The _2 suffix marks two arguments, against one for
     * ADD_TO_FAVORITES_FAILED_1.
     */
    public final static String ADD_TO_FAVORITES_MULTIPLE_FAILED_2 = "ADD_TO_FAVORITES_MULTIPLE_FAILED_2";
    /**
     * Single-argument failure message for removing a favorite.
     */
    public final static String REMOVE_FROM_FAVORITES_FAILED_1 = "REMOVE_FROM_FAVORITES_FAILED_1";
    /**
     * Failure message for several removals. The _2 suffix marks two arguments.
     */
    public final static String REMOVE_FROM_FAVORITES_MULTIPLE_FAILED_2 = "REMOVE_FROM_FAVORITES_MULTIPLE_FAILED_2";

    /**
     * Quick-select prompt text. The two keys below are its texts for when nothing is available.
     */
    public final static String QUICK_SELECT_AN_ITEM = "QUICK_SELECT_AN_ITEM";
    /**
     * Quick-select text for when there are no favorites. It is separate from the template-specific
     * NO_FAVORITES keys near the top of the class.
     */
    public final static String QUICK_SELECT_NO_FAVORITES = "QUICK_SELECT_NO_FAVORITES";
    /**
     * Quick-select text for when there are no recent items. It is separate from the
     * template-specific NO_RECENTS keys near the top of the class.
     */
    public final static String QUICK_SELECT_NO_RECENTS = "QUICK_SELECT_NO_RECENTS";
    
    /**
     * Section title for authoring preferences. The four ENABLE_ and DISABLE_ keys below belong to
     * it.
     */
    public final static String AUTHORING_PREFERENCES_SECTION = "AUTHORING_PREFERENCES_SECTION";
    /**
     * Enable text for the folders-first preference. DISABLE_FOLDERS_FIRST is its opposite.
     */
    public final static String ENABLE_FOLDERS_FIRST = "ENABLE_FOLDERS_FIRST";
    /**
     * Disable text for the folders-first preference.
     */
    public final static String DISABLE_FOLDERS_FIRST = "DISABLE_FOLDERS_FIRST";
    /**
     * Enable text for the site-areas-first preference. DISABLE_SITE_AREAS_FIRST is its opposite.
     */
    public final static String ENABLE_SITE_AREAS_FIRST = "ENABLE_SITE_AREAS_FIRST";
    /**
     * Disable text for the site-areas-first preference.
     */
    public final static String DISABLE_SITE_AREAS_FIRST = "DISABLE_SITE_AREAS_FIRST";
    
    /**
     * Label for the tag helper's format field. The TAG_FORMAT_ keys in the next section are its
     * option texts.
     */
    public final static String TAG_HELPER_FORMAT_LABEL = "TAG_HELPER_FORMAT_LABEL";
    
    //---------------------------------------------
    // format options
    //--------------------------------------------
    public final static String TAG_FORMAT_HREF = "TAG_FORMAT_HREF";
    /**
     * Format option after TAG_FORMAT_HREF. Each format option in this section has its own bundle
     * entry.
     */
    public final static String TAG_FORMAT_FILENAME = "TAG_FORMAT_FILENAME";
    /**
     * Size format option named for megabytes. KB and BYTES follow, and TAG_FORMAT_SIZE is a
     * further key without a unit.
     */
    public final static String TAG_FORMAT_SIZE_MB = "TAG_FORMAT_SIZE_MB";
    /**
     * Size format option named for kilobytes.
     */
    public final static String TAG_FORMAT_SIZE_KB = "TAG_FORMAT_SIZE_KB";
    /**
     * Size format option named for bytes.
     */
    public final static String TAG_FORMAT_SIZE_BYTES = "TAG_FORMAT_SIZE_BYTES";
    /**
     * Size format option without a unit in its name. It is separate from the three unit keys
     * above.
     */
    public final static String TAG_FORMAT_SIZE = "TAG_FORMAT_SIZE";
    /**
     * Format option for the MIME type.
     */
    public final static String TAG_FORMAT_MIMETYPE = "TAG_FORMAT_MIMETYPE";
    /**
     * Format option for alternative text. It is separate from ERROR_ICON_ALT and the other icon
     * alternative-text keys.
     */
    public final static String TAG_FORMAT_ALT = "TAG_FORMAT_ALT";
    /**
     * Format option for the name.
     */
    public final static String TAG_FORMAT_NAME = "TAG_FORMAT_NAME";
    /**
     * Format option for the border.
     */
    public final static String TAG_FORMAT_BORDER = "TAG_FORMAT_BORDER";
    /**
     * Format option for the width. TAG_FORMAT_BASEWIDTH is a separate key.
     */
    public final static String TAG_FORMAT_WIDTH = "TAG_FORMAT_WIDTH";
    /**
     * Format option for the height. TAG_FORMAT_BASEHEIGHT is a separate key.
     */
    public final static String TAG_FORMAT_HEIGHT = "TAG_FORMAT_HEIGHT";
    /**
     * Separate format option from TAG_FORMAT_WIDTH.
     */
    public final static String TAG_FORMAT_BASEWIDTH = "TAG_FORMAT_BASEWIDTH";
    /**
     * Separate format option from TAG_FORMAT_HEIGHT.
     */
    public final static String TAG_FORMAT_BASEHEIGHT = "TAG_FORMAT_BASEHEIGHT";    
    /**
     * Format option for attributes.
     */
    public final static String TAG_FORMAT_ATTRIBUTES = "TAG_FORMAT_ATTRIBUTES";
    /**
     * Format option named RELATIVE, and the last key before the date formats.
     */
    public final static String TAG_FORMAT_RELATIVE = "TAG_FORMAT_RELATIVE";
    
    //dates
    public final static String TAG_FORMAT_DATE_TIME_SHORT = "TAG_FORMAT_DATE_TIME_SHORT";
    /**
     * The date formats cover date-and-time, date only and time only, each in SHORT, MEDIUM, LONG
     * and FULL. That gives 3 x 4 = 12 keys, plus the mixed TAG_FORMAT_DATE_MEDIUM_TIME_FULL.
     */
    public final static String TAG_FORMAT_DATE_TIME_MEDIUM = "TAG_FORMAT_DATE_TIME_MEDIUM"; 
    /**
     * Date-and-time format, LONG.
     */
    public final static String TAG_FORMAT_DATE_TIME_LONG = "TAG_FORMAT_DATE_TIME_LONG"; 
    /**
     * Date-and-time format, FULL.
     */
    public final static String TAG_FORMAT_DATE_TIME_FULL = "TAG_FORMAT_DATE_TIME_FULL";
    /**
     * Date-only format, SHORT.
     */
    public final static String TAG_FORMAT_DATE_SHORT = "TAG_FORMAT_DATE_SHORT";
    /**
     * Date-only format, MEDIUM.
     */
    public final static String TAG_FORMAT_DATE_MEDIUM = "TAG_FORMAT_DATE_MEDIUM";        
    /**
     * Date-only format, LONG.
     */
    public final static String TAG_FORMAT_DATE_LONG = "TAG_FORMAT_DATE_LONG"; 
    /**
     * Date-only format, FULL.
     */
    public final static String TAG_FORMAT_DATE_FULL = "TAG_FORMAT_DATE_FULL";
    /**
     * Time-only format, SHORT.
     */
    public final static String TAG_FORMAT_TIME_SHORT = "TAG_FORMAT_TIME_SHORT";
    /**
     * Time-only format, MEDIUM.
     */
    public final static String TAG_FORMAT_TIME_MEDIUM = "TAG_FORMAT_TIME_MEDIUM"; 
    /**
     * Time-only format, LONG.
     */
    public final static String TAG_FORMAT_TIME_LONG = "TAG_FORMAT_TIME_LONG"; 
    /**
     * Time-only format, FULL.
     */
    public final static String TAG_FORMAT_TIME_FULL = "TAG_FORMAT_TIME_FULL";    
    /**
     * Mixed format with a MEDIUM date and a FULL time. It is the 13th date key and does not follow
     * the three-by-four pattern above.
     */
    public final static String TAG_FORMAT_DATE_MEDIUM_TIME_FULL = "TAG_FORMAT_DATE_MEDIUM_TIME_FULL";
    
    /**
     * Format option for a URL. TAG_FORMAT_NOPREFIX_URL is its NOPREFIX counterpart.
     */
    public final static String TAG_FORMAT_URL = "TAG_FORMAT_URL";
    /**
     * Format option for a path. TAG_FORMAT_NOPREFIX_PATH is its NOPREFIX counterpart.
     */
    public final static String TAG_FORMAT_PATH = "TAG_FORMAT_PATH";
    /**
     * Format option for a tag. TAG_FORMAT_NOPREFIX_TAG is its NOPREFIX counterpart.
     */
    public final static String TAG_FORMAT_TAG = "TAG_FORMAT_TAG"; 
    /**
     * NOPREFIX counterpart of TAG_FORMAT_URL.
     */
    public final static String TAG_FORMAT_NOPREFIX_URL = "TAG_FORMAT_NOPREFIX_URL";        
    /**
     * NOPREFIX counterpart of TAG_FORMAT_PATH.
     */
    public final static String TAG_FORMAT_NOPREFIX_PATH = "TAG_FORMAT_NOPREFIX_PATH"; 
    /**
     * NOPREFIX counterpart of TAG_FORMAT_TAG.
     */
    public final static String TAG_FORMAT_NOPREFIX_TAG = "TAG_FORMAT_NOPREFIX_TAG"; 
    /**
     * NOPREFIX format option with no URL, PATH or TAG part in its name. It is a separate key from
     * the three above.
     */
    public final static String TAG_FORMAT_NOPREFIX = "TAG_FORMAT_NOPREFIX";        
    /**
     * Format option for an element.
     */
    public final static String TAG_FORMAT_ELEMENT = "TAG_FORMAT_ELEMENT";
    /**
     * Format option for a field.
     */
    public final static String TAG_FORMAT_FIELD = "TAG_FORMAT_FIELD";
    /**
     * Format option for a query string. It is separate from LINK_CMPNT_LINK_QUERYSTRING.
     */
    public final static String TAG_FORMAT_QUERY_STRING = "TAG_FORMAT_QUERY_STRING";
    /**
     * Format option for a target. It is separate from the LINK_CMPNT_LINK_TARGET_ keys.
     */
    public final static String TAG_FORMAT_TARGET = "TAG_FORMAT_TARGET";
    /**
     * Format option for a category title.
     */
    public final static String TAG_FORMAT_CAT_TITLE = "TAG_FORMAT_CAT_TITLE";        
    /**
     * Format option for an ID. It is separate from PROPERTY_TAG_FIELD_ID.
     */
    public final static String TAG_FORMAT_ID = "TAG_FORMAT_ID";
    /**
     * Format option for a URI, and the last format key. It is separate from TAG_FORMAT_URL.
     */
    public final static String TAG_FORMAT_URI = "TAG_FORMAT_URI"; 
    
    //--------------------------------------------------------
    // Common Imagetool config stuff for front and built facing stuff
    //---------------------------------------------------------
    /**
     * Learn more message on help button for image tool and link properties dialog.
     */
    public final static String LEARN_MORE                = "LEARN_MORE";
    
    /**
     * Alternative text on the Image Tool help content image.
     */
    public final static String LEARN_MORE_ALT             = "LEARN_MORE_ALT";

    /**
     * Returns the text for key from the bundle named by BUNDLE_NAME. No locale is passed, so the
     * choice of locale is left to UIResourceBundleUtils. Pass the string value of a field, not the
     * field name. The two usually match, but CATEGORY_MANAGEMENT holds CATEGORY_MANAGEMENT_TITLE
     * and NEW_CONTENT_SELECTION_DIALOG_TITLE holds RESTRICTED_SITE_AREA_SELECTION_DIALOG_TITLE.
     * What a null or unknown key yields is decided by UIResourceBundleUtils, not here.
     */
    public static String getString(String key)
    {
        // No check is made here; key is passed on exactly as given.
        return UIResourceBundleUtils.getString(BUNDLE_NAME, key);
    }

    public static String getFormattedString(String key, Object[] args)
    {
        // No check is made here on key or args; both are passed on as given.
        return UIResourceBundleUtils.getFormattedString(BUNDLE_NAME, key, args);
    }

    /**
     * Same as getString(String), but with the locale chosen by the caller. Use this overload where
     * the text must follow a locale other than the one UIResourceBundleUtils would pick.
     */
    public static String getString(String key, Locale locale)
    {
        // Passes BUNDLE_NAME, key and locale on in that order, with no check here.
        return UIResourceBundleUtils.getString(BUNDLE_NAME, key, locale);
    }

    public static String getFormattedString(String key, Object[] args, Locale locale)
    {
        // Passes BUNDLE_NAME, key, args and locale on in that order, with no check here.
        return UIResourceBundleUtils.getFormattedString(BUNDLE_NAME, key, args, locale);
    }

}
