/*
 * Stand-in for the mail client's service API (com.ibm.csi.types): one directory entry that matched
 * a name, with the items asked for.
 */
package com.ibm.csi.types;

import java.util.List;

public class NameMatch
{
    private final List<NameAttribute> _attributes;

    public NameMatch(List<NameAttribute> attributes)
    {
        _attributes = attributes;
    }

    public List<NameAttribute> getAttributes()
    {
        return _attributes;
    }
}
