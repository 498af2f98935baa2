package com.ibm.wkplc.learning.lms.util;

import com.ibm.workplace.learning.lms.data.common.SortOrder;

import java.util.Comparator;

/**
 * Base of the comparators that sort service results in a requested order. Subclasses
 * compare two objects with the locale-aware comparator handed in; this class picks the
 * ascending or descending comparison from the sort order.
 */
public abstract class BaseSortComparator implements Comparator
{
	/** Comparator for the compared fields, usually a Collator of the caller's locale */
	protected Comparator compareComparator;
	/** Requested order; anything but descending sorts ascending */
	protected SortOrder sortOrder;

	public BaseSortComparator(SortOrder order, Comparator baseComparator)
	{
		sortOrder = order;
		compareComparator = baseComparator;
	}

	public int compare(Object o1, Object o2)
	{
		if (sortOrder == SortOrder.DESCENDING)
		{
			return compareDescending(o1, o2);
		}
		return compareAscending(o1, o2);
	}

	public abstract int compareAscending(Object o1, Object o2);

	public abstract int compareDescending(Object o1, Object o2);
}
