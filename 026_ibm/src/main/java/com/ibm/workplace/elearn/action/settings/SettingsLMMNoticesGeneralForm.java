package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

/**
 * Backing form for the general notice settings. It holds two global flags, email and in-box pairs
 * for room setup, event reminder and report rendition, and the default sender fields.
 */
public class SettingsLMMNoticesGeneralForm extends LMSActionForm implements ActionConstants
{
 private static final long serialVersionUID = 1L;
 
 private String mUserEvent = null;
 private Boolean mEmail = Boolean.FALSE; //global on/off flag for email
 private Boolean mInbox = Boolean.FALSE; //global on/off flag for in-box
 private Boolean mRoomSetupEmail = Boolean.FALSE; //on/off flag for Room Setup as Email Notice
 private Boolean mRoomSetupInbox = Boolean.FALSE; //on/off flag for In-box Notice
 private Boolean mEventEmail = Boolean.FALSE; //on/off flag for Event Reminder as Email Notice
 private Boolean mEventInbox = Boolean.FALSE; //on/off flag for In-box Notice
 private Boolean mReportEmail = Boolean.FALSE; //on/off flag for Report Rendition as Email Notice
 private Boolean mReportInbox = Boolean.FALSE; //on/off flag for In-box Notice
 private Boolean mSendAllFromDefault = Boolean.FALSE; //on/off flag for Send All From Default
 /**
  * Both sender fields start as null and their setters accept null, so code reading them must allow
  * for a missing address or name.
  */
 private String mGlobalFromAddr = null; //holder for the From address field
 private String mGlobalFromName = null; //holder for the From name field
 
 public String getGlobalFromAddr(){return mGlobalFromAddr;}
 public void setGlobalFromAddr(String globalFromAddr){mGlobalFromAddr = globalFromAddr;}

 public String getGlobalFromName(){return mGlobalFromName;}
 public void setGlobalFromName(String globalFromName){mGlobalFromName = globalFromName;}
 
 public Boolean getReportEmail(){return mReportEmail;}
 public void setReportEmail(Boolean reportEmail){mReportEmail = reportEmail;}
 
 public Boolean getReportInbox(){return mReportInbox;}
 public void setReportInbox(Boolean reportInbox){mReportInbox = reportInbox;}
 
 public Boolean getEventEmail(){return mEventEmail;}
 public void setEventEmail(Boolean eventEmail){mEventEmail = eventEmail;}
 
 public Boolean getEventInbox(){return mEventInbox;}
 public void setEventInbox(Boolean eventInbox){mEventInbox = eventInbox;}
 
 public Boolean getRoomSetupEmail(){return mRoomSetupEmail;}
 public void setRoomSetupEmail(Boolean roomSetupEmail){mRoomSetupEmail = roomSetupEmail;}
 
 public Boolean getRoomSetupInbox(){return mRoomSetupInbox;}
 public void setRoomSetupInbox(Boolean roomSetupInbox){mRoomSetupInbox = roomSetupInbox;}
 
 /**
  * Global switches. The per-notice flags are stored independently, and this form does not clear
  * them when these are off.
  */
 public Boolean getEmail(){return mEmail;}
 public void setEmail(Boolean email){mEmail = email;}
 
 public Boolean getInbox(){return mInbox;}
 public void setInbox(Boolean inbox){mInbox = inbox;}
 
 public Boolean getSendAllFromDefault(){return mSendAllFromDefault;}
 public void setSendAllFromDefault(Boolean sendAllFromDefault){mSendAllFromDefault = sendAllFromDefault;}
 
 public String getUserEvent(){return  mUserEvent;}
 public void setUserEvent(String userEvent){mUserEvent = userEvent;} // set the user action    
 
 /**
  * getSession() creates a session when the request has none. No stored setting is loaded here.
  */
 public void prepopulate(HttpServletRequest req)
 {
    req.getSession();
 }
}
