/*
 * Wraps a tracking remark bean and its enrollment ID so callers can read and change the remark's
 * text and location through the TrackingComment interface, then persist it with commit. The
 * getters and setters only touch the wrapped bean. commit looks up the progress update service
 * once, caches it in a static field shared by every instance, and hands it the enrollment ID and
 * bean to save. A failed lookup or save is logged and rethrown as a DeliveryException.
 */
package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.logging.Level;
import java.util.logging.Logger;

final public class TrackingCommentImpl implements TrackingComment, DeliveryConstants
{
   private String _enrollmentId;
   private TrackingRemarkBean _comment;
   private static Logger s_logger           = Logger.getLogger(TrackingInteraction.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");
   /**
    * Null until the first successful lookup in commit; a failed lookup leaves it null, so a later
    * commit tries again.
    */
   private static ProgressUpdateModule s_progressUpdateModule = null;

   // local constants
   private static final String RESOURCE_ERROR_COMMENT_NOT_UPDATED = "err_comment_not_updated";
   private static final String RESOURCE_ERROR_SERVICE_NOT_AVAILABLE = "err_service_not_avail";

   /**
    * Holds the caller's bean by reference, so edits made here change that same object.
    */
   public TrackingCommentImpl(TrackingRemarkBean bean, String enrollmentId)
   {
      _comment = bean;
      _enrollmentId = enrollmentId;
   }

   public void commit() throws DeliveryException
   {
      if (s_progressUpdateModule == null)
      {
         try
         {
            s_progressUpdateModule = (ProgressUpdateModule) ServiceLocator.getLocalService(ProgressUpdateModule.SERVICE_NAME);
         }
         catch (ServiceException e)
         {
            s_logger.log(Level.SEVERE, RESOURCE_ERROR_SERVICE_NOT_AVAILABLE, ProgressUpdateModule.SERVICE_NAME);
            throw new DeliveryException("LS-DEL0040", e);
         }
      }

      try
      {
         s_progressUpdateModule.saveTrackingRemarkBean(_enrollmentId, _comment, null);
      }
      catch (BusinessException e)
      {
         // Logs the remark's progress OID to identify the record whose save failed, before
         // wrapping the business error.
         String oid = _comment.getProgressOid();
         s_logger.log(Level.SEVERE, RESOURCE_ERROR_COMMENT_NOT_UPDATED, oid);
         throw new DeliveryException("LS-DEL0045", e);
      }
   }

   public String getLocation()
   {
      return _comment.getLocation();
   }

   public String getText()
   {
      return _comment.getRemark();
   }

   public void setLocation(String value)
   {
      _comment.setLocation(value);
   }

   public void setText(String value)
   {
      _comment.setRemark(value);
   }
}
