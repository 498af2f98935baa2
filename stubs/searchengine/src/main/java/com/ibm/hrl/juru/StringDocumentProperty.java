/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

public class StringDocumentProperty extends DocumentProperty {
    private boolean searchable;

    public StringDocumentProperty(String name, String value, boolean searchable) {
        super(name, value);
        this.searchable = searchable;
    }

    public boolean isSearchable() {
        return searchable;
    }
}
