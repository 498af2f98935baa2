/*
 * Enumeration of error kinds for a failed approval, currently holding one constant. The
 * constructor registers each instance in this class's own static map by its string, which
 * fromValue and fromString use to map a string back to the shared instance.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.util.HashMap;

/**
 * Error types for CourseRequestError
 * Currently only has one type
 */
public class RequestErrorType extends BaseLearningDataObject {
    private String value;

    protected RequestErrorType(String value) {
        this.value = value;
        table.put(value, this);
    }

    public String getValue() {
        return value;
    }

    public static RequestErrorType fromValue(String value) throws IllegalStateException {
        RequestErrorType obj = (RequestErrorType) table.get(value);
        if (obj == null) {
            throw new IllegalStateException();
        }
        return obj;
    }

    public static RequestErrorType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        // Identity comparison holds because fromValue returns the registered instance; a second
        // constructor call with the same string would replace that map entry.
        return (obj == this);
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return value;
    }

    private static HashMap table = new HashMap();
    public static final String _APPROVER_NOT_AUTHORIZED = "APPROVER_NOT_AUTHORIZED";

    public static final RequestErrorType APPROVER_NOT_AUTHORIZED = new RequestErrorType(_APPROVER_NOT_AUTHORIZED);
}
