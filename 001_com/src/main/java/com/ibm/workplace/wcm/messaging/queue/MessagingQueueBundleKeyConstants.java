/*
 * Resource bundle name and message keys used to log a request whose queue name or query action
 * cannot be parsed.
 */
package com.ibm.workplace.wcm.messaging.queue;

public class MessagingQueueBundleKeyConstants {
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.messaging.queue";
    
    public static final String SVCS_BAD_QUEUE_ID_2 = "SVCS_BAD_QUEUE_ID_2";
    public static final String SVCS_BAD_QUEUE_STATUS_ID_2 = "SVCS_BAD_QUEUE_STATUS_ID_2";

}
