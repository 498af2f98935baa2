/*
 * Counts the items of a library by type, taking one list from LabelAllIterator per doTaskWork
 * call. Each identity raises the shared total and a per-type Counter held in a map keyed by its
 * type. Once the iterator is exhausted, the per-type counts and their sum are logged at FINE.
 * updateCounters copies each count into the counter container under its label text.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Library Audit task.
 * 
 */

public class LibraryAuditTask extends LibraryTask
{
    private static final long   serialVersionUID = 1L;
    private static Logger       s_log       = WCMLogger.getLogger(LibraryAuditTask.class);
    /**
     * Maps each identity type to its Counter; an entry is created the first time a type is seen.
     */
    private HashMap             m_counters  = new HashMap();
    private LabelAllIterator    m_labelAllIterator;

    /**
     * Creates a new <code>Task</code> instance.
     * 
     * @param lib Library to audit.
     */
    public LibraryAuditTask(Library lib)
    {
        // NO_LOCK adds neither a lock task nor an unlock task, though the base constructor still
        // tries to lock the library node.
        super(lib, NO_LOCK, "AuditLibrary", false);

        m_labelAllIterator = new LabelAllIterator(lib);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Processing all items in library " + lib.getName());
        }
    }

    
    public int doTaskWork()
    {
        int returnCode = 1;

        if (m_labelAllIterator.hasNext())
        {
            List idList = (List)m_labelAllIterator.next();

            for (Iterator iter = idList.iterator(); iter.hasNext();)
            {
                IdentityReference nextID = (IdentityReference)iter.next();
                incrementCountForType(nextID);
                incrementTotalItemCount();
            }
        }
        
        // The check comes after a list is consumed, so the call that takes the last list already
        // returns 2. An empty library returns 2 on the first call.
        if ( m_labelAllIterator.hasNext() )
        {
            returnCode = 1;
        }
        else
        {
        	returnCode = 2;
        }
        
        // Log at FINE only when task is over
        if (returnCode != 1 && s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "***** Item counts for library " + getLibraryName() + " *****");
            // With 3 items of one type and 2 of another, the two lines show 3 and 2 and the total
            // line shows 5.
            int sum = 0;
            for (Iterator iter = m_counters.values().iterator(); iter.hasNext();)
            {
                Counter nextCounter = (Counter)iter.next();
                sum += nextCounter.getCount();
                s_log.log(Level.FINE, "   " + nextCounter.getCount() + " " + nextCounter.getLabel().toString());
            }
            s_log.log(Level.FINE, "   " + sum + " total");
        }

        return returnCode;
    }


    public String getName() {
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.task.task", "LIBRARY_AUDIT_TASK_NAME", getLocale());
    }
    
    public ReportItemMessage getNameAsReportItemMessage() {
        ReportItemMessage result = new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "LIBRARY_AUDIT_TASK_NAME");
        return result;
    }

    private void incrementCountForType(IdentityReference id)
    {
        Counter counter = (Counter)m_counters.get(id.getType());
        if (counter == null)
        {
            // The counter's label is built from the type class, while the map key is the type
            // itself.
            counter = new Counter(id.getTypeClass());
            m_counters.put(id.getType(), counter);
        }

        int count = counter.increment();
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "count = " + count + ", type=" + id.getType() + ", ID=" + id.getID());
        }
    }

    protected void updateCounters()
    {
        super.updateCounters();

        for (Iterator itt = m_counters.values().iterator(); itt.hasNext();)
        {
            Counter nextCounter = (Counter)itt.next();
            // Each type's count is stored under its label text, after the base counters have been
            // added.
            m_counterContainer.put(nextCounter.getLabel().toString(), nextCounter.getCount());
        }
    }

    /**
     * Starts at zero; increment returns the count after adding one, which the FINEST log shows.
     */
    private class Counter implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private int m_count;

        private ReportItemMessage m_label;

        public Counter(Class objectType)
        {
            m_label = new ReportItemMessage(objectType);
        }

        public int getCount()
        {
            return m_count;
        }

        public int increment()
        {
            m_count++;
            return m_count;
        }

        public ReportItemMessage getLabel()
        {
            return m_label;
        }
    }
}
