package com.ibm.workplace.elearn.settings;

/**
 * Defines a contract for classes that own Tasks managed by TaskScheduler.
 * In addition to the methods declared (to uniqely identify the owner),
 * it's strongly recommended that the implementing classes 
 * have the <i>static</i> <code>getInstance</code> method
 * to enforce single instance pattern.
 *
 */
public interface TaskOwner
{
    /**
     * Return the ID of the implementing class (the full one, including 
     * package). Make sure each TaskOwner implementation has unique ID.
     * Typically you'd want to implement this method like this: 
     * ( <pre> return this.getClass().getName(); </pre> )
     *
     * @return the ID of the implementing class
     */
    public String getOwnerId();
        
    /**
      * The method to perform the work.
      */
    public void runTask();
}
