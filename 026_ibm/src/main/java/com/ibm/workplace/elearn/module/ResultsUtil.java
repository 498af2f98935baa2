package com.ibm.workplace.elearn.module;

/**
 * Score calculations shared by the results module and the delivery attempts.
 */
public class ResultsUtil
{
    private ResultsUtil()
    {
    }

    /**
     * The raw score scaled to the range 0 to 1 between the minimum score (0 when not set) and the
     * maximum score: 0.5 for a raw score of 50 between 0 and 100.
     * 
     * @return the normalized score, or null when there is no raw or maximum score, or the maximum
     *         is not above the minimum
     */
    public static Double getNormalizedScore(Double minScore, Double maxScore, Double rawScore)
    {
        if (rawScore == null || maxScore == null)
        {
            return null;
        }
        double min = minScore == null ? 0.0 : minScore.doubleValue();
        double max = maxScore.doubleValue();
        if (max <= min)
        {
            return null;
        }
        return new Double((rawScore.doubleValue() - min) / (max - min));
    }
}
