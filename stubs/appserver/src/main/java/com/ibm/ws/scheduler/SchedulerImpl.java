/* Stand-in for the application server's scheduler service (no public artifact): a scheduler in this JVM
   that keeps its tasks in memory and runs each BeanTaskInfo task, when it is due and not suspended, by
   creating its TaskHandler from the task's home and calling process. Bound in JNDI by the web
   application that uses it (for the learning server, sched/LearningScheduler in WEB-INF/jetty-env.xml). */
package com.ibm.ws.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.websphere.scheduler.BeanTaskInfo;
import com.ibm.websphere.scheduler.NotificationSinkHome;
import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.websphere.scheduler.SchedulerException;
import com.ibm.websphere.scheduler.SchedulerNotAvailableException;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskInfo;
import com.ibm.websphere.scheduler.TaskInfoInvalid;
import com.ibm.websphere.scheduler.TaskStatus;

public class SchedulerImpl implements Scheduler {
    private static final Logger LOG = Logger.getLogger(SchedulerImpl.class.getName());
    private static final Pattern INTERVAL = Pattern.compile("\\s*(\\d+)\\s*(ms|milliseconds?|seconds?|minutes?|hours?|days?)\\s*");

    private final Map<String, Task> tasks = new LinkedHashMap<String, Task>();
    private final ScheduledExecutorService timer;
    private int nextId = 1;

    public SchedulerImpl() {
        timer = Executors.newScheduledThreadPool(2, r -> {
            Thread t = new Thread(r, "scheduler");
            t.setDaemon(true);
            return t;
        });
    }

    public TaskInfo createTaskInfo(Class taskInfoType) throws TaskInfoInvalid {
        // Only BeanTaskInfo and the types above it are accepted, so asking for a MessageTaskInfo
        // throws TaskInfoInvalid here, unlike the real scheduler, which creates one.
        if (!taskInfoType.isAssignableFrom(Task.class)) {
            throw new TaskInfoInvalid("unsupported task type " + taskInfoType.getName());
        }
        return new Task();
    }

    public synchronized TaskStatus create(TaskInfo info) throws SchedulerException, TaskInfoInvalid {
        if (!(info instanceof Task) || ((Task) info).handler == null || info.getName() == null) {
            throw new TaskInfoInvalid("a task needs a name and a task handler");
        }
        Task task = (Task) info;
        long period = millis(task.repeatInterval);
        long delay = task.startTimeInterval == null ? period : millis(task.startTimeInterval);
        task.id = String.valueOf(nextId++);
        task.loader = Thread.currentThread().getContextClassLoader();
        task.future = timer.scheduleAtFixedRate(() -> fire(task), delay, period, TimeUnit.MILLISECONDS);
        tasks.put(task.id, task);
        return task;
    }

    /** "90seconds", "15 minutes", "500ms": the interval in milliseconds. */
    static long millis(String interval) throws TaskInfoInvalid {
        Matcher m = interval == null ? null : INTERVAL.matcher(interval);
        if (m == null || !m.matches() || Long.parseLong(m.group(1)) <= 0) {
            throw new TaskInfoInvalid("invalid interval " + interval);
        }
        long n = Long.parseLong(m.group(1));
        char unit = m.group(2).charAt(0);
        if (m.group(2).startsWith("ms") || m.group(2).startsWith("milli")) {
            return n;
        }
        return unit == 's' ? n * 1000L : unit == 'm' ? n * 60000L : unit == 'h' ? n * 3600000L : n * 86400000L;
    }

    private void fire(Task task) {
        synchronized (this) {
            if (task.status != TaskStatus.SCHEDULED) {
                return;
            }
            if (task.repeats > 0 && --task.repeats == 0) {
                task.status = TaskStatus.CANCELLED;
                task.future.cancel(false);
            }
        }
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        thread.setContextClassLoader(task.loader);
        try {
            task.handler.create().process(task);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "task " + task.name + " failed", e);
        } finally {
            thread.setContextClassLoader(before);
        }
    }

    private synchronized List<Task> find(String namePattern) {
        Pattern p = Pattern.compile(Pattern.quote(namePattern).replace("%", "\\E.*\\Q"));
        List<Task> found = new ArrayList<Task>();
        for (Task t : tasks.values()) {
            if (p.matcher(t.name).matches()) {
                found.add(t);
            }
        }
        return found;
    }

    public Iterator findTasksByName(String namePattern) throws SchedulerNotAvailableException {
        return find(namePattern).iterator();
    }

    public Iterator findTaskStatusByName(String namePattern) throws SchedulerException {
        return find(namePattern).iterator();
    }

    private synchronized Task task(String taskId) throws SchedulerException {
        Task t = tasks.get(taskId);
        if (t == null) {
            throw new SchedulerException("no task " + taskId);
        }
        return t;
    }

    public TaskStatus suspend(String taskId) throws SchedulerException {
        Task t = task(taskId);
        synchronized (this) {
            if (t.status == TaskStatus.SCHEDULED) {
                t.status = TaskStatus.SUSPENDED;
            }
        }
        return t;
    }

    public TaskStatus resume(String taskId) throws SchedulerException {
        Task t = task(taskId);
        synchronized (this) {
            if (t.status == TaskStatus.SUSPENDED) {
                t.status = TaskStatus.SCHEDULED;
            }
        }
        return t;
    }

    public TaskStatus cancel(String taskId, boolean purge) throws SchedulerException {
        Task t = task(taskId);
        synchronized (this) {
            t.status = TaskStatus.CANCELLED;
            t.future.cancel(false);
            if (purge) {
                tasks.remove(taskId);
            }
        }
        return t;
    }

    /** A task: what it is to do and, once created, its state. */
    static class Task implements BeanTaskInfo, TaskStatus {
        String id;
        String name;
        String repeatInterval;
        String startTimeInterval;
        int repeats = -1;
        int status = TaskStatus.SCHEDULED;
        TaskHandlerHome handler;
        ClassLoader loader;
        ScheduledFuture<?> future;

        public String getTaskId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRepeatInterval() {
            return repeatInterval;
        }

        public void setRepeatInterval(String interval) {
            repeatInterval = interval;
        }

        public void setNumberOfRepeats(int repeats) {
            this.repeats = repeats;
        }

        public void setStartTimeInterval(String interval) {
            startTimeInterval = interval;
        }

        public void setInitialState(int state) {
            status = state;
        }

        /**
         * The sink and the event mask are dropped here, so no task event is ever sent, unlike the
         * real scheduler, which notifies the sink of the events in the mask.
         */
        public void setNotificationSink(NotificationSinkHome sink, int eventMask) {
        }

        public void setTaskHandler(TaskHandlerHome handler) {
            this.handler = handler;
        }

        public TaskHandlerHome getTaskHandler() {
            return handler;
        }

        public int getStatus() {
            return status;
        }
    }
}
