/*
 * Gathers the characters and attribute names used to read and write component tags, plus an enum
 * of presentation attribute names. The tag characters come in two sets, angle brackets and square
 * brackets, and both sets share the same '/' closing marker. Fields declared in an interface are
 * implicitly public, static and final, so the explicit final adds nothing.
 */
package com.selmevio.pluto.cmpnt.codec;

/**
 * Constants shared by custom codec implementations.
 */
public interface CodecConstants {

    /**
     * '<' pairs with TAG_TAIL '>', and '[' pairs with TAG_TAIL_ALT ']'.
     */
    char TAG_HEAD = '<';                    /* <TAG ... */
    char TAG_HEAD_ALT = '[';                /* [TAG ... */
    char TAG_END = '/';                     /* ../> */
    char TAG_TAIL = '>';                    /* ...> */
    char TAG_TAIL_ALT = ']';                /* ...] */
    
    final char EQUALS = '=';
    final char DOUBLE_QUOTE = '"';
    final char SINGLE_QUOTE = '\'';
    
    final String ATTRIBUTE_START         = "start";
    final String ATTRIBUTE_END           = "end";
    final String ATTRIBUTE_NAME          = "name";
    
    /**
     * Common attributes.
     */
    final String QUICK_NAME_SEPARATOR         = ":";
    final String ATTRIBUTE_ID            = "id";
    final String ATTRIBUTE_CONTEXT       = "context";
    final String ATTRIBUTE_FORMAT        = "format";
    final String ATTRIBUTE_STYLES		= "renderstyles";    
    final String ATTRIBUTE_ENCODE		= "htmlencode";

    final String ATTRIBUTE_SEPARATOR		= "separator";
    
    final String ATTRIBUTE_AWARENESS     = "awareness";

    final String ATTRIBUTE_COMPUTE       = "compute";
    final String ATTRIBUTE_IFEMPTY       = "ifempty";
    final String ATTRIBUTE_ELEMENT_FORMAT = "elementFormat";
    final String ATTRIBUTE_ELEMENT_NAME = "elementName";
    final String ATTRIBUTE_ELEMENT_SEPARATOR = "elementSeparator";
    final String ATTRIBUTE_FIELD_FORMAT = "fieldFormat";
    final String ATTRIBUTE_FIELD_NAME = "fieldName";
    final String ATTRIBUTE_FIELD_SEPARATOR = "fieldSeparator";
    final String COMPUTE_VALUE_ALWAYS = "always";
    final String COMPUTE_VALUE_ONCE = "once";
    
    /**
     * Each constant's toString() gives its attribute name rather than the constant's own name. For
     * example, STARTPAGE.toString() is "startPage", so string forms must go through toString(),
     * not name().
     */
    public static enum PresentationAttribute {
    		PRESENTATION ("presentation"),
    		PRESENTATIONID ("presentationid"),
    		STARTPAGE ("startPage"),
    		RESULTS_PER_PAGE ("resultsPerPage");
    		
    		String value;
    		
    		PresentationAttribute (String value){
    			this.value = value;
    		}
    		
    		public String toString(){
    			return value;
    		}
    }
}
