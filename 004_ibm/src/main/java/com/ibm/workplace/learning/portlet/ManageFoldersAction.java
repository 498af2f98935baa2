/*
 * Handles the folder-management form. The form's user event selects creating, renaming or deleting
 * a learning folder through the folder service; any other event resets the new-folder text fields.
 * Each successful change, and the reset path, sets the session entry cachedFolderListKey to null.
 * Results reach the user as information, warning or exception messages. Each event has its own
 * forward, returned on both success and failure.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageFoldersAction extends Action
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    ManageFoldersForm manageFoldersForm = (ManageFoldersForm)form;
    LearningFolderServiceDelegate learningFolderService = (LearningFolderServiceDelegate)LearningFolderServiceDelegateFactory.INSTANCE.create();

    // Only createFolder, renameFolder and deleteFolder are handled here; an empty or any other
    // event falls through to the reset at the end.
    if (manageFoldersForm.getUserEvent().equals("createFolder"))
    {
      try
      {
        learningFolderService.createLearningFolder(manageFoldersForm.getNewFolderName(), manageFoldersForm.getNewFolderDescription());

        // After a folder is created, the request flags ANYFOLDERS as true and the cached folder
        // list in the session is dropped.
        request.setAttribute("ANYFOLDERS", "true");

        request.getSession().setAttribute("cachedFolderListKey", null);

        PortletUtil.displayInformation(request, "manageFolders.newFolderSuccess");

        ActionForward af = mapping.findForward("manageFoldersCreate");
        return af;
      }
      catch (LmsServiceException e)
      {
        // Service errors are shown as a warning built from part of the localized message; the
        // create forward is returned either way.
        String msg = e.getLocalizedMessage();

        PortletUtil.displayWarning(request, msg.substring(62, msg.length()));

        ActionForward af = mapping.findForward("manageFoldersCreate");
        return af;
      }
      catch (Throwable e)
      {
        PortletUtil.displayException(request, "error.generic", e);

        ActionForward af = mapping.findForward("manageFoldersCreate");
        return af;
      }

    }
    if (manageFoldersForm.getUserEvent().equals("renameFolder"))
    {
      try
      {
        // Rename loads the selected folder by oid for the request locale, changes only its name,
        // and saves it back as a one-element array.
        LearningFolder folderToUpdate = learningFolderService.getLearningFolderWithLearningObjects(manageFoldersForm.getRenameFolderSelect(), request.getLocale().toString());

        folderToUpdate.setName(manageFoldersForm.getRenameFolderName());
        folderToUpdate.setName(manageFoldersForm.getRenameFolderName());

        LearningFolder[] foldersToUpdate = new LearningFolder[1];
        foldersToUpdate[0] = folderToUpdate;

        learningFolderService.updateLearningFolders(foldersToUpdate);

        request.getSession().setAttribute("cachedFolderListKey", null);

        PortletUtil.displayInformation(request, "manageFolders.renameFolderSuccess");

        ActionForward af = mapping.findForward("manageFoldersRename");
        return af;
      }
      catch (Exception e)
      {
        // Any rename failure is reported under the error.folderrename key, and the rename forward
        // is still returned.
        PortletUtil.displayException(request, "error.folderrename", e);

        ActionForward af = mapping.findForward("manageFoldersRename");
        return af;
      }

    }
    if (manageFoldersForm.getUserEvent().equals("deleteFolder"))
    {
      try
      {
        String inputFolderOid = manageFoldersForm.getDeleteFolderSelect();

        // Both the user's full folder list and the folder to delete are loaded, so the rule below
        // can check the folder's name and the folder count.
        LearningFolder[] allFolders = learningFolderService.getAllLearningFoldersWithLearningObjectsForUser(request.getLocale().toString());

        LearningFolder deleteFolder = learningFolderService.getLearningFolderWithLearningObjects(inputFolderOid, request.getLocale().toString());

        String defaultFolderName = PortletUtil.getString(request, "manageFolders.defaultFolderName", "nls.MyLearning");

        // A folder named like the localized default folder is kept when it is the user's only
        // folder. Example: if only that folder exists, the list length is 1, nothing is deleted
        // and rootFolderDeletion is shown; with two folders it is deleted. A null list also lets
        // deletion proceed.
        if ((deleteFolder.getName().equals(defaultFolderName)) && (allFolders != null) && (allFolders.length <= 1))
        {
          request.getSession().setAttribute("cachedFolderListKey", null);

          PortletUtil.displayInformation(request, "manageFolder.rootFolderDeletion");
        }
        else
        {
          learningFolderService.deleteLearningFolders(new String[] { manageFoldersForm.getDeleteFolderSelect() });

          request.getSession().setAttribute("cachedFolderListKey", null);

          PortletUtil.displayInformation(request, "manageFolder.deleteFolderSuccess");
        }

        ActionForward af = mapping.findForward("manageFoldersDelete");

        return af;
      }
      catch (Exception e)
      {
        // Delete failures are reported under the generic error key and still return the delete
        // forward.
        PortletUtil.displayException(request, "error.generic", e);

        ActionForward af = mapping.findForward("manageFoldersDelete");
        return af;
      }
    }

    // Default path: clears the newFolderName and newFolderDescription fields of the
    // learningFolders WCL form when they exist, so the next view starts empty.
    WTextEntry newFolderNameTextEntry = (WTextEntry)WclStrutsUtils.getWCLObject(request, "learningFolders", "newFolderName");

    if (newFolderNameTextEntry != null) {
      newFolderNameTextEntry.reset();
    }
    WTextEntry newFolderDescriptionTextEntry = (WTextEntry)WclStrutsUtils.getWCLObject(request, "learningFolders", "newFolderDescription");

    if (newFolderDescriptionTextEntry != null) {
      newFolderDescriptionTextEntry.reset();
    }
    request.getSession().setAttribute("cachedFolderListKey", null);

    // The reset path drops the cached folder list and then forwards to myFoldersSuccess.
    ActionForward af = mapping.findForward("myFoldersSuccess");
    return af;
  }
}
