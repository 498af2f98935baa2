/*
 * Parse failure carrying the source string and a position, where -1 means there is no position;
 * toString appends both when they are known.
 */
package com.ibm.workplace.util.exception;

/**
 * Exception to indicate failure to parse some serialized source to
 * an object.
 */
public class ParserException extends ServiceException {
   private String _ref;
   private int    _pos;
   
   public ParserException() { this(null, null, -1); }
   public ParserException(String msg) { this(msg, null, -1); }
   public ParserException(String msg, String ref) { this(msg, ref, -1); }
   public ParserException(String msg, String ref, int pos) {
      super(msg);
      _ref = ref;
      _pos = pos;
   }
   
   public String getRef() { return _ref; }
   public int getPos() { return _pos; }

   /**
    * The position is printed only alongside a non-null ref; for example, ref "x=1" with pos 2
    * appends " in string x=1 at position 2".
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append(super.toString());
      if (_ref != null) {
         sb.append(" in string ");
         sb.append(_ref);
         if (_pos > -1) {
            sb.append(" at position ");
            sb.append(_pos);
         }
      }
      return sb.toString();
   }
}
