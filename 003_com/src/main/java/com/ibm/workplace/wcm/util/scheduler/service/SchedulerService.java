package com.ibm.workplace.wcm.util.scheduler.service;

import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * SchedulerServiceImpl never makes schedule return false. It returns true or throws, including for
 * a null Schedulable or when the service is unavailable. Its cancel methods do not throw on remote
 * failure. They return 0, which cannot be told apart from a namespace with nothing to cancel. The
 * find, execute and rescheduleAll methods throw SchedulerException wrapping the underlying
 * failure. Every lookup and cancel takes a namespace, and the name, names and pattern forms only
 * narrow the match within it.
 */
public interface SchedulerService extends WCMService {
    /**
     * Schedules a Schedulable.  Check the javadoc of the classes that call 
     * this method to see if it can return false, otherwise if this method
     * throws an exception then the schedule may have succeeded or failed
     * 
     * @param schedulable The Schedulable to schedule
     * @return True if the Schedulable has been scheduled.
     * @throws SchedulerException If the schedule may have failed.
     */
    public boolean schedule(Schedulable schedulable)
          throws SchedulerException;

    /**
     * Finds all Schedulables that have been registered which match the namespace
     * 
     * @param namespace The namespace
     * @return All Schedulables that have been registered which match the namespace, 
     * if no Schedulables found a zero length array is returned
     * @throws SchedulerException 
     */
    public Schedulable[] findSchedulables(String namespace) 
          throws SchedulerException;

    /**
     * Finds all Schedulables that have been registered which match the namespace and the Filter
     * 
     * @param namespace The namespace
     * @param filter The Filter
     * @return All Schedulables that have been registered which match the namespace and Filter, 
     * if no Schedulables found a zero length array is returned
     * @throws SchedulerException 
     */
    public Schedulable[] findSchedulables(String namespace, Filter filter) 
          throws SchedulerException;

    /**
     * Finds all Schedulables that have been registered which match the namespace and the name
     * 
     * @param namespace The namespace
     * @param name The name
     * @return All Schedulables that have been registered which match the namespace and the name, 
     * if no Schedulables found a zero length array is returned
     * @throws SchedulerException 
     */
    public Schedulable[] findSchedulables(String namespace, String name) 
          throws SchedulerException;

    /**
     * Finds all Schedulables that have been registered which match the namespace and one of the names
     * 
     * @param namespace The namespace
     * @param names The names
     * @return All Schedulables that have been registered which match the namespace and one of the names, 
     * if no Schedulables found a zero length array is returned
     * @throws SchedulerException 
     */
    public Schedulable[] findSchedulables(String namespace, Collection names) 
          throws SchedulerException;

    /**
     * Finds all Schedulables that have been registered which match the namespace and the name pattern
     * 
     * @param namespace The namespace
     * @param pattern The name pattern
     * @return All Schedulables that have been registered which match the namespace and the name pattern, 
     * if no Schedulables found a zero length array is returned
     * @throws SchedulerException 
     */
    public Schedulable[] findSchedulables(String namespace, Pattern pattern) 
          throws SchedulerException;
    
    /**
     * Cancels all Schedulables registered that match the namespace
     * 
     * @param namespace The namespace
     * @return The number of Schedulables that were cancelled
     * @throws SchedulerException 
     */
    public int cancel(String namespace)
          throws SchedulerException;
    
    /**
     * Cancels all Schedulables registered that match the namespace and the Filter
     * 
     * @param namespace The namespace
     * @param filter The Filter
     * @return The number of Schedulables that were cancelled
     * @throws SchedulerException 
     */
    public int cancel(String namespace, Filter filter)
          throws SchedulerException;
    
    /**
     * Cancels all Schedulables registered that match the namespace and the name
     * 
     * @param namespace The namespace
     * @param name The name
     * @return The number of Schedulables that were cancelled
     * @throws SchedulerException 
     */
    public int cancel(String namespace, String name)
          throws SchedulerException;
    
    /**
     * Cancels all Schedulables registered that match the namespace and one of the names
     * 
     * @param namespace The namespace
     * @param names The names
     * @return The number of Schedulables that were cancelled
     * @throws SchedulerException 
     */
    public int cancel(String namespace, Collection names)
          throws SchedulerException;

    /**
     * Cancels all Schedulables registered that match the namespace and the name pattern
     * 
     * @param namespace The namespace
     * @param pattern The name pattern
     * @return The number of Schedulables that were cancelled
     * @throws SchedulerException 
     */
    public int cancel(String namespace, Pattern pattern)
          throws SchedulerException;

    /**
     * Executes a SchedulerExecutable on the Schedulables of a namespace.
     * 
     * @param namespace The namespace
     * @param schedulerExecutable The SchedulerExecutable to execute on the Schedulables
     * @throws SchedulerException
     */
    public void execute(String namespace, SchedulerExecutable schedulerExecutable)
          throws SchedulerException;

    
    /**
     * Reschedules all registered Schedulables.
     * 
     * @return The number of Schedulables that were rescheduled
     */
    public int rescheduleAll()
          throws SchedulerException;

}
