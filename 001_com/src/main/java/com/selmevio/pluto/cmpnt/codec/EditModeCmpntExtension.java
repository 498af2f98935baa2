/*
 * Binds EditModeCmpnt to the tag "IfEditMode" through a generic base class. This class supplies
 * only the tag, the type test and a factory for new instances.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.EditModeCmpnt;

public class EditModeCmpntExtension extends
        AbstractConditionalBodyCmpntExtension<EditModeCmpnt>
{
    public final static String TAG = "IfEditMode"; 

    //-------------------------------------------------------------------------
    public boolean canHandle (Cmpnt cmpnt)
    {
        // instanceof is false for null, so a null component is refused.
        return cmpnt instanceof EditModeCmpnt;
    }

    @Override
    protected EditModeCmpnt createNewCmpnt ()
    {
        return new EditModeCmpnt ();
    }
    
    //-------------------------------------------------------------------------
    public String getTag () 
    {
        return TAG;
    }
}
