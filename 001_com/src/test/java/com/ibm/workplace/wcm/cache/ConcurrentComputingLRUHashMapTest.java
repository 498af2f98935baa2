/*
 * Checks that getOrCompute stores the value its key computes, so that a later get with a second
 * PageKey built the same way returns that value. PageKey always computes "rendered", and its
 * waitForValue computes directly instead of waiting.
 */
package com.ibm.workplace.wcm.cache;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.wcm.util.ComputingFastHashCacheKey;

import org.junit.Test;

/**
 * getOrCompute keeps what it computed, so the next lookup of the key finds it.
 */
public class ConcurrentComputingLRUHashMapTest
{
    private static class PageKey extends ComputingFastHashCacheKey<String>
    {
        PageKey()
        {
            super(String.class, "page");
        }

        public String compute()
        {
            return "rendered";
        }

        public String waitForValue()
        {
            return compute();
        }
    }

    @Test
    public void blockStrategyKeepsTheComputedValue()
    {
        ConcurrentComputingLRUHashMap map = new ConcurrentComputingLRUHashMap(10);
        map.getOrCompute(new PageKey());
        assertEquals("rendered", map.get(new PageKey()));
    }
}
