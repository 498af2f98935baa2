/*
 * Exposes the scheduled-activities delegate operations under a service-layer interface, adding no
 * members.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.ScheduledActivitiesServiceDelegate;

public interface ScheduledActivitiesService
    extends ScheduledActivitiesServiceDelegate
{

}
