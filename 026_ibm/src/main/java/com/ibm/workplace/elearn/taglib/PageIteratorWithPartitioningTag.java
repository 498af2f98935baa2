package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * HTML Table PageIteratorWithPartitioningTag which filters out items
 * that are not visible under strict partitioning
 */
public class PageIteratorWithPartitioningTag extends PageIteratorTag
{
    private static final long serialVersionUID = 1L;

    private UserModule mUserModule = null;

    // flag to indicate if Strict Partitioning on
    private boolean mIsStrictPartitioning = false;

    // a list of partitions that current user belongs to
    private List mCurrentUserPartitions = null;

    // indicator, default false
    private boolean mCurrUserHasAssignedPartition = false;

    // the type of the pageiterator tag
    private boolean mIsUserIterator = false;

    /**
     * @see com.ibm.workplace.elearn.taglib.PageIteratorTag#doStartTag()
     */
    public int doStartTag() throws JspException {
        // Non-user iterators skip the partition lookup completely.
        if (!this.isUserIterator()) {
            return super.doStartTag();
        }
        try {
            //instantiate UserModule
            mUserModule = (UserModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.user.UserModule");
            mIsStrictPartitioning = mUserModule.isStrictPartitioning();
            
            if (mIsStrictPartitioning)
            {
                User user = JspUtil.getUser((HttpServletRequest) pageContext.getRequest());
                // The thread context is needed for getCurrentUserPartitions and is cleared again
                // in the finally block.
                mUserModule.setThreadContext(user);
                // get a list of partitions that current user belongs to
                mCurrentUserPartitions = mUserModule.getCurrentUserPartitions();
                // indicator
                mCurrUserHasAssignedPartition = mCurrentUserPartitions != null && !mCurrentUserPartitions.isEmpty();
            }
        } catch (Exception e) {
            // A failure here is only printed, and iteration then goes ahead with whatever flags
            // were set before it.
            e.printStackTrace();
        } finally {
            mUserModule.clearThreadContext();
        }
        // super.doStartTag calls the overridden doNextItem, so even the first row goes through the
        // partition filter.
        return super.doStartTag();
    }

    /**
     * @see com.ibm.workplace.elearn.taglib.PageIteratorTag#doNextItem()
     */
    public int doNextItem() {
        // super class's version for non-user iterators
        if(!this.isUserIterator()){
            return super.doNextItem();
        }
        // User iterators read only from a row set, so a plain collection produces no rows.
        if (mRowSet == null) {
            return SKIP_BODY;
        }
        // will invoke Usermodule to filter the data or not according to
        // its context
        if (mIsStrictPartitioning && mCurrUserHasAssignedPartition) {
            // Filtering applies only when strict partitioning is on and the user has at least one
            // partition; otherwise every row is shown.
            try {
                boolean hasNext = mRowSet.next();
                while (hasNext) {
                    // Rows are matched by their OID column, so rows with a null or empty OID are
                    // never shown while filtering is on.
                    String userId = mRowSet.getString("OID");
                    if ((userId != null) && !userId.equalsIgnoreCase("")) {
                        if (mUserModule.isUserInSamePartition(mCurrentUserPartitions, null, userId)) {
                            this.currentObject = mRowSet;
                            return EVAL_BODY_AGAIN;
                        }
                    }
                    // Rows outside the user's partitions are skipped until a matching row or the
                    // end of the rows.
                    hasNext = mRowSet.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any error while reading rows ends the iteration.
                return SKIP_BODY;
            }
            return SKIP_BODY;
        }
        // super class's version, without partition filtering
        return super.doNextItem();
    }

    /**
     * @return whether this tag iterates over users
     */
    public boolean isUserIterator() {
        return mIsUserIterator;
    }

    /**
     * @param isNameIterator "true" if this tag iterates over users
     */
    public void setIsUserIterator(String isNameIterator) {
        // Only "true", in any case, turns user iteration on; null or any other value turns it off.
        if(isNameIterator == null||isNameIterator.compareToIgnoreCase("true")!= 0){
            mIsUserIterator = false;
        }else{
            mIsUserIterator = true;
        }
    }
    
}
