package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A user's transcript: the results, and whether more were found than it holds.
 */
public class StudentTranscript extends BaseLearningDataObject {

    private Result[] results;
    private boolean moreResults;

    /**
     * Default constructor
     */
    public StudentTranscript() {
    }

    public Result[] getResults() {
        return results;
    }

    public void setResults(Result[] results) {
        this.results = results;
    }

    public boolean isMoreResults() {
        return moreResults;
    }

    public void setMoreResults(boolean moreResults) {
        this.moreResults = moreResults;
    }
}
