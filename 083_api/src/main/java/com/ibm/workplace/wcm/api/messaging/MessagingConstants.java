package com.ibm.workplace.wcm.api.messaging;

/**
 * The values of the messages that the web content server publishes.
 */
public interface MessagingConstants
{
    /**
     * The topics web content messages are published on.
     */
    public enum TopicID
    {
        ITEMS, SYNDICATION, PRERENDER
    }

    /**
     * The queues web content messages are sent to.
     */
    public enum MessageQueueID
    {
        SYNDICATION, PRERENDER
    }

    /**
     * The kinds of status a message queue reports.
     */
    public enum MessageQueueStatusType
    {
        SUMMARY
    }

    /**
     * The kinds of update message.
     */
    public enum MessageUpdateType
    {
        IWKContentUpdate, IWKSyndicationUpdate, IWKPrerenderUpdate
    }

    /**
     * The state a messaging subsystem reports.
     */
    public enum SubsystemStatus
    {
        STARTING, STOPPING
    }

    /**
     * What happened to the item a message is about.
     */
    public enum ItemState
    {
        NEW, CHANGED, MOVED, REMOVED
    }

    /**
     * The status of the item a message is about; a project reports its project state under the same name.
     */
    public enum ItemStatus
    {
        DRAFT, PUBLISHED, EXPIRED, DELETED, PURGED, ACTIVE, REVIEW, REJECTED, SYNDICATING, PENDING, PUBLISHING, PUBLISHED_FAILED
    }

    /**
     * What a prerender message asks for.
     */
    public enum PrerenderAction
    {
        CACHE, FLUSH
    }

    /**
     * What a prerender message is about.
     */
    public enum PrerenderMessageType
    {
        ITEM, SITE, CACHER
    }

    /**
     * The side of syndication a message comes from.
     */
    public enum SyndicationMessageMode
    {
        Syndicator, Subscriber
    }
}
