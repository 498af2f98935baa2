package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;

/**
 * Thrown when content cannot be accessed.
 */
public class ContentAccessException extends ContentManagerException {

   /**
    * Fixed value for Java serialization; changing it makes previously serialized instances
    * unreadable.
    */
   private static final long serialVersionUID = 1L;

   /**
    * @param msg
    * @param errLocationDetail
    */
   public ContentAccessException(String msg, String errLocationDetail) {
      // Each constructor passes its arguments unchanged to ContentManagerException; this class
      // only gives access failures their own type, so callers can catch them separately.
      super(msg, errLocationDetail);
   }

   /**
    * @param msg
    * @param msgParms
    */
   public ContentAccessException(String msg, Object[] msgParms) {
      super(msg, msgParms);
   }

   /**
    * @param msg
    */
   public ContentAccessException(String msg) {
      super(msg);
   }

   /**
    * @param msg
    * @param msgParms
    * @param errLocationDetail
    * @param ex
    */
   public ContentAccessException(String msg, Object[] msgParms,
            String errLocationDetail, Exception ex) {
      // Arguments follow the superclass order: message, message parameters, location detail,
      // cause.
      super(msg, msgParms, errLocationDetail, ex);
   }

   /**
    * @param msg
    * @param errLocationDetail
    * @param ex
    */
   public ContentAccessException(String msg, String errLocationDetail,
            Exception ex) {
      super(msg, errLocationDetail, ex);
   }

   /**
    * @param msg
    * @param ex
    */
   public ContentAccessException(String msg, Exception ex) {
      super(msg, ex);
   }

   /**
    * @param msg
    * @param msgParms
    * @param ex
    */
   public ContentAccessException(String msg, Object[] msgParms, Exception ex) {
      super(msg, msgParms, ex);
   }
}
