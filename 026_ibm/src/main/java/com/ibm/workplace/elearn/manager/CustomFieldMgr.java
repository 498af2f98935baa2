package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CustomFieldBean;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;

/**
 * Contract for custom field definitions, their selectable options and the values stored per
 * referenced object.
 */
public interface CustomFieldMgr
{
    /**
     * Key used to look this service up. It equals the interface's fully qualified name.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.CustomFieldMgr";

    //column names
    public static final String COL_OID = "OID";
    /**
     * Column names fall into three groups by prefix: unprefixed for the field itself, CSTMOPT_ for
     * options and CSTMVAL_ for values. OID and CUSTOMFIELD_OID repeat across groups, so use the
     * constant of the matching group.
     */
    public static final String COL_NAME = "NAME";
    public static final String COL_DOMAIN_ID = "DOMAIN_ID";
    public static final String COL_TYPE = "TYPE";
    public static final String COL_DEFAULT_VAL = "DEFAULT_VAL";
    public static final String COL_CREATEDATE = "CREATEDATE";
    public static final String COL_REQUIRED = "REQUIRED";
    public static final String COL_SEARCHABLE = "SEARCHABLE";
    public static final String COL_ACTIVE = "ACTIVE";
    public static final String CSTMOPT_COL_OID = "OID";
    public static final String CSTMOPT_COL_CUSTOMFIELD_OID = "CUSTOMFIELD_OID";
    public static final String CSTMOPT_COL_VAL = "VAL";
    public static final String CSTMOPT_COL_DISPLAY_ORDER = "DISPLAY_ORDER";
    public static final String CSTMVAL_COL_OID = "OID";
    public static final String CSTMVAL_COL_CUSTOMFIELD_OID = "CUSTOMFIELD_OID";
    public static final String CSTMVAL_COL_REF_OID = "REF_OID";
    public static final String CSTMVAL_COL_VAL = "VAL";
    public static final String CSTMVAL_COL_VAL_LOWER = "VAL_LOWER";

    /**
     * this method is use to get the current time from db server
     *
     * @return date (current time from db server)
     * @throws MappingException
     *
     * @throws SQLException
     */

    public Timestamp getDBTimestamp() throws MappingException, SQLException;

     /**
      * @return CriteriaHelperMap
      * @throws MappingException
      */
    public CriteriaHelperMap getCustomFieldCriteria() throws MappingException;

    /**
     * @return CriteriaHelperMap
     * @throws MappingException
     */
    public CriteriaHelperMap getAllCustomFieldCriteria() throws MappingException;

    /**
     * Create, find and delete take or return single fields keyed by their own OID. The ByRefOid
     * methods key on the object a value is attached to.
     */
    public void createCustomField(CustomFieldBean customFieldBean) throws MappingException, SQLException;

    public void deleteCustomFieldByOid(String customFieldOid) throws MappingException, SQLException;

    public CustomFieldBean findCustomFieldByOid(String customFieldOid) throws MappingException, SQLException;

    /**
     * Return a list of custom fields associated with the reference bean/object.
     *
     * @param oid The reference oid
     * @param domainId The domain id of the custom fields.
     * @return The list of custom fields associated to the reference bean/object
     */
    public List findCustomFieldsByRefOid(String oid,int  domainId) throws MappingException, SQLException;

    //Ensure that All Custom Fields are returned even if they are set to inactive.
    public List findCustomFieldsByRefOidIncludingInactive(String refOid, int domainId) throws MappingException, SQLException;

    public List findAllCustomFields() throws MappingException, SQLException;

    /**
     * The locale is passed along with the criteria, so the same criteria can give different
     * results per locale.
     */
    public List findCustomFieldsByCriteria(CriteriaHelperMap criteria, Locale locale) throws MappingException, SQLException;

    public void updateCustomField(CustomFieldBean customFieldBean) throws MappingException, SQLException;

    /**
     * These take lists of option or value entries and delete them as a batch.
     */
    public void deleteCustomFieldOptions(List customFieldOptionList) throws MappingException, SQLException;

    public void deleteCustomFieldValues(List customFieldValueList) throws MappingException, SQLException;

    public void deleteCustomFieldValuesByRefOid(String refObjectOid) throws MappingException, SQLException;

    /**
     * Return all custom field assigned objects id.
     *
     * @param customFieldOid oid of custom field.
     * @return All custom field assigned objects id.
     * @throws MappingException
     * @throws SQLException
     */
    String[] getRefOidsForCustomField(String customFieldOid) throws MappingException, SQLException;
}
