package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ApplicationSettingBean;

/**
 * <code>ApplicationSettingModule</code> service provides methods to persist and modify
 * ApplicationSettings in database.
 * 
 *  
 */
public interface ApplicationSettingModule
{
    /** Service name of this module */
    public static final String SERVICE_NAME =
        com.ibm.workplace.elearn.module.ApplicationSettingModule.class.getName();

    /**
     * This method is used to create or update the ApplicationSetting bean stored in database.
     * 
     * @param bean - the ApplicationSetting bean to be persist in the database.
     */
    public void createOrUpdateApplicationSetting(ApplicationSettingBean bean) throws BusinessException;

    /**
     * This method is used to find the ApplicationSetting bean based on given OID from the database.
     * 
     * @param oid - the OID of the ApplicationSetting object
     * @return ApplicationSetting object if it's found from database, otherwise, null is returned.
     */
    public ApplicationSettingBean findApplicationSettingBeanByOid(String oid) throws SystemBusinessException;

    /**
     * This method is used to find the ApplicationSetting bean that matches the given tag.
     * 
     * @param tag - the tag of the application setting to find
     * @return ApplicationSettingBean - the bean with the given tag
     */
    public ApplicationSettingBean findApplicationSettingBeanByTag(String tag) throws SystemBusinessException;
    
    /**
     * This method is used to delete the ApplicationSetting object with the corresponding oid from
     * database.
     * 
     * @param oid - OID of the ApplicationSetting object.
     */
    public void deleteApplicationSettingBeanByOid(String oid) throws SystemBusinessException;

}
