/*
 * Maps SchedulerService onto one remote EJBScheduler bean. init finds the bean's home in JNDI from
 * the configuration map and creates the bean; later calls forward to that protected reference and
 * wrap any Throwable in SchedulerException. The name, name-collection and pattern overloads all
 * reduce to the Filter overloads. For execute, two static nested adapters turn the bean's Timer
 * array into SchedulableHandle objects for the caller.
 */
package com.ibm.workplace.wcm.util.scheduler.service;

import com.ibm.workplace.wcm.util.filters.AllFilter;
import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.filters.PatternFilter;
import com.ibm.workplace.wcm.util.filters.SimpleFilter;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler;
import com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerExecutable;
import com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerHome;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.ejb.Timer;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class SchedulerServiceImpl implements SchedulerService {

    private static Logger s_log = 
        WCMLogger.getLogger(SchedulerServiceImpl.class);
    
    protected EJBScheduler ejbScheduler;
    
    /**
     * Boolean.valueOf yields true only for "true" in any letter case, so a missing available key
     * leaves ejbScheduler null and isAvailable false. Failures in lookup, narrowing, creation or
     * the follow-up call are logged at SEVERE and never thrown.
     */
    public void init(Map serviceConfiguration) {
        boolean ejbAvailable = Boolean.valueOf( (String) serviceConfiguration.get("available") ).booleanValue();
        String ejbSchedulerJNDIName = (String) serviceConfiguration.get("scheduler.ejb.name");
        
        if (ejbAvailable) {
            try {
                // lookup the EJBScheduler home
                Object ejbSchedulerHomeObject = new InitialContext().lookup(ejbSchedulerJNDIName);
                EJBSchedulerHome ejbSchedulerFactoryHome = (EJBSchedulerHome) PortableRemoteObject
                    .narrow(
                        ejbSchedulerHomeObject,
                        EJBSchedulerHome.class
                    );
    
                // create the EJBScheduler
                this.ejbScheduler = ejbSchedulerFactoryHome.create();
    
                String reschedule = (String) serviceConfiguration.get("scheduler.ejb.reschedule");
                // If reschedule is true, every job is rescheduled; if it is absent or any other
                // value, the bean only syncs its timer database. ejbScheduler is already set by
                // now, so a failure here still leaves the service available.
                if (reschedule != null && Boolean.valueOf(reschedule).booleanValue())
                    rescheduleAll();
                else
                    ejbScheduler.syncTimerDatabase();
            } catch (Throwable t) {
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.log(Level.SEVERE, t.getLocalizedMessage(), t);
            }
        }
    }

    public void destroy() {
        this.ejbScheduler = null;
    }

    /**
     * True only when init obtained a bean and destroy has not run since; the method is final, so
     * subclasses can change it only through the protected field.
     */
    public final boolean isAvailable() {
        return this.ejbScheduler != null;
    }    
    
    /**
     * Returns true after a successful remote call and never returns false. A null job or an
     * unavailable scheduler logs a WARNING for each condition that holds and then throws; a remote
     * failure is rethrown wrapped.
     */
    public boolean schedule(Schedulable schedulable) throws SchedulerException {
        if (isAvailable() && (schedulable != null))
        try {
            ejbScheduler.schedule(schedulable);
            return true;
        } catch (Throwable t) {
            throw new SchedulerException(t);
        } 
        if(schedulable == null)
            s_log.log(Level.WARNING, "Tried to schedule a null job. Ignoring the request");
        if(!this.isAvailable())
            s_log.log(Level.WARNING, "Tried to schedule an job prior to the EJB Scheduler being instantiated. Ignoring the request ");
        throw new SchedulerException("Null Schedulable received");
    }
    
    public Schedulable[] findSchedulables(String namespace) throws SchedulerException {
        return findSchedulables(namespace, new AllFilter());
    }

    /**
     * Does not check isAvailable: with no bean, the NullPointerException is wrapped like any
     * remote failure.
     */
    public Schedulable[] findSchedulables(String namespace, Filter filter)  throws SchedulerException  {
        try {
        return ejbScheduler.findSchedulables(namespace, filter);
        } catch (Throwable t) {
            throw new SchedulerException(t);
        }
    }
    
    public Schedulable[] findSchedulables(String namespace, String name) 
    throws SchedulerException {
        // One name becomes a one-element list, so it goes through the same SimpleFilter as the
        // collection overload; name "a" gives the list [a].
        return findSchedulables(namespace, Collections.singletonList(name));        
    }

    public Schedulable[] findSchedulables(String namespace, Collection names)
    throws SchedulerException {
        return findSchedulables(namespace, new SimpleFilter(names));        
    }

    public Schedulable[] findSchedulables(String namespace, Pattern pattern)
    throws SchedulerException {
        return findSchedulables(namespace, new PatternFilter(pattern));        
    }

    public int cancel(String namespace)
    throws SchedulerException {
        return cancel(namespace, new AllFilter());         
    }

    /**
     * Returns the count that the bean reports; on failure the exception is thrown and no count is
     * returned.
     */
    public int cancel(String namespace, Filter filter)
    throws SchedulerException {
        int cancelledSchedulables = 0;
        try {
            // Failures are logged at FINE and surface as SchedulerException.
            cancelledSchedulables = ejbScheduler.cancel(namespace, filter);
        } catch (Throwable t) {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, null, t);
            throw new SchedulerException(t);
        } 
        return cancelledSchedulables;
    }

    public int cancel(String namespace, String name) 
    throws SchedulerException {
        return cancel(namespace, Collections.singletonList(name));        
    }

    public int cancel(String namespace, Collection names)
    throws SchedulerException {
        return cancel(namespace, new SimpleFilter(names));        
    }

    public int cancel(String namespace, Pattern pattern)
    throws SchedulerException {
        return cancel(namespace, new PatternFilter(pattern));        
    }
    
    public void execute(String namespace, SchedulerExecutable schedulerExecutable) 
        throws SchedulerException {
        // Wraps the caller's callback so that the bean can invoke it with Timer objects.
        EJBSchedulerExecutableImpl EJBSchedulerExecutableImpl = new EJBSchedulerExecutableImpl(schedulerExecutable); 
        try {
            ejbScheduler.execute(namespace, EJBSchedulerExecutableImpl);
        } catch (Throwable t) {
            throw new SchedulerException(t);
        } 
    }

    public int rescheduleAll()
    throws SchedulerException {
        try {
            // init also calls this when reschedule is true; there its SchedulerException is caught
            // and logged.
            return ejbScheduler.rescheduleAll();
        } catch (Throwable t) {
              throw new SchedulerException(t);
        } 
    }

    /**
     * Static, so a serialized instance holds only the wrapped SchedulerExecutable, which is itself
     * Serializable, and no reference to the service.
     */
    private static class EJBSchedulerExecutableImpl implements EJBSchedulerExecutable {

        private SchedulerExecutable schedulerExecutable;

        private static final long serialVersionUID = 1L;

        public EJBSchedulerExecutableImpl(SchedulerExecutable schedulerExecutable) {
            this.schedulerExecutable = schedulerExecutable; 
        }

        /**
         * Handle i wraps timers[i]: three timers give three handles, and no timers give a
         * zero-length array. The callback runs once, after every handle is built.
         */
        public void execute(Timer[] timers) {
            SchedulableHandle[] SchedulableHandles = new SchedulableHandle[timers.length]; 
            for (int i = 0; i < timers.length; i++) {
                Timer timer = timers[i];
                SchedulableHandleImpl SchedulableHandleImpl = new SchedulableHandleImpl(timer); 
                SchedulableHandles[i] = SchedulableHandleImpl;
            }
            schedulerExecutable.execute(SchedulableHandles);            
        }
        
    }

    private static class SchedulableHandleImpl implements SchedulableHandle {

        private Timer timer;

        public SchedulableHandleImpl(Timer timer) {
            this.timer = timer; 
        }

        public void cancel() {
            timer.cancel();
        }

        /**
         * Reads the job back from the timer's info object; if that info is not a Schedulable, this
         * throws ClassCastException.
         */
        public Schedulable getSchedulable() {
            return (Schedulable) timer.getInfo();
        }
        
    }


}
