/*
 * Defines a fixed tree of named library folders. Each folder carries two flags, a propagation
 * block and an access grant, plus an optional list of allowed document types and an identity
 * suffix. Two static initializers run in textual order. They link children to parents, then group
 * the same Folder instances into arrays for a default library, UI controls, the system library and
 * project libraries. The second block also fills two lookup maps: one from a folder name or path
 * to its UI control folder path, and one to a resource bundle and key for a translated display
 * name. Folder builds its path by walking parent links and can deep-clone its subtree.
 */
package com.ibm.workplace.wcm.services.library;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.FolderDocumentType;
import com.ibm.workplace.wcm.data.StateRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This is a utility class that provides information about the folder structure of a Library.
 */
public class LibraryFolderStructure
{

    //////////////////////////////////////////////////////////
    // Static variables that define the folders.
    //////////////////////////////////////////////////////////

    // UI Controls folders
    public static Folder UI_CONTROLS_FOLDER = 
        new Folder("UIControls", false, false, Folder.IdentitySuffix.UICONTROLS);
    /**
     * All eight UI control folders set both flags false, carry suffixes numbered 1 to 8 and are
     * never given a parent, so getPath returns the name as written, slash included, such as
     * "UIControls/Content".
     */
    public static Folder CONTENT_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Content", false, false, Folder.IdentitySuffix.UICONTROL_CONTENT);
    public static Folder SITE_MANAGEMENT_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Site Management", false, false, Folder.IdentitySuffix.UICONTROL_SITEMANAGEMENT);
    public static Folder TAXONOMY_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Taxonomy", false, false, Folder.IdentitySuffix.UICONTROL_TAXONOMY);
    public static Folder COMPONENT_LIBRARY_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Component Library", false, false, Folder.IdentitySuffix.UICONTROL_COMPONENT);
    public static Folder AUTHORING_TEMPLATE_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Authoring Template", false, false, Folder.IdentitySuffix.UICONTROL_AUTHORINGTEMPLATE);
    public static Folder PRESENTATION_TEMPLATE_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Presentation Template", false, false, Folder.IdentitySuffix.UICONTROL_PRESENTATIONTEMPLATE);
    public static Folder WORKFLOW_UI_CONTROL_FOLDER = 
        new Folder("UIControls/Workflow", false, false, Folder.IdentitySuffix.UICONTROL_WORKFLOW);
    
    // Folders that are created directly off the root.
    public static Folder CONTENT_FOLDER = 
        new Folder("Content", true, true, Folder.IdentitySuffix.CONTENT);
    /**
     * Three top-level folders pass a one-element FolderDocumentType array. Content and Taxonomies
     * use the four-argument constructor, so their document types stay null, meaning no restriction
     * applies.
     */
    public static Folder COMPONENTS_FOLDER = 
        new Folder("Components", true, true, new FolderDocumentType[]{FolderDocumentType.COMPONENT}, Folder.IdentitySuffix.COMPONENTS);
    public static Folder PRES_TEMPLATES_FOLDER = 
        new Folder("Presentation Templates", true, true, new FolderDocumentType[]{FolderDocumentType.PRESENTATION_TEMPLATE}, Folder.IdentitySuffix.PRES_TEMPLATES);
    public static Folder AUTH_TEMPLATES_FOLDER = 
        new Folder("Authoring Templates", true, true, new FolderDocumentType[]{FolderDocumentType.AUTHORING_TEMPLATE}, Folder.IdentitySuffix.AUTH_TEMPLATES);
    public static Folder CATEGORIES_FOLDER = 
        new Folder("Taxonomies", true, true, Folder.IdentitySuffix.CATEGORIES);
    /**
     * Workflow sets the first flag false, unlike its top-level siblings, while its three children
     * below set it true and the second flag false.
     */
    public static Folder WORKFLOW_FOLDER = 
        new Folder("Workflow", false, true, Folder.IdentitySuffix.WORKFLOW);
    
    // Folders that are children of the workflow folder.
    public static Folder WORKFLOWS_FOLDER = 
        new Folder("Workflows", true, false, Folder.IdentitySuffix.WORKFLOW_WORKFLOWS);
    public static Folder WORKFLOW_STAGES_FOLDER = 
        new Folder("Stages", true, false, Folder.IdentitySuffix.WORKFLOW_WORKFLOW_STAGES);
    public static Folder WORKFLOW_ACTIONS_FOLDER = 
        new Folder("Actions", true, false, Folder.IdentitySuffix.WORKFLOW_WORKFLOW_ACTIONS);            
    
    // Folders that are directly under the system folder.
    public static Folder SYSTEM_FOLDER = 
        new Folder("System", false, true, Folder.IdentitySuffix.SYSTEM);
    public static Folder DELETED_ITEMS_FOLDER = 
        new Folder("Deleted Items", false, true, Folder.IdentitySuffix.SYSTEM_DELETED);
    /**
     * From here the system children use the three-argument constructor, so getIdentitySuffix
     * returns an empty string for each of them.
     */
    public static Folder DRAFTS_FOLDER =
        new Folder("Drafts", false, true);
    public static Folder ITEMGATHERERS_FOLDER =
        new Folder("Item Gatherers", false, true);
    public static Folder READ_RESTORE_FOLDER =
        new Folder("Read Restore", false, true);
    public static Folder REPORTS_FOLDER =
        new Folder("Reports", false, true);
    /** The Syndication folder */
    public static Folder SYNDICATION_FOLDER =
        new Folder("Syndication", false, false);
    /** The Syndicators folder */
    public static Folder SYNDICATORS_FOLDER =
        new Folder("Syndicators", false, false);
    /** The Subscribers folder */
    public static Folder SUBSCRIBERS_FOLDER =
        new Folder("Subscribers", false, false);
 
    /** All the folders that should be kept track of. */
    private static Folder[] LIBRARY_FOLDERS;
          
    // Define Library structure folders:
    static
    {
        // Only the seven top-level folders are listed; their children are reached through
        // getChildren. The folder fields above are already assigned here because static fields and
        // initializers run in textual order.
        LIBRARY_FOLDERS = new Folder[]{CONTENT_FOLDER, COMPONENTS_FOLDER, PRES_TEMPLATES_FOLDER, AUTH_TEMPLATES_FOLDER, CATEGORIES_FOLDER, WORKFLOW_FOLDER, SYSTEM_FOLDER};        
        
        // Now set up the folder children
        
        // workflow folders
        WORKFLOW_FOLDER.addChild(WORKFLOWS_FOLDER);      
        WORKFLOW_FOLDER.addChild(WORKFLOW_STAGES_FOLDER);
        WORKFLOW_FOLDER.addChild(WORKFLOW_ACTIONS_FOLDER);        
        
        // system folders
        SYSTEM_FOLDER.addChild(DELETED_ITEMS_FOLDER);
        SYSTEM_FOLDER.addChild(DRAFTS_FOLDER);
        SYSTEM_FOLDER.addChild(ITEMGATHERERS_FOLDER);
        SYSTEM_FOLDER.addChild(READ_RESTORE_FOLDER);
        // Once attached, REPORTS_FOLDER.getPath() yields "System/Reports".
        SYSTEM_FOLDER.addChild(REPORTS_FOLDER);
        
        // setup the Syndication folders
        SYNDICATION_FOLDER.addChild(SYNDICATORS_FOLDER);
        // Syndication is absent from LIBRARY_FOLDERS; it appears only in SYSTEM_LIBRARY_FOLDERS,
        // which also lists its two children as separate entries.
        SYNDICATION_FOLDER.addChild(SUBSCRIBERS_FOLDER);      
    }
    
    /**
     * These three arrays stay null until the second static block below has assigned them.
     */
    private static Folder UI_CONTROL_FOLDERS[];
    private static Folder SYSTEM_LIBRARY_FOLDERS[];
    private static Folder PROJECT_LIBRARY_FOLDERS[];
    
    /*
     * System Library system folders.
     */
    public static Folder SYSTEM_LIBRARY_SYSTEM_FOLDER;
    public static Folder SYSTEM_LIBRARY_REPORTS_FOLDER;
    public static Folder SYSTEM_LIBRARY_TEMPORARY_RESOURCES_FOLDER;    
    
    /**
     * Project specific folders
     */    
    public static Folder SYSTEM_LIBRARY_PROJECT_FOLDER;
    public static Folder SYSTEM_LIBRARY_PROJECT_TEMPLATES_FOLDER;
        
    /** 
     * System Library specific folders
     */
    public static Folder SYSTEM_LIBRARY_DEFINED_QUERIES_FOLDER;
    public static Folder SYSTEM_LIBRARY_NODETYPES_FOLDER;

    /**
     * Keyed by bare folder name; each value is a two-element array of resource bundle name then
     * message key, read by getDisplayNameForPresetFolder.
     */
    private static final Map<String, String[]> FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY;
    
    /**
     * Keyed by folder path: top-level paths equal their names, and the workflows child is keyed by
     * its full path.
     */
    private static final Map<String, String> FOLDER_TO_UI_CONTROL_FOLDER;

    static {
            // setup the system library folders
            SYSTEM_LIBRARY_SYSTEM_FOLDER = new Folder("System", false, true);
            SYSTEM_LIBRARY_REPORTS_FOLDER = new Folder("Reports", false, true);
            SYSTEM_LIBRARY_TEMPORARY_RESOURCES_FOLDER = new Folder("Temporary Resources", false, true);
            SYSTEM_LIBRARY_PROJECT_FOLDER = new Folder("Project", false, true);
            SYSTEM_LIBRARY_PROJECT_TEMPLATES_FOLDER = new Folder("Project Templates", false, true);
            SYSTEM_LIBRARY_DEFINED_QUERIES_FOLDER = new Folder("DefinedQueries", false, true);
            SYSTEM_LIBRARY_NODETYPES_FOLDER = new Folder("Node Types", false, true);
            
            // setup the system library folder children
            SYSTEM_LIBRARY_SYSTEM_FOLDER.addChild(SYSTEM_LIBRARY_REPORTS_FOLDER);
            SYSTEM_LIBRARY_SYSTEM_FOLDER.addChild(SYSTEM_LIBRARY_TEMPORARY_RESOURCES_FOLDER);
            
            FOLDER_TO_UI_CONTROL_FOLDER = new HashMap<String, String>(6);
            FOLDER_TO_UI_CONTROL_FOLDER.put("Content", "UIControls/Content");
            FOLDER_TO_UI_CONTROL_FOLDER.put("Taxonomies", "UIControls/Taxonomy");
            FOLDER_TO_UI_CONTROL_FOLDER.put("Components", "UIControls/Component Library");
            FOLDER_TO_UI_CONTROL_FOLDER.put("Authoring Templates", "UIControls/Authoring Template");
            FOLDER_TO_UI_CONTROL_FOLDER.put("Presentation Templates", "UIControls/Presentation Template");
            // This key equals WORKFLOWS_FOLDER.getPath(), which joins parent "Workflow" and child
            // "Workflows" with a slash.
            FOLDER_TO_UI_CONTROL_FOLDER.put("Workflow/Workflows", "UIControls/Workflow");
            
            // Create Rb mappings
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY = new HashMap<String, String[]>(10);
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Content", new String[]{"com.selmevio.pluto.serverbundle", "SERV_CONTENT"});
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Taxonomies", new String[]{"com.selmevio.pluto.serverbundle", "SERV_CATEGORIES"});
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Components", new String[]{"com.selmevio.pluto.cmpnt.cmpnt", "SERV_CMPNT_GUI_NAME"});
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Authoring Templates", new String[]{"com.selmevio.pluto.serverbundle", "SERV_TEMPLATE"});
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Presentation Templates", new String[]{"com.selmevio.pluto.serverbundle", "SERV_PAGE_DESIGN"});
            // Workflow and Workflows map to the same bundle and key, so both show the same
            // translated name.
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Workflow", new String[]{"com.selmevio.pluto.serverbundle", "SERV_WORKFLOW"});
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Workflows", new String[]{"com.selmevio.pluto.serverbundle", "SERV_WORKFLOW"});
            // Actions and Stages are keyed by bare child name, unlike the path keys of the UI
            // control map.
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Actions", new String[]{"com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_ACTION_TYPE"});
            FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.put("Stages", new String[]{"com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STAGE_DEFAULT_TYPE"});       
            
             // Now setup the UI control folders:
            UI_CONTROL_FOLDERS = new Folder[]{UI_CONTROLS_FOLDER, CONTENT_UI_CONTROL_FOLDER, 
                                              SITE_MANAGEMENT_UI_CONTROL_FOLDER, TAXONOMY_UI_CONTROL_FOLDER,
                                              COMPONENT_LIBRARY_UI_CONTROL_FOLDER, AUTHORING_TEMPLATE_UI_CONTROL_FOLDER,
                                              PRESENTATION_TEMPLATE_UI_CONTROL_FOLDER, WORKFLOW_UI_CONTROL_FOLDER};
    
            // Now setup the system library folders array
            SYSTEM_LIBRARY_FOLDERS = new Folder[]{AUTH_TEMPLATES_FOLDER, SYSTEM_LIBRARY_DEFINED_QUERIES_FOLDER, 
                                                  SYNDICATION_FOLDER, SYNDICATORS_FOLDER, 
                                                  SUBSCRIBERS_FOLDER, SYSTEM_LIBRARY_SYSTEM_FOLDER, 
                                                  WORKFLOW_FOLDER, SYSTEM_LIBRARY_NODETYPES_FOLDER};
            
            // Setup the project folders:
            PROJECT_LIBRARY_FOLDERS = new Folder[]{SYSTEM_LIBRARY_PROJECT_FOLDER, SYSTEM_LIBRARY_PROJECT_TEMPLATES_FOLDER, SYSTEM_FOLDER};
    }
        
    /**
     * Returns a default set of folders that a library contains.
     * @return the default set of folders.
     */
    public static Folder[] getLibraryFolders()
    {
        // Returns the static array itself rather than a copy, so callers get the shared Folder
        // instances.
        return LIBRARY_FOLDERS;
    }    
    
    /**
     * Returns the current UI control Folders in a
     * Library.
     */
    public static Folder[] getUIControlFolders() 
    {
        return UI_CONTROL_FOLDERS;
    }
    
    /**
     * Returns the current System Library Folders in a
     * Library.
     */
    public static Folder[] getSystemLibraryFolders() 
    {
        // The array shares instances with getLibraryFolders: AUTH_TEMPLATES_FOLDER and
        // WORKFLOW_FOLDER, children included, are the same objects in both.
        return SYSTEM_LIBRARY_FOLDERS;
    }
    
    /**
     * Returns the current Project Library Folders in a
     * Library.
     */
    public static Folder[] getProjectLibraryFolders() 
    {
        // SYSTEM_FOLDER here is the regular library system folder with its five children, not
        // SYSTEM_LIBRARY_SYSTEM_FOLDER.
        return PROJECT_LIBRARY_FOLDERS;
    }
    
    /**
     * Returns UI control folder name for a regular library folder.
     * @param folder folder name to match UIcontrol name to. E.g. "Workflow/Workflows"
     * @return matching UI control folder name.
     */
    public static String getUIControlNameForFolderName(String folder) 
    {
        // Returns null for any key outside the six entries. For example, "Workflow" alone yields
        // null, while "Workflow/Workflows" yields "UIControls/Workflow".
        return FOLDER_TO_UI_CONTROL_FOLDER.get(folder);
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Public Inner Classes
    //////////////////////////////////////////////////////////////////////////
    
    /**
     * This is how we wrap the folder definitions.
     */
    public static class Folder implements Cloneable
    {
        /**
         * Each constant holds a number that getStringForSuffix renders as "-" plus the number.
         * NO_SUFFIX holds -1, which Folder.getIdentitySuffix filters out instead of rendering.
         */
        enum IdentitySuffix implements StateRegistry.StateType<IdentitySuffix>
        {
            UICONTROLS(1),
            UICONTROL_CONTENT(2),
            UICONTROL_SITEMANAGEMENT(3),
            UICONTROL_TAXONOMY(4),
            UICONTROL_COMPONENT(5),
            UICONTROL_AUTHORINGTEMPLATE(6),
            UICONTROL_PRESENTATIONTEMPLATE(7),
            UICONTROL_WORKFLOW(8),
            CONTENT(9),
            COMPONENTS(10),
            PRES_TEMPLATES(11),
            AUTH_TEMPLATES(12),
            CATEGORIES(13),
            WORKFLOW(14),
            WORKFLOW_WORKFLOWS(15),
            WORKFLOW_WORKFLOW_STAGES(16),
            WORKFLOW_WORKFLOW_ACTIONS(17),
            SYSTEM(18),
            SYSTEM_DELETED(19),
            NO_SUFFIX(-1);
            
            private int m_suffix;
            private static String DELIMITER = "-";
            
            IdentitySuffix(int suffix)
            {
                m_suffix = suffix;                
            }
            
            public int value()
            {
                return m_suffix;
            }
            
            public String getStringForSuffix()
            {
                // For example, CONTENT gives "-9" and SYSTEM_DELETED gives "-19".
                return DELIMITER + String.valueOf(m_suffix);
            }

            public IdentitySuffix getType() 
            {
                // Passes every constant of this enum together with this constant's number to
                // StateRegistry.get. All twenty numbers are distinct.
                return StateRegistry.get(values(), m_suffix);
            }
        }
        
        private String m_name;
        private Folder m_parent;
        private List<Folder> m_children;
        private boolean m_blockPropagation;
        /**
         * Final, so clone copies it unchanged and it cannot be reassigned after construction.
         */
        private final IdentitySuffix m_idSuffix;
        private boolean m_grantAccess;
        
        /**
         * The document types (if any) that can be created in the folder. Null indicates
         * that the restriction does not apply.
         */
        private FolderDocumentType[] m_documentTypes = null;
        
        /**
         * Leaves m_documentTypes at its null default, meaning no document type restriction.
         */
        public Folder(String name, boolean blockPropagation, boolean grantAccess, IdentitySuffix idSuffix) 
        { 
            m_name = name;
            m_blockPropagation = blockPropagation;
            m_grantAccess = grantAccess;
            
            // Initialize the list.
            m_children = new ArrayList<Folder>();
            m_idSuffix = idSuffix;
        }
        
        /**
         * Chains to the four-argument constructor with NO_SUFFIX for folders that have no identity
         * suffix.
         */
        public Folder(String name, boolean blockPropagation, boolean grantAccess)
        {
            this(name, blockPropagation, grantAccess, IdentitySuffix.NO_SUFFIX);
        }
        
        /**
         * Same as the four-argument form, but also stores the given document types array by
         * reference.
         */
        public Folder(String name, 
                      boolean blockPropagation, 
                      boolean grantAccess, 
                      FolderDocumentType[] documentTypes, IdentitySuffix idSuffix)
        {
            m_name = name;
            m_blockPropagation = blockPropagation;
            m_grantAccess = grantAccess;
            
            // Initialize the list.
            m_children = new ArrayList<Folder>();
            m_documentTypes = documentTypes;
            m_idSuffix = idSuffix;
        }

        /**
         * Sets the child's parent before adding it, so the child's path runs through this folder.
         * A folder added to a second parent keeps only the last parent but stays in both child
         * lists.
         */
        public void addChild(Folder folder)
        {
            folder.setParent(this);
            m_children.add(folder);
            
        }      
        
        void setParent(Folder parent)
        {
            m_parent = parent;
        }

        public Folder getParent()
        {
            return m_parent;
        }
        
        public String getIdentitySuffix()
        {
            String suffix = "";
            // Without this check NO_SUFFIX would render as "-1"; such folders get an empty string
            // instead.
            if (m_idSuffix != IdentitySuffix.NO_SUFFIX)
            {
                suffix = m_idSuffix.getStringForSuffix();
            }
            return suffix;
        }
        
        public List<Folder> getChildren()
        {
            return m_children;
        }
        
        public boolean isBlockPropagation()
        {
            return m_blockPropagation;
        }
        
        public boolean isGrantAccess()
        {
            return m_grantAccess;
        }
        
        public String getName()
        {
            return m_name;
        }
        
        public FolderDocumentType[] getDocumentTypes()
        {
            return m_documentTypes;
        }
        
        public String[] getDocumentTypesAsStringArray()
        {
            String[] names;
            
            // Null and empty arrays both produce a zero-length result, so callers never receive
            // null.
            if (m_documentTypes != null && m_documentTypes.length > 0)
            {
                names = new String[m_documentTypes.length];
                for (int i = 0; i < m_documentTypes.length; i++)
                {
                    // Uses the enum ordinal, so each string is the constant's declaration position
                    // within FolderDocumentType.
                    names[i] = Integer.toString(m_documentTypes[i].ordinal());   
                }   
            }
            else
            {
                names = new String[0];
            }
            
            return names;
        }
        
        /**
         * Recurses from the root down, joining names with "/". For example, WORKFLOW_STAGES_FOLDER
         * gives "Workflow" + "/" + "Stages".
         */
        public String getPath()
        {
            StringBuilder path = new StringBuilder();
            if (m_parent != null)
            {
                path.append(m_parent.getPath());
                path.append("/");
            }
            
            path.append(getName());
            
            return path.toString();            
        }
        
        /**
         * This is a regular clone with children deep cloned.
         */
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            Object o = null;
            
            // super.clone copies every field shallowly, including m_parent and the m_documentTypes
            // array reference, so the top clone keeps the original's parent.
            Folder myClone = (Folder)super.clone();
            // Replaces the copied list reference, so adding children to the clone does not change
            // the original's children.
            myClone.m_children = new ArrayList<Folder>(m_children.size());
            for (Folder child : m_children)
            {
                // Each child is cloned recursively, and addChild resets that copy's parent to the
                // clone, so paths in the copied subtree pass through the copy.
                myClone.addChild((Folder)child.clone());
            }
            
            // Return us
            o = myClone;
            
            return o;
        }
        
        @Override
        public String toString()
        {
            // Gives the same slash-joined path as getPath.
            return getPath();
        }
        
    }
    
    /**
     * Private, so the class is used only through its static members.
     */
    private LibraryFolderStructure()
    {
        // Not allowed to construct one.
    }
    
    /* **************************************************************************
     * *************** Methods for getting a display name ***********************
     * *************************************************************************/
    
    /**
     * Returns the translated display name of a preset folder.
     * 
     * If the name of the folder is in our static map, the bundle and key found there
     * are used to look up the name in the given locale. Otherwise null is returned.
     * 
     */
    public static String getDisplayNameForPresetFolder(String folderName, Locale locale)
    {
        String displayName = null;
        
        // Lookup the presets in our map.
        String[] presetBundleAndKey = FOLDER_TO_TRANSLATION_BUNDLE_AND_KEY.get(folderName);
        // Every map entry holds two elements, so index 0 is the bundle and index 1 the key. An
        // unknown folder name leaves displayName null.
        if (presetBundleAndKey != null && presetBundleAndKey.length > 0)
        {
            displayName = ResourceBundleUtils.getString(presetBundleAndKey[0], presetBundleAndKey[1], locale);
        }
        
        return displayName;
    }    
    
}
