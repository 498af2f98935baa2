package com.selmevio.history;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.cmpnt.xml.LogEntryBuilder;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogEntry
implements XMLisable, Serializable{

  /**
   * This is the only message state that is persisted. It holds a JSON object with the display
   * message, DN, event code and message arguments, and the transient fields below are rebuilt from
   * it.
   */
  private String m_message = null;

  private long m_date = 0;

  private String m_name = null;

  /**
   * Changing this value makes previously serialized entries unreadable.
   */
  private static final long serialVersionUID = -3398674157332174350L;

  private static final transient Logger s_log = WCMLogger.getLogger(LogEntry.class);
  
  /**
   * These keys are read back from stored entries, so renaming one leaves older entries without
   * that value.
   */
  private static final transient String JSON_KEY_MESSAGE = "Message";
  private static final transient String JSON_KEY_CODE = "EventCode";
  private static final transient String JSON_KEY_DN = "DN";
  private static final transient String JSON_KEY_MESSAGE_ARGS = "MessageArgs";
  
  /**
   * After Java deserialization, transient fields skip their initializers. This flag is then false,
   * the collections are null and the code is 0, so every reader calls loadTransientData first.
   */
  private transient boolean t_transientsLoaded = false;
  private transient String t_displayMessage = null;
  private transient String t_distinguishedName = null;
  private transient int t_logEntryCode = -1;
  private transient ArrayList<String> t_messageParams = new ArrayList<String>();
  private transient Map<Locale,String> t_translationCache = new HashMap<Locale,String>();
  
  /**
   * LogEntry constructor.
   */
  public LogEntry() {
    super();
  }

  
  /**
   * The message is stored verbatim with no parameters. A later dynamic translation for this type's
   * code is formatted with an empty argument list.
   */
  public LogEntry(Date date, PrincipalInformation principal, LogEntryType logEntryType, String message) {
    super();
    m_date = date.getTime();
    t_displayMessage = message;
    t_logEntryCode = logEntryType.getCode();
    if (principal != null) {
      m_name = principal.getDisplayName();
      t_distinguishedName = principal.getDistinguishedName();
    }
    storePersistantData();
  }
  
  /**
   * Create a log entry.
   * @param date the date of the log entry
   * @param name the name of the user involved in the operation
   * @param locale the locale that this history entry is being written in.
   * @param logEntryType the type of the log entry
   * @param messageParams Array of parameters that will be formatted into a standard message stored on
   *                      each history log.
   */
  public LogEntry(Date date, String name, Locale locale, LogEntryType logEntryType, Object[] messageParams) {
    this(date, null, name, locale, logEntryType, messageParams);
  }
  
  /**
   * Create a log entry.
   * @param date the date of the log entry
   * @param principal the principal of the user involved in the operation. If principal is null, the distinguished name
   *                  will not be stored.
   * @param locale the locale that this history entry is being written in.
   * @param logEntryType the type of the log entry
   * @param messageParams Array of parameters that will be formatted into a standard message stored on
   *                      each history log.
   */
  public LogEntry(Date date, PrincipalInformation principal, Locale locale, LogEntryType logEntryType, Object[] messageParams) {
    // A null principal gives a null name and no DN.
    this(date, principal, (principal != null) ? principal.getDisplayName() : null, locale, logEntryType, messageParams);
  }
  
  /**
   * Create a log entry.
   * @param date the date of the log entry
   * @param principal the principal of the user involved in the operation, may be null
   * @param name the name of the user involved in the operation
   * @param locale the locale that this history entry is being written in.
   * @param logEntryType the type of the log entry
   * @param messageParams Array of parameters that will be formatted into a standard message stored on
   *                      each history log.
   */
  private LogEntry(Date date, PrincipalInformation principal, String name, Locale locale, LogEntryType logEntryType, Object[] messageParams) {
    super();
    // A null locale falls back to the JVM default, and the message formatted with it is cached
    // under that locale.
    if (locale == null) {
      locale = Locale.getDefault();
    }
    m_date = date.getTime();
    m_name = name;
    t_displayMessage = ResourceBundleUtils.getFormattedString(logEntryType.getMessageBundle(), logEntryType.getMessageKey(), messageParams, locale);
    cacheMessage(locale,t_displayMessage);
    t_logEntryCode = logEntryType.getCode();

    if (principal != null) {
      t_distinguishedName = principal.getDistinguishedName();
    }
    
    // Keep the non-null parameters as strings for later translation
    t_messageParams = new ArrayList<String>();
    String arg;
    // Null parameters are dropped rather than kept. A later argument therefore moves down one
    // position when a dynamic translation formats the stored list.
    for (int i=0; i < messageParams.length; i++) {
      if (messageParams[i] != null) {
        arg = asString(messageParams[i]);
        t_messageParams.add(arg);
      }
    }
    // This must run after every transient field is set, or m_message would persist stale values.
    storePersistantData();
  }
  
  
  private void cacheMessage(Locale locale, String message) {
    if (message != null && locale != null) {
      // The cache is null after Java deserialization, so it is created on first use.
      if (t_translationCache == null) {
        t_translationCache = new HashMap<Locale,String>();
      }
      
      t_translationCache.put(locale,message);
    }
  }
  
  /**
   * Create a dummy object as a placeholder for the type
   * @param hint a hint
   */
  private LogEntry(PersistencyConstructorArgument hint) {
  }

  /**
   * @return the date
   */
  public Date getDate() {
    // A copy is returned, so callers cannot change the stored time.
    return new Date(m_date);
  }

  /**
   * @return the name of the user.
   */
  public String getName() {
    return m_name;
  }
  
  /**
   * @return the distinquished name of the user that log entry was created for.
   */
  public String getDistinguishedName() {
    loadTransientData();
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("LogEntry", "getDistinguishedName",t_distinguishedName);
    }
    return t_distinguishedName;
  }
  
  public LogEntryType getLogEntryType() {
    loadTransientData();
    // A new type is built from the code on every call. Plain-text entries give code -1.
    LogEntryType logType = new LogEntryType(t_logEntryCode);
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("LogEntry", "getLogEntryType",logType);
    }
    return logType;
  }

  /**
   * This method returns a message according to the locale. Where
   * possible, dynamic translations of the locale are perform for code-based
   * log messages. When the message has not been translated previously or it
   * cannot be translated dynamically, the original message (which may be in
   * a different locale) is returned.
   * @param locale the locale to translate the message to
   * @return the message
   */
  public String getMessage(Locale locale) {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering("LogEntry","getMessage(Locale)",locale);
    }
    loadTransientData();
    String message = null;
    
    //Try retrieving a cached translation of the message (if it was looked up before)
    message = getCachedMessage(locale);
    
    //No pre-translated message found so try to retrieve a dynamic translation
    if (message == null) {
      message = getDynamicMessage(locale);
      // A null result is not cached, so an untranslatable locale repeats the lookup on every call.
      cacheMessage(locale,message);
    }
    
    //No translated message found, return the original format in whatever locale it happens to be
    if (message == null) {
      // The stored message is returned for any locale that has no cached or dynamic translation.
      message = getMessage();
    }
    
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("LogEntry","getMessage("+locale+")",message);
    }
    
    return message;
    
  }
  
  /**
   * This method checks the cache of previously translated messages
   * and returns it
   * @param locale the locale of the translation
   * @return the cached message or null if none is cached
   */
  private String getCachedMessage(Locale locale) {
    String message = null;
    // A null locale never matches the cache.
    if (locale != null && 
        t_translationCache != null && t_translationCache.containsKey(locale)) {
      message = t_translationCache.get(locale);
    }
    
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("LogEntry", "getCachedMessage("+locale+")",message);
    }
    
    return message;
  }


  /**
   * @return the message
   */
  public String getMessage() {
    loadTransientData();
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("LogEntry", "getMessage",t_displayMessage);
    }
    return t_displayMessage;
  }

  /**
   * This method attempts to locate a message bundle for the code stored for this
   * history entry and dynamically translate it.
   * @param locale the locale to translate the message to
   * @return the formatted message for this log entry code using a dynamically translated resource bundle or
   *         null if a bundle was not found (and thus it could not be translated)
   */
  private String getDynamicMessage(Locale locale) {
    String formattedMessage = null;
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering("LogEntry","getDynamicMessage",locale);
    }
    
    LogEntryType logEntryType = new LogEntryType(t_logEntryCode);
    boolean wmmTranslationsEnabled = logEntryType.hasTranslation();
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.finest("Translation enbled. Log entry code ["+t_logEntryCode+"] has translation ["+wmmTranslationsEnabled+"]");
    }
    if (wmmTranslationsEnabled) {
      String messageBundle = logEntryType.getMessageBundle();
      String messageKey = logEntryType.getMessageKey();
      if (messageBundle != null && messageKey != null) {
        // The list is null after Java deserialization if loading never replaced it.
        if (t_messageParams == null) {
          t_messageParams = new ArrayList<String>();
        }
        formattedMessage = ResourceBundleUtils.getFormattedString(
                                                       messageBundle, 
                                                       messageKey, 
                                                       t_messageParams.toArray(), 
                                                       locale);
      }
    }
    
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("LogEntry", "getDynamicMessage",formattedMessage);
    }
    
    return formattedMessage;
  }
  
  
  /**
   * @param date the date to set
   */
  public void setDate(Date date) {
    // Only the milliseconds are kept, so later changes to the caller's Date have no effect here.
    m_date = date.getTime();
  }

  /**
   * @param name the name of the user
   */
  public void setName(String name) {
    m_name = name;
  }

  /**
   * @param message the message to set
   */
  public void setMessage(String message) {
    loadTransientData();
    // The code and parameters are kept. For a code with a translation, getMessage(Locale) still
    // returns the dynamic text rather than this one.
    t_displayMessage = message;
    // Translations cached from the previous message would no longer match, so the cache is
    // replaced.
    t_translationCache = new HashMap<Locale,String>();
    storePersistantData();
  }

  /* (non-Javadoc)
   * @see com.selmevio.persistency.xml.XMLisable#getFields()
   */
  public SortedMap getFields() {
    // m_date is always written. A null name or message is omitted, and setState then leaves those
    // fields unchanged.
    SortedMap map = new TreeMap();
    map.put("m_date", m_date);
    if (m_name != null) {
      map.put("m_name", m_name);
    }
    if (m_message != null) {
      map.put("m_message", m_message);
    }
    
    return map;
  }

  /* (non-Javadoc)
   * @see com.selmevio.persistency.xml.XMLisable#setState(java.util.Map)
   */
  public void setState(Map map) {
    // m_date must be present as a Long. Name and message are only overwritten when present, so
    // absent keys keep the current values.
    m_date = ((Long)map.get("m_date")).longValue();
    String name = (String) map.get("m_name");
    if (name != null) {
      m_name = name;
    }
    String message = (String) map.get("m_message");
    if (message != null) {
      m_message = message;
    }
    // Clearing the flag forces the newly set m_message to be parsed, rather than keeping
    // transients from an earlier load.
    t_transientsLoaded = false;
    t_translationCache = new HashMap<Locale,String>();
    loadTransientData();
  }

  /* (non-Javadoc)
   * @see com.selmevio.persistency.xml.XMLisable#getObjectBuilderClass()
   */
  public Class getObjectBuilderClass() {
    return LogEntryBuilder.class;
  }

  public boolean canBeCondensed() {
    return true;
  }

  private String asString(Object arg) {
    if (arg != null) {
      if (arg instanceof String) {
        return (String) arg;
      }
      return String.valueOf(arg);
    } else {
      // Constructor callers skip nulls before calling this, so this branch is not reached from
      // there.
      return "null";
    }
  }
  
  
  @SuppressWarnings("unchecked")
  private void storePersistantData() {
    JSONObject json = new JSONObject();

    json.put(JSON_KEY_MESSAGE,t_displayMessage);
    json.put(JSON_KEY_DN,t_distinguishedName);
    json.put(JSON_KEY_CODE,t_logEntryCode);

    JSONArray jMessageArgs = new JSONArray();
    if (t_messageParams == null) {
      t_messageParams = new ArrayList<String>();
    }
    jMessageArgs.addAll(t_messageParams);
    
    json.put(JSON_KEY_MESSAGE_ARGS,jMessageArgs);
    
    // If serialization fails, m_message keeps its previous value and the entry persists older
    // data.
    try {
      m_message = json.serialize();
    } catch (IOException ioex) {
      s_log.warning("Could not write JSON to History Log");
    }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.finest("Generated persistent message: "+m_message);
    }
  }
  
  private void loadTransientData() {
    if (!t_transientsLoaded) {//Only perform loading if the transients have not been loaded previously
      // Only text starting with a brace and a quote is parsed as JSON. Anything else, or JSON that
      // fails to parse, drops to the plain-text fallback below.
      if (m_message != null && m_message.startsWith("{\"")) { // stored JSON objects start with '{' + '"'
        //Look for JSON
        try {
          if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Stored message is JSON.");
          }
          JSONObject json = JSONObject.parse(m_message);
          if (json.containsKey(JSON_KEY_MESSAGE)) {
            t_displayMessage = (String) json.get(JSON_KEY_MESSAGE);
          }
          if (json.containsKey(JSON_KEY_DN)) {
            t_distinguishedName = (String) json.get(JSON_KEY_DN);
          }
          if (json.containsKey(JSON_KEY_CODE)) {
            // The code is written as an int, but the cast here expects the parser to return
            // integral numbers as Long.
            Long code = (Long) json.get(JSON_KEY_CODE);
            t_logEntryCode = code.intValue();
          }
          if (json.containsKey(JSON_KEY_MESSAGE_ARGS)) {
            t_messageParams = (JSONArray) json.get(JSON_KEY_MESSAGE_ARGS);
          }
          t_transientsLoaded = true;
        } catch (IOException ioex) {
          s_log.warning("Log entry does not contain a valid JSON String");
        }
      } else {
        if (s_log.isLoggable(Level.FINEST)) {
          s_log.finest("Stored message is not JSON.");
        }
      }
      // This is the fallback for plain-text messages: the whole stored text becomes the display
      // message, with code -1, no DN and no parameters.
      if (!t_transientsLoaded) {
        t_displayMessage = m_message;
        t_logEntryCode = -1;
        t_distinguishedName = null;
        t_messageParams = new ArrayList<String>();
        t_transientsLoaded = true;
      }
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("Loaded transients: displayMessage["+t_displayMessage+"] "+
            "DN["+t_distinguishedName+"] "+
            "logEntryCode["+t_logEntryCode+"] "+
            "messageParams["+t_messageParams+"]");
      }
    } else {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("Transients already loaded "+
            "displayMessage["+t_displayMessage+"] "+
            "DN["+t_distinguishedName+"] "+
            "logEntryCode["+t_logEntryCode+"] "+
            "messageParams["+t_messageParams+"]");
      }
    }
  }
  
  //Static initializer
  static {
    //Register this class with the OBJECT Builder Factory
    ObjectBuilderFactory.getInstance().registerClass(LogEntry.class, new ObjectCreator() {
      public Object createObject() {
        // The persistence factory creates an empty placeholder through the hint constructor, and
        // setState then fills in its state.
        return new LogEntry(new PersistencyConstructorArgument());
      }});
  }


}
