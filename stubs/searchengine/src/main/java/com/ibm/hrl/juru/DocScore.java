/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

public class DocScore {
    private Document document;
    private double score;
    private double normalizedScore;

    public DocScore(Document document, double score, double normalizedScore) {
        this.document = document;
        this.score = score;
        this.normalizedScore = normalizedScore;
    }

    public Document getDocument() {
        return document;
    }

    public String getName() {
        return document.getName();
    }

    public double getScore() {
        return score;
    }

    public double getNormalizedScore() {
        return normalizedScore;
    }
}
