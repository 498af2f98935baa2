package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;

import javax.jcr.Node;

/**
 * Interface for adding items and counts to a task report.
 */
public interface TaskReporter
{
    /**
     * Adds a report item.
     */
    public abstract void addReportItem(final String name, final String type, final String message);
    
    /**
     * Adds a report item with message parameters.
     */
    public abstract void addReportItem(final String name, final String type, 
            final  String prefix, final Object[] params);
    
    /**
     * Adds a report item for an identity.
     */
    public abstract void addReportItem(final String name, final Identity identity, 
            final String type, final String message);
    
    /**
     * Adds a report item for an identity with message parameters.
     */
    public abstract void addReportItem(final String name, final Identity identity, 
            final String type, final String prefix, final Object[] params);
    
    
    /**
     * Adds a report item for a controllable.
     */
    public abstract void addReportItem(final String name, final Controllable object, 
            final String type, final String message);
    
    /**
     * Adds a report item for a controllable with message parameters.
     */
    public abstract void addReportItem(final String name, final Controllable object,
            final String type, final String prefix, final Object[] params);
   
    
    /**
     * Adds a report item for a node with message parameters.
     */
    public abstract void addReportItem(final String name,  Node node, 
            final String type, final String prefix, final Object[] params);
    
    
    /**
     * Reports a node as passed or failed.
     */
    public abstract void reportItem(final Node node, boolean passed);
    
    /**
     * Adds a parameter to the report.
     */
    public abstract void addParameterToReport(final ReportItemMessage name, final ReportItemMessage value);
    
    /**
     * Increment the failed item count.  This is used for the task report and the context.
     */
    public abstract void incrementFailedItemCount();
    
    /**
     * Increment the failed item count.  This is used for the task report and the context.
     */
    public abstract void incrementFailedItemCount(final int count);

    /**
     * Get the failed item count from the context.
     * @return an integer representing the total number of failed 
     *         items that occurred during the task
     */
    public abstract int getFailedItemCount();
    
    /**
     * Increment the total item count.  This is used for the task report and the context.
     */
    public abstract void incrementTotalItemCount();
    
    /**
     * Increment the total item count.  This is used for the task report and the context.
     */
    public abstract void incrementTotalItemCount(final int count);
    
    /**
     * Get the total item count from the context.
     * @return an integer representing the total number of 
     *         items processed during the task
     */
    public abstract int getTotalItemCount();
}
