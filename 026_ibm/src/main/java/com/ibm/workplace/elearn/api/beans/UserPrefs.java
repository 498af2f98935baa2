/*
 * Holds five preference values that are set through the constructor and can be changed through
 * setters, with no checking or conversion.
 */
package com.ibm.workplace.elearn.api.beans;

/**
 *  This is just a simple Java bean to hold the user preferences values.
 */
public class UserPrefs {

    /**
     * Days run from 1 for Sunday to 7 for Saturday, the values java.util.Calendar uses for
     * DAY_OF_WEEK. These are instance fields, so reading them needs a UserPrefs object.
     */
    public final int Sunday = 1;
    public final int Monday = 2;
    public final int Tuesday = 3;
    public final int Wednesday = 4;
    public final int Thursday = 5;
    public final int Friday = 6;
    public final int Saturday = 7;

    /**
     * Calendar system names as plain strings; the calendar preference is a free String and is not
     * checked against them.
     */
    public final String Gregorian = "gregorian";
    public final String Japanese = "japanese";
    public final String Buddhist = "buddhist";
    public final String Islamic_civil = "islamicCivil";

    private String mLanguagePreference = null;
    private String mLocalePreference = null;
    private String mPrimaryCalendarPreference = null;
    /**
     * The constructor always replaces this 0, so 0 appears only if a caller passes it; it is none
     * of the day numbers above.
     */
    private int mStartDayPreference = 0;
    private String mTimezonePreference = null;
    
    /**
     * Stores each argument as given, so nulls and out-of-range start days are accepted.
     */
    public UserPrefs(String mLanguagePreference, String mLocalePreference, String mPrimaryCalendarPreference, int mStartDayPreference, String mTimezonePreference) {
        this.mLanguagePreference = mLanguagePreference;
        this.mLocalePreference = mLocalePreference;
        this.mPrimaryCalendarPreference = mPrimaryCalendarPreference;
        this.mStartDayPreference = mStartDayPreference;
        this.mTimezonePreference = mTimezonePreference;
    }

    public String getMLanguagePreference() {
        return mLanguagePreference;
    }

    public String getMLocalePreference() {
        return mLocalePreference;
    }

    public String getMPrimaryCalendarPreference() {
        return mPrimaryCalendarPreference;
    }

    public int getMStartDayPreference() {
        return mStartDayPreference;
    }

    public String getMTimezonePreference() {
        return mTimezonePreference;
    }

    public void setMLanguagePreference(String mLanguagePreference) {
        this.mLanguagePreference = mLanguagePreference;
    }

    public void setMLocalePreference(String mLocalePreference) {
        this.mLocalePreference = mLocalePreference;
    }

    public void setMPrimaryCalendarPreference(String mPrimaryCalendarPreference) {
        this.mPrimaryCalendarPreference = mPrimaryCalendarPreference;
    }

    /**
     * Accepts any int, e.g. 9, without mapping it to a day.
     */
    public void setMStartDayPreference(int mStartDayPreference) {
        this.mStartDayPreference = mStartDayPreference;
    }

    public void setMTimezonePreference(String mTimezonePreference) {
        this.mTimezonePreference = mTimezonePreference;
    }
    
    
    
}
