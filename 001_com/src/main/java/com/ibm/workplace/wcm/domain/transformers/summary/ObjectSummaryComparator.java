package com.ibm.workplace.wcm.domain.transformers.summary;

import java.util.Comparator;
import java.util.List;

/**
 * Compares ObjectSummary objects field by field. Values that are not both Comparable are compared
 * in string order. The results of multiple comparisons can be chained together to form a
 * comprehensive ordering.
 */
public class ObjectSummaryComparator implements Comparator<ObjectSummary>
{
    /**
     * Creates an ObjectSummary comparator with no rules
     */
    public ObjectSummaryComparator()
    {
        // Starts with no rules, so compare returns 0 for every pair and a stable sort keeps the
        // input order.
        m_sorts = new SortList();
    }

    /**
     * Creates an ObjectSummary comparator that applies the passed set of sorting rules.
     * 
     * @param sorts
     */
    public ObjectSummaryComparator(Sort... sorts)
    {
        m_sorts = new SortList(sorts);
    }

    /**
     * Creates an ObjectSummary comparator that applies the passed list of sorting rules.
     * 
     * @param list
     */
    public ObjectSummaryComparator(List<Sort> list)
    {
        m_sorts = new SortList(list);
    }

    /**
     * Compares two ObjectSummary summary objects using the sorting rules in order. As soon as a
     * comparison gives a non-zero result, that result is returned. ie. if two values are equal, the
     * next comparison is done.
     * 
     * @param joe1
     * @param joe2
     * 
     * @return the result of the first comparison that is non-zero, or 0 if all comparisons result
     *         in joe1 and joe2 being equal.
     */
    @Override
    public int compare(ObjectSummary joe1, ObjectSummary joe2)
    {
        int value = 0;

        // Rules are tried in list order, so the first rule is the primary key. SortList keeps one
        // rule per property, so each field is compared at most once.
        for (Sort sort : m_sorts)
        {
            value = compareField(joe1, joe2, sort);

            // As soon as a comparison produces a non-zero result,
            // we know which object "wins" the sort.
            if (0 != value)
            {
                return value;
            }
        }

        // If no field broke a tie, the objects are equal
        return 0;
    }

    /**
     * Add rules to this comparator
     * 
     * @param sorts
     */
    public void addSorts(Sort... sorts)
    {
        // A rule for a property that is already present replaces it and moves to the end. It
        // becomes the lowest priority rather than keeping its old place.
        m_sorts.add(sorts);
    }

    /**
     * Sets the comparator to use only the passed sorting rules. Any prior rules are removed.
     * 
     * @param sorts
     */
    public void setSorts(Sort... sorts)
    {
        // Builds a fresh list, so an iteration already running over the old rules is not
        // disturbed.
        m_sorts = new SortList(sorts);
    }

    /**
     * Adds listed rules to this comparator
     * 
     * @param sortList
     */
    public void addSorts(List<Sort> sortList)
    {
        m_sorts.add(sortList);
    }

    /**
     * Sets the comparator to use only the listed sorting rules. Any prior rules are removed.
     * 
     * @param sortList
     */
    public void setSorts(List<Sort> sortList)
    {
        m_sorts = new SortList(sortList);
    }

    /**
     * Clears all comparison rules
     */
    public void clearSorts()
    {
        m_sorts = new SortList();
    }

    /**
     * Perform a single comparison, using the content of the specified field. If the two values are
     * not both Comparable, their String forms are compared. The result is negated for descending
     * sorts.
     * 
     * @param joe1
     * @param joe2
     * @param sort
     * @return the comparison result as described above
     */
    protected int compareField(ObjectSummary joe1, ObjectSummary joe2, Sort sort)
    {
        String fieldName = sort.getProperty();

        // Get the values to be compared
        Object value1 = joe1.getValue(fieldName);
        Object value2 = joe2.getValue(fieldName);

        // Neither value may be null, because a null is not Comparable and would reach toString
        // below and throw NullPointerException. Mixed pairs, such as a String and a Calendar, fall
        // back to string order.
        if (!areComparable(value1, value2))
        {
            value1 = value1.toString();
            value2 = value2.toString();
        }

        // Two Comparable values are compared directly, so they must be of mutually comparable
        // types. An Integer against a String throws ClassCastException.
        int result = ((Comparable) value1).compareTo(value2);

        // Any order other than ASCENDING counts as descending. Example: compareTo gives 3, and a
        // descending rule returns -3.
        return sort.ascending() ? result : (-1 * result);
    }

    protected SortList m_sorts;

    private boolean areComparable(Object obj1, Object obj2)
    {
        return (obj1 instanceof Comparable && obj2 instanceof Comparable);
    }
}
