/*
 * Implements a fixed set of result statuses as shared objects, each keyed by its string value in a
 * static map. Each constructor call registers the new object in that map, and the six static
 * constants fill it when the class loads. fromValue and fromString can then turn a stored string
 * back into the same instance. Equality is identity, which works because lookups return the
 * registered objects rather than new copies.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
  Typed status of a result, looked up by its string value.
*/
public class ResultStatus extends BaseLearningDataObject
{
	private java.lang.String _value_;
	/**
	 * Declared before the constants so the map already exists when their constructors run during
	 * class initialization.
	 */
	private static java.util.HashMap _table_ = new java.util.HashMap();
	private static final long serialVersionUID = 1L;

	// Constructor
	protected ResultStatus(java.lang.String value) {
		_value_ = value;
		// A later constructor call with the same value replaces the earlier map entry.
		_table_.put(_value_,this);
	}

	public static final java.lang.String _STATUS_PASSED = "STATUS_PASSED";
	public static final java.lang.String _STATUS_FAILED = "STATUS_FAILED";
	public static final java.lang.String _STATUS_INCOMPLETE = "STATUS_INCOMPLETE";
	public static final java.lang.String _STATUS_UNKNOWN = "STATUS_UNKNOWN";
	public static final java.lang.String _STATUS_COMPLETED = "STATUS_COMPLETED";
	public static final java.lang.String _STATUS_NOT_STARTED = "STATUS_NOT_STARTED";
	public static final ResultStatus STATUS_PASSED = new ResultStatus(_STATUS_PASSED);
	public static final ResultStatus STATUS_FAILED = new ResultStatus(_STATUS_FAILED);
	public static final ResultStatus STATUS_INCOMPLETE = new ResultStatus(_STATUS_INCOMPLETE);
	public static final ResultStatus STATUS_UNKNOWN = new ResultStatus(_STATUS_UNKNOWN);
	public static final ResultStatus STATUS_COMPLETED = new ResultStatus(_STATUS_COMPLETED);
	public static final ResultStatus STATUS_NOT_STARTED = new ResultStatus(_STATUS_NOT_STARTED);

	public java.lang.String getValue() { return _value_;}
	public static ResultStatus fromValue(java.lang.String value)
		  throws java.lang.IllegalStateException {
		ResultStatus enumeration = (ResultStatus)
			_table_.get(value);
		// For example, fromValue("STATUS_PASSED") returns STATUS_PASSED. Any unregistered string,
		// or null, throws here.
		if (enumeration == null) throw new java.lang.IllegalStateException();
		return enumeration;
	}
	public static ResultStatus fromString(java.lang.String value)
		  throws java.lang.IllegalStateException {
		return fromValue(value);
	}
	public boolean equals(java.lang.Object obj) {return (obj == this);}
	/**
	 * The hash follows the string value, and each registered value maps to one instance.
	 */
	public int hashCode() { return toString().hashCode();}
	public java.lang.String toString() { return _value_;}
	
}
