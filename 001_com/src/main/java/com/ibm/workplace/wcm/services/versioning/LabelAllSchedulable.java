/*
 * Runs as a scheduled job that adds one label to the base version of every item returned by a
 * LabelAllIterator, handling one item per run and then scheduling itself again. Each runWork call
 * takes the first id from the current batch, reads the existing labels of that id's base version,
 * appends m_label and writes the full set back. When the batch is empty, the run fetches the next
 * batch from the iterator instead, and when the iterator is exhausted it unlocks the library. The
 * iterator, the current batch and the counter are kept in fields, so each run continues where the
 * previous run stopped.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.StringUtils;
import com.ibm.icm.jcr.version.Version;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("unchecked")
public class LabelAllSchedulable extends BatchVersionSchedulable
{
    private static final long serialVersionUID = 3L;

    private static Logger s_log = WCMLogger
            .getLogger(LabelAllSchedulable.class);

    // Iterator instance is used to fetch non-draft items to be labelled
    // by library and type
    private LabelAllIterator m_labelAllIterator;

    /**
     * Batch currently being labelled; it stays null until the first run fetches a batch, and it is
     * drained from the front, one id per run.
     */
    private List<IdentityReference> m_currentIdList;

    private String m_label = null;

    private Library m_library = null;

    /**
     * Number of items processed so far; it is incremented even when labelling an item failed and
     * was only logged.
     */
    int m_counter = 0;

    public LabelAllSchedulable(Library library, String label)
    {
        super(library);
        m_library = library;
        m_label = label;
        // The iterator is created once and kept for the life of the job, so the batches are
        // consumed in order across separate runs.
        m_labelAllIterator = new LabelAllIterator(library);
    }

    /**
     * In this method, the first object of the current id list is labelled and
     * the work is rescheduled. If the current list is empty, the next list is
     * fetched from the iterator and the work is rescheduled; when there are no
     * more lists, the library is unlocked.
     */
    public void runWork()
    {
        InternalVersioningService service = (InternalVersioningService) WCMServiceManager
                .getService(VersioningService.class);
        String currentVersion = null;
        IdentityReference currentId = null;

        // A null list (the very first run) and an empty list both take the else branch, which
        // fetches a batch. With k batches holding N items in total, the job needs N + k + 1 runs:
        // one fetch run per batch, one run per item and a final run that unlocks. An empty batch
        // still costs one run.
        if (m_currentIdList != null && !m_currentIdList.isEmpty())
        {
            // get the first item from the current list
            currentId = m_currentIdList.remove(0);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Labelling object with id "
                        + currentId.getID());
            }

            try
            {
                // The label is applied to the base version only, so other versions of the item
                // keep their labels unchanged.
                currentVersion = service.getBaseVersionName(currentId);
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Retrieving version "
                            + currentVersion + " for id " + currentId.getID());
                }

                String separator = ",";
                Version currentVersionObject = (Version) service.getVersion(
                        ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
                        currentId, currentVersion);
                // The existing labels are turned into a comma-separated string and back into a
                // list so that the new label can be appended to them.
                String versionLabels = StringUtils.toString(
                        currentVersionObject.getVersionLabels(), separator);
                List args = StringUtils.toList(versionLabels, separator);
                args.add(m_label);
                // setVersionLabels receives the complete set, so existing labels are kept. For
                // example, labels a and b with m_label c are written back as a, b, c.
                String[] versionLabelsArgs = (String[]) args
                        .toArray(new String[args.size()]);

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Setting labels for id "
                            + currentId.getID() + " to: "
                            + StringUtils.toString(versionLabelsArgs, ", "));
                }

                service.setVersionLabels(currentId, currentVersion,
                        versionLabelsArgs);
            }
            catch (RepositoryException exception)
            {
                // A failure on one item is only logged, so the chain still moves on to the next
                // item.
                s_log.warning(exception.getMessage());
            }
            catch (VersioningException exception)
            {
                s_log.warning(exception.getMessage());
            }

            // The counter is incremented even after a logged failure, so getCurrentCount counts
            // items attempted, not items labelled.
            m_counter++;

            try
            {
                SchedulerService schedulerService = WCMServiceManager
                        .getService(SchedulerService.class);
                // If scheduling fails, the chain ends here and the library is unlocked.
                schedulerService.schedule(this);
            }
            catch (WCMServiceUnavailableException exception)
            {
                s_log.log(Level.WARNING, "", exception);
                unlockLibrary();
            }
            catch (SchedulerException exception)
            {
                s_log.log(Level.WARNING, "", exception);
                unlockLibrary();
            }
        }
        else
        {
            if (m_labelAllIterator.hasNext())
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,
                            "Label all: getting next list from label all item list");
                }

                // The new batch is not processed in this run; the run scheduled next starts
                // labelling its first item.
                m_currentIdList = m_labelAllIterator
                        .next();
                try
                {
                    SchedulerService schedulerService = WCMServiceManager
                            .getService(SchedulerService.class);
                    schedulerService.schedule(this);
                }
                catch (WCMServiceUnavailableException exception)
                {
                    s_log.log(Level.WARNING, "", exception);
                    // If the job cannot be rescheduled nothing will run again, so the library is
                    // unlocked here so that it is released.
                    unlockLibrary();
                }
                catch (SchedulerException exception)
                {
                    s_log.log(Level.WARNING, "", exception);
                    unlockLibrary();
                }
            }
            else
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Label all: finished");
                }

                // Unlocking happens once the iterator is exhausted or rescheduling fails, and unlock
                // failures are only logged.
                unlockLibrary();
            }

        }
    }

    public int getCurrentCount()
    {
        return m_counter;
    }

    /**
     * Each of the four failures is only logged, so runWork never throws from an unlock. Every call
     * to this method also ends the chain, because nothing schedules the job again afterwards.
     */
    private void unlockLibrary()
    {
        try
        {
            WCMServiceManager
                    .getService(LibraryService.class)
                    .unlockLibrary(m_library);
        }
        catch (javax.jcr.RepositoryException rex)
        {
            s_log.log(Level.WARNING, "", rex);
        }
        catch (UnlockNodeFailedException nex)
        {
            s_log.log(Level.WARNING, "", nex);
        }
        catch (LockRetrievalException nex)
        {
            s_log.log(Level.WARNING, "", nex);
        }
        catch (ItemNotLockedException inex)
        {
            s_log.log(Level.WARNING, "", inex);
        }
    }

}
