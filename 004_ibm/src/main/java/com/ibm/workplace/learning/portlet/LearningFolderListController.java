/*
 * Prepares three session attributes for the folder management view: a menu model with create,
 * rename and delete items, the user's learning folders as a list, and a table model sized to the
 * folder count. Folders come from the service delegate for the request locale. A localized default
 * folder is created when the delegate returns null. Failures are shown as error.generic and
 * logged, and any attributes set before the failure stay in the session.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.menu.DefaultMenuModel;
import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Populates the list of learning folders, the folder management menu model
 * and the folder table model in the session.
 */
public class LearningFolderListController extends ControllerSupport implements Controller{

    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException {
    
          LearningFolder[] learningFolders;
            boolean exceptionThrown = false;
            
        try {

            //Get the LearningFolderDelegate Reference
            LearningFolderServiceDelegate _delegate = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE.create();

              learningFolders = _delegate.getAllLearningFoldersWithLearningObjectsForUser(request.getLocale().toString());
                     
              // Only null triggers the default folder. An empty array passes through and yields an
              // empty list and a zero-row table.
              if(null == learningFolders) {
            	        
                        learningFolders = new LearningFolder[1];
                      
                        learningFolders[0] = 
                                _delegate.createLearningFolder(PortletUtil.getString(request, "manageFolders.defaultFolderName", "nls.MyLearning"), 
                                        PortletUtil.getString(request, "manageFolders.defaultFolderDescription", "nls.MyLearning"));
              }
                        
              String manageFolderLabel = PortletUtil.getString(request, "folderDetails.manageFolderLink", "nls.MyLearning");
              MenuInfo menuInfo = new MenuInfo(manageFolderLabel);
              
            //Set the menu icon and the create, rename and delete items.
              menuInfo.setIconURL("/wps/images/icons/ManageFolders_Task.gif");
            String newFolderLabel = PortletUtil.getString(request, "manageFolders.newFolderLabel", "nls.MyLearning");
              // Items are added in create, rename, delete order. Each URL carries a forwardName
              // parameter for /linkToForward.do.
              menuInfo.addChild(new MenuItemInfo("/linkToForward.do?forwardName=manageFoldersCreate",newFolderLabel));
              
              String renameFolderLabel = PortletUtil.getString(request, "manageFolder.renameFolderLabel", "nls.MyLearning");
              menuInfo.addChild(new MenuItemInfo("/linkToForward.do?forwardName=manageFoldersRename",renameFolderLabel));
              
            String deleteFolderLabel = PortletUtil.getString(request, "manageFolder.deleteFolderLabel", "nls.MyLearning");
              menuInfo.addChild(new MenuItemInfo("/linkToForward.do?forwardName=manageFoldersDelete",deleteFolderLabel));
              
            // A list copy of the array, stored below under folderListKey.
            ArrayList folders = new ArrayList();
              for (int i = 0; i < learningFolders.length; i++) {            
                folders.add(learningFolders[i]);
              }
              DefaultMenuModel menuModel = new DefaultMenuModel(menuInfo);
              
              // The menu model is rebuilt on every request and replaces the previous one.
              request.getSession().setAttribute("manage.folder.menu.model", menuModel);
            request.getSession().setAttribute("folderListKey",folders);
            // The table model is created once per session with one row per folder and two columns,
            // then reused. With 3 folders the first request makes a 3x2 model, and a later request
            // returning 5 folders only calls setRowCount(5) on it.
            if (request.getSession().getAttribute("folderListTableModel") == null) {
		      DefaultExtendedTableModel tm = 
				   new DefaultExtendedTableModel(learningFolders.length, 2);
		      request.getSession().setAttribute("folderListTableModel", tm);
		    } else {
				((DefaultExtendedTableModel) 
			              request.getSession().getAttribute("folderListTableModel")).setRowCount(
			    		  		learningFolders.length);
		    }
        } catch (Throwable t) {
            // Catching Throwable routes errors as well as exceptions into the generic message on
            // the request.
            exceptionThrown = true;
            PortletUtil.displayException(request, "error.generic", t);
        } finally {
            // Logged once in finally, and only when the catch ran and error logging is enabled.
            if (exceptionThrown && _logger.isErrorEnabled()) {
                _logger.error("err_retrieving_learning_folders", "Configure", new Object[] {PortletUtil.getDisplayName(request)});
            }
        }          
    }

    /**
     * Shared by all instances and looked up once when the class loads.
     */
    private static LogMgr _logger = Log.get(LearningFolderListController.class);
}
