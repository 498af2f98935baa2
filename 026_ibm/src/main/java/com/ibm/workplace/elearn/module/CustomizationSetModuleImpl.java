package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.CustomizationSetMgr;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.model.CustomizationSetHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * This module deals with all customization sets
 * 
 */
public class CustomizationSetModuleImpl extends BaseModule
implements CustomizationSetModule {

    /**
     * Prefix for every method-check name, e.g. CLASS_NAME + ".createCustomizationSet". The method
     * checker must know these exact strings.
     */
    private static final String CLASS_NAME = "com.ibm.workplace.elearn.module.CustomizationSetModuleImpl";

    private static LogMgr _logger = ModuleLogMgr.get();
    private CustomizationSetMgr mCustomizationSetMgr;
    /**
     * Listeners are notified in the order they were added. There is no duplicate filtering.
     */
    private ArrayList mCustomizationSetListeners = new ArrayList();
    private UserModule mUserModule;

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.service.Service#init()
	 */
	@Override
	public void init() throws Exception 
    {
        // Base initialisation runs first, then the manager and user module are looked up by their
        // fully qualified service names.
        super.init();
        
        mCustomizationSetMgr =
            (CustomizationSetMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CustomizationSetMgr");
        mUserModule =
            (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

    }

    /**
     * Creates a new customization set
     * @param bean the bean of the customization set to create
     */
    public void createCustomizationSet(CustomizationSetBean bean)throws MethodCheckException, SystemBusinessException
    {
    	// The permission check runs before any persistence call, so a refused caller changes
    	// nothing.
    	getMethodChecker().doCheck(CLASS_NAME+".createCustomizationSet");

        try{
            // The event is dispatched only after the manager returns. A failed create throws
            // before listeners hear of it. Event codes are 1 = create, 2 = update, 3 = delete.
            mCustomizationSetMgr.createCustomizationSet(bean);
            // 1 = create event
            dispatchCustomizationSetEvent(new CustomizationSetEvent(1,bean.getOid()));
        }catch(MappingException e){
            // Persistence exceptions are rewrapped as SystemBusinessException, keeping the cause
            // and its text in the localized message.
            throw new SystemBusinessException(_logger.getString("err_mapping_excep",new Object[]{e.toString()}),e);
        }catch(SQLException e){
            throw new SystemBusinessException(_logger.getString("err_sql_error",new Object[]{e.toString()}),e);
        }
    }

   /**
    * Create or update a new customization set.  The customization set is created if it
    * doesnt exist
    * 
    * @param bean the bean of the customization set
    */
   public void createOrUpdateCustomizationSet(CustomizationSetBean bean)
                                              throws MethodCheckException,
                                                     SystemBusinessException {
      getMethodChecker().doCheck(CLASS_NAME + ".createOrUpdateCustomizationSet");

      CustomizationSetBean existingBean = null;
      try {

         // This lookup decides the path. If no set has this OID it is created with event 1;
         // otherwise it is updated with event 2.
         existingBean = mCustomizationSetMgr.findCustomizationSetByOID(bean.getOid());

         if (existingBean == null) {
            // The new flag is set to match the lookup result before the bean is handed to the
            // manager.
            bean.setNew(true);
            mCustomizationSetMgr.createCustomizationSet(bean);
            // 1 = create event
            dispatchCustomizationSetEvent(new CustomizationSetEvent(1,
                                                                    bean.getOid()));
         } else {
            bean.setNew(false);
            mCustomizationSetMgr.updateCustomizationSet(bean);
            // 2 = update event
            dispatchCustomizationSetEvent(new CustomizationSetEvent(2,
                                                                    bean.getOid()));
         }
      } catch (MappingException e) {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep",
                                                             new Object[] {e.toString()}), e);
      } catch (SQLException e) {
         throw new SystemBusinessException(_logger.getString("err_sql_error",
                                                             new Object[] {e.toString()}), e);
      }
   }

    /** update a customization set bean object
     * @param bean the bean of the customization set to update
     */
    public void updateCustomizationSet(CustomizationSetBean bean)throws MethodCheckException, SystemBusinessException
    {
    	getMethodChecker().doCheck(CLASS_NAME+".updateCustomizationSet");

        try{
            mCustomizationSetMgr.updateCustomizationSet(bean);
            // 2 = update event
            dispatchCustomizationSetEvent(new CustomizationSetEvent(2,bean.getOid()));
        }catch(MappingException excep){
            throw new SystemBusinessException(_logger.getString("err_mapping_excep",new Object[]{excep.toString()}),excep);
        }catch(SQLException excep ){
            throw new SystemBusinessException("error.SQL_ERROR",excep);
        }
    }

   /**
    * Delete a customization set bean.
    * 
    * @param bean the bean of the customization set
    */
   public void deleteCustomizationSet(CustomizationSetBean bean)
                                      throws MethodCheckException,
                                             SystemBusinessException {
      getMethodChecker().doCheck(CLASS_NAME + ".deleteCustomizationSet");
      try {
         mCustomizationSetMgr.deleteCustomizationSet(bean);
         // 3 = delete event
         dispatchCustomizationSetEvent(new CustomizationSetEvent(3,
                                                                 bean.getOid()));
      } catch (MappingException e) {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep",
                                                             new Object[] {e.toString()}), e);
      } catch (SQLException e) {
         throw new SystemBusinessException(_logger.getString("err_sql_error",
                                                             new Object[] {e.toString()}), e);
      }
   }

   /**
    * Search for a customiztion set  by oid.
    * 
    * @param oid the key for the customization set
    * @return a customization set
    */
   public CustomizationSetBean
      findCustomizationSetByOID(String oid)
         throws MethodCheckException,
                SystemBusinessException {
      try {

         // No method check is made here. A missing set comes back as whatever the manager returns;
         // createOrUpdateCustomizationSet treats null as not found.
         return mCustomizationSetMgr.findCustomizationSetByOID(oid);
      } catch (MappingException e) {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep",
                                                             new Object[] {e.toString()}), e);
      } catch (SQLException e) {
         throw new SystemBusinessException(_logger.getString("err_sql_error",
                                                             new Object[] {e.toString()}), e);
      }
   }

    /**
     * Finds the matching set for a user.  Will always return a CustomizationSetBean assuming there is one defined.
     * @param user the user 
     * @return the matching set of the user
     */
    public CustomizationSetBean findMatchingSetForUser(User user)
    throws MethodCheckException, SystemBusinessException{

        // Null or empty result gives null. With several matches the first in iteration order wins,
        // and the warning is logged only when trace debug is enabled.
        Collection collection = mCustomizationSetMgr.findMatchingSetForUser(user);
        if (collection == null || collection.size() == 0){
            return null;
        }

        // use the first one in the collection
        if(collection.size() > 1)
        {
	        // If debug, report (log)
	        if(_logger.isTraceDebugEnabled())
	        	_logger.warn("warn_more_than_one_cust_match","Report");
        }
        Iterator iterator = collection.iterator();
        CustomizationSetBean bean = (CustomizationSetBean)iterator.next();
        return bean; 
    }

   /**
    * Get a list of all customization sets
    */
   public Collection getAllCustomizationSet()
                                            throws MethodCheckException {
      getMethodChecker().doCheck(CLASS_NAME + ".getAllCustomizationSet");

      // Returns the manager's cached collection. Unlike adminGetAllCustomizationSet, no
      // persistence exceptions are caught here.
      return mCustomizationSetMgr.getAllCache();
   }

   /**
    * Checks whether the customization set matching the user has been updated
    * since the given time, using the user object gotten from User Module.
    * 
    * @param oid the oid of the customization set or null if it doesn't exist
    * @param userOid the oid of the user
    * @param lastUpdateTime last updata time
    * @return "true":must browser reload customization; "false":not reload
    */
   public boolean requestIsCustomizationUpdateAvailable(String oid,
                                                        String userOid,
                                                        Date lastUpdateTime)
                                                        throws MethodCheckException,
                                                               BusinessException,
                                                               RemoteException {
      User user = null;
      CustomizationSetBean customizationSetBean = null;

      // Returns true only when the user's matching set has the given OID and was updated strictly
      // after lastUpdateTime. For example, updated 10:05 against 10:00 gives true, and equal times
      // give false. A null oid or no matching set gives false.
      user = mUserModule.getUserByOid_unchecked(userOid);
      customizationSetBean = findMatchingSetForUser(user);

      if (customizationSetBean != null) {
         if (customizationSetBean.getOid().equals(oid)) {
            // has the user's custom set been updated since the viewer's was updated.
            if (customizationSetBean.getUpdatetime().after(lastUpdateTime)) {
               // customization has been updated so we need to reload
               return true;
            }
         }
      }
      return false;
   }

    /**
     * Returns the customization matching the user, using the user object gotten from User Module.
     *
     * @param userOid the oid of the user
     * @return the CustomizationSetHelper
     */
    public CustomizationSetHelper requestCustomization(
                                              String userOid)
                                              throws MethodCheckException,
                                                     ApplicationBusinessException,
                                                     SystemBusinessException,
                                                     java.rmi.RemoteException{
        User user = null;
        CustomizationSetBean bean = null;
        CustomizationSetHelper helper = null;

      // Gives null rather than an empty helper when the user has no matching set.
      user = mUserModule.getUserByOid_unchecked(userOid);
      bean = findMatchingSetForUser(user);

      if (bean != null) {
         helper = new CustomizationSetHelper(bean);
      }
      return (helper);
    }

    /*
     * Below methods execute in context specified by caller.
     */
    /**
     * Finds a customization set by its oid.
     * This method execute in context specified by the caller.
     * @param oid OID of the Customization Set to be retrieved
     * @return the CustomizationSet with the unique key specified.
     */
    public CustomizationSetBean adminFindCustomizationSetByOID(String oid)
	throws MethodCheckException, SystemBusinessException {
		// Admin variants are checked under their own method names and run in the caller's context.
		getMethodChecker().doCheck(CLASS_NAME+".adminFindCustomizationSetByOID");
		try{
			return mCustomizationSetMgr.adminFindCustomizationSetByOID(oid);
        }catch(MappingException e){
            throw new SystemBusinessException(_logger.getString("err_mapping_excep",new Object[]{e.toString()}),e);
        }catch(SQLException e){
            throw new SystemBusinessException(_logger.getString("err_sql_error",new Object[]{e.toString()}),e);
        }		
	}

    /**
     * Finds the matching set for a user.  Will always return a CustomizationSetBean assuming there is one defined.
     * This method execute in context specified by the caller.
     * @param userVo
     * @param attrMappings
     * @return the matching CustomizationSetBean
     */
    public CustomizationSetBean adminFindMatchingSetForUser(User userVo, Collection attrMappings)
	throws MethodCheckException, SystemBusinessException {
		getMethodChecker().doCheck(CLASS_NAME+".adminFindMatchingSetForUser");

		try{
	        // Same first-match rule as findMatchingSetForUser. Here persistence exceptions are
	        // wrapped.
	        Collection collection = mCustomizationSetMgr.adminFindMatchingSetForUser(userVo, attrMappings);
	        if (collection == null || collection.size() == 0){
	            return null;
	        }else{
		        // use the first one in the collection
		        if(collection.size() > 1)
		        {
			        // If debug, report (log)
			        if(_logger.isTraceDebugEnabled())
			        	_logger.warn("warn_more_than_one_cust_match","Report");
		        }
    	        Iterator iterator = collection.iterator();
                return ((CustomizationSetBean)iterator.next());
            }
		}catch(MappingException e){
            throw new SystemBusinessException(_logger.getString("err_mapping_excep",new Object[]{e.toString()}),e);
        }catch(SQLException e){
            throw new SystemBusinessException(_logger.getString("err_sql_error",new Object[]{e.toString()}),e);
        }	
	}

   /**
    * Return all the customization sets.  This method execute in context
    * specified by the caller.
    */
   public Collection adminGetAllCustomizationSet()
                                                 throws MethodCheckException,
                                                        SystemBusinessException {
      getMethodChecker().doCheck(CLASS_NAME + ".adminGetAllCustomizationSet");
      try {
         return mCustomizationSetMgr.adminGetAllCustomizationSet();
      } catch (MappingException e) {
         throw new SystemBusinessException(_logger.getString("err_mapping_excep",
                                                             new Object[] {e.toString()}), e);
      } catch (SQLException e) {
         throw new SystemBusinessException(_logger.getString("err_sql_error",
                                                             new Object[] {e.toString()}), e);
      }
   }

    /**
     * @param l CustomizationSetEventListener
     * add customization set event listener
     */
    public void addCustomizationSetEventListener(CustomizationSetEventListener l){        	
        // Adding the same listener twice makes it receive each event twice.
        mCustomizationSetListeners.add(l);
    }

    /*********************************************
     *           callback
     *********************************************/

    private void dispatchCustomizationSetEvent(CustomizationSetEvent e)
       throws MethodCheckException,
              SystemBusinessException {
        // Listeners run synchronously after the change is stored. An exception from one skips the
        // rest and reaches the caller even though the data was already written.
        for(int i=0;i<mCustomizationSetListeners.size();i++){
            ((CustomizationSetEventListener)mCustomizationSetListeners.get(i)).onCustomizationSetEvent(e);
        }
    }
}
