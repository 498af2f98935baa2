/*
 * Declares the operations that build pieces of catalog search SQL: removing duplicate values, bind
 * markers for IN lists, keyword conditions, access-control subqueries over a position-keyed tree
 * table, and a fallback between a display language and an entry's own language. Apart from
 * filterDupes, getLikeClauseForCmtPosition and getInStmtQuestionMarks, each method appends to a
 * Criteria the caller supplies rather than returning a query.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.TableInfo;

import java.util.List;
import java.util.Locale;

public interface CatalogMgrHelper {
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.CatalogMgrHelper";

    public List filterDupes(List vals);

    /**
     * This method will provide an SQL Like clause for the given
     * CMT position.
     *
     * @param position
     */
    public String getLikeClauseForCmtPosition(String position);

    /**
     * Returns one comma-separated question mark per list element, so three values give ?,?,?.
     */
    public StringBuffer getInStmtQuestionMarks(List ValList);

    public void setKeywordCriteria(List keywords, Criteria criteria, TableInfo ti,
                                   ColumnInfo subSelectCol, ColumnInfo crit, ColumnInfo subCrit, Locale currentLangLocale);

    public void setAclInClause(Criteria critOuter, ColumnInfo critOid,
                               String mappedFromClause, List aclList, TableInfo accTreeTi,
                               ColumnInfo colNameOid);

    public void setAclIntersect(ColumnInfo critOid, Criteria ceCriteria, List aclList,
                                TableInfo accTreeTI, ColumnInfo colNameOid);

    public void setAclUnions(Criteria crit, List aclList, TableInfo accTreeTI, ColumnInfo refObjectOid);

    public void setCourseTextLangCriteria(boolean addThisCriteria, boolean includeNullCriteria, Criteria ceCriteria, TableInfo textTI,
                                          ColumnInfo criteriaForLang, ColumnInfo criteriaForCatalogEntryTextLangTable, ColumnInfo criteriaForCatalogEntryTable, ColumnInfo inStmtForCatalogEntryTable,
                                          String courseDisplayLang);

}
