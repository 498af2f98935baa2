package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.data.report.TaskReport;
import com.ibm.workplace.wcm.services.report.ReportClosedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The superclass for tasks which consist of multiple sub tasks.
 * 
 * Only one of the three lists can be active at any one time.  The purpose of having
 * multiple lists is to enable error handling of scheduled tasks.
 * 
 * For each list:
 * <ul>
 * <li>tasks are executed in the order in which they appear in the list.</li>
 * <li>if a task completes successfully (ie. status 2) then the next
 * one in the list is started.</li>
 * <li>if a task encounters an error (ie. status 3) then tasks in the 
 * current list are abandoned and processing moves into the next list.</li>
 * <li>if the active task returns any other status then it remains active
 *  and processing continues with it on the next run of the compound task.</li>
 * </ul>
 *
 * The functionality of the three lists is:
 * <ul>
 * <li> try   - behaves as described above. Tasks are run in order. When one completes OK the next is started.
 * <li> catch - entered from the try list if a task encounters an error.
 *              once entered, behaves as described above.
 * <li> finally - entered from the try after a successful completion, or after a failure when the catch list is empty,
 *              or from the catch after completion of the catch tasks or after a failure in the catch.
 *              once entered, behaves as described above.
 * </ul>
 * If any task failed, the compound task fails, even if the finally tasks complete OK.
 * 
 * The behaviour above is implemented by setting and maintaining
 * <ul>
 * <li>an active list     - int<br>
 *    0 == try list<br>
 *    1 == catch list<br>
 *    2 == finally list
 * <li>an active task     - int. this is the index of the active task in the active list. 
 * <li>a had error flag   - boolean. true if an error has occurred in any of the lists. 
 * </ul>
 */
public abstract class CompoundTask extends AbstractTask
{
    private static final long serialVersionUID = 1L;
    private static Logger s_log = WCMLogger.getLogger(CompoundTask.class);
    
    /** the value for the try list */
    protected static final int TRY_LIST = 0;
    /** the value for the catch list */
    protected static final int CATCH_LIST = 1;
    /** the value for the finally list */
    protected static final int FINALLY_LIST = 2;
    
    /** the display names for the task lists */
    protected static final String[] s_listNames =
    {
          "tryList"      // TRY_LIST
        , "catchList"    // CATCH_LIST
        , "finallyList"  // FINALLY_LIST
    };

    /** the active list.
     * this has a VERY strong relationship with the activeTaskIndex
     */
    private int activeListIndex;
    
    /**
     * the active task within the active list.
     * this has a VERY strong relationship with the activeListIndex.
     */
    private int activeTaskIndex;
    
    /** Set to true if ANY task errors. */
    private boolean hadErrors;
    
    /**
     * The lists of tasks. Usually run in "try-catch-finally" situations.
     * The array allows the lists to be accessed by the active list index.
     */
    private final List<Task> tryList     = new ArrayList<Task>();
    private final List<Task> catchList   = new ArrayList<Task>();
    private final List<Task> finallyList = new ArrayList<Task>();
    /**
     * The order must match TRY_LIST, CATCH_LIST and FINALLY_LIST because the active list index
     * selects from this array; s_listNames, START_MSG_KEYS and FINISH_MSG_KEYS follow the same
     * order.
     */
    private final List[] taskLists = {tryList, catchList, finallyList};
    
    /**
     * tasks performing this function should do their own parameter validation
     */
    public void validateParameters() throws InvalidParameterException {}
  
    /** test if we are within range and can continue execution
     * @return true for the range [TRY_LIST, FINALLY_LIST][their task range]
     */
    private boolean inRange()
    {
        // False once the task index reaches the active list's size; this is how an empty list, or
        // passing the end of the finally list, ends the run.
        return (  ((0 <= activeListIndex) && (activeListIndex <= FINALLY_LIST)
               &&   activeTaskIndex < taskLists[activeListIndex].size()
               )
            );
    } // !inRange
    
    /** gets the active task from the active task list
     * @return the item at the active task index from the list at the active list index
     * @note tasks are NOT removed when complete,
     *  it is the parents responsibility to walk through all of the children via
     *  some index (no iterator allowed) and make sure the child completes OK. 
     */
    public Task getActiveTask()
    {
        // Stays null when the indexes are out of range, including once the finally list has been
        // passed.
        Task task = null;

        if (inRange())
        {
            task = (Task) taskLists[activeListIndex].get(activeTaskIndex);
        }
        
        if ((task == null) && s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "Error: getActiveTask called with listIndex=" + activeListIndex + ", taskIndex=" + activeTaskIndex);
        }
        
        return task;
    } // !getActiveTask
    
    /**
     * Runs the active sub task once and moves the list and task indexes according to its result.
     * Statuses are 0 pending, 1 active, 2 completed, 3 failed; the new status is returned, not
     * stored here.
     */
    @Override
    public int runTask()
    {
        int status = getStatus();
        
        // change state from pending to active
        if (0 == status)
        {
            // Pending becomes active on the first run, so that first run already does work.
            status = 1;
        }
            
        // Statuses 2 and 3 are returned unchanged, so a finished compound task does nothing on
        // further runs.
        if (1 == status)
        {
            Task task = getActiveTask();
            // With an empty try list there is no active task on the first run, so the compound
            // task fails.
            if (task != null)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Running " + s_listNames[activeListIndex] + "[" + activeTaskIndex + "] - " + task.getPersistentID());
                }
                
                if (task.getStatus() == Task.STATUS_NOT_STARTED)
                {
                }
                
                // a sub task that throws is treated as failed
                int taskStatus = 3;
                try
                {
                    taskStatus = task.doTaskWork();
                    // One other thing we handle - setting of the schedule delay so that this task can take on the value. 
                    setScheduleDelay(task.getScheduleDelay());
                }
                catch (Exception exc)
                {
                    s_log.log(Level.SEVERE, "", exc);
                }
                
                // Any status other than 2 or 3 leaves both indexes as they are, so the same sub
                // task runs again on the next run.
                switch (taskStatus)
                {
                case 2: // completed
                    activeTaskIndex++;
                    // Example: completing try[1] in a two task try list raises the index to 2, so
                    // processing moves to finally[0]. A try list that succeeds never enters the
                    // catch list.
                    if (activeTaskIndex >= taskLists[activeListIndex].size())
                    {
                        // if we have been in the try or catch list, enter the finally list!
                        if ((activeListIndex == TRY_LIST) || (activeListIndex == CATCH_LIST))
                        {
                            // If the finally list is empty, inRange fails right after this and the
                            // compound task finishes in the same run.
                            activeListIndex = FINALLY_LIST;
                            activeTaskIndex = 0;
                            //leave all state values the same.
                            //the task continues to run, we simple change lists!
                        }
                    }
                    break;
                case 3: // failed
                    // set the flag, this is how we mark failure when we catch
                    hadErrors = true;
                    // now set the active list and task based on what state we were in when we came here
                    switch (activeListIndex)
                    {
                    case TRY_LIST:
                        // step 1 - if we have tasks catch those in the catchList.
                        // step 2 - if we dont then go to the finallyList.
                        activeListIndex = (catchList.size() > 0) ? CATCH_LIST : FINALLY_LIST;
                        activeTaskIndex = 0;
                        break;
                    case CATCH_LIST:
                        // if we are already in the catch list, and error then move into the finally list WITHOUT ANY CATCHING
                        activeListIndex = FINALLY_LIST;
                        activeTaskIndex = 0;
                        break;
                    case FINALLY_LIST:
                        // moving past the end of the finally list ends the compound task.
                        activeTaskIndex = finallyList.size();
                        break;
                    default: 
                        // this cant happen, cos this method cant be called when not is range!!!
                        break;
                    } // switch - activeListIndex - error inside the suystem or a subtask
                    break;
                default:
                    break;
                } // switch - taskStatus
                
                // The final status comes from hadErrors, so an earlier failure fails the compound
                // task even when later lists succeed.
                if (!inRange())
                {
                    // if we make it here, we know if any of our kids have done badly!
                    status = (hadErrors) ? 3 : 2;
                }
            } // task != null
            else
            {
                // should not have gotten here,
                // and as there is nothing that can be done from here, fail the task!
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Can't get active task.");
                }
                status = 3;
            }
            
        } // STATUS_ACTIVE
        return status;
    } // !runTask
    
    // the work is done by the sub tasks in the lists.
    @Override
    public int doTaskWork()
    {
        // Reports completed at once; the sub tasks are run by runTask, not here.
        return 2;
    }
    
    /**
     * add a task to the try list
     */
    public void addTryTask(Task task)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Adding to " + s_listNames[TRY_LIST] + " - " + task.getPersistentID());
        }
        tryList.add(task);
    } // !addTryTask

    /**
     * Get a list of the try tasks
     * @return a list of "try" tasks - the contents are not a copy of the
     * internal list. The task themselves are NOT duplicated.
     */
    public List<Task> getTryTaskList()
    {
        return Collections.unmodifiableList(tryList);
    }

    /**
     * add a task to the catch list. a catch list task is only run
     * when a try task errors.
     * The task is given this task's report, unless it is this task.
     */
    public void addCatchTask(Task task)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Adding to " + s_listNames[CATCH_LIST] + " - " + task.getPersistentID());
        }
        catchList.add(task);
        // Catch tasks must be AbstractTask instances, or the cast throws ClassCastException. The
        // report is read at the moment the task is added.
        if (task != this)
        {
            ((AbstractTask)task).setTaskReport(getTaskReport());
        }
    }

    /**
     * Get a list of the catch tasks
     * @return a list of the "catch" tasks - the contents are not a copy of the
     * internal list. The task themselves are NOT duplicated.
     */
    public List<Task> getCatchTaskList()
    {
        return Collections.unmodifiableList(catchList);
    }


    /**
     * add a task to the finally list.
     */
    public void addFinallyTask(Task task)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Adding to " + s_listNames[FINALLY_LIST] + " - " + task.getPersistentID());
        }
        finallyList.add(task);
    } // !addFinallyTask
    
    /**
     * Get a list of the finally tasks.
     * @return a list of the "finally" tasks - the contents are not a copy of the
     * internal list. The task themselves are NOT duplicated.
     */
    public List<Task> getFinallyTaskList()
    {
        return Collections.unmodifiableList(finallyList);
    } // !getFinallyTaskList
    
    private static String[] START_MSG_KEYS =
    {
            "START_TRY_LIST_TASK_2",
            "START_CATCH_LIST_TASK_2",
            "START_FINALLY_LIST_TASK_2",
    };
    
    private static String[] FINISH_MSG_KEYS =
    {
            "FINISH_TRY_LIST_TASK_2",
            "FINISH_CATCH_LIST_TASK_2",
            "FINISH_FINALLY_LIST_TASK_2",
    };
    
    /**
     * logStartFinishMessage adds a report item saying which list is running,
     * with the number of the active task and the size of the active list.
     */
    private void logStartFinishMessage(boolean start)
    {
        if (inRange())
        {
            // Message keys are picked by the active list index, so their order must match the list
            // constants.
            String msgKey   = (start) ? START_MSG_KEYS[activeListIndex] : FINISH_MSG_KEYS[activeListIndex];
            // The number is 1-based: task index 0 in a list of 3 gives the arguments 1 and 3.
            Integer itemNumber = activeTaskIndex + 1;
            Integer listSize   = taskLists[activeListIndex].size();
            Object[] args =
                {
                      itemNumber
                    , listSize
               };

			TaskReport taskReport = getTaskReport();
			// Without a report nothing is recorded; a closed report is logged and otherwise
			// ignored.
			if (taskReport != null)
			{
			    try
                {
                    taskReport.addReportItem(
                        "SUCCESSFUL_ITEMS",
                        getNameAsReportItemMessage(),
                        "com.ibm.workplace.wcm.services.task.task",
                        msgKey,
                        args
                        );
                }
                catch (ReportClosedException e)
                {
                    s_log.log(Level.WARNING,e.getMessage(),e);
                }
			}
        } // !inrange
    }
} // !class CompoundTask
