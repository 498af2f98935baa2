/*
 * Sorts Requirement objects by display order and places negative orders after all non-negative
 * ones.
 */
package com.ibm.workplace.elearn.model;

import java.util.Comparator;

/**
 * Orders requirements by display order; negative display orders sort last.
 */
public class RequirementComparator implements Comparator
{
    public int compare(Object o1, Object o2)
        throws ClassCastException
    {
        Requirement r1 = (Requirement)o1;
        Requirement r2 = (Requirement)o2;
        int order1 = r1.getDispOrder();
        int order2 = r2.getDispOrder();
        int compareResult;
        if (order1 == order2)
        {
            compareResult = 0;
        }
        else if (order1 < 0)
        {
            compareResult = 1;
        }
        else if (order2 < 0)
        {
            compareResult = -1;
        }
        else
        {
            // Both orders are non-negative here, so the subtraction cannot overflow: 3 against 5
            // yields -2, which puts 3 first, while -1 against 4 took the branch above and returned
            // 1, which puts -1 last.
            compareResult = (order1-order2);
        }
        return compareResult;
    }
}
