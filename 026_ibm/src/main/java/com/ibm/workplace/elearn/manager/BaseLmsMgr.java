/*
 * Base for LMS managers. init fills the shared LmmConst instance and four cached select columns.
 * Four helpers then pass fixed join, alias and language columns to getAssocTxtCrit, which builds
 * language-fallback criteria for the catalog entry and master text and keyword tables. These
 * fields are static, so every subclass shares them and only the first init sets them. A helper
 * called before init would dereference a null mC.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.elearn.service.Initializable;

import java.sql.Types;

/**
 * This class is used as a base LMS class.
 */
public class BaseLmsMgr extends BaseMgr implements Initializable {

    protected static LmmConst mC = null;

    // cached "1" select columns for the text/keyword sub-queries
    private static ColumnInfo ct1 = null;

    private static ColumnInfo ck1 = null;

    private static ColumnInfo mt1 = null;

    private static ColumnInfo mk1 = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.service.Initializable#init()
     */
    public void init() throws Exception {

        // The base init runs first and sets mPM, mCC and the AND, NOT EXISTS and
        // closing-parenthesis operators that getAssocTxtCrit appends.
        super.init();

        if (mC == null) {
            mC = LmmConst.getInstance();
        }

        if (ct1 == null) {
            // Each cached column selects the constant 1 from its table. It is the select list of
            // the NOT EXISTS subqueries, where only whether a row exists matters.
            ct1 = new ColumnInfo(mC.tiCatalogEntryText, "1", Types.INTEGER);
        }
        if (ck1 == null) {
            ck1 = new ColumnInfo(mC.tiCatalogEntryKeyword, "1", Types.INTEGER);
        }
        if (mt1 == null) {
            mt1 = new ColumnInfo(mC.tiMasterText, "1", Types.INTEGER);
        }
        if (mk1 == null) {
            mk1 = new ColumnInfo(mC.tiMasterKeyword, "1", Types.INTEGER);
        }
    }

    /**
     * Example: if the match list for the language is [A, B], the result reads lang = A OR (lang =
     * B AND NOT EXISTS a row with lang A) OR (lang = the entry's own lang AND NOT EXISTS a row
     * with lang B or A). Each subquery is joined back on the catalog entry oid.
     */
    protected Criteria getCatalogEntryTextCriteria(String selectedLanguage) {
        return getAssocTxtCrit(
                selectedLanguage,
                new SQLElement(mC.ciCatalogEntryText_CatalogentryOid,
                        mC.ciCatalogEntry_Oid), "CTxt1",
                mC.ciCatalogEntryText_Lang, mC.ciCatalogEntry_Lang, ct1);
    }

    protected Criteria getCatalogEntryKeywordCriteria(String selectedLanguage) {
        return getAssocTxtCrit(
                selectedLanguage,
                new SQLElement(mC.ciCatalogEntryKeyword_CatalogentryOid,
                        mC.ciCatalogEntry_Oid), "CKW1",
                mC.ciCatalogEntryKeyword_Lang, mC.ciCatalogEntry_Lang, ck1);
    }

    protected Criteria getMasterTextCriteria(String selectedLanguage) {
        return getAssocTxtCrit(selectedLanguage, new SQLElement(
                mC.ciMasterText_MasterOid, mC.ciMaster_Oid), "MTxt1",
                mC.ciMasterText_Lang, mC.ciMaster_Lang, mt1);
    }

    protected Criteria getMasterKeywordTextCriteria(String selectedLanguage) {
        return getAssocTxtCrit(selectedLanguage, new SQLElement(
                mC.ciMasterKeyword_MasterOid, mC.ciMaster_Oid), "MKW1",
                mC.ciMasterKeyword_Lang, mC.ciMaster_Lang, mk1);
    }

}
