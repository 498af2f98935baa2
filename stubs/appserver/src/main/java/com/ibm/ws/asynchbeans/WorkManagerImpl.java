/* Stand-in for the application server's asynchronous-beans work manager (no public artifact): the object
   that the server binds at a work manager's JNDI name (wm/...). Work runs on threads of a cached pool, or
   on a thread of its own when started as a daemon; an event source's trigger calls the method on each of
   its listeners that implements the trigger's type and answers with the last one's result. */
package com.ibm.ws.asynchbeans;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.ibm.websphere.asynchbeans.EventSource;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;

public class WorkManagerImpl implements WorkManager {
    /** The work events of a work item's life, as its status. */
    public static final int WORK_ACCEPTED = 1;
    public static final int WORK_REJECTED = 2;
    public static final int WORK_STARTED = 3;
    public static final int WORK_COMPLETED = 4;

    private final String name;
    private final AtomicInteger threads = new AtomicInteger();
    private final ExecutorService pool;

    public WorkManagerImpl() {
        this("WorkManager");
    }

    public WorkManagerImpl(String name) {
        this.name = name;
        this.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, WorkManagerImpl.this.name + "." + threads.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public WorkItem startWork(Work work) throws WorkException {
        return startWork(work, false);
    }

    /**
     * The work runs without the caller's J2EE context here, whereas the product's work manager
     * captures that context at this call and applies it on the thread that runs the work.
     */
    public WorkItem startWork(Work work, boolean isDaemon) throws WorkException {
        if (work == null) {
            throw new IllegalArgumentException("work is null");
        }
        Item item = new Item(work);
        if (isDaemon) {
            Thread t = new Thread(item, name + ".daemon." + threads.incrementAndGet());
            t.setDaemon(true);
            t.start();
        } else {
            try {
                pool.execute(item);
            } catch (RuntimeException e) {
                item.status = WORK_REJECTED;
                throw new WorkException("work rejected: " + e);
            }
        }
        return item;
    }

    public boolean join(List workItems, boolean joinAnd, int timeout) {
        // A negative timeout counts as zero here, so join returns at once, whereas the product's
        // WorkManager.INDEFINITE (-1) waits with no limit.
        long end = System.currentTimeMillis() + Math.max(0, timeout);
        synchronized (Item.class) {
            while (true) {
                int done = 0;
                for (Iterator it = workItems.iterator(); it.hasNext();) {
                    if (((Item) it.next()).finished()) {
                        done++;
                    }
                }
                if (joinAnd ? done == workItems.size() : done > 0 || workItems.isEmpty()) {
                    return true;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    Item.class.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
    }

    public EventSource createEventSource() {
        return new Source();
    }

    public String toString() {
        return name;
    }

    private static class Item implements WorkItem, Runnable {
        private final Work work;
        volatile int status = WORK_ACCEPTED;
        private volatile RuntimeException failure;

        Item(Work work) {
            this.work = work;
        }

        boolean finished() {
            return status == WORK_COMPLETED || status == WORK_REJECTED;
        }

        public void run() {
            status = WORK_STARTED;
            try {
                work.run();
            } catch (RuntimeException e) {
                failure = e;
            } finally {
                synchronized (Item.class) {
                    status = WORK_COMPLETED;
                    Item.class.notifyAll();
                }
            }
        }

        public int getStatus() {
            return status;
        }

        public Work getResult() throws WorkException {
            if (failure != null) {
                throw new WorkException("work failed: " + failure);
            }
            return finished() ? work : null;
        }

        public Object getEventTrigger(Class type) {
            return type.isInstance(work) ? work : null;
        }

        public String toString() {
            return "WorkItem[" + work + ", status " + status + "]";
        }
    }

    private static class Source implements EventSource, InvocationHandler {
        private final List listeners = new ArrayList();

        public synchronized void addListener(Object listener) {
            listeners.add(listener);
        }

        public Object getEventTrigger(Class type) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, this);
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if (method.getName().equals("equals")) {
                    return Boolean.valueOf(proxy == args[0]);
                }
                if (method.getName().equals("hashCode")) {
                    return Integer.valueOf(System.identityHashCode(proxy));
                }
                return "EventTrigger" + listeners;
            }
            Object[] targets;
            synchronized (this) {
                targets = listeners.toArray();
            }
            Object result = null;
            for (int i = 0; i < targets.length; i++) {
                if (method.getDeclaringClass().isInstance(targets[i])) {
                    try {
                        result = method.invoke(targets[i], args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            return result;
        }
    }
}
