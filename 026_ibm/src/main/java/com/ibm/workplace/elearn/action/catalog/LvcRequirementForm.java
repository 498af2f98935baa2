/*
 * Holds the live virtual classroom requirement options shown on a Struts form: feature flags as
 * booleans, the moderated/broadcast choice as a "1"/"0" radio value, and the audio-visual type as
 * a string id. The values come from one of two methods: prepopulateOptionsToDefaults sets fixed
 * defaults, and prepopulateOptions copies them from an LVCRequirementBean. postPrepopulate builds
 * the two parallel lists that the audio-visual selection is rendered from, and those lists stay
 * null until it runs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.LVCRequirementBean;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class LvcRequirementForm extends VCRequirementForm {

  /** identifies the version of the struts ActionForm. */
  private static final long serialVersionUID = 1L;

  private boolean mBreakoutSessions = false;
  private boolean mBroadcast        = false;
  private boolean mChat             = false;
  private boolean mFollowMe         = false;
  private boolean mModerated        = false;
  private boolean mPolling          = false;
  private boolean mRecorded         = false;
  private boolean mScreenShare      = false;
  private boolean mWhiteboard       = false;
  /**
   * prepopulateOptions writes "1" when the requirement is moderated and "0" otherwise, so this
   * default selects moderated.
   */
  private String  mIsModeratedRadioVal = "1";
  /**
   * The default "0" is the first id in mAudioVisualIds, which is paired with the "none"
   * audio-visual label.
   */
  private String  mAudioVisual         = "0";
  /**
   * Ids and labels are matched by position: indexes 0, 1 and 2 pair "0", "1" and "2" with the
   * none, audio and audio/video labels built in postPrepopulate.
   */
  private List    mAudioVisualIds      = null;
  private List    mAudioVisualLabels   = null;

  public LvcRequirementForm()
  {
  }

  /**
   * This is needed for "isModerated" because it is actually implemented 
   * by a radio button group with buttons that accept both T and F.  The other
   * members associated with this field must remain boolean.
   */
  public String getIsModeratedRadioVal()
  {
    return this.mIsModeratedRadioVal;
  }

  public void setIsModeratedRadioVal( String v )
  {
    this.mIsModeratedRadioVal = v;
  }

  public boolean getBreakoutSessions()
  {
    return this.mBreakoutSessions;
  }

  public boolean getBroadcast()
  {
    return this.mBroadcast;
  }

  public boolean getChat()
  {
    return this.mChat;
  }

  public boolean getFollowMe()
  {
    return this.mFollowMe;
  }

  public boolean getModerated()
  {
    return this.mModerated;
  }

  public boolean getPolling()
  {
    return this.mPolling;
  }

  public boolean getRecorded()
  {
    return this.mRecorded;
  }

  public boolean getScreenShare()
  {
    return this.mScreenShare;
  }

  public boolean getWhiteboard()
  {
    return this.mWhiteboard;
  }

  protected void postPrepopulate( HttpServletRequest req )
  {
    // The ids are the string forms of the audio-visual type numbers, so they compare directly with
    // the value held in mAudioVisual.
    mAudioVisualIds = new ArrayList();
    mAudioVisualIds.add( "0" );
    mAudioVisualIds.add( "1" );
    mAudioVisualIds.add( "2" );

    // Labels are resolved through the request and added in the same order as the ids above;
    // reordering either list breaks the pairing.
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

  protected void prepopulateOptionsToDefaults()
  {
    // The defaults turn on every feature flag except broadcast and recording, which keep their
    // current values, and select the "none" audio-visual type.
    mBreakoutSessions = true;
    mChat             = true;
    mFollowMe         = true;
    mModerated        = true;
    mPolling          = true;
    mScreenShare      = true;
    mWhiteboard       = true;
    mAudioVisual      = "0";
  }
  
  protected void prepopulateOptions( VCRequirementBean vcRequirement )
  {
    // The cast throws ClassCastException unless the requirement is an LVCRequirementBean.
    LVCRequirementBean lvcRequirement = (LVCRequirementBean) vcRequirement;

    // The moderated state goes into the radio value rather than the boolean moderated field, which
    // this method leaves unchanged.
    if( lvcRequirement.getIsModerated() )
      this.setIsModeratedRadioVal( "1" );
    else
      this.setIsModeratedRadioVal( "0" );
      
    this.setBreakoutSessions( lvcRequirement.getUsesBreakoutsessions() );
    this.setChat( lvcRequirement.getUsesChat() );
    this.setFollowMe( lvcRequirement.getUsesFollowme() );
    this.setPolling( lvcRequirement.getUsesPolling() );
    this.setRecorded( lvcRequirement.getIsRecorded() );
    this.setScreenShare( lvcRequirement.getUsesScreenshare() );
    this.setWhiteboard( lvcRequirement.getUsesWhiteboard() );
    // Appending "" turns the numeric type into its id string; for example, 2 becomes "2", the
    // audio/video entry.
    this.setAudioVisual( lvcRequirement.getAudioVideoType() + "" );
  }

  public void setBreakoutSessions( boolean v )
  {
    this.mBreakoutSessions = v;
  }

  public void setBroadcast( boolean v )
  {
    this.mBroadcast = v;
  }

  public void setChat( boolean v )
  {
    this.mChat = v;
  }

  public void setFollowMe( boolean v )
  {
    this.mFollowMe = v;
  }

  public void setModerated( boolean v )
  {
    this.mModerated = v;
  }

  public void setPolling( boolean v )
  {
    this.mPolling = v;
  }

  public void setRecorded( boolean v )
  {
    this.mRecorded = v;
  }

  public void setScreenShare( boolean v )
  {
    this.mScreenShare = v;
  }

  public void setWhiteboard( boolean v )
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
}
