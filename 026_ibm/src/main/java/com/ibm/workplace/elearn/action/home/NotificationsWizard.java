/*
 * Keeps paging state for a user's notification list across requests: the full list, a zero-based
 * page index and a page size. From these it derives the current page slice, whether previous and
 * next pages exist, and the label and value lists for a page picker. The actions set the list and
 * the page. getHasNextPage, getSelectLabels, getBidiSelectLabels and getSelectValues divide by the
 * page size and read the list size, so both must be set, with a positive size, before they are
 * called.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.Wizard;

import java.util.ArrayList;
import java.util.List;

public class NotificationsWizard implements Wizard {
    private static final long serialVersionUID = -2204652490620119615L;

    // -----------------------------------------------------------
    // Member variables
    // -----------------------------------------------------------

    private int mPage = 0;
    private int mPageSize = 0;
    private List mNotifications = null;

    // -----------------------------------------------------------
    // Individual Accessors/Mutators
    // -----------------------------------------------------------

    public void setNotifications(List notifications) {
        mNotifications = notifications;
    }

    public List getNotifications() {
        return (mNotifications);
    }

    public List getCurrentNotifs() {
        if (mNotifications == null) {
            return null;
        } else {
            List results = new ArrayList();

            // Example: page 2, size 10 and 25 items give start 20; the loop stops once i + start
            // reaches 25, returning 5 items. A page past the end returns an empty list.
            int start = mPage * mPageSize;
            for (int i = 0; (i < mPageSize) && (i + start < mNotifications.size()); i++) {
                results.add(mNotifications.get(i + start));
            }

            return results;
        }
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPage() {
        return (mPage);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getPageSize() {
        return (mPageSize);
    }

    public boolean getHasPreviousPage() {
        // Every index other than 0 reports a previous page, negative indices included.
        if (mPage == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean getHasNextPage() {
        // if the size is a perfect fit
        if (mNotifications.size() % mPageSize == 0) {
            return (mPage < (mNotifications.size() / mPageSize) - 1);
        }

        // else if the size has a remainer on the last page
        else {
            // With 25 items at size 10 the quotient 2 is the last page index, so pages 0 and 1
            // have a next page and page 2 does not.
            return (mPage < mNotifications.size() / mPageSize);
        }
    }

    public List getSelectLabels() {
        return selectLabels(false);
    }

    public List getBidiSelectLabels() {
        return selectLabels(true);
    }

    public List getSelectValues() {
        // The page count rounds up: 25 items at size 10 give 3 values, "0" to "2", matching the
        // zero-based indices the actions parse from the page parameter.
        int numSelects = mNotifications.size() / mPageSize;
        if (mNotifications.size() % mPageSize != 0) {
            numSelects++;
        }

        List labels = new ArrayList(numSelects);

        for (int i = 0; i < numSelects; i++) {
            labels.add(new StringBuffer().append(i).append("").toString());
        }

        return labels;
    }

    // -----------------------------------------------------------
    // Private Member Functions
    // -----------------------------------------------------------

    private List selectLabels(boolean bidi) {
        int numSelects = mNotifications.size() / mPageSize;
        if (mNotifications.size() % mPageSize != 0) {
            numSelects++;
        }

        List labels = new ArrayList(numSelects);

        for (int i = 0; i < numSelects; i++) {
            // The last page is capped at the list size: 25 items at size 10 give labels 1-10,
            // 11-20 and 21-25.
            int last = Math.min((i + 1) * mPageSize, mNotifications.size());
            if (bidi) {
                // The bidi form reverses each range, giving 10-1, 20-11 and 25-21 for the same
                // list.
                labels.add(new StringBuffer().append(last).append("-").append(i * mPageSize + 1).toString());
            } else {
                labels.add(new StringBuffer().append(i * mPageSize + 1).append("-").append(last).toString());
            }
        }

        return labels;
    }

}
