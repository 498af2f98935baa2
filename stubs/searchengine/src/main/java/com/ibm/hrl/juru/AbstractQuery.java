/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only.
   A query scores each built document by how often its terms occur in the contents and the
   searchable string properties; a document must hold every term. */
package com.ibm.hrl.juru;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class AbstractQuery {
    private String[] terms;
    private int first;
    private int last;

    /**
     * @param terms the lower-case terms
     * @param first the first result to return, from 0
     * @param last the result to stop at, or -1 for all
     */
    public AbstractQuery(String[] terms, int first, int last) {
        this.terms = terms;
        this.first = first;
        this.last = last;
    }

    private static int count(String text, String term) {
        int count = 0;
        for (int i = text.indexOf(term); i >= 0; i = text.indexOf(term, i + term.length())) {
            count++;
        }
        return count;
    }

    private static String textOf(Document document) throws JuruException {
        StringBuffer text = new StringBuffer();
        if (document.getContents() != null) {
            text.append(document.getContents());
        }
        String[] names = document.getDocFieldNames();
        for (int i = 0; i < names.length; i++) {
            Vector properties = document.getProperties(names[i]);
            for (int j = 0; j < properties.size(); j++) {
                Object property = properties.get(j);
                if (property instanceof StringDocumentProperty && ((StringDocumentProperty) property).isSearchable()) {
                    text.append(' ').append(((StringDocumentProperty) property).getValue());
                }
            }
        }
        return text.toString().toLowerCase();
    }

    public Result execute(DoubleIndex index) throws JuruException, QueryTimeoutException {
        Document[] documents = index.getBuiltDocuments();
        List scores = new ArrayList();
        double best = 0;
        for (int i = 0; i < documents.length && terms.length > 0; i++) {
            String text = textOf(documents[i]);
            int score = 0;
            for (int j = 0; j < terms.length; j++) {
                int hits = count(text, terms[j]);
                if (hits == 0) {
                    score = 0;
                    break;
                }
                score += hits;
            }
            if (score > 0) {
                scores.add(new DocScore(documents[i], score, 0));
                best = Math.max(best, score);
            }
        }
        DocScore[] sorted = (DocScore[]) scores.toArray(new DocScore[scores.size()]);
        Arrays.sort(sorted, new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(((DocScore) b).getScore(), ((DocScore) a).getScore());
            }
        });
        int end = (last < 0) ? sorted.length : Math.min(last, sorted.length);
        int start = Math.min(first, end);
        DocScore[] range = new DocScore[end - start];
        for (int i = start; i < end; i++) {
            range[i - start] = new DocScore(sorted[i].getDocument(), sorted[i].getScore(), sorted[i].getScore() / best);
        }
        return new Result(range);
    }
}
