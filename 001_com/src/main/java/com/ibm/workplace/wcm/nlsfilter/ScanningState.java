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
 * detect when a potential NLS string or html tag is being processed
 * and hands control over to the appropriate NLS string or HTML field
 * state to continue character processing.</p>
 *
 */
public class ScanningState extends NlsWriterState 
{

    /**
     * Logger for this class
     */
    private static final Logger s_log = WCMLogger.getLogger(ScanningState.class);


	public ScanningState(Writer p_writer, ResourceBundle p_bundle, Locale p_locale) 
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
            s_log.log(Level.FINEST, "write(): passThruStart: "+p_context.m_passThruStart+", passThruLength: "+p_context.m_passThruLength+", p_chars[p_index]: "+p_chars[p_index]);
        }
		// Every character except '@' is added to the pass-through length, including the '<' that
		// starts a tag.
		switch (p_chars[p_index]) 
		{
			case '<':
		        if (s_log.isLoggable(Level.FINER))
		        {
		            s_log.log(Level.FINER, "write(): Start of an html tag detected. Entering m_htmlFieldState.");
		        }				
				p_context.m_currentState = p_context.m_htmlFieldState;
				p_context.m_passThruLength++;
				break;
			
			// '@' is not counted, so the pass-through run stops before it, and the NLS string
			// state sees the characters that follow.
			case '@':
		        if (s_log.isLoggable(Level.FINER))
		        {
		            s_log.log(Level.FINER, "write(): Start of an nls tag detected. Entering m_nlsStringState.");
		        }				
				p_context.m_currentState = p_context.m_nlsStringState;
				break;
			
			default:
				//character not significant, keep scanning
				p_context.m_passThruLength++;
		}
	}
}
