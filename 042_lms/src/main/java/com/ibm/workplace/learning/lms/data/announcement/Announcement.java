/*
 * Holds one announcement's text as a single string, stored and returned unchanged. It is null
 * until setText runs, and no length or format is enforced.
 */
package com.ibm.workplace.learning.lms.data.announcement;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * An announcement shown to learners.
 */
public class Announcement extends BaseLearningDataObject {

    private String text;

    /**
     * Default constructor
     */
    public Announcement() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
