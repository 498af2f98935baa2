package com.ibm.workplace.elearn.sequencing.rollupprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.Objective;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Implementation of the measure-rollup behavior for objectives. This is ALWAYS a
 * default rollup, not rule-based
 */
public final class MeasureRollupProcess {
	private static final String CLASS_NAME = MeasureRollupProcess.class.getName();
	private static final String METHOD_HANDLE_ROLLUP = "handleRollup";
	private static Logger s_logger = Logger.getLogger(CLASS_NAME);
    /**
     * This weight is used for a child that has no rollup measure weight of its own, so such a
     * child counts as weight 1.
     */
    private static final Double DEFAULT_WEIGHT = new Double(1.0D);

    /**
     * Private constructor. Since all methods are static, the constructor need not be public.
     *  
     */
    private MeasureRollupProcess() {
        super();
    }

    /**
     * @param aTarget An activity including the objective for which a measure rollup is
     *            requested. Never <code>null</code>.
     * @exception IOException Exception thrown when I/O error occurs while accessing a persistent
     *                storage.
     */
	public static void handleRollup(Activity aTarget) throws IOException {
		s_logger.entering(CLASS_NAME, METHOD_HANDLE_ROLLUP);
		//
		// Process:
		// the normalized measure becomes the weighted average of the normalized measures of all
		// tracked child activities with a primary objective and a positive rollup weight.
		Objective primaryObjective = aTarget.getPrimaryObjective();
		if (primaryObjective == null) {
			return;
		}
		double accumulatedWeight = 0.0D;
		double accumulatedWeightedScore = 0.0D;
		for (Iterator itr = aTarget.children(); itr.hasNext();) {
			Activity child = (Activity) itr.next();
			if (child.isTracked() == false) {
				continue;
			}
			Double childRollupWeight = child.getRollupMeasureWeight();
			if (childRollupWeight == null) {
				childRollupWeight = DEFAULT_WEIGHT;
			}
			// The negated comparison skips zero, negative and NaN weights alike.
			if (!(childRollupWeight.doubleValue() > 0.0D)) {
				continue;
			}
			Objective childPrimaryObjective = child.getPrimaryObjective();
			if (childPrimaryObjective == null) {
				continue;
			}
			Double nm = childPrimaryObjective.getNormalizedMeasure();
			if (nm == null) {
				// a contributing child without a normalized measure leaves the measure undefined
				accumulatedWeight = 0.0D;
				// This uses break, not continue. One contributing child without a measure clears
				// the weight, so the result becomes null no matter what the other children hold.
				break;
			}
			accumulatedWeight += childRollupWeight.doubleValue();
			if (nm != null) {
				accumulatedWeightedScore += nm.doubleValue() * childRollupWeight.doubleValue();
			}
		}
		// For example, weights 1 and 3 with measures 0.4 and 0.8 give (0.4 + 2.4) / 4 = 0.7. With
		// no contributing child the weight stays 0 and the measure is cleared.
		if (accumulatedWeight > 0.0D) {
			primaryObjective.setNormalizedMeasure(new Double(accumulatedWeightedScore
					/ accumulatedWeight));
		} else {
			primaryObjective.setNormalizedMeasure(null);
		}
		primaryObjective.commit();
	}
}
