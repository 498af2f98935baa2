package com.ibm.workplace.elearn.sequencing.rollupprocess;

import com.ibm.workplace.elearn.sequencing.Activity;

/**
 * Provides a rollup context to support rollup processing.
 */
public interface RollupContext {
    /**
     * Notifies that a rollup process has begun.
     */
    void beginRollup();
    
    /**
     * Notifies that a rollup process completed.
     */
    void endRollup();
    
    /**
     * Determines whether the satisfied status rollup should be performed for the specified activity.
     * 
     * @param rollupTarget An activity up for consideration for rollup processing.
     * @return <code>true</code> if satisfied status rollup can be performed on the given activity's parent
     * activity <code>false</code> otherwise.
     */
    boolean getRollupSatisfiedStatus (Activity rollupTarget);
    
    /**
     * Determines whether the objective rollup should be performed for the specified activity.
     * Note: "normalized measure" refers specifically to the objective's normalized measure.
     *  
     * @param rollupTarget An activity up for consideration for rollup processing
     * @return <code>true</code> if objective rollup can be performed on the given activity's parent 
     * activity <code>false</code> otherwise.
     */
    boolean getRollupNormalizedMeasure(Activity rollupTarget);
    
    /**
     * Determines whether the progress rollup should be performed for the specified activity.
     * Note: "completion amount" refers specifically to the progress's completion amount.
     *  
     * @param rollupTarget An activity up for consideration for rollup processing
     * @return <code>true</code> if progress rollup can be performed on the target activity's parent 
     * activity; <code>false</code> otherwise.
     */
    boolean getRollupCompletionAmount(Activity rollupTarget);
    
    /**
     * Locates the next activity eligible for rollup processing.
     * @return The next activity eligible for rollup.
     */
    Activity getNextRollupTarget();
}
