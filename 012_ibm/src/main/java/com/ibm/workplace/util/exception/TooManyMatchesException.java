package com.ibm.workplace.util.exception;

/**
 * Exception to indicate that an unexpectedly high number of matches
 * has been encountered.
 */
public class TooManyMatchesException extends ServiceException {
   /**
    * Stays 0 when built without a limit.
    */
   long _limit;

   public TooManyMatchesException() {
      super();
      _limit = 0;
   }
   
   /**
    * Calls the no-argument superclass constructor implicitly, so there is no message.
    */
   public TooManyMatchesException(long limit)         { _limit = limit; }
   
   public long getLimit()                { return _limit; }
   public void setLimit(long fetchSize)  { _limit = fetchSize; }
}
