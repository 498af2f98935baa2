package com.ibm.workplace.util.xml;

import com.ibm.workplace.util.exception.AttributeNotFoundException;

import org.w3c.dom.Element;

public class XmlAttributes
{
   /**
    * The element is held, not copied, so reads reflect later changes to it.
    */
   public XmlAttributes(Element element)
   {
      _element = element;
   }

   /**
    * Returns true if the attribute is present.
    */
   public boolean has( String name )
   {
      return _element.hasAttribute( name );
   }

   /**
    * Returns the value for attribute named {@code name} if it exists, otherwise throws a {@link AttributeNotFoundException}.
    */
   public String getString( String name ) throws AttributeNotFoundException
   {
      // DOM returns an empty string for an absent attribute, so an attribute present with an empty
      // value is also treated as missing.
      String val = _element.getAttribute( name );

      if ( val.length() == 0 )
      {
         throw new AttributeNotFoundException( name + " attribute is missing" );
      }

      return val;
   }

   /**
    * Returns the value for the optional attribute named {@code name} or empty string if its not set.
    */
   public String getOptionalString( String name )
   {
      return _element.getAttribute( name );
   }

   /**
    * Returns the value for attribute named {@code name} as a long if it exists, otherwise throws a
    * {@link AttributeNotFoundException}.
    */
   public long getLong( String name ) throws AttributeNotFoundException
   {
      return Long.parseLong( getString( name ) );
   }

   /**
    * Returns the value for attribute named {@code name} as an int if it exists, otherwise throws a
    * {@link AttributeNotFoundException}.
    */
   public int getInt( String name ) throws AttributeNotFoundException
   {
      // A present but non-numeric value throws NumberFormatException rather than
      // AttributeNotFoundException.
      return Integer.parseInt( getString( name ) );
   }

   /**
    * Returns the value for attribute named {@code name} as an boolean if it exists, otherwise throws a
    * {@link AttributeNotFoundException}.
    */
   public boolean getBoolean( String name ) throws AttributeNotFoundException
   {
      // Only the exact lowercase value true gives true; TRUE or 1 give false.
      return "true".equals( getString( name ) );
   }

   private Element _element;
}
