/*
 * Declares the service that turns a code-and-data message into localized title and description
 * text.
 */
package com.ibm.workplace.wcm.services.synchronize.message;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.WCMService;

public interface MessageResolutionService extends WCMService {

    Localized resolve(Message message);

}
