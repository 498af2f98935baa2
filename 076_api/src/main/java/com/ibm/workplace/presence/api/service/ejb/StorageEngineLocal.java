package com.ibm.workplace.presence.api.service.ejb;

import com.ibm.workplace.presence.api.datamodel.Document;
import com.ibm.workplace.presence.api.datamodel.FullData;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.SegmentData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * StorageEngine EJB interface. This interface manages the storage 
 * operations of XProvider and publish data.
 * 
 */
public interface StorageEngineLocal extends EJBLocalObject
{  
	/**
	 * Removes all published data
	 */
	public void clearAllPublishData();	
	/**
	 * Removes all published data of a presentity and event
	 * @param presentityObject identifier of the presentity
	 * @param event that was published
	 */
	public void clearPublishData(String presentityObject, String event);
	/**
	 * Gets the published segment
	 * @param presentityObject identifier of the presentity
	 * @param presenceEvent for this event
	 * @param contentId with this content identifier. Could be null
	 * @return SegmentData that matches the input parameters
	 */
	public SegmentData getSegment(String presentityObject, String presenceEvent, String contentId);
	/**
	 * Stores the published data
	 * @param publishData stores the requesting parameters data.
	 * @param document object to be processed
	 * @param expires duration after which this segment expires in second
	 * @return PublisherErrorCodes
	 */
	public int doPublish(PublishData publishData, Document document, String etag, int expires);	
	/**
	 * Removes the representation of the sender with precondition and existence check
	 *  @param unpublishData 
	 *            Object with String presentityObject and etag id tokens.
	 *  @return PublishManagerErrorcodes	
	 */
	public int doUnpublish(UnpublishData unpublishData);
	/**
	 * Get the full document from the data store
	 * @param presentityObject object of the presentity
	 * @param presenceEvent event
	 * @return the full document 
	 *  */
	public FullData getFullDocument(String presentityObject, String presenceEvent);
	/**
	 * This method initializes the database for storing data for PresenceManager.
	 */
	public boolean initDatabase();
	
	/**
	 * Add a subscriber to the subscriber table.
	 * @param name the subscriber's name.
	 * @param id the to presentity ID.
	 * @param event the event for subscription.
	 */	
	public String addXProviderSubscriber(String name, String id, String event);
	/**
	 * This method replaces the old presentity ID with a new one for the subscription feature
	 * @param name the subscriber's name.
	 * @param oldId old presentity ID for subscription
	 * @param newId new presentity ID for subscription
	 * @param event the event for subscription.
	 * @return etag associated with the XProvider subscriber
	 */
	public String replaceXProviderSusbscriber(String name, String oldId, String newId, String event);
	/**
	 * Removes XProvider subscription from the subscriber table.
	 * @param name XProvider's name.
	 * @param id presentityObject to unsubscribe
	 * @param event the event for subscription.
	 */
	public String removeXProviderSubscriber(String name, String id, String event);
	
	/**
	 * Gets the managing server for this presentityObject and event
	 * @param presentityObject identifier for the presentity
	 * @param presenceEvent for this event
	 * @return the managing server for the presentity
	 */
	public String getManagingServerForPresentity(String presentityObject, String presenceEvent);
	/**
	 * Gets the interested servers for this presentityObject and event
	 * @param presentityObject identifier for the presentity
	 * @param presenceEvent for this event
	 * @return Collection of interested servers
	 */
	public Collection getInterestedServersForPresentity(String presentityObject, String presenceEvent);
	/**
	 * This methods returns the XProvider subscriber data
	 * @return XProviderEventSubscriberData for each subscriber in the subscribers table
	 */
	public Collection getXProviderSubscribersData();
	/**
	 * This method replaces the document of the full segment.
	 * @param presentityObject identifier of the presentity
	 * @param presenceEvent that was published
	 * @param document to replace and store
	 * @param expires new expires time for the full segment in seconds
	 * @return PublisherErrorCodes
	 */
	public int updateFullDoc(String presentityObject, String presenceEvent, Document document, String etag, String expires);
	/**
	 * Gets the version of the full document
	 * @param presentityObject identifier of the presentity
	 * @param presenceEvent that was published
	 * @return the version of the full document
	 */
	public String getFullDocumentVersion(String presentityObject, String presenceEvent);
	/**
	 * Removes the full document if the version number is the same in the data store
	 * @param presentityObject identifier of the presentity
	 * @param presenceEvent that was published
	 * @param etag version of the full document
	 * @return PublisherErrorCodes
	 */
	public int removeFullDoc(String presentityObject, String presenceEvent, String etag);

	/**
	 * Gets the maximum length of a database column
	 * @param tableName 
	 * @param columnName
	 * @return Returns max length of the column in the table.
	 */
	public int getColumnSize(String tableName, String columnName);
	
	/**
	 * Get the list of full documents that match the array of presentity objects
	 * @param presentityObject array of guids
	 * @param presenceEvent event
	 * @return FullData objects for objects that were found in the data store
	 */
	public FullData[] getBatchOfFullDocuments(String[] presentityObject, String presenceEvent);
	/**
	 * Gets the list of PublishData objects whose expires time has
	 * expired. 
	 * 
	 * @return Collection list of expired PublishData
	 */
	public Collection getExpiredPublishData();
	/**
	 * Clear the usage records from the corresponding table.
	 */
	public void clearUsageRecords();
	
	/**
	 * Get the serialized Document objects associated with an Presentity Id.
	 * 
	 * @param presentityID - Presentity Identifier
	 * @param event        - Presentity presenceEvent
	 * @return ArrayList - storage instances serialized from the 
	 *     Document objects
	 */
	public ArrayList getPresenceDocuments(String presentityID, String event);
	
}
