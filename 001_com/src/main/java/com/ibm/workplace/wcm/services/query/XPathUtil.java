package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.query.QueryResultIterator;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryResult;
import javax.jcr.query.UnsupportedQueryLanguageException;
import javax.jcr.util.ISO8601;

/**
 * Holds only static helpers that build XPath fragments as strings; none of them run a query except
 * the first step of dereference.
 */
public final class XPathUtil implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//
	// Private constructor, to prevent instantiation
	//
	private XPathUtil() {}

	// Define member variables used for logging
	private static final Logger s_logger = WCMLogger.getLogger(XPathUtil.class);

	/**
	 * or boolean operator to use in XPath statements.
	 */
	public static final String XPATH_OR = "or";

	/**
	 * and boolean operator to use in XPath statements.
	 */
	public static final String XPATH_AND = "and";

	/**
	 * not boolean operator to use in XPath statements.
	 */
	public static final String XPATH_NOT = "not";

	/**
	 * Boolean true value to be used in XPath Predicates.
	 */
	public static final String XPATH_TRUE = "fn:true()";

	/**
	 * Boolean false value to be used in XPath Predicates.
	 */
	public static final String XPATH_FALSE = "fn:false()";
	
	//
	// Public expression constants.  Define an anonymous
	// class for each type of expression operator handled
	// by an XPath predicate.
	//
	
	/**
	 * Predicate that will match jcr:contains(@propertyName,'value')
	 */
	public static final CmpExpr EXPR_CONTAINS = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(64);
			// The value is inserted as given, so a caller must pass a quoted literal, e.g. through
			// createStringLiteral.
			buf.append("jcr:contains(@").append(propertyName);
			buf.append(",").append(value).append(")");
			return buf.toString();
		}
	};
	
	/**
	 * Predicate that will match not(jcr:like(@propertyName,'value'))
	 */
	public static final CmpExpr EXPR_NOT_LIKE = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(64);
			buf.append("not(jcr:like(@").append(propertyName);
			buf.append(",").append(value).append("))");
			if (s_logger.isLoggable(Level.FINEST)){
				s_logger.log(Level.FINEST, "XPath EXPR_NOT_LIKE = " + buf.toString());
			}
			return buf.toString();
		}
	};
	
	/**
	 * Predicate that will match case-insensitive not(jcr:like(@propertyName,'value'))
	 */
	public static final CmpExpr EXPR_NOT_LIKE_NOCASE = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(64);
			// Both the property and the pattern are lower-cased, so the match ignores case on
			// either side. The value must already be a quoted literal.
			buf.append("not(jcr:like(fn:lower-case(@").append(propertyName);
			buf.append("),fn:lower-case(").append(value).append(")))");
			if (s_logger.isLoggable(Level.FINEST)){
				s_logger.log(Level.FINEST, "XPath EXPR_NOT_LIKE_NOCASE = " + buf.toString());
			}
			return buf.toString();
		}
	};
	
	/**
	 * Predicate that will match jcr:like(@propertyName,'value')
	 */
	public static final CmpExpr EXPR_LIKE = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(64);
			buf.append("jcr:like(@").append(propertyName);
			buf.append(",").append(value).append(")");
			if (s_logger.isLoggable(Level.FINEST)){
				s_logger.log(Level.FINEST, "XPath EXPR_LIKE = " + buf.toString());
			}
			return buf.toString();
		}
	};
	
	/**
	 * Predicate that will match case-insensitive jcr:like(@propertyName,'value')
	 */
	public static final CmpExpr EXPR_LIKE_NOCASE = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(64);
			// Both the property and the pattern are lower-cased, so the match ignores case on
			// either side. The value must already be a quoted literal.
			buf.append("jcr:like(fn:lower-case(@").append(propertyName);
			buf.append("),fn:lower-case(").append(value).append("))");
			if (s_logger.isLoggable(Level.FINEST)){
				s_logger.log(Level.FINEST, "XPath EXPR_LIKE_NOCASE = " + buf.toString());
			}
			return buf.toString();
		}
	};
	
	/**
	 * Predicate that will match @propertyName = 'value' within
	 * a group of values.  This is identical to EXPR_EQ.
	 */
	public static final CmpExpr EXPR_IN = new CmpExpr() {
		// With a parenthesised list such as ('a','b'), "=" is an XPath general comparison and is
		// true when the property equals any listed value, which is how the array overloads produce
		// an "in" test.
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName).append(" = ");
			buf.append(value);
			return buf.toString();
		}
	};

	/**
	 * Predicate that will match @propertyName != 'value'
	 */
	public static final CmpExpr EXPR_NOT_EQ = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName).append(" != ");
			buf.append(value);
			return buf.toString();
		}
	};

	/**
	 * Predicate that will match @propertyName = 'value'
	 */
	public static final CmpExpr EXPR_EQ = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName).append(" = ");
			buf.append(value);
			return buf.toString();
		}
	};

	/**
	 * Predicate that will match @propertyName > value
	 */
	public static final CmpExpr EXPR_GT = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName);
			buf.append(" > ").append(value);
			return buf.toString();
		}
	};

	/**
	 * Predicate that will match @propertyName < value.
	 */
	public static final CmpExpr EXPR_LT = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName);
			buf.append(" < ").append(value);
			return buf.toString();
		}
	};

	/**
	 * Predicate that will match @propertyName >= value.
	 */
	public static final CmpExpr EXPR_GT_EQ = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName);
			buf.append(" >= ").append(value);
			return buf.toString();
		}
	};

	/**
	 * Predicate that will match @propertyName <= value.
	 */
	public static final CmpExpr EXPR_LT_EQ = new CmpExpr() {
		protected String asString(String propertyName, String value) {
			StringBuilder buf = new StringBuilder(32);
			buf.append("@").append(propertyName);
			buf.append(" <= ").append(value);
			return buf.toString();
		}
	};
		
	/*
	 * Encoded form of a space character in JCR names.
	 */
	private static String JCR_SPACE = "_x0020_";
	
	/**
	 * Convert a string into a jcr encoded string in which spaces
	 * are represented by _x0020_
	 * @param in
	 * @return
	 */
	public static String jcrEscape(String in) {
	
		// Only spaces are replaced, every other character is copied unchanged, so "my item"
		// becomes "my_x0020_item". The extra capacity covers two spaces, each growing the text by
		// six characters.
		StringBuilder buf = new StringBuilder(in.length()+16);
		
		for (int i=0;i<in.length();i++) {
			char cCurrent = in.charAt(i);
			if (cCurrent == ' ') { 
				buf.append(JCR_SPACE);
			} else {
				buf.append(cCurrent);
			}
		}
		
		return buf.toString();
	}

	/**
	 * Dereference nodes by UUID by specifying the property name, the parent 
	 * path where the property can be found and the dereferenced node type.
	 * @param workspace
	 * 
	 * @param nodePath
	 * @param propName
	 * @param returnedType
	 * @return
	 */
	public static String dereference(Workspace workspace, String nodePath, String propName, String returnedType) {
		// Builds and returns a second query string rather than running it. The first query at
		// nodePath collects the values of propName from every result node, and the returned query
		// selects nodes of returnedType whose jcr:uuid equals any of those values.
		Query query = null;
		if (s_logger.isLoggable(Level.FINEST)){
			s_logger.log(Level.FINEST, "XPath Query to deference = " + nodePath);
		}
		
		// create the queury 
		try {
			query = workspace.getQueryManager().createQuery(nodePath,1);
		} catch (InvalidQueryException e) {
			s_logger.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_EXCEPTION", 
			    new Object[] { nodePath, e }));

		} catch (UnsupportedQueryLanguageException e) {
			s_logger.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_EXCEPTION", 
				new Object[] { nodePath, e }));
		}
		
		if (query == null) {
			return "//" + XPathUtil.elementByType("*", returnedType) + "[" + XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "jcr:uuid", "nomatching_uuid") + "]";
		}
		
		//run the query
		QueryResultIterator rtn = (QueryResultIterator) query.execute();
		if (rtn.getError() != null) {
			s_logger.log(Level.WARNING, 
				    ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", "OBJECT_RETRIEVAL_FAILED"));
		}
		Property prop = null;
		List<String> array = new ArrayList<String>((int)rtn.getSize());

		Node uuidNode = null;
		QueryResult uuidQueryResult= null;
		if (s_logger.isLoggable(Level.FINEST)){
			s_logger.log(Level.FINEST, "The number of workflow nodes found = "+ rtn.getSize());
		}
		
		//each node found.
		 while (rtn.hasNext()){
			 // A RepositoryException on one node is logged and that node skipped, so the remaining
			 // results are still collected.
			 uuidQueryResult = rtn.nextQueryResult();
			 try {
				 uuidNode = uuidQueryResult.getNode();			 
				 if(uuidNode.hasProperty(propName)) {
					 prop = uuidNode.getProperty(propName);
					 // A multi-valued property contributes every one of its values, and a
					 // single-valued property contributes one; nodes without the property
					 // contribute nothing.
					 if (prop.getDefinition().isMultiple()) {
						 String[] values = ((com.ibm.icm.jcr.Property) prop).getStrings();
						 for (int i=0; i<values.length; i++) {
							 array.add(values[i]);
						 }
					 }
					 else {
						 array.add(prop.getString());
					 }
				 }
			} catch (RepositoryException e) {
				s_logger.log(Level.WARNING, 
				    ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_EXCEPTION", new Object[] { e }));
			}
		}
		
		//now get the items referenced by the node ids found in the array
		StringBuilder queryBuf = null;
		queryBuf= new StringBuilder(128);
		queryBuf.append("//");
	    // The type test is appended to the same buffer right after "//", giving //element(*,
	    // returnedType)[...].
	    XPathUtil.elementByType("*", returnedType,queryBuf);
	    queryBuf.append("[");
	    if (s_logger.isLoggable(Level.FINEST)){
			s_logger.log(Level.FINEST, "The uuids to look up for the workflow stages = "+ array);
		}
	    // With no values collected, a fixed literal is compared instead, so the query stays
	    // well-formed rather than ending with an empty predicate.
	    if (array != null && !array.isEmpty()) {
	    	queryBuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "jcr:uuid", array.toArray(new String[array.size()])));
	    }
	    else{
	    	queryBuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "jcr:uuid", "nomatching_uuid"));
	    }
	    queryBuf.append("]");
		return queryBuf.toString();
	}
	
	/*
	 ****************************************************************************************
	 ****************    Methods supporting XPath path element construction
	 ****************************************************************************************
	 */
	
	/**
	 * Creates an XPath path element by the node's jcr:uuid property
	 * @param uuid The node's jcr:uuid
	 * @param nodeType The node's icm first-class node type
	 * @param sbuf the {@link StringBuilder} on which to append
	 */
	public static void pathById(String uuid, String nodeType, StringBuilder sbuf) {
		sbuf.append("//");
		sbuf.append(pathElementById(uuid, nodeType));
	}
	
	/**
	 * Creates an XPath path element by the node's jcr:uuid property
	 * @param uuids An array containing each node's jcr:uuid to match
	 * @param nodeType The node's icm first-class node type
	 * @return XPath path element String representation
	 */
	public static String pathByIds(String[] uuids, String nodeType) {
		StringBuilder sbuf = new StringBuilder(64);
		pathByIds(uuids, nodeType, sbuf);
		return sbuf.toString();
	}
	
	/**
	 * Creates an XPath path element by the node's jcr:uuid property
	 * @param uuids An array containing each node's jcr:uuid to match
	 * @param nodeType The node's icm first-class node type
	 * @param sbuf the {@link StringBuilder} on which to append
	 */
	public static void pathByIds(String[] uuids, String nodeType, StringBuilder sbuf) {
		sbuf.append("//");
		sbuf.append(pathElementByIds(uuids, nodeType));
	}
	
	/**
	 * Creates an XPath path element by the node's jcr:uuid property
	 * @param uuids An array containing each node's jcr:uuid to match
	 * @param nodeTypes The node's icm first-class node types
	 * @param sbuf the {@link StringBuilder} on which to append
	 */
	public static void pathByIds(String[] uuids, String[] nodeTypes, StringBuilder sbuf) {
		sbuf.append("//");
		sbuf.append(pathElementByIds(uuids, nodeTypes));
	}
	
	/**
	 * Build an XPath path element (e.g. element(*, nt:content)[@jcr:uuid = 'dasdawfwf']).
	 * @param uuid The node's jcr:uuid to match
	 * @param nodeType The node's icm first-class node type
	 * @return The String representation of the path element.
	 */
	public static String pathElementById(String uuid, String nodeType) {
		// The single id is wrapped in a one-element array, which predicateByProperty then compares
		// directly rather than as a list.
		return pathElementByIds(new String[]{uuid}, nodeType);
	}
	
	/**
	 * Build an XPath path element (e.g. element(*, nt:content)[@jcr:uuid = 'dasdawfwf']).
	 * @param uuids The node jcr:uuids to match against
	 * @param nodeType The node's icm first-class node type
	 * @return The String representation of the path element.
	 */
	public static String pathElementByIds(String[] uuids, String nodeType) {
		return pathElementByIds(uuids, nodeType, "jcr:uuid");
	}

	/**
	 * Build an XPath path element (e.g. element(*, nt:content)[@jcr:uuid = 'dasdawfwf']).
	 * @param uuids The node jcr:uuids to match against
	 * @param nodeTypes The node's icm first-class node types
	 * @return The String representation of the path element.
	 */
	public static String pathElementByIds(String[] uuids, String[] nodeTypes) {
		return pathElementByIds(uuids, nodeTypes, "jcr:uuid");
	}

	/**
	 * Build an XPath path element (e.g. element(*, nt:content)[@jcr:uuid = 'ablnrdfba7940b00501e8377f32e07d1a']).
	 * @param propValues The node property values to match against
	 * @param nodeType The node's icm first-class node type
	 * @param propertyName The node property name to evaluate
	 * @return The String representation of the path element.
	 */
	public static String pathElementByIds(String[] propValues, String nodeType, String propertyName) {
		StringBuilder sbuf = new StringBuilder(64);
		sbuf.append(elementByType("*", nodeType));
		sbuf.append("[");
		sbuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, propertyName, propValues));
		sbuf.append("]");
		return sbuf.toString();
	}

	/**
	 * Build an XPath path element (e.g. element(*, nt:content)[@jcr:uuid = 'ablnrdfba7940b00501e8377f32e07d1a']).
	 * @param propValues The node property values to match against
	 * @param nodeType The node's icm first-class node types
	 * @param propertyName The node property name to evaluate
	 * @return The String representation of the path element.
	 */
	public static String pathElementByIds(String[] propValues, String[] nodeType, String propertyName) {
		StringBuilder sbuf = new StringBuilder(64);
		// Several types are joined as a union in parentheses, so the predicate applies to every
		// branch, e.g. (element(*, a)|element(*, b))[@jcr:uuid = 'x']. A single type needs no
		// parentheses. An empty type array is not handled, because index 0 is read.
		if (nodeType.length > 1) {
			sbuf.append("(");
			for (int i=0; i<nodeType.length; i++) {
				sbuf.append(elementByType("*", nodeType[i]));
				if (i < nodeType.length-1) {
					sbuf.append("|");
				}
			}
			sbuf.append(")");
		} else {
			sbuf.append(elementByType("*", nodeType[0]));
		}
		sbuf.append("[");
		sbuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, propertyName, propValues));
		sbuf.append("]");
		return sbuf.toString();
	}
	
	/**
	 * Creates an XPath constraint element which tests for a matching node type
	 * (e.g. element(*, nt:content)).
	 * @param startNode The start node of the XPath query
	 * @param typeName The icm type name (eg nt:folder).
	 * @return The String representation of the element.
	 */
	public static String elementByType(String startNode, String typeName) {
		StringBuilder buf = new StringBuilder(64);
		elementByType(startNode, typeName, buf);
		return buf.toString();
	}
	
	/**
	 * Creates an XPath constraint element which tests for a matching node type
	 * (e.g. element(*, nt:content)).
	 * @param startNode The start node of the XPath query
	 * @param typeName The icm type name (eg nt:folder).
	 * @param buf the {@link StringBuilder} on which to append
	 */
	public static void elementByType(String startNode, String typeName, StringBuilder buf) {
		buf.append("element(");
		buf.append(startNode);
		buf.append(", ");
		buf.append(typeName);
		buf.append(")");
	}
	
	/*
	 ****************************************************************************************
	 ****************    Methods supporting XPath predicate construction
	 ****************************************************************************************
	 */

	/**
	 * Creates an XPath predicate by property value.
	 * @param <T>
	 * 	Determines the type of the property value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value 
	 * 	The property value to evaluate
	 * @return
	 * 	A predicate string such as [@jcr:title = 'untitled']
	 * 
	 */
	public static <T>String predicateByPropertyWithBrackets(CmpExpr exp, String propName, T value) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("[");
		// String concatenation turns null into "null" and other non-strings into their toString
		// form. Only String values are quoted and escaped, so 5 gives [@p = 5] and "a" gives [@p =
		// 'a'].
		String temp = "" + value;
		if (value != null && value instanceof String) {
			temp = createStringLiteral(temp);
		}
		buf.append(exp.asString(propName, temp));
		buf.append("]");
		return buf.toString();
	}	
	
	/**
	 * Creates an XPath predicate by property value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value 
	 * 	The String property value to evaluate
	 * @return
	 * 	A predicate string such as @jcr:title = 'untitled'
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, String value) {
		// The value is always quoted and escaped here, so this overload compares the property with
		// a string.
		return exp.asString(propName, createStringLiteral(value));
	}
	
	/**
	 * Creates an XPath predicate by property array of values.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param propValues 
	 * 	The String array of property values to evaluate
	 * @return
	 * 	A predicate string such as @jcr:title = ('a','b')
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, String[] propValues) {
		// Values of one or more elements end up inside exp.asString; with several values each
		// element is quoted and its single quotes doubled, so {"a","b'c"} with EXPR_EQ gives @p =
		// ('a','b''c'). An empty array takes the list branch and yields (). A null element in the
		// list becomes the text 'null', while a single null element goes through
		// createStringLiteral and its assertion.
		StringBuilder buf = new StringBuilder(propName.length()+2);
		if (propValues.length == 1) {
			// A single value is compared directly rather than as a value list.
			return predicateByProperty(exp, propName, propValues[0]);
		} else {
			buf.append("(");
			for (int i = 0; i < propValues.length; i++) {
				if (i != 0) {
					buf.append(",");
				}
				buf.append("'").append(String.valueOf(propValues[i]).replace("'", "''")).append("'");
			}
			buf.append(")");
		}
		return exp.asString(propName, buf.toString());
	}
	
	/**
	 * Creates an XPath predicate that must hold for every value in the array.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param propValues 
	 * 	The String array of property values to evaluate
	 * @return
	 * 	A predicate string such as ((@jcr:title = 'a') and (@jcr:title = 'b'))
	 * 
	 */
	public static String predicateByPropertyForAll(CmpExpr exp, String propName, String[] propValues) {
		// Unlike predicateByProperty, this applies exp to every value separately and joins the
		// results with "and", so {"a","b"} with EXPR_EQ gives ((@p = 'a') and (@p = 'b')). The
		// overall parentheses keep the group intact when it is combined with other predicates.
		StringBuilder buf = new StringBuilder(propName.length()+2);
		if (propValues.length == 1) {
			// A single value is compared directly without grouping.
			return predicateByProperty(exp, propName, propValues[0]);
		} else {
			buf.append("(");
			for (int i = 0; i < propValues.length; i++) {
				if (i != 0) {
					buf.append(" and ");
				}
				buf.append("(");
				buf.append(exp.asString(propName, "'" + String.valueOf(propValues[i]).replace("'", "''") + "'"));
				buf.append(")");
			}
			buf.append(")");
		}
		return buf.toString();
	}
	
	/**
	 * Creates an XPath predicate by property array of values.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param propValues 
	 * 	The int array of property values to evaluate
	 * @return
	 * 	A predicate string such as @rating = (1,2)
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, int[] propValues) {
		// Values are written unquoted as numbers, so {1,2} gives @rating = (1,2). A single value
		// widens to the long overload and is compared directly, as in @rating = 1.
		StringBuilder buf = new StringBuilder(propName.length()+2);
		if (propValues.length == 1) {
			// A single value is compared directly rather than as a value list.
			return predicateByProperty(exp, propName, propValues[0]);
		} else {
			buf.append("(");
			for (int i = 0; i < propValues.length; i++) {
				if (i != 0) {
					buf.append(",");
				}
				buf.append(propValues[i]);
			}
			buf.append(")");
		}
		return exp.asString(propName, buf.toString());
	}
	
	/**
	 * Creates an XPath predicate by property long value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value 
	 * 	The property long value to evaluate
	 * @return
	 * 	A predicate string such as @rating = 5 (rating 
	 * 	is a dynamic property).
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, long value) {
		return exp.asString(propName, String.valueOf(value));
	}
	
	/**
	 * Creates an XPath predicate by property double value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value 
	 * 	The property double value to evaluate
	 * @return
	 * 	A predicate string such as @jcr:deltaDouble = 1.5
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, double value) {
		return exp.asString(propName, String.valueOf(value));
	}
	
	/**
	 * Creates an XPath predicate by property boolean value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value 
	 * 	The property boolean value to evaluate
	 * @return
	 * 	A predicate string such as @isTrue = fn:true()
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, boolean value) {
		// The boolean is written as the XPath function call fn:true() or fn:false(), unquoted, so
		// the property is compared with a boolean rather than with a string.
		return exp.asString(propName, value ? XPATH_TRUE : XPATH_FALSE);
	}
	
	/**
	 * Creates an XPath predicate by property date value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value
	 * 	The property Date value to evaluate
	 * @return
	 * 	A predicate comparing the property with the ISO8601 formatted date in single quotes
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, Date value) {
		// The ISO8601 text is wrapped in single quotes without escaping, since a formatted date
		// holds no quote characters.
		StringBuilder buf = new StringBuilder(32);
		buf.append("'");
		buf.append(formatDate(value));
		buf.append("'");
		return exp.asString(propName, buf.toString());
	}

	/**
	 * Creates an XPath predicate by property date value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value
	 * 	The property Calendar value to evaluate
	 * @return
	 * 	A predicate comparing the property with the ISO8601 formatted date in single quotes
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, Calendar value) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("'");
		buf.append(ISO8601.format(value));
		buf.append("'");
		return exp.asString(propName, buf.toString());
	}
	
	/**
	 * Creates an XPath predicate by property IdentityReference value.
	 * @param exp
	 * 	The CmpExpression to specify how the property value 
	 * 	matches the predicate
	 * @param propName
	 * 	The String property name to evaluate
	 * @param value
	 * 	The property IdentityReference[] values to evaluate
	 * @return
	 * 	A predicate comparing the property with the exploded identity references
	 * 
	 */
	public static String predicateByProperty(CmpExpr exp, String propName, IdentityReference[] value) {
		String[] valueArray = new String[value.length];
		for (int i = 0; i < value.length; i++) {
			// Each reference is exploded into its string form first, so the same single-value and
			// list rules as the String[] overload apply.
			valueArray[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(value[i]);
		}
		return predicateByProperty(exp, propName, valueArray);
	}
	
	/**
	 * Creates an XPath predicate that tests for a null property value.
	 * @param name
	 *	The String name to evaluate
	 * @return 
	 * A predicate string that tests if the property is null such
	 * as isnull(@name)
	 */
	public static String isNullPredicate(String name) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("isnull(@");
		buf.append(name);
		buf.append(")");
		return buf.toString();
	}
	
	/**
	 * Creates an XPath predicate that tests for the 
	 * absence of a null property value.
	 * @param name
	 *	The String property name to evaluate
	 * @return 
	 * A predicate string that tests if the property is not null such
	 * as isnotnull(@name)
	 */
	public static String isNotNullPredicate(String name) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("isnotnull(@");
		buf.append(name);
		buf.append(")");
		return buf.toString();
	}
	
	/**
	 * Creates an XPath predicate that tests that a property is 
	 * not defined.
	 * @param name
	 *	The String property name to evaluate
	 * @return 
	 * A predicate string that tests if the property is not defined such
	 * as not(@name)
	 */
	public static String notDefinedPredicate(String name) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("not(@").append(name).append(")");
		return buf.toString();
	}
	
	/**
	 * Creates an XPath predicate that tests that a property is 
	 * not defined or null.
	 * @param name
	 *	The String property name to evaluate
	 * @return 
	 * A predicate string that tests if the property is not defined
	 * or IsNull, such as:
	 * (not(@name) or isnull(@name))
	 */
	public static String isNullOrNotDefinedPredicate(String name) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("(");
		// The parentheses keep the "or" grouped when this predicate is joined to others with
		// "and".
		buf.append(notDefinedPredicate(name));
		buf.append(" ").append(XPATH_OR).append(" ");
		buf.append(isNullPredicate(name));
		buf.append(")");
		return buf.toString();
	}
	
	/**
	 * Constructs a text-contains xpath predicate for the given text.
	 * @param propName
	 * 
	 */
	public static String textContainsPredicate(String propName) {
		StringBuilder buf = new StringBuilder(32);
		// The argument is quoted and escaped as a string literal and searched for in the node
		// itself (.), not used as a property name.
		buf.append("text-contains(.,");
		buf.append(createStringLiteral(propName));
		buf.append(")");
		return buf.toString();
	}
	
	/**
	 * Constructs an "sort by text-score" xpath predicate.
	 * @param text
	 * 
	 */
	public static String textScoreSort(String text) {
		StringBuilder buf = new StringBuilder(32);
		buf.append("text-score(.,");
		buf.append(createStringLiteral(text));
		buf.append(")");
		return buf.toString();
	}
	/*
	 ****************************************************************************************
	 ****************    Utility methods
	 ****************************************************************************************
	 */
	
	/**
	 * Formats dates into ISO8601 format.
	 * @param dateToFormat Date to be converted into a formatted date string
	 */
	public static String formatDate(Date dateToFormat) {
		// Calendar.getInstance uses the default time zone, so the formatted date carries the local
		// offset of the running JVM.
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateToFormat);
		return ISO8601.format(cal);
	}
	
	/**
	 * Escapes a string literal for comparison by enclosing it
	 * in single quotes and doubling any single quotes in the
	 * value.
	 * 
	 * @param value
	 * 	The original input string
	 * @return
	 * 	The string literal with quotes doubled
	 */
	public static String createStringLiteral(String value) {
		Assert.NOT_NULL(value);
		StringBuilder sb = new StringBuilder(32);
		sb.append("'");
		// With the delimiter returned as its own token, each single quote arrives alone and is
		// doubled while other text passes through unchanged, so O'Brien becomes 'O''Brien'. A null
		// value is rejected by the assertion above.
		StringTokenizer tok = new StringTokenizer(value, "'", true);
		while (tok.hasMoreTokens()) {
			String fragment = tok.nextToken();
			if (fragment.equals("'")) {
				sb.append("''");
			} else {
				sb.append(fragment);
			}
		}
		sb.append("'");
		return sb.toString();
	}
	
	/**
	 * Encapsulates comparison expressions such as < , > , = and so forth.
	 */
	public static abstract class CmpExpr implements Serializable {
		/**
		 * The value is inserted verbatim, so it must already be a complete XPath operand: a quoted
		 * and escaped literal, a number, a function call or a parenthesised list. The
		 * predicateByProperty overloads prepare it that way.
		 */
		protected abstract String asString(String propName, String value);
	}
	
	/**
	 * Given a repository item path or a workspace path the path for the parent is returned.
	 * @param path path to the node
	 * @return the path of the parent
	 */
	public static String getParentPath(String path){
		// Examples: "/a/b" gives "/a", "/a" gives "/", "/a/" gives "/a", and a path with no slash
		// gives "".
		String parentPath="";
		int slashIndex = path.lastIndexOf("/");
		if (slashIndex>0){
			parentPath=path.substring(0, slashIndex);
		}
		else if (slashIndex==0){
			parentPath="/";
		}
		return parentPath;
	}
	
	/**
	 * Given a repository item path or a workspace path the last of the path is returned.
	 * @param path path to the node
	 * @return the name of the last node
	 */
	public static String getLastName(String path){
		String name="";
		int index = path.lastIndexOf("/");
		// Only text after the last slash is returned, and only when that slash is neither the
		// first nor the last character, so "/a/b" gives "b" and "/a/b/" or "abc" give "". When the
		// only slash is the first character, "/" is returned.
		if (index>0 && index < path.length()-1){
			name=path.substring(index + 1);
		}
		else if (index==0){
			name="/";
		}
		return name;
	}
	
	/**
	 * Return the depth of the path.
	 * @param path repository item path or a workspace path
	 * @return depth of the path
	 */
	public static int getDepth(String path){
		// String.split drops trailing empty strings but keeps a leading one, so "/a/b" gives 3,
		// "a/b" gives 2, "/a/b/" gives 3, "/" gives 0 and "" gives 1.
		String[] pathPieces = path.split("/");
		return pathPieces.length;
	}
	
	/**
	 * Returns the string to the inclusive last index.
	 * @param p1 original path
	 * @param p2 string to be searched
	 * @return null if p1 is null, an empty string if p2 is not found, otherwise
	 * the beginning of p1 up to and including the first character of the last instance
	 * @example ("abc.def.g", ".") will return abc.def. and ("abcdefd", ".") will
	 * return an empty string
	 */
	public static String getToLastIndexOf(String p1, String p2) {
		String stemp = null;
		if (p1 != null) {
			stemp = "";
			int next = p1.lastIndexOf(p2);
			// Only the first character of p2 is kept past its position, so a multi-character p2 is
			// cut after its first character.
			if (next >= 0) {
				stemp = p1.substring(0, next + 1);
			}
		}
		return stemp;
	}
	

}
