package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.Persistable;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLGenerable;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

/**
 * This class is used as a base class which saves object to the Persistence
 * layer and provides utility functions.
 */
public abstract class BaseMgr implements Initializable {

	/**
	 * Static fields are shared by every manager subclass. Only the first init() fills each one.
	 */
	protected static PersistenceModule mPM = null;

	protected static CmmConst mCC = null;

	private static SQLGenerable AND1 = null;

	private static SQLGenerable AND_NOTEXIST1 = null;

	private static SQLGenerable RP1 = null;

	private static ColumnInfo mtxt1 = null;

	public BaseMgr() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.service.Initializable#init()
	 */
	public void init() throws Exception {

		if (mPM == null) {
			mPM = PMSettings.getPersistenceModule();
		}

		if (mCC == null) {
			mCC = CmmConst.getInstance();
		}

		// tmpCriteria only creates the operator elements. AND1, RP1 and AND_NOTEXIST1 are kept
		// statically and reused inside every criteria built later.
		Criteria tmpCriteria = new Criteria();
		if (AND1 == null) {
			AND1 = tmpCriteria.addOperator(" AND (");
		}
		if (RP1 == null) {
			RP1 = tmpCriteria.addOperator(")");
		}
		if (AND_NOTEXIST1 == null) {
			AND_NOTEXIST1 = tmpCriteria.addOperator(" AND NOT EXISTS (");
		}

		if (mtxt1 == null) {
			mtxt1 = new ColumnInfo(mCC.tiMetaDataText, "1", Types.INTEGER);
		}
	}

	/**
	 * Return a persistenceModule instance
	 */
	public PersistenceModule pm() {
		return mPM;
	}

	/**
	 * Return a CmmConst instance
	 */
	public CmmConst cc() {
		return mCC;
	}

	/**
	 * Utility function to save a persistable object to Persistence layer
	 * 
	 * @param bean
	 *            Persistable An object to be saved to Persistence layer
	 */
	public void create(Persistable bean) throws SQLException, MappingException {
		mPM.saveObject(bean);
	}

	/**
	 * Utility function to update a persistable object in Persistence layer
	 * 
	 * @param bean
	 *            Persistable An object to be updated in Persistence layer
	 */
	public void update(Persistable bean) throws MappingException, SQLException {
		mPM.saveObject(bean);
	}

	/**
	 * Utility function to delete an object from Persistence layer
	 * 
	 * @param bean
	 *            Persistable The object to be deleted
	 */
	public void delete(Persistable bean) throws MappingException, SQLException {
		mPM.deleteByOID(bean.getClass(), bean.getOid());
	}

	/**
	 * Return System time
	 * 
	 * @return Timestamp The system time
	 */
	public Timestamp getDBSystemTime() throws MappingException, SQLException {
		return mPM.getDBSystemTime();
	}

	/**
	 * Builds criteria selecting the text row in the best matching language of
	 * the given language's match list; a language only matches when no
	 * better-ranked one exists, and the default language is the last fallback.
	 */
	public Criteria getAssocTxtCrit(String selectedLanguage,
			SQLElement outsideElement, String preInnerElementAlias,
			ColumnInfo selectLangColumn, Object defaultLang,
			ColumnInfo innerSelectColumn) {
		TableInfo targetTI = selectLangColumn.getTableInfo();
		// If innerSelectColumn is null, a "1" column is built on the text table for this call
		// only.
		if (innerSelectColumn == null) {
			innerSelectColumn = new ColumnInfo(targetTI, "1", Types.INTEGER);
		}
		// Example with languages [a, b] and default d: lang=a OR (lang=b AND NOT EXISTS(... AND
		// (lang=a))) OR (lang=d AND NOT EXISTS(... AND (lang=b OR lang=a))).
		List selectedLANGS = LocaleUtil.getLanguagesToMatch(selectedLanguage);
		int siz = selectedLANGS.size();
		int last = siz;
		Criteria crit = new Criteria();
		// The loop runs siz+1 times, and the extra pass is the default language. With an empty
		// list, only lang = defaultLang is emitted and no subquery is built.
		for (int i = 0; i <= siz; i++) {
			crit.addElement(selectLangColumn, "=",
					(i == last) ? defaultLang : selectedLANGS.get(i));
			if (i > 0) {
				Criteria subcrit = new Criteria();
				SQLQuery subqry = new SQLQuery(subcrit);
				subqry.addSelect(innerSelectColumn);
				subqry.addFrom(targetTI, preInnerElementAlias);
				// The subquery lists its own aliased table, and outsideElement ties it to the
				// outer row.
				subqry.setUseOwnFromClause(true);
				subcrit.addElement(outsideElement);
				subcrit.addOperator(AND1);
				for (int j = i - 1; j >= 0; j--) {
					subcrit.addElement(selectLangColumn, "=",
							selectedLANGS.get(j));
					// An OR is placed between the better-ranked languages, with none after the
					// last one.
					if (j != 0) {
						subcrit.addOrOperator();
					}
				}
				subcrit.addOperator(RP1);
				crit.addOperator(AND_NOTEXIST1);
				crit.addElement(subqry);
				crit.addOperator(RP1);
			}
			// An OR is placed between branches, with none after the default-language branch.
			if (i < last) {
				crit.addOrOperator();
			}
		}
		return crit;
	}

	public Criteria getMetadataTextCriteria(String selectedLanguage) {
		return getAssocTxtCrit(selectedLanguage, new SQLElement(
				mCC.ciMetaDataText_MetadataOid, mCC.ciMetaData_Oid), "MDTx1",
				mCC.ciMetaDataText_Lang, mCC.ciMetaData_MetadataLang, mtxt1);
	}
}
