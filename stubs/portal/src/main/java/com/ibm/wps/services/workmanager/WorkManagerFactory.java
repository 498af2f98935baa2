/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.workmanager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs each work on a daemon thread of a pool and fires alarms on one timer thread. This stub
 * ignores startTimeout and never calls workRejected, so every work is accepted and queued at once.
 * The portal's work manager, by contrast, can reject work that does not start within the timeout.
 */
public class WorkManagerFactory {
    /**
     * The portal's work manager: each work runs on a thread of a pool, with its listener told when it
     * is accepted, started and completed; alarms fire on a timer thread after their delay in
     * milliseconds.
     */
    private static final WorkManager s_workManager = new WorkManager() {
        private final ExecutorService m_pool = Executors.newCachedThreadPool(daemon("portal-work"));
        private final ScheduledExecutorService m_timer = Executors.newSingleThreadScheduledExecutor(daemon("portal-alarm"));

        public void startWork(final Work work, long startTimeout, final WorkListener listener) throws WorkException {
            tell(listener, work, 1, null);
            m_pool.execute(new Runnable() {
                public void run() {
                    tell(listener, work, 3, null);
                    try {
                        work.run();
                        tell(listener, work, 4, null);
                    } catch (RuntimeException e) {
                        tell(listener, work, 4, new WorkException(String.valueOf(e)));
                    }
                }
            });
        }

        private void tell(WorkListener listener, final Work work, final int type, final WorkException exception) {
            if (listener == null) {
                return;
            }
            WorkEvent event = new WorkEvent() {
                public int getType() {
                    return type;
                }

                public Work getWork() {
                    return work;
                }

                public WorkException getException() {
                    return exception;
                }
            };
            if (type == 1) {
                listener.workAccepted(event);
            } else if (type == 3) {
                listener.workStarted(event);
            } else {
                listener.workCompleted(event);
            }
        }

        public Alarm create(final AlarmListener listener, final Object context, int delay) {
            Alarm alarm = new Alarm() {
                private ScheduledFuture<?> m_scheduled;

                public Object getContext() {
                    return context;
                }

                public synchronized void reset(int newDelay) {
                    if (m_scheduled != null) {
                        m_scheduled.cancel(false);
                    }
                    final Alarm self = this;
                    m_scheduled = m_timer.schedule(new Runnable() {
                        public void run() {
                            listener.fired(self);
                        }
                    }, newDelay, TimeUnit.MILLISECONDS);
                }
            };
            alarm.reset(delay);
            return alarm;
        }
    };

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    public static WorkManager getWorkManager() {
        return s_workManager;
    }
}
