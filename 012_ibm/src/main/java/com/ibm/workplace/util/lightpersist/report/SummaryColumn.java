package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.Enum;
import com.ibm.workplace.util.EnumClass;

/**
 * A value summed up over the rows of a report column (count, sum, min, max,
 * average, variance or standard deviation) within a range: the whole report
 * or one group level, whose break starts it over. The report puts the value
 * into each row's data under getFullName(), e.g. "SUM.total".
 */
public class SummaryColumn {

	public static class Range extends Enum {
		private static final EnumClass _class = new EnumClass("Range");
		public static final Range REPORT = new Range("report");
		public static final Range GROUP1 = new Range("group1");
		public static final Range GROUP2 = new Range("group2");
		public static final Range GROUP3 = new Range("group3");
		private Range(String name) { super(_class, name); }
		public String toString() { return getName(); }
	}

	private String _name;
	private Column _column;
	private GroupFunction _function;
	private Range _range;

	private long _count;
	private double _sum;
	private double _sumOfSquares;
	private Object _min;
	private Object _max;

	/* package */
	SummaryColumn(String name, Column column, GroupFunction function, Range range) {
		_name = name;
		_column = column;
		_function = function;
		_range = range;
		clear();
	}

	public Column getColumn() {
		return _column;
	}

	public String getFullName() {
		return _function.getName().toUpperCase() + "." + _name;
	}

	/**
	 * Starts the summary over when its own range, or the whole report, begins.
	 */
	public void reset(Range range) {
		if (range == _range || range == Range.REPORT)
			clear();
	}

	private void clear() {
		_count = 0;
		_sum = 0;
		_sumOfSquares = 0;
		_min = null;
		_max = null;
	}

	/**
	 * Takes the value of the column in one row. Nulls are not counted.
	 */
	public void account(Object value) {
		if (value == null)
			return;
		_count++;
		if (value instanceof Number) {
			double d = ((Number)value).doubleValue();
			_sum += d;
			_sumOfSquares += d * d;
		}
		if (value instanceof Comparable) {
			if (_min == null || ((Comparable)value).compareTo(_min) < 0)
				_min = value;
			if (_max == null || ((Comparable)value).compareTo(_max) > 0)
				_max = value;
		}
	}

	public Object getValue() {
		if (_function == GroupFunction.COUNT || _function == GroupFunction.COUNT_BIG
			|| _function == GroupFunction.GROUPING)
			return new Long(_count);
		if (_function == GroupFunction.SUM)
			return new Double(_sum);
		if (_function == GroupFunction.MIN)
			return _min;
		if (_function == GroupFunction.MAX)
			return _max;
		if (_count == 0)
			return null;
		double avg = _sum / _count;
		if (_function == GroupFunction.AVG)
			return new Double(avg);
		double variance = _sumOfSquares / _count - avg * avg;
		if (_function == GroupFunction.VARIANCE)
			return new Double(variance);
		return new Double(Math.sqrt(variance));
	}
}
