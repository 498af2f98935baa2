/*
 * Pairs a catalog category's id with its display name in a plain data bean, with one unchecked
 * accessor pair per field.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A category of the offering catalog.
 */
public class Category extends BaseLearningDataObject {

    /**
     * Both fields start null and stay so until their setter is called.
     */
    private String categoryId;
    private String categoryName;

    /**
     * Default constructor
     */
    public Category() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
