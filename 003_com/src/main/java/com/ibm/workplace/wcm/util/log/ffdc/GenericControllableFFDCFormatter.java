package com.ibm.workplace.wcm.util.log.ffdc;

import com.ibm.ffdc.config.Formatter;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.ws.sib.admin.Controllable;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An FFDC Formatter for all classes which implement Controllable and which do not have a
 * toString() method.
 * 
 */
public class GenericControllableFFDCFormatter implements Formatter {

	private static Logger s_log = WCMLogger.getLogger(GenericControllableFFDCFormatter.class);	
	
    /**
     * Formats the object and writes the details to the IncidentStream.
     * 
     * Preconditions :
     * Postconditions : toString() on <param>obj/param> has been run and the output has been written to <param>incidentStream<param>.
     * 
     * @see com.ibm.ffdc.config.Formatter#formatTo(java.lang.Object, com.ibm.ffdc.config.IncidentStream)
     */
    public void formatTo(final Object obj, final IncidentStream incidentStream) throws IllegalArgumentException 
    {
        // Anything that is not a Controllable, including null, is skipped, and nothing is written
        // to the stream.
        if (obj instanceof Controllable)
        {
            final Controllable controllable = (Controllable)obj;
            final StringBuilder stringBuilder = new StringBuilder();            
			stringBuilder.append(controllable.toString());

            // The text written is obj.toString(), which for a Controllable that does not override
            // toString() is the default class-name and hash form.
            incidentStream.write(obj.toString(), obj);
        }
    }

    /**
     * Returns the formatter supported types.
     * 
     * @see com.ibm.ffdc.config.Formatter#getSupportedTypeNames()
     */
    public String[] getSupportedTypeNames() 
    {
         return new String[] {Controllable.class.getName()};
    }

    /**
     * Checks for the support of a class or one of its sub-classes (Inheritance).
     * 
     * Preconditions :
     * Postconditions : If <param>supportedClass</param> is this class or one of its subclasses, then returns <code>true</code> else returns <code>false</code>.
     * 
     * @see com.ibm.ffdc.config.Formatter#isSupported(java.lang.Class)
     */
    public boolean isSupported(final Class<?> supportedClass) 
    {
        // Support follows Controllable.isAssignableFrom, so any class implementing Controllable
        // gives true and Object gives false.
        boolean isSupported = false;
        
        try
        {
            for (int i = 0; i < this.getSupportedTypeNames().length; i++)
            {
                if (Class.forName(this.getSupportedTypeNames()[i]).isAssignableFrom(supportedClass))
                {
                    isSupported = true;
                }
            }
        }
        catch (ClassNotFoundException cnfEx)
        {
            // If Controllable cannot be loaded, the failure is logged at SEVERE and the class is
            // reported as unsupported.
            s_log.log(Level.SEVERE, cnfEx.getMessage(), cnfEx);
        }

        return isSupported;
    }
}
