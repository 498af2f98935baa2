package com.ibm.workplace.wcm.data.module;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Imports one directory into the repository. A directory holding a "delta" entry is imported into
 * a single target library. Any other directory is imported under the content root, passing through
 * the item visitor chain.
 */
public class ImportDataAction {
    private static Logger s_log = WCMLogger.getLogger( ImportDataAction.class );
    private static final String LOG_CLASS = ImportDataAction.class.getName();

    /** Directory to import data from */
    private String m_directory = null;
   
    /**
     * May be null at construction. executeTask can then fill it from delta/lib.properties, and the
     * field keeps that library after the run.
     */
    private Library m_deltaImportLibrary = null;
    
    //properties file key to use for delta import target library name.
    private static final String LIBRARY_NAME="libraryName";
    //properties file key for instructions to skip delta import if library missing
    private static final String SKIP_DELTA_FOR_MISSING_LIBRARY = "skipDeltaForMissingLibrary";
    
    
    /** Item visitors */
    private ChainableItemVisitor m_itemVisitor = null;


    /**  
     * Constructor:  Collects the parameters for the import and set them locally
     * @param p_contentDirectory - The content directory to import data from
     * @param p_itemVisitor - The item visitors for additional extended processing.
     * @param deltaImportLibrary - The target library for a delta import, may be null
     */
    public ImportDataAction( String p_contentDirectory, ChainableItemVisitor p_itemVisitor, Library deltaImportLibrary ){
        final String METHOD_NAME = "ImportDataAction(p_directory, p_visitor, p_deltaImportLibraryTarget)";
        if ( s_log.isLoggable( Level.FINER )){
            s_log.entering( LOG_CLASS, METHOD_NAME, new Object[]{p_contentDirectory, p_itemVisitor, deltaImportLibrary} );
        }

        m_directory = p_contentDirectory; 
        m_itemVisitor = p_itemVisitor;
        m_deltaImportLibrary  = deltaImportLibrary;
        
        if ( s_log.isLoggable( Level.FINER )){
            s_log.exiting( LOG_CLASS, METHOD_NAME );
        }
    }
    

    /**
     * Import content from the specified directory
     */
    public void importData() throws Exception{
        final String METHOD_NAME = "importData()";
        if ( s_log.isLoggable( Level.FINER )){
            s_log.entering( LOG_CLASS, METHOD_NAME, new Object[0] );
        }

        // Every repository call in executeTask runs under this system login. The finally block
        // logs out only while a session is still open, so a failed import does not leave the login
        // behind.
        ServiceLayerManager.getWorkspaceManager().systemLogin(true);
        try{
            executeTask(); 
            // clear caches in case import of an item was skipped - the cached copy might be out of date
            ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
        }finally{
            if (ServiceLayerManager.getWorkspaceManager().isLoggedIn()){
                ServiceLayerManager.getWorkspaceManager().systemLogout();
                
                if( s_log.isLoggable(Level.FINE)){
                    s_log.fine("Logged out of the JCR");
                }
            }
        
        
            if ( s_log.isLoggable( Level.FINER )){
                s_log.exiting( LOG_CLASS, METHOD_NAME );
            }
        }
    }

    /**
     * Method that actually uses the repository service to import data from a file system
     * @throws Exception Throws an exception.
     */
    private void executeTask() throws Exception{
        final String METHOD_NAME = "executeTask()";
        if ( s_log.isLoggable( Level.FINER )){
            s_log.entering( LOG_CLASS, METHOD_NAME, new Object[0] );
        }

        if ( s_log.isLoggable(Level.FINEST) ){
            s_log.finest( "Processing directory: " + m_directory );
        }
        try {
            LibraryService libraryService = WCMServiceManager.getService( LibraryService.class);

            Workspace system = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            
            RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

            boolean isDelta = false; 

            // Only the existence of a "delta" entry decides the mode. A root directory that does
            // not exist is treated as a full import, and any failure comes from that import call.
            File rootDir = new File( m_directory );
            if ( rootDir.exists() ){
                isDelta = new File( rootDir.getAbsolutePath() + File.separator + "delta").exists();
            }

            
            
            if ( isDelta ){
                boolean skipDeltaForMissingLibrary = false;
                // A library passed to the constructor always wins; the properties file is read
                // only when none was supplied.
                if (m_deltaImportLibrary==null ){
                    //if no target library was configured in the task, try to perform the delta using a target library read from a properties file.
                    try{
                        Properties deltaProperties = new Properties();
                        // Expected at <dir>/delta/lib.properties. A missing or unreadable file
                        // lands in the IOException catch and leaves both settings at their
                        // defaults, which leads to the IllegalStateException below.
                        try ( FileInputStream deltaIn = new FileInputStream( rootDir.getAbsolutePath() + File.separator + "delta" + File.separator + "lib.properties" ) ){
                            deltaProperties.load( deltaIn );
                        }
                        String deltaLibName = deltaProperties.getProperty( LIBRARY_NAME );
                        if ( deltaLibName != null ){
                            m_deltaImportLibrary = WCMServiceManager.getService( LibraryService.class).getLibrary(deltaLibName);
                        }
                        String skip = deltaProperties.getProperty( SKIP_DELTA_FOR_MISSING_LIBRARY );
                        if ( skip != null ){
                            // Boolean.valueOf is true only for "true" in any letter case. Values
                            // such as "yes" or "1" leave the delta import enforced.
                            skipDeltaForMissingLibrary = Boolean.valueOf(skip);
                        }
                    }catch(IOException io){
                        //don't really care
                        if (s_log.isLoggable( Level.FINE )){
                            s_log.log(Level.FINE, io.getMessage(), io );
                        }
                    }
                }

                if ( s_log.isLoggable( Level.FINE )){
                    s_log.log(Level.FINE, "Delta import identified. Will import all nodes into target library: {0}", m_deltaImportLibrary );
                }
                
                // With no library the run either fails or, when skipDeltaForMissingLibrary is
                // true, imports nothing. In the skip case importData still returns normally and
                // the caches are still cleared.
                if (m_deltaImportLibrary == null ){
                    if (!skipDeltaForMissingLibrary){
                        //log severe and throw an illegal state
                        if ( s_log.isLoggable( Level.SEVERE )){
                            s_log.log(Level.SEVERE, "Cannot perform delta import as target library was not supplied.");
                        }
                        throw new IllegalStateException("Cannot perform delta import as target library was not supplied.") ;
                    }else{
                        //skip the delta import 
                        if ( s_log.isLoggable( Level.INFO)){
                            s_log.log(Level.INFO, "Delta import skiped for non existant target library");
                        }
                    }
                    
                }else{
                    
                    // The item visitor is not passed on the delta path, so listeners registered on
                    // it see no nodes from a delta import.
                    repositoryService.importItemsFromFolder(system, m_deltaImportLibrary, m_directory);    
                }
            }else{
                repositoryService.importFromFolder( system.getNodeByUuid( libraryService.getContentRootUuid(system) ), m_directory, m_itemVisitor);
            }
                      
            
        }catch (Exception ex){
            //re-throw and log as a warning.
            if (s_log.isLoggable( Level.WARNING)){
                s_log.warning( ex.getMessage());
            }
            // The original exception is rethrown unchanged after its message is logged.
            throw ex;
        }finally{ 
            if ( s_log.isLoggable( Level.FINER )){
                s_log.exiting( LOG_CLASS, METHOD_NAME );
            }
        }
    }
    

}
