package com.ibm.workplace.wcm.data.transport;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.transport.TransportService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.jcr.Value;

public class TransportValueMap implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static int VALUE_TYPE_SINGLE = 1;
	public static int VALUE_TYPE_ARRAY = 2;

	private static Logger s_log = WCMLogger.getLogger( TransportValueMap.class );

	private List<TransportValue> m_values = null;
	private Map<String, TransportValue[]> m_valuesArr = null;
	/**
	 * Starts at 0, which matches neither VALUE_TYPE constant until setType is called.
	 */
	private int m_type = 0;


	public TransportValueMap()
	{
		m_values = new ArrayList<TransportValue>();
		m_valuesArr = new HashMap<String, TransportValue[]>();
	}

	/**
	 * The map should ONLY be of single values and each of the values should be assigned a key name
	 * @param values A map of single values
	 */
	public TransportValueMap( Map<String, Value> values )
	{
		m_values = new ArrayList<TransportValue>();
		m_valuesArr = new HashMap<String, TransportValue[]>();

		TransportService transportService = WCMServiceManager.getService( TransportService.class );

		// The list order follows the iteration order of the given map.
		for ( String k : values.keySet() )
		{
			Value v = values.get( k );
			TransportValue tv = transportService.getTransportValueForJCRValue( v, k );
			addValue( tv );
		}
	}

	/**
	 * Each entry of the map is an array of values that must have a key name assigned to it.
	 * Nothing is initialized unless isMulti is set.
	 * @param values A map of multi values
	 */
	public TransportValueMap( Map<String, Value[]> values, boolean isMulti )
	{
		// When isMulti is false both collections stay null, so the getters return null and
		// addValue or addValues throw NullPointerException.
		if ( isMulti )
		{
			m_values = new ArrayList<TransportValue>();
			m_valuesArr = new HashMap<String, TransportValue[]>();

			TransportService transportService = WCMServiceManager.getService( TransportService.class );

			for ( String k : values.keySet() )
			{
			        Value[] vArr = values.get( k );
			        TransportValue tvArr[] = transportService.getMultiTransportValuesFromJCRValues( k, vArr );
			        this.addValues( k, tvArr );
			}
		}
	}

	public void addValue( TransportValue value )
	{
		m_values.add( value );
	}

	public void addValues( String key, TransportValue[] values )
	{
		// A repeated key replaces the earlier array.
		m_valuesArr.put( key, values );
	}

	public List<TransportValue> getValues()
	{
		// Returns the field itself, so changes by the caller show up in this map.
		return m_values;
	}

	public Map<String, TransportValue[]> getValuesArray()
	{
    	return m_valuesArr;
    }

	public void setType( int m_type )
	{
		this.m_type = m_type;
	}

	public int getType()
	{
		return m_type;
	}
}
