/*
 * Looks up the principal information of the user named as an edition's creator, packaged as a
 * privileged action whose run method does the work.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.PrivilegedExceptionAction;

final class CreatorPrincipalAction
			implements PrivilegedExceptionAction<PrincipalInformation>
		{

			final WCM_Edition edition;
			
			CreatorPrincipalAction(WCM_Edition edition) {
				this.edition = edition;
			}
			
			public PrincipalInformation run() throws Exception
			{

					
					// The service and the edition's creator are read only when run executes, not
					// when the action is built; any exception from either lookup leaves run
					// unchanged.
					UserManagementService uMgr = 
							WCMServiceManager.getService(UserManagementService.class);

					return uMgr.getUserPrincipalInfoByName(edition.editionData.getCreator());
					
					
			}

		};
