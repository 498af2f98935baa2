/*
 * Folder-details action for the masters catalog: it names its current and next modes and takes the
 * folder from the selected node of a CatalogMastersWizard.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.Folder;

import javax.servlet.http.HttpServletRequest;

public class MasterFolderDetailsAction extends FolderDetailsAction {

     public String getCurrentMode() {
          return "catalog.manageMasters.fdEdit";
     }

     public Folder getSelectedFolder(HttpServletRequest request) {
          // The cast assumes the selected node is a Folder; validateWizard checks only the
          // wizard's type.
          CatalogMastersWizard wizard = (CatalogMastersWizard) getWizard(request);
          return (Folder) wizard.getSelectedNode();
     }

     public String getNextMode() {
          return "catalog.manageMasters.folderDetails";
     }

     public boolean validateWizard(HttpServletRequest request) {
        final Object wizard = getWizard(request);
        return (wizard != null) && (wizard instanceof CatalogMastersWizard);
     }

}
