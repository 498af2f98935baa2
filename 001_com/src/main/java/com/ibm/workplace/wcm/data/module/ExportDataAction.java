/*
 * Exports one repository node tree into a target directory while running with administrator
 * privileges. exportData wraps executeTask in a PACService privileged action. executeTask creates
 * a staging folder named after the current time under the system temp directory, then hands the
 * workspace, the node id, the target directory, that folder, the visitor chain and the export node
 * selector to RepositoryService.exportToFolder. Workspace caches are cleared only after a
 * successful export, while the system session is logged out and the staging folder removed on both
 * success and failure.
 */
package com.ibm.workplace.wcm.data.module;

import com.ibm.icm.jcr.serialization.selector.NodeSelector;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

public class ExportDataAction 
{

  private static Logger s_log = WCMLogger.getLogger(ExportDataAction.class);
  
  private String m_nodeId = null;
  
  private String m_directory = null;
  
  private Locale m_locale = Locale.getDefault();
  
  private ChainableItemVisitor m_visitor = null;


  /**
   * The node id is the library id from ExportDataWorker, and the directory is the folder that
   * exportToFolder writes into.
   */
  public ExportDataAction(String nodeId, String directory, ChainableItemVisitor visitor)
  {
    m_nodeId = nodeId;
    m_directory = directory;
    m_visitor = visitor;
    
  }

  /**
   * Runs the export with administrator privileges.
   */
  public void exportData() throws Exception
  {
    if (s_log.isLoggable(Level.FINEST))
      s_log.finest("exportData ===>");
         
    PACService pac = WCMServiceManager.getService(PACService.class);
    // The action returns null, so the privileged call yields nothing useful. Any exception from
    // executeTask propagates out of exportData.
    pac.runAsPrivileged(new PrivilegedAdminExceptionAction<Object>()
    {

      @Override
      public Object runAsAdmin() throws Exception
      {
        try
        {
          // If executeTask throws, the cache-clearing line after it is skipped and control goes
          // straight to the finally block.
          executeTask();
          // clear the workspace caches after the export
          ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();         
        } 
        finally 
        {
          // log out of the system session if still logged in
          if (ServiceLayerManager.getWorkspaceManager().isLoggedIn())
          {
            // Running in finally means the system session is closed whether the export succeeded
            // or threw.
            ServiceLayerManager.getWorkspaceManager().systemLogout();
            if (s_log.isLoggable(Level.FINE))
              s_log.fine("Logged out of the JCR");
          }

          if (s_log.isLoggable(Level.FINEST))
            s_log.finest("exportData <===");
        }
        return null;
      }
    });    

  }
  
  private void executeTask() throws Exception
  {

    if (s_log.isLoggable(Level.FINEST))
    {
      s_log.finest("executeTask ===>");
      s_log.finest("executeTask processing top level node id: " + m_nodeId);
    }

    File tempStagingFolder = null;

    try
    {
      // The millisecond clock names the staging folder, for example 12345 gives <tmpdir>/12345.
      String importId = String.valueOf(System.currentTimeMillis());

      RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
      String nodeids[] = { m_nodeId };
      
      // create a temporary staging folder for the export
      tempStagingFolder = createTempSystemSubFolder(String.valueOf(importId));      
      if (s_log.isLoggable(Level.FINEST))
        s_log.finest("executeTask export folder: " + m_directory);
      
      Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
      
      NodeSelector currentSelector = RepositoryServiceUtils.getExportNodeSelector();

      // The staging folder is passed separately from m_directory. Only the staging folder is
      // cleaned up afterwards, and the target directory keeps the exported output.
      rs.exportToFolder(workspace, nodeids, m_directory, tempStagingFolder, m_visitor, currentSelector);
    } catch (Exception e)
    {
      if (s_log.isLoggable(Level.WARNING))
        s_log.warning(e.getMessage());
      // Rethrows the original exception after logging it, so exportData's caller sees the real
      // cause.
      throw e;
    } finally
    {
      // The null check covers the case where createTempSystemSubFolder threw before assigning the
      // folder.
      if (tempStagingFolder != null && tempStagingFolder.exists())
      {
        tempStagingFolder.delete();
      }
      
      if (s_log.isLoggable(Level.FINEST))
        s_log.finest("executeTask <===");
    }

  }  
  
  /**
   * Resolves the given name against the java.io.tmpdir system property. A folder that already
   * exists is reused as it is. An IOException is thrown only when the folder is absent and mkdirs
   * fails.
   */
  private File createTempSystemSubFolder(String internalFolderPath) throws IOException
  {
    // get common tmp dir
    String tmpFolderPath = System.getProperty("java.io.tmpdir");
    if (s_log.isLoggable(Level.FINEST))
      s_log.finest("createTempSystemSubFolder tmp folder: " + tmpFolderPath);
    
    File common_tmp_folder = new File(tmpFolderPath);
    // create internal folder
    File tempFolder = new File(common_tmp_folder, internalFolderPath);

    // create the directory, ensuring it was successfully created
    if (!tempFolder.exists() && !tempFolder.mkdirs())
    {
      s_log.log(Level.SEVERE, "Unable to create staging temp directory: "+ tempFolder.getAbsolutePath());
      throw new IOException(
              "Unable to create staging temp directory: " + tempFolder.getAbsolutePath());
    }

    return tempFolder;      
  }
  

}
