package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Task to update all items in a library or web site
 * 
 * Override the processCurrentControllable() and/or saveUpdatedControllable() method in
 * subclasses to apply additional transformations to the controllable before it is saved.
 * 
 * 
 */
public class RefreshAllItemsTask extends LibraryTask
{        
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(RefreshAllItemsTask.class);

    private boolean m_preserveLastModDate;

    /**
     * The current batch of identity references taken from m_labelAllIterator. Each call either
     * processes one id from it or fetches the next batch.
     */
    private List m_currentIdList;

    /**  This attribute stores the current iterator with IdentityReference objects */ 
    private LabelAllIterator m_labelAllIterator;
    /**
     * Transient, so these are not serialized. They are valid only while the current item is being
     * processed and inside the subclass hooks.
     */
    private transient Controllable m_currentControllable;
    /**
     * Cached display name. It is reset to null whenever a new controllable is loaded so it gets
     * rebuilt for that item.
     */
    private transient String m_currentControllableName;

    /**
     * Constructor
     * 
     * @param library the library
     * @param sourceTypeCategory the source category
     */
    public RefreshAllItemsTask(Library library, String sourceTypeCategory)
    {        
        super(library, sourceTypeCategory);
        setup(library, false);
    }
    
    /**
     * Constructor
     * 
     * @param library the library
     * @param preserveLastModDate whether to preserve the original last modified date <i>after</i>
     *                              the item is updated
     */
    public RefreshAllItemsTask(Library library, boolean preserveLastModDate)
    {        
        super(library, 0, "RefreshLibrary", false);
        setup(library, preserveLastModDate);
        
        ReportItemMessage parameterName;
        ReportItemMessage parameterValue;
        
        parameterName = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_PRESERVE_DATE");
        
        if (preserveLastModDate)
        {
        	parameterValue = new ReportItemMessage("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_TRUE");
        }
        else {
        	parameterValue = new ReportItemMessage("com.selmevio.pluto.security.securitybundle", "SERV_SECURITY_FALSE");
        	
        }
        // Records the preserve-date choice in the report as a localized true or false.
        addParameterToReport(parameterName, parameterValue);
    }

    private void setup(Library library, boolean preserveLastModDate)
    {
        m_preserveLastModDate = preserveLastModDate;
        m_labelAllIterator = new LabelAllIterator(library);

        if(s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Refreshing all items in library "+ getLibraryName() + 
                      ", preserve date = " + m_preserveLastModDate);
        }
    }

    /** 
     * {@inheritDoc}
     */
    public int doTaskWork()
    {
        // Returns 2 only when the batch is empty and the iterator is exhausted. For example, one
        // batch of two ids gives 1 (fetch), 1, 1 (items), then 2.
        int taskStatus = 1;

        if (m_currentIdList != null && !m_currentIdList.isEmpty())
        {
            // Counted before loading, so items that fail to load or save are included.
            // updateCounters derives the success count from this total.
            incrementTotalItemCount();
            
            // there can be multiple object types in the updateList,
            // so remove it and load it using Content service
            IdentityReference identityReference = (IdentityReference)m_currentIdList.remove(0);
            
            // About assets lazy loading
            DataLayerManager.getTransformerUtils().setLazyLoading(false);
            
            // Pre load resource nodes.
            DataLayerManager.getTransformerUtils().setResourcePreLoading(true);
            
            SelmevioException exception = null;
            try
            {
                // Get current controllable
                m_currentControllable = WCMServiceManager.getService(ContentService.class).get(AccessContext.SYSTEM_ACCESS, identityReference);
                // Clears the name cached for the previous item so log messages and subclasses see
                // the new one.
                m_currentControllableName = null;
              
                if ( s_log.isLoggable(Level.FINER) )
                {
                    StringBuilder message = new StringBuilder("Processing: ");
                    message.append(getCurrentControllableName());
                    s_log.log(Level.FINER, message.toString());
                }
                
                // Process current controllable using subclass' logic
                if (processCurrentControllable())
                {
                    // Load the current controllable before saving to make sure we fix up any
                    // quasi-referenced nodes
                    m_currentControllable.forceLoad();
                    m_currentControllable.forceLoadControls();
                    // Save failures are counted and reported inside saveUpdatedControllable, so
                    // the boolean result is not checked here.
                    saveUpdatedControllable(m_currentControllable);
                }
            }
            catch (ItemNotFoundException ex)
            {
                // If get throws, m_currentControllable still holds the previous item. Processing
                // and saving are skipped for this id.
                exception = ex;
            }
            catch (AuthorisationException ex)
            {
                exception =ex;
            }
            catch (RepositoryException ex)
            {
                exception = ex;
            }
            

            // A failed item is counted and reported but does not stop the task; the status stays
            // 1.
            if (exception != null)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "", exception);
                }
                incrementFailedItemCount();
                addReportItem("FAILED_DUE_TO_REPOSITORY_EXCEPTION", identityReference, "com.ibm.workplace.wcm.services.task.task", "UNABLE_TO_RETRIEVE_ITEM");
            }
        }
        else if (m_labelAllIterator.hasNext())
        {
            if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Update all: Getting next list from label all item list");
            // Fetching a batch uses up a call without processing an item. An empty batch simply
            // leads to another fetch on the next call.
            m_currentIdList = (List)m_labelAllIterator.next();
        }
        else {
            taskStatus = 2;
            if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER,"Update all: Finished");
        }

        return taskStatus;
    }

    /**
     * Subclasses may override this method to perform additional process logic on the
     * current controllable before it is to be saved.
     * 
     * @return
     *      true if the current controllable should be saved, false to skip saving it.
     */
    protected boolean processCurrentControllable()
    {
        // The default saves every item unchanged, which refreshes it by rewriting it through
        // ContentService.
        return true;
    }

    /**
     * Subclasses may override this method to perform additional processing after the
     * updated controllable is persisted.
     * 
     * @param controllable 
     * 
     * @return
     *      true if controllable was successfully persisted, false if not
     */
    protected boolean saveUpdatedControllable(Controllable controllable)
    {
        // Using the system access here so that the update operation can have 
        // privileges to circumvent any security constraints. 
        // Any sub classes can override this method and use whatever access they want.
        return saveUpdatedControllable(controllable, AccessContext.SYSTEM_ACCESS);
        
    }
    
    /**
     * Calls {@code ContentService.update(...)} to attempt to save this item.
     * 
     * @param controllable the item being updated
     * @param accessContext the access context to use when updating this controllable
     * 
     * @return true if the item was saved successfully, false otherwise. An error will be
     * logged in the case of failure.
     */
    protected boolean saveUpdatedControllable(Controllable controllable, AccessContext accessContext)
    {
        SelmevioException exception = null;
                
        // Prefers the library carried by the item. Otherwise it looks the library up by the item's
        // reference in the current workspace.
        Library libraryForCurrentControllable = controllable.getLibrary();
        if ( libraryForCurrentControllable == null)
        {
            libraryForCurrentControllable = WCMServiceManager.getService(LibraryService.class).getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), controllable.extractReference());
        }
        
        // Saving in syndication mode leaves the item's history, and with it its last modified
        // date, as it was.
        if (m_preserveLastModDate)
        {
            WCMServiceManager.getService(ContentService.class).setSyndicationMode(true);
        }
        try
        {
            WCMServiceManager.getService(ContentService.class).update(accessContext, controllable, libraryForCurrentControllable);                
        }
        catch (ItemLockedException ex)
        {
            exception = ex;
        }
        catch (ItemNotFoundException ex)
        {
            exception =ex;
        }
        catch (AuthorisationException ex)
        {
            exception = ex;
        }
        catch (ItemCheckedOutException ex)
        {
            exception = ex;
        }
        catch (ItemModifiedException ex)
        {
            exception = ex;
        }
        catch (UnlockNodeFailedException ex)
        {
            exception = ex;
        }
        catch (ReferentialIntegrityException ex)
        {
            exception = ex;
        }
        catch (RepositoryException ex)
        {
            exception = ex;
        }
        finally
        {
            if (m_preserveLastModDate)
            {
                WCMServiceManager.getService(ContentService.class).setSyndicationMode(false);
            }
        }
        
        if (exception != null)
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, "", exception);
            }
            incrementFailedItemCount();                
            // Referential integrity failures get their own report key so they can be told apart
            // from other save errors.
            if (exception instanceof ReferentialIntegrityException)
            {
                addReportItem("FAILED_DUE_TO_REFERENTIAL_INTEGRITY", controllable, "com.ibm.workplace.wcm.services.task.task", "UNABLE_TO_SAVE_ITEM");
            }
            else {
                addReportItem("FAILED_DUE_TO_REPOSITORY_EXCEPTION", controllable, "com.ibm.workplace.wcm.services.task.task", "UNABLE_TO_SAVE_ITEM");
            }
        }
        
        return (exception == null);
    }

    /**
     * {@inheritDoc}
     */
    protected void updateCounters()
    {
        // Successes are derived as total minus failed, for example 10 total and 3 failed give 7.
        // An item is counted as failed at most once because a load failure skips the save.
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_REFRESHED_SUCCESSFULLY", getTotalItemCount() - getFailedItemCount());
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_FAILED_TO_REFRESH", getFailedItemCount());
        super.updateCounters();
    }    

    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.task.task", "REFRESH_ALL_TASK_NAME", getLocale());
    }
    
    /**
     * {@inheritDoc}
     */
    public ReportItemMessage getNameAsReportItemMessage()
    {        
        return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "REFRESH_ALL_TASK_NAME");
        
    }

    
    protected Controllable getCurrentControllable()
    {
        return m_currentControllable;
    }

    protected String getCurrentControllableName()
    {
        if (m_currentControllableName == null)
        {
            // Needs m_currentControllable to be set, so it is valid only after an item has been
            // loaded.
            IdentityControl identity = m_currentControllable.getControl(IdentityControl.class);

            StringBuilder currentName = new StringBuilder(identity.getName());
            currentName.append(", ");
            currentName.append(identity.getID());
            
            m_currentControllableName = currentName.toString();
        }
        return m_currentControllableName;
    }          

}
