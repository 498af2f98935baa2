/*
 * Holds a search-mode flag plus two arrays: category names and the values chosen for them. The
 * arrays are stored by reference, and nothing here checks that their lengths match.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Criteria of a user search: a simple search over all categories, or one value per category.
 */
public class SearchUsersCriteria extends BaseLearningDataObject {

    /**
     * False by default, so a new criteria object is not in simple mode until setSimpleSearch(true)
     * is called.
     */
    private boolean simpleSearch;
    private String[] categories;
    private Object[] selectedItems;

    /**
     * Default constructor
     */
    public SearchUsersCriteria() {
    }

    public boolean isSimpleSearch() {
        return simpleSearch;
    }

    public void setSimpleSearch(boolean simpleSearch) {
        this.simpleSearch = simpleSearch;
    }

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public Object[] getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(Object[] selectedItems) {
        this.selectedItems = selectedItems;
    }
}
