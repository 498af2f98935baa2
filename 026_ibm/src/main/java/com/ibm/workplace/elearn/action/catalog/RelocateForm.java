/*
 * Form for the relocate popup. prepopulate copies the folder list and parent trail from the
 * RelocateWizard and chooses the message key for the trail's root label by catalog. hasAccess
 * starts true and is set to false by RelocateAction when access is refused.
 */
package com.ibm.workplace.elearn.action.catalog;

import javax.servlet.http.HttpServletRequest;

public class RelocateForm extends SetFolderForm {


            public String getCatalogRootKey() {
                       return mCatalogRootKey;
            }

            public void setCatalogRootKey( String catalogRootKey) {
                       mCatalogRootKey = catalogRootKey;
            }

            public boolean getHasAccess() {
                       return mHasAccess;
            }
            
            public void setHasAccess( boolean hasAccess ) {
                       mHasAccess = hasAccess;
            }

            protected String mCatalogRootKey = null;
            protected boolean mHasAccess = true; 
            
            private static final long serialVersionUID = 1L;

            /* (non-Javadoc)
             * @see com.ibm.workplace.elearn.action.catalog.SetFolderForm#prepopulate(javax.servlet.http.HttpServletRequest)
             */
            public void prepopulate( HttpServletRequest request ) {
                  // The cast assumes a RelocateWizard; the folders and trail shown are whatever
                  // the wizard holds from the last browse.
                  RelocateWizard wizard = (RelocateWizard) this.getWizard( request );

                  // catalog 0 is the masters catalog
                  if ( wizard.getCatalog() == 0 ) {
                         setCatalogRootKey("catalog.master.catalogTrailRoot");
                  } else {
                         // Any catalog other than 0 uses the offerings key.
                         setCatalogRootKey("catalog.offerings.catalogTrailRoot");
                  }

                  setFolders( wizard.getCopyFolders() );
                  setParentTrail( wizard.getParentTrail() );
            }
            
            

}
