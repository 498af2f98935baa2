/*
 * Holds one parsed tag: its name, two separate attribute maps (ordinary and unencoded), its child
 * fragments, the source text fragment and a few flags. Both attribute maps start as null and are
 * created on the first put into them. Each map keeps a list of values per attribute name, so
 * repeated names add values rather than replace them. Every lookup reads the ordinary map first
 * and falls back to the unencoded map only when the name has no entry there. Iteration walks the
 * attribute names of either or both maps.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.util.CaseInsensitiveKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class CmpntFragment implements Fragment, Iterable<CaseInsensitiveKey>
{
	private String                                              		m_tag;
	/**
	 * Null until the first putAttribute; each name maps to its values in the order they were put.
	 */
	private LinkedHashMap<CaseInsensitiveKey, ArrayList<String>>		m_attributes;
	/**
	 * Kept apart from m_attributes and also created lazily; readers consult it only after
	 * m_attributes has no entry for the name.
	 */
	private LinkedHashMap<CaseInsensitiveKey, ArrayList<String>>        m_unencodedAttributes;
	private TextFragment												m_originalTextFragment;
	private ArrayList<Fragment>     									m_bodyFragments    		= new ArrayList<Fragment>();
	private boolean		m_isHTMLTag			= false;
	private boolean		m_isQuickNameTag	= false;
	private String		m_additionalAttribute = null;
	/**
	 * Stays -1 until setLineNumber is called.
	 */
	private int			lineNumber = -1;
	
	/**
	 * Lower-case tag names that mark a fragment as an HTML tag; the constructor lower-cases the
	 * tag before the lookup, so "IMG" and "img" both match.
	 */
	private static List		s_HTMLtags = new ArrayList();
	
	static
	{
		s_HTMLtags.add("img".toLowerCase());
		s_HTMLtags.add("a".toLowerCase());
	}

	public CmpntFragment(String tag)throws NullPointerException
	{
		m_tag = tag;
		m_attributes = null;
		
		// With a null tag the lookup is skipped and m_isHTMLTag keeps its default of false.
		if (tag != null)
			setHTMLTag(s_HTMLtags.contains(tag.toLowerCase(Locale.ENGLISH)));
	}
	
	public void setAdditionalAttribute(String additionalAttribute){
		m_additionalAttribute = additionalAttribute;
	}
	
	public String getAdditionalAttribute(){
		return m_additionalAttribute;
	}

	public boolean hasAdditionalAttribute(){
		return (m_additionalAttribute!=null);
	}
	
	public String getTag()
	{
		return m_tag;
	}
	
	public static boolean containsKeyInMap(Map map, CaseInsensitiveKey key)
	{
		boolean retval = false;
		if (map != null)
			retval = map.containsKey(key);
		
		return retval;
	}
	
	/**
	 * Checks the ordinary map first and the unencoded map only on a miss, so a name in either map
	 * counts.
	 */
	public boolean containsAttribute(String key)throws NullPointerException
	{
		CaseInsensitiveKey k = new CaseInsensitiveKey(key);
		boolean retval = containsKeyInMap(m_attributes, k);
		if (!retval)
			retval = containsKeyInMap(m_unencodedAttributes, k);
		
		return retval;
	}
	
	/**
	 * The map must not be null: on a missing key the method goes on to map.put. A first put of
	 * "x"="1" stores [1]; a second put of "x"="2" appends, giving [1, 2]. Returns the value it was
	 * given, not the list.
	 */
	public static String putValueInMap(Map<CaseInsensitiveKey, ArrayList<String>> map, CaseInsensitiveKey k, String value)
	{
		ArrayList<String> entry;
		if (!containsKeyInMap(map, k))
		{
			entry = new ArrayList<String>();
			entry.add(value);
			map.put(k, entry);
		}
		else
		{
			entry = map.get(k);
			entry.add(value);
		}
		
		return value;
	}
	
	public String putAttribute(String attrName, String attrValue)throws NullPointerException
	{
		if (m_attributes == null)
			m_attributes = new LinkedHashMap<CaseInsensitiveKey, ArrayList<String>>();
		
		CaseInsensitiveKey key = new CaseInsensitiveKey(attrName);
		return putValueInMap(m_attributes, key, attrValue);
	}
	
	public String putUnencodedAttribute(String attrName, String attrValue)throws NullPointerException
	{
		if (m_unencodedAttributes == null)
			m_unencodedAttributes = new LinkedHashMap<CaseInsensitiveKey, ArrayList<String>>();
		
		CaseInsensitiveKey key = new CaseInsensitiveKey(attrName);
		return putValueInMap(m_unencodedAttributes, key, attrValue);
	}
	
	public String getFirstValue(List<String> values)
	{
		String retval = null;
		if (values != null && values.size() > 0)
			retval = values.get(0);
		
		return retval;
	}
	
	/**
	 * Removes from the ordinary map and touches the unencoded map only if the name was absent
	 * there. A name stored in both maps therefore needs two calls, and the first call returns only
	 * the ordinary list.
	 */
	public List removeAttribute(String attrName)
	{
		List retval = null;
		
		if (m_attributes != null)
			retval = m_attributes.remove(new CaseInsensitiveKey(attrName));
		
		if (retval == null)
		{
			if (m_unencodedAttributes != null)
				retval = m_unencodedAttributes.remove(new CaseInsensitiveKey(attrName));
		}
		
		return retval;
	}
	
	/**
	 * Returns the first stored value. With "x" holding [1, 2], the result is "1". An entry in the
	 * ordinary map hides any unencoded entry for the same name, even when its list is empty,
	 * because getFirstValue then gives null.
	 */
	public String getAttribute(String attrName)throws NullPointerException
	{
		List values = null;
		
		if (m_attributes != null)
			values = m_attributes.get(new CaseInsensitiveKey(attrName));
		
		if (values == null)
		{
			if (m_unencodedAttributes != null)
				values = m_unencodedAttributes.get(new CaseInsensitiveKey(attrName));
		}
		
		return getFirstValue(values);
	}
	
	/**
	 * Returns the list object held in the map itself, so adding to or clearing it changes this
	 * fragment's attributes.
	 */
	public ArrayList<String> getAttributes(String attrName)throws NullPointerException
	{
		ArrayList list = null;
		
		if (m_attributes != null)
			list = m_attributes.get(new CaseInsensitiveKey(attrName));
		
		if (list == null)
		{
			if (m_unencodedAttributes != null)
				list = m_unencodedAttributes.get(new CaseInsensitiveKey(attrName));
		}
		
		return list;
	}
	
	/**
	 * Counts distinct names per map and adds the two counts. A name present in both maps is
	 * counted twice, e.g. "id" in both gives 2.
	 */
	public int attributesSize()
	{
		int count = 0;
		if (m_attributes == null)
			count = 0;
		else
			count = m_attributes.size();
		
		count += (m_unencodedAttributes == null ? 0 : m_unencodedAttributes.size());
		
		return count;
	}
	
	public void setOriginalTextFragment(TextFragment fragment)
	{
		m_originalTextFragment = fragment;
	}
	
	public TextFragment getOriginalTextFragment()
	{
		return m_originalTextFragment;
	}
	
	public void addBodyFragment(Fragment bodyFragment)
	{
		m_bodyFragments.add(bodyFragment);
	}
	
	/**
	 * Copies into a new array, so changing the array does not change the stored children.
	 */
	public Fragment[] getBodyFragments()
	{
		return m_bodyFragments.toArray(new Fragment[0]);
	}
	
	public boolean hasBodyFragments()
	{
		return m_bodyFragments.size() > 0;
	}
	
	public void clearBodyFragments()
	{
		m_bodyFragments.clear();
	}
	
	/**
	 * With one map present, iteration follows that map's key order, and remove() deletes the entry
	 * from it. With both maps present, the names are merged into a new HashSet. Order is then
	 * unspecified, a shared name appears once, and remove() only affects the copy.
	 */
	public Iterator<CaseInsensitiveKey> iterator()
	{
		Iterator retval = null;
		if (m_attributes == null && m_unencodedAttributes == null)
			retval = AttributeIterator.EMPRY_ITERATOR;
		else
		{
			Set fullSet = null;
			if (m_attributes == null)
				fullSet = m_unencodedAttributes.keySet();
			else if (m_unencodedAttributes == null)
				fullSet = m_attributes.keySet();
			else
			{
				fullSet = new HashSet();
				fullSet.addAll(m_attributes.keySet());
				fullSet.addAll(m_unencodedAttributes.keySet());
				
				new AttributeIterator(fullSet.iterator());
			}
			
			retval = new AttributeIterator(fullSet.iterator());
		}
		
		return retval;
	}
	
	public Iterator<CaseInsensitiveKey> baseAttributeIterator()
	{
		Iterator retval = null;
		if (m_attributes == null)
			retval = AttributeIterator.EMPRY_ITERATOR;
		else
			retval = new AttributeIterator(m_attributes.keySet().iterator());
		
		return retval;
	}
	
	public Iterator<CaseInsensitiveKey> unencodedAttributeIterator()
	{
		Iterator retval = null;
		if (m_unencodedAttributes == null)
			retval = AttributeIterator.EMPRY_ITERATOR;
		else
			retval = new AttributeIterator(m_unencodedAttributes.keySet().iterator());
		
		return retval;
	}
	
	/**
	 * Prints only the tag and the ordinary attribute map; unencoded attributes and body fragments
	 * are left out.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append('{');
		sb.append(m_tag);
		if (m_attributes != null)
		{
			sb.append(", {");
			sb.append(m_attributes);
			sb.append('}');
		}

		sb.append('}');
		
		return sb.toString();
	}

	/**
	 * Forwards every call to the wrapped iterator, including remove().
	 */
	public static class AttributeIterator implements Iterator<CaseInsensitiveKey>
	{
		private Iterator<CaseInsensitiveKey>				m_iterator;
		
		protected AttributeIterator(Iterator<CaseInsensitiveKey> iterator)throws NullPointerException
		{
			m_iterator = iterator;
		}
		
		public boolean hasNext()
		{
			return m_iterator.hasNext();
		}
		
		public CaseInsensitiveKey next()
		{
			return m_iterator.next();
		}
		
		public void remove()
		{
			m_iterator.remove();
		}
		
		/**
		 * Shared by every fragment that has no map to iterate. It always reports no elements,
		 * next() throws NoSuchElementException and remove() throws IllegalStateException.
		 */
		public static final Iterator<CaseInsensitiveKey> EMPRY_ITERATOR = new Iterator<CaseInsensitiveKey>()
		{
			public boolean hasNext()
			{
				return false;
			}
			
			public void remove()
			{
				throw new IllegalStateException();
			}
			
			public CaseInsensitiveKey next()
			{
				throw new NoSuchElementException();
			}
		};
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public boolean isHTMLTag() {
		return m_isHTMLTag;
	}

	public void setHTMLTag(boolean htmlTag) {
		m_isHTMLTag = htmlTag;
	}

	public boolean isQuickNameTag() {
		return m_isQuickNameTag;
	}

	public void setQuickNameTag(boolean quickNameTag) {
		m_isQuickNameTag = quickNameTag;
	}
}
