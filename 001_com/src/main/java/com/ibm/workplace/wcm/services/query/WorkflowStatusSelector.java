package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * <p>A simple class used to select which workflow statuses the application is 
 * interested in: draft, published, expired and deleted.</p>
 * <p>Can be used in queries with methods like
 * {@link #isWorkflowStatusMatched(int) isWorkflowStatusMatched(int)}.</p>
 */
public final class WorkflowStatusSelector implements Serializable
{
    /**
     * Changing this value makes previously serialized selectors fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5762913553693665382L;

    private static Logger s_log = WCMLogger
            .getLogger(WorkflowStatusSelector.class);
   
    /**
     * The four status flags are final and fixed at construction, while the project UUID and the
     * avoid list below stay mutable through their setters.
     */
    final boolean m_draftSelected;

    final boolean m_publishedSelected;

    final boolean m_expiredSelected;

    final boolean m_deletedSelected;

    /**
     * Null means no project is set; isProjectSelected() reports exactly this.
     */
    String m_projectUUID;

    /**
     * The caller's collection is kept by reference, so later changes to it show through this
     * selector.
     */
    Collection<String> m_publishedItemsToAvoid;

    /**
     * <p>Convenience method to create a selector for a work library and a draft ids collection.
     * The draft and published statuses are selected.</p>
     * 
     * @param projectUUID
     *            a project uuid, with typically something like 
     *            "e00b9398-ac96-4385-83e0-67ce91d46842" format.
     * @param draftSetIds
     *            a draft set id collection, whose published items are to be avoided.
     * @return a selector with the draft and published statuses selected.
     */
    public static WorkflowStatusSelector select(String projectUUID, Collection<String>draftSetIds)
    {
        return new WorkflowStatusSelector(projectUUID, draftSetIds);
    }

    /**
     * Copies only the four status flags from wfss; wfss's project UUID and avoid list are replaced
     * by the given arguments. A null wfss falls back to the draft-and-published selector.
     */
    public static WorkflowStatusSelector select(WorkflowStatusSelector wfss, String projectUUID, Collection<String> draftSetIds)
    {
        WorkflowStatusSelector wfssReturn = null;
        if (wfss != null)
        {
            // A new instance is built, so the setters below never change wfss itself.
            wfssReturn = new WorkflowStatusSelector(wfss.isDraftSelected(), wfss.isPublishedSelected(),
                    wfss.isExpiredSelected(), wfss.isDeletedSelected());
            wfssReturn.setProjectUUID(projectUUID);
            wfssReturn.setPublishedItemsToAvoid(draftSetIds);
        }
        else
        {
            wfssReturn = select(projectUUID, draftSetIds);
        }
        
        return wfssReturn;
    }

    /**
     * <p>Convenience method to start with a selector and limit the selector statuses.</p>
     *
     * @param draftStatus flag for selecting draft workflow status
     * @param publishedStatus flag for selecting published workflow status
     * @param expiredStatus flag for selecting expired workflow status
     * @return a selector with the statuses specified.
     */
    public static WorkflowStatusSelector select(boolean draftStatus, boolean publishedStatus, boolean expiredStatus)
    {
        // The deleted status is always off in this overload.
        return new WorkflowStatusSelector(draftStatus, publishedStatus, expiredStatus, false);
    }
    
    /**
     * <p>Convenience method to start with a selector and limit the selector statues.</p>
     * 
     * @param draftStatus
     *            flag for selecting draft workflow status
     * @param publishedStatus
     *            flag for selecting published workflow status
     * @param expiredStatus
     *            flag for selecting expired workflow status
     * @param deletedStatus
     *            flag for selecting deleted workflow status
     * @return a selector with the statuses specified.
     */
    public static WorkflowStatusSelector select(boolean draftStatus, boolean publishedStatus, boolean expiredStatus, boolean deletedStatus)
    {
        return new WorkflowStatusSelector(draftStatus, publishedStatus, expiredStatus, deletedStatus);
    }
    
    /**
     * <p>Convenience function to limit the selector to only selecting the 
     * published workflow status.</p>
     * 
     * @return published workflow status selector.
     */
    public static WorkflowStatusSelector selectPublishOnly()
    {
        return new WorkflowStatusSelector(false, true, false, false);
    }

    /**
     * <p>Convenience function to limit the selector to only selecting the 
     * expired workflow status.</p>
     * 
     * @return expired workflow status selector.
     */
    public static WorkflowStatusSelector selectExpireOnly()
    {
        return new WorkflowStatusSelector(false, false, true, false);
    }

    /**
     * <p>Convenience function to create a quick selector which selects all
     * workflow statuses, including "deleted".</p>
     * 
     * @return a selector which matches any of the 4 statuses.
     */
    public static WorkflowStatusSelector selectAll()
    {
        return new WorkflowStatusSelector(true, true, true, true);
    }

    /**
     * <p>Convenience function to create a quick selector which selects all
     * workflow statuses, except "deleted".</p>
     * 
     * @return a selector which matches any of the 3 statuses.
     */
    public static WorkflowStatusSelector selectAllButDeleted()
    {
        return new WorkflowStatusSelector(true, true, true, false);
    }
    
    /**
     * Project UUID and avoid list start null, so isProjectSelected() is false until
     * setProjectUUID() is called.
     */
    private WorkflowStatusSelector(boolean draftFlag, boolean publishFlag,
            boolean expireFlag, boolean deleteFlag)
    {
        m_draftSelected = draftFlag;
        m_publishedSelected = publishFlag;
        m_expiredSelected = expireFlag;
        m_deletedSelected = deleteFlag;

        m_projectUUID = null;
        m_publishedItemsToAvoid = null;
    }

    /**
     * Statuses are fixed to draft and published here, whatever the caller needs; expired and
     * deleted are always off.
     */
    private WorkflowStatusSelector(String projectUUID, Collection<String> draftSetIds)
    {
        m_draftSelected = true;
        m_publishedSelected = true;
        m_expiredSelected = false;
        m_deletedSelected = false;

        m_projectUUID = projectUUID;
        m_publishedItemsToAvoid = draftSetIds;
    }

    /**
     * @return true if the draft workflow status is selected.
     */
    public boolean isDraftSelected()
    {
        return m_draftSelected;
    }

    /**
     * @return true if the published workflow status is selected.
     */
    public boolean isPublishedSelected()
    {
        return m_publishedSelected;
    }

    /**
     * @return true if the expired workflow status is selected.
     */
    public boolean isExpiredSelected()
    {
        return m_expiredSelected;
    }

    /**
     * 
     * @return true if the deleted workflow status is selected.
     */
    public boolean isDeletedSelected()
    {
        return m_deletedSelected;
    }

    /**
     * 
     * @return whether all the workflow status is selected.
     */
    public boolean isAllSelected()
    {
        // True only when all four flags are set.
        return m_draftSelected && m_publishedSelected && m_expiredSelected && m_deletedSelected;
    }

    /**
     * 
     * @return whether all but deleted status is selected.
     */
    public boolean isAllButDeletedSelected()
    {
        // Exact pattern: if deleted is also selected, this returns false even though the other
        // three are on.
        return m_draftSelected && m_publishedSelected && m_expiredSelected && !m_deletedSelected; 
    }

    /**
     * @return true if none of the workflow status are selected.
     */
    public boolean isNoneSelected()
    {
        // True only when all four flags are false.
        return !isAnySelected();
    }

    /**
     * <p>Gets whether the project id is part of the workflow status selector.</p>
     *
     * @return True in case a project id is included in the selector otherwise false.
     */
    public boolean isProjectSelected()
    {
        return m_projectUUID != null;
    }

    /**
     * 
     * @return true if any of the workflow status is selected.
     */
    public boolean isAnySelected()
    {
        return m_draftSelected || m_publishedSelected || m_expiredSelected || m_deletedSelected;
    }

    /**
     *
     * @return the work library ID to avoid publish items.
     */
    public String getProjectUUID()
    {
        return m_projectUUID;
    }

    /**
     *
     * @param projectUUID set the work library ID to avoid publish items.
     */
    public void setProjectUUID(String projectUUID)
    {
        m_projectUUID = projectUUID;
    }

    /**
     *
     * @return the draft ids of the work library to avoid publish items.
     */
    public Collection<String> getPublishedItemsToAvoid()
    {
        return m_publishedItemsToAvoid;
    }

    /**
     *
     * @param draftIds set the draft ids of the work library to avoid publish items.
     */
    public void setPublishedItemsToAvoid(Collection<String> draftIds)
    {
        m_publishedItemsToAvoid = draftIds;
    }

    /**
     * 
     * @param status
     *          the workflow status to test against
     *          (0 draft, 1 published, 2 expired, 3 deleted)
     * @return true if such a workflow status is selected.
     */
    public boolean isWorkflowStatusMatched(int status)
    {
        // Any status outside 0 to 3, for example -1 or 4, matches nothing and returns false
        // instead of throwing.
        boolean statusGiven = false;
        switch (status)
        {
        case 0:
            statusGiven = m_draftSelected;
            break;
        case 1:
            statusGiven = m_publishedSelected;
            break;
        case 2:
            statusGiven = m_expiredSelected;
            break;
        case 3:
            statusGiven = m_deletedSelected;
            break;
        }
        return statusGiven;
    }

    @Override
    public String toString()
    {
        // Only the four flags are printed; the project UUID and the avoid list do not appear.
        StringBuilder sb = new StringBuilder(getClass().getName());
        sb.append(": draftSelected[");
        sb.append(isDraftSelected());
        sb.append("], publishedSelected[");
        sb.append(isPublishedSelected());
        sb.append("], expiredSelected[");
        sb.append(isExpiredSelected());
        sb.append("], deletedSelected[");
        sb.append(isDeletedSelected());
        sb.append("]");
        return sb.toString();
    }

    /**
     * <p>Checks if only one workflow status is selected.</p>
     * 
     * @return  True if one and only one workflow status is selected, 
     *          otherwise false.
     */
    public boolean isSingleSelected()
    {
        // Returns false as soon as a second flag is found, and also when no flag is set. For
        // example, with draft and expired on, the loop stops at expired.
        boolean oneIsSelected = false;
        final boolean [] flags = new boolean[] { m_draftSelected, m_publishedSelected,
                m_expiredSelected, m_deletedSelected };
        for (int i = 0, l = flags.length; i < l; i++)
        {
            if (flags[i])
            {
                if (oneIsSelected)
                {
                    //more than one found
                    return false;
                }
                else
                {
                    oneIsSelected = true;
                }
            }
        }
        return oneIsSelected;
    }

}// end class
