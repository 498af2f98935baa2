package com.ibm.workplace.wcm.services.task;

import com.selmevio.pluto.control.Controllable;

/**
 * This is a simple serializable exception for any exceptional condition
 * during task execution. This exception also holds the instance of
 * Controllable during exception occurrence.
 */
public class TaskExecutionException extends Exception
{
    /** The standard serial version uid */
    private static final long serialVersionUID = -8947035408582961177L;
    
    /** The Controllable object associated with the exception */
    Controllable m_ctrlable = null;
    
    /**
     * Instantiates a task execution exception
     * 
     * @param msg the message
     * @param cause the cause that may be null
     * @param controllable the controllable object associated with the exception
     */
    public TaskExecutionException(String msg, Throwable cause, Controllable controllable)
    {
        // Call the super method to set the message and cause
        super(msg, cause);
        
        // Set the controllable associated 
        m_ctrlable = controllable;
    }
    
    /**
     * Gets the task controllable instance associated with the exception
     * which can be null
     * 
     * @return the controllable instance related to the exception
     */
    public Controllable getControllable()
    {
        // May be null, because the constructor stores whatever it is given. The field has package
        // access, so classes in this package can also change it.
        return m_ctrlable;
    }
}
