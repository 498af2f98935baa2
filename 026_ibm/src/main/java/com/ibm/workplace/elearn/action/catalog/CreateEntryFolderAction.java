/*
 * Supplies OfferingTreeNodeBean instances to CreateFolderAction, so its shared POST flow validates
 * and creates offering-tree folders.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.OfferingTreeNodeBean;

public class CreateEntryFolderAction extends CreateFolderAction
{
   public Folder createFolderBean(String title, String description)
   {
      return new OfferingTreeNodeBean( title, description );
   }
}
