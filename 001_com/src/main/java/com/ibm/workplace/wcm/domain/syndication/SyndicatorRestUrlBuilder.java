package com.ibm.workplace.wcm.domain.syndication;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.subscriber.PlutoSubscriberInterface;
import com.selmevio.syndication.data.InvalidSubscriberException;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Builds the URLs at which a subscriber calls its syndicator, from the syndicator URL stored with
 * the subscriber.
 */
public class SyndicatorRestUrlBuilder
{
    private final String m_subscriberId;

    private SyndicatorRestUrlBuilder(String subscriberId)
    {
        m_subscriberId = subscriberId;
    }

    public static SyndicatorRestUrlBuilder forSubscriber(String subscriberId)
    {
        return new SyndicatorRestUrlBuilder(subscriberId);
    }

    /**
     * The URL to which the subscriber posts the summary of a syndication.
     */
    public URL getSummaryUrl() throws InvalidSubscriberException, IOException
    {
        PlutoSubscriber subscriber = new PlutoSubscriberInterface().getPlutoSubscriber(m_subscriberId);
        if (subscriber.getSyndicator() == null || subscriber.getSyndicator().getUrl() == null)
        {
            throw new InvalidSubscriberException("No syndicator URL for subscriber " + m_subscriberId);
        }
        String url = subscriber.getSyndicator().getUrl();
        return new URL(url + (url.indexOf('?') < 0 ? "?" : "&") + "action=summary&subscriberId="
            + URLEncoder.encode(m_subscriberId, "UTF-8"));
    }
}
