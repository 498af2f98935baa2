/*
 * Stand-in for the mail client's service API (com.ibm.csi.types): one name looked up, with the
 * entries that matched it.
 */
package com.ibm.csi.types;

import java.util.List;

public class Name
{
    private final List<NameMatch> _matches;

    public Name(List<NameMatch> matches)
    {
        _matches = matches;
    }

    public List<NameMatch> getMatches()
    {
        return _matches;
    }
}
