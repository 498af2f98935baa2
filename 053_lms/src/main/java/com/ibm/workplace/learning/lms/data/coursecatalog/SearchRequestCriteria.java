package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A bean that stores a single search constraint on one field of an
 * object.  For example:
 * <code>
 * SearchRequestCriteria sc = new SearchRequestCriteria(
 *		SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL,
 *		"coursename",
 *		"word1 word2");
 * </code><br/>
 * The above example produces the query expression:
 * <code>+coursename:word1 word2</code><br/>
 * If you wanted to search on courses where the coursename contained
 * "word1" but not "word2", two constraints would be used:<br/>
 * <code>
 * SearchRequestCriteria sc1 = new SearchRequestCriteria(
 *		SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL,
 *		"coursename",
 *		"word1");
 * SearchRequestCriteria sc2 = new SearchRequestCriteria(
 *		SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE,
 *		"coursename",
 *		"word2");
 * </code>
 * The search request criteria objects are combined into a single search
 * request.  See
 * {@link SearchRequest}.
 */
public final class SearchRequestCriteria
	extends BaseLearningDataObject
{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8246554719726299872L;
	
	/**
	 * Zero is the default of an unset int, so the no-arg constructor and any criteria built
	 * without a modifier act as MUST_CONTAIN_ANY.
	 */
	public static final int MODIFIER_MUST_CONTAIN_ANY = 0;
	public static final int MODIFIER_MUST_CONTAIN_ALL = 1;
	public static final int MODIFIER_MUST_CONTAIN_NONE = 2;
	public static final int MODIFIER_MUST_CONTAIN_PHRASE = 3;
	public static final int MODIFIER_LESS_THAN = 4;
	public static final int MODIFIER_LESS_THAN_EQUAL = 5;
	public static final int MODIFIER_EQUAL_TO = 6;
	public static final int MODIFIER_GREATER_THAN_EQUAL = 7;
	public static final int MODIFIER_GREATER_THAN = 8;
	
	/**
	 * Used to format dates for searching numeric date fields.
	 */
	private static final DateFormat FORMAT_DATE = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
	/**
	 * Used to format times for searching numeric date fields.
	 */
	private static final DateFormat FORMAT_TIME = new SimpleDateFormat("HHmm", Locale.ENGLISH);
	
	/**
	 * Used to determine if we're searching against a time field, which
	 * uses the time component of a java Calendar instead of the date
	 * component.
	 */
	private static final String FIELD_TIME = "time";
	
	/**
	 * Requires the search result to have a field with a numeric value
	 * equal to the value of the search criteria.
	 */
	private static final String OPERATOR_EQUAL = "=";
	/**
	 * Requires the search result to have a field with a numeric value
	 * greater than the value of the search criteria.
	 */
	private static final String OPERATOR_GREATER_THAN = ">";
	/**
	 * Requires the search result to have a field with a numeric value
	 * greater than or equal to the value of the search criteria.
	 */
	private static final String OPERATOR_GREATER_THAN_EQUAL = ">=";
	/**
	 * Requires the search result to have a field with a numeric value
	 * less than the value of the search criteria.
	 */
	private static final String OPERATOR_LESS_THAN = "<";
	/**
	 * Requires the search result to have a field with a numeric value
	 * less than or equal to the value of the search criteria.
	 */
	private static final String OPERATOR_LESS_THAN_EQUAL = "<=";
	/**
	 * Used when searching for rows that have the currently specified
	 * words or wildcard patterns.
	 */
	private static final String PREFIX_MUST_CONTAIN = "+";
	/**
	 * Used when searching for rows that must not have the currently
	 * specified words or wildcard patterns.
	 */
	private static final String PREFIX_MUST_NOT_CONTAIN = "-";
	/**
	 * Marks a numeric comparison. With GREATER_THAN_EQUAL, field "duration" and int 30, toString
	 * gives "#duration::>=30".
	 */
	private static final String PREFIX_NUMERIC = "#";
	
	/**
	 * When using <code>MODIFIER_MUST_CONTAIN_PHRASE</code>, the words
	 * in the phrase are enclosed in quotes.
	 */
	private static final String QUOTE = "\"";
	
	/**
	 * Separates a numeric field name from its comparison operator.
	 */
	private static final String SEPARATOR_CONSTRAINT = "::";
	/**
	 * Separates the field name and search criteria for the search.  For
	 * example, in the search of "+fieldA:word1", the colon follows the
	 * field name fieldA, in which word1 must exist.
	 */
	private static final String SEPARATOR_FIELD = ":";
	
	private int _modifier;
	private String _field;
	private String _stringCriteria;
	/**
	 * Stays 0 unless set, and getValue falls back to it, so a criteria with no string or calendar
	 * searches for "0".
	 */
	private int _intCriteria;
	private Calendar _calendarCriteria;
	
	static {
		// create a GMT time zone
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		// The date and time are rendered in GMT, whatever zone the Calendar carries. A local
		// evening time west of GMT can therefore format as the next day.
		FORMAT_DATE.setTimeZone(timeZone);
		FORMAT_TIME.setTimeZone(timeZone);
	}
	
	public SearchRequestCriteria()
	{
	}
	
	/**
	 * Each constructor sets one kind of criteria and leaves the others null or 0. getValue then
	 * picks the string first, then the calendar, then the int.
	 */
	public SearchRequestCriteria(int modifier, String field, String stringCriteria)
	{
		_modifier = modifier;
		_field = field;
		_stringCriteria = stringCriteria;
	}
	
	public SearchRequestCriteria(int modifier, String field, int intCriteria)
	{
		_modifier = modifier;
		_field = field;
		_intCriteria = intCriteria;
	}
	
	public SearchRequestCriteria(int modifier, String field, Calendar calendarCriteria)
	{
		_modifier = modifier;
		_field = field;
		_calendarCriteria = calendarCriteria;
	}
	
	/**
	 * Constructs a search expression <code>field:</code> if the field is
	 * specified and not <code>ALL</code>.  If the field contains a space,
	 * it will be enclosed in quotes.
	 * @param buffer the expression to append the field to
	 */
	private void appendField(StringBuffer buffer)
	{
		// A null, empty or "ALL" field writes no field part, so the value is matched without a
		// field name.
		if (_field != null && _field.length() > 0 && !_field.equals("ALL")) {
			String fieldText;
			// Only a space after the first character triggers quoting.
			if (_field.indexOf(' ') > 0) {
				fieldText = new StringBuffer()
					.append('"')
					.append(_field)
					.append('"').toString();
			} else {
				fieldText = _field;
			}
			// MUST_CONTAIN_ANY, MUST_CONTAIN_PHRASE and any unlisted value fall to the default
			// branch and write a bare "field:" with no prefix.
			switch (_modifier) {
			case (MODIFIER_MUST_CONTAIN_ALL):
				buffer.append(PREFIX_MUST_CONTAIN);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_FIELD);
				break;
			case (MODIFIER_MUST_CONTAIN_NONE):
				buffer.append(PREFIX_MUST_NOT_CONTAIN);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_FIELD);
				break;
			// Numeric modifiers write "#field::op", and the value is appended right after the
			// operator with no separator.
			case (MODIFIER_LESS_THAN):
				buffer.append(PREFIX_NUMERIC);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_LESS_THAN);
				break;
			case (MODIFIER_LESS_THAN_EQUAL):
				buffer.append(PREFIX_NUMERIC);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_LESS_THAN_EQUAL);
				break;
			case (MODIFIER_EQUAL_TO):
				buffer.append(PREFIX_NUMERIC);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_EQUAL);
				break;
			case (MODIFIER_GREATER_THAN_EQUAL):
				buffer.append(PREFIX_NUMERIC);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_GREATER_THAN_EQUAL);
				break;
			case (MODIFIER_GREATER_THAN):
				buffer.append(PREFIX_NUMERIC);
				buffer.append(fieldText);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_GREATER_THAN);
				break;
			default:

				buffer.append(fieldText);
				buffer.append(SEPARATOR_FIELD);
				break;
			}
		}
	}
	
	/**
	 * Appends the value being searched for.  If no field is given, the
	 * must-contain or must-not-contain prefix is put before the value;
	 * a phrase is enclosed in quotes.
	 * @param buffer the expression to append the value to
	 */
	private void appendValue(StringBuffer buffer)
	{
		String value = getValue();
		// An empty value writes nothing, so the result can end in just the field part, such as
		// "+coursename:".
		if (value != null && value.length() > 0) {
			// Only a null or empty field gets the prefix here. A field of "ALL" gets a prefix from
			// neither method, so its value is written bare.
			if (_field == null || _field.length() == 0) {
				if (_modifier == MODIFIER_MUST_CONTAIN_ALL) {
					buffer.append(PREFIX_MUST_CONTAIN);
				} else if (_modifier == MODIFIER_MUST_CONTAIN_NONE) {
					buffer.append(PREFIX_MUST_NOT_CONTAIN);
				}
			}
			// enclose a phrase in quotes so it is searched as a whole
			if (_modifier == MODIFIER_MUST_CONTAIN_PHRASE) {
				buffer.append(QUOTE);
				// For example, MUST_CONTAIN_PHRASE on "coursename" with "word1 word2" gives
				// coursename:"word1 word2".
				buffer.append(value);
				buffer.append(QUOTE);
			} else {
				buffer.append(value);
			}
		}
	}
	
	/**
	 * Returns the Calendar criteria.
	 * @return the Calendar criteria
	 */
	public final Calendar getCalendarCriteria()
	{
		return _calendarCriteria;
	}
	
	/**
	 * Sets the Calendar criteria.
	 * @param calendarCriteria the Calendar criteria
	 */
	public final void setCalendarCriteria(Calendar calendarCriteria)
	{
		_calendarCriteria = calendarCriteria;
	}
	
	/**
	 * Returns the field to search against.
	 * @return the field to search against
	 */
	public final String getField()
	{
		return _field;
	}
	
	/**
	 * Sets the field to search against.
	 * @param field the field to search against
	 */
	public final void setField(String field)
	{
		_field = field;
	}
	
	/**
	 * Returns the integer criteria.
	 * @return the integer criteria
	 */
	public final int getIntCriteria()
	{
		return _intCriteria;
	}
	
	/**
	 * Sets the integer criteria.
	 * @param intCriteria the integer criteria
	 */
	public final void setIntCriteria(int intCriteria)
	{
		_intCriteria = intCriteria;
	}
	
	/**
	 * Returns the search modifier, one of
	 * <ul>
	 * <li><code>MODIFIER_MUST_CONTAIN_ANY</code></li>
	 * <li><code>MODIFIER_MUST_CONTAIN_ALL</code></li>
	 * <li><code>MODIFIER_MUST_CONTAIN_NONE</code></li>
	 * <li><code>MODIFIER_MUST_CONTAIN_PHRASE</code></li>
	 * <li><code>MODIFIER_LESS_THAN</code></li>
	 * <li><code>MODIFIER_LESS_THAN_EQUAL</code></li>
	 * <li><code>MODIFIER_EQUAL_TO</code></li>
	 * <li><code>MODIFIER_GREATER_THAN_EQUAL</code></li>
	 * <li><code>MODIFIER_GREATER_THAN</code></li>
	 * </ul>
	 * @return the search modifier
	 */
	public final int getModifier()
	{
		return _modifier;
	}
	
	/**
	 * Sets the search modifier.
	 * @param modifier the search modifier, which should be one of the
	 * <ul>
	 * <li><code>MODIFIER_MUST_CONTAIN_ANY</code></li>
	 * <li><code>MODIFIER_MUST_CONTAIN_ALL</code></li>
	 * <li><code>MODIFIER_MUST_CONTAIN_NONE</code></li>
	 * <li><code>MODIFIER_MUST_CONTAIN_PHRASE</code></li>
	 * <li><code>MODIFIER_LESS_THAN</code></li>
	 * <li><code>MODIFIER_LESS_THAN_EQUAL</code></li>
	 * <li><code>MODIFIER_EQUAL_TO</code></li>
	 * <li><code>MODIFIER_GREATER_THAN_EQUAL</code></li>
	 * <li><code>MODIFIER_GREATER_THAN</code></li>
	 * </ul>
	 */
	public final void setModifier(int modifier)
	{
		_modifier = modifier;
	}
	
	/**
	 * Returns the String criteria.
	 * @return the String criteria
	 */
	public final String getStringCriteria()
	{
		return _stringCriteria;
	}
	
	/**
	 * Sets the String criteria.
	 * @param stringCriteria the String criteria
	 */
	public final void setStringCriteria(String stringCriteria)
	{
		_stringCriteria = stringCriteria;
	}
	
	/**
	 * Returns the value to be searched for.  The string criteria takes
	 * priority over any calendar or integer criteria.
	 * @return the value for the search
	 */
	private String getValue()
	{
		String value;
		// A non-null string wins even when it is empty, and the calendar and int are then ignored.
		if (_stringCriteria != null) {
			// string takes priority over a date, or integer
			value = _stringCriteria;
		} else if (_calendarCriteria != null) {
			// calendar takes priority over an integer.
			Date date = _calendarCriteria.getTime();
			// Any field name containing "time" is formatted as a four-digit HHmm value, such as
			// "0930". All other fields use the eight-digit yyyyMMdd form.
			if (_field != null && _field.indexOf(FIELD_TIME) != -1) {
				synchronized (FORMAT_TIME) {
					value = FORMAT_TIME.format(date);
				}
			} else {
				synchronized (FORMAT_DATE) {
					value = FORMAT_DATE.format(date);
				}
			}
		} else {
			value = String.valueOf(_intCriteria);
		}
		return value;
	}
	
	/**
	 * Returns the query command: the field part (for example
	 * <code>+field:</code> or <code>#field::&gt;=</code>) followed by
	 * the value.  A field name containing a space is enclosed in quotes.
	 * @return the properly formatted query command
	 */
	public String toString()
	{
		// 32 is only an initial capacity, and the buffer grows as needed.
		StringBuffer returnVal = new StringBuffer(32);
		appendField(returnVal);
		appendValue(returnVal);
		return returnVal.toString();
	}
	
}
