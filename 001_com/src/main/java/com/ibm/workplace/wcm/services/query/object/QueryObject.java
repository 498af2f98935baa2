package com.ibm.workplace.wcm.services.query.object;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.query.Conjunction;
import com.ibm.workplace.wcm.api.query.Query;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.api.query.QueryElement;
import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.api.query.Selectors;
import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.services.query.QueryType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The QueryObject Object represents the Composite Query pattern and is the
 * root of the composite. Selectors are added to a Query to restrict its
 * results.
 */

@XmlRootElement(name = "query")
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryObject 
implements Query, Serializable
{
    /**
     * Every constructor keeps this default unless a depth is passed explicitly.
     */
    @XmlAttribute(name="depth")
    private QueryDepth m_depth = QueryDepth.DESCENDANTS; // Construct a query with a default depth of DESCENDANTS
    // Ensure the root element is <select/>
    @XmlElement(name="select")
    private Conjunction m_conjunction;
    @XmlTransient
    private QueryOptions m_options = null;
    /**
     * lax=true lets each Sort be read and written as whatever element its own XML binding
     * declares.
     */
    @XmlAnyElement(lax=true)
    private List<Sort> m_sorts = new ArrayList<Sort>();
    /**
     * This stays null until a parent id is added or set. hasParents() and getParentQuery() treat
     * null and an empty set alike.
     */
    @XmlTransient
    private Set<Identity> m_parentIds = null;
    @XmlTransient
    private Query m_parentQuery = null;
    /**
     * Subclasses may assign a different default type in their own constructors.
     */
    @XmlTransient
    protected QueryType m_queryType = QueryType.WCM_OBJECT;
   
    /**
     * This is the no argument constructor necessary for JAXB.
     */
    public QueryObject()
    {
    	// The conjunction is created here so that every constructor and JAXB unmarshalling get a
    	// non-null root for the selectors.
    	m_conjunction = new Conjunction();
    }
    
    /**
     * Construct a query for Objects with an item type of <code>aClass</code>. 
     * The query will have the default depth DESCENDANTS.
     * 
     * @param aClass Item type
     */
    public QueryObject(Class<? extends Item> aClass)
    {
    	this();
        // A null type is rejected, so every query built this way has a type selector.
        if (aClass != null)
        {
	    	addSelector(Selectors.typeEquals(aClass));
        }
        else
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "QUERY_TYPE_NULL_INVALID"));
        }
    }
    
    /**
     * Construct a QueryObject using the parent query as the parent.
     * Queries created via this method execute against Objects beneath
     * the parent Query objects according to some depth and type.
     * 
     * @param type The Object type
     * @param parent The parent Query.
     * @param depth The depth of the hierarchy to navigate.
     */
    public QueryObject(Class<? extends Item> type, Query parent, QueryDepth depth)
    {
        // The type is checked first, so a null type fails before the depth is checked. The parent
        // itself may be null.
        this(type);
        if (depth != null)
        {
            this.m_parentQuery = parent;
            this.m_depth = depth;
        }
        else
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "QUERY_DEPTH_NULL_INVALID"));
        }
    }
    
    //*******************************************************************
    // public API
    //*******************************************************************
	
    /**
     * {@inheritDoc}
     * @see com.ibm.workplace.wcm.api.query.Query#addSelector(com.ibm.workplace.wcm.api.query.Selector)
     */
    @Override
    public void addSelector(Selector selector)
	{
		m_conjunction.add(selector);
	}
    
	/**
	 * Add multiple selectors.
	 * 
	 * @param selectors
	 *            The selectors to add.
	 */
    public void addSelectors(Selector... selectors)
	{
		m_conjunction.add(selectors);
	}
	
    /**
     * Get the top level Selectors in this QueryObject
     * @return the Query's top level Selector list.
     */
	@Override
	public List<Selector> getSelectors()
	{
		return m_conjunction.getSelectors();
	}
	
    /**
     * Set additional QueryOptions to control paging
     * @param options QueryOptions
     */
    public void setOptions(QueryOptions options)
    {
    	m_options = options;
    }

    
    /** Sets the query return value to a Collection of ID References */
    public void returnIds()
    {
        m_queryType = QueryType.IDENTITY_REFERENCE;
    }

    /** Sets the query return value to a Collection of WCM Objects */
    public void returnObjects()
    {
        m_queryType = QueryType.WCM_OBJECT;
    }

    /**
     * @return true if this is a query for a WCM Object Collection
     */
    public boolean isObjectQuery()
    {
        return m_queryType.equals(QueryType.WCM_OBJECT);
    }

    /**
     * @return true if this is a query for an IdentityReference Collection
     */
    public boolean isIdQuery()
    {
        return m_queryType.equals(QueryType.IDENTITY_REFERENCE);
    }
    
    /**
     * Get the type of query
     * @return The query's QueryType
     */
    public QueryType getQueryType()
    {
    	return m_queryType;
    }

	/**
	 * Add a Sort object to the Query object. An equal Sort object already contained
	 * by the Query is removed first, so the new one is added last.
	 * 
	 * @param sort The sort object to add.
	 */
    public void addSort(Sort sort)
    {
        // The list is recreated if it is null, so adding a sort never fails on a missing list.
        if (m_sorts == null)
        {
        	m_sorts = new ArrayList<Sort>(3);
        }
        
        // This uses Sort.equals, so the list never holds two equal sorts, and re-adding one moves
        // it to the end. For example, [A, B] followed by addSort(A) gives [B, A].
        m_sorts.remove(sort); // remove the object if it already exists
        m_sorts.add(sort);
    }

    /**
     * Returns the sort elements in the order they were added.
     * @return A List of Sort objects
     */
    public List<Sort>getSorts()
    {
	if(m_sorts == null)
	{
		m_sorts = new ArrayList<Sort>(3);
	}
	
	return m_sorts;
    }
    
    /**
     * Remove the Sort elements from a query.
     */
    public void clearSorts()
    {
    	m_sorts.clear();
    }

	/**
	 * Add a Objects parent Id for the Query to be executed against and set the
	 * depth to apply to the parents.
	 * 
	 * @param parentId the parent.
	 * @param depth The depth.
	 */
    public void addParentId(Identity parentId, QueryDepth depth)
    {
        // The depth is checked first. A null depth throws before the parent is added, leaving the
        // query unchanged.
        setDepth(depth);
        addParentId(parentId);
    }
	
	/**
	 * This will leave the depth unchanged. Use setDepth to set the depth appropriately.
	 */
    protected void addParentId(Identity parentId)
    {
        // Null is rejected here so that the parent set never holds null.
        if (parentId == null)
        {
           throw new IllegalArgumentException("parentId cannot be null.");
        }
        if (m_parentIds == null)
        {
            m_parentIds = new HashSet<Identity>();
        }
        // A parent that is already present, by Identity equality, is not added again.
        m_parentIds.add(parentId);
    }

	/**
	 * Sets the ID References, _and the depth_
	 * <p>
	 * The ID References will be used to restrict the Query to IDs which are in the set and are at a given depth
	 * to the ID Reference's.
	 * @param parentIds @NotNull The parent IdentityReferences
	 * @param depth @NotNull The depth to run the Query from against the parents
	 * @throws IllegalArgumentException
	 */
    public void setParentIds(Collection<Identity> parentIds, QueryDepth depth)
    {
        if (depth == null)
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "QUERY_DEPTH_NULL_INVALID"));
        }
        
        // A Set argument is kept by reference, so later changes to it, or calls to addParentId(),
        // also change the caller's set. Other collections are copied, and a null collection makes
        // the HashSet constructor throw NullPointerException.
        if (parentIds instanceof Set)
        {
        	m_parentIds = (Set)parentIds;
        }
        else
        {
        	m_parentIds = new HashSet<Identity>(parentIds);
        }
        
        this.m_depth = depth;
    }

	/**
	 * Get a list of parent Identities (parent IdentityReferences or Objects) for this Object Query.
	 * 
	 * @return a Collection of objects that are parent IDs.
	 */
	public Set<Identity> getParentIds()
    {
        // This may return null when no parent id has been added or set.
        return m_parentIds;
    }

    /**
     * Set the Query that retrieves the Parents of this Object Query. The 
     * QueryDepth passed will define the relationship of the Parents to 
     * the Object.
     *      
     * @param parentQuery The Query that retrieves the Parents of this Object Query.
     * @param depth The depth to execute this Query, ie from parents, children or descendants.
     */
    public void setParentQuery(Query parentQuery, QueryDepth depth)
    {
        // The depth is set before the parent query is checked. A null parent query therefore
        // throws only after the depth has already changed.
        setDepth(depth);
        if (parentQuery == null)
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "QUERY_PARENT_NULL_INVALID"));
        }
        this.m_parentQuery = parentQuery;
    }

    /**
     * Sets the query depth using QueryDepth.  The query depth defaults to QueryDepth.DESCENDANTS.
     *
     * @param depth The depth at which the query will be evaluated (Children, Immediate Children, etc)
     * @throws IllegalArgumentException
     */
    public void setDepth(QueryDepth depth)
    {
        if (depth == null)
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "QUERY_DEPTH_NULL_INVALID"));
        }
        this.m_depth = depth;
    }
    
    /**
     * Gets the query options associated with this query
     * 
     * @return QueryOptions
     */
    public QueryOptions getOptions()
    {
        return m_options;
    }

    /**
     * Get the parent IDs Query. This query will retrieve the Parent IDs of this Object Query. 
     * If parent IDs have been set, a new query is built from the selectors of the parent
     * query together with an ID selector for the parent IDs.
     * 
     * @return The parent Query.
     */
    public Query getParentQuery()
    {
        // If there is a specific query defined, return it.
        Query pQuery = m_parentQuery;
        // If we have Parent Ids, build a query that includes them.
        if (m_parentIds != null && !m_parentIds.isEmpty())
        {
            // Create a new query.
            pQuery = new QueryObject();
            // We had both, combine the parent query's selectors
            // with an ID selector.
            if (m_parentQuery != null)
            {
                // Only the parent query's top-level selectors are carried over. Its depth, sorts
                // and parents are not.
                List selectors = m_parentQuery.getSelectors();
                // Seed with selectors from the parent query.
                if (selectors != null && selectors.size() > 0)
                {
                    for (Object selector : selectors)
                    {
                        // The parent query's own selector objects are added to the new query.
                        pQuery.addSelector((Selector) selector);
                    }
                }
            }
            // Add our special IDs half
            pQuery.addSelector(Selectors.idIn(m_parentIds));
        }
        // With parent ids present, a new query is built on every call, so callers never get the
        // stored parent query back. Without ids, the stored parent query is returned, which may be
        // null.
        return pQuery;
    }

	/**
	 * Get this Queries QueryDepth with regard to its parents.
	 * 
	 * @return The query depth.
	 */
    public QueryDepth getDepth()
    {
        return m_depth;
    }

	/**
	 * Returns true if the Object Query will be run relative to Parent Objects. This 
	 * will include those Parents set via the addParentId, setParentIds or the 
	 * setParentQuery methods.
	 * 
	 * @return True if the Object Query will be run relative to a Parent.
	 */
    public boolean hasParents()
    {
    	// An empty parent set counts as having no parents.
    	return ((m_parentIds != null && !m_parentIds.isEmpty()) || m_parentQuery != null);
    }

	/**
	 * Get a list of the elements contained in a query.
	 * 
	 * @return the query's immediate children
	 */
	public List<? extends QueryElement> getElements()
    {
		return m_conjunction.getElements();
    }

	/**
	 * Check to see if the Query has any query elements.
	 * 
	 * @return True if the Query has elements.
	 */
    public boolean hasElements()
    {
    	return m_conjunction.hasElements();
    }

    /**
     * This exposes the live root conjunction to subclasses, so changes made through it alter this
     * query.
     */
    protected Conjunction getConjunction()
    {
        return m_conjunction;
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public String toString()
    {
        return "QueryObject [m_conjunction=" + m_conjunction + ", m_depth=" + m_depth + ", m_options=" + m_options
            + ", m_parentIds=" + m_parentIds + ", m_parentQuery=" + m_parentQuery + ", m_queryType=" + m_queryType
            + ", m_sorts=" + m_sorts + "]";
    }
}
