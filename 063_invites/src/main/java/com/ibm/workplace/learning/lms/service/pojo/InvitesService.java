/*
 * Gives the invitation delegate operations a plain service type, adding nothing of its own.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegate;

public interface InvitesService extends InvitesServiceDelegate{

}
