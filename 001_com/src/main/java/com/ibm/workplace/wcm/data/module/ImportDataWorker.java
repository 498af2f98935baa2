package com.ibm.workplace.wcm.data.module;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ExplicitCategoryUpdater;
import com.ibm.workplace.wcm.services.content.ItemPropertyValueUpdater;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.SortClassificationUtil;
import com.ibm.workplace.wcm.services.repository.serialization.NodeVisitorNotifier;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemVisitor;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Module with the ability to import data from a file system
 */
public class ImportDataWorker extends AbstractDataWorker implements ItemVisitor
{

  /** Log. */
  private static Logger s_log = WCMLogger
      .getLogger(ImportDataWorker.class);

  /** Log class. */
  private static final String LOG_CLASS = ImportDataWorker.class.getName();

  /** Parameter to read input directory location. */
  private static String INPUT_DIRECTORY_PARAMETER = "input.dir";

  /** Parameter to read library (optional) location. */
  public static String LIBRARY_PARAMETER = "importLibrary";

  /** Split input directory string by */
  private static final String PARAMETER_SPLIT_STR = ";";

  /** String added to libraries.  **/
  private static final String IMPORT_STRING = "import";

  /** Item Updater. */
  private ItemPropertyValueUpdater m_itemUpdater = new ItemPropertyValueUpdater();
  
  /** Category Updater. */
  private ExplicitCategoryUpdater m_categoryUpdater = new ExplicitCategoryUpdater();

  /** Directory to import data from */
  private String m_directory = null;
  
  /** Target library to use for delta imports */
  private Library m_deltaImportLibrary = null;

  /** Iterator of input directories to import from */
  private Iterator<String> m_taskIterator = null;

  /** Set of library IDs for updating sort classifcation. */
  private Set<String> m_libraryIds = new TreeSet<String>();

  /** Set of content IDs for explicit categories update. */
  private Set<String> m_contentIds = new TreeSet<String>();

  /**
   * Constructor:  Collects the parameters for the import module and initialize them
   * @param p_taskParms The parmeters
   */
  public ImportDataWorker(final Map p_taskParms)
  {
    // Only stores the parameters. The input directories and the delta library are read later in
    // init, and prefetch must run before hasNextTask or runNextTask give a meaningful answer.
    super.setTaskParameters(p_taskParms);
  }

  /**
   * Prefetch is an iterator pattern that determines whether there is going to be subsequent tasks ready to be run
   * This allows the method hasNextTask to determine if there is anymore tasks to be run
   */
  @Override
  protected void prefetch()
  {
    final String METHOD_NAME = "prefetch()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    // set default to null
    m_directory = null;

    // m_directory was cleared just above, so an exhausted iterator makes hasNextTask return false.
    // Calling this before init, when no iterator exists yet, throws IllegalStateException.
    if (m_taskIterator == null)
    {
      final String MESS = ResourceBundleUtils.getString(
          "com/ibm/workplace/wcm/data/module/datamodulebundle",
          "SERV_EMPTY_ITERATOR", getClassLoader());
      s_log.log(Level.SEVERE, METHOD_NAME + MESS);
      throw new IllegalStateException(MESS);
    }

    if (m_taskIterator.hasNext())
    {
      m_directory = m_taskIterator.next().toString();
    }

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.finest("Next input directory: " + m_directory);
      s_log.exiting(LOG_CLASS, METHOD_NAME);
    }
  }

  /**
   * True if the next task is not null
   */
  @Override
  public boolean hasNextTask()
  {
    // Reflects only the last prefetch; it never advances the iterator itself.
    return this.m_directory != null;
  }

  /**
   * Initialize this module, read in task parameters
   */
  @Override
  protected void init() throws Exception
  {
    final String METHOD_NAME = "init()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0] );
    }

    // setup iterator with input location
    this.m_taskIterator = getIterator();

    //check for delta import library property and initialize variable

    String libraryName=(String)m_taskMap.get(LIBRARY_PARAMETER);

    // Without this parameter the field stays null, and each directory's action then looks for its
    // own lib.properties.
    if (libraryName !=null){
      if (s_log.isLoggable(Level.FINEST)){
        s_log.finest("Delta import library name specified: " + libraryName);
      }
      // Resolved once and shared by every directory of this task. The action keeps its own
      // reference, so a library it reads from one directory's lib.properties does not carry over
      // to the next directory.
      m_deltaImportLibrary=WCMServiceManager.getService(LibraryService.class).getLibrary(libraryName);
      if (s_log.isLoggable(Level.FINEST)){
        s_log.finest("Delta import library to use for delta import: " + m_deltaImportLibrary);
      }
    }
    
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME);
    }
  }

  /**
   * Runs the next task
   * @return datamodule result
   */
  @Override
  public DataResult runNextTask() throws Exception
  {
    final String METHOD_NAME = "runNextTask()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    // Guards against running before init and prefetch, or after the last directory has been taken.
    if (m_taskIterator==null || m_directory == null)
    {
      final String MESS = ResourceBundleUtils.getString(
          "com/ibm/workplace/wcm/data/module/datamodulebundle",
          "SERV_NO_TASK_IN_QUEUE", getClassLoader());
      s_log.log(Level.SEVERE, METHOD_NAME + MESS);
      throw new IllegalStateException(MESS);
    }

    DataResult result = new DataResult(getTaskName());
    try{

      // The visitor chain is fetched for each directory, with this worker registered on it, so
      // imported nodes reach visit(Node).
      ImportDataAction action = new ImportDataAction( m_directory, getImportVisitors() , m_deltaImportLibrary);
      if ( s_log.isLoggable(Level.FINEST) ){
        s_log.finest( "runNextTask() about to call import action for folder: " + m_directory );
      }
      action.importData();
      result.setReturnValue(DataResult.SUCCESS);
      result.setMessage(ResourceBundleUtils.getFormattedString(
          "com/ibm/workplace/wcm/data/module/datamodulebundle",
          "INFO_SUCCESS_IMPORT_DATA",
          new Object[]
                     {
              this.m_directory
                     }, getClassLoader()));
    }catch(Exception ex){
      final String MESS = ResourceBundleUtils.getFormattedString(
          "com/ibm/workplace/wcm/data/module/datamodulebundle",
          "SERV_FAILED_IMPORT_DATA",
          new Object[]
                     {
              this.m_directory,
              ex.getMessage()
                     }, getClassLoader());
      // Wraps the failure in a message naming the directory; the original exception stays as the
      // cause.
      throw new Exception(MESS,ex);
    }finally{
      // Advances to the next directory even when this one failed. A failing directory is therefore
      // not retried, and the remaining directories can still run.
      prefetch();
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest( METHOD_NAME + "result: " + result.getMessage() );
      }
    }

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME, result);
    }
    return result;
  }

  /**
   * This creates a chain of visitors and registers this worker with every node visitor notifier in it
   * @return A chain linked list of visitors
   * @throws Exception Throws an exception
   */
  protected ChainableItemVisitor getImportVisitors() throws Exception{
    final String METHOD_NAME = "getImportVisitors()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    //chain this with the data visitor
    ChainableItemVisitor itemVisitor = RepositoryServiceUtils.getImportItemVisitors();
    ChainableItemVisitor nextVisitor = itemVisitor;
    // Walks the whole chain, so every NodeVisitorNotifier in it gets this worker, not only the
    // first.
    while ( nextVisitor != null ){
      if ( nextVisitor instanceof NodeVisitorNotifier ){
        if ( s_log.isLoggable(Level.FINEST) ){
          s_log.finest( METHOD_NAME + " registering with: " + nextVisitor );
        }
        ((NodeVisitorNotifier)nextVisitor).registerEventListener( this );
      }

      nextVisitor = nextVisitor.nextVisitor();
    }   

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME, itemVisitor);
    }

    return itemVisitor;
  }

  /**
   * Read all the paths; more than one import directory may be entered
   * @return Iterator of input directory strings
   */
  private Iterator<String> getIterator()
  {
    final String METHOD_NAME = "getIterator()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    // Get the input path
    String rootPath = getInputFolderPath();

    // Checked after the config fallback, so a blank parameter with no configured default fails
    // here.
    if ( rootPath==null || rootPath.trim().length() < 1 )
    {
      throw new IllegalArgumentException(INPUT_DIRECTORY_PARAMETER
          + " parameter is missing.");
    }

    // Split the path up
    String[] paths = rootPath.trim().split(PARAMETER_SPLIT_STR);

    // Entries are neither trimmed nor filtered. For example, "a; b;;c" gives "a", " b", "" and
    // "c", and the empty entry still counts as a task because it is not null. Trailing separators
    // add nothing, because String.split drops trailing empty strings.
    ArrayList<String> tasks = new ArrayList<String>();
    for (int i = 0; paths != null && i < paths.length; i++)
    {
      String file = paths[i];
      tasks.add(file);
    }

    Iterator<String> tempIterator = tasks.iterator();
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME, tasks);
    }

    return tempIterator;
  }

  /**
   * Gets the input directory from the module. If no directory is set get
   * default from the global config
   * @return String value of input directory
   */
  private String getInputFolderPath()
  {
    final String METHOD_NAME = "getInputFolderPath()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    // read the file system path from the taskMap
    String retString = (String) m_taskMap.get(INPUT_DIRECTORY_PARAMETER);
    // A missing or blank parameter falls back to "import.directory" from the global configuration.
    // That value is returned untrimmed and may be null.
    if (retString==null || retString.trim().length() < 1)
    {
      // get the default input path from global config file
      retString = WCMConfig.getString("import.directory");
    }
    else
    {
      retString = retString.trim();
    }

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME, retString);
    }

    return retString;
  }

  
 

  /**
   * (non-Javadoc)
   * @see javax.jcr.ItemVisitor#visit(javax.jcr.Node)
   */
  public void visit(final Node p_node ) throws RepositoryException {
    // Called for each node the import visitors notify about. The IDs collected here drive the work
    // in postExecute.
    final String METHOD_NAME = "visit(p_node)";
    if ( s_log.isLoggable(Level.FINER) ){
      s_log.entering( LOG_CLASS, METHOD_NAME, new Object[]{p_node} );
    }

    final String message = "nodeVisited " + p_node;

    if ( p_node != null ){
      // Only document libraries and web content nodes are recorded; other node types and null
      // nodes are ignored. The TreeSets drop repeated UUIDs, so a node met twice is handled once.
      if ( p_node.getNodeType().getName().equals( "icm:documentLibrary" ) ){
        m_libraryIds.add( p_node.getUUID() );
        if ( s_log.isLoggable(Level.FINEST) ){
          s_log.finest( message + "Library nodeId: " + p_node.getUUID() );
        }
      }else if ( p_node.getNodeType().getName().equals( "ibmcontentwcm:webContent" ) ){ 
        m_contentIds.add( p_node.getUUID() );
        if ( s_log.isLoggable(Level.FINEST) ){
          s_log.finest( message + "Content nodeId: " + p_node.getUUID() );
        }
      }
    }

    if ( s_log.isLoggable(Level.FINER) ){
      s_log.exiting( LOG_CLASS, METHOD_NAME );
    }
  }

  /**
   * (non-Javadoc)
   * @see javax.jcr.ItemVisitor#visit(javax.jcr.Property)
   */
  public void visit(final Property p_property) {

  }

  /**
   * Method that is called by data module infrastructure after the task has finished
   * @throws Exception If there was a problem with post execution
   */
  public void postExecute() throws Exception
  {
    final String METHOD_NAME = "postExecute()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    if (s_log.isLoggable(Level.FINEST))
    {
      s_log.finest("libraries: " + m_libraryIds);
    }

    
    final RepositoryService repService = WCMServiceManager.getService(RepositoryService.class);
    final LibraryService libService = WCMServiceManager.getService(LibraryService.class);
    
    Library l = null;
    // Runs after the imports, over every library seen while visiting. The sort classification
    // update below also reads m_libraryIds, so the set may be cleared only after it.
    for( Iterator<String> it=m_libraryIds.iterator(); it!=null && it.hasNext(); ){
      String id=it.next();
      // Evicted first so the lookup below loads the library as imported rather than a copy cached
      // earlier.
      libService.removeLibraryFromCache(id);
      l=libService.getLibraryById(id);
      // Renaming happens before postImportLibrary, so the post-import work sees the final name.
      this.updateLibraryName(l);
      
      // perform post import operations for library
      repService.postImportLibrary(l);
    }
    
    // perform post import operations for sites
    repService.updateSites();

    // update sort classification property
    this.updateSortClassificationProperty();
  

    // update explicit categories
    this.updateExplictCategories();

    
    // reset post import library ids
    m_libraryIds.clear();

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME);
    }
  }

  /**
   * If there is already an existing library with the same name as the imported library then change the name of the imported library
   * @param p_importedLibrary imported library
   */
  private void updateLibraryName(final Library p_importedLibrary)
  throws CompositeRepositoryException,
  RepositoryException,
  DuplicateLibraryNameVPContextException
  {
    final String METHOD_NAME = "updateLibraryName(p_importedLibrary)";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[]
      {p_importedLibrary});
    }

    LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
    Workspace workspace = (Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

    Iterator libIter = libraryService.getAllLibraries(ServiceLayerManager.getWorkspaceManager().getWorkspace()).iterator();
    Library tempLib = null;
    while (libIter != null && libIter.hasNext())
    {
      tempLib = (Library) libIter.next();
      // A clash means the same name on a different ID, so the imported library's own entry never
      // matches. On a clash both name and title get an " import N" suffix, and the change is saved
      // under the system user.
      if ((tempLib.getName().equals(p_importedLibrary.getName()))
          && (!tempLib.getId().equals(p_importedLibrary.getId())))
      {
        p_importedLibrary.setName(uniqueLibraryName(tempLib.getName()));
        p_importedLibrary.setTitle(uniqueLibraryName(tempLib.getTitle()));
        libraryService.updateLibrary(
            workspace,
            WCMServiceManager.getService(UserManagementService.class).getSystemUser(),
            p_importedLibrary);
      }
    }

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME);
    }
  }

  /**
   * Update Explicit Categories for each of the content IDs.
   */
  private void updateExplictCategories()
  {
    final String METHOD_NAME = "updateExplictCategories()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }
    
    Iterator it=m_contentIds.iterator();
    while (it != null && it.hasNext()){
      String id = null;
      // Each content ID is handled on its own. A failure is logged only at FINEST and the loop
      // moves on, so one bad item cannot stop the rest.
      try{
        id=(String) it.next();
        m_categoryUpdater.updateCategories(id);
        if( s_log.isLoggable(Level.FINEST )){
          s_log.finest("Finished update for " + id);
        }
      }catch (Exception p_ex){
        if( s_log.isLoggable(Level.FINEST )){
          s_log.finest("Ignoring " + METHOD_NAME + " Exception  for " + id + " - " + p_ex.getMessage());
        }
      }
    }
    
    
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME);
    }
  }
  
  /**
   * Update sort classification property for the imported library.
   */
  private void updateSortClassificationProperty()
  {
    final String METHOD_NAME = "updateSortClassificationProperty()";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[0]);
    }

    
    if ( s_log.isLoggable(Level.FINEST) ){
      s_log.finest( "Library ids: " + this.m_libraryIds );
    }
    
    // The action reads m_libraryIds only when runAsPrivileged executes it, so the set must still
    // be filled at that point.
    final PrivilegedAdminExceptionAction<Object> action = new PrivilegedAdminExceptionAction<Object>()
    {
      public Object runAsAdmin() throws Exception
      {
        // The total is only logged; the action always returns null.
        long nodesUpdated = 0;
        
        if( s_log.isLoggable(Level.FINEST)){
            s_log.finest("Logged into JCR.");
        }
        
        Workspace workspace = ( Workspace) ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        
        for( Iterator<String> it=m_libraryIds.iterator(); it!=null && it.hasNext(); ){
          String libId = it.next();
          long count = updateSortClassificationForLibrary(workspace,libId);
          if( s_log.isLoggable(Level.FINEST)){
            s_log.finest("Updated " + count + " item(s) with sortClassification property; libraryId: " + libId);
          }
          nodesUpdated+=count;
        }
        
        if( s_log.isLoggable(Level.FINEST)){
          s_log.finest("Updated total: " + nodesUpdated + " items.");
        }
        
        return null;
      }
    };

    // MemberNotFoundException and SelmevioException are logged as SEVERE and not rethrown, so
    // postExecute still goes on to the explicit category update.
    try
    {
      WCMServiceManager.getService( PACService.class) .runAsPrivileged(action);
    }
    catch (final MemberNotFoundException e)
    {
      s_log.log(Level.SEVERE, e.getMessage(), e );
    }
    catch (final SelmevioException e1)
    {
      s_log.log(Level.SEVERE, e1.getMessage(), e1);
    }

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME);
    }
  }

  /**
   * Method to call the updateAttribute method to update all items in the specified library
   * with a new sortClassification value.
   * @param p_workspace - Workspace object
   * @param p_libraryId - library id to update attributes
   * @return how many items were updated.
   */

  private long updateSortClassificationForLibrary(final Workspace p_workspace, final String p_libraryId )
  {
    final String METHOD_NAME = "updateSortClassificationForLibrary(p_workspace, p_libraryId)";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[]{p_workspace, p_libraryId });
    }

    long count = 0L;
    
    String attName= "ibmcontentwcm:sortClassification";
    
    //determine if we even have to update the library, otherwise skip it
    final StringBuilder xpath = new StringBuilder(256);
    // Counts the items in the library whose sortClassification is still null. A count of zero
    // skips the per-type updates, and the method returns 0.
    RepositoryXPathBuilder.queryAllByPropertyIsNull( xpath, p_libraryId, attName);
    
    final QueryService queryService = WCMServiceManager.getService( QueryService.class);
    long nodesFound = queryService.executeCountQuery( p_workspace, xpath.toString() );

    if ( s_log.isLoggable(Level.FINER) ){
      s_log.finer( "Have to run update: " + ( nodesFound > 0 )  );
    }
    if ( nodesFound<1 ){
      if ( s_log.isLoggable(Level.FINE) ){
        s_log.fine( "Skipping items update for library (no items to update): " + p_libraryId );
      }
    }else{
      //run the update
      // Update the sort classification for each controllable item type in the library
      final Class[] CONTROLLABLE_TYPES = ItemPropertyValueUpdater.CONTROLLABLE_TYPES;
      // Each controllable type gets its own value from SortClassificationUtil, and the returned
      // count is the sum over all types.
      for (int i = 0; i < CONTROLLABLE_TYPES.length; i++)
      {
        // update the content items of that type in the library
        count += m_itemUpdater.updateItemProperty(p_workspace,
            p_libraryId,
            CONTROLLABLE_TYPES[i],
            attName,
            SortClassificationUtil.createValueForType(CONTROLLABLE_TYPES[i]));
      }
      
      
    }
    
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME, Long.valueOf(count));
    }

    return count;
  }

  /**
   * Returns a unique library name so a duplicate library name exception is not thrown.
   * @param p_libName library name
   * @return Unique library name
   */
  private static String uniqueLibraryName(final String p_libName)
  {
    final String METHOD_NAME = "uniqueLibraryName(p_name)";
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, METHOD_NAME, new Object[]
      {p_libName});
    }

    String name = p_libName;

    LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
    // Probes suffixes from 1 upward and takes the first unused one. For "Web Content", with "Web
    // Content import 1" already present, the result is "Web Content import 2". Each probe is a
    // libraryExists call, and titles are also probed against library names.
    int count = 1;
    while (libraryService.libraryExists(name + " " + IMPORT_STRING + " "
        + String.valueOf(count)))
    {
      count++;
    }

    name = name + " " + IMPORT_STRING + " " + String.valueOf(count);

    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, METHOD_NAME, name);
    }

    return name;
  }
}
