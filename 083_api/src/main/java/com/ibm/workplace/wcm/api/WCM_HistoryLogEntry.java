/*
 * Keeps a copy of one history log entry taken from a LogEntry and returns its date, user name,
 * message, distinguished name and operation code, plus a one-line text form. Each public getter
 * builds an AspectJ join point from a prepared static part. If this thread is not already inside
 * body code, the getter hands a closure to WCMAPIWorkspaceAspect's around advice; otherwise it
 * calls the matching static body method directly. The body methods raise the aspect's first cflow
 * counter around every step, so nested getter calls skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.history.LogEntry;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;

import java.io.Serializable;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item log entry class. A log entry is a history of an operation performed
 * on an item.
 */
class WCM_HistoryLogEntry implements HistoryLogEntry, java.io.Serializable
{
  /** Date format */
  private final static DoubleCheckedLockingInitialiser<SimpleDateFormat> s_dateFormatInitialiser;

  /** Date/Time the log entry was performed */
  private long m_date = 0L;

  /** The name of the user that performed the operation */
  private java.lang.String m_name = null;

  /** A message which describes the operation */
  private java.lang.String m_message = null;

  /** The unique identifier of the user that performed the operation */
  private java.lang.String m_distinguishedName = null;

  /** The operation performed on the item */
  private int m_code = -1;

  /** Join point descriptions for the advised methods */
  private static JoinPoint.StaticPart s_getDatePart;
  /**
   * The static block sets these through initJoinPoints. Every instance and every call of the
   * matching getter shares the same part.
   */
  private static JoinPoint.StaticPart s_getNamePart;
  private static JoinPoint.StaticPart s_getMessagePart;
  private static JoinPoint.StaticPart s_getDistinguishedNamePart;
  private static JoinPoint.StaticPart s_getCodePart;
  private static JoinPoint.StaticPart s_toStringPart;

  static
  {
    // Fills the six static parts before the date format initialiser is created.
    initJoinPoints();
    // Only the initialiser object is created here. init() below holds the code that builds the
    // format, and toStringBody reaches the format through get().
    s_dateFormatInitialiser = new DoubleCheckedLockingInitialiser<SimpleDateFormat>()
      {
        @Override
        public SimpleDateFormat init()
        {
          // Counter 0 is raised while ICU builds the format and lowered in finally, even if that
          // throws. Any advised getter reached in the meantime on this thread therefore runs
          // without the aspect.
          WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
          DateFormat dateTimeInstance;
          try
          {
            // Uses the MEDIUM date style with the LONG time style. The result is cast to
            // SimpleDateFormat because that is the type the initialiser holds.
            dateTimeInstance = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
          }
          finally
          {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
          }
          return (SimpleDateFormat)dateTimeInstance;
        }
      };
  }

  /**
   * Construct an item log entry object
   * @param p_logEntry
   *          the log entry to copy
   */
  WCM_HistoryLogEntry(LogEntry p_logEntry)
  {
    // The date is stored as epoch milliseconds, so getDateBody hands out a new Date each time and
    // a caller cannot change the stored value. p_logEntry and its date must be non-null, or this
    // throws NullPointerException.
    m_date = p_logEntry.getDate().getTime();
    m_name = p_logEntry.getName();
    m_message = p_logEntry.getMessage();
    m_distinguishedName = p_logEntry.getDistinguishedName();
    // Only the numeric code of the entry type is kept, not the type object.
    m_code = p_logEntry.getLogEntryType().getCode();
  }

  /**
   * Whether the workspace advice applies, i.e. the call is not made from
   * within code that already raised one of the aspect's cflow counters.
   */
  private static boolean isAdvised()
  {
    // The advice runs only when both counters report no active count on this thread. The body
    // methods raise counter 0, so a getter called from inside a body, as toStringBody does, goes
    // straight to its body.
    return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid();
  }

  /**
   * Retrieve the date/time the log entry was written
   *
   * @return java.util.Date
   */
  public Date getDate() {
    // The entry is both the this and the target of the join point. The join point is built even
    // when advice is skipped, because the body method takes it as well.
    JoinPoint joinPoint = Factory.makeJP(s_getDatePart, this, this);
    if (isAdvised()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      // The entry must sit at index 0 and the join point at index 1, the order in which
      // WCM_HistoryLogEntry$AjcClosure1.run reads them back.
      Object[] state = new Object[] { this, joinPoint };
      // The advice decides whether closure.run, and so getDateBody, is called. Its Object result
      // is cast back to Date.
      return (Date)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_HistoryLogEntry$AjcClosure1(state), joinPoint);
    }
    // Unadvised path: the body runs without the aspect.
    return getDateBody(this, joinPoint);
  }

  /**
   * Retrieve the name of the user that performed the operation
   * @return java.lang.String
   */
  public java.lang.String getName() {
    // Same pattern as getDate, with WCM_HistoryLogEntry$AjcClosure3 calling getNameBody.
    JoinPoint joinPoint = Factory.makeJP(s_getNamePart, this, this);
    if (isAdvised()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, joinPoint };
      return (String)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_HistoryLogEntry$AjcClosure3(state), joinPoint);
    }
    return getNameBody(this, joinPoint);
  }

  /**
   * Retrieve a message which describes the operation
   * @return java.lang.String
   */
  public java.lang.String getMessage() {
    // Same pattern as getDate, with WCM_HistoryLogEntry$AjcClosure5 calling getMessageBody.
    JoinPoint joinPoint = Factory.makeJP(s_getMessagePart, this, this);
    if (isAdvised()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, joinPoint };
      return (String)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_HistoryLogEntry$AjcClosure5(state), joinPoint);
    }
    return getMessageBody(this, joinPoint);
  }

  /**
   * Retrieve the unique identifier of the user that performed the operation
   * @return java.lang.String
   */
  public java.lang.String getDistinguishedName() {
    // Same pattern as getDate, with WCM_HistoryLogEntry$AjcClosure7 calling
    // getDistinguishedNameBody.
    JoinPoint joinPoint = Factory.makeJP(s_getDistinguishedNamePart, this, this);
    if (isAdvised()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, joinPoint };
      return (String)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_HistoryLogEntry$AjcClosure7(state), joinPoint);
    }
    return getDistinguishedNameBody(this, joinPoint);
  }

  /**
   * Retrieve the operation performed on the item
   * @return int
   */
  public int getCode() {
    JoinPoint joinPoint = Factory.makeJP(s_getCodePart, this, this);
    if (isAdvised()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, joinPoint };
      // The advice works in Objects, so WCM_HistoryLogEntry$AjcClosure9 boxes the int and
      // Conversions.intValue unboxes it here.
      return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_HistoryLogEntry$AjcClosure9(state), joinPoint));
    }
    return getCodeBody(this, joinPoint);
  }

  /** Return a string representation of the object. */
  @Override
  public String toString()
  {
    // Same pattern as getDate, with WCM_HistoryLogEntry$AjcClosure11 calling toStringBody.
    JoinPoint joinPoint = Factory.makeJP(s_toStringPart, this, this);
    if (isAdvised())
    {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, joinPoint };
      return (String)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_HistoryLogEntry$AjcClosure11(state), joinPoint);
    }
    return toStringBody(this, joinPoint);
  }

  /**
   * Counter 0 is raised twice, once for the field read and once for building the Date. Each raise
   * is lowered in finally, so an exception cannot leave the counter raised, which would turn off
   * the advice for the thread's later getter calls.
   */
  static final Date getDateBody(WCM_HistoryLogEntry entry, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    long date;
    try {
      date = entry.m_date;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      // Builds a fresh Date from the stored millis; for example, an m_date of 0 gives the epoch
      // instant.
      return new Date(date);
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  /**
   * Returns the field as stored, null included. The counter is lowered in finally after the return
   * value is taken.
   */
  static final String getNameBody(WCM_HistoryLogEntry entry, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return entry.m_name;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  static final String getMessageBody(WCM_HistoryLogEntry entry, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return entry.m_message;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  static final String getDistinguishedNameBody(WCM_HistoryLogEntry entry, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return entry.m_distinguishedName;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  /**
   * The constructor always overwrites the -1 initial value with the entry type's code, so -1
   * appears only if that code is -1.
   */
  static final int getCodeBody(WCM_HistoryLogEntry entry, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return entry.m_code;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  /**
   * Builds "date - code - name - distinguishedName - message". For example, code 3, name user1, dn
   * uid=user1 and message Saved give "<formatted date> - 3 - user1 - uid=user1 - Saved". Null
   * strings are appended as the text null. Each step has its own raise and lower of counter 0, so
   * the counter is back at its earlier value even if a step throws.
   */
  static final String toStringBody(WCM_HistoryLogEntry entry, JoinPoint joinPoint)
  {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    StringBuilder buf;
    try
    {
      buf = new StringBuilder();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    DoubleCheckedLockingInitialiser<SimpleDateFormat> initialiser;
    try
    {
      initialiser = s_dateFormatInitialiser;
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    SimpleDateFormat format;
    try
    {
      // Every entry and every thread shares this one format object.
      format = initialiser.get();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    Date entryDate;
    try
    {
      // Counter 0 is raised here, so isAdvised is false and getDate goes straight to getDateBody.
      // The same holds for the getCode, getName, getDistinguishedName and getMessage calls below.
      entryDate = entry.getDate();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    String date;
    try
    {
      // SimpleDateFormat keeps internal state while formatting, and this instance is shared by all
      // threads, so formatting is done under its lock.
      synchronized (format)
      {
        date = format.format(entryDate);
      }
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(date);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(" - ");
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    int code;
    try
    {
      code = entry.getCode();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // The code is appended in decimal form; for example, -1 gives "-1".
      buf.append(code);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(" - ");
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    String name;
    try
    {
      name = entry.getName();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(name);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(" - ");
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    String distinguishedName;
    try
    {
      distinguishedName = entry.getDistinguishedName();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(distinguishedName);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(" - ");
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    String message;
    try
    {
      message = entry.getMessage();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      buf.append(message);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      return buf.toString();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  private static void initJoinPoints()
  {
    // The factory ties each static part to this source file name and this class, for use in join
    // point descriptions.
    Factory factory = new Factory("WCM_HistoryLogEntry.java", WCM_HistoryLogEntry.class);
    // Each static part describes the execution of one public method of this class (modifier "1" is
    // the public bit) together with its return type. Factory.makeJP later pairs the part with the
    // entry it runs on.
    s_getDatePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getDate", "com.ibm.workplace.wcm.api.WCM_HistoryLogEntry", "", "", "",
            "java.util.Date"), 68);
    s_getNamePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.WCM_HistoryLogEntry", "", "", "",
            "java.lang.String"), 77);
    s_getMessagePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getMessage", "com.ibm.workplace.wcm.api.WCM_HistoryLogEntry", "", "", "",
            "java.lang.String"), 86);
    s_getDistinguishedNamePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getDistinguishedName", "com.ibm.workplace.wcm.api.WCM_HistoryLogEntry", "",
            "", "", "java.lang.String"), 95);
    s_getCodePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getCode", "com.ibm.workplace.wcm.api.WCM_HistoryLogEntry", "", "", "",
            "int"), 105);
    // toString gets its own part, so the advice can tell it apart from the getters it calls.
    s_toStringPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_HistoryLogEntry", "", "", "",
            "java.lang.String"), 116);
  }

}
