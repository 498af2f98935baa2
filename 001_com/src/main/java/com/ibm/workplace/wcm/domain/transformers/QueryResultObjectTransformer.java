package com.ibm.workplace.wcm.domain.transformers;

import com.ibm.workplace.wcm.services.query.WCMQueryResultListener;

import javax.jcr.Workspace;

/**
 * An object transformer that is a query result listener.
 */
public interface QueryResultObjectTransformer<E> extends ObjectTransformer<E>
{
    /**
     * Get the query result listener.
     * 
     * @param workspace The JCR workspace.
     * @return The query result listener
     */
    public WCMQueryResultListener getQueryResultListener(Workspace workspace);

}
