package com.ibm.workplace.wcm.services.addressability;

/**
 * FriendlyURLException wraps exceptions of any kind that occur in FriendlyURLFactoryImpl
 * or related classes.
 */
public class FriendlyURLException extends Exception
{

    /**
     * Message and cause stay null.
     */
    public FriendlyURLException()
    {}

    /**
     * The message becomes e.toString() for a non-null e, as Throwable does.
     */
    public FriendlyURLException( Exception e )
    {
        super( e );
    }

    public FriendlyURLException( String msg )
    {
        super( msg );
    }

    public FriendlyURLException( String msg, Exception e )
    {
        super( msg, e );
    }

}
