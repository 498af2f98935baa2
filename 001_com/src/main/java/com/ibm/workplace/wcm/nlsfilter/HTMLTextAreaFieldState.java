package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * If we find the start of an TEXTAREA field, we can be here. 
 * If we find an '@' character after the opening "<textarea" tag of the textarea and before the
 * closing tag, then we enter the NLSStringState to translate.
 */
public class HTMLTextAreaFieldState extends NlsWriterState
{
  private static final Logger s_log = WCMLogger.getLogger(HTMLTextAreaFieldState.class);

  /**
   * Values 1-10 track the opening tag and body, and 20-30 track the "</textarea>" end tag. Only
   * their identity matters, since they are compared solely against m_internalState.
   */
  private static final int STATE_FOUND_T = 1;
  private static final int STATE_FOUND_TE = 2;
  private static final int STATE_FOUND_TEX = 3;
  private static final int STATE_FOUND_TEXT = 4;
  private static final int STATE_FOUND_TEXTA = 5;
  private static final int STATE_FOUND_TEXTAR = 6;
  private static final int STATE_FOUND_TEXTARE = 7;
  private static final int STATE_FOUND_TEXTAREA = 8;
  private static final int STATE_IN_TEXTAREA_OPENING_TAG = 9;
  private static final int STATE_IN_TEXTAREA_BODY = 10;
  private static final int STATE_FOUND_SELFCLOSE = 20;
  private static final int STATE_FOUND_CLOSE_TAG = 21;
  private static final int STATE_FOUND_CLOSE_TAG_SLASH = 22;
  private static final int STATE_FOUND_CLOSE_TAG_T = 23;
  private static final int STATE_FOUND_CLOSE_TAG_TE = 24;
  private static final int STATE_FOUND_CLOSE_TAG_TEX = 25;
  private static final int STATE_FOUND_CLOSE_TAG_TEXT = 26;
  private static final int STATE_FOUND_CLOSE_TAG_TEXTA = 27;
  private static final int STATE_FOUND_CLOSE_TAG_TEXTAR = 28;
  private static final int STATE_FOUND_CLOSE_TAG_TEXTARE = 29;
  private static final int STATE_FOUND_CLOSE_TAG_TEXTAREA = 30;
  
  // This is the internal state of this state. We support a (simple) finite state machine here to find the
  // closing tag and thereupon return to the scanning state while keeping the current textarea field text
  // in the output stream. Initially we are in STATE_FOUND_T below.
  private int m_internalState = STATE_FOUND_T;

  public HTMLTextAreaFieldState(Writer p_writer, ResourceBundle p_resourceBundle, Locale p_locale)
  {
    super(p_writer, p_resourceBundle, p_locale);
  }

  /**
   * Consumes one character per call and always counts it into the pass-through run. Control
   * returns to scanning only after "/>" or a complete "</textarea>". The internal state is then
   * reset to STATE_FOUND_T, so the next entry starts matching from 'e'.
   */
  public void write(NlsWriterStateContext p_context, char[] p_chars, int p_index) throws IOException
  {
    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.log(Level.FINEST, "write(): internalState: " + m_internalState + ", passThruStart: " + p_context.m_passThruStart + ", passThruLength: " + p_context.m_passThruLength + ", p_chars[p_index]: " + p_chars[p_index]);
    }

    // Now check the internal state depending on what we've encountered in the string
    // so far. If we've (luckily) found the end tag of the html textarea field start tag
    // then we change the state to scanningState again to continue looking for XHTML tags.
    switch (m_internalState)
    {
      // Each of the following STATE_FOUND_TEX... state checks if it indeed gets the expected
      // next character. If that was the case then it will move to the respective next state.
      // An '@' character hands over to the nlsStringState to translate; any other character
      // switches back to the scanningState.

      case STATE_FOUND_T:
          // STATE_FOUND_T is the entry point. HTMLFieldState has already consumed the 't', so the
          // first character here should be 'e'. All letters match case-insensitively.
          switch (p_chars[p_index])
          {
            case 'e':
            case 'E':
              m_internalState = STATE_FOUND_TE;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              // Keep internalState as STATE_FOUND_T.
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              // Keep internalState as STATE_FOUND_T.
              break;
          }
          break;

      case STATE_FOUND_TE:
          switch (p_chars[p_index])
          {
            case 'x':
            case 'X':
              m_internalState = STATE_FOUND_TEX;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      case STATE_FOUND_TEX:
          switch (p_chars[p_index])
          {
            case 't':
            case 'T':
              m_internalState = STATE_FOUND_TEXT;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      case STATE_FOUND_TEXT:
          switch (p_chars[p_index])
          {
            case 'a':
            case 'A':
              m_internalState = STATE_FOUND_TEXTA;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      case STATE_FOUND_TEXTA:
          switch (p_chars[p_index])
          {
            case 'r':
            case 'R':
              m_internalState = STATE_FOUND_TEXTAR;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      case STATE_FOUND_TEXTAR:
          switch (p_chars[p_index])
          {
            case 'e':
            case 'E':
              m_internalState = STATE_FOUND_TEXTARE;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      case STATE_FOUND_TEXTARE:
          switch (p_chars[p_index])
          {
            case 'a':
            case 'A':
              m_internalState = STATE_FOUND_TEXTAREA;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      // If we've already matched: "<textarea" then the next character can be a space
      // (upon which we advance to STATE_IN_TEXTAREA_OPENING_TAG) or
      // an '@' character (upon which we hand translation over to the NlsStringState).
      case STATE_FOUND_TEXTAREA:
          switch (p_chars[p_index])
          {
            // Only a plain space continues here. "<textarea>" with no attributes falls to default
            // and returns to scanning, so its body is not tracked by this state. A tab or newline
            // after the name does the same.
            case ' ':
              m_internalState = STATE_IN_TEXTAREA_OPENING_TAG;
              break;
            case '@':
              p_context.m_currentState = p_context.m_nlsStringState;
              m_internalState = STATE_FOUND_T;
              break;
            default:
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              break;
          }
          break;

      // While in STATE_IN_TEXTAREA_OPENING_TAG, we look for the following:
      // '>' character: Switches to STATE_IN_TEXTAREA_BODY because we have now finished the
      //                opening tag; the body is then searched for the "</textarea>" end tag.
      // '/' character: Switches to STATE_FOUND_SELFCLOSE because the opening tag may be
      //                self-closing.
      // 'r' or 'R' character: Taken as the start of a readonly attribute when it follows
      //                whitespace, as an attribute name does; an 'r' within a name or value stays
      //                here. While we are still in STATE_IN_TEXTAREA_OPENING_TAG we are parsing the
      //                opening tag's attributes. Once we have switched to STATE_IN_TEXTAREA_BODY
      //                the "readonly" attribute (and value) would not be parsed.
      case STATE_IN_TEXTAREA_OPENING_TAG:

          switch (p_chars[p_index])
          {
            case '/':
              // we always do this regardless of whether we're already been parsing a self-closing
              // tag. We only switch state if we find the tag closing marker. Otherwise we stay
              // here.
              m_internalState = STATE_FOUND_SELFCLOSE;
              break;
            case '>':
              // m_currentState is left unchanged, so body characters keep arriving at this state.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
            case 'r':
            case 'R':
              if (p_index > 0 && !Character.isWhitespace(p_chars[p_index - 1]))
                break;
              // change state to static readonly field.
              p_context.m_currentState = p_context.m_readOnlyHtmlTextAreaFieldState;
              if(s_log.isLoggable(Level.FINER))
              {
                s_log.log(Level.FINER, "write(): 'R' in textarea opening tag detected. Gone to readOnlyHtmlTextAreaFieldState");
              }
              break;
          }
          break;

      // While in STATE_IN_TEXTAREA_BODY, we have a look for a text area end tag by switching
      // to STATE_FOUND_CLOSE_TAG when we find an angle bracket start character ("<").
      case STATE_IN_TEXTAREA_BODY:
          // Body characters other than '<' leave both states unchanged and are only counted as
          // pass-through.
          switch (p_chars[p_index])
          {
                  case '<':
                          m_internalState = STATE_FOUND_CLOSE_TAG;
                          break;
          }
          break;

      case STATE_FOUND_SELFCLOSE:
          switch (p_chars[p_index])
          {
                  // A '/' followed by anything but '>' goes back to attribute scanning, so a '/'
                  // inside an attribute value does not end the tag. "<textarea />" leaves without
                  // a body.
                  case '>':
                          p_context.m_currentState = p_context.m_scanningState;
                          m_internalState = STATE_FOUND_T;
                          if(s_log.isLoggable(Level.FINER))
                          {
                            s_log.log(Level.FINER, "write(): end of selfclosing html textarea tag detected. Returned to scanningState");
                          }
                          break;
                  default:
                          m_internalState = STATE_IN_TEXTAREA_OPENING_TAG;
                          break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG:
          switch (p_chars[p_index])
          {
                  case '/':
                          m_internalState = STATE_FOUND_CLOSE_TAG_SLASH;
                          break;
                  default:
                          // search for close textarea tag again.
                          m_internalState = STATE_IN_TEXTAREA_BODY;
                          break;
          }
          break;

      // The end tag is matched letter by letter, and any mismatch falls back to
      // STATE_IN_TEXTAREA_BODY. For example, "</textfield>" fails at 'f' and the body scan
      // continues.
      case STATE_FOUND_CLOSE_TAG_SLASH:
          switch (p_chars[p_index])
          {
            case 't':
            case 'T':
              m_internalState = STATE_FOUND_CLOSE_TAG_T;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_T:
          switch (p_chars[p_index])
          {
            case 'e':
            case 'E':
              m_internalState = STATE_FOUND_CLOSE_TAG_TE;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TE:
          switch (p_chars[p_index])
          {
            case 'x':
            case 'X':
              m_internalState = STATE_FOUND_CLOSE_TAG_TEX;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TEX:
          switch (p_chars[p_index])
          {
            case 't':
            case 'T':
              m_internalState = STATE_FOUND_CLOSE_TAG_TEXT;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TEXT:
          switch (p_chars[p_index])
          {
            case 'a':
            case 'A':
              m_internalState = STATE_FOUND_CLOSE_TAG_TEXTA;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TEXTA:
          switch (p_chars[p_index])
          {
            case 'r':
            case 'R':
              m_internalState = STATE_FOUND_CLOSE_TAG_TEXTAR;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TEXTAR:
          switch (p_chars[p_index])
          {
            case 'e':
            case 'E':
              m_internalState = STATE_FOUND_CLOSE_TAG_TEXTARE;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TEXTARE:
          switch (p_chars[p_index])
          {
            case 'a':
            case 'A':
              m_internalState = STATE_FOUND_CLOSE_TAG_TEXTAREA;
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
              break;
          }
          break;

      case STATE_FOUND_CLOSE_TAG_TEXTAREA:
          switch (p_chars[p_index])
          {
            // Only a '>' directly after "</textarea" ends the field. "</textarea >" with a space
            // is not recognised, and the body scan continues.
            case '>':
              p_context.m_currentState = p_context.m_scanningState;
              m_internalState = STATE_FOUND_T;
              if(s_log.isLoggable(Level.FINER))
              {
                s_log.log(Level.FINER, "write(): end of selfclosing html textarea tag detected. Returned to scanningState");
              }
              break;
            default:
              // search for close textarea tag again.
              m_internalState = STATE_IN_TEXTAREA_BODY;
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
