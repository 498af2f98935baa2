package com.ibm.workplace.wcm.services.synchronize.message;

import com.ibm.json.java.JSONObject;
import com.ibm.workplace.wcm.extensions.message.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts message data to and from a JSON object string; the code is handled separately.
 */
public final class MessageSerializer {	
	/**
	 * Serializes the message data to a JSON String
	 * 
	 * @param message
	 * @return The serialized message data
	 * @throws IOException 
	 */
	public String serializeMessageData(final Message message) throws IOException {		
		final JSONObject messageData = new JSONObject();
		
		// Only the data map is written, so the code must be stored elsewhere and passed to
		// constructMessage.
		messageData.putAll( message.getData() );
		
		return messageData.serialize();
	}
	
	/**
	 * Deserializes a message from a string, returning a raw representation.
	 * 
	 * @param s Serialized message data
	 * @return Raw Map data of the message data.
	 * @throws IOException 
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> deserializeMessageData(final String s) throws IOException {
		final JSONObject o = JSONObject.parse( s );
		
		// The copy is unchecked: parsed values are not verified to be strings.
		return new HashMap<String, String>( o );
	}
	    
	/**
	 * Reconstitutes a message instance.
	 * 
	 * @param code Message code
	 * @param data Serialized data
	 * @return The reconstituted message.
	 * @throws IOException 
	 */
	public Message constructMessage(final String code, String data) throws IOException {
		// A string that is not a JSON object makes parsing fail with the declared exception.
		final Map<String, String> m = deserializeMessageData( data );
		
		return new MessageImpl( code, m );
	}
}
