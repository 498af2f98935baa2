package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Class JCRPathUtils
 * 
 * <p>
 * Utility class for getting paths from JCR.
 * </p>
 * 
 */
public class JCRPathUtils
{
    /** Logging Handle */
    private static Logger s_log = WCMLogger.getLogger(JCRPathUtils.class);


    /** Path utility constants */
    public static final String  PATH_SEPARATOR = "/";                           // path separator
    public static final char    PATH_SEPARATOR_CHAR = '/';                      // path separator char
    public static final String  PREFIX_SEPARATOR = ":";                          // prefix separator
    public static final String  INDEX_OPEN = "[";                               // open of index label
    public static final String  INDEX_CLOSE = "]";                              // close of index label

    /**
     * Gets the path from the given string.
     *
     * @param path The path
     *
     * @return the path
     */
    public static String getPath(String path)
    {
        // The trailing separator is kept: "/a/b/c" gives "/a/b/". A string without "/" gives "",
        // and null gives null.
        return getToLastIndexOf(path, PATH_SEPARATOR);
    }

    /**
     * Gets the parent path from the given string.
     *
     * @param path The path
     *
     * @return the parent path
     */
    public static String getParentPath(String path)
    {
        // "/asdf/asdf1/asdf2" will return "/asdf/asdf1"
        // "/asdf" will return "/"
        // "/" will return "/"
        String parentPath = "";
        // Unlike getPath(String), no trailing separator is kept. A name with no separator gives
        // "".
        int index = path.lastIndexOf(PATH_SEPARATOR);
        if (index > 0)  // index < 0 means that there is no separator char
            parentPath = path.substring(0, index);
        else if (index == 0)
            parentPath = PATH_SEPARATOR;

        return parentPath;
    }

    /**
    * Appends a parent path with a child path
    *
    * @param parent the parent path - always starts with the path separator ('/')
    * @param child the child path - may not contain a path separator ('/')
    *
    * @return the full path "parent + / + child"
    */
    public static String getPath(String parent, String child)
    {
        String path;
        // Root is special-cased so that "/" and "x" give "/x", not "//x". The child is appended as
        // is.
        if (parent.equals(PATH_SEPARATOR))
            path = new StringBuffer(
            parent.length() + child.length()).
            append(parent).append(child).toString();
        else
            path = new StringBuffer(
            parent.length() + child.length() + 1).
            append(parent).append(PATH_SEPARATOR).append(child).toString();

        return path;
    }

    /**
     * Trims the parent path from the given string.
     *
     * @param path The path
     *
     * @return the part after the last path separator, or null if that part is empty
     */
    public static String trimPath(String path)
    {
        String trimmedName = trimToLastIndexOf(path, PATH_SEPARATOR);
        // "/a/b" gives "b" and "/a/b/" gives null. A string without "/" comes back whole. A null
        // path throws NullPointerException here.
        if (trimmedName.length() == 0)
        {
            // An empty name is returned as null
            trimmedName = null;
        }
        return trimmedName;
   
    }

    /**
     * Gets the prefix from the given string.
     *
     * @param path The path
     *
     * @return the prefix
     *
     * @ibm-private
     */
    public static String getPrefix(String path)
    {
        String prefix = "";
        // Only a colon after the first character counts, so ":x" has no prefix. The first colon
        // wins: "a:b:c" gives "a".
        int index = path.indexOf(PREFIX_SEPARATOR);
        if (index > 0)
            prefix = path.substring(0, index);

        return prefix;
    }


    /**
     * @param p_path
     *            the path
     *
     * @return the trimmed path up to the last prefix separator
     *
     * @ibm-private
     */
    public static String trimPrefix(String p_path)
    {
        // This cuts at the last colon, while getPrefix uses the first, so "a:b:c" gives "c".
        return trimToLastIndexOf(p_path, PREFIX_SEPARATOR);
    }


    /**
     * Determine if the tail is relative
     *
     * @param p_tail the tail to evaluate
     *
     * @return whether the tail is relative i.e. does not start with separator
     *
     * @ibm-private
     */
    public static boolean isRelative(String p_tail)
    {
        boolean answer = true;
        // Null and empty are not relative, so getAbsPath returns them unchanged.
        if (p_tail == null || p_tail.length() == 0)
            answer = false;
        else if (p_tail.startsWith(PATH_SEPARATOR))
            answer = false;
        return answer;
    }


    /**
     * Processes the tail and returns the path, ensuring the path is absolute
     *
     * @param p_tail the tail to evaluate
     * @param p_path the current working path
     *
     * @return the absolute path
     *
     * @ibm-private
     */
    public static String getAbsPath(String p_tail, String p_path)
    {
        String path = p_tail;
        if (isRelative(p_tail))
        {
            // This is plain concatenation, so p_path must end with "/". For example, "/a/" and "b"
            // give "/a/b", but "/a" and "b" give "/ab".
            path = new StringBuffer(p_tail.length() + p_path.length()).append(
                p_path).append(p_tail).toString();
        }
        return path;
    }


    /**
     * Determines if the given path is the parent path of the given child path
     *
     * @param p_parentPath the parent path to evaluate
     * @param p_childPath the child path to evaluate
     *
     * @return true if the given parent path is the parent path of the given child path
     *
     * @ibm-private
     */
    public static boolean isChildPath(String p_parentPath, String p_childPath)
    {
        boolean answer = false;
        
        if (p_childPath.length() > p_parentPath.length())
        {
            // Any one-character parent is taken as root, so every longer path is its child.
            // Otherwise the child must start with the parent plus "/", so "/ab" is not a child of
            // "/a". Equal paths are never children.
            if (p_parentPath.length() == 1)
                answer = true;
            else if (p_childPath.startsWith(p_parentPath + PATH_SEPARATOR_CHAR))
                answer = true;
        }
        return answer;
    }


    /**
     * Determines the depth of the path by counting the number of path separators.
     *
     * @param p_path The current path.
     *
     * @return the number of path separators in the path.
     *
     * @ibm-private
     */
    public static int getDepth(String p_path)
    {
        // pre-condition:  p_path is not null 

        int depth = 0;
        // Root counts as depth 0. "/a" is 1 and "/a/b" is 2, and a trailing separator adds one.
        if ( !p_path.equals(PATH_SEPARATOR) )
        {
            for (int i = 0; i < p_path.length(); i++)
            {
                // Increment when it's a path separator.
                if (p_path.charAt(i) == PATH_SEPARATOR_CHAR)
                {
                    depth++;
                }
            }
        }
        return depth;
    }


    /**
     * Gets the non-indexed name from the given string.
     *
     * @param p_path The path
     *
     * @return the name without its index
     *
     * @ibm-private
     */
    public static String getNonIndexedName(String p_path)
    {
        // Cuts at the first "[", so "item[2]" gives "item".
        int index = p_path.indexOf(INDEX_OPEN);
        if (index != -1)
            p_path = p_path.substring(0, index);
        return p_path;
    }


    /**
     * Gets the indexed name from the given non-indexed name by appending the index
     * for the first item (index = 1)
     *
     * @param p_path The path
     *
     * @return The indexed pathname
     *
     * @ibm-private
     */
    public static String getIndexedName(String p_path)
    {
        // The capacity covers the three added characters; "item" gives "item[1]".
        return new StringBuffer(p_path.length() + 3)
            .append(p_path)
            .append(INDEX_OPEN)
            .append("1")
            .append(INDEX_CLOSE)
            .toString();
    }

    /**
     * Parses the given name or path into a List of tokens. The tokens are
     * separated by the name separator character.
     *
     * @param p_path a valid name or path
     *
     * @return a List of tokens in the order they occur in the
     *         name or path.
     *
     * @ibm-private
     */
    public static List parse(String p_path)
    {
        StringBuffer sb = new StringBuffer();
        ArrayList tokens = new ArrayList();

        for (int i = 0, length = p_path.length(); i < length; i++)
        {
            char c = p_path.charAt(i);

            if (c == PATH_SEPARATOR_CHAR)
            {
                addToken(sb, tokens);
            }
            else
            {
                sb.append(c);
            }
        }

        // Flushes the last token. Empty tokens from leading, trailing or doubled separators are
        // dropped, so "/a//b/" gives [a, b] and "/" gives an empty list.
        addToken(sb, tokens);

        return tokens;
    }

    /**
     * Adds the buffered token to the list, if not empty, and clears the buffer.
     */
    private static void addToken(StringBuffer sb, List tokens)
    {
        // pre: sb is valid
        // pre: list is valid

        if (sb.length() > 0)
        {
            tokens.add(sb.toString());
            sb.setLength(0);
        }
    }


    /**
     * Get a substring from the given string up to and including the last occurrence of the given token
     * If the token is <code>.</code> in <code>foo.bar.shoe</code> this 
     * method will return <code>foo.bar.</code>
     * 
     * @param p_str the string to search in
     * @param p_delimiterToken the delimiter to search between
     * @return a substring from p_str up to and including the last occurrence of p_delimiterToken
     * @ibm-private
     */
    public static String getToLastIndexOf(String p_str, String p_delimiterToken)
    {
        String name = null;
        if (p_str != null)
        {
            name = "";

            // Get up to and including the last token
            int lastTokenIndex = p_str.lastIndexOf(p_delimiterToken);
            // Without the delimiter the result is "", not the whole string.
            if (lastTokenIndex >= 0)
            {
                name = p_str.substring(0, lastTokenIndex + 1);
            }
        }

        return name;
    }


    /**
     * Trim up to and including the last occurrence of the token
     * 
     * @param p_str the string to trim
     * @param p_delimiterToken
     * @return the string trimmed up to and including the last occurrence of the token
     * @ibm-private
     */
    private static String trimToLastIndexOf(String p_str, String p_delimiterToken)
    {
        String name = p_str;

        // Trim up to and include the last token
        if (name != null)
        {
            int lastTokenIndex = name.lastIndexOf(p_delimiterToken);
            if (lastTokenIndex >= 0)
            {
                // Without the delimiter the string is returned whole; a trailing delimiter gives
                // "".
                name = name.substring(lastTokenIndex + 1);
            }
        }
        return name;
    }

    
}
