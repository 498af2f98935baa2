package com.ibm.learning.searchindex;

/**
 * This class models a document returned by a search, together with its score:
 * how well it matches the search expression, from 0 to 100.
 *
 * @see com.ibm.learning.searchindex.SearchIndex#search(java.lang.String expression)
 */

public class ScoredDocument extends IndexDocument {

    // Private Instance Data

    private double _score = 0.0;

    // Public Instance Methods

    public double getScore() {
        return _score;
    }

    public void setScore(double score) {
        _score = score;
    }
}
