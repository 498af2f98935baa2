/*
 * Combines one enrollment, one tree node and that node's progress and user objective records into
 * a single view of results. Getters read from whichever record is present and return null, 0 or
 * false when it is absent. Setters first create a missing record: progress setters through
 * progressCheck and objective setters through objectiveCheck, which fill in oids from the
 * enrollment and node. applyProgressRules then derives completion and end time from those values.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ResultsHelper
implements Serializable    
{
	private static final long serialVersionUID = 2433801171632165713L;

	/**
	 * Any argument may be null; getters cope with a null progress or objective, but
	 * getMetaDataTreeNodeOid, getTitle and getLevel need the node.
	 */
	public ResultsHelper(EnrollmentBean aEnrollment, MetaDataTreeNodeHelper aNode, ProgressBean aProgress, UserObjectiveBean aUserObjective)
    {
        mEnrollment = aEnrollment;
        mNode = aNode;
        mProgress = aProgress;
        mObjective = aUserObjective;
    }
    
    public MetaDataTreeNodeHelper getMetaDataTreeNodeHelper()
    {
        return mNode;
    }
    public void setMetaDataTreeNodeHelper(MetaDataTreeNodeHelper aMetaDataTreeNodeHelper)
    {
        mNode = aMetaDataTreeNodeHelper;
    }
    public EnrollmentBean getEnrollmentBean()
    {
        return mEnrollment;
    }
    public void setEnrollmentBean(EnrollmentBean aEnrollmentBean)
    {
        mEnrollment = aEnrollmentBean;
    }
    public ProgressBean getProgressBean()
    {
        return mProgress;
    }
    public void setProgressBean(ProgressBean aProgressBean)
    {
        mProgress = aProgressBean;
    }
    public UserObjectiveBean getUserObjectiveBean()
    {
        return mObjective;
    }
    public void setUserObjectiveBean(UserObjectiveBean aUserObjectiveBean)
    {
        mObjective = aUserObjectiveBean;
    }
    public String getMetaDataTreeNodeOid()
    {
        return mNode.getTreeNode().getOid();
    }
    public String getTitle(String aLocale)
    {
    	return mNode.findTitle(aLocale);
    }
    public int getLevel()
    {
    	return mNode.countLevel();
    }
    
    /**
     * Creates the progress record on first write, keyed to the enrollment and node oids; a null
     * mEnrollment or mNode throws NullPointerException here.
     */
    private void progressCheck()
    {
        if (mProgress == null)
        {
            mProgress = new ProgressBean();
            mProgress.setEnrollmentOid(mEnrollment.getOid());
            mProgress.setMetadataTreeOid(mNode.getTreeNode().getOid());
        }
    }
    
    public String getEnrollmentOid()
    {
        // Prefers the enrollment's oid and falls back to the progress record only when no
        // enrollment is held.
        if (mEnrollment != null)
            return mEnrollment.getOid();
        if (mProgress != null)
            return mProgress.getEnrollmentOid();
        return null;
    }
    public String getMetadataTreeOid()
    {
        // Read from the progress record, so it can be null and can differ from
        // getMetaDataTreeNodeOid, which reads the node.
        if (mProgress != null)
            return mProgress.getMetadataTreeOid();
        return null;
    }
    
    /**
     * Creates the progress record if absent, then writes through it; the new record already
     * carries the enrollment and node oids set by progressCheck.
     */
    public void setAttemptCount(int aAttemptCount)
    {
        progressCheck();
        mProgress.setAttemptCount(aAttemptCount);
    }
    public int getAttemptCount()
    {
        if (mProgress != null)
            return mProgress.getAttemptCount();
        // A missing progress record reads as zero attempts.
        return 0;
    }
    
    public void setStarttime(Date aStarttime)
    {
        progressCheck();
        mProgress.setStarttime(aStarttime);
    }
    public Date getStarttime()
    {
        if (mProgress != null)
            return mProgress.getStarttime();
        return null;
    }
    
    public void setEndtime(Date aEndtime)
    {
        progressCheck();
        mProgress.setEndtime(aEndtime);
    }
    public Date getEndtime()
    {
        if (mProgress != null)
            return mProgress.getEndtime();
        return null;
    }
    
    public void setDuration(Double aDuration)
    {
        progressCheck();
        mProgress.setDuration(aDuration);
    }
    public Double getDuration()
    {
        if (mProgress != null)
            return mProgress.getDuration();
        return null;
    }
    
    /**
     * @return the end of the latest attempt or, while it runs, the start of its session; null
     *         when there is no attempt
     */
    public Date getLastAccessed()
    {
        AttemptBean latest = getLatestAttempt();
        if (latest == null)
        {
            return null;
        }
        // While the latest attempt has no end time, its session start is returned as the last
        // access.
        return latest.getEndtime() != null ? latest.getEndtime() : latest.getSessionStart();
    }

    /**
     * @return the attempt with the highest attempt count (the earlier one on a tie), or null
     */
    public AttemptBean getLatestAttempt()
    {
        AttemptBean mostRecent = null;
        if (mProgress != null && mProgress.getAttemptList() != null)
        {
            Iterator itr = mProgress.getAttemptList().iterator();
            while (itr.hasNext())
            {
                AttemptBean curr = (AttemptBean)itr.next();
                // The strict comparison keeps the first attempt in list order when counts tie, and
                // null entries are skipped; for counts 1, 3, 3 the first attempt with count 3
                // wins.
                if (curr != null && (mostRecent == null || curr.getAttemptCount() > mostRecent.getAttemptCount()))
                {
                    mostRecent = curr;
                }
            }
        }
        return mostRecent;
    }

    /**
     * Get the duration of the most recent attempt if that attempt is suspended.
     * @return the duration of the suspended most recent attempt,
     *         or null if there is no such attempt or it is not suspended
     */
    public Double getSuspendedAttemptDuration()
    {
        Double duration = null;
        if (mProgress != null)
        {
            List attemptList = mProgress.getAttemptList();
            if (attemptList != null)
            {
                // Find the most recent attempt
                AttemptBean mostRecent = null;
                // Uses the same selection as getLatestAttempt: the highest attempt count wins and
                // ties keep the earlier entry.
                Iterator itr = attemptList.iterator();
                while (itr.hasNext())
                {
                    AttemptBean curr = (AttemptBean)itr.next();
                    if (curr != null)
                    {
                        if (mostRecent == null || curr.getAttemptCount() > mostRecent.getAttemptCount())
                        {
                            // Found a more recent attempt
                            mostRecent = curr;
                        }
                    }
                }
                if (mostRecent != null)
                {
                    // Only the most recent attempt counts, so an older suspended attempt is
                    // ignored when a later one is not suspended.
                    if (mostRecent.getIsSuspended())
                    {
                        // Set the duration to the time up to when was suspended
                        duration = mostRecent.getDuration();
                    }
                }
            }
        }
        return duration;
    }
    
    public void setCompletionAmount(Double aCompletionAmount)
    {
        progressCheck();
        mProgress.setCompletionAmount(aCompletionAmount);
    }
    public Double getCompletionAmount()
    {
        if (mProgress != null)
            return mProgress.getCompletionAmount();
        return null;
    }
    public List getStudentNames()
    {
        if (mEnrollment != null)
        return mEnrollment.getStudentNames();
        return null;
    }

    public void setStudentNames(List aStudentNames)
    {
        // Requires a non-null mEnrollment, whereas the getter returns null when it is absent.
        mEnrollment.setStudentNames(aStudentNames);
    }

    public String getIsAllChecked()
    {
        if (mEnrollment != null)        
        return mEnrollment.getIsAllChecked();
        return null;
    }

    public void setIsAllChecked(String aIsAllChecked)
    {
        mEnrollment.setIsAllChecked(aIsAllChecked);
    }

    private void objectiveCheck()
    {
        if (mObjective == null)
        {
            // The new objective is created even when the node has no primary objective, in which
            // case its objective, user and enrollment oids stay unset.
            mObjective = new UserObjectiveBean();
            // get the primary objective for this node
            List objectives = mNode.getObjectives();
            if (objectives != null)
            {
                Iterator itr = objectives.iterator();
                while (itr.hasNext())
                {
                    ObjectiveBean objective = (ObjectiveBean)itr.next();
                    // Only the first primary objective in the node's list is used; the loop stops
                    // there.
                    if (objective.getIsPrimary())
                    {
                        // Found primary objective
                        mObjective.setObjectiveOid(objective.getOid());
                        // Requires mEnrollment; with no enrollment this throws
                        // NullPointerException once a primary objective is found.
                        mObjective.setUserOid(mEnrollment.getUserOid());
                        mObjective.setEnrollmentOid(mEnrollment.getOid());

                        break;
                    }
                }
            }
        }
    }
    
    public String getObjectiveOid()
    {
        if (mObjective != null)
        return mObjective.getObjectiveOid();
        return null;
    }
    
    public String getUserOid()
    {
        if (mObjective != null)
        return mObjective.getUserOid();
        return null;
    }
    
    /**
     * Storing either TRUE or FALSE makes applyProgressRules set completion to 1.0.
     */
    public void setIsSatisfied(Boolean aIsSatisfied)
    {
        objectiveCheck();
        mObjective.setIsSatisfied(aIsSatisfied);
    }

    public void setIsForCredit(boolean aIsForCredit)
    {
        objectiveCheck();
        // The credit flag is stored on the enrollment; the objectiveCheck call before it still
        // creates mObjective if it was absent.
        mEnrollment.setIsForCredit(aIsForCredit);
    }

    public Boolean getIsSatisfied()
    {
        if (mObjective != null)
        return mObjective.getIsSatisfied();
        return null;
    }
    
    public void setNormalizedScore(Double aNormalizedScore)
    {
        objectiveCheck();
        mObjective.setNormalizedScore(aNormalizedScore);
    }
    public Double getNormalizedScore()
    {
        if (mObjective != null)
        return mObjective.getNormalizedScore();
        return null;
    }
    public void setRawScore(Double aRawScore)
    {
        objectiveCheck();
        mObjective.setRawScore(aRawScore);
    }
    public Double getRawScore()
    {
        if (mObjective != null)
        return mObjective.getRawScore();
        return null;
    }
    public void setMaxScore(Double aMaxScore)
    {
        objectiveCheck();
        mObjective.setMaxScore(aMaxScore);
    }
    public Double getMaxScore()
    {
        if (mObjective != null)
        return mObjective.getMaxScore();
        return null;
    }
    public void setMinScore(Double aMinScore)
    {
        objectiveCheck();
        mObjective.setMinScore(aMinScore);
    }
    public Double getMinScore()
    {
        if (mObjective != null)
        return mObjective.getMinScore();
        return null;
    }

    public boolean getIsForCredit()
    {
        if (mEnrollment != null)
        return mEnrollment.getIsForCredit();
        // No enrollment reads as not for credit.
        return false;
    }

    /**
     * Applies the Progress rules to this element: a satisfaction status
     * marks it as fully complete, and a complete element without an end
     * time gets the current time as its end time.
     */
    public void applyProgressRules()
    {
        // A known satisfaction status means the element is complete
        if (getIsSatisfied() != null) 
            setCompletionAmount(new Double(1.0));
            
        // Any non-null satisfaction, TRUE or FALSE, has already set completion to 1.0 above.
        // Completion above 0.999 counts as complete, so 0.9995 gets an end time while 0.999 does
        // not, and an existing end time is never overwritten. Both setters used here create the
        // progress record if needed.
        if ((getCompletionAmount() != null) && (getCompletionAmount().doubleValue() > 0.999d) && (getEndtime() == null))
        {
            // Unless there's already endtime, we mark this entry as finished now
            setEndtime(new Date());
        }
    }
    
    //
    // Data fields
    //
    
    private EnrollmentBean mEnrollment = null;
    /**
     * Null until a progress setter runs progressCheck, or when the constructor received null.
     */
    private ProgressBean mProgress = null;
    /**
     * Null until an objective setter runs objectiveCheck, or when the constructor received null.
     */
    private UserObjectiveBean mObjective = null;
    private MetaDataTreeNodeHelper mNode = null;

}
