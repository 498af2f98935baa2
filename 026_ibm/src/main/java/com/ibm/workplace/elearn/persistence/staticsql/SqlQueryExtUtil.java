package com.ibm.workplace.elearn.persistence.staticsql;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Parameter handling pulled out of SqlQueryExt so it can be shared.
 */
public class SqlQueryExtUtil {
    private SqlStatement    _statement       = null;

    /** Holds all of the parameter values to be set during call to setXXX. */
    private Object[]        _parameterValues = null;

    /**
     * paramVals is kept, not copied, and must have exactly one slot per statement parameter, in
     * order.
     */
    public SqlQueryExtUtil( SqlStatement statement, Object[] paramVals ) {
        _statement = statement;
        _parameterValues = paramVals;
    }

    public String getParamedSQL() {
        // Need to deal with the arrays: array values are written into the
        // statement text, everything else is bound in setXXX.
        return expandArrays(_statement.getSqlText());
    }

    /**
     * Binds each non-array value, starting at position nextParam. Object[] values are skipped
     * because getParamedSQL wrote them into the text, so ps must be prepared from that text. For
     * values [5, {"a","b"}, 7] with nextParam 1, 5 is bound at 1 and 7 at 2.
     */
    public int setXXX( PreparedStatement ps, int nextParam )
            throws SQLException {
        int vi = 0;
        int i = nextParam;
        for (Iterator iter = _statement.getParams().iterator(); iter.hasNext();) {
            NameTypePair element = (NameTypePair) iter.next();
            Object param = _parameterValues[vi++];
            if ( param instanceof Object[] ) {
                // already expanded into the statement text
            } else {
                ps.setObject(i, param, element.getType());
                i++;
            }
        }

        return i;
    }

   private String expandArrays( String sql ) {
      // Without any array value the statement text is returned unchanged.
      boolean foundArray = false;
      int i = 0;
      for (i = 0; i < _parameterValues.length; i++) {
         if (_parameterValues[i] instanceof Object[]) {
            foundArray = true;
         }
      }
      if (!foundArray) {
         return sql;
      }

      int searchFrom = -1;
      int paramIndex = 0;
      int paramNum = _parameterValues.length;
      // Each '?' outside single quotes is paired with the value at the same position.
      for (i = 0; i < paramNum; i++) {

         // find next non-quoted param:
         searchFrom = nextParam(sql, searchFrom + 1);

         // If the text has fewer '?' than values, the remaining values are not expanded.
         if (searchFrom < 0) 
         {
            // we've gone beyond the last parameter
            return sql;
         }
         else 
         {
            // replace parameter:

            // check to see if the corresponding value passed in is an object[]:
            if (_parameterValues[paramIndex] instanceof Object[]) {
               // bust up the array
               int oldLength = sql.length();
               sql = 
                  insertArrayParam(sql,
                     searchFrom, 
                     (Object[]) _parameterValues[paramIndex]);
               // continue searching after the inserted literals
               searchFrom += sql.length() - oldLength;
            }
         }

         paramIndex++;
      }

      return sql;
   }

   /**
    * Skips single-quoted literals, so a '?' inside a string is not a parameter. An unclosed quote
    * swallows the rest of the text. Returns -1 when no parameter is left.
    */
   private int nextParam( String statement, int startLoc ) {
      for (int i = startLoc; i < statement.length(); i++) {
        if (statement.charAt(i) == '\'') {
               // find matching quote:
         i++;
         while ((i < statement.length()) && (statement.charAt(i) != '\'')) {
            i++;
         }
         } else if (statement.charAt(i) == '?') {
            return i;
         }
      }

      return -1;
   }

   /**
    * Replaces the '?' at paramLoc with quoted, comma-separated literals. "x IN (?)" with
    * {"a","O'B"} becomes "x IN ('a','O''B')", and an empty array gives "x IN ()". Elements must be
    * non-null and are always written as strings.
    */
   private String insertArrayParam( String sql, int paramLoc, Object[] elements ) {
      StringBuffer buff = 
         new StringBuffer(sql.substring(0, paramLoc));

      for (int e = 0; e < elements.length; e++) {
         buff.append('\'');
         // double embedded quotes so a value cannot end the literal
         buff.append(elements[e].toString().replace("'", "''"));
         buff.append('\'');
         // TODO! : use the correct separator for this data type
         if (e < (elements.length - 1)) {
            buff.append(',');
         }
      }

      buff.append(sql.substring(paramLoc + 1)); // +1 to move past '?'

      return buff.toString();
   }
 
}
