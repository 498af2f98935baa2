/*
 * Service layer for custom fields. Most public operations run a permission check named after the
 * method, call the custom field manager, and wrap its MappingException and SQLException in
 * SystemBusinessException. Lookups hand beans back wrapped in CustomFieldHelper objects. init must
 * run first, because it fetches the manager and the user module that the operations use. Field
 * creates, updates and deletes build a CustomFieldEvent with the field's OID, domain,
 * changed-attribute flags and referencing OIDs, and pass it to the registered listeners only after
 * the manager call returns.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.CustomFieldMgr;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CustomFieldBean;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.CustomFieldValueBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds no per-call state besides the listener list; the two service fields are set once by init.
 */
public class CustomFieldModuleImpl extends BaseModule
                                   implements CustomFieldModule
{
  /**
   * Shared by all instances; used for trace output and to look up the localized messages put into
   * thrown exceptions.
   */
  private static LogMgr _logger = ModuleLogMgr.get();

  /**
   * Used only to find the user bound to the current thread, whose locale preference is passed to
   * the criteria queries.
   */
  private UserModule mUserModule;
  /**
   * Target of every persistence call; it is null until init runs, so an operation called before
   * init fails with NullPointerException.
   */
  private CustomFieldMgr mCstmFldMgr;
  
  /**
   * Raw list of CustomFieldEventListener objects in registration order; duplicates are allowed, so
   * a listener added twice is called twice for each event.
   */
  private ArrayList listeners = new ArrayList();

  public void init() throws Exception
  {
    super.init();

    // get any other services we plan to use
    mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
    // Both lookups go by service name and then cast, so a service registered under another type
    // fails here with ClassCastException.
    mCstmFldMgr = (CustomFieldMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CustomFieldMgr");

    if (_logger.isTraceDebugEnabled())
      _logger.traceDebug(
        "CustomFieldModuleImpl",
        "init",
        _logger.getString("DEBUG005", new Object[]{ "com.ibm.workplace.elearn.module.CustomFieldModule" }));
  }

  //-----------------------------------------------------
  // event listener support
  //-----------------------------------------------------

  public void addCustomFieldEventListener(CustomFieldEventListener l)
  {
    // No duplicate check is made; see the listeners field.
    listeners.add(l);
  }

  public void removeCustomFieldEventListener(CustomFieldEventListener l)
  {
    // ArrayList.remove(Object) drops only the first equal entry, so a listener added twice needs
    // two removals; removing an absent listener does nothing.
    listeners.remove(l);
  }
  
  protected void dispatchCustomFieldEvent(CustomFieldEvent e)
  {
    // Listeners run synchronously in the caller's thread, in the order they were added; an
    // exception thrown by one propagates to the caller and the remaining listeners are skipped.
    // The size is read again on each pass, so a listener added during dispatch is also called.
    for (int i=0; i<listeners.size(); i++)
      ((CustomFieldEventListener)listeners.get(i)).onCustomFieldEvent(e);
  }

  //-----------------------------------------------------
  // module methods
  //-----------------------------------------------------

  /**
   * The method createCustomField persists the CustomFieldBean object.
   *
   * @exception MethodCheckException,SystemBusinessException,
   *            ApplicationBusinessException
   */
  public void createCustomField( CustomFieldHelper customFieldHelper )
      throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "createCustomField", new Object[]{ customFieldHelper } );
    // The permission check comes before the helper is read, so a denied caller gets
    // MethodCheckException and nothing is touched.
    getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.createCustomField" );

    try {
      CustomFieldBean customFieldBean = customFieldHelper.getCustomFieldBean();
      // Duplicate values are rejected before any database work, so nothing is written and no event
      // is sent.
      if( !customFieldHelper.hasUniqueValues() ) {
        throw new ApplicationBusinessException( _logger.getString( "err_CUSTOM_FIELD_VALUE_NOT_UNIQUE" ) );
      }

      CustomFieldEvent e = null;
      
      // an existing, modified bean is reported as an update (2), otherwise as a create (1)
      if (customFieldBean.getOid() != null && customFieldBean.isDirty()) {
        // Built from the dirty flags before the manager call, so it reports what changed in the
        // bean as passed in; for example, a bean with OID "A" and a changed name gives an update
        // event with nameChanged set and the referencing OIDs looked up now.
        e = initialiseCustomFieldEventFromBean(2, customFieldBean);
      } else {
        // Reached by a bean with a null OID, and also by one that has an OID but no changes: both
        // give a create event with no referencing OIDs and the OID as it is now, which may be
        // null.
        e = new CustomFieldEvent(1, customFieldBean.getOid(), customFieldBean.getDomainId(), new String[]{});
      }
      // The creation date is taken from the database through the manager, not from the local
      // clock.
      customFieldBean.setCreatedate( mCstmFldMgr.getDBTimestamp() );

      // If this throws, the exception is wrapped below and no event is dispatched.
      mCstmFldMgr.createCustomField( customFieldBean );
      
      // The OID is copied again after persisting, so an OID set during the manager call reaches
      // listeners in place of the null recorded for a new bean.
      e.setOid(customFieldBean.getOid());
      dispatchCustomFieldEvent(e);
    }
    catch ( MappingException me ) {
      // Both persistence failures map to the same localized creation-failure message, with the
      // original exception kept as the cause.
      throw new SystemBusinessException(
           _logger.getString( "err_NLSID_CUSTOM_FIELD_CREATION_FAILURE" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_NLSID_CUSTOM_FIELD_CREATION_FAILURE" ), sqle );
    }
    // Exit tracing is reached only on a normal return; a thrown exception skips it.
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceExit( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
                         "createCustomField" );
  }

  /**
   * Builds an event of the given type from the bean's per-attribute dirty flags. It also looks up
   * the OIDs that reference the field through the public getRefOidsForCustomField, so a lookup
   * failure arrives as SystemBusinessException and the list reflects stored state before the
   * caller persists the change.
   */
  private CustomFieldEvent initialiseCustomFieldEventFromBean(int eventType, CustomFieldBean customFieldBean) throws SystemBusinessException, MethodCheckException {
    CustomFieldEvent e = new CustomFieldEvent(eventType);
    
    e.setOid(customFieldBean.getOid());
    e.setDomain(customFieldBean.getDomainId());
    e.setActiveChanged(customFieldBean.isActiveDirty());
    e.setDefaultValueChanged(customFieldBean.isDefaultValueDirty());
    e.setDomainChanged(customFieldBean.isDomainIdDirty());
    e.setNameChanged(customFieldBean.isNameDirty());
    e.setRequiredChanged(customFieldBean.isRequiredDirty());
    e.setSearchableChanged(customFieldBean.isSearchableDirty());
    e.setTypeChanged(customFieldBean.isTypeDirty());
    
    e.setRefOids(getRefOidsForCustomField(customFieldBean.getOid()));
    
    return e;
  }
  
  /**
   * The method createCustomFields persists a list of CustomFieldBean objects.
   * To invoke this method, use a List of CustomFieldHelper objects.
   *
   * @exception MethodCheckException,SystemBusinessException,
   *         ApplicationBusinessException
   */
  public void createCustomFields( List customFieldHelpers, String refOid )
      throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "createCustomFields", new Object[]{ customFieldHelpers, refOid } );
    getMethodChecker().doCheck(
       "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.createCustomFields" );

    // Each helper is handled in full, with its value attached and the field created, before the
    // next one starts. A failure stops the loop, so later helpers are not processed.
    // createCustomField repeats its own permission check for each item.
    for( Iterator custFldIt = customFieldHelpers.iterator() ; custFldIt.hasNext() ; ) {
      CustomFieldHelper helper = (CustomFieldHelper)custFldIt.next();
      // A helper with no new value is still created; only the value attachment is skipped.
      CustomFieldValueBean value = helper.getNewCustomFieldValue();
      if( null != value ) {
        // Stamping refOid ties the new value to the referencing object, and appending it to the
        // bean's own value list carries it into createCustomField with the field.
        value.setRefOid( refOid );
        List values = helper.getCustomFieldBean().getCustomFieldValues();
        values.add( value );
      }
      createCustomField( helper );
    }
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceExit( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
                         "createCustomFields" );
  }

  /**
   * This method will delete the CustomField identified with
   * a customFieldOid.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param customFieldOid
   */

  public void deleteCustomFieldByOid(String customFieldOid)
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "deleteCustomFieldByOid", new Object[]{ customFieldOid } );
    getMethodChecker().doCheck(
       "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.deleteCustomFieldByOid" );

    try {
      // The domain and the referencing OIDs are read before the delete, so the delete event can
      // still carry them once the field is gone.
      CustomFieldBean cb = mCstmFldMgr.findCustomFieldByOid(customFieldOid);
      int domain = cb.getDomainId();

      String[] refOids = mCstmFldMgr.getRefOidsForCustomField(customFieldOid);

      // Listeners are notified only after this delete succeeds.
      mCstmFldMgr.deleteCustomFieldByOid( customFieldOid );

      // delete event (3)
      dispatchCustomFieldEvent(
        new CustomFieldEvent(
          3, 
          customFieldOid,
          domain,
          refOids
          )
        );
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_del_cus_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_del_cus_field" ), sqle );
    }
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceExit( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
                         "deleteCustomFieldByOid" );
  }

  /**
   * This method will delete all the CustomFieldValue records identified with
   * a refOid.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param refOid
   */

  public void deleteCustomFieldValuesByRefOid( String refOid )
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "deleteCustomFieldValuesByRefOid", new Object[]{ refOid } );
    getMethodChecker().doCheck(
       "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.deleteCustomFieldValuesByRefOid" );
    try {
      // Only the manager call is made; no listener event is dispatched when values are deleted.
      mCstmFldMgr.deleteCustomFieldValuesByRefOid( refOid );
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_del_cus_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_del_cus_field" ), sqle );
    }
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceExit( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
                         "deleteCustomFieldValuesByRefOid" );
  }

  /**
   * The method findAllCustomFields returns a list of CustomFieldHelpers
   *
   * @exception MethodCheckException,SystemBusinessException
   * @return java.util.List
   */
  public List findAllCustomFields() throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "findAllCustomFields" );
    getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.findAllCustomFields" );

    List customFieldHelpers = null;
    try {
      // An empty result from the manager gives an empty list, and the helpers keep the manager's
      // order.
      List customFieldList = mCstmFldMgr.findAllCustomFields();
      int listSize = customFieldList.size();

      customFieldHelpers = new ArrayList( listSize );
      for ( int i = 0; i < listSize; i++ ) {
        CustomFieldBean customFieldBean = (CustomFieldBean)customFieldList.get(i);
        CustomFieldHelper customFieldHelper = new CustomFieldHelper();
        customFieldHelper.setCustomFieldBean( customFieldBean );
        customFieldHelpers.add( customFieldHelper );
      }

    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), sqle );
    }
    return customFieldHelpers;
  }

  /**
   * The method findCustomFieldByOid returns a CustomField identified with
   * a customFieldOid
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param customFieldOid
   * @return com.ibm.workplace.elearn.model.CustomFieldHelper, or null if not found
   */
  public CustomFieldHelper findCustomFieldByOid(String customFieldOid)
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "findCustomFieldByOid", new Object[]{ customFieldOid } );
    getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.findCustomFieldByOid" );
    // Stays null when the manager finds no bean, and that null is what callers get for a missing
    // field.
    CustomFieldHelper customFieldHelper = null;
    try {
      CustomFieldBean customFieldBean = mCstmFldMgr.findCustomFieldByOid( customFieldOid );
      if ( null != customFieldBean ) {
        customFieldHelper = new CustomFieldHelper();
        customFieldHelper.setCustomFieldBean( customFieldBean );
      }
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), sqle );
    }
    return customFieldHelper;
  }

  /**
   * This method will return all CustomField objects for a given domain id.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param dId domain id
   */

  public List findCustomFieldsByDomain( int dId )
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
        "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
        "findCustomFieldsByDomain", new Object[]{ new Integer( dId ) } );
    getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.findCustomFieldsByDomain" );
    try {
      User user = null;
      Locale locale = null;
      List customFieldHelpers = null;
      // Starts from the manager's full criteria map and narrows it to one domain.
      CriteriaHelperMap ch = mCstmFldMgr.getAllCustomFieldCriteria();

      ch.setCriteriaValue(
         "DOMAIN_ID", new Integer( dId ) );
      // Without a user on the current thread, the locale stays null and is passed to the query as
      // null.
      user = mUserModule.getThreadContext();
      if ( null != user ) {
        locale = LocaleUtil.createLocale(user.getLocalePreference());
      }

      List customFieldList = mCstmFldMgr.findCustomFieldsByCriteria( ch, locale );

      customFieldHelpers = getCustomFieldHelpers( customFieldList );

      return customFieldHelpers;
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
        _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
        _logger.getString( "err_failed_custom_field" ), sqle );
    }
  }

  /**
   * This method will return TRUE if the name is not being used in the domain for any other custom field
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param name custom field name
   * @param cfOid oid of the custom field being checked, may be empty
   * @param dId domain id
   */

  public boolean checkCustomFieldName( String name, String cfOid, int dId )
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
        "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
        "checkCustomFieldName", new Object[]{ new String( name )} );
    
    try {
      User user = null;
      Locale locale = null;
      List customFieldHelpers = null;
      // The query matches on both name and domain, so the same name in another domain does not
      // count.
      CriteriaHelperMap ch = mCstmFldMgr.getAllCustomFieldCriteria();

      ch.setCriteriaValue(
         "NAME", name );
      ch.setCriteriaValue(
          "DOMAIN_ID", new Integer( dId ) );
 
      user = mUserModule.getThreadContext();
      if ( null != user ) {
        locale = LocaleUtil.createLocale(user.getLocalePreference());
      }

      List customFieldList = mCstmFldMgr.findCustomFieldsByCriteria( ch, locale );

      customFieldHelpers = getCustomFieldHelpers( customFieldList );

      // Worked cases for name "Cost" in domain 5: no match gives true. A match with OID "A" and a
      // null or empty cfOid gives false, because a new field cannot take a used name. cfOid "a"
      // gives true, because OIDs compare ignoring case and a field may keep its own name. cfOid
      // "B" gives false.
      if (customFieldList.size() == 0) {
        return true;
      } else {
        if (cfOid == null || cfOid.length() <= 0) {
          return false;
        } else {
          // Only the first matching bean is compared; any further matches are ignored.
          String tempOid = ((CustomFieldBean)customFieldList.get(0)).getOid();
          
          if (cfOid.equalsIgnoreCase(tempOid)) {            
            return true;
          } else {
            return false;
          }
        }
      }
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
        _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
        _logger.getString( "err_failed_custom_field" ), sqle );
    }
  }

  /**
   * This method will return all CustomField objects for a given reference Oid.
   * If it cannot find any CustomFields, it returns a zero length List.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param refOid reference id
   * @param domain domain id
   */

  public List findCustomFieldsByRefOid( String refOid, int domain )
    throws MethodCheckException, SystemBusinessException {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
        "findCustomFieldsByRefOid", new Object[]{ refOid, new Integer( domain )} );

    try {
      List customFieldHelpers = null;

      // Delegates straight to the manager with no permission check, no criteria map and no locale.
      List customFieldList = mCstmFldMgr.findCustomFieldsByRefOid( refOid, domain );

      customFieldHelpers = getCustomFieldHelpers( customFieldList );

      return customFieldHelpers;
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), sqle );
    }
  }

  /**
   * This method will return all CustomField objects for a given reference Oid including inactive ones.
   * If it cannot find any CustomFields, it returns a zero length List.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @param refOid reference id
   * @param domain domain id
   */

  public List findCustomFieldsByRefOidIncludingInactive( String refOid, int domain )
    throws MethodCheckException, SystemBusinessException {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
        "findCustomFieldsByRefOid", new Object[]{ refOid, new Integer( domain )} );

    try {
      List customFieldHelpers = null;

      // Same flow as findCustomFieldsByRefOid, but it uses the manager's query that also returns
      // inactive fields.
      List customFieldList = mCstmFldMgr.findCustomFieldsByRefOidIncludingInactive( refOid, domain );

      customFieldHelpers = getCustomFieldHelpers( customFieldList );

      return customFieldHelpers;
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), sqle );
    }
  }

  /**
   * The method findSearchableCustomFields returns a list of searchable CustomFields
   * for a particular domain.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @return java.util.List
   */

  public List findSearchableCustomFields( int dId )
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "findSearchableCustomFields", new Object[]{ new Integer( dId ) } );
    getMethodChecker().doCheck(
       "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.findSearchableCustomFields" );
    try {
      List customFieldHelpers = null;
      User user = null;
      Locale locale = null;
      CriteriaHelperMap ch = mCstmFldMgr.getAllCustomFieldCriteria();
      // Three filters combine: active fields only, searchable fields only, and the domain list
      // below.
      ch.setCriteriaValue( "ACTIVE", Boolean.valueOf( true ) );
      // matches the given domain as well as domain 1
      ArrayList a = new ArrayList( 2 );
      // For dId 7 the list is [7, 1]; for dId 1 it holds 1 twice.
      a.add( new Integer( dId ) );
      a.add( new Integer( 1 ) );
      ch.setCriteriaValue( "DOMAIN_ID", a, true );
      ch.setCriteriaValue( "SEARCHABLE", Boolean.valueOf( true ));
      user = mUserModule.getThreadContext();
      if ( null != user ) {
        locale = LocaleUtil.createLocale(user.getLocalePreference());
      }
      List customFieldList = mCstmFldMgr.findCustomFieldsByCriteria( ch, locale );
      customFieldHelpers = getCustomFieldHelpers( customFieldList );

      return customFieldHelpers;
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), sqle );
    }
  }

  /**
   * The method getCustomFieldCriteria gets the criteria for creation and querying
   * of CustomField objects.
   *
   * @exception MethodCheckException,SystemBusinessException
   * @return CriteriaHelperMap
   */
  public CriteriaHelperMap getCustomFieldCriteria()
    throws MethodCheckException, SystemBusinessException {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "getCustomFieldCriteria" );
    getMethodChecker().doCheck(
       "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.getCustomFieldCriteria" );
    try {
      // Only MappingException can arise here, so only that exception is wrapped.
      return mCstmFldMgr.getCustomFieldCriteria();
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
           _logger.getString( "err_failed_custom_field" ), me );
    }
  }

  /**
   * Wraps each bean in a new helper, keeping the input order and size, so an empty list gives an
   * empty list. The list lookups use it; findAllCustomFields builds its list inline, and
   * findCustomFieldByOid wraps its single bean itself.
   */
  protected List getCustomFieldHelpers( List customFieldBeans )
  {
    List customFieldHelpers = null;
    int listSize = customFieldBeans.size();

    customFieldHelpers = new ArrayList( listSize );
    for ( int i = 0; i < listSize; i++ ) {
      CustomFieldHelper cfHelper = new CustomFieldHelper();
      cfHelper.setCustomFieldBean( (CustomFieldBean)customFieldBeans.get( i ) );
      customFieldHelpers.add( cfHelper );
    }
    return customFieldHelpers;
  }

  public void updateCustomField( CustomFieldHelper customFieldHelper )
      throws MethodCheckException, SystemBusinessException {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
                         "updateCustomField", new Object[]{ customFieldHelper } );

    getMethodChecker().doCheck( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.updateCustomField" );
    try {
      boolean optionsChanged = false;
      boolean valuesChanged = false;
      
      // Removed options, then removed values, are deleted first, each only when the helper lists
      // at least one; the two flags record whether each deletion ran.
      List deletedOptions = customFieldHelper.getDeletedOptions();
      if (null != deletedOptions && deletedOptions.size() > 0) {
        mCstmFldMgr.deleteCustomFieldOptions(deletedOptions);
        optionsChanged = true;
      }
      List deletedValues = customFieldHelper.getDeletedValues();
      if (null != deletedValues && deletedValues.size() > 0) {
        mCstmFldMgr.deleteCustomFieldValues(deletedValues);
        valuesChanged = true;
      }
      // The event is built before updateCustomField, so its dirty flags and referencing OIDs
      // describe the bean as passed in, before it is persisted.
      CustomFieldBean customFieldBean = customFieldHelper.getCustomFieldBean();
      // update event (2)
      CustomFieldEvent e = initialiseCustomFieldEventFromBean(2, customFieldBean);
      e.setOptionsChanged(optionsChanged);
      e.setValuesChanged(valuesChanged);
      
      // If this fails, this method does not undo the deletions made above, and no event is
      // dispatched.
      mCstmFldMgr.updateCustomField( customFieldBean );
      // Listeners see optionsChanged and valuesChanged alongside the attribute flags.
      dispatchCustomFieldEvent(e);
      
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
        _logger.getString( "err_NLSID_CUSTOM_FIELD_UPDATE_FAILURE" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
        _logger.getString( "err_NLSID_CUSTOM_FIELD_UPDATE_FAILURE" ), sqle );
    }
  }

  /**
   * The method updateCustomFields updates a list of CustomFieldBean objects.
   * To invoke this method, use a List of CustomFieldHelper objects.
   *
   * @exception MethodCheckException,SystemBusinessException
   */
  public void updateCustomFields( List customFieldHelpers, String refOid )
      throws MethodCheckException, SystemBusinessException
  {
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceEntry(
               "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
               "updateCustomFields", new Object[]{ customFieldHelpers, refOid } );
    getMethodChecker().doCheck(
       "com.ibm.workplace.elearn.module.CustomFieldModuleImpl.updateCustomFields" );

    // Mirrors createCustomFields: the new value is attached under refOid and then the field is
    // updated. Each item gets its own permission check, and a failure stops the loop.
    for( int i = 0 ; i < customFieldHelpers.size() ; i++ ) {
      CustomFieldHelper helper = (CustomFieldHelper)customFieldHelpers.get( i );
      CustomFieldValueBean value = helper.getNewCustomFieldValue();
      if( null != value ) {
        value.setRefOid( refOid );
        List values = helper.getCustomFieldBean().getCustomFieldValues();
        values.add( value );
      }
      updateCustomField( helper );
    }
    if ( _logger.isTraceEntryExitEnabled() )
      _logger.traceExit( "com.ibm.workplace.elearn.module.CustomFieldModuleImpl",
                         "updateCustomFields" );
  }

  /**
   * Public and without a permission check; initialiseCustomFieldEventFromBean calls it, so
   * persistence failures reach event building as SystemBusinessException.
   */
  public String[] getRefOidsForCustomField(String customFieldOid) throws MethodCheckException, SystemBusinessException {
    try {
      return mCstmFldMgr.getRefOidsForCustomField(customFieldOid);
    }
    catch ( MappingException me ) {
      throw new SystemBusinessException(
        _logger.getString( "err_failed_custom_field" ), me );
    }
    catch ( SQLException sqle ) {
      throw new SystemBusinessException(
        _logger.getString( "err_failed_custom_field" ), sqle );
    }
  }
}
