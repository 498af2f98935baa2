package com.ibm.workplace.wcm.data.user;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List wrapper for separating out lists managed by {@link PropertyKey} and the lists themselves
 */
public class UserProperty implements List<String> {

	//the type of this list
	private PropertyKey m_key;
	
	//the list itself
	private List<String> m_list;
	
	//a list of items to be removed
	private List<String> m_removeList = new ArrayList<String>();
	
	/**
	 * Constructor, starts with an empty list
	 * @param key
	 */
	public UserProperty(PropertyKey key){
		m_key = key;
		// The remove list also starts empty, and the two lists are tracked independently.
		m_list = new ArrayList<String>();
	}
	
	/**
	 * Constructor wrapping the given list
	 * @param key
	 * @param list
	 */
	public UserProperty(PropertyKey key, List<String> list){
		m_key = key;
		// The given list is wrapped, not copied, so changes made here show in the caller's list
		// and the other way round. A null list fails on the first delegated call.
		m_list = list;
	}
	
	/**
	 * @return the {@link PropertyKey}
	 */
	PropertyKey getKey(){
		return m_key;
	}
	
	/**
	 * @return the list
	 */
	List<String> getList(){
		return m_list;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void add(int location, String object) {
		m_list.add(location, object);
	}

	/**
	 * Adds the item to the removeList
	 * @param item
	 */
	public void addToRemove(String item){
		// Only records the item. The live list is left unchanged, and duplicates are kept as
		// given.
		m_removeList.add(item);
	}

	/**
	 * @return A list of items to remove
	 */
	public List<String> getToRemove(){
		// Returns the live remove list, so changes made to it by the caller affect this property.
		return m_removeList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean add(String object) {
		return m_list.add(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean addAll(int location, Collection<? extends String> collection) {
		return m_list.addAll(location, collection);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean addAll(Collection<? extends String> collection) {
		return m_list.addAll(collection);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clear() {
		// Clears only the live list. Items queued by addToRemove stay queued.
		m_list.clear();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean contains(Object object) {
		return m_list.contains(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean containsAll(Collection<?> collection) {
		return m_list.containsAll(collection);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String get(int location) {
		return m_list.get(location);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int indexOf(Object object) {
		return m_list.indexOf(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEmpty() {
		return m_list.isEmpty();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Iterator<String> iterator() {
		// Removing through this iterator changes the backing list directly and records nothing in
		// the remove list.
		return m_list.iterator();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int lastIndexOf(Object object) {
		return m_list.lastIndexOf(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListIterator<String> listIterator() {
		return m_list.listIterator();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListIterator<String> listIterator(int location) {
		return m_list.listIterator(location);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String remove(int location) {
		return m_list.remove(location);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean remove(Object object) {
		// Removes from the live list only. The item is not added to the remove list.
		return m_list.remove(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean removeAll(Collection<?> collection) {
		return m_list.removeAll(collection);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean retainAll(Collection<?> collection) {
		return m_list.retainAll(collection);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String set(int location, String object) {
		return m_list.set(location, object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int size() {
		return m_list.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> subList(int start, int end) {
		// The result is a view over the backing list, so changes to it write through.
		return m_list.subList(start, end);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] toArray() {
		return m_list.toArray();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> T[] toArray(T[] array) {
		return m_list.toArray(array);
	}

}
