/*
 * Lists three item gatherer kinds, each returning a one-letter code from toString; the abstract
 * override makes every constant supply its own code.
 */
package com.ibm.workplace.wcm.services.library;

public enum ItemGathererType
{
    LIVE
    {
        @Override
        public String toString()
        {
            return "L";
        }
    },
    ALL
    {
        @Override
        public String toString()
        {
            return "A";
        }
    },
    LIVE_AND_PROJECTS
    {
        @Override
        public String toString()
        {
            return "P";
        }
    };

    @Override
    public abstract String toString();
}
