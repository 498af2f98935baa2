/*
 * Manages UserProfileCategoryBean rows and UserInProfileCategoryBean rows through mPM, the
 * persistence manager inherited from BaseManager. Create, update, delete and lookup methods pass
 * beans or criteria-based SQLQuery objects to mPM. searchCategoriesByCriteria instead builds raw
 * SQL text from a small search syntax of double quotes, plus signs, minus signs and wildcards.
 * Column handles live in static fields that initConsts fills once, so init must run before
 * findAllUserProfileCategories or findAllProfileCategories, which read those handles without
 * resolving them. Create and update also store a lowercased, length-capped copy of the description
 * in its own column, and the description search compares against that copy.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceManager;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.learningapi.beans.SearchCategoriesCriteriaElement;
import com.ibm.workplace.elearn.model.UserInProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class UserProfileCategoryMgrImpl extends BaseManager implements
		UserProfileCategoryMgr {

	/**
	 * Set once initConsts has filled the static handles, so later calls return at once.
	 */
	private static boolean _constAvail = false;

	/**
	 * Table and column handles for UserProfileCategoryBean, shared by every instance; they stay
	 * null until initConsts has run.
	 */
	private static TableInfo TABLEINFO;
	public static ColumnInfo OID;
	public static ColumnInfo IS_SYSTEM;
	public static ColumnInfo NAME;
	public static ColumnInfo DESCRIPTION;
	public static ColumnInfo JOBID;
	public static ColumnInfo COLDESCRIPTIONLOWER;
	public static ColumnInfo VENDORID;
	/**
	 * Largest number of description characters StrRight keeps in the lowercased copy.
	 */
	private static int OFFSET = 127;

	private static LogMgr _logger = ManagerLogMgr.get();

	/**
	 * Resolves the table and then each column by its database name through mPM, and sets the flag
	 * only at the end. A MappingException part way through therefore leaves the flag false, and
	 * the next call starts again from the table lookup.
	 */
	private void initConsts() throws MappingException {
		if(_constAvail) {
			return;
		}
		TABLEINFO = mPM.getTableInfo(UserProfileCategoryBean.class);
		OID = TABLEINFO.getColumn("OID");
		IS_SYSTEM = TABLEINFO.getColumn("IS_SYSTEM");
		NAME = TABLEINFO.getColumn("NAME");
		DESCRIPTION = TABLEINFO.getColumn("DESCRIPTION");
		COLDESCRIPTIONLOWER = TABLEINFO.getColumn("DESCRIPTION_LOWER");
		JOBID = TABLEINFO.getColumn("JOB_ID");
		VENDORID = TABLEINFO.getColumn("VENDOR_ID");
		_constAvail = true;
		
	}
	
	/**
	 * The base initialization runs first, then the column handles are resolved; initConsts needs
	 * mPM to look up the table.
	 */
	public void init() throws Exception {
		super.init();
		initConsts();
	}

	/**
	 * createUserProfileCategory
	 * 
	 * @param bean
	 * @throws MappingException,
	 *             SQLException
	 */
	public void createUserProfileCategory(UserProfileCategoryBean bean)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"createUserProfileCategory", new Object[] { bean });
		}

		// Only a non-empty description refreshes the lowercased copy; with a null or empty
		// description, whatever descriptionLower the bean already holds is saved unchanged.
		if (bean.getDescription() != null && bean.getDescription().length() > 0) {
			bean.setDescriptionLower(StrRight(bean.getDescription()));
		}

		mPM.saveObject(bean);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"createUserProfileCategory");
		}
	}

	/**
	 * deleteUserProfileCategoryByOID
	 * 
	 * @param oid
	 * @throws MappingException,
	 *             SQLException
	 */
	public void deleteUserProfileCategoryByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"deleteUserProfileCategoryByOID", new Object[] { oid });
		}

		// Removes the category row with this OID; nothing else is touched here.
		mPM.deleteByOID(
				UserProfileCategoryBean.class,
				oid);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"deleteUserProfileCategoryByOID");
		}
	}

	/**
	 * updateUserProfileCategory
	 * 
	 * @param bean
	 * @throws MappingException,
	 *             SQLException
	 */
	public void updateUserProfileCategory(UserProfileCategoryBean bean)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"updateUserProfileCategory", new Object[] { bean });
		}
		// Same step as in createUserProfileCategory, so that after an edit the description search
		// in searchCategoriesByCriteria matches the new text rather than the old.
		if (bean.getDescription() != null && bean.getDescription().length() > 0) {
			bean.setDescriptionLower(StrRight(bean.getDescription()));
		}
		mPM.saveObject(bean);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"updateUserProfileCategory");
		}

	}

	/**
	 * findUserProfileCategoryByOID
	 * 
	 * @param oid
	 * @return UserProfileCategoryBean
	 * @throws MappingException,
	 *             SQLException
	 */
	public UserProfileCategoryBean findUserProfileCategoryByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"findUserProfileCategoryByOID", new Object[] { oid });
		}

		UserProfileCategoryBean bean = (UserProfileCategoryBean) mPM.findByKey(
				UserProfileCategoryBean.class,
				oid);
		// An unknown OID gives null, returned before the exit trace is written.
		if (bean == null)
			return null;
		
		// Fills the bean's profile list with its associated UserProfileBean rows, so callers get
		// the category together with its profiles.
		bean.setUserProfiles(mPM.getAssociatedObjects(
				UserProfileBean.class,
				bean));
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"findUserProfileCategoryByOID");
		}
		return bean;
	}

	/**
	 * findAllUserProfileCategories
	 * 
	 * @param type
	 *            , one of UserProfileCategoryBean.SYSTEM_TYPE,
	 *            UserProfileCategoryBean.NONSYSTEM_TYPE and
	 *            UserProfileCategoryBean.ALL_TYPE
	 * @return List
	 * @throws MappingException,
	 *             SQLException
	 */
	public List findAllUserProfileCategories(int type) throws SQLException,
			MappingException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"findAllUserProfileCategories",
					new Object[] { new Integer(type) });
		}

		SQLQuery query = new SQLQuery();
		Criteria criteria = new Criteria();
		// SYSTEM_TYPE and NONSYSTEM_TYPE filter on the IS_SYSTEM flag; any other value, such as
		// ALL_TYPE, adds no condition, and every category is returned sorted by NAME.
		if (type == UserProfileCategoryBean.SYSTEM_TYPE) {
			criteria.addElement(IS_SYSTEM, "=", new Boolean(true));
		} else if (type == UserProfileCategoryBean.NONSYSTEM_TYPE) {
			criteria.addElement(IS_SYSTEM, "=", new Boolean(false));
		}
		query.setCriteria(criteria);
		query.addSelect(TABLEINFO);
		query.addOrderBy(NAME);
		List listOfObjects = mPM
				.getListOfObjects(
						UserProfileCategoryBean.class,
						query);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"findAllUserProfileCategories");
		}
		return listOfObjects;
	}

	/**
	 * findAllProfileCategories
	 * 
	 * @return List
	 * @throws MappingException,
	 *             SQLException
	 */
	public List findAllProfileCategories() throws SQLException,
			MappingException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"findAllProfileCategories");
		}

		SQLQuery query = new SQLQuery();
		// An empty Criteria means no filter: every category row, sorted by NAME.
		query.setCriteria(new Criteria());
		query.addSelect(TABLEINFO);
		query.addOrderBy(NAME);
		List listOfObjects = mPM
				.getListOfObjects(
						UserProfileCategoryBean.class,
						query);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"findAllProfileCategories");
		}
		return listOfObjects;
	}

	/**
	 * findUserProfileCategoriesByProfileOid
	 * 
	 * @param profileOid
	 * @return List The list of UserProfileCategoryBean beans
	 * @throws MappingException,
	 *             SQLException
	 */
	public List findUserProfileCategoriesByProfileOid(String profileOid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"findUserProfileCategoriesByProfileOid",
							new Object[] { profileOid });
		}

		// An unknown profile OID yields null rather than an empty list, returned before the exit
		// trace.
		UserProfileBean bean = (UserProfileBean) mPM.findByKey(
				UserProfileBean.class,
				profileOid);
		if (bean == null)
			return null;

		List associatedObjects = mPM
				.getAssociatedObjects(
						UserProfileCategoryBean.class,
						bean);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"findUserProfileCategoriesByProfileOid");
		}
		return (associatedObjects);
	}

	/**
	 * findUserProfileCategoryByCategoryIdAndVendorId, return a list of
	 * UserProfileCategoryBean
	 * 
	 * @param jobId
	 * @param vendorId
	 * 
	 * @return List
	 * @throws MappingException,
	 *             SQLException
	 */
	public List findUserProfileCategoryByCategoryIdAndVendorId(String jobId,
			String vendorId) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"findUserProfileCategoryByCategoryIdAndVendorId",
							new Object[] { jobId, vendorId });
		}
		// Looks the table and columns up afresh instead of using the static handles, so this
		// method does not depend on initConsts having run.
		TableInfo tableInfo = mPM.getTableInfo(UserProfileCategoryBean.class);
		Criteria criteria = new Criteria();
		// Two equality conditions with no addOrOperator between them, unlike
		// searchCategoriesByName, where addOrOperator is called between its two conditions.
		criteria.addElement(tableInfo.getColumn("JOB_ID"), "=",
				jobId);
		criteria.addElement(tableInfo.getColumn("VENDOR_ID"), "=",
				vendorId);
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(tableInfo);
		List listOfObjects = mPM
				.getListOfObjects(
						UserProfileCategoryBean.class,
						query);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"findUserProfileCategoryByCategoryIdAndVendorId");
		}
		return listOfObjects;
	}

	/**
	 * createUserInProfileCategory.
	 * 
	 * @param bean
	 * @throws MappingException,
	 *             SQLException
	 */
	public void createUserInProfileCategory(UserInProfileCategoryBean bean)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"createUserInProfileCategory",
							new Object[] { bean });
		}
		// Saves the bean as given; no derived fields are set here, unlike the category writes.
		mPM.saveObject(bean);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"createUserInProfileCategory");
		}

	}

	/**
	 * deleteUserInProfileCategoryByOID.
	 * 
	 * @param oid
	 * @throws MappingException,
	 *             SQLException
	 */
	public void deleteUserInProfileCategoryByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"deleteUserInProfileCategoryByOID",
							new Object[] { oid });
		}
		mPM.deleteByOID(
				UserInProfileCategoryBean.class,
				oid);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"deleteUserInProfileCategoryByOID");
		}

	}

	/**
	 * searchCategoriesByName.
	 * 
	 * @return List
	 * @throws MappingException,
	 *             SQLException
	 */

	public List searchCategoriesByName(String name) throws MappingException,
			SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
					"searchCategoriesByName", new Object[] { name });
		}
		// Resolves the static handles, because this method may be called before they are filled;
		// once the flag is set, the call returns at once.
		initConsts();
		// name must not be null. * becomes % and ? becomes _, so java* turns into java%.
		name = name.replace('*', '%').replace('?', '_');
		Criteria criteria = new Criteria();
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(TABLEINFO);
		// Name OR description must match. No % is added, so a plain java matches only a name or
		// description that equals it.
		criteria.addElement(NAME, " LIKE ", name);
		criteria.addOrOperator();
		criteria.addElement(DESCRIPTION, " LIKE ", name);
		query.setCriteria(criteria);
		query.addOrderBy(NAME);

		List listOfObjects = mPM
				.getListOfObjects(
						UserProfileCategoryBean.class,
						query);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"searchCategoriesByName");
		}
		return listOfObjects;
	}

	public List searchCategoriesByCriteria(
			SearchCategoriesCriteriaElement searchCategoriesCriteriaElement)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"searchCategoriesByCriteria",
							new Object[] { searchCategoriesCriteriaElement });
		}

		initConsts();
		Criteria criteria = new Criteria();
		SQLQuery query = new SQLQuery(criteria);

		// Supplies the schema and table name for the FROM clause.
		TableInfo tableInfo = mPM.getTableInfo(UserProfileCategoryBean.class);

		// The whole statement is built here, not only the WHERE clause. UPPER(NAME) is selected as
		// un1 so the final ORDER BY sorts names without regard to case.
		StringBuffer whereClause = new StringBuffer();

		// Raw SQL so that UPPER/LOWER can be applied to the search strings
		// and the description.
		whereClause.append("Select " + NAME.getColumnName() + ","
				+ DESCRIPTION.getColumnName() + "," + JOBID.getColumnName()
				+ "," + IS_SYSTEM.getColumnName() + "," + OID.getColumnName()
				+ "," + COLDESCRIPTIONLOWER.getColumnName() + ","
				+ VENDORID.getColumnName() + ",UPPER(" + NAME.getColumnName() +") AS un1"  + " FROM "
				+ tableInfo.getSchemaName() + "." + tableInfo.getTableName()
				+ " WHERE ");

		// Records whether a condition has been written, so the next section starts with " AND ".
		// In the name section it also marks a quoted name, which stops the plus, minus and
		// plain-pattern paths from adding anything.
		boolean ANDOPERATOR = false;
		if (searchCategoriesCriteriaElement.getMname() != null) {

			// Stays true until a plus or minus list is written; while it is true, the plain
			// pattern at the end of the section applies.
			boolean mlikeop = true;

			// Besides the wildcard mapping, each single quote is doubled so it stays inside the
			// SQL literal: it's* becomes it''s%.
			String name = searchCategoriesCriteriaElement.getMname().replace(
					'*', '%').replace('?', '_').replace("'", "''");
			List listForMname = new ArrayList();
			// A name in double quotes is stripped of them and matched with no % added, so a quoted
			// java matches only names equal to JAVA in any case.
			if (name.startsWith("\"") && name.endsWith("\"")) {
				name = name.substring(1, name.length() - 1);
				whereClause.append(" UPPER(" + NAME.getColumnName() + ")");
				whereClause.append(" LIKE UPPER('" + name + "')");
				ANDOPERATOR = true;
			}

			/*
			 * Parse the multi + form, giving :name like '%patten0%' AND +
			 * LIKE '%pattern1%' AND + LIKE '%pattern2%' AND + LIKE '%pattern3%'
			 *  
			 */
			String[] nameList = null;

			// The scan sets multiPlus when two plus signs are adjacent. With ++ in the text, as in
			// c++, no plus list is built, and the whole string goes to the minus or plain-pattern
			// path.
			if (ANDOPERATOR == false && name.lastIndexOf("+") > -1) {
				char[] charName = new char[name.length()];
				name.getChars(0, name.length(), charName, 0);
				boolean isFound = false;
				int countPlus = 0;
				boolean multiPlus = false;
				for (int i = 0; i < charName.length; i++) {
					if (charName[i] == '+') {
						countPlus = 1;
						if ((i > 0) && (charName[i - 1] == '+')) {
							multiPlus = true;
						}

					} else {
						if (countPlus > 1) {
							break;
						}
					}
				}
				if (multiPlus == false) {
					//Parse + 
					listForMname.clear();
					// nextToken("+") switches the tokenizer's delimiter to the plus sign, so the
					// name is cut at each plus, empty pieces are dropped, and spaces stay inside
					// the pieces. For example, java+web gives UPPER(NAME) LIKE UPPER('%java%') AND
					// UPPER(NAME) LIKE UPPER('%web%').
					StringTokenizer st = new StringTokenizer(name);

					while (st.hasMoreElements()) {
						listForMname.add(st.nextToken("+"));
					}
					nameList = (String[]) listForMname.toArray(new String[0]);

					for (int i = 0; i < nameList.length; i++) {
						whereClause.append(" UPPER(" + NAME.getColumnName()
								+ ")");
						whereClause.append(" LIKE UPPER('%" + nameList[i]
								+ "%')");

						if ((nameList.length - i) > 1) {
							whereClause.append(" AND ");
						}
					}
					mlikeop = false;
				}
			}

			// Parse minus
			if (ANDOPERATOR == false && name.lastIndexOf("-") > -1) {
				// If a plus list was already written, the exclusions are joined to it with AND.
				if (mlikeop == false) {
					whereClause.append(" AND ");
				}
				listForMname.clear();
				// The full name is cut again, this time at each minus, and every piece, the first
				// included, becomes a NOT LIKE condition. java-beta excludes names containing java
				// as well as names containing beta, and a+b-c gives the pieces a+b and c.
				StringTokenizer st = new StringTokenizer(name);

				while (st.hasMoreElements()) {
					listForMname.add(st.nextToken("-"));
				}
				nameList = (String[]) listForMname.toArray(new String[0]);

				for (int i = 0; i < nameList.length; i++) {
					whereClause.append(" UPPER(" + NAME.getColumnName() + ")");
					whereClause.append("NOT LIKE UPPER('%" + nameList[i]
							+ "%')");

					if ((nameList.length - i) > 1) {
						whereClause.append(" AND ");
					}
				}
				mlikeop = false;
			}

			// If no plus or minus list was parsed add pattern match
			if (mlikeop && ANDOPERATOR == false) {
				// Is the string ends with % or starts with % the do nothing
				if (!((name.endsWith("%") || name.startsWith("%")))) {
					// For example, java becomes %java% and matches anywhere in the name, while
					// java*, already turned into java%, stays a prefix match.
					name = "%" + name + "%";
				}

				whereClause.append(" UPPER(" + NAME.getColumnName() + ")");
				whereClause.append(" LIKE UPPER('" + name + "')");
				ANDOPERATOR = true;
			}
			// Set whenever a name was given, whichever path wrote it, so the description or job ID
			// condition that follows is joined with AND.
			ANDOPERATOR = true;
		}

		if (searchCategoriesCriteriaElement.getMdescription() != null) {
			// Plays the role that ANDOPERATOR plays in the name section: once a quoted description
			// is written, the plus, minus and plain-pattern paths add nothing.
			boolean descriptionQuoted = false;
			boolean mlikeop = true;

			// The description conditions append the column name with no leading space; this
			// separator or the trailing space of "WHERE " supplies it.
			if (ANDOPERATOR == true) {
				whereClause.append(" AND ");
			}
			// The text is lowercased and compared with the stored lowercased copy, so case is
			// ignored without UPPER. That copy holds at most the first 127 characters of a
			// description, so text beyond them never matches.
			String description = searchCategoriesCriteriaElement
					.getMdescription().replace('*', '%').replace('?', '_')
					.toLowerCase().replace("'", "''");
			List listForMDescription = new ArrayList();
			// Quoted descriptions are matched as given, with no % added around them.
			if (description.startsWith("\"") && description.endsWith("\"")) {
				description = description.substring(1, description.length() - 1);
				whereClause.append( COLDESCRIPTIONLOWER.getColumnName() + " LIKE '"
						+ description + "'");
				descriptionQuoted = true;
			}
			String[] descriptionList = null;

			/*
			 * Parse the multi + form, giving :description like '%patten0%'
			 * AND + LIKE '%pattern1%' AND + LIKE '%pattern2%' AND + LIKE
			 * '%pattern3%'
			 *  
			 */
			if (descriptionQuoted == false && description.lastIndexOf("+") > -1) {
				// Same scan as in the name section: adjacent plus signs mean no plus list is
				// built.
				char[] charName = new char[description.length()];
				description.getChars(0, description.length(), charName, 0);
				boolean isFound = false;
				int countPlus = 0;
				boolean multiPlus = false;
				for (int i = 0; i < charName.length; i++) {
					if (charName[i] == '+') {
						countPlus = 1;
						if ((i > 0) && (charName[i - 1] == '+')) {
							multiPlus = true;
						}

					} else {
						if (countPlus > 1) {
							break;
						}
					}
				}
				if (multiPlus == false) {
					//Parse + 
					listForMDescription.clear();
					StringTokenizer st = new StringTokenizer(description);

					while (st.hasMoreElements()) {
						listForMDescription.add(st.nextToken("+"));
					}
					descriptionList = (String[]) listForMDescription
							.toArray(new String[0]);

					for (int i = 0; i < descriptionList.length; i++) {
						// For example, database+design gives LIKE '%database%' AND LIKE '%design%'
						// on the lowercased column.
						whereClause.append(COLDESCRIPTIONLOWER.getColumnName()
								+ " LIKE '%" + descriptionList[i] + "%'");

						if ((descriptionList.length - i) > 1) {
							whereClause.append(" AND ");
						}
					}
					mlikeop = false;
				}
			}

			// Parse minus
			if (descriptionQuoted == false && description.lastIndexOf("-") > -1) {
				// Joins the exclusions to an earlier plus list, as in the name section.
				if (mlikeop == false) {
					whereClause.append(" AND ");
				}
				listForMDescription.clear();
				StringTokenizer st = new StringTokenizer(description);

				while (st.hasMoreElements()) {
					listForMDescription.add(st.nextToken("-"));
				}
				descriptionList = (String[]) listForMDescription
						.toArray(new String[0]);

				// Each piece cut at a minus, the first included, must not appear in the lowercased
				// description.
				for (int i = 0; i < descriptionList.length; i++) {
					whereClause.append( COLDESCRIPTIONLOWER.getColumnName()
							+ " NOT LIKE '%" + descriptionList[i] + "%'");

					if ((descriptionList.length - i) > 1) {
						whereClause.append(" AND ");
					}
				}
				mlikeop = false;
			}

			// If no plus or minus list was parsed add pattern match
			if (mlikeop && descriptionQuoted == false) {
				// Is the string ends with % or starts with % the do nothing
				if (!((description.endsWith("%") || description
						.startsWith("%")))) {
					// Wraps the text in % only when it neither starts nor ends with %, so design
					// becomes %design%.
					description = "%" + description + "%";
				}

				whereClause.append( COLDESCRIPTIONLOWER.getColumnName() + " LIKE ");
				whereClause.append("'" + description + "'");
			}
			ANDOPERATOR = true;
		}

		// Job IDs have no quote, plus or minus syntax: only the wildcard mapping, quote doubling
		// and % wrapping apply, and UPPER on both sides ignores case. For example, dev? becomes
		// %dev_%.
		if (searchCategoriesCriteriaElement.getMjobid() != null) {
			if (ANDOPERATOR == true) {
				whereClause.append(" AND ");
			}

			String jobid = searchCategoriesCriteriaElement.getMjobid().replace('*',
					'%').replace('?', '_').replace("'", "''");

			if (!((jobid.endsWith("%") || jobid.startsWith("%")))) {
				jobid = "%" + jobid + "%";
			}

			whereClause.append(" UPPER(" +  JOBID.getColumnName() + ")");
			whereClause.append(" LIKE UPPER('" + jobid + "')");

			ANDOPERATOR = true;
		}

		// Sorts by the un1 alias, the uppercased name, so names sort without regard to case.
		whereClause.append(" ORDER BY un1 ASC");

		if (_logger.isTraceDebugEnabled()) {
			if (_logger.isTraceDebugEnabled()) {
				_logger
						.traceDebug(
								"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
								"searchCategoriesByCriteria(sce)",
								"Query on Jobs (category) is -> "
										+ whereClause.toString());
			}
		}

		// mPM receives the finished text as a whole statement. Its select list names all seven
		// columns that initConsts resolves, plus un1.
		List listOfObjects = mPM
				.getListOfObjects(
						UserProfileCategoryBean.class,
						whereClause.toString(), null);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit(
							"com.ibm.workplace.elearn.manager.UserProfileCategoryMgrImpl",
							"searchCategoriesByCriteria");
		}
		return listOfObjects;
	}

	/**
	 * Returns the first OFFSET (127) characters, lowercased with PersistenceManager's locale; a
	 * shorter string is kept whole. A 200-character description keeps its first 127, and Java
	 * Basics becomes java basics. Callers pass only non-null, non-empty text.
	 */
	private String StrRight(String str) {
		int offset = OFFSET;
		// Clamping the end index keeps substring from throwing on strings shorter than 127
		// characters.
		if (offset > str.length()) {
			offset = str.length();
		}

		str = str.substring(0, offset).toLowerCase(
				PersistenceManager.getLocale());

		return str;
	}

	
}
