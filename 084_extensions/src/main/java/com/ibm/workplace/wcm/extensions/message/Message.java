/*
 * Holds a message code plus string key-value data, which MessageResolverExtension implementations
 * check and resolve into user-visible text.
 */
package com.ibm.workplace.wcm.extensions.message;

import java.util.Map;

public interface Message {
    String getCode();
    Map<String, String> getData();
}
