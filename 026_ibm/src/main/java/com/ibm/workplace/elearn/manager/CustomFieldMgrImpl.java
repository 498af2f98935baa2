/*
 * Manages custom field definitions together with their options and values, reading and writing
 * them through the mPM calls that this class inherits from BaseManager. Writes go from
 * createCustomField or updateCustomField into saveCustomField. That method stores the field first
 * and then its options and values, so each can be stamped with the field's OID. Reads build
 * SQLQuery and Criteria objects from each bean class's table info, then fill each returned field
 * with its options through the getAssociatedObjects pair. The ref-OID finders also fill in the
 * values. Deletion runs the other way: option and value rows keyed by CUSTOMFIELD_OID are removed
 * before the field row itself.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.Persistable;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CriteriaHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CustomFieldBean;
import com.ibm.workplace.elearn.model.CustomFieldOptionBean;
import com.ibm.workplace.elearn.model.CustomFieldValueBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomFieldMgrImpl extends BaseManager implements CustomFieldMgr
{
	/**
	 * Shared by every instance. Each method checks isTraceEntryExitEnabled before tracing, so the
	 * argument arrays handed to traceEntry are built only when entry/exit tracing is on.
	 */
	private static LogMgr                    _logger = ManagerLogMgr.get();

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.util.BaseManager#init()
	 */
	public void init() throws Exception
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "init");
		}

		// Base initialisation runs between the entry and exit traces. An exception from super.init
		// propagates out without the exit trace being written.
		super.init();

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "init");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#createCustomField(com.ibm.workplace.elearn.model.CustomFieldBean)
	 */
	public void createCustomField(CustomFieldBean customFieldBean) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "createCustomField", new Object[]
			{
				customFieldBean
			});
		}

		// Creation and update take the same path: both call saveCustomField. Any choice between
		// inserting and updating is left to mPM.saveObject rather than made in this class.
		saveCustomField(customFieldBean);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "createCustomField");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.util.BaseManager#deleteAssociatedObjects(java.lang.String)
	 */
	protected void deleteAssociatedObjects(String customFieldOid) throws MappingException, SQLException
	{
		// Removes the option rows and the value rows whose CUSTOMFIELD_OID equals the given OID.
		// The field row itself is left for deleteCustomFieldByOid to remove afterwards.
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteAssociatedObjects", new Object[]
			{
				customFieldOid
			});
		}

		// delete the custom field options
		deleteCustomFieldOptionsByCustomField(customFieldOid);
		// delete the custom field values
		deleteCustomFieldValuesByCustomField(customFieldOid);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteAssociatedObjects");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#deleteCustomFieldByOid(java.lang.String)
	 */
	public void deleteCustomFieldByOid(String customFieldOid) throws MappingException, SQLException
	{
		// Children go first. deleteAssociatedObjects clears the options and values keyed by this
		// OID, then deleteByOID removes the field row, so no option or value rows remain that
		// point at a removed field. If a child delete throws, the field row is never reached.
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldByOid", new Object[]
			{
				customFieldOid
			});
		}

		// delete the associated objects
		deleteAssociatedObjects(customFieldOid);
		// delete the custom field bean
		mPM.deleteByOID(CustomFieldBean.class, customFieldOid);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldByOid");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#deleteCustomFieldOptions(java.util.List)
	 */
	public void deleteCustomFieldOptions(List customFieldOptionOids) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldOptions", new Object[]
			{
				customFieldOptionOids
			});
		}

		// Deletes option rows by their own OIDs, not by owning field. The whole list is bound into
		// one OID IN criterion, so a single deleteObjects call covers every listed OID; for
		// example, three OIDs give one call matching up to three rows.
		TableInfo customFieldOptionBeanTI = mPM.getTableInfo(CustomFieldOptionBean.class);
		Criteria criteria = new Criteria();
		criteria.addElement(customFieldOptionBeanTI.getColumn("OID"), " IN ", customFieldOptionOids);
		mPM.deleteObjects(customFieldOptionBeanTI, criteria);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldOptions");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#deleteCustomFieldValues(java.util.List)
	 */
	public void deleteCustomFieldValues(List customFieldValueOids) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldValues", new Object[]
			{
				customFieldValueOids
			});
		}

		// Same shape as deleteCustomFieldOptions but against the value table: one OID IN criterion
		// built from the list, passed to a single deleteObjects call.
		TableInfo customFieldValueBeanTI = mPM.getTableInfo(CustomFieldValueBean.class);
		Criteria criteria = new Criteria();
		criteria.addElement(customFieldValueBeanTI.getColumn("OID"), " IN ", customFieldValueOids);
		mPM.deleteObjects(customFieldValueBeanTI, criteria);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldValues");
		}
	}

	/**
	 * Remove all custom field options for a given custom field.
	 * @param customFieldOid the custom field OID.
	 * @throws MappingException
	 * @throws SQLException
	 */
	protected void deleteCustomFieldOptionsByCustomField(String customFieldOid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldOptionsByCustomField",
					new Object[] { customFieldOid });
		}

		// Matches on the CUSTOMFIELD_OID column, so every option of the field is covered by one
		// call however many there are. A field with no options matches no rows.
		TableInfo customFieldOptionBeanTI = mPM.getTableInfo(CustomFieldOptionBean.class);
		Criteria criteria = new Criteria();
    	criteria.addElement(customFieldOptionBeanTI.getColumn("CUSTOMFIELD_OID"), "=", customFieldOid);
    	mPM.deleteObjects(customFieldOptionBeanTI, criteria);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldOptionsByCustomField");
		}
	}

	/**
	 * Remove all custom field values for a given custom field.
	 * @param customFieldOid the custom field OID.
	 * @throws MappingException
	 * @throws SQLException
	 */
	protected void deleteCustomFieldValuesByCustomField(String customFieldOid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldValuesByCustomField",
					new Object[] { customFieldOid });
		}

		// Same pattern against the value table: every value row of the field is removed, across
		// all the ref OIDs it was recorded for.
		TableInfo customFieldValueBeanTI = mPM.getTableInfo(CustomFieldValueBean.class);
		Criteria criteria = new Criteria();
    	criteria.addElement(customFieldValueBeanTI.getColumn("CUSTOMFIELD_OID"), "=", customFieldOid);
    	mPM.deleteObjects(customFieldValueBeanTI, criteria);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldValuesByCustomField");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#deleteCustomFieldValuesByRefOid(java.lang.String)
	 */
	public void deleteCustomFieldValuesByRefOid(String refOid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldValuesByRefOid",
					new Object[] { refOid });
		}

		// Filters on REF_OID instead of CUSTOMFIELD_OID. This clears the values that one
		// referenced object holds for every custom field at once, while the fields and their
		// options stay.
		TableInfo customFieldValueBeanTI = mPM.getTableInfo(CustomFieldValueBean.class);
		Criteria criteria = new Criteria();
    	criteria.addElement(customFieldValueBeanTI.getColumn("REF_OID"), "=", refOid);
    	mPM.deleteObjects(customFieldValueBeanTI, criteria);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "deleteCustomFieldValuesByRefOid");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#findCustomFieldByOid(java.lang.String)
	 */
	public CustomFieldBean findCustomFieldByOid(String customFieldOid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldByOid", new Object[]
			{
				customFieldOid
			});
		}

		// Stays null when findByKey returns no bean, and that null is returned without any
		// associations being loaded.
		CustomFieldBean customFieldBean = null;


		// find the custom field
		customFieldBean = (CustomFieldBean) mPM.findByKey(CustomFieldBean.class, customFieldOid);
		// Only the options are loaded here, because includeCustomValues is false. The returned
		// bean carries no values even if some are stored for it.
		if (null != customFieldBean)
		{

			// get the custom field associated objects
			getAssociatedObjects(customFieldBean, false,  null);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldByOid");
		}

		return customFieldBean;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#findAllCustomFields()
	 */
	public List findAllCustomFields() throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findAllCustomFields");
		}

		List customFields = null;

		// find all the custom fields
		TableInfo customFieldBeanTI = mPM.getTableInfo(CustomFieldBean.class);
		// No criteria and no ORDER BY are set, so every custom field of every domain comes back in
		// whatever order the query yields. Each field is then given its options but not its
		// values.
		SQLQuery sqlQuery = new SQLQuery();
		sqlQuery.addSelect(customFieldBeanTI);
		sqlQuery.addFrom(customFieldBeanTI);
		customFields = mPM.getListOfObjects(CustomFieldBean.class, sqlQuery);
		// get associated objects
		getAssociatedObjects(customFields, false, null);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findAllCustomFields");
		}

		return customFields;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#findCustomFieldsByCriteria(com.ibm.workplace.elearn.model.CriteriaHelperMap, java.util.Locale)
	 */
	public List findCustomFieldsByCriteria(CriteriaHelperMap searchCriteria, Locale locale) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldsByCriteria",
					new Object[] { searchCriteria, locale });
		}

		List customFields = null;

		// find the custom fields
		TableInfo customFieldBeanTI = mPM.getTableInfo(CustomFieldBean.class);
		SQLQuery sqlQuery = new SQLQuery();
		sqlQuery.addSelect(customFieldBeanTI);
		sqlQuery.addFrom(customFieldBeanTI, "CF");
		Criteria criteria = new Criteria();
		// The caller's single map is wrapped in a one-element array because buildCriteria takes an
		// array of maps. The locale is passed through to it unchanged.
		CriteriaHelperMap.buildCriteria(criteria, locale, new CriteriaHelperMap[]
		{
			searchCriteria
		});
		sqlQuery.setCriteria(criteria);
		// Criteria searches attach options only; values are not loaded for these results.
		customFields = mPM.getListOfObjects(CustomFieldBean.class, sqlQuery);
		// get associated objects
		getAssociatedObjects(customFields, false, null);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldsByCriteria");
		}

		return customFields;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#findCustomFieldsByRefOid(java.lang.String, int)
	 */
	public List findCustomFieldsByRefOid(String refOid, int domainId) throws MappingException, SQLException
	{
		// Each returned field carries its options and, because includeCustomValues is true, the
		// values stored for refOid. A null refOid makes getAssociatedObjects load every value of
		// each field instead of one object's values.
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldsByRefOid", new Object[]
			{
				refOid,
				new Integer(domainId)
			});
		}

		List customFields = null;

		// find the custom fields
		TableInfo customFieldBeanTI = mPM.getTableInfo(CustomFieldBean.class);
		SQLQuery sqlQuery = new SQLQuery();
		sqlQuery.addSelect(customFieldBeanTI);
		sqlQuery.addFrom(customFieldBeanTI, "CF");
		Criteria criteria = new Criteria();
		// Only active fields of the given domain match, and the results are sorted by NAME.
		// findCustomFieldsByRefOidIncludingInactive builds the same query without this ACTIVE
		// condition.
		criteria.addElement(customFieldBeanTI.getColumn("ACTIVE"), "=", new Boolean(true));
		criteria.addElement(customFieldBeanTI.getColumn("DOMAIN_ID"), "=", new Integer(domainId));
		sqlQuery.setCriteria(criteria);
		// need to sort
		sqlQuery.addOrderBy(customFieldBeanTI.getColumn("NAME"));
		customFields = mPM.getListOfObjects(CustomFieldBean.class, sqlQuery);
		// get associated objects including the custom field values
		getAssociatedObjects(customFields, true, refOid);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldsByRefOid");
		}

		return customFields;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#findCustomFieldsByRefOidIncludingInactive(java.lang.String, int)
	 * with refOid!='' should return custom fields and previously saved values if any
	 */
	public List findCustomFieldsByRefOidIncludingInactive(String refOid, int domainId) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", 
						   "findCustomFieldsByRefOid",
						   new Object[] { refOid, new Integer(domainId) });
		}

		List customFields = null;

		// find the custom fields
		TableInfo customFieldBeanTI = mPM.getTableInfo(CustomFieldBean.class);
		SQLQuery sqlQuery = new SQLQuery();
		sqlQuery.addSelect(customFieldBeanTI);
		sqlQuery.addFrom(customFieldBeanTI, "CF");
		Criteria criteria = new Criteria();
		// Only the domain is filtered, so inactive fields of the domain are returned too. They are
		// still ordered by NAME and come with their options and the values stored for refOid.
		criteria.addElement(customFieldBeanTI.getColumn("DOMAIN_ID"), "=", new Integer(domainId));
		sqlQuery.setCriteria(criteria);
		// need to sort
		sqlQuery.addOrderBy(customFieldBeanTI.getColumn("NAME"));
		customFields = mPM.getListOfObjects(CustomFieldBean.class, sqlQuery);
		// get associated objects including the custom field values
		getAssociatedObjects(customFields, true, refOid);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "findCustomFieldsByRefOid");
		}

		return customFields;
	}

	/**
	 * Helper method for filtering duplicate entries from a list.
	 * @param values The values to filter.
	 * @return List The filtered list with duplicates removed.
	 */
	static List filterDupes(List values) {
	    // Keeps the first element for each OID and drops later ones, preserving order. A
	    // Persistable is keyed by getOid(); anything else is cast to String and used as its own
	    // key, so other element types throw ClassCastException. Example: [beanA with OID x, "y",
	    // beanB with OID x] gives [beanA, "y"]. A null OID also acts as a key, so only the first
	    // null-keyed element is kept.
	    int size = values.size();
	    List result = new ArrayList(size);
	    List oids   = new ArrayList(size);

	    for (int i = 0; i < size; i++) {
	        Object value = values.get(i);
	        String oid = null;

	        if (value instanceof Persistable) {
	            oid = ((Persistable)value).getOid();
	        } else {
	            oid = (String)value;
	        }

	        if (!oids.contains(oid)) {
	            oids.add(oid);
	            result.add(value);
	        }
	    }

	    return result;
	}

	/**
	 * Get the custom fields associated objects (only one level).
	 * @param customFieldBean the custom field bean.
	 * @param includeCustomValues whether to include the custom field values or not.
	 * @param refOid the reference OID to filter the values by; only used if includeCustomValues is true.
	 * @throws MappingException
	 * @throws SQLException
	 */
	protected void getAssociatedObjects(CustomFieldBean customFieldBean, boolean includeCustomValues, String refOid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "getAssociatedObjects", new Object[]
			{
				customFieldBean,
				new Boolean(includeCustomValues),
				refOid
			});
		}

		// get the custom field options
			TableInfo customFieldOptionBeanTI = mPM.getTableInfo(CustomFieldOptionBean.class);
			// Options are ordered by DISPLAY_ORDER and then, for equal display orders, by VAL. The
			// criteria passed alongside this order are null.
			ColumnInfo[] order =
		{
			customFieldOptionBeanTI.getColumn("DISPLAY_ORDER"), customFieldOptionBeanTI.getColumn("VAL")
		};
			mPM.getAssociatedObjects(CustomFieldOptionBean.class, customFieldBean, null, order);

		// Values are optional: false leaves the bean's values unloaded. When true, a non-null
		// refOid limits them with a REF_OID criterion to one referenced object. A null refOid
		// falls through to the two-argument overload, which has no ref filter.
		if (includeCustomValues)
		{
			// get the custom field values
			if (null != refOid) // filter by reference OID
			{
				TableInfo customFieldValueBeanTI = mPM.getTableInfo(CustomFieldValueBean.class);
				Criteria refOidCriteria = new Criteria();
				refOidCriteria.addElement(customFieldValueBeanTI.getColumn("REF_OID"), "=", refOid);
				mPM.getAssociatedObjects(CustomFieldValueBean.class, customFieldBean, refOidCriteria, null);
			} else
			{
				mPM.getAssociatedObjects(CustomFieldValueBean.class, customFieldBean);
			}

			if (_logger.isTraceEntryExitEnabled())
			{
				_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "getAssociatedObjects");
			}
		}
	}

	/**
	 * Get all associated objects (only one level) for a given list of custom fields.
	 * @param customFields the custom fields.
	 * @param includeCustomValues whether to include the custom field values or not.
	 * @param refOid the reference OID to filter the values by; only used if includeCustomValues is true.
	 * @throws MappingException
	 * @throws SQLException
	 */
	protected void getAssociatedObjects(List customFields, boolean includeCustomValues, String refOid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "getAssociatedObjects", new Object[]
			{
				customFields,
				new Boolean(includeCustomValues),
				refOid
			});
		}

		// Runs the single-bean overload on each element in turn, so every element must be a
		// CustomFieldBean and the list must not be null; an empty list does nothing. Each field
		// costs its own getAssociatedObjects call for options, plus one for values when
		// includeCustomValues is true.
		int size = customFields.size();
		for (int i = 0; i < size; i++)
		{
			getAssociatedObjects((CustomFieldBean) customFields.get(i), includeCustomValues, refOid);
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "getAssociatedObjects");
		}
	}

	/**
	 * Get all criteria helpers for custom fields.
	 * @return all the CriteriaHelper for custom fields.
	 */
	public CriteriaHelperMap getAllCustomFieldCriteria()
		throws MappingException
	{
		// Builds one CriteriaHelper for each of NAME, DOMAIN_ID, REQUIRED, SEARCHABLE and ACTIVE
		// on the custom field table. Each helper is keyed by its column name and matched with
		// equality.
		Map allCriteria = new HashMap(3);

		TableInfo customFieldBeanTI = mPM.getTableInfo(CustomFieldBean.class);
		mPM.getTableInfo(CustomFieldValueBean.class);

		CriteriaHelper criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("NAME");
		criteriaHelper.setColumnInfo(customFieldBeanTI.getColumn("NAME"));
		criteriaHelper.setOperator("=");
		allCriteria.put("NAME", criteriaHelper);

		criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("DOMAIN_ID");
		criteriaHelper.setColumnInfo(customFieldBeanTI.getColumn("DOMAIN_ID"));
		criteriaHelper.setOperator("=");
		allCriteria.put("DOMAIN_ID", criteriaHelper);

		criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("REQUIRED");
		criteriaHelper.setColumnInfo(customFieldBeanTI.getColumn("REQUIRED"));
		criteriaHelper.setOperator("=");
		allCriteria.put("REQUIRED", criteriaHelper);

		criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("SEARCHABLE");
		criteriaHelper.setColumnInfo(customFieldBeanTI.getColumn("SEARCHABLE"));
		criteriaHelper.setOperator("=");
		allCriteria.put("SEARCHABLE", criteriaHelper);

		criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("ACTIVE");
		criteriaHelper.setColumnInfo(customFieldBeanTI.getColumn("ACTIVE"));
		criteriaHelper.setOperator("=");
		allCriteria.put("ACTIVE", criteriaHelper);

		return new CriteriaHelperMap(allCriteria);
	}

	/**
	 * Get custom field criteria helpers.
	 * @return 2 CriteriaHelper for criteria.
	 */
	public CriteriaHelperMap getCustomFieldCriteria()
		throws MappingException
	{
		// Two helpers drawn from two tables: NAME matches the custom field table by equality, and
		// VAL points at the value table.
		Map allCriteria = new HashMap(3);

		TableInfo customFieldBeanTI = mPM.getTableInfo(CustomFieldBean.class);
		TableInfo customFieldValueBeanTI = mPM.getTableInfo(CustomFieldValueBean.class);

		CriteriaHelper criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("NAME");
		criteriaHelper.setColumnInfo(customFieldBeanTI.getColumn("NAME"));
		criteriaHelper.setOperator("=");
		allCriteria.put("NAME", criteriaHelper);

		criteriaHelper = new CriteriaHelper();
		criteriaHelper.setName("VAL");
		// Search key VAL maps to column VAL_LOWER with a LIKE operator. The helper is flagged with
		// setLowerCaseValue(true) so that a lower-case value is compared against that column.
		criteriaHelper.setColumnInfo(customFieldValueBeanTI.getColumn("VAL_LOWER"));
		criteriaHelper.setOperator(" LIKE ");
		criteriaHelper.setLowerCaseValue(true);
		allCriteria.put("VAL", criteriaHelper);

		return new CriteriaHelperMap(allCriteria);
	}

    /**
     * Get the database sysdate
     * @return The database Timestamp representing "now".
     * @throws MappingException
     * @throws SQLException
     */
    public Timestamp getDBTimestamp() throws MappingException, SQLException {
        // The time is read through mPM from the database rather than from this JVM's clock.
        return mPM.getDBSystemTime();
    }

	/**
	 * Save the associated objects for a given custom field.
	 * @param customFieldBean the custom field whose associated objects are saved.
	 * @throws SQLException
	 */
	protected void saveAssociatedObjects(CustomFieldBean customFieldBean) throws MappingException, SQLException
	{
		// Options are written before values, and both read the owning field's OID from
		// customFieldBean. This must therefore run only after the field itself has been saved, as
		// saveCustomField does.
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveAssociatedObjects", new Object[]
			{
				customFieldBean
			});
		}

		// save the custom field options if any
		saveCustomFieldOptions(customFieldBean);

		// save the custom field values if any
		saveCustomFieldValues(customFieldBean);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveAssociatedObjects");
		}
	}

	/**
	 * Save the custom field and its associated entities.
	 * @param customFieldBean Custom field.
	 * @throws SQLException
	 */
	protected void saveCustomField(CustomFieldBean customFieldBean) throws MappingException, SQLException
	{
		// The field is saved before its options and values. That way the OID copied onto them by
		// saveCustomFieldOptions and saveCustomFieldValues is the one read from the bean after
		// mPM.saveObject has run.
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveCustomField", new Object[]
			{
				customFieldBean
			});
		}
		// save the custom field bean
		mPM.saveObject(customFieldBean);

		// save the associated objects
		saveAssociatedObjects(customFieldBean);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveCustomField");
		}
	}

	/**
	 * Save the custom field options.
	 * @param customFieldBean the custom field whose options are saved.
	 * @throws SQLException
	 */
	protected void saveCustomFieldOptions(CustomFieldBean customFieldBean) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveCustomFieldOptions", new Object[]
			{
				customFieldBean
			});
		}

		// A null list is skipped, and an empty list saves nothing.
		List customFieldOptions = customFieldBean.getCustomFieldOptions();
		if (null != customFieldOptions)
		{
			int size = customFieldOptions.size();
			for (int i = 0; i < size; i++)
			{
				CustomFieldOptionBean customFieldOptionBean = (CustomFieldOptionBean) customFieldOptions.get(i);
				// Every option is re-stamped with the owning field's OID before saving, whether it
				// is new or existing. An option object placed in another field's list is therefore
				// attached to that field on save.
				customFieldOptionBean.setCustomfieldOid(customFieldBean.getOid());
				mPM.saveObject(customFieldOptionBean);
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveCustomFieldOptions");
		}
	}

	/**
	 * Save the custom field values.
	 * @param customFieldBean the custom field whose values are saved.
	 * @throws SQLException
	 */
	protected void saveCustomFieldValues(CustomFieldBean customFieldBean) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveCustomFieldValues", new Object[]
			{
				customFieldBean
			});
		}

		List customFieldValues = customFieldBean.getCustomFieldValues();
		if (null != customFieldValues)
		{
			int size = customFieldValues.size();
			for (int i = 0; i < size; i++)
			{
				CustomFieldValueBean customFieldValueBean = (CustomFieldValueBean) customFieldValues.get(i);
				// Unlike options, only values without an OID get the field OID set; values that
				// already have an OID keep their existing CUSTOMFIELD_OID. Example: a list holding
				// one loaded value with an OID and one new value without stamps only the second,
				// then saves both.
				if (null == customFieldValueBean.getOid()) // if it is a new entry, oid is missing
				{
					customFieldValueBean.setCustomfieldOid(customFieldBean.getOid());
				}
				mPM.saveObject(customFieldValueBean);
			}
		}

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "saveCustomFieldValues");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.CustomFieldMgr#updateCustomField(com.ibm.workplace.elearn.model.CustomFieldBean)
	 */
	public void updateCustomField(CustomFieldBean customFieldBean) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceEntry("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "updateCustomField", new Object[]
			{
				customFieldBean
			});
		}

		// Same path as createCustomField. Options or values dropped from the bean's lists are not
		// deleted here; removal goes through deleteCustomFieldOptions or deleteCustomFieldValues.
		saveCustomField(customFieldBean);

		if (_logger.isTraceEntryExitEnabled())
		{
			_logger.traceExit("com.ibm.workplace.elearn.manager.CustomFieldMgrImpl", "updateCustomField");
		}
	}

    /**
     * Returns the REF_OID of every value row recorded for the given field, one array slot per
     * returned row. In effect it lists the objects that hold a value for this field.
     */
    public String[] getRefOidsForCustomField(String customFieldOid) throws MappingException, SQLException {
        TableInfo customfieldvalueTI = mPM.getTableInfo(CustomFieldValueBean.class);
        ColumnInfo refOidColumnInfo = customfieldvalueTI.getColumn("REF_OID");
        ColumnInfo customfield_oidInfo = customfieldvalueTI.getColumn("CUSTOMFIELD_OID");
        SQLQuery refOidquery = new SQLQuery();
        refOidquery.addSelect(refOidColumnInfo);
        refOidquery.addFrom(customfieldvalueTI,"cfv");
        Criteria criteria = new Criteria();
        criteria.addElement(customfield_oidInfo, "=", customFieldOid);
        refOidquery.setCriteria(criteria);
        ValueList values = mPM.getListOfValues(refOidquery);
		// The array is sized from values.size() before reading. Each pass advances the ValueList
		// with next() before reading column 0, the only selected column, so a field with no values
		// yields an empty array.
		String[] refOids = new String[values.size()];
        for(int i=0; i<values.size(); i++) { 
           values.next();
        	refOids[i] = values.getString(0); 
        }
        return refOids;
    }
}
