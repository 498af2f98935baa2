/*
 * Models a favourite location as a JSON memento plus a display name. The id is either computed as
 * a hex MD5 of the serialized memento or given explicitly. toString writes name, id and memento as
 * one JSON object and fromString reads that same shape back, so a stored string round-trips.
 * Equality rests on the id alone.
 */
package com.ibm.workplace.wcm.domain.user;

import com.ibm.json.java.JSONObject;
import com.ibm.json.java.OrderedJSONObject;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FavoriteLocation extends Item
{

	private static Logger s_log = WCMLogger.getLogger(FavoriteLocation.class);
	private String m_name; 
	private JSONObject m_memento;
	private static String ID = "id";
	private static String NAME = "name";
	private static String MEMENTO = "memento";
	
	/**
	 * Two mementos that serialize identically get the same id. The name is read from the memento's
	 * own name key.
	 */
	public FavoriteLocation(JSONObject memento)
	{
		super(getMd5(memento));
		m_memento = memento;
		m_name = (String)memento.get(NAME);
	}
	
	/**
	 * Used by fromString, so a stored id is kept as given and not recomputed from the memento.
	 */
	public FavoriteLocation(String id, String name, JSONObject memento)
	{
		super(id);
		m_name = name;
		m_memento = memento;

	}

	public String getName()
	{
		return m_name;
	}
	
	public void setName(String name)
	{
		m_name = name;
	}
	
	public JSONObject getMemento()
	{
		return m_memento;
	}
	
	public void setMemento(JSONObject memento)
	{
		m_memento = memento;
	}
	
	boolean replace(Item i)
	{
		return this.equals(i);
	}
	
	/**
	 * Ranks every pair of locations as equal.
	 */
	@Override
	public int compareTo(Item o)
	{
		return 0;
	}
	
	public String toString()
	{
		// If serializing fails, the empty string is returned. The keys used here are the same ones
		// fromString reads.
		String s = "";
	
		JSONObject json = new JSONObject();
		json.put(NAME, m_name);
		json.put(ID, this.getId());
		json.put(MEMENTO, m_memento);
        try
		{
			s = json.serialize();
		}
		catch (IOException e)
		{
			if(s_log.isLoggable(Level.FINE))
			{
			     s_log.log(Level.FINE, "", e);
			}
		}
		return s;
	}
	
	public static FavoriteLocation fromString(String jsonStr)
	{
		// Returns null when the text cannot be parsed. A missing key leaves that field null, and a
		// key of the wrong JSON type fails its cast.
		FavoriteLocation fav = null;
		try{
			JSONObject json = OrderedJSONObject.parse(jsonStr);
			String name = (String) json.get(NAME);
			String id = (String) json.get(ID);
			JSONObject memento = (JSONObject) json.get(MEMENTO);
			fav = new FavoriteLocation( id, name, memento );
		}
		catch (IOException e)
		{
			if(s_log.isLoggable(Level.FINE))
			{
			     s_log.log(Level.FINE, "", e);
			}
		}
		return fav;

	}
	
	public boolean equals(Object o)
	{
		// Unlike Item.equals, this accepts subclasses through instanceof. Item.hashCode hashes the
		// same id, so equal locations still hash alike.
		if ( (o instanceof FavoriteLocation) && ((FavoriteLocation)o).getId().equals(this.getId()))
		{
			return true;
		}
		return false;
	}
	
	private static class JsonMapper
	{
		private JSONObject m_object;
		private static String NAME = "name";
		private static String ID = "id";
		private static String MEMENTO = "memento";

		public JsonMapper( JSONObject o ){
			m_object = o;
		}
		
		public JsonMapper(String name, String id, String memento){
			m_object = new JSONObject();
			m_object.put(NAME, name);
			m_object.put(ID, name);
			m_object.put(MEMENTO, name);
		}
		
		public String getName()
		{
			return (String)m_object.get(NAME);
		}
		
		public Object getId()
		{
			return m_object.get(NAME);
		}
		
		public Object getMemento()
		{
			return m_object.get(MEMENTO);
		}
		
		public JSONObject getObject(){
			return m_object;
		}
	}
	
    public static String getMd5(final JSONObject memento)
    {
    	// Returns null if MD5 is unavailable or the memento cannot be serialized.
    	String id = null;
    	try
		{
    	    MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(memento.serialize().getBytes());
            byte[] messageDigest = md.digest();
            StringBuilder stringBuilder = new StringBuilder(2 * messageDigest.length);
            for (int i = 0; i < messageDigest.length; i++)
            {
                int unsignedValue = 0xFF & messageDigest[i];
                // Each byte is written without padding, so a byte of 10 adds "a" and 255 adds
                // "ff". The id is therefore up to 32 characters, and shorter whenever a byte is
                // below 16.
                stringBuilder.append(Integer.toHexString(unsignedValue));
            }
            id = stringBuilder.toString();
		}
    	catch (NoSuchAlgorithmException e)
		{
    		if(s_log.isLoggable(Level.FINE))
			{
	            s_log.log(Level.FINE, "", e);
			}
		}
		catch (IOException e)
		{
			if(s_log.isLoggable(Level.FINE))
			{
	            s_log.log(Level.FINE, "", e);
			}
		}
    	return id;
    }
}
