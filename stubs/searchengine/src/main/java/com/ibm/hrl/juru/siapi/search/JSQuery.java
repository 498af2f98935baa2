/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru.siapi.search;

import com.ibm.siapi.search.Query;

public class JSQuery implements Query {
    private String queryText;
    private String language;
    private int first = 0;
    private int last = -1;

    public JSQuery(String queryText, String language) {
        this.queryText = queryText;
        this.language = language;
    }

    public String getQueryText() {
        return queryText;
    }

    public void setRequestedResultRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    int getFirst() {
        return first;
    }

    int getLast() {
        return last;
    }
}
