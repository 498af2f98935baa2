/*
 * Copies attempt data between an AttemptBean and this subclass: one constructor copies a given
 * AttemptBean's scalar fields into a new instance, and getBean copies them back into a fresh
 * AttemptBean. Neither direction copies the interaction list, so each copy keeps the empty list
 * its no-argument construction created.
 */
package com.ibm.workplace.elearn.model;

public class AttemptToSendBean extends AttemptBean
{

   /**
    * The serialVersionUID determines if the serialized Object
    * is compatible with the current version of the class.
    */
   private static final long serialVersionUID = 1L;

   public AttemptToSendBean()
   {
      super();
   }

   public AttemptToSendBean(String oid)
   {
      super(oid);
   }

   /**
    * The implicit AttemptBean() call first sets defaults (attempt count 1, start time now), which
    * the setters then overwrite; a null bean throws NullPointerException at the first getter.
    */
   public AttemptToSendBean(AttemptBean bean)
   {
      setAttemptCount(bean.getAttemptCount());
      setCompletionAmount(bean.getCompletionAmount());
      setDuration(bean.getDuration());
      setEndtime(bean.getEndtime());
      setEntryStatus(bean.getEntryStatus());
      setExitStatus(bean.getExitStatus());
      setIsSatisfied(bean.getIsSatisfied());
      setIsSuspended(bean.getIsSuspended());
      setLocation(bean.getLocation());
      setMaxScore(bean.getMaxScore());
      setMinScore(bean.getMinScore());
      // Forced to 1 rather than taken from the source bean, unlike getBean, which copies it.
      setModifiedState((short) 1);
      // The inherited setOid pads or cuts a non-null OID of other length to 44 characters.
      setOid(bean.getOid());
      setProgressOid(bean.getProgressOid());
      setRawScore(bean.getRawScore());
      setRuntimeStatus(bean.getRuntimeStatus());
      setSessionStart(bean.getSessionStart());
      setSessionTime(bean.getSessionTime());
      setStarttime(bean.getStarttime());
      setSuspendData(bean.getSuspendData());
   }
   
   public AttemptBean getBean()
   {
      AttemptBean bean = new AttemptBean();
      bean.setAttemptCount(getAttemptCount());
      bean.setCompletionAmount(getCompletionAmount());
      bean.setDuration(getDuration());
      bean.setEndtime(getEndtime());
      bean.setEntryStatus(getEntryStatus());
      bean.setExitStatus(getExitStatus());
      bean.setIsSatisfied(getIsSatisfied());
      bean.setIsSuspended(getIsSuspended());
      bean.setLocation(getLocation());
      bean.setMaxScore(getMaxScore());
      bean.setMinScore(getMinScore());
      bean.setModifiedState(getModifiedState());
      bean.setOid(getOid());
      bean.setProgressOid(getProgressOid());
      bean.setRawScore(getRawScore());
      bean.setRuntimeStatus(getRuntimeStatus());
      bean.setSessionStart(getSessionStart());
      bean.setSessionTime(getSessionTime());
      bean.setStarttime(getStarttime());
      bean.setSuspendData(getSuspendData());
      return bean;
   }
}
