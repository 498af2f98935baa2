/*
 * Builds a readable list of implementation class names for a component, for use in messages.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;

import java.util.Iterator;

public class CodecUtils
{

    /**
     * Prevent instantiation.
     */
    private CodecUtils () { }
    
    /**
     * Returns the class names of the component, or of each element of an array component.
     *
     * @throws NullPointerException
     */
    public static String getCmpntClasses (Cmpnt cmpnt) throws NullPointerException 
    {
        StringBuilder sb = new StringBuilder (64);
        // An array component yields its elements' class names joined by ", ", e.g. "A, B" for two
        // elements of classes A and B; an empty array yields "". A null argument fails the
        // instanceof test and throws NullPointerException at cmpnt.getClass().
        if (cmpnt instanceof ArrayCmpnt)
        {
            ArrayCmpnt array = (ArrayCmpnt) cmpnt;
            if (!array.isEmpty ())
            {
                Iterator iterator = array.iterator ();
                sb.append (iterator.next ().getClass ().getName ());
                while (iterator.hasNext ())
                {
                    sb.append (", ");
                    sb.append (iterator.next ().getClass ().getName ());
                }
            }
        }
        else
            sb.append (cmpnt.getClass ().getName ());
        
        return sb.toString ();
    }
}
