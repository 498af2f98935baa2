/*
 * Binds the generic conditional-body codec to the "IfNotEditMode" tag and NotEditModeCmpnt,
 * supplying the type test, tag and new instances while the superclass does the conversion.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.NotEditModeCmpnt;

/**
 * A CmpntExtension for generating NotEditModeCmpnt's.
 */
public class NotEditModeCmpntExtension extends
        AbstractConditionalBodyCmpntExtension<NotEditModeCmpnt>
{
    public static final String TAG = "IfNotEditMode";

    public boolean canHandle(Cmpnt cmpnt)
    {
        return cmpnt instanceof NotEditModeCmpnt;
    }

    protected NotEditModeCmpnt createNewCmpnt()
    {
        return new NotEditModeCmpnt();
    }

    public String getTag()
    {
        return TAG;
    }
}
