package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class LMSAPIUtil {
    private static LogMgr _logger = new SilentLog(LMSAPIUtil.class);
    
    public LMSAPIUtil() {
    }
    
    /**
     * Checks that the element has no child elements and no attributes,
     * adding an error for the first one found.
     * @param errors contains the list of exceptions generated during document parsing
     * @param element the element to be validated
     */
    public static void validateSimpleElement(List errors, Element element) {
        // First, check whether the element has any children
        if (element.hasChildren()) {
            // Only the first child is reported, so each call adds at most one child error and one
            // attribute error.
            Element childEle = (Element)element.getChildren().get(0);
            // Should not have any children
            errors.add(new IllegalArgumentException(childEle.getName()));
        }
        
        // Check that the element does not contain any attributes.
        List attrs = element.getAttributes();
        if (attrs.size() > 0) {
            // Should not have any attributes
            errors.add(new IllegalArgumentException(((Attribute)attrs.get(0)).toString()));
        }
    }
    
    /**
     * Determines whether all elements in the list have allowed names.
     * @param errors the list of elements to be checked
     * @param names the set of element names allowed in the document
     * @return true if every element's name is allowed, false otherwise or if the list is empty
     */
    public static boolean validateAllowedElements(List errors, String[] names) {
        // Sort the names for easy searching
        Arrays.sort(names);
        
        // Traverse through the elements.
        Iterator iter = errors.iterator();
        if (!iter.hasNext()) {
            return false;
        }
        
        Object err = iter.next();
        // The first item picks the branch: JDOM elements are matched by getName and DOM elements
        // by getLocalName. Every later item must be the same kind as the first.
        if(err instanceof Element) {
            while (true) {
                Element elem = (Element)err;
                        
                // binarySearch relies on the sort above, which reorders the caller's names array
                // in place.
                if (Arrays.binarySearch(names, elem.getName()) >= 0) {
                    // Allowed element.  Continue.
                }
                else {
                    // Returns on the first disallowed name without checking the rest.
                    return false;
                }
                if (iter.hasNext()) {
                    err = iter.next();
                }
                else {
                    return true;
                }
            }
        }
        else {
            while (true) {
                org.w3c.dom.Element elem = (org.w3c.dom.Element)err;
                        
                // The local name leaves out any prefix, so "x:Title" is checked as "Title".
                if (Arrays.binarySearch(names, elem.getLocalName()) >= 0) {
                    // Allowed element.  Continue.
                }
                else {
                    return false;
                }
                if (iter.hasNext()) {
                    err = iter.next();
                }
                else {
                    return true;
                }
            }
        }
    }
    
    /**
     * Checks that the element has no child elements and no attributes,
     * adding an error for the first one found.
     * @param errors contains the list of exceptions generated during document parsing
     * @param element the element to be validated
     */
    public static void validateSimpleElement(List errors, org.w3c.dom.Element element) {
        // First, check whether the element has any children
        for(Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Text, comment and other non-element children are skipped, so text content is
            // allowed.
            if(child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            else {
                // Should not have any children
                errors.add(new IllegalArgumentException(child.getNamespaceURI() + ":" + child.getLocalName()));
                // Stops at the first child element, keeping the same one-error limit as the JDOM
                // overload.
                break;
            }
        }
        
        // Check that the element does not contain any attributes.
        NamedNodeMap attrs = element.getAttributes();
        if (attrs.getLength() > 0) {
            // Should not have any attributes
            errors.add(new IllegalArgumentException(attrs.item(0).toString()));
        }
    }
    
    /**
     * Adds an error if the keyword matches none of the given keywords, ignoring case.
     * @param errors the error list
     * @param keyword the keyword to check
     * @param keywordArray the valid keywords
     */
    public static void validateKeywords(List errors, String keyword, ArrayList keywordArray) {
        boolean isValidkeyword = false;
        Iterator iter = keywordArray.iterator();
        while (iter.hasNext()) {
            // The match ignores case. A null keyword never matches and is always added as an
            // error, as is every keyword when the list is empty.
            if (((String)iter.next()).equalsIgnoreCase(keyword)) {
                isValidkeyword =true;
                break;
            }
        }
        if (!isValidkeyword) {
            //This is an invalid keyword.
            errors.add(new IllegalArgumentException(keyword));//fail
        }
    } 
    
    /**
     * Gets the DB value for the pref string. If no match is found, an error
     * is added and null is returned.
     * @param errors The error list.
     * @param pref The pref string obtained from client XML.
     * @param prefArray pref infor array. prefArray[i][0] is the obj oid for the pref; 
     *                  and prefArray[i][1] is the name for the pref.
     * @return the obj oid string for the pref name.
     */
    public static String getValidPrefID(List errors, String pref, ArrayList prefArray) {
        boolean isValidPref = false;
        String prefValue = null;
        Iterator iter = prefArray.iterator();
        while (iter.hasNext()) {
            String[] prefInfo = (String[])iter.next();
            // Each entry is a String[] with the oid at 0 and the name at 1. The first name that
            // matches, ignoring case, wins.
            if (prefInfo[1].equalsIgnoreCase(pref)) {
                isValidPref = true;
                prefValue = prefInfo[0];
                break;
            }
        }
        
        // The flag, not prefValue, decides the error, so a matched entry whose oid is null returns
        // null with no error added.
        if (!isValidPref) {
            errors.add(new IllegalArgumentException(pref));//fail
        }

        return prefValue ;
    }
    
    /**
     * Gets the pref name for the given obj oid.
     * @param value the obj oid of the pref
     * @param prefInfo pairs of obj oid and pref name
     * @return the pref name, or null if none matches
     */
    public static String getPrefName(String value, ArrayList prefInfo) {
        Iterator iter = prefInfo.iterator();
        while (iter.hasNext()) {
            String[] prefPair = ( String[] ) iter.next();
            // The oid lookup is case-sensitive, unlike the name lookup in getValidPrefID, and a
            // null value finds nothing.
            if (prefPair[0].equals(value)) {
                return prefPair[1];
            }
        }
        return null;
    }
    
    /**
     * Parses a number and checks it against the bounds. On error, an error is
     * added and the lower bound is returned.
     * @param errors the error list
     * @param numberStr the number to parse
     * @param lowerBound the smallest allowed value
     * @param upperBound the largest allowed value
     * @return the parsed number, or the lower bound on error
     */
    public static int getValidNumber(List errors, String numberStr, int lowerBound, int upperBound) {
        // Starting at lowerBound gives a parse failure a fallback value.
        int result = lowerBound;
        try {
            result = Integer.parseInt(numberStr);
        }
        catch(NumberFormatException ne) {
            errors.add(ne);
        }
        // With bounds 1..10, "15" adds one IllegalArgumentException and returns 1. "abc" adds only
        // the NumberFormatException, since the default 1 passes this check.
        if(result < lowerBound || result > upperBound) {
            errors.add(new IllegalArgumentException(numberStr));
            result = lowerBound;
        }
        return result;
    }
    
    /**
     * Traces the id/name pairs.
     * @param idNames pairs of id and name
     */
    public static void printIdName(ArrayList idNames) {
        if(_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("LMSAPIUtil", "printIdName", "--");
        }
        Iterator i = idNames.iterator();
        while (i.hasNext()) {
            String[] pair = (String[])i.next();
            // Checked per message so trace strings are built only when debug tracing is on; the
            // list is walked either way.
            if(_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("LMSAPIUtil", "printIdName", pair[0]+" "+pair[1]);
            }
        }
        if(_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("LMSAPIUtil", "printIdName", "--");
        }
    }  
    
    /**
     * Traces the rows of all pages, then resets the iterator.
     * @param pi the page iterator
     * @throws Exception
     */
    public static void printPageIterator(PageIterator pi) throws Exception {
        // All work, including consuming pages, happens only with debug tracing on; otherwise the
        // iterator is left untouched.
        if(_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("LMSAPIUtil", "printIdName", "----------------------");
            while(pi.hasNextPage()) {
                RowSet rs = pi.getNextPage();
                ColumnInfo [] info = rs.getColumns();
                // An empty page skips the row loop. Otherwise rs.next() advances row by row until
                // it returns false.
                boolean next = (rs.size() > 0);
                while (next) {
                    next = rs.next();
                    if (next) {
                        for(int i=0; i<rs.getNumColumns(); i++) {
                            // Columns are read by the same zero-based index used for the
                            // ColumnInfo array.
                            _logger.traceDebug("LMSAPIUtil", "printPageIterator", info[i].getColumnName() + "(" + info[i].getColumnType() + "):\t "+rs.getString(i));                            
                        }
                        _logger.traceDebug("LMSAPIUtil", "printPageIterator", "");                        
                    }
                }
                _logger.traceDebug("LMSAPIUtil", "printPageIterator", "----------------------");                
            }
            // Reading the pages above advances the iterator. This resets it, as the method's
            // contract states, before returning.
            pi.setCurrentPageNum(-1);
        }
    }    
}
