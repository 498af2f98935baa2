/*
 * Copies live virtual classroom options from LvcSessionDetailsForm onto an LVCSessionHelper.
 * Before a form update, it puts the wizard's selected server id into the form.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.LVCSessionHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;

public class LvcSessionDetailsAction extends VCSessionDetailsAction {

  protected void processOptions( VCSessionHelper vcSession,
                                 VCSessionDetailsForm vcSessionForm )
  {
    LVCSessionHelper lvcSession = (LVCSessionHelper)vcSession;
    LvcSessionDetailsForm lvcSessionForm 
      = (LvcSessionDetailsForm)vcSessionForm;
      
    lvcSession.setLvcServerId( lvcSessionForm.getLvcServerId() );

    // Only "1" and "0" change the flags, and each sets moderated and broadcast to opposite values;
    // any other radio value, null included, leaves both flags as they were.
    if( "1".equals(lvcSessionForm.getIsModeratedRadioVal())) {
    	// moderated
    	lvcSession.setIsModerated( true );
    	lvcSession.setIsBroadcast( false );
    }
    else if( "0".equals(lvcSessionForm.getIsModeratedRadioVal())) {
    	// broadcast
    	lvcSession.setIsModerated( false );
    	lvcSession.setIsBroadcast( true );
    }

    // These Boolean getters must return non-null values here, because booleanValue is called on
    // them directly.
    lvcSession.setIsRecorded( lvcSessionForm.getRecorded().booleanValue() );
    lvcSession.setUsesChat( lvcSessionForm.getChat().booleanValue() );
    // The id string becomes the numeric type, so "1" becomes 1; a non-numeric value throws
    // NumberFormatException.
    int aVType = Integer.parseInt( lvcSessionForm.getAudioVisual());
    lvcSession.setAudioVideoType( aVType );
  }

  protected void preProcessFormUpdate( CatalogOfferingsWizard wizard,
      VCSessionDetailsForm vcSessionForm )
  {
    LvcSessionDetailsForm lvcSessionForm 
      = (LvcSessionDetailsForm) vcSessionForm;
    updateServerSelection( wizard, lvcSessionForm );
  }

  private void updateServerSelection( SelectServerWizard wizard,
      LvcSessionDetailsForm vcSessionForm )
  {
    String id = null;
    ServerBean bean = wizard.getVCServer();
    if( null != bean ) {
      id = bean.getServerId();
      // An empty id is treated the same as no selected server, so both form fields get null.
      if( null != id && id.length() == 0 ) {
        id = null;
      }
    }
    vcSessionForm.setLvcServerIdDisplay( id );
    vcSessionForm.setLvcServerId( id );
  }
}
