/*
 * Base for modules that share a method checker, a persistence module and a cache per database
 * context. init fills the two static fields only while they are null, so the first init of any
 * subclass sets them for all. The static cache methods keep a HashMap in the client info of the
 * current DatabaseContext and create it on the first add. When there is no current context, add
 * and remove return false and get returns null.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.DatabaseContext;
import com.ibm.workplace.db.persist.Persistable;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.permissions.MethodChecker;
import com.ibm.workplace.elearn.permissions.PermissionManager;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.util.HashMap;

public class BaseMdl implements Initializable
{
    /**
     * Static and shared by every subclass; it stays null until some init call runs.
     */
    protected static MethodChecker mMethodChecker = null;

    protected static PersistenceModule mPM = null;

    public BaseMdl()
    {
    }

    public void init() throws Exception
    {
	if (mMethodChecker == null){
		
	    mMethodChecker = ((PermissionManager) ServiceLocator
		    .getService("com.ibm.workplace.elearn.permissions.PermissionManager"))
		    .createMethodChecker();
		
	}
	if (mPM == null){
		
	    mPM = PMSettings.getPersistenceModule();
	}
    }

    public MethodChecker getMethodChecker()
    {
	return mMethodChecker;
    }

    public static boolean addCache( Persistable persistable ){

    	// Keys the entry by the persistable's oid, so two objects with the same oid replace each
    	// other.
    	return BaseMdl.addCache( persistable.getOid(), persistable );
    }

    public static boolean addCache( String key, Object cachedItem ){

    	boolean success = false;

        DatabaseContext databaseContext = Database.getDatabaseContext();
        if( databaseContext != null ){
   
	          // Expects the client info slot to hold either nothing or a HashMap.
	          HashMap cacheMap = (HashMap) databaseContext.getClientInfo();	            

	          if( cacheMap == null ){

	              cacheMap = new HashMap();
	              databaseContext.setClientInfo( cacheMap );
	          }

	          cacheMap.put( key, cachedItem );	  

	          success = true;
        } 

    	return success;
    }

    public static Object getCache( String key ){

    	Object cachedItem = null;

        DatabaseContext databaseContext = Database.getDatabaseContext();
        if( databaseContext != null ){
   
	          HashMap cacheMap = (HashMap) databaseContext.getClientInfo();	            
	          if( cacheMap != null ){
	        	  
	        	  cachedItem = cacheMap.get( key );
	          }
        }

    	return cachedItem;
    }

    public static boolean removeCache( String key ){

        boolean success = false;

        DatabaseContext databaseContext = Database.getDatabaseContext();
        if( databaseContext != null ){

	          HashMap cacheMap = (HashMap) databaseContext.getClientInfo();	            
	          if( cacheMap != null ){

	              // True only when the key mapped to a non-null value. HashMap.remove returns null
	              // both for a missing key and for a key stored with null, so addCache("a", null)
	              // followed by removeCache("a") gives false.
	              success = cacheMap.remove( key ) != null;
	          }
        }

    	return success;
    }
}
