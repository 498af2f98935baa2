/*
 * Supplies MasterTreeNodeBean instances to CreateFolderAction, so its shared POST flow validates
 * and creates master-tree folders.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.MasterTreeNodeBean;

public class CreateMasterFolderAction extends CreateFolderAction
{
   public Folder createFolderBean(String title, String description)
   {
      return new MasterTreeNodeBean( title, description );
   }
}
