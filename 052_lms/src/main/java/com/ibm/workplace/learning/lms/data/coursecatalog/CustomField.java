/*
 * Describes one custom catalog field as a plain data bean: its name, a numeric type, the current
 * and default value, and the list of allowed values, each with its own getter and setter.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A custom field of the catalog: free text (type 1) or a choice of values (type 2).
 */
public class CustomField extends BaseLearningDataObject {

    private String name;
    /**
     * Stored as given; nothing here checks it against the two documented types or against values.
     */
    private int type;
    private String value;
    private String defaultValue;
    /**
     * The values to choose from
     */
    private String[] values;

    /**
     * Default constructor
     */
    public CustomField() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getValues.
     */
    public void setValues(String[] values) {
        this.values = values;
    }
}
