/*
 * Holds a message code with string data and exposes the data only as a read-only view; a static
 * block registers a creator with the XML persistence factory that builds empty instances through
 * the private constructor.
 */
package com.ibm.workplace.wcm.services.synchronize.message;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.extensions.message.Message;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MessageImpl implements Message, XMLisable, Serializable {
	static {
		ObjectBuilderFactory factory = ObjectBuilderFactory.getInstance();
		ObjectCreator creator = new ObjectCreator() {
			public Object createObject() {
				return new MessageImpl( new PersistencyConstructorArgument() );
			}
		};
		factory.registerClass( MessageImpl.class, creator );
	}
	
	private MessageImpl( PersistencyConstructorArgument arg ) {
		super();
	}
    public MessageImpl(String code, final Map<String, String> data) {
    	m_code = code;
    	// A HashMap argument is kept as given, so later changes by the caller show through, while
    	// any other map is copied into a new HashMap; a null map fails in the copy constructor.
    	if(data instanceof HashMap) {
    		m_data = data;
    	} else {
    		m_data = new HashMap<String, String>(data);
    	}
    }
    
    /**
     * @see com.ibm.workplace.wcm.extensions.message.Message#getCode()
     */
    public String getCode() {
    	return m_code;
    }
    
    /**
     * @see com.ibm.workplace.wcm.extensions.message.Message#getData()
     */
    public Map<String, String> getData() {
    	// Wraps the map on each call, so callers cannot change the stored data through this view.
    	return Collections.unmodifiableMap(m_data);
    }
    
    @Override
    public String toString() {
    	return "MessageImpl [code=" + m_code + ", data=" + m_data + "]";
    }

    private String m_code;
    private Map<String, String> m_data;
    private static final long serialVersionUID = 1L;
}
