package com.ibm.workplace.wcm.maintenance.library.exporter;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.maintenance.library.LibraryDescriptor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorCompletedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorListener;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStartedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStatusEvent;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * The WCMObjectExporter takes a library and exports the contents of that library
 * using the assigned ExportHandler.
 *
 */
public class WCMObjectExporter extends WCMObjectLibraryProcessor {
    private static final Logger s_log = WCMLogger.getLogger(WCMObjectExporter.class);
    
    private XMLConverter m_converter = XMLConverter.newInstance();
    private String m_basePath;
    private Set m_exportedObjects = new TreeSet();
    
    public WCMObjectExporter()
    {
        super();
    }
    
    public WCMObjectExporter(ExportHandler persistenceHandler)
    {
       super(persistenceHandler);
    }
    
    /**
     * convenience method for calling {@link #getPersistenceHandler()}
     * @return ExportHandler
     */
    public ExportHandler getExportHandler()
    {
        return (ExportHandler)getPersistenceHandler();
    }
    
    /**
     * convenience method for calling {@link #setPersistenceHandler(PersistenceHandler)}
     * @param handler The export handler as ExportHandler
     */
    public void setExportHandler(ExportHandler handler)
    {
        setPersistenceHandler(handler);
    }
    
    /**
     * convenience method for calling {@link #getLibraryName()}
     * @return the export library name as String
     */
    public String getExportLibrary()
    {
        return getLibraryName();
    }
    
    /**
     * convenience method for calling {@link #setLibraryName(String)}
     * @param libraryName the export library name as String
     */
    public void setExportLibrary(String libraryName)
    {
        setLibraryName(libraryName);
    }
    
    /**
     * convenience method for calling {@link #setLibrary(Library)}
     * @param library The library as Library
     */
    public void setExportLibrary(Library library)
    {
        setLibrary(library);
    }
    
    /**
     * convenience method for calling {@link #isProcessing()}
     * @return boolean
     */
    public boolean isExporting()
    {
        return isProcessing();
    }
    
    /**
     * convenience method for calling {@link #setProcessing(boolean)}
     * @param exporting true for exporting and false otherwise.
     */
    public void setExporting(boolean exporting)
    {
        setProcessing(exporting);
    }
    
    /**
     * convenience method for calling {@link #addWCMObjectLibraryProcessorListener(WCMObjectLibraryProcessorListener)}
     * @param listener instance of WCMObjectLibraryProcessorListener
     */
    public void addWCMObjectExportListener(WCMObjectLibraryProcessorListener listener)
    {
        addWCMObjectLibraryProcessorListener(listener);
    }
    
    /**
     * convenience method for calling {@link #removeWCMObjectLibraryProcessorListener(WCMObjectLibraryProcessorListener)}
     * @param listener instance of WCMObjectLibraryProcessorListener
     */
    public void removeWCMObjectExportListener(WCMObjectLibraryProcessorListener listener)
    {
        removeWCMObjectLibraryProcessorListener(listener);
    }
    
    /**
     * Main work method.
     * 
     * Calls the exportLibrary() method.
     */
    public void processLibrary()  throws WCMObjectLibraryProcessorException{       
        exportLibrary();                  
    }
    
    /**
     * Entry point for Library Export.
     * 
     * This method will export the Library along with the contents of the 
     * Library based on the ExportHandler assigned to this Exporter.
     * 
     * Listeners will be notified of progress via the 
     * WCMObjectLibraryProcessorListener interface. 
     */
    public void exportLibrary()  throws WCMObjectLibraryProcessorException{
        long start = System.currentTimeMillis();       
        
        // The handler's current path is read before any export step runs. Every later directory is
        // derived from this value.
        String basePath = getExportHandler().getCurrentPath();  
        
        // Example: basePath "out" with separator "/" and library "Lib" gives "out/Lib". An empty
        // basePath gives just "Lib", with no leading separator.
        m_basePath = basePath + (basePath.equals("")? "" : getExportHandler().getPathSeparator())
        + getLibraryName();
        
        // Example: basePath "out" gives "out/" and an empty basePath gives "". Unlike m_basePath,
        // the library name is not appended.
        final String descriptorPath = basePath
        + (basePath.equals("")? "" : getExportHandler().getPathSeparator());
        
        // The check runs after m_basePath has been set for this call, so the message shows the
        // newly computed path.
        if (isExporting())
        {
            throw new WCMObjectLibraryProcessorException("We are currently exporting " + getExportLibrary() + " to " + m_basePath);
        }
        
        /*
         * Add Listener to WCMObjectExporter for logging progress
         */
        addWCMObjectExportListener(new WCMObjectLibraryProcessorListener(){

            public void started(WCMObjectLibraryProcessorStartedEvent event) {
                // The isLoggable guards keep the message strings from being built when FINE
                // logging is off.
                if(s_log.isLoggable(Level.FINE))
                {
                    s_log.fine("Export started for Library " + event.getLibraryName() + " to " + event.getHandler().getCurrentPath());
                }
            }

            public void status(WCMObjectLibraryProcessorStatusEvent event) {
                if(s_log.isLoggable(Level.FINE))
                {
                    s_log.fine(event.getStatusMessage());
                }
            }

            public void completed(WCMObjectLibraryProcessorCompletedEvent event) {
                if(s_log.isLoggable(Level.FINE))
                {
                    s_log.fine("Export Completed for Library " + event.getLibraryName() + " Status:" + event.getStatus());
                }
            }            
        });
        
        // Everything below runs with admin privileges. An SelmevioException from this call ends in
        // the catch below, where it is logged and rethrown as a
        // WCMObjectLibraryProcessorException.
        try {
            WCMServiceManager
                    .getService(PACService.class)
                    .runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
            {
               public Object runAsAdmin() throws Exception {
                   String errorMessage = null;
                    try {
                        // The flag is set inside the admin action, and the finally block below
                        // always clears it.
                        setExporting(true);
                        
                        /*
                         * Report Status Starting Export
                         */
                        notifyStarted(2);                        
                        
                        /*
                         * Turn off lazy loading and turn on resource preloading
                         */
                        DataLayerManager.getTransformerUtils().setLazyLoading(false);
                        DataLayerManager.getTransformerUtils().setResourcePreLoading(true);
                        
                        /*
                         * Export Library Descriptor
                         */                    
                        exportLibraryDescriptor(descriptorPath);
                                                
                        /*
                         * Export Workflows
                         */
                        exportWorkflows();
                            
                        /**
                         * Export Authoring Templates
                         */
                        exportAuthoringTemplates();
                        
                        /**
                         * Export Presentation Templates
                         */
                        exportPresentationTemplates();
                        
                        /**
                         * Export Components
                         */
                        exportComponents();
                        
                        /**
                         * Export Categories
                         */
                        exportCategories();
                        
                        /**
                         * Export Site
                         */
                        exportSiteFramework();
                    } catch (WCMObjectLibraryProcessorException e) {
                        // Only WCMObjectLibraryProcessorException is turned into an error message
                        // for notifyCompleted; a null message means no step failed. Any other
                        // exception still runs the finally block and then propagates out of
                        // runAsAdmin.
                        errorMessage = e.getMessage();
                    }
                    finally {
                    	try
    					{
    					    // This runs in the finally block, so both summary files are written
    					    // even when an export step failed. They then list only the objects
    					    // serialized before the failure.
    					    StringBuilder objectNames = new StringBuilder();
    					    StringBuilder xmlObjectNames = new StringBuilder();
    					    // m_exportedObjects is a TreeSet, so every WCMObjectExportInfo must be
    					    // Comparable with the others or add() throws ClassCastException.
    					    // Entries are listed in that natural order, not export order, and
    					    // entries that compare equal appear only once.
    					    for(Iterator iter = m_exportedObjects.iterator(); iter.hasNext(); )
    					    {
    					    	WCMObjectExportInfo exportInfo = (WCMObjectExportInfo)iter.next();
    					    	
    					    	// The text form uses four lines per object: "Name: <path>.xml",
    					    	// the uuid, the modified value and a blank separator line.
    					    	objectNames.append("Name: ")
    					    	   .append(exportInfo.getPath())
    					    	   .append(".xml").append("\n");
    					    	objectNames.append("wcmobject_uuid: " + exportInfo.getUuid() + "\n");
    					    	objectNames.append("wcmobject_modified: " + exportInfo.getLastModified() + "\n");
    					    	objectNames.append("\n");
    					    	
    					    	// Each object becomes one self-closing wcmObject element carrying
    					    	// the same path, uuid and modified values as the text file, plus
    					    	// the name.
    					    	xmlObjectNames.append("<wcmObject path=\"").append(exportInfo.getPath()).append(".xml\" ")
    					    	  .append("name=\"").append(exportInfo.getName()).append("\" ")
    					    	  .append("uuid=\"").append(exportInfo.getUuid()).append("\" ")
    					    	  .append("modified=\"").append(exportInfo.getLastModified()).append("\" ")   					    	  
    					    	  .append(" />\n")
    					    	;
    					    }
    					    
    					    /**
    					     * Textual version of the exported objects file
    					     */
    						getExportHandler().writeEntry("exported_objects.txt", objectNames.toString());
    						
    						/**
                             * XML version of the exported objects file (note .xml extension)
                             */
    						getExportHandler().writeEntry("exported_objects.xml", xmlObjectNames.toString());
    					}
    					catch (WCMObjectLibraryProcessorException e) 
    					{
    					}

                                        // finish() runs even after a failed step, and its
                                        // exception becomes the error message unless a step failed
                                        // first. This lets the loader settings be cleared and the
                                        // completed event be sent in every case.
                                        try {
                                            getExportHandler().finish();
                                        }
                                        catch (WCMObjectLibraryProcessorException e) {
                                            if (errorMessage == null) errorMessage = e.getMessage();
                                        }
                                        // The loader flags changed before the export are cleared
                                        // here in the finally block, so they are reset whether the
                                        // export succeeded or failed.
                                        DataLayerManager.getTransformerUtils().clearLazyLoading();
                                        DataLayerManager.getTransformerUtils().clearResourcePreLoading();
                                        
                                        // The elapsed time counts from the start of exportLibrary,
                                        // so it includes the admin setup as well as the export
                                        // steps.
                                        reportStatusEvent("Finished Exporting library in " + 
                                                (System.currentTimeMillis() - start) + "ms");
                                        
                                        /**
                                         * Notify that we completed Export.
                                         */
                                        notifyCompleted(2, errorMessage);
                                        // The exporting flag is reset last, so listeners handling
                                        // the completed event still see isExporting() as true.
                                        setExporting(false);
                    }
                    
                    return null;
                }                
            });
        } catch (SelmevioException e) {
            s_log.log(Level.FINE, e.getMessage(), e);                    
            throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
        }
    }    
    
    /**
     * Helper Method for reporting Status events to the WCMObjectExportListeners
     * @param message the message to be contained in the event.
     */
    private void reportStatusEvent(String message)
    {
        notifyStatus(2, message);
    }
    
    /**
     * Helper Method for serializing a controllable as XML to a file named
     * after its ID in the given folder.
     * @param controllable the controllable used to generate the export file
     * @param folder the folder to write the file to.
     * @throws WCMObjectLibraryProcessorException
     */
    private void serializeControllable(Controllable controllable, File folder) 
                throws WCMObjectLibraryProcessorException
    {
        // The file is named after the object's ID, not its name. Example: ID "abc" in folder f
        // gives f/abc.xml.
        File file = new File(folder, controllable.extractReference().getID() + ".xml");
        FileWriter writer = null;
        
        try
        {   
            // FileWriter uses the platform default character encoding.
            writer = new FileWriter(file);
            m_converter.toXML(writer, null, controllable);
        } catch (IOException e) {
            s_log.log(Level.WARNING, e.getMessage(), e);
            // IOException is logged and rethrown wrapped. A failure on close is ignored, so it
            // never hides the original exception.
            throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
        }
        finally
        {
            if (writer != null)
            {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /*
     * Caches for exportControllables
     */
    final Class m_classType[] = new Class[1];    
    /**
     * These one-element arrays are shared by every exportControllables overload and overwritten on
     * each call. They are safe across the category and site recursion only because the query is
     * built from them before any nested call starts.
     */
    final String m_folderId[] = new String[1];
    
    /**
     * Helper method for querying the library folder of the given type for its
     * published objects and serializing them with the export handler.
     * 
     * @param c the class of type Controllable that the remaining method signature implies
     * @throws WCMObjectLibraryProcessorException
     */
    private int exportControllables(Workspace workspace, Class c, String path) throws WCMObjectLibraryProcessorException
    {
        return exportControllables(workspace, c, path, null);
    }
    
    /**
     * Helper method for querying the library folder of the given type for its
     * published objects and serializing them with the export handler.
     * 
     * @param c the class of type Controllable that the remaining method signature implies
     * @throws WCMObjectLibraryProcessorException
     */
    private int exportControllables(Workspace workspace, Class c, String path, Collection exportedObjects) 
              throws WCMObjectLibraryProcessorException
    {
       // Top-level object types are found through the library's folder for that class, matched on
       // the webFolder property.
       m_folderId[0] = getLibrary().getFolderId(c);
       m_classType[0] = c;
       return exportControllables(workspace, m_classType, m_folderId, "ibmcontentwcm:webFolder", path, exportedObjects);
    }
    
    /**
     * Helper method for querying the given parent for its published objects
     * and serializing them with the export handler.
     * 
     * @param c the class of type Controllable that the remaining method signature implies
     * @throws WCMObjectLibraryProcessorException
     */
    private int exportControllables(Workspace workspace, Class c, String folderId, String componentIdProperty, String path, Collection exportedObjects) 
          throws WCMObjectLibraryProcessorException
    {
       m_folderId[0] = folderId;
       m_classType[0] = c;
       return exportControllables(workspace, m_classType, m_folderId, componentIdProperty, path, exportedObjects);
    }
  
    /**
     * Helper method for querying the given parent for its published objects
     * and serializing them with the export handler.
     * 
     * @param c the classes of type Controllable that the remaining method signature implies
     * @throws WCMObjectLibraryProcessorException
     */
    private int exportControllables(Workspace workspace, Class c[], String folderId, String componentIdProperty, String path, Collection exportedObjects) 
                throws WCMObjectLibraryProcessorException
    {
        // Only the folder id goes into the shared array here. The caller's class array is passed
        // through unchanged.
        m_folderId[0] = folderId;
        
        return exportControllables(workspace, c, m_folderId,  componentIdProperty, path, exportedObjects);
    }
    
    /**
     * Helper method for querying the given parents for their published objects,
     * serializing them with the export handler under the given path and
     * recording them in the list of exported objects.
     * 
     * @param c the classes of type Controllable that the remaining method signature implies
     * @return the number of objects exported
     * @throws WCMObjectLibraryProcessorException
     */
    private int exportControllables(Workspace workspace, Class c[], String folderIDs[], String componentIdProperty, String path, Collection exportedObjects) 
                throws WCMObjectLibraryProcessorException
    {        
        int numExported = 0;
        String query;
        
        StringBuilder builder = new StringBuilder(250);
        RepositoryXPathBuilder.queryByType
              (builder, folderIDs, componentIdProperty,
               c, false);
        
        // The published predicate is appended as an XPath filter, so only objects matching it are
        // returned and exported.
        builder.append("[");
        builder.append(RepositoryXPathBuilder.PUBLISHED_PREDICATE);
        builder.append("]");
        
        query = builder.toString();
        
        
        QueryService service = WCMServiceManager.getService(QueryService.class);
        ResultIterator iterator =  service.executeQuery(workspace, query, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
        
        while (iterator.hasNext())
        {
            Controllable controllable = (Controllable)iterator.next();
            // Lazy loading was turned off for this run. Both loads finish before the object is
            // added to the caller's collection or handed to the handler.
            controllable.forceLoadControls();
            controllable.forceLoad();
            
            // The count is every query result processed. An exception from the handler stops the
            // loop and propagates, so no partial count is returned.
            numExported++;
            
            // Callers pass a collection only when they need the results for recursion into
            // children. A null collection just skips collecting.
            if (exportedObjects != null)
                exportedObjects.add(controllable);
                    
            // The handler's current path is changed for every object, and the last value stays set
            // after the export. exportLibrary therefore reads getCurrentPath() at its start,
            // before any export step moves it.
            getExportHandler().setCurrentPath(path);     
            getExportHandler().serializeControllable(controllable);
            // The recorded path is the directory plus the object name, for example
            // "out/Lib/Workflow/Actions/Approve". The summary files then append ".xml" to it.
            m_exportedObjects.add(new WCMObjectExportInfo(
                    path + getExportHandler().getPathSeparator() + 
                    controllable.getName(), controllable));
        }
        
        return numExported;
    }
    
    /**
     * Exports the Library Descriptor
     * @param directory base directory of the export (not used).
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportLibraryDescriptor(String directory) throws WCMObjectLibraryProcessorException            
    {
   
        reportStatusEvent("Exporting library descriptor");
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        Library library = getLibrary();            
        LibraryDescriptor descriptor = new LibraryDescriptor(library, workspace);
        
        getExportHandler().serializeLibraryDescriptor(descriptor);
        reportStatusEvent("Finished exporting library descriptor for (" + descriptor.getId() + ") " + descriptor.getName());
    }
    
    /**
     * Export Workflows in the Library
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportWorkflows() throws WCMObjectLibraryProcessorException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        // Example: m_basePath "out/Lib" with separator "/" gives "out/Lib/Workflow",
        // "out/Lib/Workflow/Actions" and "out/Lib/Workflow/Stages". Workflows themselves go in the
        // parent directory.
        String workflowDir = m_basePath + getExportHandler().getPathSeparator() + "Workflow";
        String workflowActionDir;
        String workflowStageDir;
        
        workflowActionDir = workflowDir + getExportHandler().getPathSeparator() + "Actions";
        
        reportStatusEvent("Exporting Workflow Actions.");        
        int numWorkflowActions = exportControllables(workspace, WorkflowAction.class, workflowActionDir);        
        reportStatusEvent("Exported " + numWorkflowActions + " Workflow Actions.");
                
        workflowStageDir = workflowDir + getExportHandler().getPathSeparator() + "Stages";
        
        reportStatusEvent("Exporting Workflow Stages.");        
        int numWorkflowStages = exportControllables(workspace, WorkflowStage.class, workflowStageDir);        
        reportStatusEvent("Exported " + numWorkflowStages + " Workflow Stages.");                
        
        reportStatusEvent("Exporting Workflows.");        
        int numWorkflows = exportControllables(workspace, Workflow.class, workflowDir);        
        reportStatusEvent("Exported " + numWorkflows + " Workflows.");                
    }
        
    /**
     * Export Authoring Templates in the Library
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportAuthoringTemplates() throws WCMObjectLibraryProcessorException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        String templateDir = m_basePath + getExportHandler().getPathSeparator() + "AuthoringTemplates";
                
        reportStatusEvent("Exporting Authoring Templates.");
        int numTemplates = exportControllables(workspace, Template.class, templateDir);        
        reportStatusEvent("Exported " + numTemplates + " " + "Authoring Templates" + ".");                
    }
    
    /**
     * Export Presentation Templates in the library
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportPresentationTemplates() throws WCMObjectLibraryProcessorException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        String presentationDir = m_basePath + getExportHandler().getPathSeparator() + "Presentations";
                
        reportStatusEvent("Exporting Presentation Templates.");
        int numPresentations = exportControllables(workspace, Style.class, presentationDir);        
        reportStatusEvent("Exported " + numPresentations + " " + "Presentation Templates" + ".");                
    }
            
    /**
     * Export Components in the Library
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportComponents() throws WCMObjectLibraryProcessorException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        String componentDir = m_basePath + getExportHandler().getPathSeparator() + "Components";
                
        reportStatusEvent("Exporting Components.");
        int numComponents = exportControllables(workspace, Cmpnt.class, componentDir);        
        reportStatusEvent("Exported " + numComponents + " " + "Components" + ".");                
    }
    
    /**
     * Entry point for exporting categories in the library.
     * 
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportCategories() throws WCMObjectLibraryProcessorException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        String parentCategoryDir = m_basePath + getExportHandler().getPathSeparator() + "Taxonomy";
        
        // Taxonomies are collected into a HashSet, so the order in which they are recursed into is
        // unspecified and may differ between runs.
        Set taxonomys = new HashSet();
        
        reportStatusEvent("Exporting Taxonomy.");        
        int taxonomies = exportControllables(workspace, Taxonomy.class, parentCategoryDir, taxonomys);        
        reportStatusEvent("Exported " + taxonomies + " " + "Taxonomy" + ".");
        
        /**
         * Recurse Taxonomy(s)
         */
        for(Iterator iter = taxonomys.iterator(); iter.hasNext(); )
        {
            Controllable taxonomy = (Controllable)iter.next();
            // Each taxonomy's categories are exported into a subdirectory named after that
            // taxonomy.
            exportCategories(workspace, taxonomy, parentCategoryDir);
        }        
    }
    
        
    /**
     * Recursive method for querying categories and exporting them.
     * @param parent The parent Category or Taxonomy to query for.
     * @param path Current path to export children of this category.
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportCategories(Workspace workspace, Controllable parent, String path) throws WCMObjectLibraryProcessorException
    {
        // Example: parent "Tax1" under "out/Lib/Taxonomy" gives "out/Lib/Taxonomy/Tax1", and
        // category "C" below it goes to "out/Lib/Taxonomy/Tax1/C". The recursion stops when a
        // parent has no categories.
        String categoryDir = path + getExportHandler().getPathSeparator() + parent.getName();
        Set categories = new HashSet();
        
        reportStatusEvent("Exporting Category for parent " + parent.getName() + ".");        
        // Categories are found by using the parent's ID as the folder id, matched on the
        // webCategory property. This works for a taxonomy parent and a category parent alike.
        int numCategories = exportControllables(workspace, Category.class, parent.extractReference().getID(), "ibmcontentwcm:webCategory", categoryDir, categories);        
        reportStatusEvent("Exported " + numCategories + " " + "Category" + " for parent " + parent.getName() + ".");
               
        /**
         * Recurse Category Children
         */
        for(Iterator iter = categories.iterator(); iter.hasNext(); )
        {
            Controllable category = (Controllable)iter.next();
            exportCategories(workspace, category, categoryDir);
        }
    }
    
    /**
     * Exports the Sites in the Library and their associated areas, contents
     * and Content Links.
     *   
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportSiteFramework() throws WCMObjectLibraryProcessorException
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        String parentDir = m_basePath + getExportHandler().getPathSeparator() + "Site";
        Set sites = new HashSet();
        
        reportStatusEvent("Exporting Site.");        
        // Top-level sites are queried as SiteArea objects in the library's SiteArea folder and
        // collected for the recursion below.
        int numSites = exportControllables(workspace, SiteArea.class, parentDir, sites);        
        reportStatusEvent("Exported " + numSites + " " + "Site" + ".");
        
        /*
         * We need to recursively export children
         */
        for(Iterator iter = sites.iterator(); iter.hasNext(); )
        {
            Controllable site = (Controllable)iter.next();
            exportSiteAreas(workspace, site, parentDir);
        }
    }
    
    /**
     * Exports the SiteAreas, Contents and Content Links
     * @param parent the Site or SiteArea to seek children for
     * @param path the current path to store the info to.
     * @throws WCMObjectLibraryProcessorException
     */
    private void exportSiteAreas(Workspace workspace, Controllable parent, String path) throws WCMObjectLibraryProcessorException
    {
        // Example: site "Main" under "out/Lib/Site" gives "out/Lib/Site/Main" for its children.
        String parentDir = path + getExportHandler().getPathSeparator() + parent.getName();
        Set children = new HashSet();
        
        reportStatusEvent("Exporting SiteArea for parent " + parent.getName() + ".");        
        // A single query returns site areas, contents and content links together. The count
        // reported as "SiteArea" includes all three types.
        int numSiteAreas = exportControllables(workspace, new Class[]{SiteArea.class, Content.class, ContentLink.class}, parent.extractReference().getID(), "ibmcontentwcm:siteArea", parentDir, children);        
        reportStatusEvent("Exported " + numSiteAreas + " " + "SiteArea" + " for parent " + parent.getName() + ".");
        
        /*
         * We need to recursively export children
         */
        for(Iterator iter = children.iterator(); iter.hasNext(); )
        {
            Controllable child = (Controllable)iter.next();
            
            // Only site areas are recursed into. Contents and content links are exported as leaves
            // in their parent's directory.
            if (child instanceof SiteArea)
                exportSiteAreas(workspace, child, parentDir);
        }
    }
}
