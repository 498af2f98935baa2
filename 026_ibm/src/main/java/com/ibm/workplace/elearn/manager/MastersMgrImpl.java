/*
 * Stores, deletes and looks up master records together with their keyword, text and language child
 * rows, all through the inherited mPM persistence calls. Saving writes the master row first and
 * then each child row stamped with the master's OID; deleting removes the child rows by MASTER_OID
 * before the master row. Most finders first collect matching master OIDs, by registration flag,
 * status, code, package id or a CriteriaHelperMap search, and pass them to findMasters(List,
 * String), which pages one title and description per master chosen by language. init must run
 * before any path that uses the catalog helper, and the bean classes are resolved lazily into
 * static Class fields by loadClass.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CriteriaHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterKeywordBean;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.model.MasterTextBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * CRUD and find DB methods for Masters Table
 */

public class MastersMgrImpl extends BaseLmsMgr implements MastersMgr
{
	/**
	 * Trace calls below are guarded by isTraceEntryExitEnabled, so argument arrays such as new
	 * Object[]{oid} are only built when entry/exit tracing is on.
	 */
	private static LogMgr _logger = ManagerLogMgr.get();
	
	/**
	 * Catalog helper looked up in init; it stays null until init has run, so findMasters(List,
	 * String), findMastersByCriteria and the OID search must not be called before init.
	 */
	private CatalogMgrHelper mCatMgrHelper;

	/**
	 * Constructor
	 */ 
	public MastersMgrImpl()
	{
	}

	/**
	 * Initialize the service.
	 * @throws Exception
	 */
	public void init() throws Exception {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "init"); //Entry logging
		// Base initialisation comes first; the lookup after it only adds mCatMgrHelper.
		super.init();

		// Looks the helper up by its fully qualified interface name and casts it, so a service
		// registered under that name with another type throws ClassCastException here.
		mCatMgrHelper = (CatalogMgrHelper)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogMgrHelper");

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "init"); //Exit logging				
	}	
	
	/**
	 * Create a new master in the database
	 */
	public void createMaster(MasterBean master) 
		throws MappingException, SQLException
	{		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "createMaster", new Object[]{master}); //Entry logging
			
		// Creation and update share saveMaster, so creating a master also writes every keyword,
		// text and language bean already attached to it.
		saveMaster(master);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "createMaster"); //Exit logging				
	}
	
	//*************************************************************************
	//*************************************************************************
	protected void deleteAssociatedTableObjects( String masterOid ) throws MappingException, SQLException 
	{
		// Removes the keyword, text and language rows whose MASTER_OID equals masterOid, one
		// criteria delete per child table; deleteMasterByOid calls it before deleting the master
		// row itself.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteAssociatedTableObjects", new Object[]{masterOid} ); //Entry logging

		deleteMasterKeywords(masterOid);
		deleteMasterTexts(masterOid);
		deleteMasterLangs(masterOid);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteAssociatedTableObjects"); //Exit logging	
	}
	//*************************************************************************
	//*************************************************************************
	/**
	 * Delete master
	 */
	public void deleteMasterByOid(String oid) 
		throws MappingException, SQLException
	{
		// Children are deleted before the master so no keyword, text or language row is left
		// pointing at a removed master OID; if a child delete throws, the master row is not
		// reached. The master delete goes through deleteByOID on the lazily resolved MasterBean
		// class.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterByOid", new Object[]{oid}); //Entry logging
			
		// Delete tables that reference master
		deleteAssociatedTableObjects(oid);

		// Delete master object
		mPM.deleteByOID(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass, oid);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterByOid"); //Exit logging	
	}

	/**
	 * Deletes by MASTER_OID, so every keyword of the given master goes, unlike the public List
	 * overload, which deletes single keyword rows by their own OID.
	 */
	protected void deleteMasterKeywords(String oid)
		throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterKeywords", new Object[]{oid}); //Entry logging
			
		// The TableInfo supplies the column descriptors for the criteria, and the delete runs
		// against that one table only.
		TableInfo ti = mPM.getTableInfo(masterKeywordBeanClass ==null ? (masterKeywordBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterKeywordBean")) : masterKeywordBeanClass);
		Criteria crit = new Criteria();
		
		crit.addElement(ti.getColumn("MASTER_OID"), "=", oid);
		mPM.deleteObjects(ti, crit);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterKeywords"); //Exit logging	
	}
	
		
	/**
	 * Delete master keywords
	 */
	public void deleteMasterKeywords(List oids)
		throws MappingException, SQLException
	{
		// Matches the keyword rows' own OID column with IN, so the list holds keyword row OIDs,
		// not master OIDs; a list of two keyword OIDs removes at most two rows, whichever masters
		// they belong to.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterKeywords", new Object[]{oids}); //Entry logging
			
		TableInfo ti = mPM.getTableInfo(masterKeywordBeanClass ==null ? (masterKeywordBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterKeywordBean")) : masterKeywordBeanClass);
		Criteria crit = new Criteria();

		crit.addElement(ti.getColumn("OID"), " IN ", oids);
		mPM.deleteObjects(ti, crit);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterKeywords"); //Exit logging	
	}
	
	/**
	 * Same pattern as deleteMasterKeywords(String) on the text table: all translated title and
	 * description rows of the master go in one criteria delete.
	 */
	protected void deleteMasterTexts(String oid)
		throws MappingException, SQLException 
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterTexts", new Object[]{oid}); //Entry logging
			
		TableInfo ti = mPM.getTableInfo(masterTextBeanClass ==null ? (masterTextBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTextBean")) : masterTextBeanClass);
		Criteria crit = new Criteria();

		crit.addElement(ti.getColumn("MASTER_OID"), "=", oid);
		mPM.deleteObjects(ti, crit);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterTexts"); //Exit logging	
	}

	/**
	 * Removes the master's supported-language rows by MASTER_OID; deleteAssociatedTableObjects
	 * calls it last of the three.
	 */
	protected void deleteMasterLangs(String oid)
		throws MappingException, SQLException 
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterLangs", new Object[]{oid}); //Entry logging
			
		TableInfo ti = mPM.getTableInfo(masterLangBeanClass ==null ? (masterLangBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterLangBean")) : masterLangBeanClass);
		Criteria crit = new Criteria();

		crit.addElement(ti.getColumn("MASTER_OID"), "=", oid);
		mPM.deleteObjects(ti, crit);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "deleteMasterLangs"); //Exit logging	
	}
	
	/**
	 * find all registered or unregistered masters
	 */
	public PageIterator findMasters(boolean isRegistered, String lang) throws MappingException, SQLException
	{
		// Collects the OIDs of masters whose REGISTERED flag equals isRegistered and whose STATUS
		// is 2, then hands them to findMasters(List, String). When nothing matches, that method
		// returns null, so callers get null rather than an empty iterator.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasters", new Object[]{new Boolean(isRegistered), lang}); //Entry logging
			
		PageIterator result = null;
		
		TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
		
		SQLQuery query = new SQLQuery();
		query.addSelect(master_table.getColumn("OID") );
		query.addFrom( master_table, "m" );
		Criteria crit = new Criteria();
		crit.addElement(master_table.getColumn("REGISTERED"), "=", new Boolean(isRegistered) );
		crit.addElement(master_table.getColumn("STATUS"), "=", new Integer(2));
		query.setCriteria( crit );		
		// Only the OID column is selected, so the ValueList holds plain OID values in the shape
		// findMasters(List, String) expects.
		ValueList masterOids = mPM.getListOfValues( query );
		List ids = masterOids.getValues();
		if (_logger.isTraceEntryExitEnabled()){
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasters");
		}		
		return findMasters(ids, lang);
	}

	/**
	 * find master by oid
	 */
	public MasterBean findMasterByOid( String id ) throws MappingException, SQLException
	{
		// Loads by primary key; on a hit the keyword, text and language lists are filled into the
		// same bean before it is returned, and a miss returns null without further queries.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByOid", new Object[]{id}); //Entry logging
			
		MasterBean result = null;
		List masters = null;
		
		result = (MasterBean)mPM.findByKey(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass, id);
		if (null != result){
			getAssociatedTableObjects(result);
		}
			
		return result;
	}
	
	/**
	 * find master by enrollment oid
	 */
	public MasterBean findMasterByEnrollmentOid( String id ) 
		throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByEnrollmentOid", new Object[]{id}); //Entry logging
			
		MasterBean result = null;
				
		TableInfo enroll_table = mPM.getTableInfo(enrollmentBeanClass ==null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass);
		TableInfo ce_table = mPM.getTableInfo(catalogEntryBeanClass ==null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
		TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);

		// Walks enrollment to catalog entry to master: the enrollment OID equals id, the catalog
		// entry OID equals the enrollment's CATALOGENTRY_OID, and the master OID equals the
		// catalog entry's MASTER_OID. Only master columns are selected.
		Criteria crit = new Criteria();
		crit.addElement(enroll_table.getColumn("OID"), "=", id);
		crit.addElement(ce_table.getColumn("OID"), "=", enroll_table.getColumn("CATALOGENTRY_OID") );
		crit.addElement(master_table.getColumn("OID"), "=", ce_table.getColumn("MASTER_OID") );
		SQLQuery query = new SQLQuery( crit );
		query = new SQLQuery( crit );
		query.addSelect( master_table );
		List masters = mPM.getListOfObjects( masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass, query );
		// Zero rows returns null; otherwise only the first master is used and its child rows are
		// loaded, so any further rows are ignored.
		int size = masters.size();
		if ( size == 0)
		{
			if (_logger.isTraceEntryExitEnabled())
				_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByEnrollmentOid"); //Exit logging
			return null;
		}
		
		result = (MasterBean)masters.get(0);
		
		getAssociatedTableObjects(result);
		if (_logger.isTraceEntryExitEnabled()){
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByEnrollmentOid");
		}		
		return result;
	}

	/**
	 * Searches only when a criteria map is given and marked dirty; with a null or clean map, or a
	 * search that finds no OIDs, the result is null rather than an empty iterator. The lang string
	 * becomes a Locale for the search and is passed unchanged to findMasters for choosing texts.
	 */
	public PageIterator findMastersByCriteria(
			CriteriaHelperMap criteriaMap,
			CatalogTreeNode selectedCatNode,
			List aclKeys, 
			String lang)
			throws MappingException, SQLException {
		
		PageIterator result = null;
		
		List resultOids = null;
		
		boolean masterCriteriaDirty = ((null != criteriaMap) && criteriaMap.isDirty());
		
		if (masterCriteriaDirty)
		{			
			resultOids = getMasterOidsByMasterCriteria(criteriaMap, aclKeys, selectedCatNode, LocaleUtil.createLocale(lang));			
		}
		
		if ((null != resultOids) && (resultOids.size() > 0))
		{
			result = findMasters(resultOids, lang);
		}
		
		return result;
	}

	/**
	 * Returns null for a null or empty OID list. Otherwise it builds one UNION statement by hand
	 * plus a Criteria whose elements supply the values for its question marks; each placeholder
	 * group in the text is followed at once by the matching addElement call, so text and values
	 * stay in the same order, and an edit to one must be mirrored in the other.
	 */
	public PageIterator findMasters( List ids, String locale ) throws MappingException, SQLException {
		if ( ids == null || ids.size() == 0 )
			return null;
		
		TableInfo masterTi = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
		TableInfo mtxtTi = mPM.getTableInfo(masterTextBeanClass ==null ? (masterTextBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTextBean")) : masterTextBeanClass);
		
		// The same question-mark list for ids is reused in each branch and in each NOT EXISTS, and
		// ids is added to criteria once for every place it appears.
		StringBuffer inClause = mCatMgrHelper.getInStmtQuestionMarks(ids);
		// prevLang is null only in the first pass, which is why branch 0 has no NOT EXISTS; from
		// the second pass on it holds the previous browser language.
		String prevLang = null ;	// keep track of prev languages, so we don't have duplicate rows returns
		String thisLang = null;
				
		// Each entry is cast to String when bound as a LANG value, and the list size decides how
		// many language branches are emitted.
		List browserLangs = LocaleUtil.getLanguagesToMatch(locale);
		int numLangs = browserLangs.size();
		
		Criteria criteria = new Criteria();
		
		// Builds one UNION query that returns one title and description row per master, preferring
		// the browser's languages in order, then the master's own LANG, then any other language.
		// Example for browser languages [a, b]: branch 0 takes texts in a; branch 1 takes texts in
		// b for masters with no text in a; branch 2 takes texts in the master's LANG for masters
		// with no text in a or b; the final branch takes texts in any language other than a and b
		// for masters with no text in a, b or their LANG. The capacity is only a starting size.
		StringBuffer tmp = new StringBuffer( numLangs * 400);
		// Runs numLangs + 1 times: passes 0 to numLangs - 1 each match one browser language, and
		// the last pass matches the master's own LANG. With numLangs 0 only that last pass runs,
		// and it has no NOT EXISTS because prevLang is still null.
		for ( int jj = 0; jj < numLangs + 1; jj++ ) {
			// add SELECT clauses
			tmp.append("SELECT ");
				tmp.append("m.OID,");
				tmp.append("m.CODE,");
				tmp.append("m.LANG,");
				tmp.append("m.TYPE,");
				tmp.append("m.DELIVERY_MEDIUM,");
				tmp.append("m.HAS_CONTENT,");
				tmp.append("m.IS_SCHEDULABLE,");
				tmp.append("mtxt.TITLE,");
				tmp.append("mtxt.DESCRIPTION ");
			
			tmp.append("FROM " + masterTi.getSchemaName() + "." + masterTi.getTableName() + " m, ");
			tmp.append( mtxtTi.getSchemaName() + "." + mtxtTi.getTableName()+ " mtxt ");
			
			// add where Clause
			tmp.append("WHERE m.OID=mtxt.MASTER_OID ");
			
			// add in clause
			tmp.append("AND m.OID IN ( " + inClause + " ) ");
			criteria.addElement( masterTi.getColumn("OID"), " IN ", ids );
			
			// add lang
			if ( jj < numLangs ) {
				// try to match a browser language
				tmp.append("AND ( mtxt.LANG=? ) " );
				thisLang = (String)browserLangs.get(jj);
				criteria.addElement( mtxtTi.getColumn("LANG"), "=", thisLang );
			} else {
				// at the end of jjTraversal - set back to default locale						
				tmp.append("AND ( mtxt.LANG=m.LANG ) ");				
			}
			
			// prevent duplicate title returns
			if ( null !=  prevLang ){
				// Excludes masters that already have a text in an earlier browser language,
				// subList(0, jj): for jj 2 with languages [a, b, c] that is [a, b], and in the
				// last pass it is the whole list, so a master's LANG text is used only when no
				// browser language matched.
				tmp.append("AND NOT EXISTS ( ");
				tmp.append("SELECT 1 ");
				tmp.append("FROM " + masterTi.getSchemaName() + "." + masterTi.getTableName() + " m2, ");
				tmp.append(mtxtTi.getSchemaName() + "." + mtxtTi.getTableName()+ " mtxt2 ");
				tmp.append("WHERE m2.OID=mtxt2.MASTER_OID ");
				tmp.append("AND m2.OID = m.OID ");
				tmp.append("AND m2.OID IN ( " + inClause + " ) ");
				criteria.addElement( masterTi.getColumn("OID"), " IN ", ids);
				tmp.append("AND ( mtxt2.LANG IN ( " + mCatMgrHelper.getInStmtQuestionMarks(browserLangs.subList(0, jj)) + " ) ) ");
				criteria.addElement( mtxtTi.getColumn("LANG"), " IN ", browserLangs.subList(0, jj) );
				tmp.append(") ");
				} 
						
			// No UNION after the last pass, because the any-language branch below adds its own
			// leading UNION. UNION also drops rows that are identical in all nine columns.
			if ( jj < numLangs )
				tmp.append("UNION ");
			
			prevLang = thisLang;
		} // for jj
					
		// fetch default language instead of browser language
		// Remember that we have to filter out duplicates that do have a language specific
		// title and desc when compared with the default language
		
		tmp.append("UNION ");
		tmp.append("SELECT ");
		tmp.append("m.OID,");
		tmp.append("m.CODE,");
		tmp.append("m.LANG,");
		tmp.append("m.TYPE,");
		tmp.append("m.DELIVERY_MEDIUM,");
		tmp.append("m.HAS_CONTENT,");
		tmp.append("m.IS_SCHEDULABLE,");
		tmp.append("mtxt.TITLE,");
		tmp.append("mtxt.DESCRIPTION ");
		
        tmp.append("FROM " + masterTi.getSchemaName() + "." + masterTi.getTableName() + " m, ");
        tmp.append(mtxtTi.getSchemaName() + "." + mtxtTi.getTableName()+ " mtxt ");
		
		// add where Clause
		tmp.append("WHERE m.OID=mtxt.MASTER_OID ");
					
		// add in clause
		tmp.append("AND m.OID IN ( " + inClause + " ) ");
		criteria.addElement( masterTi.getColumn("OID"), " IN ", ids );
			
		// One placeholder list serves both the NOT IN filter and the subquery, and browserLangs is
		// added to criteria once for each use.
		StringBuffer langClause = mCatMgrHelper.getInStmtQuestionMarks(browserLangs);
		// Example with browser languages [fr, de]: a master with LANG en and texts in en and de
		// yields only the de row from branch 1; branch 2 drops en because de exists, and this
		// branch drops it too. A master whose only text is in ja skips every earlier branch and
		// comes back here; one with texts in two such other languages returns two rows.
		tmp.append("AND mtxt.LANG NOT IN ( " + langClause + " ) ");
		criteria.addElement( mtxtTi.getColumn("LANG"), " NOT IN ", browserLangs );
		// Skip masters that already have a text in a browser language or in their own LANG.
		tmp.append("AND NOT EXISTS ( ");
		tmp.append("SELECT 1 ");
		tmp.append("FROM " + mtxtTi.getSchemaName() + "." + mtxtTi.getTableName()+ " mtxt3 ");
		tmp.append("WHERE mtxt3.MASTER_OID=m.OID ");
		tmp.append("AND ( mtxt3.LANG=m.LANG OR mtxt3.LANG IN ( " + langClause + " ) ) ");
		criteria.addElement( mtxtTi.getColumn("LANG"), " IN ", browserLangs );
		tmp.append(") ");
		
		// Descriptors follow the order of the nine SELECT columns that every UNION branch repeats
		// identically, so the branches and this array have to be kept matched.
		ColumnInfo[] ci = new ColumnInfo[] {
			masterTi.getColumn("OID"),
			masterTi.getColumn("CODE"),
			masterTi.getColumn("LANG"),
			masterTi.getColumn("TYPE"),
			masterTi.getColumn("DELIVERY_MEDIUM"),
			masterTi.getColumn("HAS_CONTENT"),
			masterTi.getColumn("IS_SCHEDULABLE"),
			mtxtTi.getColumn("TITLE"),
			mtxtTi.getColumn("DESCRIPTION") };
		
		// Page size comes from PMSettings.getMaxRecordsPerPageIterator, so the caller walks the
		// result in pages of that size.
		PageIterator pi = mPM.getPagedList( ci, tmp.toString(), criteria, PMSettings.getMaxRecordsPerPageIterator() );
		return pi;
	}	

	
	/**
	 * Fills the bean's keyword, text and language lists with three getAssociatedObjects calls, one
	 * per child bean class, each tied to this master.
	 */
	protected void getAssociatedTableObjects(MasterBean master) 
		throws MappingException, SQLException 
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "getAssociatedTableObjects", new Object[]{master}); //Entry logging

		// Get keywords
		mPM.getAssociatedObjects(masterKeywordBeanClass ==null ? (masterKeywordBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterKeywordBean")) : masterKeywordBeanClass, master);
			
		// Get translated title, decsription
		mPM.getAssociatedObjects(masterTextBeanClass ==null ? (masterTextBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTextBean")) : masterTextBeanClass, master);
			
		// Get supported languages
		mPM.getAssociatedObjects(masterLangBeanClass ==null ? (masterLangBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterLangBean")) : masterLangBeanClass, master);


		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "getAssociatedTableObjects"); //Exit logging		
	}
	
	/**
	 * Calls the single-bean overload for each master, so n masters cost 3n getAssociatedObjects
	 * calls, 30 for 10 masters; an empty list does no work.
	 */
	protected void getAssociatedTableObjects(List masters) 
		throws MappingException, SQLException 
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "getAssociatedTableObjects", new Object[]{masters}); //Entry logging

		int index;
		
		MasterBean master;
		int size = masters.size();
		for (index=0; index<size; index++ )
		{
			master = (MasterBean)masters.get(index);
			getAssociatedTableObjects(master);
		}

		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "getAssociatedTableObjects"); //Exit logging		

	}


	/**
	 * Builds a fresh map of named search helpers keyed by name; callers set values on the entries
	 * they want, and the map's dirty state then decides whether findMastersByCriteria searches at
	 * all. Text-like entries use LIKE, numeric ones use =.
	 */
	public CriteriaHelperMap getMasterCriteria() throws MappingException,
	SQLException {
	HashMap listMap = null;

	// this is the main master table 
	/*****************************************************/
	TableInfo masterTi = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
	
	// title, description
	TableInfo masterTextTi = mPM.getTableInfo(masterTextBeanClass ==null ? (masterTextBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTextBean")) : masterTextBeanClass);
	
	// keyword
	TableInfo masterKeywordTi = mPM.getTableInfo(masterKeywordBeanClass ==null ? (masterKeywordBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterKeywordBean")) : masterKeywordBeanClass);
		
	// locale/lang
	TableInfo masterLangTi = mPM.getTableInfo(masterLangBeanClass ==null ? (masterLangBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterLangBean")) : masterLangBeanClass);
	/*****************************************************/
	
	CriteriaHelper tmp;
	
	// code
	tmp = new CriteriaHelper();
	tmp.setName("CODE");
	// CODE, TITLE and DESCRIPTION search the stored lowercase columns with the lowercase-value
	// flag set, making these matches independent of letter case; this relies on the lowercase
	// columns being kept in step, as updateMasterCodeByPkId does for CODE_LOWER.
	tmp.setColumnInfo( masterTi.getColumn("CODE_LOWER"));	
	tmp.setLowerCaseValue(true);
	tmp.setOperator(" LIKE ");
	
	if (listMap == null)
	{
		listMap= new HashMap(12);
	}

	listMap.put( tmp.getName(),tmp);

	// title
	tmp = new CriteriaHelper();
	tmp.setName("TITLE");
	tmp.setColumnInfo( masterTextTi.getColumn("TITLE_LOWER"));	
	tmp.setLowerCaseValue(true);
	tmp.setOperator(" LIKE ");
	listMap.put( tmp.getName(),tmp);

	// desc list
	tmp = new CriteriaHelper();
	tmp.setName("DESCRIPTION");
	tmp.setColumnInfo( masterTextTi.getColumn("DESCRIPTION_LOWER"));
	tmp.setLowerCaseValue(true);
	tmp.setOperator(" LIKE ");
	listMap.put( tmp.getName(),tmp);

	// lang
	tmp = new CriteriaHelper();
	tmp.setName("LANG");
	tmp.setColumnInfo( masterLangTi.getColumn("LANG"));	
	tmp.setOperator(" LIKE ");
	// LANG is the only entry with setAppendWildcard(true), and a value here is also what makes
	// getMasterOidsByMasterCriteria join the master-language table.
	tmp.setAppendWildcard(true);
	listMap.put( tmp.getName(),tmp);

	// keyword
	tmp = new CriteriaHelper();
	tmp.setName("KEYWORD");
	// getMasterOidsByMasterCriteria removes KEYWORD from the map and applies the keyword list
	// through setKeywordCriteria instead, so this entry's operator is not used by that search.
	tmp.setColumnInfo( masterKeywordTi.getColumn("KEYWORD_LOWER"));
	tmp.setOperator(" LIKE ");
	listMap.put( tmp.getName(),tmp);
	
	//  masterType type int.
	tmp = new CriteriaHelper();
	tmp.setName("TYPE");
	tmp.setColumnInfo( masterTi.getColumn("TYPE"));
	tmp.setOperator("=");
	listMap.put( tmp.getName(),tmp);

	// isSchedulable int
	tmp = new CriteriaHelper();
	tmp.setName("IS_SCHEDULABLE");
	tmp.setColumnInfo( masterTi.getColumn("IS_SCHEDULABLE"));
	tmp.setOperator("=");
	listMap.put( tmp.getName(),tmp);

	// deliveryMedium int
	tmp = new CriteriaHelper();
	tmp.setName("DELIVERY_MEDIUM");
	tmp.setColumnInfo( masterTi.getColumn("DELIVERY_MEDIUM"));
	tmp.setOperator("=");
	listMap.put( tmp.getName(),tmp);
	
	tmp = new CriteriaHelper();
	tmp.setName("REGISTERED");
	tmp.setColumnInfo(masterTi.getColumn("REGISTERED"));
	tmp.setOperator("=");
	// REGISTERED and EXPIREDATE are the only entries given a value here, and both are marked not
	// dirty; every other entry stays empty until a caller fills it.
	tmp.setValue(new Boolean(true));
	tmp.setIsDirty(false);
	listMap.put( tmp.getName(),tmp);
	
	// expire date: no expiry (null) OR expires after the current DB time,
	// built as a collection of two conditions joined with OR

	Timestamp curr = mPM.getDBSystemTime();
	tmp = new CriteriaHelper();
	tmp.setColumnInfo( masterTi.getColumn("EXPIREDATE"));
	tmp.setOperator(">");
	tmp.setValue(curr);

	CriteriaHelper tmp2 = new CriteriaHelper();
	tmp2.setColumnInfo( masterTi.getColumn("EXPIREDATE"));
	tmp2.setOperator(" IS NULL");

	// short list, 2 elements, OR both
	ArrayList coll = new ArrayList(2);
	coll.add(tmp);
	coll.add(tmp2);

	tmp = new CriteriaHelper();
	tmp.setName("EXPIREDATE");
	tmp.setColumnInfo( masterTi.getColumn("EXPIREDATE"));
	tmp.setValue(coll);
	tmp.setJoinCollectionWithOR( true) ;// OR all the elements in the cond list
	tmp.setIsDirty(false);
	listMap.put( tmp.getName(),tmp);
	
	return new CriteriaHelperMap(listMap);
	}
	
	
	/**
	 * Builds and runs the OID search behind findMastersByCriteria. Master, text and tree-node rows
	 * are always joined; keyword and language tables are joined only when the map holds keywords
	 * or a LANG value. The passed map is changed: its KEYWORD entry is removed, so a map reused
	 * for a second search no longer carries it.
	 */
	List getMasterOidsByMasterCriteria(
			CriteriaHelperMap crit,
			List aclKeys,
			CatalogTreeNode offeringNode,
			Locale aLocale)
			throws MappingException, SQLException {

		List result = null;

		SQLQuery query = null;

		boolean addKeyWords = false;
		boolean addLang = false;

		TableInfo masterTi = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
		TableInfo masterKeywordTi = mPM.getTableInfo(masterKeywordBeanClass ==null ? (masterKeywordBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterKeywordBean")) : masterKeywordBeanClass);
		TableInfo masterTextTi = mPM.getTableInfo(masterTextBeanClass ==null ? (masterTextBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTextBean")) : masterTextBeanClass);
		TableInfo catTreeNodeTi = mPM.getTableInfo(masterTreeNodeBeanClass ==null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);
		TableInfo masterLangTi = mPM.getTableInfo(masterLangBeanClass ==null ? (masterLangBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterLangBean")) : masterLangBeanClass);
				
		List keywordsList = null;
		String likeCatPosStr = null;
		boolean addNode = false;

		if (null != offeringNode) {
			// we also need to get the search Position from user selection of
			// tree node
			String cmtPos = offeringNode.getPosition();
			// A selected catalog node narrows the search to tree-node rows whose POSITION matches
			// the LIKE pattern the helper builds from the node's position.
			likeCatPosStr = mCatMgrHelper.getLikeClauseForCmtPosition(cmtPos);
			addNode = true;
		}

		// Taking KEYWORD out before buildCriteria keeps the generic builder from adding a keyword
		// condition of its own; keywords are added further down by setKeywordCriteria. A null or
		// empty keyword list leaves the keyword table out of the join.
		CriteriaHelper kwCh = crit.remove("KEYWORD");

		keywordsList = (List) kwCh.getValue();
		if (null != keywordsList && keywordsList.size() > 0) {
			addKeyWords = true;
		}

		// Only whether LANG has a value is checked here; the LANG helper stays in the map for
		// buildCriteria, and this flag just adds the master-language table that its condition
		// refers to.
		Object langObj = crit.getCriteria("LANG").getValue();
		if (null != langObj)
			addLang = true;

		query = new SQLQuery();

		query.addSelect(masterTi.getColumn("OID"));
		query.addFrom(masterTi, "m");
		query.addFrom(masterTextTi, "mtxt");
		query.addFrom(catTreeNodeTi, "mt");

		if (addKeyWords)
			query.addFrom(masterKeywordTi, "mkw");

		if (addLang)
			query.addFrom(masterLangTi, "mlang");

		Criteria search = new Criteria();

		// join conditions
		search.addElement(masterTextTi.getColumn("MASTER_OID"), "=", masterTi
				.getColumn("OID"));
		
		search.addElement(catTreeNodeTi.getColumn("REF_OID"), "=", masterTi
				.getColumn("OID"));
		
		if (addKeyWords) {
			search.addElement(masterKeywordTi.getColumn("MASTER_OID"), "=",
					masterTi.getColumn("OID"));
		}

		if (addLang) {
			search.addElement(masterLangTi.getColumn("MASTER_OID"), "=",
					masterTi.getColumn("OID"));
		}

		if (addNode)
			search.addElement(catTreeNodeTi.getColumn("POSITION"),
					" LIKE ", likeCatPosStr);

		// Adds conditions for the helpers still in the map, using aLocale.
		CriteriaHelperMap.buildCriteria(search, aLocale,
				new CriteriaHelperMap[] { crit });


		// note the masterKeywords is added to the query
		if (addKeyWords) {
			mCatMgrHelper.setKeywordCriteria(keywordsList, search,
					masterKeywordTi, masterKeywordTi
							.getColumn("MASTER_OID"), masterKeywordTi
							.getColumn("KEYWORD_LOWER"), masterTi
							.getColumn("OID"), aLocale);
		}

		// The access-key condition works through the tree-node table's REF_OID, and that table is
		// joined even when no node is selected.
		mCatMgrHelper.setAclIntersect(masterTi.getColumn("OID"), search, aclKeys, catTreeNodeTi,
				catTreeNodeTi.getColumn("REF_OID"));
	
		query.setCriteria(search);
		ValueList values = mPM.getListOfValues(query);
		
		List valueList = values.getValues();

		// Joining text, tree-node, keyword and language rows can return one master OID many times,
		// for example once per title language, so the list passes through filterDupes before it is
		// returned.
		List results = mCatMgrHelper.filterDupes(valueList);
		
				
		return results;
	}

	/**
	 * Find current database system time
	 */
	public Timestamp getDBTimestamp() throws MappingException, SQLException
	{
		// Reads the database clock rather than the JVM clock, the same source getMasterCriteria
		// uses for the EXPIREDATE test.
		return mPM.getDBSystemTime();
	}

	/**
	 * True if there are active catalog entries associated to given master oid.
	 * An entry with status 11 is not counted as active.
	 */
	public boolean masterHasActiveCatalogEntries(String oid) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "masterHasActiveCatalogEntries", new Object[]{oid}); //Entry logging
			
		boolean hasMaster = false;

		// Counts catalog entries of the master whose STATUS is anything but 11; the first value of
		// the result is that count as an Integer. Example: statuses 11, 11 and 3 give a count of 1
		// and true, while only status 11 entries give 0 and false.
		TableInfo ti = mPM.getTableInfo(catalogEntryBeanClass ==null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
		SQLQuery query = new SQLQuery();
		query.addCustomSelect( "count(*)", Types.INTEGER, ti );
		query.addFrom(ti);
		Criteria crit = new Criteria();
		crit.addElement(ti.getColumn("MASTER_OID"), "=", oid );
		crit.addElement(ti.getColumn("STATUS"), "<>", new Integer(11));
		query.setCriteria( crit );		
		ValueList result = mPM.getListOfValues( query );

		if ((null != result) && (((Integer)result.getValues().get(0)).intValue() > 0))
		{
			hasMaster = true;
		}
			

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "masterHasActiveCatalogEntries"); //Exit logging		
		
		return hasMaster;
	}

	//*************************************************************************
	//*************************************************************************
	protected void saveAssociatedTableObjects( MasterBean master ) throws MappingException, SQLException 
	{
		// Saves keywords, then texts, then languages; each helper stamps the master's OID on its
		// beans before saving, and a null list is skipped.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveAssociatedTableObjects", new Object[]{master}); //Entry logging
		
		// MasterKeywords
		saveMasterKeywords( master );
		
		// MasterTexts
		saveMasterTexts( master );
		
		// MasterLang
		saveMasterLangs( master );

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveAssociatedTableObjects"); //Exit logging
	}
	//*************************************************************************
	//*************************************************************************
	
	/**
	 * Save a new master
	 */
	protected void saveMaster( MasterBean master) 
		throws MappingException, SQLException
	{
		// The master is written before its children, so the OID it holds after saving is the one
		// copied into each child's master OID. If a child save throws, the master row already
		// written is not undone here.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMaster", new Object[]{master}); //Entry logging
	
		mPM.saveObject( master );

		saveAssociatedTableObjects( master );
		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMaster"); //Exit logging
	}

	protected void saveMasterKeywords( MasterBean master ) 
		throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMasterKeywords", new Object[]{master}); //Entry logging
		
		int ii;
		// Each keyword bean gets its master OID from the master before saving, so beans built
		// without one are still attached to this master; a null list saves nothing.
		List masterKeywords = master.getMasterKeywords();
		if ( null != masterKeywords )
		{
			int size = masterKeywords.size();
			for ( ii=0; ii < size; ii++ )
			{
				MasterKeywordBean masterKeyword = (MasterKeywordBean)masterKeywords.get(ii);
				masterKeyword.setMasterOid( master.getOid() );
				mPM.saveObject( masterKeyword );
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMasterKeywords"); //Exit logging
	}

	protected void saveMasterTexts( MasterBean master ) 
		throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMasterTexts", new Object[]{master}); //Entry logging	
		
		int ii;
		// Same stamping as the keywords, for the translated title and description beans.
		List masterTexts = master.getMasterTexts();
		if ( null != masterTexts )
		{
			int size = masterTexts.size();
			for ( ii=0; ii < size; ii++ )
			{
				MasterTextBean masterText = (MasterTextBean)masterTexts.get(ii);
				masterText.setMasterOid( master.getOid() );
				mPM.saveObject( masterText );
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMasterTexts"); //Exit logging	
	}

	protected void saveMasterLangs( MasterBean master ) 
		throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMasterLangs", new Object[]{master}); //Entry logging
		int ii;
		// Same stamping as the keywords, for the supported-language beans.
		List masterLangs = master.getMasterLangs();
		if ( null != masterLangs )
		{
			int size = masterLangs.size();
			for ( ii=0; ii < size; ii++ )
			{
				MasterLangBean masterLang = (MasterLangBean)masterLangs.get(ii);
				masterLang.setMasterOid( master.getOid() );
				mPM.saveObject( masterLang );
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "saveMasterLangs"); //Exit logging
	}
	
	
	/**
	 * Update the master. Updates to the database include all associated table objects.
	 */
	public void updateMaster(MasterBean master) 
		throws MappingException, SQLException
	{
		// Same path as createMaster: only beans present in the master's lists are saved, and
		// nothing here deletes child rows that were dropped from those lists.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "updateMaster", new Object[]{master}); //Entry logging

		// update master and associated objects
		saveMaster( master );	

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "updateMaster"); //Exit logging

	}

	/**
	 * Find master by package id and state
	 */
	public MasterBean findMasterByPkgIDAndState(String pkgId, int state) 
		throws MappingException, SQLException, InvalidStatusException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByPkgIDAndState", new Object[]{pkgId, new Integer(state)}); //Entry logging
			
		// Selects masters with the given PACKAGEID and STATUS; no row returns null, otherwise the
		// first row is returned without loading keywords, texts or languages, unlike
		// findMasterByOid.
		TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
		
		Criteria crit = new Criteria();
		crit.addElement(master_table.getColumn("PACKAGEID"), "=", pkgId );
		crit.addElement(master_table.getColumn("STATUS"), "=", new Integer(state));

		SQLQuery query = new SQLQuery( crit );
		query = new SQLQuery( crit );
		query.addSelect( master_table );
		
		List masters = mPM.getListOfObjects( masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass, query );

		if ( masters.size() == 0)
		{
			if (_logger.isTraceEntryExitEnabled())
				_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByPkgIDAndState"); //Exit logging	
			return null;
		}

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findMasterByPkgIDAndState"); //Exit logging	
		return (MasterBean)masters.get(0);			
	}


	/**
	 * Find masters pending updates.
	 */
	public PageIterator findMastersPendingUpdates(String locale) 
		throws MappingException, SQLException
	{				
		// Lists registered masters with status 2 that have a content or structure update
		// available, one text row each, ordered by title. The table names are written into the SQL
		// directly, while only the schemas come from TableInfo.
		TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
	  	TableInfo master_text_table = mPM.getTableInfo(masterTextBeanClass ==null ? (masterTextBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTextBean")) : masterTextBeanClass);
	  	
	  	String masterSchema = master_table.getSchemaName();
	  	String masterTextSchema = master_text_table.getSchemaName();

		// In the last condition AND binds tighter than OR: a text row qualifies if it is in the
		// requested language, or if it is in the master's own LANG and the master has no text in
		// the requested language. With locale fr, a master with en and fr texts yields only the fr
		// row; one with only an en text and LANG en yields that row.
		String sql = "SELECT M.OID, MT.TITLE, MT.DESCRIPTION, M.TYPE FROM "
			 + masterTextSchema + ".MASTER_TEXT MT,"
			 + masterSchema +".MASTER M "
			 + "WHERE M.OID=MT.MASTER_OID "
			 + "AND M.REGISTERED=? "
			 + "AND M.STATUS=? "
			 + "AND (M.CONTENT_UPDATE_AVAIL = ? OR M.STRUCTURE_UPDATE_AVAIL = ? )"
			 + "AND ( MT.LANG=? OR MT.LANG=M.LANG AND NOT EXISTS " // get the one w/ translation or default
			 + "( SELECT 1 FROM " +  masterTextSchema+ ".MASTER_TEXT C WHERE C.MASTER_OID=M.OID AND C.LANG=? )  )"
			 + "ORDER BY TITLE";
		
		// Six criteria values fill the six question marks in text order: REGISTERED, STATUS, the
		// two update flags, then the locale twice for MT.LANG and the subquery's C.LANG.
		Criteria crit = new Criteria();
		crit.addElement( master_table.getColumn( "REGISTERED" ), "=",true);
		crit.addElement( master_table.getColumn( "STATUS" ), "=", 2);
		crit.addElement( master_table.getColumn( "CONTENT_UPDATE_AVAIL" ), "=", Boolean.TRUE);
		crit.addElement( master_table.getColumn( "STRUCTURE_UPDATE_AVAIL" ), "=", Boolean.TRUE);
		crit.addElement( master_table.getColumn( "LANG" ), "=", locale);					 				 
		crit.addElement( master_table.getColumn( "LANG" ), "=", locale);					 				 
						 
		PageIterator pi = mPM.getPagedList( null, sql, crit, PMSettings.getMaxRecordsPerPageIterator()  );
		return pi;
	}


	public PageIterator findUnregisteredImportedMasters(String lang) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findUnregisteredImportedMasters", new Object[]{lang}); //Entry logging

		PageIterator result = null;

		// find all unregistered masters that have content, excluding statuses 11 and 10
		TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
		
		SQLQuery query = new SQLQuery();
		query.addSelect(master_table.getColumn("OID") );
		query.addFrom( master_table, "m" );

		Criteria crit = new Criteria();
		crit.addElement(master_table.getColumn("REGISTERED"), "=", new Boolean(false) );
		crit.addElement(master_table.getColumn("HAS_CONTENT"), "=", new Boolean(true));
		crit.addElement(master_table.getColumn("STATUS"), "<>", new Integer(11));
		crit.addElement(master_table.getColumn("STATUS"), "<>", new Integer(10));

		query.setCriteria( crit );		
		ValueList masterOids = mPM.getListOfValues( query );
		List ids = masterOids.getValues();


		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.manager.MastersMgrImpl", "findUnregisteredImportedMasters"); //Exit logging
		// Hands the OIDs to findMasters(List, String), which returns null when no master
		// qualified.
		return findMasters(ids, lang);
	}

    /** 
     * This methods returns the oids of registered masters that have the code of the given master
     * and whose package id is empty or differs from the given master's package id.
     * @param aMBean the masterbean containing code and packageId.
     * @return if objects are found, a list of master oids, otherwise an empty list.
     */

	   public List findMasterOidsByCode(MasterBean aMBean) throws MappingException, SQLException
	   {
			// find all registered stuff to cater to scope.
			TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
			
			// Selects distinct OIDs of registered masters with the same CODE as aMBean whose
			// PACKAGEID is null, empty or different from aMBean's, so masters sharing both code
			// and package id are left out.
			SQLQuery query = new SQLQuery();
			query.addDistinctSelect(master_table.getColumn("OID"));
			query.addFrom( master_table, "m" );

			Criteria crit = new Criteria();
			crit.addElement(master_table.getColumn("REGISTERED"), "=", new Boolean(true) );
			crit.addElement(master_table.getColumn("CODE"), "=", aMBean.getCode()) ;
			
			// add on or clause
			Criteria crit2 = new Criteria();
			// The IS NULL test is needed because a <> comparison against NULL is not true in SQL,
			// so masters without a package id would otherwise be skipped. The three tests are ORed
			// together, and the group is ANDed with REGISTERED and CODE.
			crit2.addElement(master_table.getColumn("PACKAGEID"), " IS NULL");
			crit2.addOrOperator();
			crit2.addElement(master_table.getColumn("PACKAGEID"), "=", "");
			crit2.addOrOperator();
			crit2.addElement(master_table.getColumn("PACKAGEID"), "<>",  aMBean.getPackageid());				
			crit.addCritera( crit2 );
			query.setCriteria( crit );		
			
			ValueList masterOids = mPM.getListOfValues( query );
			List ids = masterOids.getValues();

			return ids ;
	}
    

    /** 
     * This methods returns the oids of registered masters that have the code of the given master.
     * To be used for import/reg by code case.
     * @param aMBean the masterbean containing the code.
     * @return if objects are found, a list of master oids, otherwise an empty list.
     */
	   public List findMasterOidsByCode1(MasterBean aMBean) throws MappingException, SQLException
	   {
			// find all registered stuff to cater to scope.
			TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
			
			// Like findMasterOidsByCode without the package id filter: every registered master
			// with the same CODE is returned, including aMBean's own row if it is registered.
			SQLQuery query = new SQLQuery();
			query.addDistinctSelect(master_table.getColumn("OID"));
			query.addFrom( master_table, "m" );
	
			Criteria crit = new Criteria();
			crit.addElement(master_table.getColumn("REGISTERED"), "=", new Boolean(true) );
			crit.addElement(master_table.getColumn("CODE"), "=", aMBean.getCode()) ;
			
			query.setCriteria( crit );		
			
			ValueList masterOids = mPM.getListOfValues( query );
			List ids = masterOids.getValues();

			return ids ;
	      }
    

	   public String findCodeByPkId(String pkId) throws MappingException, SQLException
	   {
			// find all registered stuff to cater to scope.
			TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
			
			// Returns one CODE among registered masters with this package id, or null when there
			// is none; the query has no ORDER BY, so with several distinct codes the database
			// decides which comes first.
			SQLQuery query = new SQLQuery();
			query.addDistinctSelect(master_table.getColumn("CODE"));
			query.addFrom( master_table, "m" );
	
			Criteria crit = new Criteria();
			crit.addElement(master_table.getColumn("REGISTERED"), "=", new Boolean(true) );
			crit.addElement(master_table.getColumn("PACKAGEID"), "=", pkId) ;
			
			query.setCriteria( crit );		
			
			ValueList masterOids = mPM.getListOfValues( query );
			List ids = masterOids.getValues();

			String code = null;
			if ( ids.size() > 0 )
				code = (String)ids.get(0);
			
			return code;
	      }
	   
	   /**
	    * Writes the new CODE and CODE_LOWER to every master row with aMBean's package id,
	    * registered or not; both columns change together so lowercase code searches built by
	    * getMasterCriteria keep matching.
	    */
	   public void updateMasterCodeByPkId(MasterBean aMBean) throws MappingException, SQLException
	   {
			TableInfo master_table = mPM.getTableInfo(masterBeanClass ==null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
			
			SQLUpdate upd = new SQLUpdate();
			upd.addElement( master_table.getColumn("CODE"), aMBean.getCode() );
			upd.addElement( master_table.getColumn("CODE_LOWER"), aMBean.getCodeLower() );
			Criteria crit = new Criteria();
			crit.addElement(master_table.getColumn("PACKAGEID"), "=", aMBean.getPackageid() );
			upd.setCriteria( crit );		
			
			mPM.executeUpdate( upd);
	      }

	  public  ValueList findMasterByMasterOID(String aMasterOid, String aLang)
			throws MappingException, SQLException {


		// Returns raw values rather than beans: one row per matching combination of the four
		// tables in the FROM list, holding the six selected columns, with the language filter
		// taken from getMasterTextCriteria(aLang).
		Criteria mainCriteria = new Criteria();
		mainCriteria.addElement(mC.ciMaster_Oid, "=", aMasterOid);  // required

		// get the row elements to be put into
		SQLQuery mastersSQL = new SQLQuery(mainCriteria);

		mastersSQL.addSelect(mC.ciMaster_Code);
		mastersSQL.addSelect(mC.ciMaster_DeliveryMedium);
		mastersSQL.addSelect(mC.ciMaster_IsSchedulable);
		mastersSQL.addSelect(mC.ciMasterText_Title);
		mastersSQL.addSelect(mC.ciMasterText_Description);
		mastersSQL.addSelect(mCC.ciMetaData_TechDuration);
		
		// masterCriteria is the same object as mainCriteria, the one given to the SQLQuery
		// constructor, so the join and language conditions added below go into that same criteria.
		Criteria masterCriteria = mainCriteria;
		
		masterCriteria.addElement(mC.ciMasterText_MasterOid, mC.ciMaster_Oid);
		
		masterCriteria.addElement(mCC.ciMetaDataTreeNode_Oid, mC.ciMaster_MetadataTreeOid);
		masterCriteria.addElement(mCC.ciMetaDataTreeNode_RefOid, mCC.ciMetaData_Oid); 

		Criteria langCriteria1 = getMasterTextCriteria(aLang);
		
		masterCriteria.addElement(langCriteria1);
		masterCriteria.addElement(mC.ciMaster_Oid, "=",  aMasterOid);

		mastersSQL.addFrom(mC.tiMaster, "M");
		mastersSQL.addFrom(mC.tiMasterText, "T");
		mastersSQL.addFrom(mCC.tiMetaDataTreeNode, "MT");
		mastersSQL.addFrom(mCC.tiMetaData, "D");
		
		ValueList vl = null;

		vl = mPM.getListOfValues(mastersSQL);

		return vl;
	}

	
	public  ValueList findKeywordsByMasterOID(String aMasterOid, String aLang)
	  throws MappingException, SQLException {
	
	// Returns the keyword values of one master as a ValueList, joining keyword rows to the master
	// row, with the language condition from getMasterKeywordTextCriteria(aLang).
	Criteria mainCriteria = new Criteria();
	mainCriteria.addElement(mC.ciMasterKeyword_MasterOid, "=", aMasterOid);  // required
	
	// get the row elements to be put into 
	SQLQuery mastersSQL = new SQLQuery(mainCriteria);

	mastersSQL.addSelect(mC.ciMasterKeyword_Keyword);
	
	// Same object as mainCriteria, so the conditions below extend the criteria the query was built
	// with.
	Criteria keywordCriteria = mainCriteria;
	
	keywordCriteria.addElement(mC.ciMasterKeyword_MasterOid, mC.ciMaster_Oid);	
	
	Criteria langCriteria1 = getMasterKeywordTextCriteria(aLang);
	
	keywordCriteria.addElement(langCriteria1);	
	keywordCriteria.addElement(mC.ciMaster_Oid, "=",  aMasterOid);		

	mastersSQL.addFrom(mC.tiMaster, "M");
	mastersSQL.addFrom(mC.tiMasterKeyword, "K");
	
	ValueList vl = null;

		vl = mPM.getListOfValues(mastersSQL);

	return vl;	
}

	
	
	/**
	 * Bean classes used with mPM; each is filled on first use by the null-check-then-loadClass
	 * expressions above and kept in its static field afterwards.
	 */
	static Class masterBeanClass;
	static Class masterKeywordBeanClass;
	static Class masterTextBeanClass;
	static Class masterLangBeanClass;
	static Class enrollmentBeanClass;
	static Class catalogEntryBeanClass;
	static Class masterTreeNodeBeanClass;
	
	/**
	 * Resolves a class by name with Class.forName; a ClassNotFoundException becomes a
	 * NoClassDefFoundError carrying it as cause, an unchecked error that callers need not declare.
	 */
	static Class loadClass(String className) {
		Class result = null;

		try {
			result = Class.forName(className);
		}

		catch (final ClassNotFoundException cnf) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnf);
		}

		return result;

	}


}
