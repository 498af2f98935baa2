/*
 * Gives a fresh SubjectHelper on every create() call; the shared INSTANCE itself keeps no state.
 */
package com.ibm.workplace.security.auth;

/**
 * Factory of the SubjectHelper.
 */
public class SubjectHelperFactory {

    public static final SubjectHelperFactory INSTANCE = new SubjectHelperFactory();

    public SubjectHelper create() {
        return new SubjectHelper();
    }
}
