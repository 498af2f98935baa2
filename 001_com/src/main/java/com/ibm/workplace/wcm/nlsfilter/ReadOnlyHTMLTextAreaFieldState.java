package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * This NlsWriterState provides character sensitive state logic to 
 * detect that a potential readonly textarea is being processed.
 * When the readonly attribute is detected, control returns to the
 * scanning state; otherwise it goes back to the HTMLTextAreaFieldState.</p>
 *
 */
public class ReadOnlyHTMLTextAreaFieldState extends NlsWriterState 
{

    /**
     * Logger for this class
     */
    private static final Logger s_log = WCMLogger.getLogger(ReadOnlyHTMLTextAreaFieldState.class);
    
    //detects start of a readonly tag within an html tag
    private static final int STATE_FOUND_R = 1;
    /**
     * Each constant means the letters of "readonly" up to that point have matched. Each step
     * accepts the next letter in either case.
     */
    private static final int STATE_FOUND_RE = 2;
    private static final int STATE_FOUND_REA = 3;
    private static final int STATE_FOUND_READ = 4;
    private static final int STATE_FOUND_READO = 5;
    private static final int STATE_FOUND_READON = 6;
    private static final int STATE_FOUND_READONL = 7;
    private static final int STATE_FOUND_READONLY = 8;

    /**
     * Starts at STATE_FOUND_R, so the first character examined must be 'e'. This value persists
     * between calls and is reset to STATE_FOUND_R whenever a match ends.
     */
    private int m_internalState = STATE_FOUND_R;
    
    /**
     * 
     * @param p_writer The java.io.Writer to write the output to
     * @param p_bundle The ResourceBundle to use for locating localized strings
     * @param p_locale The Locale to use to get localized strings
     */
	public ReadOnlyHTMLTextAreaFieldState(Writer p_writer, ResourceBundle p_bundle, Locale p_locale) 
	{
		super(p_writer, p_bundle, p_locale);
	}

	/**
	 * 
	 * @param p_context The context containing references to writer and current state.
	 * @param p_chars the character array containing input to process
	 * @param p_index the index of the current character to process.
	 * @throws IOException
	 */
	public void write(NlsWriterStateContext p_context, char[] p_chars, int p_index) throws IOException 
	{
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "write(): internalState: "+m_internalState+", passThruStart: "+p_context.m_passThruStart+", passThruLength: "+p_context.m_passThruLength+", p_chars[p_index]: "+p_chars[p_index]);
        }
		// Every branch adds the character to the pass-through length, so this state never writes
		// output itself. It only decides which state handles the next character.
		switch (m_internalState) 
		{
			case STATE_FOUND_R:
				switch (p_chars[p_index])
				{
					case 'E':
					case 'e':
						m_internalState = STATE_FOUND_RE;
						break;
					// m_internalState is already STATE_FOUND_R here, so no reset is needed. The
					// mismatching character is counted here and is not re-examined by the text
					// area state.
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
				}
				p_context.m_passThruLength++;
				break;
			
			case STATE_FOUND_RE:
				switch (p_chars[p_index])
				{
					case 'A':
					case 'a':
						m_internalState = STATE_FOUND_REA;
						break;
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						// Resetting means the next entry into this state begins matching at 'e'
						// again.
						m_internalState = STATE_FOUND_R;
				}
				p_context.m_passThruLength++;
				break;
				
				
			case STATE_FOUND_REA:
				switch (p_chars[p_index])
				{
					case 'D':
					case 'd':
						m_internalState = STATE_FOUND_READ;
						break;
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						m_internalState = STATE_FOUND_R;
				}
				p_context.m_passThruLength++;
				break;
				
			case STATE_FOUND_READ:
				switch (p_chars[p_index])
				{
					case 'O':
					case 'o':
						m_internalState = STATE_FOUND_READO;
						break;
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						m_internalState = STATE_FOUND_R;
				}
				p_context.m_passThruLength++;
				break;
				
			case STATE_FOUND_READO:
				switch (p_chars[p_index])
				{
					case 'N':
					case 'n':
						m_internalState = STATE_FOUND_READON;
						break;
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						m_internalState = STATE_FOUND_R;
				}
				p_context.m_passThruLength++;
				break;
					
			case STATE_FOUND_READON:
				switch (p_chars[p_index])
				{
					case 'L':
					case 'l':
						m_internalState = STATE_FOUND_READONL;
						break;
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						m_internalState = STATE_FOUND_R;
				}
				p_context.m_passThruLength++;
				break;
				
			case STATE_FOUND_READONL:
				switch (p_chars[p_index])
				{
					case 'Y':
					case 'y':
						m_internalState = STATE_FOUND_READONLY;
						break;
					default:
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						m_internalState = STATE_FOUND_R;
				}
				p_context.m_passThruLength++;
				break;
				
			case STATE_FOUND_READONLY:
				switch (p_chars[p_index])
				{
					// Whitespace, '=' or '>' directly after "readonly" counts as a match. A '>'
					// is handed on to the scanning state so that it sees the end of the tag.
					case '>':
						p_context.m_currentState = p_context.m_scanningState;
						m_internalState = STATE_FOUND_R;
						p_context.m_scanningState.write(p_context, p_chars, p_index);
						return;
					case ' ':
					case '\t':
					case '\n':
					case '\r':
					case '=':
						//readonly string detected
						p_context.m_currentState = p_context.m_scanningState;
						m_internalState = STATE_FOUND_R;
						if (s_log.isLoggable(Level.FINER))
				        {
				            s_log.log(Level.FINER, "write(): READONLY textarea detected. Returned to scanningState");
				        }
						
						break;
						
					default:
						//not followed by = or a space, not interested
						//only looking for READONLY
						p_context.m_currentState = p_context.m_htmlTextAreaFieldState;
						m_internalState = STATE_FOUND_R;
						
				}
				p_context.m_passThruLength++;
				break;
				
		}
		
	}

	/**
	 * 
	 * @param p_context Context containing reference to writer to be flushed
	 * @throws IOException
	 */
	public void flush(NlsWriterStateContext p_context) throws IOException 
	{
		// Only the underlying writer is flushed. The pass-through counters and the internal match
		// position are left unchanged.
		m_writer.flush();
	}

}
