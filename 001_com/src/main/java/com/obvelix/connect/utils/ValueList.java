/*
 * Implements List by forwarding every List method to a private ArrayList while keeping two flags
 * beside it: isNew, which both constructors set true, and isDirty, which each mutating List method
 * sets true. Callers read the flags to tell whether a list was freshly built or has changed. Only
 * the setters ever clear them.
 */
package com.obvelix.connect.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A list of values backed by an ArrayList that tracks whether it is new
 *   and whether it has been modified.
 */
public class ValueList implements java.util.List {
  
   private ArrayList
      m_values = null;
   
   /** m_isNew marks a newly created list; m_isDirty is set by every
    *    modifying operation.
    */
   private boolean
      m_isNew = false,
      m_isDirty = false;
  
   /**
    * A new list starts with isNew true and isDirty false, so an untouched list reads as new but
    * unchanged.
    */
   public ValueList() {
      super();
     
      m_values = new ArrayList();
      m_isNew = true;
   }
  
   /**
    * The capacity goes straight to ArrayList, which throws IllegalArgumentException for a negative
    * value.
    */
   public ValueList(int capacity) {
      super();
     
      m_values = new ArrayList(capacity);
      m_isNew = true;
   }
  
   public void add(int index, Object object) {
      m_values.add(index, object);
      m_isDirty = true;
   }

   public boolean add(Object object) {
      boolean ret = m_values.add(object);
      m_isDirty = true;
      return ret;
   }
   
   public boolean addAll(Collection values) {
      // Dirty is set even when nothing changes: addAll of an empty collection returns false but
      // still marks the list, and so do remove of an absent element, removeAll or retainAll with
      // no effect, and clear on an empty list. Because the flag is set after the ArrayList call, a
      // call that throws leaves it as it was.
      boolean ret = m_values.addAll(values);
      m_isDirty = true;
      return ret;
   }

   public boolean addAll(int index, Collection values) {
      boolean ret = m_values.addAll(index, values);
      m_isDirty = true;
      return ret;
   }

   public void clear() {
      m_values.clear();
      m_isDirty = true;
   }

   public boolean contains(Object object) { return m_values.contains(object); }

   public boolean containsAll(Collection values) { return m_values.containsAll(values); }

   /**
    * Equality and hash code are those of the backing list, so a ValueList equals any List with the
    * same elements in the same order, whatever its flags.
    */
   public boolean equals(Object values) { return m_values.equals(values); }

   public Object get(int index) { return m_values.get(index); }

   public int hashCode() { return m_values.hashCode(); }

   public int indexOf(Object values) { return m_values.indexOf(values); }

   public boolean isEmpty() { return m_values.isEmpty(); }

   /**
    * Iterators and subList return views of the backing ArrayList, and changes made through them
    * reach m_values without setting isDirty.
    */
   public Iterator iterator() { return m_values.iterator(); }

   public int lastIndexOf(Object object) { return m_values.lastIndexOf(object); }

   public ListIterator listIterator() { return m_values.listIterator(); }

   public ListIterator listIterator(int index) { return m_values.listIterator(index); }

   public Object remove(int index) {
      Object ret = m_values.remove(index);
      m_isDirty = true;
      return ret;
   }

   public boolean remove(Object object) {
      boolean ret = m_values.remove(object);
      m_isDirty = true;
      return ret;
   }

   public boolean removeAll(Collection values) {
      boolean ret = m_values.removeAll(values);
      m_isDirty = true;
      return ret;
   }

   public boolean retainAll(Collection values) {
      boolean ret = m_values.retainAll(values);
      m_isDirty = true;
      return ret;
   }

   public Object set(int index, Object object) {
      Object ret = m_values.set(index, object);
      m_isDirty = true;
      return ret;
   }

   public int size() { return m_values.size(); }

   public List subList(int fromIndex, int toIndex) { return m_values.subList(fromIndex, toIndex); }

   public Object[] toArray() { return m_values.toArray(); }

   public Object[] toArray(Object[] values) { return m_values.toArray(values); }

   
   /** Set the isDirty state of this ValueList. */
   public void setDirty(boolean isDirty) { m_isDirty = isDirty; }
  
  /** Get the isDirty state of this ValueList. */
   public boolean isDirty() { return m_isDirty; }

   /** Set the isNew flag of this list. */
   public void setNew(boolean isNew) { m_isNew = isNew; }
  
   /** Get the isNew flag of this list. */
   public boolean isNew() { return m_isNew; }
  
}
