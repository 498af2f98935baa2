/*
 * Exports WCM libraries one at a time, each through an ExportDataAction. init, reached through
 * preExecute, builds an iterator of library ids and fills libMap from id to display name. The ids
 * come either from every library in the system workspace or from a semicolon-separated list of
 * names. prefetch moves m_libraryId to the next id, and hasNextTask reports whether one is set,
 * which drives DataModule's loop. runNextTask builds the target folder, runs the export and always
 * calls prefetch afterwards. init must run before prefetch, because prefetch throws when the
 * iterator is null.
 */
package com.ibm.workplace.wcm.data.module;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryNotFoundException;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExportDataWorker extends AbstractDataWorker
{
  /**
   * Configuration key for the default single-directory setting. The single.export.dir task
   * parameter can override it.
   */
  private static final String EXPORT_SINGLE_DIRECTORY = "export.singledirectory";
  
  private static Logger s_logger = WCMLogger.getLogger(ExportDataWorker.class);
  private static String s_className = ExportDataWorker.class.getName();
   
  /**
   * Public because DataModule reads both parameter names and rejects a request that supplies both.
   */
  public static String ALL_LIBRARIES_PARAMETER = "exportAllLibraries";
  public static String LIBRARY_PARAMETER = "exportLibrary";  
  /**
   * When this task parameter is blank or absent, the export.directory configuration value is used
   * instead.
   */
  private static String OUTPUT_DIRECTORY_PARAMETER = "output.dir";
  /**
   * Only "true" or "false", in any letter case, overrides the configured default. Any other value
   * leaves the configured default in force.
   */
  private static String SINGLE_OUTPUT_DIRECTORY_PARAMETER = "single.export.dir";
  
  /**
   * String.split treats this as a regex, and ";" matches itself literally.
   */
  private static final String ARGUMENT_SPLIT_STR = ";";
  
  // iterator of libraries to be exported
  private Iterator m_taskIterator = null;
  
  /**
   * Holds the library being exported. A null value is the end-of-work signal that hasNextTask
   * reports.
   */
  private String m_libraryId = null;
  
  /**
   * Maps library id to a name used for folder names and messages. In all-libraries mode the name
   * is the library's own name. Otherwise it is the user-given name in lower case.
   */
  private Map libMap = new HashMap();

  public ExportDataWorker(Map taskMap)
  {
    super();
    setTaskParameters(taskMap);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.data.module.AbstractDataWorker#prefetch()
   */
  @Override
  protected void prefetch()
  {
    String thisMethod = s_className + ".prefetch ";
    if (s_logger.isLoggable(Level.FINEST))
      s_logger.finest(thisMethod + "===>");

    // Cleared first so that, once the iterator is exhausted, m_libraryId stays null and
    // hasNextTask returns false.
    m_libraryId = null;

    // A null iterator means init has not run yet.
    if (m_taskIterator == null)
    {
      String message = "Iterator is empty";
      s_logger.log(Level.SEVERE, thisMethod + message);
      throw new IllegalStateException(message);
    }

    // advance to the next library id
    if (m_taskIterator.hasNext())
    {
        m_libraryId = m_taskIterator.next().toString();
    }

    if (s_logger.isLoggable(Level.FINEST))
    {
      s_logger.finest(thisMethod + "next libraryId: " + m_libraryId);
      s_logger.finest(thisMethod + "<===");
    }
  
  }

  /**
   * Returns true if there are more libraries to be exported.
   */
  @Override
  public boolean hasNextTask()
  {
    return m_libraryId != null;
  }

  @Override
  protected void init() throws Exception
  {
    // Calls getIterator, which may throw LibraryNotFoundException or IllegalArgumentException
    // before any export starts.
    m_taskIterator = getIterator();
  }

  /**
   * Exports a library and returns an <code>DataResult</code>
   * 
   * @return a <code>DataResult</code>
   * @throws Exception
   */
  @Override
  public DataResult runNextTask() throws Exception
  {
    String thisMethod = s_className + ".runNextTask ";
    
    if (s_logger.isLoggable(Level.FINEST))
      s_logger.finest(thisMethod + "===>");

    if ((m_taskIterator == null) || (m_libraryId == null))
    {
      String message = ResourceBundleUtils.getString(
          DataBundleKeyConstants.BUNDLE_NAME, 
          DataBundleKeyConstants.SERV_NO_TASK_IN_QUEUE, getClassLoader());
      s_logger.log(Level.SEVERE, thisMethod + message);
      throw new IllegalStateException(message);
    }

    // getTaskName always returns "MIGRATION_TASK".
    DataResult result = new DataResult(this.getTaskName());
    // The finally block below calls prefetch whether this export succeeds or throws, so a failed
    // library is never retried. A returned result always carries SUCCESS, because failures are
    // reported only by throwing.
    try
    {
      String outputDir = getOutputFolderPath();
      boolean isSingleDirectory = isSingleDirectory();
      
      if (s_logger.isLoggable(Level.FINEST)) 
      {
    	  s_logger.finest(thisMethod + "output path: " + outputDir);
          s_logger.finest(thisMethod + "output into single directory: " + isSingleDirectory);
      }
      
      StringBuilder targetFolder = new StringBuilder(outputDir);
      // Example: output dir "/exports" and user name "Site Lib" give "/exports/site lib". In
      // single-directory mode every library is written to "/exports" itself.
      if (!isSingleDirectory)
      {
    	  targetFolder.append(File.separatorChar);
    	  if (libMap.containsKey(m_libraryId))
    	  {
    		  targetFolder.append(libMap.get(m_libraryId));
    	  }
    	  else
    	  {
    		  // Falls back to the raw id when libMap has no entry for it.
    		  targetFolder.append(m_libraryId);
    	  }
      }

      if (s_logger.isLoggable(Level.FINEST))
        s_logger.finest(thisMethod + " about to call export action for library: " + m_libraryId + " to folder: "
          + targetFolder.toString());
      
      ChainableItemVisitor iv = getExportVisitors();
      ExportDataAction exportAction = new ExportDataAction(m_libraryId, targetFolder.toString(),iv);
      exportAction.exportData();

      result.setReturnValue(DataResult.SUCCESS);
      result.setMessage(ResourceBundleUtils.getFormattedString(DataBundleKeyConstants.BUNDLE_NAME, 
    		  DataBundleKeyConstants.INFO_SUCCESS_EXPORT_DATA, 
    		  new Object[] { libMap.get(m_libraryId)}, getClassLoader()));

    } catch (Exception e)
    {
      // Wraps the failure with the library name and the cause's message. The original exception is
      // kept as the cause.
      String error = ResourceBundleUtils.getFormattedString(DataBundleKeyConstants.BUNDLE_NAME, 
    		  DataBundleKeyConstants.SERV_FAILED_EXPORT_DATA, 
    		  new Object[] { libMap.get(m_libraryId),e.getMessage() }, getClassLoader());
      throw new Exception(error,e);
    } 
    finally
    {
      // get next library
      prefetch();

      if (s_logger.isLoggable(Level.FINEST))
      {
        s_logger.finest(thisMethod + "result: " + result.getMessage());
        s_logger.exiting(s_className, thisMethod);
      }
    }

    return result;
  }

  
  /**
   * Returns the export visitor chain from RepositoryServiceUtils. A new chain is fetched for each
   * library.
   */
  protected ChainableItemVisitor getExportVisitors() throws Exception
  {
    String thisMethod = s_className + ".getExportVisitors ";
    if (s_logger.isLoggable(Level.FINEST))
      s_logger.finest(thisMethod + "===>");
   
    ChainableItemVisitor iv = RepositoryServiceUtils.getExportItemVisitors();

    if (s_logger.isLoggable(Level.FINEST))
    {
      s_logger.finest(thisMethod + "top visitor: " + iv);
      s_logger.finest(thisMethod + "<===");
    }  
    return iv;
  }
  /**
   * Returns the export output directory.
   * 
   * @return the export output directory.
   */
  private String getOutputFolderPath()
  {
    String prefix = "getOutputFolderPath ";
    
    String outputDir = (String) m_taskMap.get(OUTPUT_DIRECTORY_PARAMETER);    
    
    if (s_logger.isLoggable(Level.FINEST))
      s_logger.finest(prefix + "dir: " + outputDir);

    // Whitespace-only values count as missing. A supplied value is trimmed.
    if (outputDir == null || outputDir.trim().length() < 1)
    {
      outputDir = WCMConfig.getString("export.directory");      
    }
    else
    {
      outputDir = outputDir.trim();
    }
    return outputDir;
  }
 
  private boolean isSingleDirectory()
  {
  	String prefix = "isSingleDirectory ";
  	
  	String dirValueStr = WCMConfig.getString(EXPORT_SINGLE_DIRECTORY);
  	// Boolean.parseBoolean yields true only for "true", ignoring case. Every other configured
  	// value means separate folders per library.
  	boolean singleFolderPath = Boolean.parseBoolean(dirValueStr.toLowerCase());
  	
  	String singleExportParam = (String) m_taskMap.get(SINGLE_OUTPUT_DIRECTORY_PARAMETER); 
  	
  	if (s_logger.isLoggable(Level.FINEST)) 
  	{
  		s_logger.finest(prefix + "===>");
  		s_logger.finest(prefix + "default: " + dirValueStr);
  		s_logger.finest(prefix + "singleParam: " + singleExportParam);
  	}
  	
  	if ("TRUE".equalsIgnoreCase(singleExportParam) || "FALSE".equalsIgnoreCase(singleExportParam))
  	{
  		singleFolderPath = Boolean.parseBoolean(singleExportParam.toLowerCase());
  		
        if (s_logger.isLoggable(Level.FINEST))
            s_logger.finest(prefix + "overwritten by command parameter: " + singleFolderPath);  		
  	}
  	
  	return singleFolderPath;
  }
  
  /**
   * Returns true if we are exporting all libraries, false otherwise.
   */
  private boolean exportAllLibraries()
  {
    String exportAll = (String) m_taskMap.get(ALL_LIBRARIES_PARAMETER);
    
    // Falls back to the export.allLibraries configuration value. Only a value of "true", ignoring
    // case, selects all libraries.
    if (exportAll == null || exportAll.trim().length() < 1)
    {
      exportAll = WCMConfig.getString("export.allLibraries");      
    }
    else
    {
      exportAll = exportAll.trim();
    }
    
    return Boolean.parseBoolean(exportAll);
  }
  
  /**
   * Returns an <code>Iterator</code> over the libraries that we are to export.
   * 
   * @return an <code>Iterator</code> over the libraries that we are to export.
   * @throws Exception
   */
  private Iterator getIterator() throws Exception
  {
    String thisMethod = s_className + ".getIterator ";
    if (s_logger.isLoggable(Level.FINEST)) 
      s_logger.finest(thisMethod + "===>");
    
    // list of libraries to be exported
    ArrayList assetPaths = new ArrayList();
    
    if (exportAllLibraries())
    {
      LibraryService libService = WCMServiceManager.getService(LibraryService.class);

      // get all the libraries and store the ids in an ArrayList that will be
      // used to create an iterator
      for (Library library : libService.getAllLibraries(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()))
      {
    	assetPaths.add(library.getId());
    	libMap.put(library.getId(), library.getName());
      }
      
    } 
    else
    {
      // check if a specific library to export has been specified
      String userSpecifiedLibraryNames = (String) m_taskMap.get(LIBRARY_PARAMETER);
      
      if (userSpecifiedLibraryNames == null || userSpecifiedLibraryNames.trim().length() < 1)
      {
        userSpecifiedLibraryNames = WCMConfig.getString("export.libraryname");
      }
      
      // Both the parameter and the export.libraryname configuration value are blank, so there is
      // nothing to export.
      if (userSpecifiedLibraryNames == null || userSpecifiedLibraryNames.trim().length() <  1)
      {
        throw new IllegalArgumentException(LIBRARY_PARAMETER + " parameter is missing.");
      }

      // multiple libraries can be specified on the command line -- break up and export each
      String delimited[] = userSpecifiedLibraryNames.trim().split(ARGUMENT_SPLIT_STR);

      String id = null;
      for (int i = 0; delimited != null && i < delimited.length; i++)
      {
        // convert the library name to an id
        id = getLibraryIdByName(delimited[i]);
        assetPaths.add(id);
        // A name listed twice adds its id twice, so that library is exported twice. libMap keeps a
        // single entry per id.
        libMap.put(id, delimited[i].toLowerCase());
      }
      
    }
    
    Iterator result = assetPaths.iterator();
    
    if (s_logger.isLoggable(Level.FINEST)) {
      s_logger.finest(s_className + thisMethod + "library ids: " + assetPaths);
      s_logger.exiting(s_className, thisMethod);
    }
    
    return result;
  }

  /**
   * Returns the library id for the specified library name.
   * 
   * @param libraryName the name of the library for which to retrieve the id.
   * @return the id of the library
   * @throws Exception
   */
  private String getLibraryIdByName(String libraryName) throws Exception
  {
    String thisMethod = s_className + ".getLibraryIdByName ";
    if (s_logger.isLoggable(Level.FINEST)){
      s_logger.finest(thisMethod + "===>");
      s_logger.finest(thisMethod + " name: " + libraryName);
    }
    
    String result = null;
    
    LibraryService libService = WCMServiceManager.getService(LibraryService.class);
    Library library = libService.getLibrary(libraryName);
    if (s_logger.isLoggable(Level.FINEST))
      s_logger.finest(thisMethod + "<===");
    
    // A null lookup is reported as a LibraryNotFoundException whose message includes the requested
    // name.
    if (library == null) {
      String notFoundMessage = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library",
              "LIBRARY_NOT_FOUND_1", new Object[] {libraryName});
      throw new LibraryNotFoundException(notFoundMessage);
    } else {
      result = library.getId();
    }
    
    return result;
  } 
}
