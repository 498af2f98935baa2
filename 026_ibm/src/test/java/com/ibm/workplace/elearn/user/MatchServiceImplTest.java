package com.ibm.workplace.elearn.user;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A criterion's value pattern with wildcards matched against a user's attribute value.
 */
public class MatchServiceImplTest
{
    @Test
    public void tokenBetweenWildcardsLeavesRoomForTheNextToken()
    {
        assertTrue(new MatchServiceImpl().matchPattern("*sales*east*", "Sales East, Sales West"));
    }
}
