/*
 * Stand-in for the mail client's service API (com.ibm.csi.types): the result of a directory
 * lookup, one Name per name looked up.
 */
package com.ibm.csi.types;

import java.util.List;

public class NameLookup
{
    private final List<Name> _names;

    public NameLookup(List<Name> names)
    {
        _names = names;
    }

    public List<Name> getNames()
    {
        return _names;
    }
}
