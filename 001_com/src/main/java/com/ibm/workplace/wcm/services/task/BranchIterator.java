package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterator for a branch of SiteAreas or Categories.
 * 
 */
public class BranchIterator
	implements
		Serializable, Iterator<Object>
{
    private static final long serialVersionUID = 1L;
	/**
	 * With append true, items are in depth-first order with each parent before its children. With
	 * append false, each item is put at index 0, so the order is fully reversed: the last item
	 * visited comes first and children come before their parents.
	 */
	private List<IdentityReference> m_list = new ArrayList<IdentityReference>();
	/**
	 * When true, next returns the whole list once as a single object instead of one reference at a
	 * time.
	 */
	private boolean m_asList;
	private boolean m_hasNext = true;
	private Iterator<IdentityReference> m_iterator;


    /**
     * Creates a new BranchIterator.
     * Adds the start SiteArea and its descendants onto the list.
     * 
     * @param siteArea the SiteArea to add
     * @param validateOnly not used
     * @param append <code>true</code> to append each item to the end of the list,
     * <code>false</code> to insert each item at the front of the list
     */
    public BranchIterator(final SiteArea siteArea, boolean validateOnly,final boolean append)
    {
        // A null siteArea throws NullPointerException here.
        final IdentityReference siteAreaRef = siteArea.extractReference();
        addContentsToList(siteAreaRef,append);
    }


    /**
     * Creates a new BranchIterator.
     * Adds the start Taxonomy and its categories onto the list.
     * 
     * @param taxonomy the Taxonomy to add
     * @param validateOnly not used
     * @param append <code>true</code> to append each item to the end of the list,
     * <code>false</code> to insert each item at the front of the list
     */
    public BranchIterator(final Taxonomy taxonomy,
                          final boolean validateOnly,
                          final boolean append)
    {
        final IdentityReference taxonomyRef = taxonomy.extractReference();
        addCategoriesToList(taxonomyRef,append);
    }


    /**
     * Creates a new BranchIterator.
     * Adds the start Category and its descendants onto the list.
     * 
     * @param category the Category to add
     * @param validateOnly not used
     * @param append <code>true</code> to append each item to the end of the list,
     * <code>false</code> to insert each item at the front of the list
     */
    public BranchIterator(final Category category,
                          final boolean validateOnly,
	                      final boolean append)
    {
        final IdentityReference categoryRef = category.extractReference();
        addCategoriesToList(categoryRef,append);
    }


    /**
     * Adds the reference and, unless it is a content item, all of its children recursively.
     * 
     * @param siteAreaRef
     * @param append
     */
    private void addContentsToList(IdentityReference siteAreaRef, boolean append)
    {
		if (append)
		{
        	m_list.add(siteAreaRef);
		}
		else
		{
			m_list.add(0, siteAreaRef);
		}

        // Content items are treated as leaves. The check compares the type name string, so
        // subtypes with other names are still expanded.
        if ( ! siteAreaRef.getType().equals("com.selmevio.pluto.content.Content") )
        {
			Iterator siteAreaChildren =
				    ServiceLayerManager.getCoreQueries().findSiteAreaChildren(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), siteAreaRef, true, true, new IdentityReferenceTransformer(), null);

            while (siteAreaChildren.hasNext())
            {
                final IdentityReference childSiteAreaRef = (IdentityReference) siteAreaChildren.next();
                // Recursion depth equals the depth of the branch.
                addContentsToList(childSiteAreaRef,append);
            }
        }
    }


    /**
     * Adds the reference and all of its child categories recursively.
     * 
     * @param categoryRef
     * @param append
     */
    private void addCategoriesToList(IdentityReference categoryRef, boolean append)
    {
		if (append)
		{
        	m_list.add(categoryRef);
		}
		else
		{
			m_list.add(0, categoryRef);
		}

        Iterator categoryChildren =
				    ServiceLayerManager.getCoreQueries().findCategoryChildren(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), categoryRef, new IdentityReferenceTransformer());

        while (categoryChildren.hasNext())
        {
            IdentityReference childCategoryRef = (IdentityReference) categoryChildren.next();
            // Recursion depth equals the depth of the category tree.
            addCategoriesToList(childCategoryRef, append);
        }
    }


	private Iterator<?> iterator()
	{
    	if (m_iterator == null)
    	{
        	// Created on first use and reused afterwards. reset discards it so iteration starts
        	// again from the front.
        	m_iterator = m_list.iterator();
    	}
    	return m_iterator;
	}


    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
    {
		return m_asList ? m_hasNext : iterator().hasNext();
    }


    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next()
    {
		if (m_asList)
		{
	    	if (!m_hasNext)
		    {
		    	throw new NoSuchElementException();
		    }
	    	m_hasNext = false;
	    	return m_list; // return the list as a single object
		}

        // Throws NoSuchElementException once the list is exhausted.
        return iterator().next();
    }


    /**
     * Resets the list iterator.
     * 
     *
     */
    public void reset()
    {
        // Restores both modes: the single-list mode can return the list again, and item mode
        // restarts from the first reference.
        m_hasNext = true;
        m_iterator = null;
    }
	

	/**
	 * Return the list.
	 *
	 * @return the list of references
	 */
	public List<IdentityReference> getList()
	{
    	// Returns the live list, not a copy.
    	return m_list;
	}
	
	
	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
