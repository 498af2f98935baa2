package com.ibm.workplace.wcm.services.addressability;

/**
 * PocException wraps exceptions of any kind that occur in PocURLFactoryImpl
 * or related classes.
 */
public class PocException extends Exception
{

   /**
    * Message and cause stay null.
    */
   public PocException()
   {
   }

   /**
    * The message defaults to e.toString() for a non-null e.
    */
   public PocException( Exception e )
   {
      super( e );
   }

   public PocException( String msg )
   {
      super( msg );
   }

   public PocException( String msg, Exception e )
   {
      super( msg, e );
   }

}
