package com.selmevio.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.List;

/**
 * <p>A generic Stack class wrapped around a List.</p>
 * 
 *
 */
public class Stack<E> implements Iterable<E> {
    /**
     * The end of the list is the top of the stack. There is no synchronization, so sharing across
     * threads needs outside locking.
     */
    private final List<E> m_list;

    /**
     * <p>Constructor.</p>
     * @param initialSize Initial size of the stack
     */
    public Stack(int initialSize) {
        m_list = new ArrayList<E> (initialSize);
    }
    
    /** <p>Constructor.</p> */
    public Stack() {
        m_list = new ArrayList<E> ();
    }
    
    /**
     * <p>Constructor.</p>
     * @param c Collection of elements to start the stack with
     */
    public Stack(Collection<E> c) {
        // Copies c. The last element of c is the top, and later changes to c do not reach the
        // stack.
        m_list = new ArrayList<E>(c);
    }
    
    /**
     * <p>Remove the last element in the stack.</p>
     * @return Last element in the stack
     * @throws EmptyStackException If the stack is empty
     */
    public E pop() throws EmptyStackException {
        // Checks size first so an empty stack throws EmptyStackException, not an index error from
        // the list.
        if (m_list.size() <=0)       
            throw new EmptyStackException();
        
        // Removing the last element of an ArrayList shifts nothing, so pop is O(1).
        return m_list.remove(m_list.size()-1);
    }
    
    /**
     * <p>Get the last element in the stack without removing it.</p>
     * @return Last element in the stack
     * @throws EmptyStackException If the stack is empty
     */
    public E peek() throws EmptyStackException {
        if (m_list.size() <=0)       
            throw new EmptyStackException();
        return m_list.get(m_list.size()-1);
    }
    
    /**
     * <p>Add element to the end of the stack.</p>
     * @param e Element to add
     */
    public void push(E e) {
        m_list.add(e);
    }

    /**
     * <p>Is the stack empty or not.</p>
     * @return If the stack is empty
     */
    public boolean isEmpty() {
        return m_list.isEmpty();
    }
    
    /** {@inheritDoc} */
    @Override
    public Iterator<E> iterator() {
        // Iterates bottom to top in push order, the reverse of pop order. The iterator's remove
        // changes the stack itself.
        return m_list.iterator();
    }
}
