/*
 * Plain int constants that number six kinds of course from 0 to 5.
 */
package com.ibm.workplace.elearn.model;

/**
 * Course type constants.
 */
public class CourseType 
{
    public static final int CURRICULUM = 0;
    public static final int CERTIFICATE = 1;
    public static final int ONLINE_COURSE = 2;
    public static final int PHYSICAL_COURSE = 3;
    public static final int LVC_COURSE = 4; 
    public static final int BLENDED_COURSE = 5;
}
