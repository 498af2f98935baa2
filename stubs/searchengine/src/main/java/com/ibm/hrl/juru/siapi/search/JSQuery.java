/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru.siapi.search;

import com.ibm.siapi.search.Query;

public class JSQuery implements Query {
    private String queryText;
    private String language;
    private int first = 0;
    private int last = -1;
    private java.util.Map returnedAttributes = new java.util.HashMap();
    private String[] returnedFields;
    private int categoriesDetailLevel;
    private String sortKey;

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

    public void setReturnedAttribute(int attribute, boolean returned) {
        returnedAttributes.put(Integer.valueOf(attribute), Boolean.valueOf(returned));
    }

    public void setReturnedFields(String[] fields) {
        returnedFields = fields;
    }

    public void setResultCategoriesDetailLevel(int level) {
        categoriesDetailLevel = level;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    int getFirst() {
        return first;
    }

    int getLast() {
        return last;
    }
}
