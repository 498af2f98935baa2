package com.ibm.workplace.net.pool;

import com.ibm.workplace.net.pool.impl.PooledSocketFactory;
import com.ibm.workplace.net.pool.impl.SimpleSocketFactory;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Debug;

/** 
 * @see SocketFactory
 */
public class SocketFactoryFactory
{
    private static final Debug s_debug = Debug.factory(
            com.ibm.workplace.net.pool.SocketFactoryFactory.class.getName() );
    
    final static boolean s_usePooled =
            GlobalResources.getBoolean( "socket.factory.pooled" , true );
    
    /**
     * Creates a SocketFactory
     * 
     * @param spm SocketPoolContext used to create the socket factory
     *           Not needed when the resulting factory is a Simple factory.
     * 
     * @return a SocketFactory
     */
    public static SocketFactory get( SocketPoolContext spm )
    {
        if ( s_usePooled )
        {
            s_debug.println("Using Pooled Socket Factory");
            return new PooledSocketFactory( spm );
        }
        else
        {
            s_debug.println("Using Simple Socket Factory");
            return new SimpleSocketFactory();
        }
    }
    
}
