package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.UtilityServiceDelegate;

/**
 * @model name="UtilityService"
 */

public interface UtilityService extends UtilityServiceDelegate {

}
