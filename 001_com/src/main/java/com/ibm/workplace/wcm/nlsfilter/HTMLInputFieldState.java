package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * We arrive in this state if we found a '<' character and the following character is 'i'.
 * If we find an '@' character after the opening "<input" tag of the input field and before the
 * closing tag, then we enter the NLSStringState to translate.
 */
public class HTMLInputFieldState extends NlsWriterState
{
  private static final Logger s_log = WCMLogger.getLogger(HTMLInputFieldState.class);

  /**
   * STATE_FOUND_I is the entry point. HTMLFieldState has already consumed the 'i', so the first
   * character seen here should be 'n'.
   */
  private static final int STATE_FOUND_I = 2;
  private static final int STATE_FOUND_IN = 3;
  private static final int STATE_FOUND_INP = 4;
  private static final int STATE_FOUND_INPU = 5;
  private static final int STATE_FOUND_INPUT = 6;
  private static final int STATE_IN_INPUT_FIELD = 7;
  private static final int STATE_FOUND_SELFCLOSE = 8;

  // This is the internal state of this state. We support a (simple) finite state machine here to find the
  // closing tag and thereupon return to the scanning state while keeping the current input field text
  // in the output stream. Initially we are in STATE_FOUND_I below.
  private int m_internalState = STATE_FOUND_I;

  public HTMLInputFieldState(Writer p_writer, ResourceBundle p_resourceBundle, Locale p_locale)
  {
    super(p_writer, p_resourceBundle, p_locale);
  }

  /**
   * Consumes one character per call and always counts it as pass-through. Every path that leaves
   * this state also resets m_internalState to STATE_FOUND_I, so the next entry starts matching
   * from 'n' again.
   */
  public void write(NlsWriterStateContext p_context, char[] p_chars, int p_index) throws IOException
  {
    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.log(Level.FINEST, "write(): internalState: " + m_internalState + ", passThruStart: " + p_context.m_passThruStart + ", passThruLength: " + p_context.m_passThruLength + ", p_chars[p_index]: " + p_chars[p_index]);
    }

    // Now check the internal state depending on what we've encountered in the string
    // so far. If we've (luckily) found the end tag of the html input field start tag
    // then we change the state to scanningState again to continue looking for XHTML tags.
    switch (m_internalState)
    {
      // If we found an @ character while we're in this state then we'll
      // switch to the nlsStringState and let it translate.
      case STATE_FOUND_I:
          // Letters match case-insensitively, so "<INPUT " and "<Input " are tracked the same way.
          switch (p_chars[p_index])
          {
            case 'n':
            case 'N':
              m_internalState = STATE_FOUND_IN;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              // Keep internalState as STATE_FOUND_I.
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              // Keep internalState as STATE_FOUND_I.
              break;
          }
          break;

      case STATE_FOUND_IN:
          switch (p_chars[p_index])
          {
            case 'p':
            case 'P':
              m_internalState = STATE_FOUND_INP;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_I;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_I;
              break;
          }
          break;

      case STATE_FOUND_INP:
          switch (p_chars[p_index])
          {
            case 'u':
            case 'U':
              m_internalState = STATE_FOUND_INPU;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_I;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_I;
              break;
          }
          break;

      case STATE_FOUND_INPU:
          switch (p_chars[p_index])
          {
            case 't':
            case 'T':
              m_internalState = STATE_FOUND_INPUT;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_I;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_I;
              break;
          }
          break;

      case STATE_FOUND_INPUT:
          switch (p_chars[p_index])
          {
            // Only a plain space accepts the tag name. "<input\t", "<input\n", "<input>" and
            // "<input/>" all fall to default and return to scanning.
            case ' ':
              m_internalState = STATE_IN_INPUT_FIELD;
              if(s_log.isLoggable(Level.FINER))
              {
                s_log.log(Level.FINER, "write(): start of input tag detected. Entered STATE_IN_INPUT_FIELD.");
              }
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_I;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_I;
              break;
          }
          break;

      // Inside the tag, every character other than '>' and '/' leaves both states unchanged and is
      // only counted as pass-through.
      case STATE_IN_INPUT_FIELD:
          switch (p_chars[p_index])
          {
            case '>':
              // We only switch state if we find the tag closing marker. Otherwise we stay
              // here.
              if(s_log.isLoggable(Level.FINE))
              {
                s_log.log(Level.FINE, "write(): end of (non valid XHTML) html input tag detected. Returned to scanningState.");
              }
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_I;
              break;
            case '/':
              m_internalState = STATE_FOUND_SELFCLOSE;
              break;
          }
          break;

      // A '/' followed by anything but '>' resumes the attribute scan, as for a '/' inside a URL
      // value. Since a bare '>' also ends the tag, "/>" and ">" both return to scanning; only the
      // log level differs.
      case STATE_FOUND_SELFCLOSE:
          switch (p_chars[p_index])
          {
            case '>':
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_I;
              if(s_log.isLoggable(Level.FINER))
              {
                s_log.log(Level.FINER, "write(): end of html input tag detected. Returned to scanningState.");
              }
              break;
            default:
              m_internalState = STATE_IN_INPUT_FIELD;
              break;
          }
          break;
    }

    // Increase the passThruLength by one.
    p_context.m_passThruLength++;

    return;
  }

  /**
   * Only the underlying writer is flushed. m_internalState and the pass-through counters in
   * p_context are left as they are.
   */
  public void flush(NlsWriterStateContext p_context) throws IOException
  {
    // no special translation required, just flush the writer.

    m_writer.flush();
  }

}
