package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.LVCRequirementBean;
import com.ibm.workplace.elearn.model.LVCSessionHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for the live virtual classroom options of a session. Unlike LvcRequirementForm, it holds
 * the options as Boolean objects and also carries the server ID, which validateInput makes
 * required.
 */
public class LvcSessionDetailsForm extends VCSessionDetailsForm {

  /** identifies the version of the struts ActionForm. */
  private static final long serialVersionUID = 1L;
  
  private Boolean mBreakoutSessions  = new Boolean(false);
  private Boolean mBroadcast         = new Boolean(false);
  private Boolean mChat              = new Boolean(false);
  private Boolean mFollowMe          = new Boolean(false);
  private String  mLvcServerId       = null;
  private Boolean mModerated         = new Boolean(false);
  private Boolean mPolling           = new Boolean(false); 
  private Boolean mRecorded          = new Boolean(false);
  private Boolean mScreenShare       = new Boolean(false);
  private Boolean mWhiteboard        = new Boolean(false);
  /**
   * "1" means moderated and "0" broadcast, matching the values LvcSessionDetailsAction checks.
   */
  private String  mIsModeratedRadioVal = "1";
  private String  mAudioVisual         = "0";
  /**
   * A list of the ids to place in the option list for the audio visual
   * selection.
   */
  List   mAudioVisualIds     = null;
  /**
   * A list of the labels for the audio visual selection.  The positions in
   * this content correspond with the positions in the audioVisualIds content
   * and this content will be rendered directly.
   */
  List   mAudioVisualLabels  = null;

  public LvcSessionDetailsForm()
  {
  }

  public Boolean getBreakoutSessions()
  {
    return this.mBreakoutSessions;
  }

  public Boolean getBroadcast()
  {
    return this.mBroadcast;
  }

  public Boolean getChat()
  {
    return this.mChat;
  }

  public Boolean getFollowMe()
  {
    return this.mFollowMe;
  }

  public String getLvcServerId()
  {
    return this.mLvcServerId;
  }

  /**
   * The display value is not a separate field. It always reads and writes mLvcServerId, so setting
   * one replaces the other.
   */
  public String getLvcServerIdDisplay()
  {
    return this.mLvcServerId;
  }

  /**
   * This method is needed for "isModerated" because it is actually implemented 
   * by a radio button group with buttons that accept both T and F.  The other
   * members associated with this field must remain boolean.
   */
  public String getIsModeratedRadioVal()
  {
    return this.mIsModeratedRadioVal;
  }

  public Boolean getModerated()
  {
    return this.mModerated;
  }

  public Boolean getPolling()
  {
    return this.mPolling;
  }
  
  public Boolean getRecorded()
  {
    return this.mRecorded;
  }

  public Boolean getScreenShare()
  {
    return this.mScreenShare;
  }

  public Boolean getWhiteboard()
  {
    return this.mWhiteboard;
  }

  public void setBreakoutSessions( Boolean v )
  {
    this.mBreakoutSessions = v;
  }
  
  public void setBroadcast( Boolean v )
  {
    this.mBroadcast = v;
  }
    
  public void setChat( Boolean v )
  {
    this.mChat = v;
  }

  public void setFollowMe( Boolean v )
  {
    this.mFollowMe = v;
  }

  public void setLvcServerId( String v )
  {
    this.mLvcServerId = v;
  }   
  
  public void setLvcServerIdDisplay( String v )
  {
    this.mLvcServerId = v;
  }   

  /**
   * This method is needed for "isModerated" because it is actually implemented 
   * by a radio button group with buttons that accept both T and F.  The other
   * members associated with this field must remain boolean.
   */
  public void setIsModeratedRadioVal( String v )
  {
    this.mIsModeratedRadioVal = v;
  }   

  public void setModerated( Boolean v )
  {
    this.mModerated = v;
  }
    
  public void setPolling( Boolean v )
  {
    this.mPolling = v;
  }

  public void setRecorded( Boolean v )
  {
    this.mRecorded = v;
  }
    
  public void setScreenShare( Boolean v )
  {
    this.mScreenShare = v;
  }

  public void setWhiteboard( Boolean v )
  {
    this.mWhiteboard = v;
  }

  public String getAudioVisual()
  {
    return this.mAudioVisual;
  }

  public void setAudioVisual( String v )
  {
    this.mAudioVisual = v;
  }

  public List getAudioVisualIds()
  {
    return this.mAudioVisualIds;
  }

  public List getAudioVisualLabels()
  {
    return this.mAudioVisualLabels;
  }

  /**
   * Performs form field validation.
   * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm#validateInput(javax.servlet.http.HttpServletRequest)
   */
  protected Hashtable validateInput( HttpServletRequest req )
  {
    Hashtable errors = super.validateInput( req );

    // --- LVC Server
    String id = getLvcServerId();
    // A null or empty ID is reported as missing, and the field is reset to null so a blank entry
    // is not kept. The put replaces any list the superclass stored under "LVC_SERVER_ID".
    if( null == id || id.length() == 0) {
      List<ValidationError> list = new ArrayList<ValidationError>(1);
      list.add(new ValidationError( "error.CATENTRY_REQUIRES_SERVER" ));
      errors.put( "LVC_SERVER_ID", list );
      setLvcServerId( null );
      setLvcServerIdDisplay( null );
    }

    return errors;
  }

  protected void postPrepopulate( HttpServletRequest req )
  {
    // Ids and labels pair by position, as in LvcRequirementForm, and each call replaces both
    // lists.
    mAudioVisualIds = new ArrayList();
    mAudioVisualIds.add( "0" );
    mAudioVisualIds.add( "1" );
    mAudioVisualIds.add( "2" );

    mAudioVisualLabels = new ArrayList();
    
    /* NLS_MESSAGEFORMAT_NONE */
    mAudioVisualLabels.add( JspUtil.getLocalizedString( req,
        "catalog.attrib.lvcRequirement.avType.none" ));
    /* NLS_MESSAGEFORMAT_NONE */
    mAudioVisualLabels.add( JspUtil.getLocalizedString( req,
        "catalog.attrib.lvcRequirement.avType.audio" ));
    /* NLS_MESSAGEFORMAT_NONE */
    mAudioVisualLabels.add( JspUtil.getLocalizedString( req,
        "catalog.attrib.lvcRequirement.avType.audioVideo" ));
  }

  protected void prepopulateOptions( VCSessionHelper vcSession,
                                     CatalogOfferingsWizard wizard )
  {
    LVCSessionHelper lvcSession = (LVCSessionHelper)vcSession;
    
    // get the selected data from the wizard, if any.
    ServerBean bean = wizard.getVCServer();
    String lvcServerId = lvcSession.getLvcServerId();
    // && binds tighter than ||, so this reads (session ID non-empty) || (no wizard server). With
    // no wizard server, a null or empty session ID is copied as is, and validateInput reports it
    // as missing.
    if( null != lvcServerId && lvcServerId.length() != 0 || null == bean) {
      // an ID is already stored on the session, or no server was
      // selected in the wizard: keep the session's ID.
      this.setLvcServerId( lvcServerId );
      this.setLvcServerIdDisplay( lvcServerId );
    }
    else  {  // default to the server selected in the wizard.
      // Here the session ID is null or empty, and the wizard's ID is used even if it is empty.
      this.setLvcServerId( bean.getServerId() );
      this.setLvcServerIdDisplay( bean.getServerId() );
    }
      
    this.setBreakoutSessions( new Boolean(lvcSession.getUsesBreakoutsessions()));
    this.setChat( new Boolean(lvcSession.getUsesChat()));
    this.setFollowMe( new Boolean(lvcSession.getUsesFollowme()));
    // Moderation reaches the form only through the radio value. The Boolean moderated and
    // broadcast fields keep their current values.
    if( lvcSession.getIsModerated() )
      this.setIsModeratedRadioVal( "1" );
    else
      this.setIsModeratedRadioVal( "0" );  
    this.setPolling( new Boolean(lvcSession.getUsesPolling()));
    this.setRecorded( new Boolean(lvcSession.getIsRecorded()));
    this.setScreenShare( new Boolean(lvcSession.getUsesScreenshare()));
    this.setWhiteboard( new Boolean(lvcSession.getUsesWhiteboard()));
    // Appending to "" gives the decimal string of the type, e.g. 1 becomes "1", to match
    // mAudioVisualIds.
    this.setAudioVisual( "" + lvcSession.getAudioVideoType());
  }

  /**
   * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm#prepopulateOptionsUsingVCReq(com.ibm.workplace.elearn.model.VCSessionHelper)
   */
  protected void prepopulateOptionsUsingVCReq( VCSessionHelper vcSession )
  {
    // Requires the session's requirement to be an LVCRequirementBean, otherwise the cast throws.
    // Unlike prepopulateOptions, the wizard's server is never consulted here.
    LVCSessionHelper lvcSession = (LVCSessionHelper)vcSession;
    
    LVCRequirementBean bean = (LVCRequirementBean) lvcSession.getVCRequirement();

    // copy the options from the VC requirement.
    this.setRecorded( new Boolean(bean.getIsRecorded()));
    if( bean.getIsModerated() )
      this.setIsModeratedRadioVal( "1" );
    else
      this.setIsModeratedRadioVal( "0" );  

    this.setChat( new Boolean(bean.getUsesChat()));
    this.setWhiteboard( new Boolean(bean.getUsesWhiteboard()));
    this.setFollowMe( new Boolean(bean.getUsesFollowme()));
    this.setScreenShare( new Boolean(bean.getUsesScreenshare()));
    this.setPolling( new Boolean(bean.getUsesPolling()));
    this.setBreakoutSessions( new Boolean(bean.getUsesBreakoutsessions()));
    this.setAudioVisual( "" + bean.getAudioVideoType() );
    // the server ID is taken from the session.
    String lvcServerIdDisplay = lvcSession.getLvcServerId();
    this.setLvcServerId( lvcServerIdDisplay );
    this.setLvcServerIdDisplay( lvcServerIdDisplay );
  }
}
