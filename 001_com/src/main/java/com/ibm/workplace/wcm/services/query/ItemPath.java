package com.ibm.workplace.wcm.services.query;

import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.wps.util.StringUtils;
import com.obvelix.connect.Connect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An ordered list of path segments, usually a library name followed by item names. Segments are
 * compared without regard to case in equals, isDescendent and getDescendentLevel.
 */
public class ItemPath 
    implements Serializable, Cloneable 
{

    private static final long serialVersionUID = 1L;

    /**
     * The list of string values for the item path. 
     */
    private List<String> m_keys = null;
    
    /** Default constructor. */
    public ItemPath()
    {
        m_keys = new ArrayList<String>();
    }
    
    /**
     * Construct an ItemPath with the provided values.
     * @param values The list of string values for the item path.
     * @throws IllegalArgumentException 
     */
    public ItemPath(String[] values) throws IllegalArgumentException
    {
    	// Null segments are rejected and empty ones dropped, so gaps in the array do not become
    	// empty keys.
    	this();
        appendAll(values);
    }

    /**
     * Construct an ItemPath with the provided values.
     * @param values The list of string values for the item path.
     * @throws IllegalArgumentException 
     */
    public ItemPath(List<String> values) throws IllegalArgumentException
    {
    	this();
        // Unlike the array form, the list form keeps empty strings; only null segments are
        // rejected.
        appendAll(values);
    }

    /**
     * Construct an ItemPath from a "/" delimited string.
     * @param path The "/" delimited string representation of the ItemPath.
     * @throws IllegalArgumentException 
     */
    public ItemPath(String path) throws IllegalArgumentException
    {
        // Empty pieces from leading or doubled slashes are dropped, so "/lib//a" and "lib/a" both
        // give [lib, a].
        this(path.split("/"));
    }

    /**
     * Construct an ItemPath for a site area based on a library
     * name and a relative site area path within that library.
     * In addition this code will validate the library name and the
     * relative path.
     * @param libraryName The name of the library.
     * @param relitivePath The relative path of the site area
     *     within the root of the library.
     */
    public ItemPath(String libraryName, String relitivePath)
    {
    	this();
        if (!StringUtils.isStringNonEmpty(libraryName))
        {
            throw new IllegalArgumentException ("library name must not be null or an empty string");
        }
        if (!StringUtils.isStringNonEmpty(relitivePath))
        {
            throw new IllegalArgumentException ("library relative path must not be null or an empty string");
        }
        
        // Only one leading slash is stripped, so "/lib" becomes "lib" but "//lib" keeps a slash.
        // The library name is pushed without splitting, so a slash inside it stays in one segment.
        if (libraryName.charAt(0) == '/') {
            push(libraryName.substring(1));
        } else {
            push(libraryName);
        }
        appendAll(relitivePath.split("/"));
    }
    
    /**
     * Copy constructor.
     * @param path The existing item path to make a copy from.
     * @throws IllegalArgumentException
     */
    public ItemPath(ItemPath path) throws IllegalArgumentException
    {
        // The copy has its own list, so later push or pop on either path does not affect the
        // other.
        m_keys = new ArrayList<String>(path.m_keys);
    }
    
    /**
     * Clear the keys of this path.
     */
    public void clear() 
    {
        m_keys.clear();
    }
    
    private void appendAll(String[] values) throws IllegalArgumentException
    {
        for (int i = 0; i < values.length; i++)
        {
            String value = values[i];
            if (value == null)
                throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "IDX_ERROR_NULL_KEYS"));
            else if (value.length() != 0)
                m_keys.add(value);
        }
    }
    
    /**
     * Push a string value onto the end of the item path
     * @param key The string to push onto the end of the item path.
     */
    public void push(String key) throws NullPointerException
    {
        // No check is made here, so a null key can enter the path this way.
        m_keys.add(key);
    }
    
    /**
     * Remove the top string value from the item path.
     * @return The string value popped off the item path.
     */
    public String pop()
    {
        // Removes the last segment. On an empty path this throws IndexOutOfBoundsException.
        return m_keys.remove(m_keys.size()-1);
    }
    
    /**
     * Get the string value in the item path at <code>index</code>.
     * @param index The index of the string value to retrieve.
     * @return The string at the specified index.
     * @throws IndexOutOfBoundsException if the index is out of range
     *         (<tt>index &lt; 0 || index &gt;= size()</tt>).
     */
    public String get(int index) 
    {
        return m_keys.get(index);
    }
    
    /**
     * The number of steps in the item path.
     * @return The number of steps in the item path.
     */
    public int length() 
    {
        return m_keys.size();
    }

    /**
     * Obtain an iterator over the paths of the item path.
     * @return an iterator over the string values of the item path.
     */
    public Iterator<String> iterator() 
    {
        // Calling remove on this iterator removes the segment from this path.
        return m_keys.iterator();
    }

    /**
     * Obtain a list iterator over the paths of the item path in proper sequence.
     * @return an iterator over the string values of the item path.
     */
    public ListIterator<String> listIterator() 
    {
        return m_keys.listIterator();
    }
    
    /**
     * Returns a list iterator over the paths of the item path in proper
     * sequence, starting at the specified position in the list.
     *
     * @param index index of the first value to be
     *               returned from the list iterator (by a call to <tt>next</tt>).
     * @return an iterator of the values in this list (in proper sequence),
     *         starting at the specified position in the list.
     * @throws    IndexOutOfBoundsException if index is out of range (index &lt;
     * 		  0 || index &gt; size()).
     */
    public ListIterator<String> listIterator(int index) 
    {
        // The returned iterator writes through to this path, so remove or set change it.
        return m_keys.listIterator(index);
    }

    /**
     * Convert the item path to a Java list of strings.
     * @return The list of strings representing this item path.
     */
    public List<String> toList()
    {
        // This is a read-only view, not a snapshot: later changes to this path show through it.
        return Collections.unmodifiableList(m_keys);
    }
    
    /**
     * Convert the item path to a delimited string.
     * @return The delimited string of this item path.
     */
    public String toString()
    {
        return toString(CGIUtils.URL_PATH_SEP_STR);
    }
    
    /**
     * Convert the item path to a delimited string.
     * @param delimeter The string to use to seperate each item in the item path.
     * @return The delimited string of this item path.
     */
    public String toString(String delimeter)
    {
        // Every segment, including the first, is preceded by the delimiter. [lib, a] with "/"
        // gives "/lib/a", and an empty path gives "".
        StringBuilder value = new StringBuilder(16*m_keys.size());
        Iterator it = m_keys.iterator();
        // The encoding is read from the application configuration on every call, so a changed
        // setting applies at once.
        String defaultEncoding = Connect.getAppConfig().getString("defaultencoding");
        while (it.hasNext())
        {
            
            String key = (String)it.next();
            value.append(delimeter);
            value.append(com.selmevio.util.StringUtils.encode(key,defaultEncoding));
        }
        return value.toString();
    }
    
    /**
     * Convert the item path to a delimited string and optionally encode the string.
     * 
     * @param delimeter The string to use to seperate each item in the item path.
     * @param encode true to encode ItemPath, false to not encode ItemPath
     * @return The delimited string of this item path.
     */
    public String toString(String delimeter, boolean encode)
    {
        if (encode) {
            // The encoded form is the same as toString(delimeter).
            return toString(delimeter);
        }
        
        StringBuilder value = new StringBuilder(16*m_keys.size());
        Iterator<String> it = m_keys.iterator();
        while (it.hasNext())
        {
            
            String key = it.next();
            value.append(delimeter);
            value.append(key);
        }
        return value.toString();
    }
    
    /**
     * Test if another object is an equal ItemPath.
     * @param o The object to test.
     * @return <code>true</code> if the other object if an ItemPath 
     *     with the same values.
     * @see ItemPath#equals(ItemPath)
     */
    public boolean equals(Object o)
    {
        if (o instanceof ItemPath)
            return equals((ItemPath)o);
        return false;
    }
    
    /**
     * Test if another item path is equal and ignoring case.
     * @param path The path to test.
     * @return <code>true</code> if the <code>path</code> has 
     *     the same values in the same order.
     */
    public boolean equals(ItemPath path)
    {
        boolean result = false;
        // Paths of different lengths are never equal. A null argument gives false.
        if ( path != null && m_keys.size() == path.m_keys.size())
        {
            result = true;
            Iterator lth = m_keys.iterator();
            Iterator rth = path.m_keys.iterator();
            while (result && lth.hasNext() && rth.hasNext())
            {
                String lv = (String)lth.next();
                String rv = (String)rth.next();
                result = lv.equalsIgnoreCase(rv);
            }
        }
        return result;
    }
    
    /**
     * Compute a hash code from the two last elements of the item path.
     * The upper 16 bits of the leaf's hash code are combined with the
     * lower 16 bits of the hash code of the leaf's parent. For a
     * "single" ItemPath (one leaf) the hashCode will be the hashCode
     * of the leaf's value, ignoring case. Hash codes are computed
     * without regard to case, matching equals. 
     * 
     * @return the hashCode of the ItemPath
     */
    public int hashCode()
    {
        // An empty path hashes to 0.
        int code = 0;
        
        int elements = m_keys.size();
        if (elements > 1)
        {
            String leaf = m_keys.get(elements - 1);
            String parentLeaf = m_keys.get(elements - 2);

            // The & is applied before the |. For leaf "b" (hash 0x62) and parent "a" (hash 0x61),
            // the leaf's upper 16 bits are 0, so the code is 0x61.
            code = caseFoldedHash(leaf) & 0xFFFF0000 | caseFoldedHash(parentLeaf) & 0x0000FFFF;
        }
        else if (elements == 1)
        {
            String leaf = m_keys.get(0);
            code = caseFoldedHash(leaf);
        }
        
        return code;
    }

    private static int caseFoldedHash(String s)
    {
        int h = 0;
        for (int i = 0; i < s.length(); i++)
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        return h;
    }
    
    /**
     * Clone this item Path
     * @see java.lang.Object#clone()
     */
    public ItemPath clone() throws CloneNotSupportedException 
    {
        // The segment list is new, but the segment strings themselves are shared.
        ItemPath newItemPath = new ItemPath();
        newItemPath.m_keys.addAll(m_keys);
        return newItemPath;
    }
    
    /**
     * This method checks to see if the current path is a descendant
     * of the passed in itemPath.
     * @param itemPath the possible ancestor path
     * @return true if the current path is a descendant of the passed itemPath.
     * 
     * Note: that this explicitly includes the case where the paths 
     * are the same.
     */
    
    public boolean isDescendent(ItemPath itemPath)
    {
        //assume that this item is not a descendant unless proven otherwise.
        boolean result = false;
        // Any path is a descendant of an empty path, and a path is a descendant of itself.
        List passedPathList = itemPath.m_keys;
        
        // ensure that the passed itemPath is at most
        // as long as current item's path before 
        // the descendant check needs to be performed.
        
        if (passedPathList.size() <= m_keys.size())
        {
            result = true;
            
            for (int counter = 0; counter < passedPathList.size(); counter++)
            {
                String pathSeg = (String) passedPathList.get(counter);
                
                String currentPathSegment = m_keys.get(counter);
                
                // This is a prefix test, segment by segment, without regard to case. [LIB, a] is a
                // descendant of [lib].
                if (!pathSeg.equalsIgnoreCase(currentPathSegment))
                {
                    // path segment doesnt match path does 
                    // not correspond to a decendant
                    
                    result = false;
                    break;
                }
                
            }
            
        }
        
        return result;
    }
    
    /**
     * Returns the level that the descendant ItemPath is 
     * nested from the passed parent.
     * 
     * @param parentPath the parent ItemPath
     * @return -1 if the ItemPath is not a descedant, or the descendant level of the ItemPath
     */
    
    public int getDescendentLevel(ItemPath parentPath)
    {
        int result = -1;
        if (isDescendent(parentPath))
        {
            // if this ItemPath is a decedant of the passed
            // path return the size difference(which will 
            // give the level of the decedance.
            result = m_keys.size() - parentPath.m_keys.size();
        }
        //return the result
        return result;
    }

    /**
     * @return The direct parent of this item path.
     * This is the path of the local parent of this item.
     */
    public ItemPath getDirectParent()
    {
        // For a one-segment path this gives an empty path.
        return getParentPath(length() - 1);
    }

    /**
     * Get the parent path of this ItemPath at the passed depth. 
     */
    public ItemPath getParentPath(int depth)
    {
        ItemPath result = null;
        // if the length of the path key is at least the depth.
        if (m_keys.size() >= depth)
        {
        	String[] segments = new String[depth];
        	
        	for(int i=0;i<depth;i++)
        	{
        		segments[i]=m_keys.get(i).toString();
			}
        	
        	// Rebuilding through the array constructor drops any empty segments from the copy.
        	result = new ItemPath(segments);
        }
        return result;
    }
    
    private void appendAll(List<String> values) throws IllegalArgumentException
    {
        Iterator<String> k = values.iterator();
        while (k.hasNext())
        {
            String value = k.next();
            if (value == null)
                throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "IDX_ERROR_NULL_KEYS"));
            else
                m_keys.add(value);
        }
    }
    
}
