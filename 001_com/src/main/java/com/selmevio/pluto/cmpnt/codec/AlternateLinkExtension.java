/*
 * Converts between alternate-link components and "AlternateLink" fragments whose only content is a
 * path attribute. Each canHandle requires a non-empty path, and each generate method throws
 * IllegalArgumentException for input its canHandle refuses, so the path is copied through
 * unchanged in both directions.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.AlternateLinkCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;

public class AlternateLinkExtension implements CmpntExtension
{
    private static final String TAG = "AlternateLink";

    private static final String ATTRIBUTE_PATH = "path";

    public String getTag()
    {
        return TAG;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean result = false;

        if (cmpnt instanceof AlternateLinkCmpnt)
        {
            String path = ((AlternateLinkCmpnt) cmpnt).getPath();

            // A null or empty path, e.g. "", rejects the component, and the fragment check below
            // applies the same rule.
            result = (path != null) && (path.length() > 0);
        }

        return result;
    }

    public boolean canHandle(CmpntFragment fragment)
    {
        boolean result = TAG.equalsIgnoreCase(fragment.getTag());

        if (result)
        {
            String path = fragment.getAttribute(ATTRIBUTE_PATH);

            result = (path != null) && (path.length() > 0);
        }

        return result;
    }

    public Cmpnt generateCmpnt(CmpntFragment fragment) throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(fragment))
        {
            throw new IllegalArgumentException();
        }

        AlternateLinkCmpnt result = new AlternateLinkCmpnt();

        result.setPath(fragment.getAttribute(ATTRIBUTE_PATH));

        return result;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        CmpntFragment result = new CmpntFragment(TAG);

        result.putAttribute(ATTRIBUTE_PATH, ((AlternateLinkCmpnt) cmpnt).getPath());

        return result;
    }
}
