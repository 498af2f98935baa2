/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

public class Result {
    private DocScore[] docScores;

    /**
     * @param docScores the matches, best first
     */
    public Result(DocScore[] docScores) {
        this.docScores = docScores;
    }

    public DocScore[] getDocScores() {
        return docScores;
    }

    public DocScore[] getBestDocs(int count) {
        DocScore[] best = new DocScore[Math.min(count, docScores.length)];
        System.arraycopy(docScores, 0, best, 0, best.length);
        return best;
    }
}
