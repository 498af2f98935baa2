/*
 * Builds pieces of catalog search SQL by appending conditions, operators and subqueries to a
 * Criteria the caller owns. Each method that opens a bracket with addOperator closes it before
 * returning, so the caller's criteria stays balanced. setAclInClause and setAclIntersect both wrap
 * setAclUnions, which emits one subquery of tree nodes chosen by each ACL node's position and
 * scope; both add nothing for a null or empty ACL list.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.acl.ACLNode;
import com.ibm.workplace.elearn.module.SearchUtil;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CatalogMgrHelperImpl implements CatalogMgrHelper {

    /**
     * Keeps the first occurrence of each element in original order, comparing with equals through
     * contains, so [a, b, a, c] gives [a, b, c]; each check scans the result so far, so cost grows
     * with the square of the list size.
     */
    public List filterDupes(List candidates) {
        int size = candidates.size();
        ArrayList uniq = new ArrayList(size);
        for (int i = 0; i < size; ++i) {
            Object item = candidates.get(i);
            if (!uniq.contains(item)) {
                uniq.add(item);
            }
        }
        return uniq;
    }

    public String getLikeClauseForCmtPosition(String position) {
        return TreeManagerCmtImpl.getLikeClauseForCmtPosition(position);
    }

    /**
     * Three values give ?,?,? and an empty list gives an empty buffer; the comma is skipped after
     * the last marker so the text can go straight inside IN ( ).
     */
    public StringBuffer getInStmtQuestionMarks(List valList) {
        StringBuffer questionMarks = new StringBuffer(valList.size());
        int size = valList.size();

        for (int i = 0; i < size; i++) {
            questionMarks.append("?");

            if (i != size - 1) {
                questionMarks.append(",");
            }
        }
        return questionMarks;
    }

    /**
     * Adds an OR-ed group of keyword conditions; entries may be single keywords
     * or lists of keywords matched through sub-selects.
     */
    public void setKeywordCriteria(List keywords, Criteria ceCriteria, TableInfo ceKeywordTI,
                                   ColumnInfo ceKeywordInFromCatalogEntryOid, ColumnInfo ceKeywordKeyword, ColumnInfo ceKeywordInStmtCriteria, Locale keywordLocale) {

        // An empty list adds nothing at all, which avoids emitting an empty AND ( ) group.
        int keywordsSize = keywords.size();
        if (keywordsSize > 0) {
            ceCriteria.addOperator(" AND ( ");
            for (int i = 0; i < keywordsSize; i++) {
                Object keyword = keywords.get(i);
                if (keyword instanceof String) {
                    // The OR goes before every element after the first, so the group reads k1 OR
                    // k2 OR and so on.
                    if (i > 0) {
                        ceCriteria.addOrOperator();
                    }
                    String filterKeyword = SearchUtil.filterUserInput((String)keyword);

                    String lowerKeyword = null;

                    // Lowercasing uses keywordLocale when given, otherwise the JVM default locale,
                    // before the value is matched with LIKE.
                    if (null != keywordLocale) {
                        lowerKeyword = filterKeyword.toLowerCase(keywordLocale);
                    }
                    else {
                        lowerKeyword = filterKeyword.toLowerCase(); // uses default locale
                    }

                    ceCriteria.addElement(ceKeywordKeyword, " LIKE ", lowerKeyword);
                }
                else if (keyword instanceof List) {
                    if (i > 0) {
                        ceCriteria.addOrOperator();
                    }
                    // A nested list turns each of its keywords into its own IN sub-select on the
                    // keyword table, with no OR added between these elements.
                    List cartKeywords = (List)keyword;
                    int cartKeywordsSize = cartKeywords.size();
                    for (int k = 0; k < cartKeywordsSize; k++) {
                        String after = (String)cartKeywords.get(k);

                        String filterKeyword = SearchUtil.filterUserInput(after);
                        SQLQuery querySQL = new SQLQuery();
                        querySQL.addSelect(ceKeywordInFromCatalogEntryOid);
                        querySQL.addFrom(ceKeywordTI);
                        Criteria criteria = new Criteria();
                        // Unlike the single-keyword branch, this lowercases with the default
                        // locale and ignores keywordLocale.
                        criteria.addElement(ceKeywordKeyword, " LIKE ", filterKeyword.toLowerCase());
                        querySQL.setCriteria(criteria);
                        querySQL.setUseOwnFromClause(true);

                        querySQL.getParamedSQL();
                        ceCriteria.addElement(ceKeywordInStmtCriteria, " IN ", querySQL);
                    }
                }

            } // end i
            ceCriteria.addOperator(" ) ");
        }

    }

    /**
     * With mappedFromClause CE and a column named OID this writes AND CE.OID IN ( , then the node
     * subquery, then the closing bracket; the column is qualified by hand from the given alias.
     */
    public void setAclInClause(Criteria critOuter, ColumnInfo critOid,
                               String mappedFromClause, List aclList, TableInfo accTreeTi,
                               ColumnInfo colNameOid) {
        if (null != aclList && aclList.size() > 0) {
            critOuter.addOperator(" AND " + mappedFromClause + "."
                    + critOid.getColumnName() + " IN ( ");
            setAclUnions(critOuter, aclList, accTreeTi, colNameOid);
            critOuter.addOperator(" ) ");
        }
    }

    /**
     * Same bracket around setAclUnions as setAclInClause, but the column is added as a Criteria
     * element with an empty operator instead of an alias-qualified string.
     */
    public void setAclIntersect(ColumnInfo critOid, Criteria ceCriteria, List aclList,
                                TableInfo accTreeTI, ColumnInfo colNameOid) {
        if (null != aclList && aclList.size() > 0) {
            ceCriteria.addOperator(Criteria.AND);
            ceCriteria.addElement(critOid, "");
            ceCriteria.addOperator(" IN (");
            setAclUnions(ceCriteria, aclList, accTreeTI, colNameOid);
            ceCriteria.addOperator(") ");
        }
    }

    /**
     * Adds a single subquery selecting REF_OID from the tree table, whose WHERE is an OR of one
     * condition per ACL node chosen by its scope: 1 matches the whole subtree by position LIKE, 2
     * matches only direct children, and 3 matches the one node with that OID.
     */
    public void setAclUnions(Criteria crit, List aclList,
                             TableInfo accTreeTI, ColumnInfo refObjectOid) {
        PersistenceModule pm = PMSettings.getPersistenceModule();
        ColumnInfo pk = accTreeTI.getColumn("OID");
        ColumnInfo refOid = accTreeTI.getColumn("REF_OID");
        ColumnInfo position = accTreeTI.getColumn("POSITION");
        ColumnInfo lengthCol;

        if (aclList == null || aclList.size() <= 0) {
            return;
        }

        // initialize column info...
        lengthCol = new ColumnInfo(accTreeTI, pm.mapDBFunction("LENGTH") + "(TRT." + "POSITION" + ")", Types.INTEGER);

        // initialize criteria and subquery...
        Criteria subQueryCriteria = new Criteria();
        SQLQuery subQuery = new SQLQuery(subQueryCriteria);
        subQuery.addSelect(refOid);
        // The alias TRT must stay as is, because the LENGTH expression in lengthCol refers to
        // TRT.POSITION by text.
        subQuery.addFrom(accTreeTI, "TRT");
        subQuery.setUseOwnFromClause(true);

        crit.addElement(subQuery);

        int i;

        // Compose the selection criteria for each acl Node given
        for (i = 0; i < aclList.size(); i++) {

            String like;

            ACLNode aclObject = (ACLNode)aclList.get(i);

            int scope = aclObject.getScope();

            String aclObjectPos = aclObject.getNodePosition();
            // Get the Like Clause
            like = TreeManagerCmtImpl.getLikeClauseForCmtPosition(aclObjectPos);

            if (i > 0) {
                subQueryCriteria.addOrOperator();
            }

            // Capture the nodes to include
            if (1 == scope) {
                // Add the ACL subtree wanted...
                subQueryCriteria.addElement(position, " LIKE ", like);
            }
            // Capture the children of the node
            else if (2 == scope) {
                // Children's positions are one level longer than the parent's
                int nodeLength = aclObjectPos.length() + TreeManagerCmtImpl.getLevelChars();
                subQueryCriteria.addElement(position, " LIKE ", like);
                // Position LIKE alone would take the whole subtree; requiring the length to equal
                // the parent's plus one level keeps only direct children, so a 6-character parent
                // position with getLevelChars() returning 3 allows only 9-character positions.
                subQueryCriteria.addElement(lengthCol, "=", nodeLength);
            }
            else if (3 == scope) {
                // Matches only the node itself, by its primary key, without descendants.
                subQueryCriteria.addElement(pk, "=", aclObject.getNodeOid());
            }
        } // end for i
    }

    /**
     * Builds ( [lang IS NULL OR] lang = display OR lang = entry language AND NOT EXISTS (SELECT 1
     * ...) ). Because SQL binds AND tighter than OR, the second branch keeps a row in the entry's
     * own language only when the entry has no row in the display language; with display fr and
     * entry language en, a French row is kept, and an English row only when no French row exists.
     */
    public void setCourseTextLangCriteria(boolean addThisCriteria, boolean includeNullCriteria, Criteria ceCriteria, TableInfo catalogEntryTextLangTI,
                                          ColumnInfo criteriaForLang, ColumnInfo criteriaForCatalogEntryTextLangTable, ColumnInfo inStmtForCatalogEntryLangTable, ColumnInfo inStmtForCatalogEntryTable,
                                          String couseDisplayLang) {
        // Pass false when this group is the first condition in ceCriteria, so no leading AND is
        // written.
        if (addThisCriteria) {

            ceCriteria.addOperator(" AND");
        }

        ceCriteria.addOperator(" ( ");
        if (includeNullCriteria) {
            ceCriteria.addElement(criteriaForLang, " IS NULL");
            ceCriteria.addOrOperator();
        }
        // Criteria : Get the rows with this language...
        ceCriteria.addElement(criteriaForLang, "=", couseDisplayLang);

        // Create a subquery that checks to see if we need this general language
        // instead of the display language.
        ceCriteria.addOrOperator();
        ceCriteria.addElement(criteriaForLang, "=", inStmtForCatalogEntryLangTable);

        ceCriteria.addOperator(" AND NOT EXISTS ( ");

        // Select a constant from the text language table
        SQLQuery langExistsQuery = new SQLQuery();
        langExistsQuery.addCustomSelect("1", Types.INTEGER,
                catalogEntryTextLangTI);
        langExistsQuery.addFrom(catalogEntryTextLangTI, "c"); // explicit table alias
        Criteria existsCriteria = new Criteria();
        existsCriteria.addElement(criteriaForCatalogEntryTextLangTable, "="
                , inStmtForCatalogEntryTable);
        existsCriteria.addElement(criteriaForLang, "=", couseDisplayLang);
        langExistsQuery.setCriteria(existsCriteria);
        langExistsQuery.setUseOwnFromClause(true);
        ceCriteria.addElement(langExistsQuery);

        ceCriteria.addOperator(" ) ");

        ceCriteria.addOperator(" ) ");
    }

}
