/*
 * Adapts an interaction bean to the TrackingInteraction interface, pairing it with the enrollment
 * ID it belongs to. Each getter and setter forwards to a bean property, some under other names:
 * the learner response is stored as the student response and the timestamp as the interaction
 * time. Changes stay in the bean until commit. commit looks up the progress update service on
 * first use, keeps it in a static field shared by all instances, and passes it the enrollment ID
 * and bean to save. Lookup and save failures are logged and rethrown as DeliveryException with
 * distinct codes.
 */
package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

final public class TrackingInteractionImpl implements TrackingInteraction, DeliveryConstants
{
   private InteractionBean _interaction;
   private String _enrollmentId;
   private static Logger s_logger           = Logger.getLogger(TrackingInteraction.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");
   /**
    * Set lazily by commit; it stays null after a failed lookup, so the next commit retries.
    */
   private static ProgressUpdateModule s_progressUpdateModule = null;

   //local constants
   private static final String RESOURCE_ERROR_INTERACTION_NOT_UPDATED = "err_interaction_not_updated";
   private static final String RESOURCE_ERROR_SERVICE_NOT_AVAILABLE = "err_service_not_avail";


   /**
    * Holds the caller's bean by reference, so the setters here change that same object.
    */
   public TrackingInteractionImpl(InteractionBean bean, String enrollmentId)
   {
      _interaction = bean;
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
            // The message key is resolved through the logger's resource bundle, and the service
            // name fills its single parameter.
            s_logger.log(Level.SEVERE, RESOURCE_ERROR_SERVICE_NOT_AVAILABLE, ProgressUpdateModule.SERVICE_NAME);
            throw new DeliveryException("LS-DEL0040", e);
         }
      }

      try
      {
         s_progressUpdateModule.saveInteractionBean(_enrollmentId, _interaction, null);
      }
      catch (BusinessException e)
      {
         // The attempt OID is logged to point at the record whose save failed.
         String oid = _interaction.getAttemptOid();
         s_logger.log(Level.SEVERE, RESOURCE_ERROR_INTERACTION_NOT_UPDATED, oid);
         throw new DeliveryException("LS-DEL0045", e);
      }
   }

   public String getCorrectResponsePattern()
   {
      return _interaction.getCorrectResponse();
   }

   public String getId()
   {
      return _interaction.getInteractionId();
   }

   /**
    * Latency and weighting are boxed Doubles, so a null held by the bean is returned as is.
    */
   public Double getLatency()
   {
      return _interaction.getLatency();
   }

   public String getLearnerResponse()
   {
      return _interaction.getStudentResponse();
   }

   public String getObjectiveId()
   {
      return _interaction.getObjectiveId();
   }

   public String getResult()
   {
      return _interaction.getResult();
   }

   public Date getTimestamp()
   {
      return _interaction.getInteractionTime();
   }

   public String getType()
   {
      return _interaction.getType();
   }

   public Double getWeighting()
   {
      return _interaction.getWeighting();
   }

   public void setCorrectResponsePattern(String value)
   {
      _interaction.setCorrectResponse(value);
   }

   public void setId(String value)
   {
      _interaction.setInteractionId(value);
   }

   public void setLatency(Double value)
   {
      _interaction.setLatency(value);
   }

   public void setLearnerResponse(String value)
   {
      _interaction.setStudentResponse(value);
   }

   public void setObjectiveId(String value)
   {
      _interaction.setObjectiveId(value);
   }

   public void setResult(String value)
   {
      _interaction.setResult(value);
   }

   public void setTimestamp(Date value)
   {
      _interaction.setInteractionTime(value);
   }

   public void setType(String value)
   {
      _interaction.setType(value);
   }

   public void setWeighting(Double value)
   {
      _interaction.setWeighting(value);
   }
}
