/*
 * Default values, each five, for the session create, moderator and participant intervals.
 */
package com.ibm.workplace.elearn.lvcremote;

public interface LVCConstants {

    public static final int SESSION_CREATE_INTERVAL_DEFAULT = 5;

    public static final int SESSION_MODERATOR_INTERVAL_DEFAULT = 5;

    public static final int SESSION_PARTICIPANT_INTERVAL_DEFAULT = 5;

}
