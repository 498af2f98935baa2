package com.ibm.workplace.wcm.services.task;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.data.report.TaskReport;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.report.ReportCreationException;
import com.ibm.workplace.wcm.services.report.ReportService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.deleter.DeleteLibrary;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;

/**
 * This task deletes all the items of the specified Library.
 * Items that could not be deleted are added to the report.
 */

public class DeleteTask extends LibraryTask {
    

    private static final long   serialVersionUID = 1L;
    private static final Logger s_log = WCMLogger.getLogger(DeleteTask.class);
    
    /** There are no references attached to the resources in the specified Library. */
    public final static int REFERENCE_NONE = 0;
    /** There are references inside the specified Library pointing to resources in the Library. */
    public final static int REFERENCE_INTERNAL = 1;
    /** There are references pointing to resource in the specified Library outside of this Library */
    public final static int REFERENCE_EXTERNAL = 2;
    /** There are both external and internal references pointing to resources in this Library */
    public final static int REFERENCE_BOTH = 3;
    
    /**
     * Passed to DeleteLibrary; when true, outgoing references of content items are removed as
     * well.
     */
    private boolean m_clearReferences = false;
    
    
    /**
     * Constructor that creates a simple delete task.
     * 
     * @param library
     *            the library
     */
    public DeleteTask( Library library ) {
        this(library, false);
    }
    
    /**
     * Constructor that creates a simple delete task.
     * 
     * @param library
     *            the library
     * @param suppressReport
     *            a flag indicating whether we want to suppress the report or not
     */
    public DeleteTask( Library library, boolean suppressReport ) {      
        this(library, suppressReport, false);
    }
    
    /**
     * Constructor that creates a simple delete task.
     * 
     * @param library
     *            the library
     * @param suppressReport
     *            a flag indicating whether we want to suppress the report or not
     * @param clearReferences
     *            a boolean flag that indicates whether outgoing references have to be removed
     *            for content items.
     */
    public DeleteTask( Library library, boolean suppressReport, boolean clearReferences ) {
        super( library, 0, "DeleteLibrary", false );
        setSuppressReport(suppressReport);
        m_clearReferences = clearReferences;
        if (s_log.isLoggable(Level.FINE)) {
            // The library name is only read when FINE logging is on.
            String libName = library.getName().toLowerCase();
            
            s_log.log( Level.FINE, "Deleting all items in library " + libName );
            s_log.log( Level.FINE, "Whether we are clearing the references: " + m_clearReferences);
        
        }
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.task.AbstractTask#initialize()
     */
    void initialize() {
        // The guard keeps the report parameter from being added twice when initialize is called
        // again.
        if (!isInitialized()) {
            super.initialize();
            
            // Add a parameter that displays as what library the items were deleted.
            if ( !isReportSuppressed() ) {
                
                // Determine whether we want to show the extra section in the report.
                
                boolean nodeBasedReference = WCMConfig.getBoolean( "admin.delete.nodebaseddelete", false );
                
                // The cast holds for reports made by createTaskReport, which asks for a
                // TaskReport.
                TaskReport report = getTaskReport();
                // The summary section shows only when admin.delete.nodebaseddelete is true; it
                // defaults to false.
                report.getReportSummary().setVisible( nodeBasedReference );
                
                addParameterToReport( new ReportItemMessage( "com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_DELETED_LIBRARY" ), new ReportItemMessage( getLibraryName() ) );
            }

        }
    }
    
    /**
     * Removes the library and its contents.
     */
    @SuppressWarnings("synthetic-access")
    public int doTaskWork() {
        int result = 0;
        
        // Captured so the anonymous action can pass this task to DeleteLibrary; inside the action,
        // "this" is the action itself.
        final DeleteTask task = this;
        
        PACService pacService = WCMServiceManager.getService( PACService.class );
        
        try
        {
            // The deletion runs with admin rights through PACService; the returned Integer is
            // unboxed into result.
            result = pacService.runAsAdmin( new PrivilegedAdminExceptionAction<Integer>() 
            {
                
                public Integer runAsAdmin() throws Exception {
                    // Return codes: 2 when DeleteLibrary reports success, 3 otherwise.
                    int rc = 1;
                    
                    try {
                        // First we need to delete all the items that can be deleted first.
                        Library lib = getLibrary();          
                        
                        DeleteLibrary deleteLibrary = new DeleteLibrary( lib, task, m_clearReferences );
                        boolean successful = deleteLibrary.delete();
                        
                        rc =  successful ? 2 : 3;
                    }
                    catch( Throwable t ) {
                        // Any Throwable from the deletion becomes 3 and is not logged here.
                        rc = 3;
                    }
                    
                    return rc;
                }
            } );
        } catch( SelmevioException e ) {
            // When runAsAdmin fails, result stays 0.
            s_log.log( Level.SEVERE, e.getMessage(), e );
        }
        
        return result;
    }
    
    public String getName() {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.services.task.task", "DELETE_LIBRARY_TASK_NAME", getLocale() );
    }
    
    public ReportItemMessage getNameAsReportItemMessage() {
        return new ReportItemMessage( "com.ibm.workplace.wcm.services.task.task", "DELETE_LIBRARY_TASK_NAME");
    }
    
    /**
     * Returns the new report. In case this method cannot create a report, this method throws a
     * ReportCreationException.
     */
    protected TaskReport createTaskReport() throws ReportCreationException {
        ReportService reportService = WCMServiceManager.getService( ReportService.class );
        
        return (TaskReport)reportService.createReport( getName(), TaskReport.class.getName(), getCategory(), null );
    }
    
    /**
     * Returns the number of successfully deleted items.
     */
    private int getDeletedItemCount() {
        // Example: 100 items in total with 7 failures gives 93 deleted items.
        return getTotalItemCount() - getFailedItemCount();
    }
    
    protected void updateCounters() {
        // Update the number of processed items.
        m_counterContainer.put( "COUNTER_TOTAL_ITEMS_DELETED_SUCCESSFULLY", getDeletedItemCount() );
        m_counterContainer.put( "COUNTER_TOTAL_ITEMS_FAILED_DELETING", getFailedItemCount() );
        super.updateCounters();
    }
    
    /**
     * Every call records the item as failed and raises the failed count, whatever
     * isDeleteSuccessful is. Message priority: external references, then internal references, then
     * a child, else REPOSITORY_EXCEPTION.
     */
    public void reportItem( Node processedItem, boolean isDeleteSuccessful ) {
        
        // Set the default value.
        String messageKey = "REPOSITORY_EXCEPTION";
        
        try {
            // To determine if the we could not delete an item because it has internal or external
            // references. We will retrieve all the reference properties of the node.
            
            int referenceState = calculateReferencesOutOfLibrary(processedItem);
            
            // Flags are tested as bits, so REFERENCE_BOTH (3) is reported as external.
            if ( (referenceState & REFERENCE_EXTERNAL ) > 0) {
                messageKey = "EXTERNAL_REFERENCES_FOUND";
            }
            else if ( (referenceState & REFERENCE_INTERNAL ) > 0) {
                messageKey = "INTERNAL_REFERENCES_FOUND";
            }
            // there are no references, so it must have a child
            else if ( !isDeleteSuccessful ) {
                // Reached only when the node has no references and its delete did not succeed.
                messageKey = "CHILD_EXISTS";
            } else {
                 if(s_log.isLoggable(Level.FINE))
                      s_log.fine("the node can still not be deleted.. why ??" + processedItem);
            }
        }
        catch ( RepositoryException re ) {
            // The default REPOSITORY_EXCEPTION key is kept and the item is still reported below.
            if(s_log.isLoggable(Level.FINE))
                s_log.fine("Problem occurred calculating the references" + processedItem);
        }
        
        // Write the message to the log.
        if (s_log.isLoggable(Level.FINER)) {
            // The message is only formatted when FINER logging is on.
            String message = ResourceBundleUtils.getFormattedString( "com.ibm.workplace.wcm.services.task.task", "ITEM_COULD_NOT_BE_DELETED_1", new Object[] { new ReportItemMessage( "com.ibm.workplace.wcm.services.task.task", messageKey ) } );
            s_log.log( Level.FINER, message, new Object[] { processedItem, Boolean.valueOf( isDeleteSuccessful ) } );
            
        }

        // Add the item to the report.
        addReportItem( "FAILED_ITEMS", processedItem, "com.ibm.workplace.wcm.services.task.task", "ITEM_COULD_NOT_BE_DELETED_1",
                new Object[] { new ReportItemMessage( "com.ibm.workplace.wcm.services.task.task", messageKey ) } );
        
        incrementFailedItemCount();
    }

    /**
     * Method that iterates through all the references to this resource and returns a combined value
     * of the referenceState flags ( references internal, references external ).
     * 
     * @param node
     * @return the combined value that indicates the the reference state of this node.
     * @throws RepositoryException
     */
    private int calculateReferencesOutOfLibrary( Node node) throws RepositoryException {

        // The result ORs the flags of all references: no references give REFERENCE_NONE (0), and
        // both kinds give REFERENCE_BOTH (3).
        int rc = REFERENCE_NONE;
        
        LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
        String absLibPath = libraryService.getLibraryForNode(node).getAbsoluteNodePath();
        
        // The node must be the com.ibm.icm.jcr implementation, or this cast throws
        // ClassCastException.
        com.ibm.icm.jcr.Node interimNode = ( com.ibm.icm.jcr.Node ) node;
        PropertyIterator it = interimNode.getReferences();
        
        while (it.hasNext()) {
            Property property = ( Property ) it.nextProperty();
            
            // A referencing property below the library's node counts as internal; any other path,
            // a sibling library whose name starts with this one's included, counts as external.
            if (property.getPath().startsWith( absLibPath + "/" )) {
                rc |= REFERENCE_INTERNAL;
                
                if (s_log.isLoggable( Level.FINE )) {
                    s_log.log(Level.FINE, "A reference inside the library to delete was found: " + property);
                }
            }
            else {
                rc |= REFERENCE_EXTERNAL;
                
                if (s_log.isLoggable( Level.FINE )) {
                    s_log.log(Level.FINE, "A reference outside the library to delete was found: " + property );
                }
            }
        }

        return rc;
    }
    
}
