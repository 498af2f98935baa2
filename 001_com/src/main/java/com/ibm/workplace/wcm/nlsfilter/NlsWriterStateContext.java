package com.ibm.workplace.wcm.nlsfilter;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *
 * This class provides context for the NlsWriterState objects that actually write the
 * output stream. It also holds references to all possible States of the NlsWriter.
 */
public class NlsWriterStateContext
{
	NlsWriterState m_scanningState;
	NlsWriterState m_nlsStringState;
	NlsWriterState m_htmlFieldState;
	NlsWriterState m_htmlInputFieldState;
	NlsWriterState m_htmlTextAreaFieldState;
	NlsWriterState m_readOnlyHtmlTextAreaFieldState;
	/**
	 * The only state that receives write, flush and close calls. States switch by assigning this
	 * field during a call, so the next character goes to the new state.
	 */
	NlsWriterState m_currentState;
	
	//indices related to pass through parts of the data stream
	int m_passThruStart;
	/**
	 * Shared by all states through the context, so the pass-through count carries on across state
	 * changes instead of restarting in each state.
	 */
	int m_passThruLength;
	
	
	/**
	 * 
	 * @param p_writer The java.io.Writer to write the output to
	 * @param p_bundle The ResourceBundle to use for locating localized strings
	 * @param p_locale The Locale to use to get localized strings
	 */
	public NlsWriterStateContext(Writer p_writer, ResourceBundle p_bundle, Locale p_locale)
	{
		this(p_writer, p_bundle, p_locale, false);
	}
	
	/**
	 * 
	 * @param p_writer The java.io.Writer to write the output to
	 * @param p_bundle The ResourceBundle to use for locating localized strings
	 * @param p_locale The Locale to use to get localized strings
	 * @param p_disableReadOnly Do not use ReadOnlyHTMLTextAreaFieldState
	 */
	public NlsWriterStateContext(Writer p_writer, ResourceBundle p_bundle, Locale p_locale, boolean p_disableReadOnly)
	{
		// Every state gets the same writer, bundle and locale. Only the HTML field state is told
		// whether read-only detection is disabled.
		m_scanningState = new ScanningState(p_writer, p_bundle, p_locale);
		m_nlsStringState = new NlsStringState(p_writer, p_bundle, p_locale);
		m_htmlFieldState = new HTMLFieldState(p_writer,p_bundle,p_locale,p_disableReadOnly);
		m_htmlInputFieldState = new HTMLInputFieldState(p_writer,p_bundle,p_locale);
		m_htmlTextAreaFieldState = new HTMLTextAreaFieldState(p_writer,p_bundle,p_locale);
		m_readOnlyHtmlTextAreaFieldState = new ReadOnlyHTMLTextAreaFieldState(p_writer,p_bundle,p_locale);
		// Processing always starts in the scanning state.
		m_currentState = m_scanningState;
	}
	
	/**
	 * 
	 * @param p_chars The character array containing the data to be processed
	 * @param p_index The index of the character to be processed
	 * @throws IOException
	 */
	public void write(char[] p_chars, int p_index) throws IOException 
	{
		// Handles one character per call. The current state may replace m_currentState before
		// returning.
		m_currentState.write(this, p_chars, p_index);
	}
	
	/**
	 * @throws IOException
	 */
	public void flush() throws IOException
	{
		// Only the current state is flushed or closed. The other states are not called.
		m_currentState.flush(this);
	}
	
	/**
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		m_currentState.close(this);
	}
	
	public NlsWriterState getScanningState()
	{
		return m_scanningState;
	}
	
	
	/**
	 * @return Returns the m_nlsStringState.
	 */
	public NlsWriterState getNlsStringState() {
		return m_nlsStringState;
	}
	/**
	 * @return Returns the m_htmlInputFieldState.
	 */
	public NlsWriterState getHtmlInputFieldState() {
		return m_htmlInputFieldState;
	}
	/**
	 * @return Returns the m_htmlTextAreaFieldState.
	 */
	public NlsWriterState getHtmlTextAreaFieldState() {
		return m_htmlTextAreaFieldState;
	}
	/**
	 * @return Returns the m_readOnlyHtmlTextAreaFieldState.
	 */
	public NlsWriterState getReadOnlyHtmlTextAreaFieldState() {
		return m_readOnlyHtmlTextAreaFieldState;
	}
	/**
	 * @return Returns the m_currentState.
	 */
	public NlsWriterState getCurrentState() {
		return m_currentState;
	}
	/**
	 * @param p_currentState The m_currentState to set.
	 */
	public void setCurrentState(NlsWriterState p_currentState) {
		this.m_currentState = p_currentState;
	}
}
