/*
 * Checks that ResourceInstance resolves a dotted property path through the getters of a
 * personalization resource. On Ann, "manager.name" is expected to reach the name of the Person
 * held in getManager's one-element array, which is Boss.
 */
package com.ibm.workplace.wcm.data.pzn;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.resources.Resource;

import org.junit.Test;

/**
 * Reads dotted property names through a wrapped personalization resource.
 */
public class ResourceInstanceTest
{
    /** A resource whose getter leads to a nested resource. */
    public static class Person implements Resource
    {
        private final String m_name;

        public Person(String p_name)
        {
            m_name = p_name;
        }

        public String getName()
        {
            return m_name;
        }

        public Person[] getManager()
        {
            return new Person[] { new Person("Boss") };
        }

        /**
         * This always returns null, so the test can pass only if the path is resolved through the
         * getters rather than through get.
         */
        public Object get(String p_propertyName)
        {
            return null;
        }
    }

    @Test
    public void dottedNameReadsTheNestedResource()
    {
        assertEquals("Boss", new ResourceInstance(new Person("Ann")).getProperty("manager.name"));
    }
}
