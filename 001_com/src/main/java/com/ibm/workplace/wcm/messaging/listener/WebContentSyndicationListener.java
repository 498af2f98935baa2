/*
 * Event-listener contract with start and stop callbacks; both receive a
 * WebContentSyndicationMessage, so implementers tell the two events apart by method.
 */
package com.ibm.workplace.wcm.messaging.listener;

import com.ibm.workplace.wcm.messaging.topics.WebContentSyndicationMessage;

import java.util.EventListener;

public interface WebContentSyndicationListener extends EventListener {
    public void syndicationStarted(WebContentSyndicationMessage message);
    public void syndicationStopped(WebContentSyndicationMessage message);
}
