package com.ibm.workplace.wcm.data.report;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.report.ReportClosedException;

import java.util.Arrays;
import java.util.Map;

import javax.jcr.Node;

/**
 * Report that collects the items handled by a task.
 */
public class TaskReport extends Report
{
    //
    // CONSTRUCTORS
    //
    /**
     * PersistencyConstructorArgument constructor.
     */
    protected TaskReport(PersistencyConstructorArgument argument)
    {
        super(argument);
    }

    public TaskReport(String name, String reportType, Boolean collecting) throws ReportClosedException
    {
        super(name, reportType, collecting);
    }

    //
    // CONTENT/APPEND OPERATIONS
    //
    public static final String SUCCESSFUL_ITEMS = "SUCCESSFUL_ITEMS";

    public static final String FAILED_ITEMS = "FAILED_ITEMS";

    public static final String REFERENCE_UPDATED_ITEMS = "REFERENCE_UPDATED_ITEMS";

    public static final String TASK_REPORT_DATA_KEY = "TASK_REPORT_DATA_KEY";

    public static final String FAILED_DUE_TO_REPOSITORY_EXCEPTION = "FAILED_DUE_TO_REPOSITORY_EXCEPTION";

    public static final String FAILED_DUE_TO_REFERENTIAL_INTEGRITY = "FAILED_DUE_TO_REFERENTIAL_INTEGRITY";

    public static final String FAILED_DUE_TO_MISSING_PARENTS = "FAILED_DUE_TO_MISSING_PARENTS";

    public static final String FAILED_DUE_TO_REFERENCED_ITEM_PROBLEM = "FAILED_DUE_TO_REFERENCED_ITEM_PROBLEM";

    public static final String FAILED_DUE_TO_MISMATCHED_WMM_EXTERNAL_ID = "FAILED_DUE_TO_MISMATCHED_WMM_EXTERNAL_ID";

    public static final String FAILED_DUE_TO_INCORRECT_OR_MISSING_ALTERNATIVE_DN = "FAILED_DUE_TO_INCORRECT_OR_MISSING_ALTERNATIVE_DN";

    public static final String FAILED_DUE_TO_USER_MANAGEMENT_REPOSITORY_EXCEPTION = "FAILED_DUE_TO_USER_MANAGEMENT_REPOSITORY_EXCEPTION";

    /**
     * Add a Report Item
     * 
     * @param category the category
     * @param taskName the task name
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, String messageBundle, String messageKey) throws ReportClosedException
    {
        // Passing null args gives a message with no arguments. The overloads below that lack args
        // delegate the same way.
        addReportItem(category, taskName, messageBundle, messageKey, null);
    }

    /**
     * Add a Report Item
     * 
     * @param category
     * @param taskName
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @param args array of arguments to provide to the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, String messageBundle, String messageKey, Object[] args) throws ReportClosedException
    {
        // Every overload wraps the bundle, key and args in a ReportItemMessage and a TaskItem. The
        // TaskItem constructor chosen decides which fields are filled. An item built from a Node
        // is still added even if reading the node failed partway.
        super.addReportItem(category,
                new TaskItem(taskName, new ReportItemMessage(messageBundle, messageKey, args)));
    }

    /**
     * Add a Report Item
     * 
     * @param category
     * @param taskName
     * @param identity
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, Identity identity, String messageBundle, String messageKey) throws ReportClosedException
    {
        addReportItem(category, taskName, identity, messageBundle, messageKey, null);
    }

    /**
     * Add a Report Item
     * 
     * @param category
     * @param taskName
     * @param identity
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @param args array of arguments to provide to the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, Identity identity, String messageBundle,
            String messageKey, Object[] args) throws ReportClosedException
    {
        super.addReportItem(category,
                new TaskItem(taskName, new ReportItemMessage(messageBundle, messageKey, args), identity));
    }

    /**
     * Add a Report Item
     * 
     * @param category
     * @param taskName
     * @param node
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @param args array of arguments to provide to the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, Node node, String messageBundle,
            String messageKey, Object[] args) throws ReportClosedException
    {
        super.addReportItem(category,
                new TaskItem(taskName, new ReportItemMessage(messageBundle, messageKey, args), node));
    }

    /**
     * Add a Report Item
     * 
     * @param category
     * @param taskName
     * @param controllable
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, Controllable controllable,
            String messageBundle, String messageKey) throws ReportClosedException
    {
        addReportItem(category, taskName, controllable, messageBundle, messageKey, null);
    }

    /**
     * Add a Report Item
     * 
     * @param category
     * @param taskName
     * @param controllable
     * @param messageBundle name of the message bundle for the task message
     * @param messageKey message key for the task message
     * @param args array of arguments to provide to the task message
     * @throws ReportClosedException if the report is closed
     */
    public void addReportItem(String category, ReportItemMessage taskName, Controllable controllable,
            String messageBundle, String messageKey, Object[] args) throws ReportClosedException
    {
        // A Controllable that is not an AbstractControllable fails here with a ClassCastException.
        super.addReportItem(category,
                new TaskItem(taskName, new ReportItemMessage(messageBundle, messageKey, args),
                        (AbstractControllable) controllable));
    }

    /**
     * Sets the task status message object
     * 
     * @param message the message object
     * @param started whether it has started
     * @throws ReportClosedException
     */
    protected void setTaskStatusMessage(ReportItemMessage message, boolean started) throws ReportClosedException
    {
        // Rejects header changes once the report is closed.
        checkClosed();
        getReportHeader().setTaskStatusMessage(message, started);
    }

    public void setTaskStatusMessage(ReportItemMessage message) throws ReportClosedException
    {
        // Always passes started=true. Only close passes false.
        getReportHeader().setTaskStatusMessage(message, true);
    }

    /**
     * Retrieves the task status message
     * 
     * @return the task status message
     */
    public String getTaskStatusMessage()
    {
        return getReportHeader().getTaskStatusMessage();
    }

    /**
     * Sets the task status message and closes the report.
     * 
     * @param message the task status message
     * @throws ReportClosedException
     */
    public void close(ReportItemMessage message) throws ReportClosedException
    {
        // The status must be set before super.close(). Once the report is closed, checkClosed in
        // setTaskStatusMessage would throw. Passing false marks the task as no longer started.
        setTaskStatusMessage(message, false);
        super.close();
    }

    /**
     * Updates a label counter.
     * 
     * @param pluralLabel the plural label for the number
     * @param value the number value
     */
    public void updateCounter(String pluralLabel, int value) throws ReportClosedException
    {
        // Boxes the int so that both counter forms share the String-keyed path below.
        updateCounter(pluralLabel, Integer.valueOf(value));
    }

    /**
     * Updates a label counter.
     * 
     * @param pluralLabel the plural label for the number
     * @param value the number value
     * @throws ReportClosedException
     */
    public void updateCounter(String pluralLabel, Integer value) throws ReportClosedException
    {
        checkClosed();

        // Stores the value under the plural label, replacing any earlier value for that label.
        getReportSummary().setSummaryItem(pluralLabel, value);
    }

    /**
     * Add a counter to the report summary.
     * 
     * @param label the label for the number
     * @param value the number value
     * @throws ReportClosedException
     */
    public void updateCounter(ReportItemMessage label, Integer value) throws ReportClosedException
    {
        checkClosed();

        // Translatable counters are keyed by ReportItemMessage and read back through
        // getTranslateableLabelCounters.
        getReportSummary().updateTranslatableCounter(label, value);
    }

    /**
     * Updates a group of label counters.
     * 
     * @param counters a map of label counters
     * @throws ReportClosedException
     */
    public void updateCounters(Map counters) throws ReportClosedException
    {
        checkClosed();

        // All entries in the map are handed to the summary in one call after a single closed
        // check.
        getReportSummary().setSummaryItems(counters);
    }

    /**
     * Get the translatable summary labels with Translaters.
     */
    public Map getTranslateableLabelCounters()
    {
        return getReportSummary().getTranslatableCounters();
    }
    
    /**
     * Add the ip address to the report header. This method ensures the
     * addresses are unique.
     * 
     * @param ipAddr The ip address.
     */
    public void addIpAddress(String ipAddr)
    {
        // Addresses are kept as one comma-separated string in the header. With "A,B" stored,
        // adding "C" gives "A,B,C". Adding "B" leaves the header untouched.
        String addressesString = getReportHeader().getIpAddresses();
        String updateValue = null;
        if (addressesString == null)
        {
            updateValue = ipAddr;
        } else if (!Arrays.asList(addressesString.split(",")).contains(ipAddr))
        {
            StringBuilder newString = new StringBuilder(addressesString).append(",").append(ipAddr);
            updateValue = newString.toString();
        } 
        // Nothing is written when the address was already present.
        if(updateValue != null){
            getReportHeader().setHeaderItem("HEADER_TASK_SERVER_KEY", updateValue);
        }
    }
}
