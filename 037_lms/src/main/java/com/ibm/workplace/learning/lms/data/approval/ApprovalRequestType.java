/*
 * Typesafe enumeration of approval request kinds. Each constant registers itself in a private
 * static map keyed by its string, and fromValue and fromString look the shared instance up by that
 * string, so equality can rely on identity.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.util.HashMap;

/**
 * Denotes the type of request to be approved. It can be ENROLL or UNENROLL
 */
public class ApprovalRequestType extends BaseLearningDataObject {
    private String value;

    protected ApprovalRequestType(String value) {
        this.value = value;
        // This put runs during static initialization, so table must be declared above the
        // constants; otherwise the map would still be null here.
        table.put(value, this);
    }

    public String getValue() {
        return value;
    }

    public static ApprovalRequestType fromValue(String value) throws IllegalStateException {
        ApprovalRequestType obj = (ApprovalRequestType) table.get(value);
        if (obj == null) {
            // Unknown strings, including a lower-case "enroll", fail here instead of returning
            // null.
            throw new IllegalStateException();
        }
        return obj;
    }

    public static ApprovalRequestType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        return (obj == this);
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return value;
    }

    private static HashMap table = new HashMap();
    public static final String _ENROLL = "ENROLL";
    public static final String _UNENROLL = "UNENROLL";

    public static final ApprovalRequestType ENROLL = new ApprovalRequestType(_ENROLL);
    public static final ApprovalRequestType UNENROLL = new ApprovalRequestType(_UNENROLL);
}
