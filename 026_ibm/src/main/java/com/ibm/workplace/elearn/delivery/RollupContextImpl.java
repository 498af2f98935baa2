/*
 * Plans the order in which a learning activity tree is rolled up after one leaf activity changes,
 * and reports the course result when the rollup ends. The constructor walks up from each leaf item
 * and records, under each parent's id, a control block for every child that feeds that parent a
 * completion amount, satisfied status or weighted measure. Leaves that share a global objective
 * are added as extra starting points. getNextRollupTarget then climbs these paths one step per
 * call and returns a parent only after all of its recorded children have been passed, while the
 * getRollup* queries read the merged flags. beginRollup must run before endRollup, which reports
 * the root's progress.
 */
package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.LMMRollupModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingContext;
import com.ibm.workplace.elearn.sequencing.rollupprocess.RollupContext;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class captures the state information that is needed for the rollup process to
 * perform its operation. If this state information is maintained as the activity tree
 * is processed it essentially captures a snapshot of the activity tree which is the
 * path taken to the activity that requested the rollup operation. This object serves
 * as the communication vehicle for both the asset processor and the rollup process
 * to pass information.
 *
 * The activity tree is defined by the Activity object, with parent relationships
 * defined as well as a sequence of children. getParent allows you to work your way
 * out to the top. The problem occurs when rollup information is contained in more
 * than one child or branch, so a search for information has to account for all
 * sources that rollup to that level.
 */

public class RollupContextImpl
    implements RollupContext
    {
    
    private static final boolean    ALLOW_BRANCHED_ROLLUP = true;
    
    /**
     * The logger takes its messages from the named resource bundle, so strings such as
     * "warn_service_not_avail" are bundle keys.
     */
    private static Logger s_logger = Logger.getLogger
        (RollupContext.class.getName() , "com.ibm.workplace.elearn.delivery.delivery");
    /**
     * Used to find the activities that depend on a global objective and to resolve their ids to
     * activities.
     */
    private SequencingContext mContext = null;
    /**
     * Passed to the course completion call; when it is null, endRollup reports nothing.
     */
    private String         mEnrollmentOid = null;
    /**
     * Set only by beginRollup and left null if the service lookup fails, in which case endRollup
     * does nothing.
     */
    private LMMRollupModule mRollupModule = null;
    /**
     * Each value is a set of RollupControlBlock, one per child whose results roll into the
     * activity that keys the set.
     */
    private Map    mControlBlockSets = null;   // keyed on activity id
    /**
     * Starting points of the rollup paths; the constructor appends to it while it is still walking
     * it.
     */
    private List mLeafItems = null;
    /**
     * Created only after the list is final, and consumed once, so a context supports a single pass
     * of rollup targets.
     */
    private Iterator mLeafItemIterator = null;
    /**
     * Activity last returned by getNextRollupTarget; null before the first call and after the last
     * target.
     */
    private Activity    mRollupCursor = null;
    private Activity  mRootNode = null;
    
    /**
     * Builds the whole control block map up front, so the context reflects the tree as it is at
     * construction time.
     */
    public RollupContextImpl( SequencingContext context, String enrollmentOid,
                              Activity leafItem )
        {
        int index = 0;
        mContext = context;
        mEnrollmentOid = enrollmentOid;
        mLeafItems = new ArrayList( 10 );
        mControlBlockSets = new HashMap( 17 );
        // Climbs to the topmost ancestor, which endRollup later reads the course result from.
        Activity parent = leafItem;
        while ( parent != null )
            {
            mRootNode = parent;
            parent = parent.getParent();
            }
            
        // The map is still empty here, so a non-null leaf always becomes item 0; a null leaf
        // leaves the list empty and skips the walk.
        addLeafItem( leafItem );
        while ( leafItem != null )
            {
            parent = leafItem;
            while ( parent != null )
                {
                // A false result means this node feeds nothing upward, or is the root, so the walk
                // up from this leaf stops there.
                boolean endRollup = !addControlBlock( parent, true, true, true );
                if ( endRollup )
                    {
                    break;
                    }
                parent = parent.getParent();
                }
            // Indexing rather than an iterator lets this loop also visit leaves that
            // addRollupBranches appended during the walk, without a
            // ConcurrentModificationException; an index past the end returns null and ends the
            // loop.
            leafItem = getLeafItem( ++index );
            }
        removeInvalidLeafItems();
        mLeafItemIterator = mLeafItems.iterator();
        }
    
    /**
     * The root has no parent and never gets a block, so it returns false. A node's block lives in
     * its parent's set. Flags are only raised, never cleared: if one path records satisfied status
     * and a later path finds a positive measure weight, the block ends up with both set.
     */
    private boolean addControlBlock( Activity parent, boolean checkNormalizedMeasure,
                                     boolean checkSatisfiedRollup, boolean checkCompletionAmount )
        {
        boolean result = false;
        if ( parent.getParent() != null )
            {
            boolean addMe = false; 
            boolean rollupNormalizedMeasure = false;
            boolean rollupSatisfiedStatus = false;
            boolean rollupCompletionAmount = false;
            // A null or zero weight means the measure does not roll up; only a weight above 0
            // counts.
            Double weight = parent.getRollupMeasureWeight();
            if ( checkNormalizedMeasure && (weight != null && weight.doubleValue() > 0) )
                {
                addMe = true;
                rollupNormalizedMeasure = true;
                }
            if ( checkSatisfiedRollup && parent.getRollupSatisfiedStatus() )
                {
                addMe = true;
                rollupSatisfiedStatus = true;
                }
            if ( checkCompletionAmount && parent.getRollupCompletionAmount() ) 
                {
                addMe = true;
                rollupCompletionAmount = true;
                }
            if ( addMe )
                {
                // A block is always found or created here because the node has a parent and
                // creation is requested.
                RollupControlBlock aBlock = getControlBlock( parent, true );
                if ( aBlock != null )
                    {
                    if ( !aBlock.getRollupCompletionAmount() )
                        {
                        aBlock.setRollupCompletionAmount( rollupCompletionAmount );
                        }
                    if ( !aBlock.getRollupNormalizedMeasure() )
                        {
                        aBlock.setRollupNormalizedMeasure( rollupNormalizedMeasure );
                        }
                    if ( !aBlock.getRollupSatisfiedStatus() )
                        {
                        aBlock.setRollupSatisfiedStatus( rollupSatisfiedStatus );
                        }
                    result = true;
                    }
                }
            }
            
        // Runs whether or not a block was added, including for the root, so shared global
        // objectives anywhere on the path add their leaves.
        addRollupBranches( parent );
        return result;
        }
        
    /**
     * Skips null, items already in the list, and items that already own a control block set.
     */
    private void addLeafItem( Activity item )
        {
        if ( item != null )
            {
            Set controlBlocks = getControlBlockSet( item, false );
            if ( (controlBlocks == null || controlBlocks.size() == 0) &&
                   !mLeafItems.contains( item ) )
                {
                mLeafItems.add( item );
                }
            }
        }
    
    /**
     * For each objective that may write a global objective, every other activity depending on that
     * global objective becomes a further leaf item, so its path is rolled up too. Each entry of
     * the objective list must be a UserObjective.
     */
    private void addRollupBranches( Activity parent )
        {
        List objectives = parent.getObjectives();
        if ( objectives != null )
            {
            Iterator itr = objectives.iterator();
            while ( itr.hasNext() )
                {
                UserObjective aNextObjective = (UserObjective) itr.next();
                if ( aNextObjective.getCanModifyGlobal() )
                    {
                    String globalOid = aNextObjective.getGlobalOid();
                    Set leaves = mContext.getDependentActivities( globalOid );
                    if ( leaves != null && leaves.size() > 0 )
                        {
                        Iterator itr2 = leaves.iterator();
                        while ( itr2.hasNext() )
                            {
                            String anId = (String) itr2.next();
                            if ( anId != null )
                                {
                                if ( !anId.equals( parent.getID() ) )
                                    {
                                    addLeafItem( mContext.getActivity( anId ) );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    
    /**
     * Must be called before endRollup; if the service is unavailable it only logs a warning.
     */
    public void beginRollup()
        {
        try     {
            mRollupModule = (LMMRollupModule)
                ServiceLocator.getService( LMMRollupModule.SERVICE_NAME );
            }
        catch ( ServiceException x ) 
            {
            s_logger.log( Level.WARNING, "warn_service_not_avail", LMMRollupModule.SERVICE_NAME );
            }
        }
        
    /**
     * True only when the activity has at least one child block and every one is processed; an
     * activity with no set returns false.
     */
    private boolean canRollupProceed( Activity parent )
        {
        boolean result = false;
        Set controlBlocks = getControlBlockSet( parent, false );
        if ( controlBlocks != null && controlBlocks.size() > 0 )
            {
            result = true;
            Iterator itr = controlBlocks.iterator();
            while ( result && itr.hasNext() )
                {
                RollupControlBlock aBlock = (RollupControlBlock) itr.next();
                if ( !aBlock.hasBeenProcessed() )
                    {
                    result = false;
                    }
                }
            }
        return result;
        }
        
    /**
     * Reports the root's completion amount, completion date and primary objective satisfaction,
     * passing null for any that is absent. The root must be an ActivityTreeNode. Business and
     * permission failures are logged, not rethrown.
     */
    public void endRollup()
        {
        if ( mRollupModule != null && mRootNode != null && mEnrollmentOid != null )
            {
            try     {
                ActivityTreeNode root = (ActivityTreeNode) mRootNode;
                UserProgress progress = root.getUserProgress();
                UserObjective primaryObjective = root.getPrimaryUserObjective();
                Double percentComplete = null;
                Date complationDate = null;
                Boolean satisfied = null;
                if ( progress != null )
                    {
                    percentComplete = progress.getCompletionAmount();
                    complationDate = progress.getCompletionDate();
                    }
                if ( primaryObjective != null )
                    {
                    satisfied = primaryObjective.getIsSatisfied();
                    }
                mRollupModule.processCourseCompletion( mEnrollmentOid,
                    percentComplete, satisfied, complationDate );
                }
            catch ( BusinessException x )
                {
                s_logger.log( Level.SEVERE, "Course completion was not recorded for enrollment " + mEnrollmentOid, x );
                }
            catch ( MethodCheckException x )
                {
                s_logger.log( Level.SEVERE, "Course completion was not recorded for enrollment " + mEnrollmentOid, x );
                }
            }
        }
        
    /**
     * Searches the set of the activity's parent for the block whose child id matches; the root
     * always yields null. Without createIt, a missing set or block returns null and the map is
     * unchanged.
     */
    private RollupControlBlock getControlBlock( Activity parent, boolean createIt )
        {
        RollupControlBlock result = null;
        Activity grandParent = parent.getParent();
        if ( grandParent != null )
            {
            Set groups = getControlBlockSet( grandParent, createIt );
            if ( groups != null )
                {
                Iterator itr = groups.iterator();
                while ( result == null && itr.hasNext() )
                    {
                    RollupControlBlock aBlock = (RollupControlBlock) itr.next();
                    if ( aBlock.getChildID().equals( parent.getID() ) )
                        {
                        result = aBlock;
                        }
                    }
                if ( result == null && createIt )
                    {
                    result = new RollupControlBlock( parent );
                    groups.add( result );
                    }
                }
            }
        return result;
        }
    
    /**
     * With createIt false the map is never changed, so the query methods leave no empty sets
     * behind.
     */
    private Set getControlBlockSet( Activity parent, boolean createIt )
        {
        Set result = (Set) mControlBlockSets.get( parent.getID() );
        if ( result == null && createIt )
            {
            result = new HashSet( 7 );
            mControlBlockSets.put( parent.getID(), result );
            }
        return result;
        }
    
    /**
     * Any offset outside the list returns null instead of throwing.
     */
    private Activity getLeafItem( int offset )
        {
        Activity aLeafItem = null;
        if ( 0 <= offset && offset < mLeafItems.size() )
            {
            aLeafItem = (Activity) mLeafItems.get( offset );
            }
        return aLeafItem;
        }
        
    /**
     * Example with root R, parent P and leaves A and B under P: call one takes A, marks A's block,
     * sees B unprocessed, moves to B, marks it and returns P; call two marks P and returns R; call
     * three finds R has no parent, has no leaves left and returns null. A leaf itself is never
     * returned.
     */
    public Activity getNextRollupTarget()
        {
        if ( mRollupCursor != null )
            {
            Activity parent = mRollupCursor.getParent();
            if ( parent != null )
                {
                // A missing block means this path was never recorded above here, so the branch
                // ends and the next leaf is tried.
                RollupControlBlock aBlock = getControlBlock( mRollupCursor, false );
                if ( aBlock != null )
                    {
                    aBlock.setHasBeenProcessed();
                    mRollupCursor = parent;
                    }
                else
                    {
                    mRollupCursor = null;
                    }
                }
            else 
                {
                if ( mLeafItemIterator.hasNext() )
                    {
                    }
                mRollupCursor = null;
                }
            }
        if ( mRollupCursor == null && mLeafItemIterator.hasNext() )
            {
            // start the next branch from its leaf item
            mRollupCursor = (Activity) mLeafItemIterator.next();
            // The recursive call moves from the new leaf up to its parent; the result replaces the
            // cursor.
            mRollupCursor = getNextRollupTarget();
            }
        else if ( mRollupCursor != null && !canRollupProceed( mRollupCursor ) )
            {
            // other children still have to be processed; continue with the next leaf item
            mRollupCursor = null;
            // Each skipped leaf adds one level of recursion, and when no leaf remains this returns
            // null.
            mRollupCursor = getNextRollupTarget();
            }
        return mRollupCursor;
        }
        
    /**
     * True if any child block of the activity carries the completion amount flag; an activity with
     * no set gives false.
     */
    public boolean getRollupCompletionAmount( Activity parent )
        {
        boolean result = false;
        Set controlBlocks = getControlBlockSet( parent, false );
        if ( controlBlocks != null )
            {
            Iterator itr = controlBlocks.iterator();
            while ( !result && itr.hasNext() )
                {
                RollupControlBlock aBlock = (RollupControlBlock) itr.next();
                if ( aBlock.getRollupCompletionAmount() )
                    {
                    result = true;
                    }
                }
            }
        return result;
        }
        
    /**
     * True as soon as one child block of the activity has a positive measure weight recorded; no
     * set gives false.
     */
    public boolean getRollupNormalizedMeasure( Activity parent )
        {
        boolean result = false;
        Set controlBlocks = getControlBlockSet( parent, false );
        if ( controlBlocks != null )
            {
            Iterator itr = controlBlocks.iterator();
            while ( !result && itr.hasNext() )
                {
                RollupControlBlock aBlock = (RollupControlBlock) itr.next();
                if ( aBlock.getRollupNormalizedMeasure() )
                    {
                    result = true;
                    }
                }
            }
        return result;
        }
        
    /**
     * True if at least one child rolls up its satisfied status into the activity; no set gives
     * false.
     */
    public boolean getRollupSatisfiedStatus( Activity parent )
        {
        boolean result = false;
        Set controlBlocks = getControlBlockSet( parent, false );
        if ( controlBlocks != null )
            {
            Iterator itr = controlBlocks.iterator();
            while ( !result && itr.hasNext() )
                {
                RollupControlBlock aBlock = (RollupControlBlock) itr.next();
                if ( aBlock.getRollupSatisfiedStatus() )
                    {
                    result = true;
                    }
                }
            }
        return result;
        }
        
    /**
     * Drops any leaf item that ended up owning a control block set; such an item is reached when
     * the cursor climbs from its children instead.
     */
    private void removeInvalidLeafItems()
        {
        // remove invalid leaf items backwards (to avoid having to manage the array index)
        for ( int index = mLeafItems.size() - 1; index >= 0; --index )
            {
            Activity aLeafItem = (Activity) mLeafItems.get( index );
            Set controlBlocks = getControlBlockSet( aLeafItem, false );
            if ( controlBlocks != null )
                {
                mLeafItems.remove( index );
                }
            }
        }
        
    // This private class is used to capture the physical tree representation for the rollup process
    
    private class RollupControlBlock
        {
        /**
         * Id of the child this block stands for; the block itself sits in the set of that child's
         * parent.
         */
        private String    mChildID = null;
        /**
         * Raised by getNextRollupTarget as the cursor leaves this child and never reset;
         * canRollupProceed waits for it.
         */
        private boolean mHasBeenProcessed = false;
        /**
         * Flags are merged by addControlBlock across every path that reaches this child, and only
         * ever change from false to true.
         */
        private boolean mRollupNormalizedMeasure = false;
        private boolean mRollupSatisfiedStatus = false;
        private boolean mRollupCompletionAmount = false;
        
        private RollupControlBlock( Activity node )
            {
            mChildID = node.getID(); 
            }
            
        private String getChildID()
            {
            return mChildID;
            }
            
        private boolean getRollupCompletionAmount()
            {
            return mRollupCompletionAmount;
            }
        
        private boolean getRollupNormalizedMeasure()
            {
            return mRollupNormalizedMeasure;
            }
        
        private boolean getRollupSatisfiedStatus()
            {
            return mRollupSatisfiedStatus;
            }
            
        private boolean hasBeenProcessed()
            {
            return mHasBeenProcessed;
            }
            
        private void setHasBeenProcessed()
            {
            mHasBeenProcessed = true;
            }
            
        private void setRollupCompletionAmount( boolean rollupCompletionAmount )
            {
            mRollupCompletionAmount = rollupCompletionAmount;
            }
        
        private void setRollupNormalizedMeasure( boolean rollupNormalizedMeasure )
            {
            mRollupNormalizedMeasure = rollupNormalizedMeasure;
            }
        
        private void setRollupSatisfiedStatus( boolean rollupSatisfiedStatus )
            {
            mRollupSatisfiedStatus = rollupSatisfiedStatus;
            }
            
        }
    
    }
