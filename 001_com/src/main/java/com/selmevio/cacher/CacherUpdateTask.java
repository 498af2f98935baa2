package com.selmevio.cacher;

import com.selmevio.pluto.PropertyException;
import com.selmevio.pluto.PropertyInvalidException;
import com.selmevio.pluto.PropertyMissingException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.dispatcher.Executable;
import com.obvelix.connect.dispatcher.ScheduledTask;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.SimpleCredentials;
import javax.jcr.Workspace;

/**
 * Cacher tasks that can be run in the scheduler.
 */
public abstract class CacherUpdateTask implements Executable
{
    // Private Attributes...

    /** @deprecated Replaced by {@link #CONF_SITEAREAS} */
    @Deprecated
    private static final String CONF_SITES = "Sites";

    /** The site areas to process. */
    private static final String CONF_SITEAREAS = "Siteareas";

    /** The interval recurrence. */
    private static final String CONF_INTERVAL_RECURRENCE = "Recurrence";

    /** The interval start delay. */
    private static final String CONF_INTERVAL_START_DELAY = "StartDelay";

    /** The scheduled times. */
    private static final String CONF_TIMES = "Times";

    /** The cacher URL. */
    private static final String CONF_CACHER_URL = "CacherUrl";

    /** The servlet path for the cacher servlet. */
    private static final String CONF_SERVLET_PATH = "ServletPath";

    /** The cacher task configuration. */
    protected static final String CONF_TASK = "Task";

    // Private constants...

    /** The interval cacher configuration. */
    private static final String CONF_INTERVAL = "Interval";

    /** The scheduled cacher tasks. */
    private static final String CONF_SCHEDULED = "Scheduled";

    /** The task name to identify interval cache updates. */
    private static final String TASK_CACHE_INTERVAL_UPDATE = "cacherIntervalUpdateTask";

    /** The task name to identify scheduled cache updates. */
    private static final String TASK_CACHE_SCHEDULED_UPDATE = "cacherScheduledUpdateTask";

    /** The log. */
    private static Logger s_log = WCMLogger
        .getLogger(CacherUpdateTask.class);

    /** Whether tasks have been initialised. */
    private static boolean s_initialised = false;

    /** The prerender service. */
    private static PrerenderService service;

    // Protected attributes

    /** The cacher context. */
    protected CacherContext m_context = null;

    /** The cacher servlet URL. */
    protected String m_cacherUrl = null;

    /** The cacher servlet path. */
    protected String m_servletPath = null;

    // Private attributes...

    /** The set of sites to update. */
    private Set<String> m_sites = null;

    /** The scheduled time in "h:mm a" format. */
    private String m_scheduledTime = null;

    // Public constructors...

    /**
     * Construct a new CacherUpdateTask instance using the supplied cacher
     * context as a template.
     * 
     * @param context The cacher context.
     * 
     * @throws PropertyException If a required property is not found.
     */
    public CacherUpdateTask(CacherContext context) throws PropertyException
    {
        m_context = context;

        Config task = m_context.getConfig().getChild(CONF_TASK);

        m_cacherUrl = m_context.getProperty(task, CONF_CACHER_URL);
        // FUNC=cacheSite is appended once here, so every request built from this URL targets that
        // function.
        m_cacherUrl = CGIUtils.addParameter(m_cacherUrl, "FUNC",
            "cacheSite");

        m_servletPath = m_context.getProperty(task, CONF_SERVLET_PATH);

        m_sites = getSiteAreas(m_context, task);
    }

    // Protected static methods...

    /**
     * Get the set of site areas to update.
     * 
     * @param context The cacher context.
     * @param task The cacher task configuration.
     * 
     * @return Set The set of site areas to process. Each item in the set
     *         is a string in the format library/siteArea or simply
     *         siteArea.
     * 
     * @throws PropertyMissingException If the config is incorrect.
     */
    protected static Set<String> getSiteAreas(CacherContext context,
        Config task) throws PropertyMissingException
    {
        // A set, so an entry listed both in the comma list and as a child appears once. Iteration
        // order is unspecified, so site areas are cached in no fixed order.
        Set<String> sites = new HashSet<String>();

        if (context != null && task != null)
        {
            // Get site areas, falling back to the deprecated property
            String config = context.getProperty(task, CONF_SITEAREAS);
            // The deprecated Sites property is read only when Siteareas is absent.
            if (config == null)
            {
                config = context.getProperty(task, CONF_SITES);
            }

            // Get sites
            if (config != null)
            {
                sites.addAll(StringUtils.toList(config, String.valueOf(',')));
            }

            // Get list of sites/site areas
            sites.addAll(context.getChildren(task, CONF_SITEAREAS)
                .values());
        }

        return sites;
    }

    // Public methods...

    /**
     * Run the update task.
     * 
     * @see com.obvelix.connect.dispatcher.Executable#execute()
     * 
     * @return Object The return value.
     */
    @Override
    public Object execute()
    {
        PrincipalInformation user = m_context.getUser();
        // Starts empty so the STOPPING message has a value even if anything before the directory
        // lookup throws.
        String destDir = "";

        try
        {
            // Login
            UserManagementService ums = WCMServiceManager
                .getService(UserManagementService.class);

            // Anonymous users get an anonymous session. Others log in by distinguished name with
            // no password.
            if (ums.isAnonymousUser(user))
            {
                ServiceLayerManager.getWorkspaceManager()
                    .anonymousLogin();
            }
            else
            {
                SimpleCredentials credentials = new SimpleCredentials(
                    user.getDistinguishedName(), null);
                ServiceLayerManager.getWorkspaceManager().login(
                    credentials, true, true);
            }

            // Send online
            if (CacherUtils.isMessagingEnabled() == true)
            {
                // The destination directory may be unset, in which case both messages carry an
                // empty string.
                if (AbstractCacher.m_destDir != null)
                {
                    destDir = AbstractCacher.m_destDir.getAbsolutePath();
                }

                CacherUtils
                    .sendMessage(new WebContentPrerenderMessage(
                        MessagingConstants.SubsystemStatus.STARTING,
                        destDir));
            }

            // Perform caching
            performCaching();
        }
        finally
        {
            // Send offline
            if (CacherUtils.isMessagingEnabled() == true)
            {
                // Sent from finally, so a STOPPING message goes out even when login failed and no
                // STARTING was sent. It carries the same directory as STARTING.
                CacherUtils
                    .sendMessage(new WebContentPrerenderMessage(
                        MessagingConstants.SubsystemStatus.STOPPING,
                        destDir));
            }

            // Logout
            ServiceLayerManager.getWorkspaceManager().logout();
        }

        return null;
    }

    // Private methods...

    /**
     * Schedule the cache to be updated the following day at the scheduled
     * time.
     */
    private void reschedule()
    {
        // Only tasks built by startScheduledTask carry a time. Interval tasks leave it null and
        // recur through the scheduler instead. Because performCaching calls this before any site
        // is cached, the next day's run is queued even if caching later throws. Each run queues a
        // fresh task object rather than reusing this one.
        if (m_scheduledTime != null)
        {
            try
            {
                // Get the update task
                CacherUpdateTask updateTask = service
                    .getUpdateTask(m_context);
                updateTask.setScheduledTime(m_scheduledTime);

                // Get the scheduler task
                ScheduledTask scheduledTask = new ScheduledTask(
                    updateTask);
                // The time string is part of the name, so each configured time keeps one task name
                // across days, matching the one set at startup.
                scheduledTask.setName(TASK_CACHE_SCHEDULED_UPDATE
                    + m_scheduledTime);

                // Get tomorrow's date at "time"
                SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "h:mm a");
                Calendar scheduledTime = Calendar.getInstance();
                Calendar time = Calendar.getInstance();

                // Tomorrow's date with the configured clock time. "h:mm a" has no seconds, so
                // SECOND is always 0; for example "2:30 PM" gives 14:30:00 the next day. Only
                // hour, minute and second are copied, because the parsed value carries the epoch
                // date.
                scheduledTime.add(Calendar.DATE, 1);
                time.setTime(timeFormat.parse(m_scheduledTime));
                scheduledTime.set(Calendar.HOUR_OF_DAY,
                    time.get(Calendar.HOUR_OF_DAY));
                scheduledTime.set(Calendar.MINUTE,
                    time.get(Calendar.MINUTE));
                scheduledTime.set(Calendar.SECOND,
                    time.get(Calendar.SECOND));

                // Reschedule the task
                scheduledTask.setExecutionDate(scheduledTime.getTime());
                Connect.getScheduler().addTask(scheduledTask);

                // Log the rescheduling
                SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");

                s_log.info("Rescheduling: "
                    + scheduledTask.getName()
                    + " to run on: "
                    + format.format(scheduledTime.getTime()));
            }
            catch (ParseException exception)
            {
                // Times reaching here were already parsed at startup, since startScheduledTask
                // stores a time only after parsing it. A parse failure is logged, not thrown, and
                // no next run is queued for this time.
                s_log
                    .log(
                        Level.INFO,
                        ResourceBundleUtils
                            .getFormattedString(
                                "com.selmevio.servermisc",
                                "SERV_A_TIME_WASNT_PARSABLE_1",
                                new Object[]
                                { m_scheduledTime }));
            }
            catch (PropertyException exception)
            {
                // Logged rather than thrown, so the current run still caches its sites, but no
                // further run is queued for this time.
                s_log
                    .log(
                        Level.INFO,
                        ResourceBundleUtils
                            .getString(
                                "com.selmevio.servermisc",
                                "SERV_NO_TASK_SECTION_IN_CONFIG"));
            }
        }
    }

    /**
     * Perform the caching.
     */
    private void performCaching()
    {
        // Reschedule this task
        reschedule();

        // Get workspace
        final Workspace workspace = ServiceLayerManager
            .getWorkspaceManager().getWorkspace();

        s_log.log(Level.INFO, ResourceBundleUtils.getString(
            "com.selmevio.util.bundle", "STARTING"));

        // Cache each site area
        for (String item : m_sites)
        {
            // An entry is either siteArea or library/siteArea. Segments after the second are
            // ignored.
            String[] parts = StringUtils.toArray(item, '/');
            String library = null;
            String siteArea = null;

            // If only 1 item specified, expect it to be a site area
            if (parts.length == 1)
            {
                siteArea = parts[0];

                // A bare site area is resolved against the default configured library of the
                // current workspace, looked up again for each entry.
                LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);
                Library lib = libraryService
                    .getDefaultConfiguredLibrary(workspace);

                if (lib != null)
                {
                    library = lib.getName();
                }
            }
            // Otherwise expect data in format [library]/[siteArea]
            else
            {
                library = parts[0];
                siteArea = parts[1];
            }

            // Cache site area
            if (library != null)
            {
                cacheSite(library, siteArea);
            }
            else
            {
                // An entry whose library cannot be resolved is skipped with a warning naming the
                // configured default library, and the loop continues.
                s_log.log(Level.WARNING, ResourceBundleUtils
                    .getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                        "BASE_REF_LIBRARY_NOT_FOUND_1", new Object[]
                        { WCMConfig.getString("defaultLibrary") }));
            }
        }

        if (s_log.isLoggable(Level.INFO))
        {
            s_log.log(Level.INFO, ResourceBundleUtils.getString(
                "com.selmevio.util.bundle", "FINISHED"));
        }
    }

    /**
     * Cache a given site area.
     * 
     * @param libraryName the library to cache.
     * @param siteAreaName the site area to cache.
     */
    protected abstract void cacheSite(String libraryName,
        String siteAreaName);

    // Public static methods...

    /**
     * Initialise the cache update tasks.
     * 
     * @param context The cacher context.
     * 
     * @throws PropertyException If property configuration is incorrect.
     */
    public static void initTasks(CacherContext context)
        throws PropertyException
    {
        // Guards against queuing duplicate tasks on repeated calls. The flag is set only after
        // both start methods return, so a missing task section or a thrown PropertyException
        // leaves a later call free to try again.
        if (s_initialised == true)
        {
            return;
        }

        // Get the prerender service
        try
        {
            service = WCMServiceManager
                .getService(PrerenderService.class);
        }
        catch (WCMServiceUnavailableException exception)
        {
            // Failure is logged, not thrown, and no tasks are started, so a later call may retry.
            s_log
                .log(
                    Level.SEVERE,
                    ResourceBundleUtils
                        .getFormattedString("com.selmevio.servermisc",
                            "SERV_CACHER_NO_PRERENDER_SERVICE",
                            new String[0]), exception);
            return;
        }

        Config task = context.getConfig().getChild(CONF_TASK);

        if (task == null)
        {
            // No task config
            s_log.log(Level.INFO, ResourceBundleUtils.getString(
                "com.selmevio.servermisc",
                "SERV_NO_TASK_SECTION_IN_CONFIG"));
            return;
        }

        startIntervalTask(context, task);
        startScheduledTask(context, task);

        s_initialised = true;
    }

    /**
     * Start any interval tasks.
     * 
     * @param context The Cacher context.
     * @param task The task config.
     * 
     * @throws PropertyException If property configuration is incorrect.
     */
    private static void startIntervalTask(CacherContext context,
        Config task) throws PropertyException
    {
        // If no interval config, just return
        Config interval = task.getChild(CONF_INTERVAL);
        int recurrence = 0;

        if (interval == null)
        {
            s_log.log(Level.INFO, ResourceBundleUtils.getString(
                "com.selmevio.servermisc",
                "SERV_NO_INTERVAL_TASK_IN_CONFIG"));

            return;
        }

        // Get the recurrence value
        try
        {
            recurrence = Integer.parseInt(context.getProperty(interval,
                CONF_INTERVAL_RECURRENCE));
        }
        catch (NumberFormatException exception)
        {
            throw new PropertyInvalidException(CONF_INTERVAL_RECURRENCE,
                ResourceBundleUtils.getString("com.selmevio.servermisc",
                    "SERV_COULDNT_PARSE"));
        }
        catch (PropertyMissingException exception)
        {
            // No recurrence interval has been specified - don't reschedule
            s_log.log(Level.FINE,
                "Recurrence interval has not been specified");
        }

        // A missing Recurrence leaves the value at 0, which means no interval task. A non-numeric
        // value is a configuration error instead.
        if (recurrence == 0)
        {
            // No updating required.
            return;
        }

        // Get the start delay
        int startDelay = 0;

        try
        {
            startDelay = Integer.parseInt(context.getProperty(interval,
                CONF_INTERVAL_START_DELAY));
        }
        catch (NumberFormatException exception)
        {
            throw new PropertyInvalidException(
                CONF_INTERVAL_START_DELAY, ResourceBundleUtils
                    .getString("com.selmevio.servermisc",
                        "SERV_COULDNT_PARSE"));
        }

        ScheduledTask scheduledTask = new ScheduledTask(service
            .getUpdateTask(context));
        scheduledTask.setName(TASK_CACHE_INTERVAL_UPDATE);

        // StartDelay is in minutes: 5 delays the first run by 5 * 60 * 1000 = 300000 ms.
        Date date = new Date(System.currentTimeMillis() + startDelay
            * 60 * 1000);
        // Recurrence is multiplied by 60 before it reaches the scheduler; 15 is passed as 900.
        scheduledTask.setRecurring(date, recurrence * 60);
        Connect.getScheduler().addTask(scheduledTask);

        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
            "com.selmevio.servermisc",
            "SERV_STARTED_CACHE_UPDATE_TASK_2", new Object[]
            { String.valueOf(recurrence), date }));
    }

    /**
     * Start any scheduled tasks.
     * 
     * @param context the cacher context.
     * @param task the cacher update task.
     * 
     * @throws PropertyException If property configuration is incorrect.
     */
    private static void startScheduledTask(CacherContext context,
        Config task) throws PropertyException
    {
        // Get the tasks to schedule
        Config scheduled = task.getChild(CONF_SCHEDULED);
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");

        if (scheduled == null)
        {
            s_log.log(Level.INFO, ResourceBundleUtils.getString(
                "com.selmevio.servermisc",
                "SERV_NO_SCHEDULED_TASKS_IN_CONFIG"));
            return;
        }

        String content = context.getProperty(scheduled, CONF_TIMES);
        // Times is a comma-separated list such as "6:00 AM,2:30 PM". Each entry becomes its own
        // task, scheduled once here and then rescheduled daily by the task itself.
        List<String> times = StringUtils
            .toList(content, String.valueOf(','));

        for (String time : times)
        {
            try
            {
                // Start from the current date
                Calendar scheduledTime = Calendar.getInstance();

                // Get date to schedule the next task
                Calendar tmp = Calendar.getInstance();
                tmp.setTime(format.parse(time));

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Scheduled time string: "
                        + time);
                }

                scheduledTime.set(Calendar.HOUR_OF_DAY, tmp
                    .get(Calendar.HOUR_OF_DAY));
                scheduledTime.set(Calendar.MINUTE, tmp
                    .get(Calendar.MINUTE));
                scheduledTime.set(Calendar.SECOND, tmp
                    .get(Calendar.SECOND));

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Scheduled date: "
                        + scheduledTime.getTime());
                    s_log.log(Level.FINE, "Current time: "
                        + Calendar.getInstance().getTime());
                }

                // If in past, reschedule for tomorrow
                if (scheduledTime.before(Calendar.getInstance()) == true)
                {
                    // A time already passed today moves to tomorrow. Starting at 3:00 PM with
                    // "2:30 PM" configured, the first run is at 2:30 PM the next day.
                    scheduledTime.add(Calendar.DATE, 1);
                }

                // Get the update task
                CacherUpdateTask updateTask = service
                    .getUpdateTask(context);
                // Storing the time is what makes this task reschedule itself after each run.
                updateTask.setScheduledTime(time);

                // Get the scheduler task
                ScheduledTask scheduledTask = new ScheduledTask(
                    updateTask);
                scheduledTask.setName(TASK_CACHE_SCHEDULED_UPDATE
                    + time);

                // Schedule task
                scheduledTask.setExecutionDate(scheduledTime.getTime());
                Connect.getScheduler().addTask(scheduledTask);

                // Log details
                s_log.log(Level.INFO, ResourceBundleUtils
                    .getFormattedString("com.selmevio.servermisc",
                        "SERV_STARTED_CACHE_SCHEDULED_UPDATE_TASK_1",
                        new Object[]
                        { scheduledTime.getTime() }));
            }
            catch (ParseException exception)
            {
                // One unparsable time aborts startup, but the entries before it remain queued.
                throw new PropertyInvalidException(CONF_TIMES,
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.servermisc",
                        "SERV_A_TIME_WASNT_PARSABLE_1", new Object[]
                        { time }));
            }
        }
    }

    // Public static methods...

    /**
     * Get the configured cacher URL.
     * 
     * @param context The cacher context.
     * 
     * @return String The cacher URL.
     */
    public static String getCacherUrl(CacherContext context)
    {
        return getTaskProperty(context, CONF_CACHER_URL);
    }

    /**
     * Get the configured servlet path.
     * 
     * @param context The cacher context.
     * 
     * @return String The servlet path.
     */
    public static String getServletPath(CacherContext context)
    {
        return getTaskProperty(context, CONF_SERVLET_PATH);
    }

    /**
     * Get the specified task property.
     * 
     * @param context The cacher context.
     * @param item The item to get.
     * 
     * @return String The item. Will be <code>null</code> if either the
     *         item or the <code>task</code> section of the config is not
     *         set.
     */
    private static String getTaskProperty(CacherContext context,
        String item)
    {
        String result = null;
        Config task = context.getConfig().getChild(CONF_TASK);

        // A missing task section gives null instead of an exception.
        if (task != null)
        {
            result = task.getString(item);
        }

        return result;
    }

    // Private methods...

    /**
     * Set the scheduled time.
     * 
     * @param time The scheduled time in "h:mm a" format.
     */
    private void setScheduledTime(String time)
    {
        m_scheduledTime = time;
    }
}
