package com.ibm.workplace.elearn.settings;

import com.ibm.websphere.scheduler.TaskStatus;

/**
 * The session bean that runs the learning server's timed tasks. TaskScheduler creates each task with
 * the home bound at ejb/com/ibm/websphere/scheduler/TaskHandlerHome; when a task falls due the
 * scheduler (sched/LearningScheduler) calls process, and the task's owner runs as the system user.
 */
public class TaskHandlerBean
{
    public void process(TaskStatus task)
    {
        TaskScheduler.getInstance().processIncommingTask(task.getName());
    }
}
