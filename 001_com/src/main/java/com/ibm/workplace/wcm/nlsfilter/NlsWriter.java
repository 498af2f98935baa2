package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Writer that replaces nls markers in the written characters with
 * translated strings before passing them on to the wrapped Writer.
 */
public class NlsWriter extends Writer {
    
    // Logger
    private static final Logger s_log = WCMLogger.getLogger(NlsWriter.class);
    private static final String s_className = "NlsWriter";
    
    // Constants
    public static final String DEFAULT_BUNDLENAME = "com.ibm.workplace.wcm.nls.nlsfilter";

    private Writer m_writer;
    private NlsWriterStateContext m_stateContext;
        	
	/**
	 * Creates an NlsWriter using the default bundle.
	 * 
	 * @param p_writer
	 * @param p_locale
	 */
	public NlsWriter (Writer p_writer, Locale p_locale) 
	{
		this(p_writer, p_locale, false);
	}
	    
	/**
	 * Creates an NlsWriter using the default bundle.
	 * 
	 * @param p_writer
	 * @param p_locale
	 * @param p_parseLinks
	 */
	public NlsWriter (Writer p_writer, Locale p_locale, boolean p_parseLinks) 
	{		
		// Keys are resolved against DEFAULT_BUNDLENAME for the given locale.
		super();	
		
		/* by default we'll look at com.ibm.workplace.wcm.nls.nlsfilter 
		 * to translate strings
		 */
		ResourceBundle bundle =  NlsWriterUtil.getBundle(DEFAULT_BUNDLENAME, p_locale);

		// The state context writes to the same Writer held in m_writer, so output from both paths
		// interleaves in order.
		m_stateContext = new NlsWriterStateContext(p_writer, bundle, p_locale, p_parseLinks);
		m_writer = p_writer;
	}
	
    /**
     * Creates an NlsWriter using the named bundle.
     * 
     * @param p_writer
     * @param p_bundleName
     * @param p_locale
     * @param p_parseLinks 
     */
    public NlsWriter (Writer p_writer, String p_bundleName, Locale p_locale, boolean p_parseLinks) 
    {
        super();    
        
        ResourceBundle bundle =  NlsWriterUtil.getBundle(p_bundleName, p_locale);

        m_stateContext = new NlsWriterStateContext(p_writer, bundle, p_locale, p_parseLinks);
        m_writer = p_writer;
    }
    
	/* (non-Javadoc)
	 * @see java.io.Writer#write(char[], int, int) 
	 */
	public void write(char[] p_charArray, int p_offset, int p_length) throws IOException {
		
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(s_className, "write");
			s_log.log(Level.FINER, "write():" + " offset: " + p_offset 
					+ ", length: " + p_length);
		}
		
		// passThru is tracked per call, relative to this array. Characters held back inside a
		// marker live in the state objects, not in this range.
		m_stateContext.m_passThruStart = p_offset;
		m_stateContext.m_passThruLength = 0;
		
		// Scan each char
		for (int i = p_offset; i < p_offset + p_length; i++)
			m_stateContext.write(p_charArray, i);			
		
		// Copy the remaining "clean" chars into m_writer
		if (m_stateContext.m_passThruLength > 0)
		{
			// Copies the trailing literal run that no state has written yet.
			m_writer.write(p_charArray, m_stateContext.m_passThruStart, 
						   m_stateContext.m_passThruLength);
			
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "write(): " +
						  "passThruStart: " + m_stateContext.m_passThruStart + 
						  ", passThruLength: " + m_stateContext.m_passThruLength
						  + ", writing chars: " +
						  (new String(p_charArray)).substring(m_stateContext.m_passThruStart,
								   m_stateContext.m_passThruStart + 
								   	m_stateContext.m_passThruLength));
		}
        
		if (s_log.isLoggable(Level.FINER))
			s_log.exiting(s_className, "write");
	}
	
	/* (non-Javadoc)
	 * @see java.io.Writer#flush()
	 */
	public void flush() throws IOException
	{
		// Lets the current state write out any partly matched marker before the wrapped Writer is
		// flushed.
		m_stateContext.flush();
	}
	
	/* (non-Javadoc)
	 * @see java.io.Writer#close()
	 */
	public void close() throws IOException
	{
		m_stateContext.close();
	}
}
