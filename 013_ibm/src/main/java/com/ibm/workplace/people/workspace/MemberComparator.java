package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.SortControl;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders members by the values of the sort attributes, in order of priority. Values are compared
 * as text, ignoring case differences; a member without a value comes after those with one.
 */
public class MemberComparator implements Comparator
{
    private SortControl _sortControl;
    private Collator _collator = Collator.getInstance();

    public MemberComparator(SortControl sortControl)
    {
        _sortControl = sortControl;
        _collator.setStrength(Collator.SECONDARY);
    }

    public int compare(Object o1, Object o2)
    {
        String[] attributes = _sortControl.getSortAttributes();
        for (int i = 0; i < attributes.length; i++)
        {
            String v1 = valueOf((Member) o1, attributes[i]);
            String v2 = valueOf((Member) o2, attributes[i]);
            int result;
            if (v1 == null || v2 == null)
                result = (v1 == null ? 1 : 0) - (v2 == null ? 1 : 0);
            else
                result = _collator.compare(v1, v2);
            if (result != 0)
                return _sortControl.isAscending() ? result : -result;
        }
        return 0;
    }

    private static String valueOf(Member member, String attributeName)
    {
        Attribute a = member.getAttribute(attributeName);
        return (a == null || a.getValue() == null) ? null : a.getValue().toString();
    }
}
