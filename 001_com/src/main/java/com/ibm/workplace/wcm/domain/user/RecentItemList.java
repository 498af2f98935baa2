/*
 * Keeps recently used items in ascending date order, capped at a maximum size, so the oldest entry
 * is dropped when a new one arrives at capacity. It answers last-use dates by identity and builds
 * type-filtered copies and a summary comparator bound to itself.
 */
package com.ibm.workplace.wcm.domain.user;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ArrayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A RecentItemList manages a set of RecentItems.
 *
 */
@SuppressWarnings("serial")
public class RecentItemList extends ControllableItemList<RecentItem> implements Serializable
{
    /**
     * The insert order comparator will preserve the original ordering
     * of the list.
     */
    public static Comparator<RecentItem> INSERT_ORDER = new InsertOrder();
    static class InsertOrder implements Comparator<RecentItem>, Serializable
    {
        public int compare(RecentItem a, RecentItem b)
        {
            return 0;
        }
    }

    public static Comparator<RecentItem> DATE_ORDER = new DateOrder();
    static class DateOrder implements Comparator<RecentItem>, Serializable
    {
        public int compare(RecentItem a, RecentItem b)
        {
            return a.compareTo(b);
        }
    }

    public static Comparator<RecentItem> REVERSE_DATE_ORDER = new ReverseDateOrder();
    static class ReverseDateOrder implements Comparator<RecentItem>, Serializable
    {
        public int compare(RecentItem a, RecentItem b)
        {
            return b.compareTo(a);
        }
    }

    public RecentItemList()
    {
        this(100);
    }

    public RecentItemList(int maxSize)
    {
        // Date order with a backward scan inserts from the end: with dates 1, 3, 5 and a new 4,
        // the scan passes 5, stops at 3 and places 4 after it, giving 1, 3, 4, 5.
        super(DATE_ORDER, Direction.BACKWARD, maxSize);
    }

	public RecentItemSummaryComparator getSummaryComparator()
    {
        return new RecentItemSummaryComparator(this);
    }

	/**
     * Get the date that the object with the given reference was last used.
     *
     * @param idr
     *            the identity reference of the object.
     */
    public Date getDate(IdentityReference idr)
    {
        // Looks the identity up through a probe item; null means no matching entry is held.
        RecentItem item = this.get(new RecentItem(idr));
        return (item == null) ? null : item.getDate();
    }

    public RecentItemList getItemsFilteredByType(Class[] classes)
    {
        RecentItemList rl = new RecentItemList();

        List list = ArrayUtils.toList(classes);

        for (IdentityReference idr : new IdentityIterator(this.iterator()))
        {
            Class c = idr.getTypeClass();

            // Class matching is exact, through equals, and each copy is stamped with the current
            // time rather than the source entry's date.
            if (list.contains(c)) rl.insert(new RecentItem(idr));
        }

        return rl;
    }


    public List<RecentItem> getAsList()
    {
        // A snapshot in list order; later changes to this list do not affect it.
        List<RecentItem> list = new ArrayList<RecentItem>(size());
        for (RecentItem item : this)
            list.add(item);
        return list;
    }

    public String toString()
    {
        return "RecentItemList[" + super.toString() + "]";
    }
}
