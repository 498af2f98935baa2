package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegate;

/**
 * @ibm-private-in-use
 */

public interface LearningPlanService extends LearningPlanServiceDelegate
{
}
