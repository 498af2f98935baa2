/*
 * Labels a library and then every item in it with one label, doing one step per doTaskWork call.
 * The first call checks the library node out and back in, then puts the label on that new version.
 * Later calls switch between fetching the next list of identities from LabelAllIterator and
 * labelling one identity from the current list, where the label is appended to the labels of that
 * item's base version. Each outcome feeds the shared item counters, which updateCounters turns
 * into labelled, failed and not-attempted totals.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.icm.jcr.version.Version;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.versioning.InternalVersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Label all items in a Library task.
 */
public class LabelAllTask extends LibraryTask
{
  private static final long serialVersionUID = 1L;
  /** This label is the name of the label to attach to the version */
  private final String m_label;
  /**
   * Batch of IdentityReference objects taken from the iterator. Items are removed from its front
   * as they are labelled, and a new batch is fetched only once this one is empty.
   */
  private List          m_currentIdList;
  private final LabelAllIterator m_labelAllIterator;
    /**
     * Set only after the library node is labelled successfully, so it stays false after a failure.
     */
    private boolean       m_libraryNodeProcessed = false;
  private static Logger s_log                  = WCMLogger.getLogger(LabelAllTask.class);

  /** Variables used for counters. */
  private int           m_counterAttemptedToLabel;
  /**
   * Items whose labelling threw VersioningException; they still count toward the total, but not as
   * failed.
   */
  private int           m_itemsNotAttemptedToLabel;
  
  /**
   * Creates a new <code>LabelAllTask</code> instance.
   * 
   * @param library  Library in which all of the items will be labelled.
   * @param label    The name of the label to apply to every element.
   */
  public LabelAllTask(Library library, String label)
  {
      // Through the two-argument LibraryTask constructor this tries to lock the library node and
      // schedules an unlock task among the finally tasks, but adds no lock task.
      super(library, "LabelLibrary");
    
    m_counterAttemptedToLabel = 0;
    m_itemsNotAttemptedToLabel = 0;
    m_libraryNodeProcessed = false;
    m_label = label;

    m_labelAllIterator = new LabelAllIterator(library);
    String libraryName = library.getName();
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.log(Level.FINER, "Labelling all items in library " + libraryName + " with label " + m_label);
    }

  }

  /*
   * (non-Javadoc)
   * @see com.ibm.workplace.wcm.services.task.Task#initialize()
   */
  void initialize()
  {
    // The guard keeps the label parameter from being added to the report twice if initialize is
    // called again.
    if (isInitialized() == false)
    {
      super.initialize();
      // This adds a "Label/PARAMETER_NAME_LABEL" parameter to the report
      if (isReportSuppressed() == false)
      {
        addParameterToReport(new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_LABEL"), new ReportItemMessage(m_label));
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.workplace.wcm.services.task.Task#doTaskWork()
   */
  public int doTaskWork()
  {
    int returnCode = 1;

    // The cast is needed because getBaseVersionName, getVersion and setVersionLabels are used
    // below.
    InternalVersioningService internalVersioningService = (InternalVersioningService)WCMServiceManager
        .getService(VersioningService.class);
    
    Exception exception = null;
    IdentityReference idToLabel = null;
    String separator = ",";
        // The order of the branches sets the phases: library node first, then drain the current
        // list, then fetch another list. Finished is reported only when the list and the iterator
        // are both empty.
        if ( !m_libraryNodeProcessed)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Labelling library " + getLibraryName() + " with label " + m_label);
            }
            try
            {
                LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
                javax.jcr.Node libraryNode = libraryService.getLibraryNode(ServiceLayerManager.getWorkspaceManager().getWorkspace(), getLibraryName());
                ((com.ibm.icm.jcr.Node)libraryNode).checkout(true);
                Version libVersion = (Version)libraryNode.checkin();
                libVersion.setVersionLabels(new String[] { m_label });
                libVersion.save();
                m_libraryNodeProcessed = true;
            }
            catch (javax.jcr.RepositoryException e)
            {
                incrementFailedItemCount();
                s_log.log(Level.WARNING, "Could not label library node for library " + getLibraryName(), e);
                addReportItem("FAILED_ITEMS", "com.ibm.workplace.wcm.services.task.task", "UNABLE_TO_LABEL_LIBRARY_NODE");
                // Return code 3 marks the failure; because the flag stays false, the next call
                // enters this branch again.
                returnCode = 3;
            }
        }
        else if ((m_currentIdList!=null) && ( !m_currentIdList.isEmpty()))
    {
      // The total is counted before any outcome is known, so each removed id counts once whether
      // it succeeds, fails or is skipped.
      incrementTotalItemCount();
      idToLabel = (IdentityReference)m_currentIdList.remove(0);
      if (s_log.isLoggable(Level.FINER))
      {
        s_log.log(Level.FINER, "Labelling object with id " + idToLabel.getID());
      }

      try
      {
        incrementItemsAttemptedToLabelCounter();
        
        String versionName = internalVersioningService.getBaseVersionName(idToLabel);
        if (s_log.isLoggable(Level.FINER))
        {
          s_log.log(Level.FINER, "Retrieving version " + versionName + " for id " + idToLabel.getID());
        }

        Version versionToLabel = (Version)internalVersioningService.getVersion(ServiceLayerManager.getWorkspaceManager().getWorkspace(),idToLabel,versionName);
        
        // The existing labels pass through a string and back into a list so the new label can be
        // appended. With labels v1 and draft and m_label release, the array set is v1, draft,
        // release.
        String existingLabels = StringUtils.toString(versionToLabel.getVersionLabels(),separator);
        List labelList = StringUtils.toList(existingLabels,separator);
        labelList.add(m_label);
        String [] labels = (String[])labelList.toArray(new String[labelList.size()]);
        
        if (s_log.isLoggable(Level.FINER))
        {
          s_log.log(Level.FINER, "Setting labels for id " + idToLabel.getID()+ " to: " + StringUtils.toString(labels,", "));
        }
        internalVersioningService.setVersionLabels(idToLabel,versionName,labels);
      }
      catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
      {
        exception = e;
      }
      catch (VersioningException ve)
      {
        // counted as not attempted rather than failed
        m_itemsNotAttemptedToLabel++;
      }
      catch (Exception e)
      {
        exception = e;
      }

      // Only repository and other exceptions reach here; they are logged, counted as failed and
      // reported against the id.
      if (exception != null)
      {
        String errorMessage = exception.getMessage();
        s_log.log(Level.WARNING, errorMessage, exception);

        incrementFailedItemCount();
        addReportItem("FAILED_ITEMS", idToLabel, "com.ibm.workplace.wcm.services.task.task", 
            "ITEM_COULD_NOTE_BE_LABELLED");

      }
    }
    else if (m_labelAllIterator.hasNext())
    {
      if (s_log.isLoggable(Level.FINE))
      {
        s_log.log(Level.FINE, "Label all: getting next list from label all item list");
      }
      // Fetching a list is a step of its own and labels nothing, so returnCode stays 1.
      m_currentIdList = m_labelAllIterator.next();
    }
    else
    {
      // 2 is returned only when the library node is done, the list is empty and the iterator has
      // nothing left.
      returnCode = 2;
      if (s_log.isLoggable(Level.FINE))
      {
        s_log.log(Level.FINE, "Label all: finished");
      }
    }

    return returnCode;
  }

  /*
   * (non-Javadoc)
   * @see com.selmevio.pluto.control.Controllable#getName()
   */
  public String getName()
  {
    return ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.task.task", "LABEL_ALL_TASK_NAME", getLocale());
  }
  
    public ReportItemMessage getNameAsReportItemMessage()
    {
        return new ReportItemMessage( "com.ibm.workplace.wcm.services.task.task", "LABEL_ALL_TASK_NAME" );
    }

  
  protected void incrementItemsAttemptedToLabelCounter()
  {
    m_counterAttemptedToLabel++;
  }

  /**
   * Overridden to return counts for items not attempted to be labelled and that were labeled.
   */
  public void updateCounters()
  {
    m_counterContainer.put("COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_LABEL", m_itemsNotAttemptedToLabel);
    // The successful count is derived: with 10 total, 2 failed and 1 not attempted, 7 are reported
    // as labelled.
    m_counterContainer.put("COUNTER_TOTAL_ITEMS_LABELLED_SUCCESSFULLY", getTotalItemCount() - getFailedItemCount() - m_itemsNotAttemptedToLabel);
    m_counterContainer.put("COUNTER_TOTAL_ITEMS_FAILED_LABELING", getFailedItemCount());

    // Called last, so the base class adds its processed and failed totals after these.
    super.updateCounters();
  }

}
