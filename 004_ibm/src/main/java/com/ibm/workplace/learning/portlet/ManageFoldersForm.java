/*
 * Struts form bean holding the folder-management input that ManageFoldersAction reads. It carries
 * the user event that picks the operation, the new folder's name and description, the folder oid
 * and new name for a rename, and the folder oid for a delete.
 */
package com.ibm.workplace.learning.portlet;

import org.apache.struts.action.ActionForm;

public class ManageFoldersForm extends ActionForm
{
  private static final long serialVersionUID = 1L;
  /**
   * Every field starts as an empty string, so the getters return null only after a setter stores
   * null. An empty user event sends ManageFoldersAction to its reset path.
   */
  private String _userEvent = "";

  private String _newFolderName = "";

  private String _newFolderDescription = "";

  private String _renameFolderSelect = "";

  private String _renameFolderName = "";

  private String _deleteFolderSelect = "";

  public String getDeleteFolderSelect() {
    return this._deleteFolderSelect;
  }

  public String getNewFolderDescription()
  {
    return this._newFolderDescription;
  }

  public String getNewFolderName()
  {
    return this._newFolderName;
  }

  public String getRenameFolderName()
  {
    return this._renameFolderName;
  }

  public String getRenameFolderSelect()
  {
    return this._renameFolderSelect;
  }

  public String getUserEvent()
  {
    return this._userEvent;
  }

  public void setDeleteFolderSelect(String deleteFolderSelect)
  {
    this._deleteFolderSelect = deleteFolderSelect;
  }

  public void setNewFolderDescription(String newFolderDescription)
  {
    this._newFolderDescription = newFolderDescription;
  }

  public void setNewFolderName(String newFolderName)
  {
    this._newFolderName = newFolderName;
  }

  public void setRenameFolderName(String renameFolderName)
  {
    this._renameFolderName = renameFolderName;
  }

  public void setRenameFolderSelect(String renameFolderSelect)
  {
    this._renameFolderSelect = renameFolderSelect;
  }

  public void setUserEvent(String event)
  {
    this._userEvent = event;
  }
}
