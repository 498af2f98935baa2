package com.ibm.workplace.wcm.nlsfilter;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This is the base abstract class for nlsfilter State classes.
 */
public abstract class NlsWriterState 
{
	protected Writer m_writer;
	protected ResourceBundle m_defaultBundle;
	protected Locale m_locale;
	
	/**
	 * The Writer, bundle and locale are shared by subclasses for output and lookup.
	 */
	protected NlsWriterState(Writer p_writer, ResourceBundle p_defaultBundle, Locale p_locale)
	{
		m_defaultBundle = p_defaultBundle;
		m_writer = p_writer;			
		m_locale = p_locale;
	}
	
	/**
	 * Will write the specified p_chars using the specified contextObject. 
	 * This function will be subclassed such that it will have behaviour expected
	 * of each different macro call.
	 * 
	 * @param p_contextObject
	 * @param p_chars
	 * @param p_index
	 * @throws IOException
	 */
	abstract void write(NlsWriterStateContext p_contextObject, char[] p_chars, 
							int p_index) throws IOException;	
	
	/**
	 * Flushes the underlying writer.
	 */
	public void flush(NlsWriterStateContext p_contextObject) throws IOException
	{
		m_writer.flush();
	}
	
	/**
	 * Flushes and then closes the underlying writer.
	 */
	public void close(NlsWriterStateContext p_contextObject) throws IOException
	{
		// Calling the overridable flush() first lets subclasses write out held-back text before
		// the Writer is closed.
		flush(p_contextObject);
		
		m_writer.close();
	}
}
