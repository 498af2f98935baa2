package com.selmevio.pluto.cmpnt;

import com.ibm.workplace.wcm.util.EnumLookupMap;

/**
 * Enumerated type representing each of the available consumables from
 * pluto-namespaced placeholder tags within a micro-template.
 */
public enum ConsumableType
{
   /** the text value of the consumable - for a content element this is 
    * generally the description. 
    */
   VALUE("Value"),
   /**
    * The depth of the selected element relative to the root node. 
    */
   DEPTH("Depth"), 
   /**
    * The bracket-separated tree position of the selected element.
    */
   TREENUM("TreeNum"), 
   /**
    * The bracket-separated tree position of the selected element, but padded 
    * with leading zeroes such that every digit has the placeholder of two 
    * digits. E.g 01:04:12 rather than 1:4:12
    */ 
   PADDEDTREENUM("PaddedTreeNum"),
   /**
    * The name of the selected element - this is only valid when the element
    * is not a controllable element - e.g. is a literal. 
    */ 
   NAME("Name"),
   /**
    * the href of the selected element.
    */
   HREF("Href"), 
   /**
    * The title of the selected element. 
    */
   TITLE("Title"), 
   /**
    * The name of the selected element, with the generated HREF inserted into 
    * a simple A tag using the element name as the link text. 
    */
   NAMELINK("NameLink"),
   /**
    * The name of the selected element, with the generated HREF inserted into 
    * a simple A tag using the element title as the link text.
    */
   TITLELINK("TitleLink"),
   /**
    * Returns the server object id for the selected element.
    */
   IDNUM("IdNum"),
   /**
    * Returns the full class name of the selected element's controllable type. 
    */
   CLASSTYPE("ClassType"),
   /**
    * Returns the .class name of the controllable type with no package
    * information. 
    */
   IDREF("IdRef"),
   /**
    * Returns an integer value representing the serverObject ID of the selected
    * element - provided for consistency with the legacy servlet functionality. 
    */
   LISTNUM("ListNum"),
   /** 
    * Returns the site path for the selected element. 
    */
   SITEPATH("SitePath"), 
   /**
    * Generates a href for the selected element without inserting the portal
    * context.link - useful if you wish to use a context sensitvie reference
    * elsewhere in the document (e.g. in a quicklink). 
    */
   NOPREFIXHREF("NoPrefixHref"), 
   /**
    * As NAMELINK, but without prepending the portal context to the HREF.
    * @see #NAMELINK
    * @see #NOPREFIXHREF   
    */
   NOPREFIXNAMELINK("NoPrefixNameLink"), 
   /**
    * As TITLELINK, but without prepending the portal context to the HREF.
    * @see #TITLELINK
    * @see #NOPREFIXHREF
    */
   NOPREFIXTITLELINK("NoPrefixTitleLink"), 
   /**
    * A punctuating token used within the consumable name to denote that the
    * consumable value is to be taken from an attribute of the associated
    * portal resource. 
    */
   ATTRIBUTEREFERENCE("AttributeResource"),
   /** A punctuating token used within the consumable name to denote that the
    * micro template::consumable should only be processed if the associated
    * attribute or reference is present.
    */
   CONDITIONALDISPLAY("If"),

   /**
   * A punctuating token used within the consumable name to denote that the
   * consumable value is to be obtained from the current context. 
   * When a context reference is used, the context referenced is used instead
   * of the current resource context in which the template is being processed.
   */   
   CONTEXTREFERENCE("ContextReference"),
   /** Returns the DN associated with the selected Pluto object. Useful for
    * referencing the DN string in the context of a contextReferenceCmpnt 
    * placeholder tag (e.g. for use with setResourceContext)
    */
   DN("Dn"),
   
   /** The default ConsumableType when the real consumable type cannot be 
    * determined.
    */
   UNKNOWN("UNKNOWN"); 

   /**
    * Enum constants are created before this static field is initialised, so values() already holds
    * every constant here. fromString depends on this map to find a constant by its string name.
    */
   private static EnumLookupMap<ConsumableType> s_map = 
      new EnumLookupMap<ConsumableType>( values() );
   
   /**
    * The string name often differs from the constant name: ATTRIBUTEREFERENCE is
    * "AttributeResource" and CONDITIONALDISPLAY is "If". Changing one of these strings changes
    * which placeholder text fromString accepts.
    */
   private String m_name;

   private ConsumableType( String name )
   {
      m_name = name;
   }

   /** Obtain the string representation of the enumerated value. 
    * @see #fromString(java.lang.String)
    */
   public String toString()
   {
      // This returns the string name rather than name(), so TREENUM prints as "TreeNum". Pair it
      // with fromString, not valueOf, when round-tripping.
      return m_name;
   }

   /**
    * Obtain the relevant enumerated value from the string representation
    * @param s the case sensitive string name of the enumerated value to locate.
    * @return the ConsumableType enumerated value relating to the specified string
    * @see #toString()
    */
   public static ConsumableType fromString( String s )
   {
      // The overload below treats a null result from this lookup as no match. The lookup is case
      // sensitive.
      return s_map.get( s ); 
   }

   /** 
    * Obtain the enumerated value associated with the string representation of
    * a consumable type.
    * @see #fromString(java.lang.String)
    * @param s the string name to locate 
    * @param defaultType a valid ConsumableType enumerated value to use as a 
    * default if no matching enumeration was found.
    * @return the corresponding ConsumableType, or the default if no matching
    * object was found. 
    */ 
   public static ConsumableType fromString( 
      String s, ConsumableType defaultType)
   {
      ConsumableType type = fromString(s);
      // A miss yields defaultType unchanged, so passing null as the default can still return null.
      // UNKNOWN is the value meant for types that cannot be determined.
      return (type == null) ? defaultType : type;
   }
}
