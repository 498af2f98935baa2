/*
 * Holds the fully qualified name of the notification resource bundle.
 */
package com.ibm.workplace.elearn.notification;

/**
 * Static variable definitions
 */
public interface NotificationAgentConstants{

    String RESOURCE_FILE="com.ibm.workplace.elearn.notification.NotificationAgentResources";
}
