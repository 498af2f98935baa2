package com.ibm.workplace.elearn.sequencing.rollupprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingContext;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * This class represents the Rollup Behavior within the Sequencing and Navigation process
 */
public final class RollupProcess
{
    /**
     * Static-only helper; the private constructor keeps it from being instantiated.
     */
    private static final String CLASS_NAME = RollupProcess.class.getName();
    private static final String METHOD_HANDLE_ROLLUP = "handleRollup";
    private static Logger s_logger = Logger.getLogger(CLASS_NAME);

    /**
     * Creates a new Rollup Process object.
     */
    private RollupProcess()
    {
        // empty
    }
    
    /**
     * Executes the Overall Rollup Process against the given activity.
     */
    public static void handleRollup(SequencingContext context, Activity activity)
        throws IOException
    {
        s_logger.entering(CLASS_NAME, METHOD_HANDLE_ROLLUP);
        
        // A null rollup context means there is nothing to roll up, so neither beginRollup nor
        // endRollup is called.
        RollupContext rollupContext = context.getRollupContext(activity);
        if (rollupContext != null)
        {
            Activity nextRollupTarget = null;
    
            /***
             * INIT TASK
             */
            rollupContext.beginRollup();
            // The first target is fetched before the loop so that an empty target set goes
            // straight to endRollup.
            nextRollupTarget = rollupContext.getNextRollupTarget();
    
            /***
             * LOOP TASK
             */
            if (nextRollupTarget != null)
            {
                do
                {
                    // measure rollup = true: rollup objective (normalized) measure
                    if (rollupContext.getRollupNormalizedMeasure(nextRollupTarget))
                    {
                        // Each target gets the three rollups in a fixed order: measure, objective
                        // status, then progress. Each one runs only when the context enables it
                        // for that target.
                        MeasureRollupProcess.handleRollup(nextRollupTarget);
                    }
    
                    // objective status rollup = true: rollup objective status
                    if (rollupContext.getRollupSatisfiedStatus(nextRollupTarget))
                    {
                        ObjectiveRollupProcess.handleRollup(nextRollupTarget);
                    }
    
                    // activity progress rollup = true:
                    // rollup activity progress
                    if (rollupContext.getRollupCompletionAmount(nextRollupTarget))
                    {
                        ProgressRollupProcess.handleRollup(nextRollupTarget);
                    }
    
                    // The context ends the loop by returning null.
                    nextRollupTarget = rollupContext.getNextRollupTarget();
                } while (nextRollupTarget != null);
            }
    
            /***
             * END TASK
             */
            rollupContext.endRollup();
        }

        s_logger.exiting(CLASS_NAME, METHOD_HANDLE_ROLLUP);
    }
}
