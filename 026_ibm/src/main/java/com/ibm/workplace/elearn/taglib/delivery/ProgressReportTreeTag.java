package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.ProgressTreeDisplayIterator;
import com.ibm.workplace.elearn.delivery.TreeDisplayIterator;

/**
 * This tag is based on the TreeTag and outputs a progress report specific
 * tree
 *
 */
public class ProgressReportTreeTag
extends TreeTag
{

    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     */
    protected TreeDisplayIterator createIterator(HttpDeliveryContext context)
    {
        TreeDisplayIterator iterator = null;
        // Only the context is supplied. The second ProgressTreeDisplayIterator argument is always
        // null here.
        iterator = new ProgressTreeDisplayIterator(context,null);
        return iterator;
    }
}
