package com.selmevio.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Path to an element, defined by a sequence of node keys from the topmost
 * keyed ancestor down to the specific node.
 * 
 * 
 */
public class TreePath implements Cloneable {

    /**
     * This list may be shared with whoever passed it to the constructor.
     */
    private List m_path;

    /**
     * Object constructor.
     */
    public TreePath() {
    	this.m_path = new ArrayList();
    }

    /**
     * Path constructor.
     * @param list the list of path elements
     */
    public TreePath(List list) {
    	// The list is stored without copying, so later changes by the caller show in this path.
    	this.m_path = list;
    }

    /**
     * Clones this path.
     * @return a clone of the path.
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone(){
    	// The clone gets its own list, but the key objects are shared with the original.
    	return new TreePath(new ArrayList(this.m_path));
    }
    /**
     * Tests equality of the path elements.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
		// Two paths are equal when they have the same size and their elements are equal pairwise.
		// The same instance is equal without comparing elements.
		boolean isequal = (other == this);
		if (!isequal && (other instanceof TreePath)) {
		    TreePath otherTP = (TreePath)other;	    
		    isequal = this.size() == otherTP.size();
		    if (isequal) {
				// Walking backwards does not change the result. It only decides which element is
				// compared first.
				for (int i = this.size() - 1; i >= 0; i--) {
				    if (!this.get(i).equals(otherTP.get(i))) {
				    	return false;
				    }
				}
		    }
		}
		return isequal;
    }

    /**
     * Returns a hash code derived from the path elements, consistent with equals.
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
    	return m_path.hashCode();
    }

    /**
     * Returns the number of elements in this list.
     * @return the number of elements in this list.
     * @see java.util.List#size()
     */
    public int size() {
    	// Counts keys from the topmost keyed ancestor, so a child of the root has size 1.
    	return m_path.size();
    }

    /**
     * Appends the specified element to the end of this list.
     * @param    o element to be appended to this list.
     * @see List#add(java.lang.Object)
     */
    public void add(Object o) {
    	m_path.add(o);
    }

    /**
    * Inserts the specified element at the specified position in this list.
    * @param    index index at which the specified element is to be inserted.
    * @param    element element to be inserted.
    * @see List#add(int, java.lang.Object)
    */
    public void add(int index, Object element){
    	m_path.add(index,element);
    }

    /**
     * Returns the element at the specified position in this list.
     * @param index index of element to return.
     * @see List#get(int)
     */
    public Object get(int index){
    	return m_path.get(index);
    }

    /**
     * Returns the string representation of the path elements.
     *
     * @return a description of this object. 
     */
    @Override
    public String toString(){
    	return m_path.toString();
    }

}
