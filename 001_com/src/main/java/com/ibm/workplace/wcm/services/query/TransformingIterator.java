package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.query.QueryResult;

/**
 * This class iterates through the queryResult object and call
 * implode method if there is one is defined.
 * Otherwise, it calls TransformerUtils.transformNode().
 * This Iterator implementation.
 */
public class TransformingIterator<E> implements Iterator<E> 
{
	/**
	 * Logger
	 */
	protected static final Logger s_logger = 
				WCMLogger.getLogger(TransformingIterator.class) ;
	
	/**
     * Class name
     */
    protected static final String CLASS_NAME = "TransformingIterator";
    
    /**
     * The m_workspace.
     */
    private Workspace m_workspace;
    
    /**
     * The m_iterator.
     */
    private Iterator<?> m_iterator;

    /**
     * The m_next.
     */
    private E m_next;

    /**
     * The m_transformer.
     */
    private ObjectTransformer<E> m_transformer;

    /**
     * whether m_transformer is an instance of
     * com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer
     */
    private boolean m_isQueryResultObjectTransformer;

    /**
     * Constructor.
     * 
     * @param workspace
     *            the workspace
     * @param iterator
     *            the iterator
     * @param transformer
     *            the transformer
     */
    public TransformingIterator(Workspace workspace, Iterator<?> iterator,
            ObjectTransformer<E> transformer) 
    {
        this.m_workspace = workspace;
        this.m_iterator = iterator;
        this.m_transformer = transformer;
        // Checked once here instead of for every element.
        m_isQueryResultObjectTransformer = (m_transformer instanceof QueryResultObjectTransformer);
        // The guard avoids building the message string when FINEST logging is off.
        if ( s_logger.isLoggable(Level.FINEST) ) {
        	s_logger.finest(
        		"Transforming iterator for workspace: "+workspace.getName()+
        		", transformer = "+transformer+
        		", iterator = "+iterator+
        		", is query result obj transformer = "+m_isQueryResultObjectTransformer);
        }
        // Prefetching here lets hasNext answer before the first next(). It also means the first
        // transformation, and any warning it logs, happens during construction.
        m_next = prefetch();
    }

    /**
     * Prefetch.
     * 
     * @return the e
     */
    protected E prefetch() 
    {
        Object next = null;
        // Keeps reading past elements that transform to null. Elements that are neither a
        // QueryResult nor a Node are ignored. A null source iterator gives an empty iteration.
        while (next == null && m_iterator != null && m_iterator.hasNext()) 
        {
            Object obj = m_iterator.next();
            if (obj instanceof QueryResult) { // JCR Query
                next = prefetchQueryResult((QueryResult) obj);
            }
            else if (obj instanceof Node) {  // General getManagedNodes
                next = prefetchNode((Node) obj);
            }
        }
        // Unchecked cast: a transformer returning the wrong type fails only where the caller uses
        // the element.
        return (E) next;
    }
    
	/**
	 * Prefetch a query result.
	 * @param result
	 * @return The object representing the query result.
	 */
    private E prefetchQueryResult(QueryResult result) 
	{
        if ( s_logger.isLoggable(Level.FINER) ) {
        	s_logger.entering(CLASS_NAME, "prefetchQueryResult", new Object[]{result});
        }
        Object theNextObject = null;
        
		// Casts to the com.ibm.icm.jcr QueryResult. The set-aside lookup is used only when the
		// result is result info and the transformer is a QueryResultObjectTransformer; every other
		// case reads the node.
		if ( ((com.ibm.icm.jcr.query.QueryResult)result).isQueryResultInfo() && 
			 m_isQueryResultObjectTransformer ) 
        {
        	QueryResultObjectTransformer qrObjT = (QueryResultObjectTransformer) m_transformer;
        	WCMQueryResultListener wcmListener = qrObjT.getQueryResultListener(m_workspace);
        	// Looked up by the result's UUID. A null here is skipped by prefetch like any other
        	// null.
        	theNextObject = wcmListener.getSetAsideObject(result.getUUID());
        	if ( s_logger.isLoggable(Level.FINEST) ) {
        		s_logger.finest("prefetchQueryResult: Get the set aside object: "+theNextObject);
        	}
        } else {
			Node node = result.getNode();
			if ( s_logger.isLoggable(Level.FINEST) ) {
				s_logger.finest("prefetchQueryResult: Getting node from query result: "+node);
			}
        	theNextObject = prefetchNode(node);
        }
        if ( s_logger.isLoggable(Level.FINER) ) {
        	s_logger.exiting(CLASS_NAME, "prefetchQueryResult", theNextObject);
        }
        return (E)theNextObject;
	}
	
    /**
     * Prefetch a node by transforming into an object
     * @param node
     * @return Object representing the node 
     */
	private E prefetchNode(Node node)
	{
        if ( s_logger.isLoggable(Level.FINER) ) {
        	s_logger.entering(CLASS_NAME, "prefetchNode", new Object[]{node});
        }
        Object theNextObject = null;

        // Without a transformer, the existence probe below is skipped and the default node
        // transformation decides the result.
        if (m_transformer == null)
        {
            theNextObject = implodeTheNode(node, theNextObject);
        }
        else
        {
            try
            {
                // Reading a property makes a node that no longer exists throw
                // ItemNotFoundException before implode. PathNotFoundException only means the label
                // is absent, so the node is still imploded.
                try
                {
                    // access the node to make sure an ItemNotFoundException is thrown
                    node.getProperty("icm:label");
                }
                catch (PathNotFoundException ex)
                {
                    // ignore
                }
                theNextObject = implodeTheNode(node, theNextObject);
            }
            catch (ItemNotFoundException e)
            {
                // Item no longer exists
                theNextObject = null;
                if (s_logger.isLoggable(Level.FINEST))
                {
                    s_logger.finest("prefetchNode: Item no longer exists. Skipping it. - " + node.getUUID());
                }
            }
            catch (RepositoryException e)
            {
                // Other repository error
                theNextObject = null;
                // Other repository errors are logged and the node is skipped, so one bad node does
                // not end the iteration.
                s_logger.log(Level.WARNING, "Unexpected exception caught reading property from node: " + node, e);
            }
        }

        if ( s_logger.isLoggable(Level.FINER) ) {
			s_logger.exiting(CLASS_NAME, "prefetchNode", theNextObject);  
        }
        return (E) theNextObject;
	}
	
	/**
	 * Calls the m_transformer.implode() for this node if there is one otherwise
	 * uses the default node transformation.
	 * @param theNextObject 
	 * @param node
	 * @return Object
	 */
	@SuppressWarnings("unchecked")
	private Object implodeTheNode(Node node, Object theNextObject) {
    	// The incoming theNextObject is overwritten on both paths; it is returned only as the
    	// result.
    	if ( m_transformer == null ) 
        {
        	theNextObject = DataLayerManager.getTransformerUtils().transformNode(node, true);
        	if ( s_logger.isLoggable(Level.FINEST) ) {
        		s_logger.finest("prefetchNode: No transformer found, use default, result: "+theNextObject);
        	}
        	if ( s_logger.isLoggable(Level.FINEST) && (theNextObject == null) ) {
        		s_logger.finest("prefetchNode: Result of transformNode() was null, return null");
        	}
        }
        else 
        {
        	// Should be fine to proceed
        	try {
				// Every exception from implode, including runtime ones, turns into null. The node
				// is skipped and the iteration continues.
				theNextObject = m_transformer.implode(node);
				if ( s_logger.isLoggable(Level.FINEST) ) {
					s_logger.finest("prefetchNode: Use given transformer, result: "+theNextObject);
				}
			} catch (Exception e) {
				theNextObject = null;
				s_logger.log(Level.WARNING, "Exception caught imploding node: "+node+", with transformer: "+m_transformer, e);
			}
        	if ( s_logger.isLoggable(Level.FINEST) && (theNextObject == null) ) {
				s_logger.finest("prefetchNode: Result of implode() was null");
			}
        }
		
		return theNextObject;
	}

	/**
	 * tells whether Iterator has next object.
	 * 
	 * @return true, if has next
	 */
	public boolean hasNext() 
    {
        // Null marks the end, so a transformer result of null can never be returned as an element.
        return (m_next != null);
    }

    /**
     * gives next object of Iterator.
     * 
     * @return the e
     */
    public E next()
    {
        // Does not check hasNext. Past the end it returns null and prefetches again instead of
        // throwing NoSuchElementException.
        E result = m_next;
        m_next = prefetch();
        return result;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove()
    {
        throw new UnsupportedOperationException();  // not implemented since it hardly makes sense
    }
}
