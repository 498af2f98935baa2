package com.ibm.workplace.elearn.module;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The catalog search splits the text a user types into the keywords it looks for.
 */
public class SearchUtilTest
{
    @Test
    public void aSearchStartingWithAPlusKeepsItsKeyword()
    {
        assertEquals(Arrays.asList(new Object[] { "+", "rope" }), SearchUtil.filterKeywordInput("+rope", "en"));
    }
}
