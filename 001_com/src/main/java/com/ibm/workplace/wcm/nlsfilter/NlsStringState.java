package com.ibm.workplace.wcm.nlsfilter;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NlsStringState extends NlsWriterState {
	
	private static final Logger s_log = WCMLogger.getLogger(NlsStringState.class);		
	
	/**
	 * How much of a marker has been matched. STATE_FLUSHED means flush() has already written out
	 * anything held back.
	 */
	private static final int STATE_FLUSHED = 0;
	private static final int STATE_FOUND_AT = 1;
	private static final int STATE_FOUND_AT_N = 2;
	private static final int STATE_FOUND_AT_NL = 3;
	private static final int STATE_FOUND_AT_NLS = 4;
	private static final int STATE_KEY = 5;
	private static final int STATE_KEY_PARAM = 6;
	private static final int STATE_FILE = 7;
	private static final int STATE_FILE_KEY = 8;
	private static final int STATE_FILE_KEY_PARAM = 9;
	
	/**
	 * Whether writeKeyWithParams is inside a "{...}" group, where '@' and '{' count as ordinary
	 * parameter characters.
	 */
	private static final int STATE_PARAM_PARSING = 0;
	private static final int STATE_PARAM_INSIDE_DELIMITERS = 1;
	
	/**
	 * A key, file name or single parameter may reach this many characters; the next character
	 * after that abandons the marker.
	 */
	private static final int MAX_NLS_KEY_LENGTH = 512;
	private static final int MAX_NLS_FILE_LENGTH = 512;
	private static final int MAX_NLS_PARAM_LENGTH = 1024;
		
	/**
	 * Starts as if one '@' has just been matched and is held back, not yet counted in
	 * passThruLength.
	 */
	private int m_internalState = STATE_FOUND_AT;
	private ResourceBundle m_fileBundle;
		
	// Cached buffer objects
	private StringBuilder m_nlsFile = new StringBuilder(MAX_NLS_FILE_LENGTH);
	private StringBuilder m_nlsKey = new StringBuilder (MAX_NLS_KEY_LENGTH);
	private StringBuilder m_nlsParam = new StringBuilder (MAX_NLS_PARAM_LENGTH);
	private StringBuilder m_paramsIndexString = new StringBuilder(100);
	private StringBuilder m_formattedString = new StringBuilder(MAX_NLS_PARAM_LENGTH*5);
	
	/**
	 * Counts characters consumed after the ':' that starts parameters, so an abandoned marker can
	 * be counted back into passThru.
	 */
	private int m_paramsLength;
	private int m_paramState;
	private ArrayList m_params = new ArrayList(10);
	
	/**
	 * Counts consecutive '.' characters in a key, file name or parameter. Any other character
	 * resets it to 0.
	 */
	private int m_dotCounter;
		
	public NlsStringState(Writer p_writer, ResourceBundle p_defaultBundle, Locale p_locale) 
	{
		super(p_writer, p_defaultBundle, p_locale);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.nlsfilter.NlsWriterState#write(com.ibm.workplace.wcm.nlsfilter.NlsWriterStateContext, char[], int)
	 */
	void write(NlsWriterStateContext p_contextObject, char[] p_chars, int p_index) throws IOException 
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "write(): internalState: " + m_internalState +	
				", passThruStart: " + p_contextObject.m_passThruStart + 
				", passThruLength: " + p_contextObject.m_passThruLength + ", p_chars[p_index]: " + p_chars[p_index]);				
		}

		switch (m_internalState)
		{
			// In write() STATE_FLUSHED behaves exactly like STATE_FOUND_AT; the two differ only in
			// flush().
			case STATE_FLUSHED:
			case STATE_FOUND_AT:
				switch (p_chars[p_index])
				{					
					case '@':
						m_internalState = STATE_FOUND_AT;
						// The earlier '@' is released as literal text and this '@' becomes the
						// held-back one.
						p_contextObject.m_passThruLength++;
						break;
					case 'N':
					case 'n':
						m_internalState = STATE_FOUND_AT_N;
						break;
					case '<':
						p_contextObject.m_currentState = p_contextObject.m_htmlInputFieldState;
						// The increment of 2 releases the held-back "@" and this '<'. The
						// increments of 3, 4 and 5 below release "@n", "@nl" or "@nls" plus the
						// current character.
						p_contextObject.m_passThruLength += 2;
						break;
					default:
						p_contextObject.m_currentState = p_contextObject.m_scanningState;
						p_contextObject.m_passThruLength += 2;
						break;
				}
				break;
			case STATE_FOUND_AT_N:
				switch (p_chars[p_index])
				{
					case '<':
						p_contextObject.m_currentState = p_contextObject.m_htmlInputFieldState;
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 3;
						break;
					case '@':
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 2;
						break;
					case 'L':
					case 'l':
						m_internalState = STATE_FOUND_AT_NL;
						break;
					default:
						p_contextObject.m_currentState = p_contextObject.m_scanningState;
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 3;
						break;
				}
				break;
			case STATE_FOUND_AT_NL:
				switch (p_chars[p_index])
				{
					case '<':
						p_contextObject.m_currentState = p_contextObject.m_htmlInputFieldState;
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 4;
						break;
					case '@':
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 3;
						break;
					case 's':
					case 'S':
						m_internalState = STATE_FOUND_AT_NLS;
						break;
					default:
						p_contextObject.m_currentState = p_contextObject.m_scanningState;
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 4;
						break;
				}
				break;
			case STATE_FOUND_AT_NLS:
				switch (p_chars[p_index])
				{
					// From here on the marker text is rebuilt from p_prefixLength and the buffer
					// lengths instead of being counted character by character.
					case '@':
						// @nls@<key>
						m_internalState = STATE_KEY;
						break;
					case ':':
						// @nls:<file>
						m_internalState = STATE_FILE;
						break;
					default:
						p_contextObject.m_currentState = p_contextObject.m_scanningState;
						m_internalState = STATE_FOUND_AT;
						p_contextObject.m_passThruLength += 5;
						break;
				}
				break;
			case STATE_KEY:
				// A prefix of 6 covers "@nls@" plus the single delimiter that ends the key, e.g.
				// "@nls@:" or the closing '@'.
				writeKey(p_contextObject, p_chars, p_index, 6, m_defaultBundle, STATE_KEY_PARAM);
				break;
			case STATE_FILE:
				writeFile(p_contextObject, p_chars, p_index);
				break;
			case STATE_KEY_PARAM:
				writeKeyWithParams(p_contextObject, p_chars, p_index, 6, m_defaultBundle);
				break;
			case STATE_FILE_KEY:
				// A prefix of 7 + file covers "@nls:", the file name, the '@' after it and one
				// closing delimiter; for "@nls:f@k@" that is 7 + 1 + 1 = 9.
				writeKey(p_contextObject, p_chars, p_index, 7 + m_nlsFile.length(), m_fileBundle, 
					STATE_FILE_KEY_PARAM);
				break;
			case STATE_FILE_KEY_PARAM:
				writeKeyWithParams(p_contextObject, p_chars, p_index, 7 + m_nlsFile.length(), m_fileBundle);
				break;
			default:
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.nlsfilter.NlsWriterState#flush(com.ibm.workplace.wcm.nlsfilter.NlsWriterStateContext)
	 */
	public void flush(NlsWriterStateContext p_contextObject) throws IOException 
	{
		// Writes any partly matched marker out literally, so text held back at the end of a write
		// is not lost.
		switch (m_internalState)
		{
			case STATE_FOUND_AT :
				m_writer.write("@");
				break;
			case STATE_FOUND_AT_N :
				m_writer.write("@n");
				break;
			case STATE_FOUND_AT_NL :
				m_writer.write("@nl");
							   break;
			case STATE_FOUND_AT_NLS :
				m_writer.write("@nls");
				break;
			case STATE_KEY :
				m_writer.write("@nls@");
				m_writer.write(m_nlsKey.toString());
				m_nlsKey.setLength(0);						
				break;
			case STATE_KEY_PARAM :
				m_writer.write("@nls@");
				m_writer.write(m_nlsKey.toString());
				flushParams();	
				break;
			case STATE_FILE :
				m_writer.write("@nls:");
				m_writer.write(m_nlsFile.toString());
				m_nlsFile.setLength(0);
				break;
			case STATE_FILE_KEY :
				m_writer.write("@nls:");
				m_writer.write(m_nlsFile.toString());
				m_writer.write("@");
				m_writer.write(m_nlsKey.toString());
				m_nlsFile.setLength(0);
				m_nlsKey.setLength(0);
				break;					
			   case STATE_FILE_KEY_PARAM :
					m_writer.write("@nls:");
					m_writer.write(m_nlsFile.toString());
					m_writer.write("@");
					m_writer.write(m_nlsKey.toString());
					flushParams();	
					break;
			default:
		}
		
		// A second flush() then writes nothing extra.
		m_internalState = STATE_FLUSHED;
		
		m_writer.flush();
	}
	
	/**
	 * Writes completed parameters joined by ',' and then the parameter still being collected, if
	 * any.
	 */
	private void flushParams() throws IOException
	{
		for (int i = 0; i < m_params.size(); i++)
		{
			m_writer.write((String)m_params.get(i));
			if (i < m_params.size() -1)
				m_writer.write(",");
		}
		if (m_nlsParam.length() > 0)
		{
			if (m_params.size() > 0)
				m_writer.write(",");
			m_writer.write(m_nlsParam.toString());
			m_nlsParam.setLength(0);
		}
		
	}
	
	/**
	 * Returns the resource bundle for the current nls file specified via the 
	 * @nls:<nlsFile>@<key> syntax.
	 * 
	 * @return The resource bundle for the current nls file.
	 */
	private ResourceBundle getFileResourceBundle()
	{
		// Returns null when no file name was given or no bundle exists for it. writeKey then
		// treats every key as not found.
		ResourceBundle fileBundle = null;
		
		if (m_nlsFile.length() > 0)
		{
			try
			{
				fileBundle = ResourceBundle.getBundle(m_nlsFile.toString(), m_locale);
			} 
			catch (MissingResourceException e)
			{
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "File resource bundle not found: " + m_nlsFile + ", for locale: " + m_locale, e);	
			}
		}
			
		return fileBundle;		
	}
	
	/**
	 * Returns the resource bundle value for the specified key and bundle.
	 * 
	 * @param p_key The nls key
	 * @param p_bundle The nls bundle
	 * 
	 * @return The nls value from the specified bundle.
	 */
	private String getValue(String p_key, ResourceBundle p_bundle)
	{
		String value = null;
		
		try 
		{
			// Surrounding whitespace in the key is ignored for the lookup. A missing key yields
			// null, not an exception.
			value = p_bundle.getString(p_key.trim());
		}
		catch (MissingResourceException e) 
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Resource not found for key: " + p_key + ", in bundle: " + p_bundle, e);
		}	
		
		if (s_log.isLoggable(Level.FINER))
			s_log.log(Level.FINER, "getValue(): Returning value: " + value		
				+ ", for key: " + p_key + ", in bundle: " + p_bundle);	
		
		return value;
	}
	
	/**
	 * Returns the resource bundle value for the specified key and params and bundle.
	 * 
	 * @param p_key The nls key
	 * @param p_params The parameters of the nls key
	 * @param p_bundle The nls bundle
	 * 
	 * @return The nls value from the specified bundle + parameters.
	 */
	private String getValue(String p_key, List p_params, ResourceBundle p_bundle)
	{		
		// Both buffers are reused fields, so this method is not reentrant; the result is copied
		// out by toString().
		m_formattedString.setLength(0);
		m_paramsIndexString.setLength(0);
		
		// First look for key		
		String value = null;
		
		try 
		{
			value = p_bundle.getString(p_key.trim());
		}
		catch (MissingResourceException e) 
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Resource not found for key: " + p_key + ", in bundle: " + p_bundle, e);
			return null;
		}	

		// Extract parameters	
		int paramState = STATE_PARAM_PARSING;
		// Replaces "{n}" with parameter n. With value "Hi {0}, {1}, {x}" and params ["Bob"] the
		// result is "Hi Bob, {1}, {x}": an out-of-range or non-numeric index is kept literally.
		for (int i = 0; i < value.length(); i++)
		{
			switch (paramState)
			{
				case STATE_PARAM_PARSING:
					// Check for start of parameter group
					if (value.charAt(i) == '{')
						paramState = STATE_PARAM_INSIDE_DELIMITERS;
					else
						m_formattedString.append(value.charAt(i));
					break;
				case STATE_PARAM_INSIDE_DELIMITERS:
					// Check for end of parameter group
					if (value.charAt(i) == '}')
					{
						// retrieve and use the param at m_paramsIndexString
						String paramsIndex = m_paramsIndexString.toString();
						try
						{
							int arrayPos = Integer.parseInt(paramsIndex);
							// Defend against overflows
							if (arrayPos >=0 && arrayPos < p_params.size())
							{
								String paramValue = (String)p_params.get(arrayPos);
								// The parameter is trimmed and then filtered through
								// nlsFilterString before it is inserted.
								paramValue = paramValue.trim();
								m_formattedString.append(NlsWriterUtil.nlsFilterString(paramValue, m_locale));
							}
							else
							{
								m_formattedString.append('{').append(
									m_paramsIndexString).append('}');
							}
						}
						catch (NumberFormatException e)
						{
							// Did not specify parameter index, so just output the parameter verbatim
							m_formattedString.append('{').append(
								m_paramsIndexString).append('}');					
						}
						
						// Reset state
						m_paramsIndexString.setLength(0);
						paramState = STATE_PARAM_PARSING;
					}
					else
					{
						m_paramsIndexString.append(value.charAt(i));
					}
					break;
			}
		}
		
		if (s_log.isLoggable(Level.FINER))
			s_log.log(Level.FINER, "getValue(): Returning value: " + m_formattedString.toString()		
				+ ", for key: " + p_key + ", with params: " + p_params 
				+ ", in bundle: " + p_bundle);	
		
		return m_formattedString.toString();
	}
	
	/**
	 * Handles scanning characters while in @nls:<nlsFile> part of the stream.
	 * 
	 * @param p_contextObject 
	 * @param p_chars The character buffer to be converted
	 * @param p_index The current char index within p_chars
	 * @throws IOException
	 */
	private void writeFile(NlsWriterStateContext p_contextObject, char[] p_chars, int p_index) 
		throws IOException
	{
		// Collects the bundle name until '@'. The '@' itself is never stored in m_nlsFile.
		switch (p_chars[p_index])
		{
			case '@' :
				// Matched delimiter, move to resolving key
				m_internalState = STATE_FILE_KEY;
				// Resolve resource bundle from current nls file name
				m_fileBundle = getFileResourceBundle();
				break;
			case '.' :
				// A third consecutive '.' abandons the marker, so "a..b" is accepted and "a...b"
				// is not. The same length and dot rules apply to keys and parameters.
				if (m_nlsFile.length() >= MAX_NLS_FILE_LENGTH)
				{
					// Overflow condition. Reset the parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					// 6 + file covers "@nls:", the collected name and the current character.
					p_contextObject.m_passThruLength += 6 + m_nlsFile.length();
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeFile(): overflow detected. m_nlsFile: "+m_nlsFile);
				}
				else if (m_dotCounter > 1)			
				{
					// Dot truncation. Reset the parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					p_contextObject.m_passThruLength += 6 + m_nlsFile.length();
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeFile(): dot truncation detected. m_nlsFile: "+m_nlsFile);
				}	
				else
				{
					m_nlsFile.append(p_chars[p_index]);
					m_dotCounter++;
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeFile(): dot detected. Dot count incremented to: " 
							+ m_dotCounter + ", m_nlsFile: "+m_nlsFile);
				}
				break;
			default:
				if (m_nlsFile.length() >= MAX_NLS_FILE_LENGTH)
				{
					// Overflow condition. Reset the parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					p_contextObject.m_passThruLength += 6 + m_nlsFile.length();
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeFile(): overflow detected. m_nlsFile: "+m_nlsFile);
				}
				else
				{
					// Append character to file string
					m_nlsFile.append(p_chars[p_index]);
					m_dotCounter = 0;
				}
		}
	}
	
	/**
	 * Handles scanning characters while in @nls@<nlsKey> part of the stream.
	 * 
	 * @param p_contextObject 
	 * @param p_chars The character buffer to be converted
	 * @param p_index The current char index within p_chars
	 * @throws IOException
	 */
	private void writeKey(NlsWriterStateContext p_contextObject, char[] p_chars, int p_index, 
		int p_prefixLength, ResourceBundle p_bundle, int p_nextState) 
		throws IOException
	{
		// Collects the key until ':' (parameters follow) or '@' (end of marker).
		String value = null;
		
		switch (p_chars[p_index])
		{
			case ':' :
				// "@nls@:" with an empty key is not a marker; the increment of 6 releases it
				// literally.
				if (m_nlsKey.length() == 0)
				{
					// This must be a false @nls delimiter, reset the
					// parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					p_contextObject.m_passThruLength += p_prefixLength;
					break;
				}				
				m_internalState = p_nextState;
				break;
			case '@' :
				// End of translation key
		p_contextObject.m_currentState = p_contextObject.m_scanningState;
		m_internalState = STATE_FOUND_AT;
		
		// Lookup resource from primary bundle
		if (p_bundle != null)
			value = getValue(m_nlsKey.toString(), p_bundle);
	
		if (value == null)
		{
			// Not found in primary resource bundle. Reset the parser back to scanning state.
			p_contextObject.m_passThruLength += p_prefixLength + m_nlsKey.length();									 
		}
		else
		{
			// Pending literal text must be written before the translation to keep output order.
			if (p_contextObject.m_passThruLength > 0)
			{
				if (s_log.isLoggable(Level.FINEST))
				{
			s_log.log(Level.FINEST, "writeKey(): writing out passThru. passThruStart: " 
				+ p_contextObject.m_passThruStart + ", passThruLength: " + 
				p_contextObject.m_passThruLength + ", writing chars: " +
				(new String(p_chars)).substring(p_contextObject.m_passThruStart, 
						p_contextObject.m_passThruStart + p_contextObject.m_passThruLength));
				}
				
				m_writer.write(p_chars, p_contextObject.m_passThruStart, p_contextObject.m_passThruLength);
				p_contextObject.m_passThruLength = 0;
			}
			
			if (s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "writeKey(): writing out translated nls string: " + value);
			
			m_writer.write(value);	
			// The marker characters are never written: passThru restarts after the closing '@'.
			p_contextObject.m_passThruStart = p_index+1; // +1 to skip the matched delimiter char
		}
		
		// Clean up state
		m_nlsFile.setLength(0);
		m_nlsKey.setLength(0);		
				break;
			case '.' :
				if (m_nlsKey.length() >= MAX_NLS_KEY_LENGTH)
				{
					// Overflow condition. Reset the parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					p_contextObject.m_passThruLength += p_prefixLength + m_nlsKey.length();
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeKey(): overflow detected. nlsKey: "+m_nlsKey);
				}
				else if (m_dotCounter > 1)			
				{
					// Dot truncation. Reset the parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					p_contextObject.m_passThruLength += p_prefixLength + m_nlsKey.length();
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeKey(): dot truncation detected. nlsKey: "+m_nlsKey);
				}	
				else
				{
					m_nlsKey.append(p_chars[p_index]);
					m_dotCounter++;
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeKey(): dot detected. Dot count incremented to: " 
							+ m_dotCounter + ", nlsKey: "+m_nlsKey);
				}
				break;
			default:
				if (m_nlsKey.length() >= MAX_NLS_KEY_LENGTH)
				{
					// Overflow condition. Reset the parser back to scanning state.
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					p_contextObject.m_passThruLength += p_prefixLength + m_nlsKey.length();
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "writeKey(): overflow detected. nlsKey: "+m_nlsKey);
				}
				else
				{
					// Append character to key string
					m_nlsKey.append(p_chars[p_index]);
					m_dotCounter = 0;
				}
		}
	}
	
	
	/**
	 * Handles scanning characters while in parameterized @nls@<nlsKey>{params} part of the stream.
	 * 
	 * @param p_contextObject 
	 * @param p_chars The character buffer to be converted
	 * @param p_index The current char index within p_chars
	 * @throws IOException
	 */
	private void writeKeyWithParams(NlsWriterStateContext p_contextObject, char[] p_chars, int p_index,
		int p_prefixLength, ResourceBundle p_bundle) 
		throws IOException
	{		
		String value = null;
		
		// Parameters are separated by ','. Braces only protect '@' and '{', so "@nls@k:a,{b@c}@"
		// gives params ["a", "b@c"]. A ',' splits even inside braces.
		switch (p_chars[p_index])
		{
			case '@':
				// Inside braces '@' is parameter text, not the end of the marker.
				if (m_paramState == STATE_PARAM_INSIDE_DELIMITERS)
				{
					m_paramsLength++;
					writeKeyWithParamsDefaultCase(p_contextObject, p_chars, p_index, p_prefixLength);
				}
				else
				{
					// End of translation key
					m_params.add(m_nlsParam.toString());
					m_nlsParam.setLength(0);					
					p_contextObject.m_currentState = p_contextObject.m_scanningState;
					m_internalState = STATE_FOUND_AT;
					
					// Lookup resource from primary bundle
					if (p_bundle != null)
						value = getValue(m_nlsKey.toString(), m_params, p_bundle);
			
					if (value == null)
					{
						// Did not find any bundle entry; report the whole string literally
						p_contextObject.m_passThruLength += p_prefixLength +  m_nlsKey.length() + m_paramsLength;																										
					}
					else
					{
						// Output the pass through characters encountered thus far
						if (p_contextObject.m_passThruLength > 0)
						{
							if (s_log.isLoggable(Level.FINEST))
							{
				s_log.log(Level.FINEST, "writeKeyWithParams(): writing out passThru. passThruStart: " 
					+ p_contextObject.m_passThruStart + ", passThruLength: " + 
					p_contextObject.m_passThruLength + ", writing chars: " +
					(new String(p_chars)).substring(p_contextObject.m_passThruStart, 
							p_contextObject.m_passThruStart + p_contextObject.m_passThruLength));
							}
							
							m_writer.write(p_chars, p_contextObject.m_passThruStart, p_contextObject.m_passThruLength);
							p_contextObject.m_passThruLength = 0;
						}
						
						if (s_log.isLoggable(Level.FINEST))
							s_log.log(Level.FINEST, "writeKeyWithParams(): writing out translated nls string: " + value);
						
						m_writer.write(value);	
						p_contextObject.m_passThruStart = p_index+1; // +1 to skip the matched delimiter char						
					}
					
					// Clean up state
					m_nlsFile.setLength(0);
					m_nlsKey.setLength(0);		
					m_params.clear();
				}
				break;
			// An opening '{' is consumed, not stored. A nested '{' is stored as text. A '}' is
			// never stored.
			case '{':
				m_paramsLength++;
				if (m_paramState == STATE_PARAM_PARSING)
				{
					m_paramState = STATE_PARAM_INSIDE_DELIMITERS;
					break;
				}
				// else, treat as a regular parameter character
				writeKeyWithParamsDefaultCase(p_contextObject, p_chars, p_index, p_prefixLength);
				break;
			case '}':
				m_paramsLength++;
				if (m_paramState == STATE_PARAM_INSIDE_DELIMITERS)
					m_paramState = STATE_PARAM_PARSING;
				break;
			case ',':
				m_paramsLength++;
				m_params.add(m_nlsParam.toString());
				m_nlsParam.setLength(0);
				break;
			default:
				m_paramsLength++;
				writeKeyWithParamsDefaultCase(p_contextObject, p_chars, p_index, p_prefixLength);
		}
	}

	private void writeKeyWithParamsDefaultCase(NlsWriterStateContext p_contextObject, 
		char[] p_chars, int p_index,int p_prefixLength)
	{
		// A parameter may reach MAX_NLS_PARAM_LENGTH characters; one more abandons the whole
		// marker.
		if (m_nlsParam.length() >= MAX_NLS_PARAM_LENGTH)
		{
			// Overflow condition. Reset the parser back to scanning state.
			p_contextObject.m_currentState = p_contextObject.m_scanningState;
			m_internalState = STATE_FOUND_AT;
			p_contextObject.m_passThruLength += p_prefixLength + 
					m_nlsKey.length() + m_paramsLength;
			m_nlsFile.setLength(0);
			m_nlsKey.setLength(0);
			
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "writeKeyWithParamsDefaultCase(): overflow detected. " +
					"nlsParam: "+m_nlsParam);
		}
		else if (p_chars[p_index] == '.')
		{
			if (m_dotCounter > 1)
			{
				// Dot truncation. Reset the parser back to scanning state.
				p_contextObject.m_currentState = p_contextObject.m_scanningState;
				m_internalState = STATE_FOUND_AT;
				p_contextObject.m_passThruLength += p_prefixLength + 
					m_nlsFile.length() + m_paramsLength;
				m_nlsFile.setLength(0);
				m_nlsKey.setLength(0);
				
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "writeKeyWithParamsDefaultCase(): dot " +
						"truncation detected. nlsParam: "+m_nlsParam);
			}	
			else
			{
				m_nlsParam.append(p_chars[p_index]);
				m_dotCounter++;
				
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "writeKeyWithParamsDefaultCase(): dot detected. " +
						"Dot count incremented to: " + m_dotCounter + ", nlsParam: "+m_nlsParam);
			}
		}
		else
		{
			// Append character to parameter string
			m_nlsParam.append(p_chars[p_index]);
			m_dotCounter = 0;
		}
	}
}
