package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;

/**
 * An extension that can also generate a fragment with a Controllable, in addition to the
 * one-argument form inherited from CmpntExtension.
 */
public interface ContentCmpntExtension extends CmpntExtension
{

    /**
     * Generate a Component Fragment to represent the specified cmpnt. 
     * This method is a variant of the generateCmpntFragment(Cmpnt) method
     * 
     * @throws SXMLException
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt, Controllable controller)
        throws SXMLException;
}
