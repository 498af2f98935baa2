package com.ibm.workplace.elearn.action.catalog;

import java.util.Date;

/**
 * Wizard interface for retrieving a course master's fields.
 */
public interface CourseMasterDetailsWizard
{
    // course master getters
    boolean getIbmAllowOffline();

    boolean getRequiresDiscussion();

    boolean getRequiresChat();

    String getTechDuration();

    boolean getHasContent();

    /**
     * This returns a java.util.Date, so a caller that needs a Timestamp must convert it.
     */
    Date getExpiredate();

}
