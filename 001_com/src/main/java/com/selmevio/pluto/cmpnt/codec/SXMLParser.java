package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.util.HTMLCodec;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implement the routine for parse SXML (Simple XML), return an array
 * of fragment
 */
public class SXMLParser {

	private static final Logger s_log = WCMLogger.getLogger(SXMLParser.class);

	private static final String TOKEN_DELIMITERS = "" + '/' + '>' + ']';

	private static final String KEY_DELIMITERS = "" + '=' + '/' + ']' + '>' + '['
			+ '<' + '\"' + '\'';

	/**
	 * Unlike KEY_DELIMITERS, this list lacks '=', '/' and ']', so an unquoted value may contain
	 * them, though the closing brace of the active tag is added where it is used; whitespace ends
	 * it because acceptSpace is off where it is used.
	 */
	private static final String NO_QUOTE_VALUE_DELIMITERS = "" + '>' + '<' + '['
			+ '\"' + '\'';
	
	/**
	 * This holds the same characters as TOKEN_DELIMITERS but is used with acceptSpace on, so
	 * whitespace before '/', '>' or ']' does not end the scan.
	 */
	private static final String TAG_END_DELIMITERS = "" + '/' + '>' + ']';
	
	private static final String TAG_TAIL_DELIMITERS = "" + '>' + ']';

	/**
	 * Entries must be lowercase, because lookups lowercase the tag before calling contains.
	 */
	private static List s_tagsWithBodyContent = new ArrayList();

	static {
		s_tagsWithBodyContent.add("If".toLowerCase());
		s_tagsWithBodyContent.add("a".toLowerCase());
		s_tagsWithBodyContent.add("Plugin".toLowerCase());
		s_tagsWithBodyContent.add("EditableProperty".toLowerCase()); 
		s_tagsWithBodyContent.add("EditableElement".toLowerCase());
		s_tagsWithBodyContent.add("IfEditMode".toLowerCase());
		s_tagsWithBodyContent.add("IfNotEditMode".toLowerCase());
	}
	
	/**
	 * Only tags listed here split "Tag:name" into a tag and a "name" attribute; for any other tag
	 * the colon stays part of the tag.
	 */
	private static List s_tagsWithQuickNameSupport = new ArrayList();

	static {
		s_tagsWithQuickNameSupport.add("Plugin".toLowerCase());
		// The rest of the tag types do not support Quick-Name
	}


	private SXMLParser() {
		// Default constructor
	}

	/**
	 * Only body-content tags are checked with canHandle here, while parse checks every recognized
	 * tag.
	 */
	public static Fragment[] uncheckedParse(Reader in) throws SXMLException,
			NullPointerException, IOException {
		return parse(in, false);
	}

	public static Fragment[] parse(Reader in) throws SXMLException,
			NullPointerException, IOException {
		return parse(in, true);
	}

	private static Fragment[] parse(Reader in, boolean validateBodyFragments)
			throws SXMLException, NullPointerException, IOException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(SXMLParser.class.getName(), "parse");
			// At FINER level every parse prints the current stack trace to standard error.
			Thread.dumpStack();
		}

		ParserBuffer buffer = new ParserBuffer(in);

		SpaceDelimiter spaceDelimiter = new SpaceDelimiter();
		MultiDelimiter multiDelimiter = new MultiDelimiter();

		ExtensionRegistry reg = null;
		try {
			// A registry that fails to load turns into an SXMLException that carries the
			// IOException as its cause.
			reg = ExtensionRegistry.getInstance();
		} catch (IOException e) {
			throw new SXMLException(ResourceBundleUtils.getString(
					"com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_CREATING_REGISTRY"),
					e);
		}

		ArrayList list = new ArrayList();
		SXMLErrors errors = new SXMLErrors();

		int c = buffer.peek();
		int anchorIndex = -1;
		// Holds list indexes, as strings, of anchor fragments to be turned back into plain text
		// after the scan.
		Set yankedAnchorFrams = new HashSet();
		while (c >= 0) {
			c = buffer.read();

			if (c != '<' && c != '[') {
				if (c >= 0) {
					buffer.writeText(c);
				}
				continue;
			}

			// The closing brace must match the opener: '<' pairs with '>' and '[' pairs with ']'.
			int activeTagLeftBrace = c;
			int activeTagRightBrace = '>';
			if (c == '[') {
				activeTagRightBrace = ']';
			}

			// Failure paths below return here with resetPointer and emit the opening brace as
			// plain text.
			buffer.markPointer();

			// c is currently the head of the Pending Buffer
			buffer.writePending(c);

			/*
			 * Skip leading spaces if any.
			 */
			boolean space_found = buffer.toDelimiter(2, spaceDelimiter);
			// Finding nothing after the brace ends the whole scan, not just this tag.
			if (!space_found) {
				buffer.move(2, 1);
				break;
			}

			/*
			 * Parse the component tag. Example: <wcm-component-tag .... >
			 * 
			 * Alternative sytax: [wcm-component-tag ....]
			 */
			buffer.resetToken();
			multiDelimiter.setDelimiters(TOKEN_DELIMITERS);
			multiDelimiter.setAcceptSpace(false);
			boolean tag_found = buffer.toDelimiter(3, multiDelimiter);

			// Structural errors are collected rather than thrown, so every error in the input is
			// reported together at the end.
			if (!tag_found) {
				buffer.move(3, 1);
				errors.add(buffer.getLineNumber(), ResourceBundleUtils.getString(
						"com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_EXPECT_TAG"));
				continue;
			}

			String tag = buffer.createToken();
			buffer.writePending(tag);

			//Look for quick name support 
			
			String quickname = null;
			boolean usedQuickname = false;
			int separatorIndex = tag.indexOf(":"); 
			// A colon at index 0 is not treated as a separator. "Plugin:x" becomes tag "Plugin"
			// with quick name "x".
			if (separatorIndex > 0) {
				String candidateTag = tag;
				quickname = tag.substring(separatorIndex + 1);
				tag = tag.substring(0, separatorIndex);
				if  (!s_tagsWithQuickNameSupport.contains(tag.toLowerCase(Locale.ENGLISH))) {
					tag = candidateTag;
				} else {
					usedQuickname = true;
				}
			}
			
			

			// A name the registry does not know is tried as a close tag such as </Plugin> or
			// [/Plugin]; failing that, the brace is kept as text.
			if (!reg.containsExtension(tag)) {
				// Might be a close tag if exists
				boolean matchCloseTag = false;
				boolean isCloseTag = false;

				c = buffer.read();
				if (c == '/' || c == ']') {
					buffer.writePending(c);
					multiDelimiter.setDelimiters(TOKEN_DELIMITERS);
					multiDelimiter.setAcceptSpace(false);
					boolean closeTagFound = buffer.toDelimiter(3, multiDelimiter);
					if (!closeTagFound) {
						buffer.move(2, 1);
						buffer.move(3, 1);
						continue;
					}
					isCloseTag = true;

					String closeTagToken = buffer.createToken();

					String closeTagName = closeTagToken;
					String closeTagQuickName= null;
					
					separatorIndex = closeTagToken.indexOf(":");
					// Close tags split a quick name off any tag, not just those listed in
					// s_tagsWithQuickNameSupport.
					if (separatorIndex > 0) {
						closeTagQuickName = closeTagToken
								.substring(separatorIndex + 1);
						closeTagName = closeTagToken.substring(0, separatorIndex);
					}
					if (reg.containsExtension(closeTagName)
							&& s_tagsWithBodyContent.contains(closeTagName
									.toLowerCase())) {

						// Pending text is flushed first so that it ends up inside the body being
						// attached.
						if (buffer.sizeText() > 0) {
							list.add(buffer.createTextFragment());
						}
						int yaIndex = list.size() - 1;
						// Attache Body Fragment To Element Component
						boolean matchTag = false;
						// This searches backwards for the nearest open fragment with the same tag,
						// compared ignoring case, that has no body yet. With a quick name, its
						// "name" attribute must also match. For example, list [Plugin name=a,
						// text, Plugin name=b, text] closed by "Plugin:a" skips b, then moves b
						// and both texts into a.
						while (yaIndex > -1 && matchTag == false) {
							Fragment yankedFragment = (Fragment) list.get(yaIndex);
							if (yankedFragment instanceof CmpntFragment) {
								CmpntFragment fragment = (CmpntFragment) yankedFragment;
								if (fragment.getTag().equalsIgnoreCase(
										closeTagName)
										&& !fragment.hasBodyFragments()) {
									//If no closeTagQuickName specified 
									//then the first open tag of the closeTagName will be matched
									if ( closeTagQuickName == null )  {
										matchTag = true;
									} else {
										//closeTagQuickName is given but the 
										//quickname of the opentag must match
										String originalQickName = fragment.getAttribute("name");
										if  ( originalQickName != null &&
												originalQickName.equals(closeTagQuickName)) {
											matchTag = true;
										}
									}
									
									if ( matchTag == true) {
										// Only the latest anchor index is tracked, so any matched
										// close releases that anchor from being reverted to text.
										if ( anchorIndex != -1 ) {
											yankedAnchorFrams.remove(Integer.toString(anchorIndex));
										}
										anchorIndex = -1;

										// Move every following fragment into the body of the open tag
										int i = yaIndex + 1;
										// Each removal shifts the list left, so i stays at yaIndex
										// + 1 until the open fragment is last.
										while (i < list.size()) {
											fragment.addBodyFragment((Fragment) list
													.get(i));
											list.remove(i);
										}
									}
								}
							}
							yaIndex--;
						}
						if ( matchTag == true) {
							multiDelimiter
									.setDelimiters(TAG_TAIL_DELIMITERS);
							multiDelimiter.setAcceptSpace(true);
							boolean tailFound = buffer.toDelimiter(2, multiDelimiter);
							if (!tailFound) {
								errors.add(buffer.getLineNumber(), ResourceBundleUtils
										.getString("com.selmevio.pluto.cmpnt.cmpnt",
												"SERV_ERROR_EXPECT_TAG_END"));
								continue;
							}

							c = buffer.read();
							// This tail accepts '>' or ']' whichever brace opened the close tag.
							if (c != '>' && c != ']') {
								buffer.unread(c);
								errors.add(buffer.getLineNumber(), ResourceBundleUtils
										.getString("com.selmevio.pluto.cmpnt.cmpnt",
												"SERV_ERROR_EXPECT_TAG_TAIL"));
								continue;
							}
							buffer.resetPending();
							matchCloseTag = true;
						} else {
							//No attached content, the closing tag is the outcome
							buffer.writePending(closeTagName);
						}
					} else {
						buffer.writePending(closeTagName);
					}
					
				}

				if (!isCloseTag || !matchCloseTag) {
					buffer.resetPointer();
					buffer.resetPending();
					buffer.writeText(activeTagLeftBrace);

					if (isCloseTag) {
						buffer.read();
					}

				}

				continue;
			}

			// Text before a component tag becomes its own fragment, which keeps the output order.
			if (buffer.sizeText() > 0) {
				list.add(buffer.createTextFragment());
			}

			CmpntFragment fragment = new CmpntFragment(tag);
			fragment.setLineNumber(buffer.getLineNumber());
			fragment.setQuickNameTag(usedQuickname);
			if (quickname != null ) {
				fragment.putAttribute("name", quickname);
			}
			
			CmpntExtension ext = reg.getExtension(tag);

			// Attribute errors are not recorded; the tag is dropped and its brace is left as
			// ordinary text.
			try {
				parseAttributes(buffer, fragment, spaceDelimiter,
						multiDelimiter, activeTagRightBrace, reg);
			} catch (SXMLException e) {
				buffer.resetPointer();
				buffer.resetPending();
				buffer.writeText(activeTagLeftBrace);
				continue;
			}

			multiDelimiter.setDelimiters(TAG_END_DELIMITERS);
			multiDelimiter.setAcceptSpace(true);
			boolean tailFound = buffer.toDelimiter(2, multiDelimiter);
			if (!tailFound) {
				buffer.move(3, 1);
				errors.add(buffer.getLineNumber(), ResourceBundleUtils.getString(
						"com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_EXPECT_TAG_END"));
				continue;
			}

			c = buffer.read();
			
			/*
			 * Read the next char and if it is a the forward
			 * slash that means we are possibily dealing with 
			 * a closing tag
			 */
			if (c == '/') {
				buffer.writePending(c);
				c = buffer.read();
			}

			
			if (c != activeTagRightBrace) {
				buffer.unread(c);
				errors.add(buffer.getLineNumber(), ResourceBundleUtils.getFormattedString(
						"com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_EXPECT_TAG_TAIL",
						new Object[] { String.valueOf((char) activeTagRightBrace) }));
				continue;
			}
			buffer.writePending(c);
			
			//Look for body content - do body content parsing
			
			ext = reg.getExtension(fragment.getTag());
			// parse checks every recognized tag with canHandle, and uncheckedParse checks only
			// body-content tags. A rejected tag reverts to text.
			if (validateBodyFragments
					|| s_tagsWithBodyContent.contains(tag.toLowerCase())) {
				if (!ext.canHandle(fragment)) {
					buffer.resetPointer();
					buffer.resetPending();
					buffer.writeText(activeTagLeftBrace);

					continue;
				}
			}

			buffer.move(2, 1);
			// The original text is kept so that an unclosed anchor can be restored verbatim.
			fragment.setOriginalTextFragment(buffer.createTextFragment());

			list.add(fragment);

			/*
			 * Anchor tags are remembered so that, unless a matching close
			 * tag attaches their body, they are replaced by their original
			 * text instead of a CmpntFragment instance.
			 */
			if ( tag.equalsIgnoreCase("a")) {
				anchorIndex = list.size() - 1;
				yankedAnchorFrams.add(Integer.toString(anchorIndex));
			}
			
			buffer.resetPending();
		}

		
		// Each anchor index still in the set is replaced by that anchor's original text fragment.
		for (Iterator iter = yankedAnchorFrams.iterator(); iter.hasNext();) {
			anchorIndex = Integer.valueOf((String)iter.next());
			list.set(anchorIndex, ((CmpntFragment)list.get(anchorIndex))
					.getOriginalTextFragment());
		}
		
		
		// The exception is raised only after the whole input is scanned, and before trailing text
		// is flushed.
		if (!errors.isEmpty()) {
			throw new SXMLException(errors);
		}

		if (buffer.sizeText() > 0) {
			list.add( buffer.createTextFragment());
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(SXMLParser.class.getName(), "parse", list);
		}

		// Empty input returns null rather than an empty array.
		return list.size() <= 0 ? null : (Fragment[]) list
				.toArray(new Fragment[list.size()]);
	}

	/**
	 * Parse the attributes of a tag, e.g. <wcm-element-Property
	 * name="value"/>
	 */
	protected static void parseAttributes(ParserBuffer buffer,
			CmpntFragment fragment, SpaceDelimiter spaceDelimiter,
			MultiDelimiter multiDelimiter, int activeTagRightBrace, 
			ExtensionRegistry reg)
			throws SXMLException, IOException {

		String key = null;
		String value = null;

		// Every failure throws; parse catches it and reverts the whole tag to text. The loop stops
		// before '/' or the closing brace without consuming it.
		while (true) {
			key = null;
			value = null;

			boolean space_found = buffer.toDelimiter(2, spaceDelimiter);
			if (!space_found) {
				throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
						.getString("com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_ERROR_TAG_NOT_COMPLETE"));
			}

			int c = buffer.peek();
			if (c == '/' || c == activeTagRightBrace) {
				// Closing '/' and '>' will be parsed by outside routine.
				break;
			}

			buffer.resetToken();
			multiDelimiter.setDelimiters(KEY_DELIMITERS);
			multiDelimiter.setAcceptSpace(false);
			// A key ends at '=', a quote, a brace, '/' or whitespace.
			boolean key_found = buffer.toDelimiter(3, multiDelimiter);
			if (!key_found) {
				throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
						.getString("com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_ERROR_EXPECT_KEY"));
			}

			key = buffer.createToken();
			buffer.writePending(key);

			// Whitespace is allowed on both sides of '=', as in name = "x".
			space_found = buffer.toDelimiter(2, spaceDelimiter);
			if (!space_found) {
				throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
						.getString("com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_ERROR_EXPECT_EQUAL"));
			}

			c = buffer.read();
			if (c != '=') {
				throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
						.getString("com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_ERROR_EXPECT_EQUAL"));
			}

			buffer.writePending(c);

			space_found = buffer.toDelimiter(2, spaceDelimiter);
			if (!space_found) {
				throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
						.getString("com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_ERROR_EXPECT_START_OF_VALUE"));
			}

			// Value might not be quoted
			c = buffer.read();
			if (c == '\"' || c == '\'') {
				int quote = c;

				buffer.writePending(c);

				buffer.resetToken();
				// A quoted value ends only at the same quote character. The other quote and
				// whitespace may appear inside, and there is no escape.
				multiDelimiter.setDelimiters(String.valueOf((char) quote));
				multiDelimiter.setAcceptSpace(true);

				boolean value_found = buffer.toDelimiter(3, multiDelimiter);
				if (!value_found) {
					throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
							.getString("com.selmevio.pluto.cmpnt.cmpnt",
									"SERV_ERROR_EXPECT_VALUE"));
				}

				value = buffer.createToken();
				// In text="[Tag k="v"]", the first token stops at the inner quote as "[Tag k=". If
				// "Tag" is registered, reading goes on to ']' and then to the next matching quote,
				// and that token is appended to the value.
				if (fragment.getTag().equalsIgnoreCase("Plugin")) {
					//We are parsing Plugin tag parameter,
					//let's deal with the different syntax like:
					//" [oops1]* [oops2] "
					if (value.indexOf('[') > -1 && value.indexOf(']') < 0) {
						StringBuilder buf = new StringBuilder(value);
						//Let's check the first token to see if it is
						//a Plugin alias
						String pluginTag = value
								.substring(value.indexOf('[') + 1).trim();
						// The alias ends at the first space after the '['.
						if (pluginTag.indexOf(' ') > 0) {
							pluginTag = pluginTag.substring(0, pluginTag
									.indexOf(' '));
						}
						if (reg.containsExtension(pluginTag)) {
							multiDelimiter.setDelimiters(String.valueOf(']'));
							multiDelimiter.setAcceptSpace(true);
							value_found = buffer.toDelimiter(3, multiDelimiter);
							if (!value_found) {
								throw new SXMLException(buffer.getLineNumber(),
										ResourceBundleUtils
												.getString(
														"com.selmevio.pluto.cmpnt.cmpnt",
														"SERV_ERROR_EXPECT_VALUE"));
							}
							multiDelimiter.setDelimiters(String
									.valueOf((char) quote));
							multiDelimiter.setAcceptSpace(true);
							value_found = buffer.toDelimiter(3, multiDelimiter);
							if (!value_found) {
								throw new SXMLException(buffer.getLineNumber(),
										ResourceBundleUtils
												.getString(
														"com.selmevio.pluto.cmpnt.cmpnt",
														"SERV_ERROR_EXPECT_VALUE"));
							}
							buf.append(buffer.createToken());
							value = buf.toString();
						}
					}
				}
				buffer.writePending(value);

				c = buffer.read();
				if (c != quote) {
					throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
							.getString("com.selmevio.pluto.cmpnt.cmpnt",
									"SERV_ERROR_EXPECT_END_OF_VALUE"));
				}

				buffer.writePending(c);
			} else {
				// A negative c means end of input.
				if (c < 0) {
					throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
							.getString("com.selmevio.pluto.cmpnt.cmpnt",
									"SERV_ERROR_EXPECT_START_OF_VALUE"));
				}
				// The first character is pushed back so it becomes part of the unquoted value.
				buffer.unread(c);

				buffer.resetToken();
				multiDelimiter.setDelimiters(NO_QUOTE_VALUE_DELIMITERS + (char) activeTagRightBrace);
				multiDelimiter.setAcceptSpace(false);
				boolean value_found = buffer.toDelimiter(3, multiDelimiter);
				if (!value_found) {
					throw new SXMLException(buffer.getLineNumber(), ResourceBundleUtils
							.getString("com.selmevio.pluto.cmpnt.cmpnt",
									"SERV_ERROR_EXPECT_VALUE"));
				}

				value = buffer.createToken();
				buffer.writePending(value);
			}

			if (key != null && key.length() > 0) {
				// "end" matches only in lowercase, while "start" matches in any case. Both are
				// stored without HTML decoding or trimming.
				if (key.equals("end") || key.equalsIgnoreCase("start")) {
					fragment.putUnencodedAttribute(key, value);
				} else {
					// Other values are HTML-decoded and trimmed before they are stored.
					fragment.putAttribute(key, new String(HTMLCodec
							.decode(value)).trim());
				}
			}
		}
	}

	/**
	 * This class only accept whitepace as delimiter.
	 */
	protected static class SpaceDelimiter implements ParserBuffer.Delimiter {

		/**
		 * Construct a SpaceDelimiter object.
		 */
		public SpaceDelimiter() {
			// Default constructor
		}

		/**
		 * Check if the character is a whitespace character as defined by
		 * Character.isWhitespace()
		 * 
		 * @param c
		 *            The character to check.
		 */
		public boolean accepts(int c) {
			return Character.isWhitespace((char) c);
		}
	}

	/**
	 * This class is a character delimiter. It accept any (multiple) character
	 * specified in the delimiter list.
	 */
	protected static class MultiDelimiter implements ParserBuffer.Delimiter {

		private String m_delimiters = null;
		private boolean m_acceptSpace = false;

		/**
		 * Construct an empty MultiDelimiter object
		 */
		public MultiDelimiter() {
			// Default constructor
		}

		/**
		 * Construct a MultiDelimiter object for the given delimiter list.
		 * 
		 * @param delims
		 *            The set of delimiters.
		 * @param acceptSpace
		 *            Accept white spaces as a delimiter.
		 */
		public MultiDelimiter(String delims, boolean acceptSpace)
				throws NullPointerException {
			m_delimiters = delims;
			m_acceptSpace = acceptSpace;
		}

		/**
		 * Get the set of delimiters.
		 * 
		 * @return The set of delimiters.
		 */
		public String getDelimiters() {
			return m_delimiters;
		}

		/**
		 * Set the set of delimiters.
		 * 
		 * @param delims
		 *            The set of delimiters.
		 */
		public void setDelimiters(String delims) {
			m_delimiters = delims;
		}

		/**
		 * Check if this delimiter accepts whitespace as a delimiter.
		 * 
		 * @return True is whitespace will be considered as a delimiter,
		 *         otherwise false.
		 */
		public boolean acceptSpace() {
			return m_acceptSpace;
		}

		/**
		 * Set wheather this delimiter accepts whitespace as a delimiter.
		 * 
		 * @param acceptSpace
		 */
		public void setAcceptSpace(boolean acceptSpace) {
			m_acceptSpace = acceptSpace;
		}

		/**
		 * Check if this delimiter accepts the given character as a delimiter.
		 * 
		 * @param c
		 *            The character to check.
		 * 
		 * @return True if this delimiter accepts the character, otherwise
		 *         false.
		 */
		public boolean accepts(int c) {
			// accepts is true only for characters that are not listed, and accepts whitespace only
			// when acceptSpace is set. A null list lists nothing. -1 is never found by indexOf and
			// is not whitespace, so end of input is accepted.
			return (!(m_delimiters != null && m_delimiters.indexOf(c) >= 0))
					&& (m_acceptSpace || !Character.isWhitespace((char) c));
		}
	}

}
