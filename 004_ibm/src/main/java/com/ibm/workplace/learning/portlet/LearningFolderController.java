/*
 * Fills a session-held list model with one option per learning folder of the current user, for use
 * by drop-down lists. Each option pairs the folder oid with its name. Folders are fetched through
 * the service delegate for the request locale. When the delegate returns null, one folder is
 * created from a localized default name and description and used instead. Any failure is reported
 * on the request as error.generic and logged.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class LearningFolderController extends ControllerSupport implements Controller{

    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException {

      LearningFolder[] learningFolders;
      boolean exceptionThrown = false;

      try {

        LearningFolderServiceDelegate _delegate = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE.create();

          // The locale is passed as its string form, such as en_US. An empty array is kept as is,
          // and only null triggers the default folder below.
          learningFolders = _delegate.getAllLearningFoldersWithLearningObjectsForUser(request.getLocale().toString());
                 
          if(null == learningFolders) {
        	        
                    learningFolders = new LearningFolder[1];
                  
                    learningFolders[0] = 
                            _delegate.createLearningFolder(PortletUtil.getString(request, "manageFolders.defaultFolderName", "nls.MyLearning"), 
                                    PortletUtil.getString(request, "manageFolders.defaultFolderDescription", "nls.MyLearning"));
          }
            
          //Use formitems to populate each drop down list.
          DefaultExtendedListModel lModel = null;
          // The model is reused across requests under folderListKey2. The first request creates
          // and stores it, and later requests clear it so options from the previous request do not
          // pile up.
          if (request.getSession().getAttribute("folderListKey2") == null) {
        	  lModel = new DefaultExtendedListModel();
        	  request.getSession().setAttribute("folderListKey2", lModel);
          } else {
        	  lModel = (DefaultExtendedListModel) request.getSession().getAttribute("folderListKey2");      
        	  lModel.clear();
          }
          List folders = new ArrayList();
          if( learningFolders != null )
              {
                for (int i = 0; i < learningFolders.length; i++) {            
                  folders.add(learningFolders[i]);
                  lModel.addElement(new Option (learningFolders[i].getFolderOid(), learningFolders[i].getName()));
                }
          }
          request.getSession().setAttribute("folderListKey2", lModel);
        } catch (Throwable t) {
            // Catching Throwable means errors as well as exceptions end here. If this happens
            // after clear(), the session model is left empty or partly filled.
            exceptionThrown = true;
            PortletUtil.displayException(request, "error.generic", t);
        } finally {
            // Logged only once, in finally, and only when the catch ran and error logging is
            // enabled.
            if (exceptionThrown && _logger.isErrorEnabled()) {
                _logger.error("err_retrieving_learning_folders", "Configure", new Object[] {PortletUtil.getDisplayName(request)});
            }
        }          
    }

    
    private static LogMgr _logger = Log.get(LearningFolderController.class);
}
