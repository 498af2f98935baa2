package com.ibm.workplace.elearn.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts of a bulk roster run (by file, group or matching criteria): the entries tried, those
 * rostered, and the names of those that failed.
 */
public class UserRosterResults
{
    private long mNumberOfAttempts = 0;
    private long mNumberOfSuccesses = 0;
    private long mNumberOfSkippedEntries = 0;
    private List mFailures = new ArrayList();

    public void incrementNumberOfAttempts()
    {
        mNumberOfAttempts++;
    }

    public void incrementNumberOfSuccesses()
    {
        mNumberOfSuccesses++;
    }

    /**
     * Records an entry that could not be rostered.
     *
     * @param name the distinguished name or login of the entry
     */
    public void addFailure(String name)
    {
        mFailures.add(name);
    }

    public long getNumberOfAttempts()
    {
        return mNumberOfAttempts;
    }

    public long getNumberOfSuccesses()
    {
        return mNumberOfSuccesses;
    }

    public long getNumberOfFailures()
    {
        return mFailures.size();
    }

    public long getNumberOfSkippedEntries()
    {
        return mNumberOfSkippedEntries;
    }
}
