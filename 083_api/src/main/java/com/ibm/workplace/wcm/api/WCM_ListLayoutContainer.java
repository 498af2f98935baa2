package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.formatter.ListDesignImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An WCM_ListLayoutContainer instance represents a collection of ListLayout 
 * instances.  These layout objects contain information about how an 
 * WCM_ListPresentation instance should be rendered in the page.
 */
public class WCM_ListLayoutContainer implements ListLayoutContainer
{
    /**
     * The WCM_ListPresentation instance that is related to this 
     * WCM_ListLayoutContainer instance. 
     */
    WCM_ListPresentation    m_parentListPresentation;

    /*
     * This is a list of ListDesign objects that contain all of the layout
     * information for a WCM_ListPresentation instance.
     */
    List<ListDesign>        m_internalListDesigns;

    /*
     * This is a fast lookup data structure that corresponds to the internal
     * list design objects.  This list is a list of WCM_ListLayout objects that 
     * match up with the same objects as the internalListDesigns list.  This
     * data must be synchronized with the internalListDesigns data.
     */
    List<ListLayout>        m_listLayouts = null;

    WCM_ListLayoutContainer(WCM_ListPresentation p_parentListPresentation, 
                            List<ListDesign> p_internalListDesigns)
    {
        m_parentListPresentation = p_parentListPresentation;
        m_internalListDesigns = p_internalListDesigns;
    }
    
    synchronized void replaceLayouts(WCM_ListLayoutContainer p_listLayoutContainer)
    {
        // Locks are taken on this container first and then on the source, so the source cannot
        // change while it is copied.
        synchronized (p_listLayoutContainer)
        {
            // The source's designs are cloned, so later edits to either container do not reach the
            // other.
            List<ListDesign> clonedInternalListDesigns = 
                p_listLayoutContainer.getInternalListDesigns(true);
            // The list given to the constructor is changed in place, so whoever holds it sees the
            // new designs.
            m_internalListDesigns.clear();
            m_internalListDesigns.addAll(clonedInternalListDesigns);
            // The old wrappers point at designs that are no longer in the list, so they are
            // dropped and rebuilt lazily by the next getLayouts().
            m_listLayouts = null;
        }
    }

    /**
     * With false, the live list is returned without locking; with true, each design is cloned
     * under the lock.
     */
    List<ListDesign> getInternalListDesigns(boolean p_clone)
    {
        if (p_clone)
        {
            synchronized (this)
            {
                int i = m_internalListDesigns.size();
                List<ListDesign> clonedInternalListDesigns = 
                    new ArrayList<ListDesign>(i);
                for (Iterator iterator = m_internalListDesigns.iterator();
                     iterator.hasNext(); )
                {
                    ListDesign internalListDesign = (ListDesign)iterator.next();
                    clonedInternalListDesigns.add(internalListDesign.clone());
                }
                return clonedInternalListDesigns;
            }
        }
        else
        {
            return m_internalListDesigns;
        }
    }

    /**
     * This method will provide access to the WCM_ListLayout objects that 
     * correspond to the internal ListDesign objects stored in the 
     * m_internalListDesigns instance variable.  In order to keep the two in
     * sync, this method will lazy load the list of ListLayout
     * objects in the same order as the internal data.
     * 
     * @return A list of ListLayout objects in the same exact order as the 
     * internal list design objects. 
     */
    private List<ListLayout> getLayouts()
    {
        if (m_listLayouts == null)
        {
            synchronized(this)
            {
                // Checked again under the lock so that only one thread builds the wrappers.
                if (m_listLayouts == null)
                {
                    int i = m_internalListDesigns.size();
                    m_listLayouts = new ArrayList<ListLayout>(i);
                    for (Iterator iterator = m_internalListDesigns.iterator();
                         iterator.hasNext(); )
                    {
                        ListDesign internalListDesign = (ListDesign)iterator.next();
                        ListLayout apiListLayout = new WCM_ListLayout(
                            m_parentListPresentation, internalListDesign);
                        m_listLayouts.add(apiListLayout);
                    }
                }
            }
        }
        return m_listLayouts;
    }

    // ------------------------------------------------------------------------

    public boolean isEmpty()
    {
        // Reads the designs directly, so the wrappers are not built.
        return m_internalListDesigns.isEmpty(); 
    }
    
    public int size()
    {
        return m_internalListDesigns.size();
    }

    public Iterator<ListLayout> iterator()
    {
        final List<ListLayout> layouts = getLayouts();
        
        // This is required because we must ensure that the no one can remove
        // objects from the underlying list.  If one were to allow removal,
        // then it would quickly become unsynchronized.  Since this class 
        // instance represents a fixed collection of ListLayout objects, it 
        // only makes sense that we don't take removals causing the collection
        // to be out of sync with the parent WCM_ListPresentation object. 
        return new Iterator<ListLayout>()
        {
            final Iterator<ListLayout> iterator = layouts.iterator();
            
            public boolean hasNext()
            {
                return iterator.hasNext();
            }

            public ListLayout next()
            {
                return iterator.next();
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }
    
    public ListLayout get(int p_location)
    {
        // Builds the wrappers if needed; an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return getLayouts().get(p_location);
    }
    
    public synchronized ListLayout append()
    {
        // Create the new internal ListDesign object which will represent this
        // new collection of layout information.
        ListDesign newInternalDesign = new ListDesignImpl();
        // Load the layouts before the internal list changes so the new design
        // is not wrapped twice.
        List<ListLayout> layouts = getLayouts();
        m_internalListDesigns.add(newInternalDesign);
        
        // Now we build the WCM_ListLayout that corresponds to this created 
        // internal ListDesign object.
        ListLayout newAPILayout = new WCM_ListLayout(m_parentListPresentation, 
            newInternalDesign);
        // Keeps the wrapper at the same index as its design.
        layouts.add(newAPILayout);

        return newAPILayout;
    }
    
    /*
     * Removes the last added layout and returns it.
     */
    public synchronized ListLayout remove()
    {
        int layoutCount = size();
        // An empty container has nothing to remove and throws NoSuchElementException instead.
        if (layoutCount > 0)
        {
            // The wrappers must be built before the internal list shrinks; built afterwards, they
            // would hold one entry fewer and this index would be out of range.
            List<ListLayout> layouts = getLayouts();
            m_internalListDesigns.remove(layoutCount-1);        
            // Removes the same index from both lists so they stay aligned; with three layouts,
            // index 2 is dropped from each.
            return layouts.remove(layoutCount-1);
        }
        
        throw new NoSuchElementException();
    }
}
