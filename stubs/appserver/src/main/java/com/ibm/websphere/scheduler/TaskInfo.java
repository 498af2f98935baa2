/* Stand-in for the application server's scheduler service (no public artifact): called members only. The scheduler is found through JNDI; without one the learning server logs that it is not available. */
package com.ibm.websphere.scheduler;

public interface TaskInfo {
    String getTaskId();

    String getName();

    void setName(String name);

    /** The interval between runs, such as "3600seconds". */
    String getRepeatInterval();

    void setRepeatInterval(String interval);

    /** -1 repeats without end. */
    void setNumberOfRepeats(int repeats);

    /** The delay before the first run. */
    void setStartTimeInterval(String interval);

    void setInitialState(int state);

    /** Subscribes the sink to the scheduler events in the mask. */
    void setNotificationSink(NotificationSinkHome sink, int eventMask) throws NotificationSinkInvalid;
}
