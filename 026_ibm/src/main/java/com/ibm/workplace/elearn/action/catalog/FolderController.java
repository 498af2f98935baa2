package com.ibm.workplace.elearn.action.catalog;

/**
 *Defines the contract for initiating on Folder object from selectedNode
 */
public interface FolderController {

    /**
     * FolderDetailsForm casts the result to Folder, so it must be a non-null Folder.
     */
    public Object getSelectedNode();

}
