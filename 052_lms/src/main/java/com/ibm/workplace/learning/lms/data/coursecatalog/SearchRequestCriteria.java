package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>
 * This class represents individual search criteria, including the search string,
 * the field to search (if specified), and the modifier that indicates how to
 * apply the search string.
 * </p>
 * 
 */
public final class SearchRequestCriteria extends BaseLearningDataObject {	
	
	
	private static final long	serialVersionUID					= 8246554719726299872L;
	/**
	 * Modifier codes are plain ints and are never range-checked. Codes 10 to 14 have no case in
	 * appendField or appendValue, so they render like MUST_CONTAIN_ANY: the field, a colon, then
	 * the bare value.
	 */
	public static final int		MODIFIER_MUST_CONTAIN_ANY			= 0;
	public static final int		MODIFIER_MUST_CONTAIN_ALL			= 1;
	public static final int		MODIFIER_MUST_CONTAIN_NONE			= 2;
	public static final int		MODIFIER_MUST_CONTAIN_PHRASE		= 3;
	public static final int		MODIFIER_LESS_THAN					= 4;
	public static final int		MODIFIER_LESS_THAN_EQUAL			= 5;
	public static final int		MODIFIER_EQUAL_TO					= 6;
	public static final int		MODIFIER_GREATER_THAN_EQUAL			= 7;
	public static final int		MODIFIER_GREATER_THAN				= 8;
	public static final int		MODIFIER_MUST_CONTAIN_AT_LEAST		= 9;
	public static final int		MODIFIER_INSUFFICIENT_LESS_THAN					= 10;
	public static final int		MODIFIER_INSUFFICIENT_LESS_THAN_EQUAL			= 11;
	public static final int		MODIFIER_INSUFFICIENT_EQUAL_TO					= 12;
	public static final int		MODIFIER_INSUFFICIENT_GREATER_THAN_EQUAL		= 13;
	public static final int		MODIFIER_INSUFFICIENT_GREATER_THAN				= 14;
	/**
	 * One formatter instance is shared by every object of this class through getValue. Its pattern
	 * yields year, month and day, then a dot, then 24-hour hour and minute.
	 */
	public static final DateFormat FORMAT_DATE  					= new SimpleDateFormat("yyyyMMdd.HHmm", Locale.ENGLISH);
	
	static {
	    // This runs once at class load, before any format call. Dates are rendered in UTC whatever
	    // the default zone of the JVM or the zone of the criteria Calendar, because format reads
	    // only the Date instant.
	    TimeZone tz = TimeZone.getTimeZone("UTC");
	    FORMAT_DATE.setTimeZone(tz);
	 }

	private static final String	OPERATOR_EQUAL						= "=";
	private static final String	OPERATOR_GREATER_THAN				= ">";
	private static final String	OPERATOR_GREATER_THAN_EQUAL			= ">=";
	private static final String	OPERATOR_LESS_THAN					= "<";
	private static final String	OPERATOR_LESS_THAN_EQUAL			= "<=";
	private static final String	PREFIX_CIRCUMFLEX					= "^";
	private static final String	PREFIX_MINUS						= "-";
	private static final String	PREFIX_NUMERIC						= "#";
	private static final String	PREFIX_PLUS							= "+";
	private static final String	QUOTE								= "\"";
	private static final String	SEPARATOR_CONSTRAINT				= "::";
	private static final String	SEPARATOR_FIELD						= ":";
	
	// how search criteria are to be applied
	private int _modifier;
	
	// field to which the search criteria are to be applied
	private String _field;
	
	// criteria to be searched for ...
	private String	_stringCriteria;
	private int		_intCriteria;
	private Calendar	_calendarCriteria;

	

	/**
	 * Default constructor (Javabean-compatible)
	 */
	public SearchRequestCriteria() {}

	/**
	 * Construct an object for a search string.
	 * 
	 * @param modifier how the search criteria is to be applied.
	 * @param field name of index field to which to apply the criteria,  or 'null' for all search fields.
	 * @param stringCriteria search string to find.
	 */
	public SearchRequestCriteria(final int modifier, final String field,
			final String stringCriteria) {
		// Only the string criterion is set here. If it is null, getValue falls back to the date
		// and then to the int, which is 0.
		_modifier = modifier;
		_field = field;
		_stringCriteria = stringCriteria;
	}

	/**
	 * Construct an object for an integer value.
	 * 
	 * @param modifier how the search criteria is to be applied.
	 * @param field name of index field to which to apply the criteria,  or 'null' for all search fields.
	 * @param intCriteria integer value to find.
	 */
	public SearchRequestCriteria(final int modifier, final String field,
			final int intCriteria) {
		// The string and date stay null, so toString renders this int.
		_modifier = modifier;
		_field = field;
		_intCriteria = intCriteria;
	}

	/**
	 * Construct an object for a date.
	 * 
	 * @param modifier how the search criteria is to be applied.
	 * @param field name of index field to which to apply the criteria,  or 'null' for all search fields.
	 * @param calendarCriteria date to find.
	 */
	public SearchRequestCriteria(final int modifier, final String field,
			final Calendar calendarCriteria) {
		// The string stays null, so the date is rendered unless a string is set later, which takes
		// precedence.
		_modifier = modifier;
		_field = field;
		_calendarCriteria = calendarCriteria;
	}

	/**
	 * Append a field name to the specified StringBuffer.
	 * <p>
	 * This method appends the correct prefix based on the search modifier, does the correct quoting for field names that
	 * contain spaces, and appends the field name followed by its terminating entities (either a colon followed by
	 * another colon, or a single colon).
	 * 
	 * @param buffer the StringBuffer to which to add the field.
	 */
	private void appendField(final StringBuffer buffer) {
		// If field name is specified ...
		if ((_field != null) && (_field.length() > 0) &&
				!_field.equals("ALL")) {
			// The field part is written only for a non-empty name other than "ALL". Otherwise
			// appendValue writes the prefix instead, so at most one of the two ever writes it.
			String s;

			// If it contains spaces, surround it in quotes ...
			if (_field.indexOf(' ') > 0) {
				// Quoting applies only when a space occurs after the first character. For example,
				// the field start date becomes "start date" before the prefix and separator are
				// added.
				s = new StringBuffer().append('"').append(_field).append(
						'"').toString();
			} else {
				s = _field;
			}

			// Add prefix and suffix, based on modifier ...
			switch (_modifier) {
			// modifiers that require prefixes and suffixes ...
			case MODIFIER_MUST_CONTAIN_ALL:
			// ALL and PHRASE share the "+" prefix. PHRASE differs only in appendValue quoting the
			// value, for example +title:"project plan".
			case MODIFIER_MUST_CONTAIN_PHRASE:
				buffer.append(PREFIX_PLUS);
				buffer.append(s);
				buffer.append(SEPARATOR_FIELD);
				break;

			// modifiers that exclude matches ...
			case MODIFIER_MUST_CONTAIN_NONE:
				buffer.append(PREFIX_MINUS);
				buffer.append(s);
				buffer.append(SEPARATOR_FIELD);
				break;

			// modifiers that require certain syntax for numeric or date
			// searches ...
			case MODIFIER_LESS_THAN:
				// Comparison modifiers write "#", the field, "::" and an operator, and the value
				// follows directly. For example, LESS_THAN on field duration with int 30 gives
				// #duration::<30. Without a field, appendValue adds neither prefix nor operator,
				// so only the bare value is written.
				buffer.append(PREFIX_NUMERIC);
				buffer.append(s);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_LESS_THAN);
				break;

			case MODIFIER_LESS_THAN_EQUAL:
				buffer.append(PREFIX_NUMERIC);
				buffer.append(s);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_LESS_THAN_EQUAL);
				break;

			case MODIFIER_EQUAL_TO:
				buffer.append(PREFIX_NUMERIC);
				buffer.append(s);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_EQUAL);
				break;

			case MODIFIER_GREATER_THAN_EQUAL:
				buffer.append(PREFIX_NUMERIC);
				buffer.append(s);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_GREATER_THAN_EQUAL);
				break;

			case MODIFIER_GREATER_THAN:
				buffer.append(PREFIX_NUMERIC);
				buffer.append(s);
				buffer.append(SEPARATOR_CONSTRAINT);
				buffer.append(OPERATOR_GREATER_THAN);
				break;

			case MODIFIER_MUST_CONTAIN_AT_LEAST:
				buffer.append(PREFIX_CIRCUMFLEX);
				buffer.append(s);
				buffer.append(SEPARATOR_FIELD);
				break;

			// default is to append only the field name ...
			default:
				// This branch is reached by MUST_CONTAIN_ANY and by any code without its own case,
				// including 10 to 14.
				buffer.append(s);
				buffer.append(SEPARATOR_FIELD);
			}
		}
	}

	/**
	 * Append the SearchRequestCriteria value to the specified StringBuffer.
	 * <p>
	 * This method appends a prefix character if the search criteria is to be applied to all the field (because this is
	 * determined by only the prefix), then appends the search string or date as a string value, and surrounds the value
	 * with double-quotes if the modifier is an exact phrase match.
	 * 
	 * @param buffer the StringBuffer to add the criteria value to.
	 */
	private void appendValue(final StringBuffer buffer) {
		// If there is a value ..
		String value = getValue();
		// getValue never returns null, but an empty string criterion writes nothing here. toString
		// then holds only the field part, for example "+title:".
		if ((value != null) && (value.length() > 0)) {

			// If there is no field and the modifier is only being applied to
			// all fields, then we have to insert the prefix code for it ...
			if (((_field == null) || (_field.length() == 0)) ||
					_field.equals("ALL")) {

				// Only ALL, AT_LEAST and NONE get a prefix when there is no field. PHRASE gets
				// only its quotes, and the comparison modifiers lose their operator entirely.
				switch (_modifier) {
				case MODIFIER_MUST_CONTAIN_ALL:
					buffer.append(PREFIX_PLUS);
					break;

				case MODIFIER_MUST_CONTAIN_AT_LEAST:
					buffer.append(PREFIX_CIRCUMFLEX);
					break;

				case MODIFIER_MUST_CONTAIN_NONE:
					buffer.append(PREFIX_MINUS);
					break;
				}
			}

			// If the should contain an exact phrase, surround it in quotes ...
			if (_modifier == MODIFIER_MUST_CONTAIN_PHRASE) {
				buffer.append(QUOTE);
				buffer.append(value);
				buffer.append(QUOTE);
			} else {
				buffer.append(value);
			}
		}
	}

	/**
	 * Get the date value to be searched for.
	 * @return date value or null.
	 */
	public final Calendar getCalendarCriteria() {
		return _calendarCriteria;
	}

	/**
	 * Set the date value to be searched for.
	 * @param calendarCriteria date value.
	 */
	public final void setCalendarCriteria(final Calendar calendarCriteria) {
		_calendarCriteria = calendarCriteria;
	}

	/**
	 * Get the field to which the search criteria should be applied.
	 * <p>
	 * If no field is specified, or if the value is "ALL", then the criteria is applied to
	 * all fields.
	 * 
	 * @return field name or null.
	 */
	public final String getField() {
		return _field;
	}

	/**
	 * Set the field to which the search criteria should be applied.
	 * <p>
	 * If no field is specified, or if the value is "ALL", then the criteria is applied to
	 * all fields.
	 * 
	 * @param field name or null.
	 */
	public final void setField(final String field) {
		_field = field;
	}

	/**
	 * Return the integer value to be searched for.
	 * 
	 * @return integer criteria or zero if none has been set.
	 */
	public final int getIntCriteria() {
		return _intCriteria;
	}

	/**
	 * Set the integer value to be searched for.
	 * 
	 * @param intCriteria integer, including zero for clearing the search criteria.
	 */
	public final void setIntCriteria(final int intCriteria) {
		// Zero does not suppress the criterion: when no string or date is set, toString still
		// renders "0".
		_intCriteria = intCriteria;
	}

	/**
	 * Get the modifier that indicates how the search criteria is to be applied.
	 * <p>
	 * Modifier values correlate to the MODIFIER_ constants.
	 * 
	 * @return modifier that indicates how the search criteria is to be applied, or 0 (MODIFIER_MUST_CONTAIN_ANY).
	 */
	public final int getModifier() {
		return _modifier;
	}

	/**
	 * Set the modifier that indicates how the search criteria is to be applied.
	 * <p>
	 * Modifier values correlate to the MODIFIER_ constants.
	 * 
	 * @param modifier indicates how to apply the search criteria
	 */
	public final void setModifier(final int modifier) {
		_modifier = modifier;
	}

	/**
	 * Get the search string value in this object.
	 * @return search string or null.
	 */
	public final String getStringCriteria() {
		return _stringCriteria;
	}

	/**
	 * Set the search string value in this object.
	 * @param stringCriteria search string.
	 */
	public final void setStringCriteria(final String stringCriteria) {
		_stringCriteria = stringCriteria;
	}

	/**
	 * Extract the search string, as a string value, from this search criteria object.
	 * 
	 * @return criteria string.
	 */
	private String getValue() {
		String s;

		// If search string was specified, use it ...
		if (_stringCriteria != null) {
			s = _stringCriteria;
		} else if (_calendarCriteria != null) {
			Date d = _calendarCriteria.getTime();
			// The Calendar's own time zone is dropped here, and the shared formatter renders the
			// instant in UTC.
			synchronized (FORMAT_DATE) {
				s = FORMAT_DATE.format(d);
			}
		}
		
		// otherwise, turn int value into string ...
		else {
			s = String.valueOf(_intCriteria);
		}
		return s;
	}

	/**
	 * Returns the criteria formatted as query syntax.
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The field part must come first, since appendField writes the prefix and separator that
		// the value is appended to.
		final StringBuffer buffer = new StringBuffer(32);

		// If they specific a field name ...
		appendField(buffer);

		// Specify the search string to find ...
		appendValue(buffer);

		return buffer.toString();
	}
}
