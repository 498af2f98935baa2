package com.ibm.workplace.wcm.util.scheduler.ejb;

import com.ibm.websphere.scheduler.BeanTaskInfo;
import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.scheduler.Schedulable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJBException;
import javax.ejb.ScheduleExpression;
import javax.ejb.Timer;
import javax.ejb.TimerHandle;
import javax.naming.InitialContext;

/**
 * The scheduler session bean behind EJBScheduler and its task handler. Each scheduled Schedulable is a
 * timer: a task of the application server's scheduler (at SCHEDULER_JNDI_NAME) whose handler, this
 * bean at TASK_HANDLER_JNDI_NAME, runs the Schedulable when it is due, once or at its interval from
 * its first time. The timers are held by this server for as long as it runs.
 */
public class EJBSchedulerBean
{
    /** The application server's scheduler that runs the timers. */
    public static final String SCHEDULER_JNDI_NAME = "sched/wcmScheduler";

    /** The home of the task handler that the scheduler calls when a timer is due. */
    public static final String TASK_HANDLER_JNDI_NAME = "ejb/com/ibm/workplace/wcm/util/scheduler/EJBSchedulerTaskHandler";

    private static final Logger s_log = WCMLogger.getLogger(EJBSchedulerBean.class);

    /** The timers by the id of their task. */
    private static final Map<String, ScheduledTimer> s_timers = new LinkedHashMap<String, ScheduledTimer>();

    public void schedule(Schedulable p_schedulable) throws Exception
    {
        Scheduler scheduler = (Scheduler) new InitialContext().lookup(SCHEDULER_JNDI_NAME);
        BeanTaskInfo task = (BeanTaskInfo) scheduler.createTaskInfo(BeanTaskInfo.class);
        task.setName(p_schedulable.getNamespace() + "/" + p_schedulable.getName());
        task.setTaskHandler((TaskHandlerHome) new InitialContext().lookup(TASK_HANDLER_JNDI_NAME));
        long delay = (p_schedulable.getFirstTime() == null) ? 1
            : Math.max(1, p_schedulable.getFirstTime().getTime() - System.currentTimeMillis());
        Long interval = p_schedulable.getIntervalDuration();
        task.setStartTimeInterval(delay + "ms");
        if (interval == null || interval.longValue() <= 0)
        {
            task.setRepeatInterval(delay + "ms");
            task.setNumberOfRepeats(1);
        }
        else
        {
            task.setRepeatInterval(interval + "ms");
        }
        synchronized (s_timers)
        {
            TaskStatus status = scheduler.create(task);
            s_timers.put(status.getTaskId(), new ScheduledTimer(scheduler, status.getTaskId(), p_schedulable, delay));
        }
    }

    public Schedulable[] findSchedulables(String p_namespace, Filter p_filter)
    {
        List<Schedulable> found = new ArrayList<Schedulable>();
        for (ScheduledTimer timer : getTimers(p_namespace, p_filter))
        {
            found.add(timer.m_schedulable);
        }
        return found.toArray(new Schedulable[found.size()]);
    }

    public int cancel(String p_namespace, Filter p_filter)
    {
        List<ScheduledTimer> timers = getTimers(p_namespace, p_filter);
        for (ScheduledTimer timer : timers)
        {
            timer.cancel();
        }
        return timers.size();
    }

    public void execute(String p_namespace, EJBSchedulerExecutable p_executable)
    {
        List<ScheduledTimer> timers = getTimers(p_namespace, null);
        p_executable.execute(timers.toArray(new Timer[timers.size()]));
    }

    /**
     * The timers stay scheduled while the server runs: each is counted as rescheduled.
     */
    public int rescheduleAll()
    {
        synchronized (s_timers)
        {
            return s_timers.size();
        }
    }

    /**
     * The timers are held by this server alone, so there is no other timer database to follow.
     */
    public void syncTimerDatabase()
    {
    }

    /**
     * Runs the Schedulable of a due timer, as the task handler of the scheduler.
     */
    public void process(TaskStatus p_task)
    {
        ScheduledTimer timer;
        synchronized (s_timers)
        {
            timer = s_timers.get(p_task.getTaskId());
            if (timer != null && (timer.m_schedulable.getIntervalDuration() == null
                || timer.m_schedulable.getIntervalDuration().longValue() <= 0))
            {
                // the last run of a timer that runs once
                s_timers.remove(p_task.getTaskId());
            }
        }
        if (timer != null)
        {
            timer.m_lastRun = System.currentTimeMillis();
            try
            {
                timer.m_schedulable.run();
            }
            catch (RuntimeException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }
    }

    /** The timers of the namespace whose Schedulable's name the filter accepts. */
    private static List<ScheduledTimer> getTimers(String p_namespace, Filter p_filter)
    {
        List<ScheduledTimer> timers = new ArrayList<ScheduledTimer>();
        synchronized (s_timers)
        {
            for (ScheduledTimer timer : s_timers.values())
            {
                if (p_namespace.equals(timer.m_schedulable.getNamespace())
                    && (p_filter == null || p_filter.accept(timer.m_schedulable.getName())))
                {
                    timers.add(timer);
                }
            }
        }
        return timers;
    }

    /**
     * A Schedulable and the task that runs it, as an EJB timer whose info is the Schedulable.
     */
    private static final class ScheduledTimer implements Timer
    {
        private final Scheduler m_scheduler;
        private final String m_taskId;
        private final Schedulable m_schedulable;
        private final long m_firstRun;
        private long m_lastRun;

        ScheduledTimer(Scheduler p_scheduler, String p_taskId, Schedulable p_schedulable, long p_delay)
        {
            m_scheduler = p_scheduler;
            m_taskId = p_taskId;
            m_schedulable = p_schedulable;
            m_firstRun = System.currentTimeMillis() + p_delay;
        }

        public void cancel()
        {
            synchronized (s_timers)
            {
                s_timers.remove(m_taskId);
            }
            try
            {
                m_scheduler.cancel(m_taskId, true);
            }
            catch (Exception e)
            {
                throw new EJBException(e);
            }
        }

        public long getTimeRemaining()
        {
            return Math.max(0, getNextTimeout().getTime() - System.currentTimeMillis());
        }

        public Date getNextTimeout()
        {
            Long interval = m_schedulable.getIntervalDuration();
            if (m_lastRun == 0 || interval == null)
            {
                return new Date(m_firstRun);
            }
            return new Date(m_lastRun + interval.longValue());
        }

        public ScheduleExpression getSchedule()
        {
            throw new IllegalStateException("Not a calendar timer");
        }

        public boolean isPersistent()
        {
            return false;
        }

        public boolean isCalendarTimer()
        {
            return false;
        }

        public Serializable getInfo()
        {
            return m_schedulable;
        }

        public TimerHandle getHandle()
        {
            throw new IllegalStateException("Not a persistent timer");
        }
    }
}
