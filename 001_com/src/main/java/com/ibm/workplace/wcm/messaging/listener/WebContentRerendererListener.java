/*
 * Event-listener contract with one callback, rendering, which takes a WebContentPrerenderMessage.
 */
package com.ibm.workplace.wcm.messaging.listener;

import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;

import java.util.EventListener;

public interface WebContentRerendererListener extends EventListener {
    public void rendering(WebContentPrerenderMessage message);
   
}
