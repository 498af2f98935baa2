/*
 * Decides, from the character just after a '<', whether the writer context moves to the
 * input-field state, the textarea-field state or back to scanning. It only switches the shared
 * context's current state and counts the character into the pass-through run, writing nothing
 * itself.
 */
package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * If we find the start of an INPUT field or a TEXTAREA field, we change the state of the NLSWriter
 * instance to either HTMLInputFieldState or HTMLTextAreaFieldState accordingly.
 */
public class HTMLFieldState extends NlsWriterState
{
  private static final Logger s_log = WCMLogger.getLogger(HTMLFieldState.class);

  /**
   * When true, 'i' and 't' are treated like any other character and go to scanning, so the field
   * states are never entered.
   */
  private boolean m_filterFields = false;

  public HTMLFieldState(Writer p_writer, ResourceBundle p_resourceBundle, Locale p_locale)
  {
    // Defaults to false, which leaves field detection on.
    this(p_writer, p_resourceBundle, p_locale, false);
  }

  public HTMLFieldState(Writer p_writer, ResourceBundle p_resourceBundle, Locale p_locale, boolean filterFields)
  {
    super(p_writer, p_resourceBundle, p_locale);
    this.m_filterFields = filterFields;
  }

  public void write(NlsWriterStateContext p_context, char[] p_chars, int p_index) throws IOException
  {
    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.log(Level.FINEST, "write(): passThruStart: " + p_context.m_passThruStart + ", passThruLength: " + p_context.m_passThruLength + ", p_chars[p_index]: " + p_chars[p_index]);
    }

    // Matches the first tag-name letter in either case, so "<Input" and "<input" both reach the
    // 'I' or 'i' branch.
    switch (p_chars[p_index])
    {
      case 'i':
      case 'I':
        if(s_log.isLoggable(Level.FINER))
        {
          s_log.log(Level.FINER, "write(): Found '<i' - possible start of html 'input' field");
        }
        if(!m_filterFields)
          p_context.m_currentState = p_context.m_htmlInputFieldState;
        else
          p_context.m_currentState = p_context.m_scanningState;
        break;
      case 't':
      case 'T':
        if(s_log.isLoggable(Level.FINER))
        {
          s_log.log(Level.FINER, "write(): Found '<t' - possible start of html 'textarea' field");
        }
        if (!m_filterFields)
          p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
        else
          p_context.m_currentState = p_context.m_scanningState;
        break;
      default:
        // Any other letter cannot start an input or textarea tag.
        p_context.m_currentState = p_context.m_scanningState;
        break;
    }
    
    // Increase the passThruLength by one.
    p_context.m_passThruLength++;

    return;
  }
}
