/*
 * Holds the base name of the general UI resource bundle and the keys read from it. getKeyForType
 * builds a key from a fully qualified class name by appending DISPLAY_NAME_SUFFIX, and it maps one
 * Project class onto another first.
 */
package com.selmevio.pluto.ui.gui;

import com.ibm.workplace.wcm.domain.model.Project;

/**
 * 
 * This class provides a list of bundle keys for localized UI strings.
 * 
 */
public class GuiBundleKeyConstants
{
    // Simple bundle name containing general UI strings
    public static final String SERV_GUI_BUNDLE_NAME = "com.selmevio.pluto.ui.gui.gui";

    public static final String SERV_OBJECT_CATEGORY_NAME = "SERV_OBJECT_CATEGORY_NAME";

    public static final String SERV_OBJECT_CONTENT_NAME = "SERV_OBJECT_CONTENT_NAME";

    public static final String SERV_OBJECT_PORTALPAGE_NAME = "SERV_OBJECT_PORTALPAGE_NAME";

    public static final String SERV_OBJECT_SITEAREA_NAME = "SERV_OBJECT_SITEAREA_NAME";

    public static final String SERV_OBJECT_TAXONOMY_NAME = "SERV_OBJECT_TAXONOMY_NAME";

    public static final String SERV_OBJECT_WORKFLOW_NAME = "SERV_OBJECT_WORKFLOW_NAME";

    public static final String SERV_DIALOG_ERROR_MESSAGE_UNSAVED_OBJECT = "SERV_DIALOG_ERROR_MESSAGE_UNSAVED_OBJECT";
    
    public static final String SERV_DIALOG_ERROR_MESSAGE_UNMAPPED_OBJECT = "SERV_DIALOG_ERROR_MESSAGE_UNMAPPED_OBJECT";

    /**
     * The constant name ends in _NAME but its value ends in _TABNAME, so the bundle entry must use
     * the _TABNAME spelling.
     */
    public static final String SERV_OBJECT_TAXONOMYCMPNT_NAME = "SERV_OBJECT_TAXONOMYCMPNT_TABNAME";

    public static final String SERV_DIALOG_CMPNT_MGR_CONFIRM_DELETE = "SERV_DIALOG_CMPNT_MGR_CONFIRM_DELETE";
    
    public static final String SERV_IDX_VIEW_CHANGER_LABEL_VIEW = "SERV_IDX_VIEW_CHANGER_LABEL_VIEW";
    
    public static final String SERV_COMMANDS_RESET = "SERV_COMMANDS_RESET";

    public static final String TAG_HELPER_LABEL = "TAG_HELPER_LABEL";

    public static final String EDITOR_EXPORT = "EDITOR_EXPORT";

    /**
     * Appended to a class name to form that type's display-name key.
     */
    public static final String DISPLAY_NAME_SUFFIX = "_DISPLAY";

    /**
     * For "com.example.Foo" it returns "com.example.Foo_DISPLAY". A null argument gives
     * "null_DISPLAY" through string concatenation.
     */
    public static final String getKeyForType(String className)
    {
        // The Project class from the domain.model package is swapped for the one from the
        // data.project package, so both types resolve to the same bundle entry.
        if (Project.class.getName().equals(className))
        {
            className = com.ibm.workplace.wcm.data.project.Project.class.getName();
        }
        return className+DISPLAY_NAME_SUFFIX;
    }

}
