package com.ibm.workplace.util.lightpersist;

/**
 * The purpose of this class is to abstract away DB2 specific codes
 * 
 */
public class DB2Constants {

  /**
   * Unique Constraint violation SQL Standard: 23505
   * SQL code -803
   */
  public static final int UniqueConstraint = 23505;

  /**
   * Inserting NULL into Not-Null column SQL Standard: 23502 SQL code: -407.
   */
  public static final int NullValueInNotNullColumn = 23502;

 /**
  * This method parses the passed in SQLState code, which can be in one of the following formats:
  *
  * 1) x.nnnn
  * 2) x,nnnn
  * 3) xnnnn
  *     where x is non-numerical and nnnn is numerical
  *
  * @return SQLState number in integer, or 0 if it cannot be parsed
  */
  public static int parseSqlState(String sqlstate){
     // Null input, input with no digits, and a digit run too large for int all give 0.
     int errcode = 0;
     if (sqlstate == null){
       return errcode;
     }
     int len = sqlstate.length();
     int first = -1;
     int i;
     //Walks through each character and parses out the number sequence.
     //First is used to track whether the number sequence has begun
     for (i=0; i < len; i++){
       char ch = sqlstate.charAt(i);
       if (Character.isDigit(ch)){
         if (first < 0){
           first = i;
         }
       }
       else if (first > 0){
         break;
       }
     }
     //if a number sequence is found, convert it into a number
     //else return 0;
     if ((first >= 0) && (i <= len)){
      try{
        // A NumberFormatException is swallowed and leaves errcode at 0.
        errcode = Integer.parseInt(sqlstate.substring(first,i));
      }catch (NumberFormatException nfe){
      }
     }
     return errcode;
  }
}
