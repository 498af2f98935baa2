/*
 * Binds WaitListServiceDelegate's methods as a plain service type without adding any.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegate;

public interface WaitListService extends WaitListServiceDelegate{

}
