/*
 * Stores a history LogEntry on a JCR node as three "ibmcontentwcm:" properties (name, entry and
 * date) and marks the node with "icm:isdoc" set to false. explode writes them in that order. The
 * first RepositoryException stops the remaining writes, is logged at WARNING, and the node is
 * still returned. implode creates the object through the inherited createObject and reads each
 * property in its own try block, so a missing property leaves only that field unset and does not
 * skip the others. getObjectClass always reports LogEntry, whatever the node.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.history.LogEntry;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class LogEntryTransformer extends AbstractTransformer
{
  private static Logger  s_log                      = WCMLogger.getLogger(LogEntryTransformer.class,
                                                        "com.ibm.workplace.wcm.domain.transformers.transformers");

  public LogEntryTransformer()
  {
  }

  @Override
  public Node explode(Node node, Object obj)
  {
    // Any other object type throws ClassCastException, which is not caught.
    LogEntry logEntry = (LogEntry) obj;

    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'name' = " + logEntry.getName());
      }
      // Writes made before a failure stay on the node. Nothing here rolls them back.
      node.setProperty("ibmcontentwcm:name",logEntry.getName());
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'entry' = " + logEntry.getMessage());
      }
      // The message is stored under "entry", not "message". implode reads the same key back into
      // setMessage.
      node.setProperty("ibmcontentwcm:entry",logEntry.getMessage());
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'date'");
      }
      // JCR date properties take a Calendar, so the Date is wrapped in one with the default time
      // zone. A null date makes setTime throw NullPointerException, which escapes this method.
      Calendar historyDate = Calendar.getInstance();
      historyDate.setTime(logEntry.getDate());
      node.setProperty("ibmcontentwcm:date",historyDate);
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'isdoc'");
      }
      // Written last, so any earlier failure leaves the flag unset.
      node.setProperty("icm:isdoc",false);
    }
    catch (ItemExistsException ieee)
    {
      // Subclass catches come before RepositoryException. Each logs the message key, then the
      // stack trace.
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { ieee.getMessage() };
        s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",parms);
        s_log.log(Level.WARNING, "", ieee);
      }
    }
    catch (PathNotFoundException pnfe)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { pnfe.getMessage() };
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
        s_log.log(Level.WARNING, "", pnfe);
      }
    }
    catch (NoSuchNodeTypeException nsnte)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { nsnte.getMessage() };
        s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",parms);
        s_log.log(Level.WARNING, "", nsnte);
      }
    }
    catch (RepositoryException re)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { re.getMessage() };
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
        s_log.log(Level.WARNING, "", re);
      }
    }
    return node;
  }

  @Override
  public Object implode(Node node)
  {
    LogEntry logEntry = null;
    Calendar historyDate = null;
    // Created before any read, so a node with no readable properties still yields an empty
    // LogEntry rather than null.
    logEntry = (LogEntry) createObject(node);

    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'name'");
      }
      // A separate try for each property keeps a missing name from skipping the entry and date
      // reads.
      try
      {
        logEntry.setName(node.getProperty("ibmcontentwcm:name").getString());
      }
      catch (PathNotFoundException pnfee)
      {
        // The property is optional, so don't worry about it.
      }
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'entry'");
      }
      try
      {
        logEntry.setMessage(node.getProperty("ibmcontentwcm:entry").getString());
      }
      catch (PathNotFoundException pnfee)
      {
        // The property is optional, so don't worry about it.
      }
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'date'");
      }
      try
      {
        // getDate returns a Calendar, and getTime turns it back into a Date. The time zone used in
        // explode is not carried into the object.
        historyDate = node.getProperty("ibmcontentwcm:date").getDate();
        logEntry.setDate(historyDate.getTime());
      }
      catch (PathNotFoundException pnfee)
      {
        // The property is optional, so don't worry about it.
      }
    }
    catch (PathNotFoundException pnfe)
    {
      // Reached for repository errors other than a missing property, such as a value that cannot
      // be converted. The remaining reads are skipped and the partly filled entry is still
      // returned.
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { pnfe.getMessage() };
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
        s_log.log(Level.WARNING, "", pnfe);
      }
    }
    catch (RepositoryException re)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { re.getMessage() };
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
        s_log.log(Level.WARNING, "", re);
      }
    }
    return logEntry;
  }

  @Override
  public Class getObjectClass(Node node)
  {
    // Fixed type, independent of the node's contents.
    return LogEntry.class;
  }

}
