package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.Config;
import com.ibm.workplace.util.Platform;
import com.ibm.workplace.util.ResourceBundleHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.MissingResourceException;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

/**
 * Wraps one CommonBaseEvent and fills its source component with the host address, location type,
 * thread name and process id, which are read once per class load.
 */
public class CbeHelper
{
    private static final String DEFAULT_MSG_ID_TYPE = "IBM 3.2.4.1";
    private static final int MAX_SITUATION_TYPE_LENGTH = 64;
    private static final String ADDRESS_NOT_FOUND = "IP Address not found";
    private static final String LOCATION_TYPE_UNKNOWN = "Location Type Unknown";
    private static final String MSG_ID_NOT_FOUND = "Error Code Not Found";
    
    public static final short SEVERITY_ERROR = 50;	// Error or failure condition
    
    /**
     * Same value as SEVERITY_ERROR, so the severity alone cannot tell a fatal event from an error.
     */
    public static final short SEVERITY_FATAL = 50;
    
    public static final short SEVERITY_WARN = 30;	// Warning condition
    
    public static final short SEVERITY_INFO = 10;	// Informational message
    
    public static final short SEVERITY_UNKNOWN = 0;	// Unknown severity
    
    public static final short PRIORITY_HIGH   = 50;	// Priority is High
    public static final short PRIORITY_MEDIUM = 30;	// Priority is Medium
    public static final short PRIORITY_LOW    = 10;	// Priority is Low
    public static final short PRIORITY_UNKNOWN = 0;	// Unknown Priority

    /**
     * Each default priority pairs with the severity of the same name: error with high, warn with
     * medium, info with low.
     */
    public static final short DEFAULT_PRIORITY_ERROR = PRIORITY_HIGH;
    public static final short DEFAULT_PRIORITY_WARN = PRIORITY_MEDIUM;
    public static final short DEFAULT_PRIORITY_INFO = PRIORITY_LOW;
    
    /**
     * A message id of at least this length gives its first five characters as the subcomponent,
     * e.g. "ABCDE1234E" gives "ABCDE".
     */
    private static final int COMPONENT_ID_LEN = 5;
    
    private static final String BC_KEY = "str.business.component";
    private static final String CTYPE_KEY = "str.component.type";

		protected static final String UNKNOWN = "UNKNOWN";

	    private ExtendedDataElement _componentType = null;

	
    private static String _hostAddress;
    private static String _locationType;
	protected CommonBaseEvent _event = null;
	private static final boolean s_inWAS = Config.useWasInfrastructure();
	private static String _pid = UNKNOWN;
	private EventFactory _eventFactory;

	/**
	 * Runs once, so every event carries the same host address and pid. When the host cannot be
	 * resolved, both location fields get placeholder text instead of failing class loading.
	 */
	static
	{
		try
		{
			_hostAddress = InetAddress.getLocalHost().getHostAddress();
			_locationType = "IPV4";
		}
		catch (UnknownHostException e)
		{
			_hostAddress = ADDRESS_NOT_FOUND;
			_locationType = LOCATION_TYPE_UNKNOWN;
			e.printStackTrace();
		}
		// don't try pid when we are running as a rich client
		if (!Platform.getPlatform().isRichClient())
		{
			try
			{
				// Catching Throwable also covers Errors raised while the pid is read, so a failure
				// only leaves the pid as UNKNOWN.
				_pid = Pid.getPid();
			}
			catch (Throwable t)
			{
				// pid stays UNKNOWN
			}
		}
	}
	/**
	 * Creates an event with creation time, a global instance id, an empty message
	 * data element and a source component holding the current thread name and process id.
	 */
	public CbeHelper()
	{
		_eventFactory = EventFactory.eINSTANCE;
		_event = _eventFactory.createCommonBaseEvent();
		_event.setCreationTime(new Date().toString());
		_event.setGlobalInstanceId(new Guid().toString());
		// The message data element must exist before setMsg or setMsgCatalogTokens, which write
		// into it.
		_event.setMsgDataElement(_eventFactory.createMsgDataElement());
		_event.getMsgDataElement().init();
		ComponentIdentification sourceComponent = _eventFactory.createComponentIdentification();
		sourceComponent.setThreadId(Thread.currentThread().getName());
		sourceComponent.setProcessId(_pid);
		_event.setSourceComponentId(sourceComponent);
	}

	/**
	 * this constructor does not attach any message
	 * @param subComponent
	 */
	public CbeHelper(Class subComponent)
	{
		this();
		// Component is the package name and subcomponent the full class name, e.g. "a.b" and
		// "a.b.C".
		_event.getSourceComponentId().setComponent(subComponent.getPackage().getName());
		_event.getSourceComponentId().setLocation(_hostAddress);
		_event.getSourceComponentId().setLocationType(_locationType);
		_eventFactory.createComponentIdentification();
		_event.getSourceComponentId().setSubComponent(subComponent.getName());
	}

	/**
	 * This constructor sets the message
	 * @param subComponent
	 * @param msg
	 */
	public CbeHelper(Class subComponent, String msg)
	{
		this(subComponent);
        setMsg(msg);
	}

	/**
	 * This constructor sets the message and the message catalog tokens
	 * @param subComponent
	 * @param msg
	 * @param args
	 */
	public CbeHelper(Class subComponent, String msg, Object[] args)
	{
		this(subComponent, msg);
        // A null array adds no tokens.
        if (null != args)
        	setMsgCatalogTokens(args);
	}

	public CbeHelper(String subComponent)
	{
		this();
        if (null != subComponent)
        {
    		// The name needs at least one dot: "a.b.C" gives component "a.b", while a name without
    		// a dot makes substring throw. A null name leaves the component and location unset.
    		_event.getSourceComponentId().setComponent(subComponent.substring(0,subComponent.lastIndexOf(".")));
    		_event.getSourceComponentId().setLocation(_hostAddress);
    		_event.getSourceComponentId().setLocationType(_locationType);
    		_eventFactory.createComponentIdentification();
    		_event.getSourceComponentId().setSubComponent(subComponent);
        }
	}
	
	/**
	 * @param subComponent
	 * @param msg
	 */
	public CbeHelper(String subComponent, String msg)
	{
		this(subComponent);
        setMsg(msg);
	}

	/**
	 * @param subComponent
	 * @param msg
	 * @param args
	 */
	public CbeHelper(String subComponent, String msg, Object[] args)
	{
		this(subComponent, msg);
        if (null != args)
        	setMsgCatalogTokens(args);
	}

	/**
	 * Only wraps the given event. The factory field stays null, and no source component or message
	 * element is created here.
	 */
	public CbeHelper(CommonBaseEvent event)
	{
		_event = event;
	}

    /**
	 * @return the component
	 */
	public String getComponent()
	{
		return _event.getSourceComponentId().getComponent();
	}

	/**
	 * sets component
	 * @param component
	 */
	public void setComponent(String component)
	{
		_event.getSourceComponentId().setComponent(component);
	}

	/**
	 * @return the subcomponent
	 */
	public String getSubComponent()
	{
		return _event.getSourceComponentId().getSubComponent();
	}

	/**
	 * sets the subcomponent
	 * @param component
	 */
	public void setSubComponent(String component)
	{
		_event.getSourceComponentId().setSubComponent(component);
	}

	/**
	 * Gets the extended data element for component type
	 */
	public ExtendedDataElement getComponentType()
	{
		return CbeUtility.getExtendedDataElement(_event, "componentType");
	}

	/**
	 * adds componentType to ExtendDataElementList
	 * @param componentType The componentType to set.
	 */
	public void setComponentType(String componentType)
	{
		// create the extended data elements
		ExtendedDataElement ede = new ExtendedDataElementLocal("componentType", "string", componentType);
		// Adds rather than replaces, so repeated calls leave several componentType elements while
		// getComponentType returns only the first.
		_event.addExtendedDataElement(ede);
	}

	/**
	 * @return _event
	 */
	public CommonBaseEvent getEvent()
	{
		return _event;
	}

	/**
	 * @param event
	 */
	public void setEvent(CommonBaseEvent event)
	{
		_event = event;
	}

	/**
	 * returns the situation categoryName excluding the Situation string
	 * @return String
	 */
	public String getSituationType()
	{
        // Requires a situation on the event. The name is cut at the first "Situation", e.g.
        // "ReportSituation" gives "Report".
        String categName = _event.getSituation().getCategoryName();
        int index = -1;
        if ((index = categName.indexOf("Situation")) != -1)
        {
            categName = categName.substring(0, index);
        }
		return categName;
	}

	/**
	 * Sets the situation of the event. Security and tracking situations are also
	 * recorded as extended data elements.
	 * @param situationType The situationType to set.
	 */
	public void setSituationType(String situationType)
	{
		Situation.getSituation(_eventFactory, _event,situationType);
		// Substring match, with Security tested first: a type containing both words is recorded
		// only as Security.
		if (situationType.indexOf("Security") > -1)
		{
			 _event.addExtendedDataElement("Security", situationType);
		}
		else if (situationType.indexOf("Report.TRACE.TRACKING") > -1)
		{
		 	  _event.addExtendedDataElement("Report.TRACE.TRACKING", situationType);
		}
	}

	/**
	 *
	 * @param msg The message to set.
	 */
	public void setMsg(String msg)
	{
        _event.setMsg(msg);
	}

	/**
	 * @return the message
	 */
	public String getMessage()
	{
		return _event.getMsg();
	}

	/**
	 * Resolves the message for the catalog id and tokens of the given message data element
	 * from the resourceBundle and sets the message, the message id and the subcomponent.
	 * @param mde
	 * @param resourceBundle
	 */
	public void setMsg(MsgDataElement mde, ResourceBundleHelper resourceBundle)
	{
		String msg = null, msgId = null;
		// Does nothing when the element or its catalog id is null.
		if(mde != null && mde.getMsgCatalogId() != null)
		{
			String key = mde.getMsgCatalogId();
			if(mde.getMsgCatalogTokens() != null)
			{
				Object[] tokens = mde.getMsgCatalogTokens().toArray();	// get args from event
				ArrayList list = new ArrayList();
				int tokLen = tokens.length;
				for (int i = 0; i < tokLen; i++)
				{
					// Tokens that are not MsgCatalogToken are dropped, so they fill no
					// placeholder.
					if (tokens[i] instanceof MsgCatalogToken)
						list.add(((MsgCatalogToken) tokens[i]).getValue());
				}
				try
				{
					msg = resourceBundle.getString(key, list.toArray());
				}
				catch(MissingResourceException mre)
				{
					System.out.println(new StringBuffer().append("Missing resource for ").append(resourceBundle.getBundleName()).append(" for key ").append(key).toString());
					// A missing key makes the message the key itself, so the event still names
					// what was meant.
					msg = key;
				}
			}
			// no tokens
			else 
			{
				try
				{
					msg = resourceBundle.getString(key);
				}
				catch(MissingResourceException mre)
				{
					System.out.println(new StringBuffer().append("Missing resource for ").append(resourceBundle.getBundleName()).append(" for key ").append(key).toString());
					msg = key;
				}
			}
			if(msg != null)
			{
				setMsg(msg); // if we found the key, use it
			}	
			try
			{
				msgId = resourceBundle.getErrorCode(key);
				if (msgId != null)
				{
					setMsgId(msgId);
					// Shorter ids leave the current subcomponent as it was.
					if (msgId.length() >= COMPONENT_ID_LEN)
					{
						// use the first 5 chars (the component code id) as subcomponent
					setSubComponent(msgId.substring(0,COMPONENT_ID_LEN));
					
					}
				}
			}
			catch (Exception e)
			{
				// Any failure looking up the error code leaves a placeholder as the message id.
				setMsgErrorCode(CbeHelper.MSG_ID_NOT_FOUND);
			}
			
			try
			{
				// The component is read from the bundle, replacing the package name set by a
				// constructor. A bundle without the key gives the key back and leaves that name.
				String component = resourceBundle.getString(BC_KEY);
				if (!BC_KEY.equals(component))
				{
					setComponent(component);
				}
			}
			catch(MissingResourceException e)
			{
				setComponent(UNKNOWN);
			}
			try
			{
				// Each call adds another componentType element.
				String componentType = resourceBundle.getString(CTYPE_KEY);
				setComponentType(CTYPE_KEY.equals(componentType) ? UNKNOWN : componentType);
			}
			catch(MissingResourceException e)
			{
				setComponentType(UNKNOWN);
			}
				
		}
	}

	/**
	 * gets the resource key
	 * @return String
	 */
	public String getResourceKey()
	{
		return _event.getMsgDataElement().getMsgCatalogId();
	} 

	/**
 	 * @param key The message catalog id to set.
 	 */
	public void setResourceKey(String key)
	{
		_event.getMsgDataElement().setMsgCatalogId(key);
	}

	/**
 	 * @return a copy of the message catalog tokens
 	 */
	public ArrayList getMsgCatalogTokens()
	{
		// Changes to the returned list do not reach the event.
		return new java.util.ArrayList(_event.getMsgDataElement().getMsgCatalogTokens());
	}

	/**
	 * @return the values of the message catalog tokens, in order
	 */
	public Object[] getArguments()
	{
		Object[] tokens = _event.getMsgDataElement().getMsgCatalogTokens().toArray();
		Object[] args = new Object[tokens.length];
		for (int i = 0; i < tokens.length; i++)
		{
			args[i] = ((MsgCatalogToken) tokens[i]).getValue();
		}
		return args;
	}

	/**
	 * @param args The token values to add; null values are added as "null".
	 */
	public void setMsgCatalogTokens(Object[] args)
	{
		if (args != null)
		{
			// Tokens are appended after any already present. Non-strings go in via toString and
			// null as the text "null".
			for(int i = 0; i < args.length; i++)
			{
				if (args[i] !=null)
				{
					if(args[i] instanceof String)
					{
						_event.getMsgDataElement().addMsgCatalogTokenAsString((String)args[i]);
					}
					else
						_event.getMsgDataElement().addMsgCatalogTokenAsString(args[i].toString());
				}
				else
					_event.getMsgDataElement().addMsgCatalogTokenAsString("null");
			}
		}
	}

	/**
	 * gets the message ID
	 * @return String
	 */
	public String getMsgId()
	{
		return _event.getMsgDataElement().getMsgId();
	} 

	/** 
	 * @param msgId String
	 */
	public void setMsgId(String msgId)
	{
		_event.getMsgDataElement().setMsgId(msgId);
	}

	/**
	 * gets the message ID type
	 * @return String
	 */
	public String getMsgIdType()
	{
		return _event.getMsgDataElement().getMsgIdType();
	}

	/**
	 * @param type
	 */
	public void setMsgIdType(String type)
	{
		_event.getMsgDataElement().setMsgIdType(type);
	}

	
	/**
	 * @param errorCode
	 */
	public void setMsgErrorCode(String errorCode)
	{
		// Writes the same field as setMsgId.
		_event.getMsgDataElement().setMsgId(errorCode);
	}


	
	/**
	 * This method is used to handle Stack Trace or
	 * Exception in the event.
	 * @param t java.lang.Throwable
	 */
	public void stackTraceHandler(Throwable t)
	{
		ByteArrayOutputStream baOs = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baOs);
		t.printStackTrace(ps);
		// The element is named by the throwable's toString, typed "StackTrace", and holds the
		// whole printed trace.
		ExtendedDataElement ede = new ExtendedDataElementLocal(t.toString(), "StackTrace", baOs.toString());
		_event.addExtendedDataElement(ede);
	}

	/**
	 * Returns the severity level
	 * @return short
	 */
	public short getSeverity()
	{
		return _event.getSeverity();
	}

	/**
	 * Sets the severity level
	 * @param	severity short
	 */
	public void setSeverity(short severity)
	{
        _event.setSeverity(severity);
	}
	/**
	 * Returns the priority level
	 * @return short
	 */
	public short getPriority()
	{
		return _event.getPriority();
	}
	
	/**
	 * Sets the priority level
	 * @param	severity short
	 */
	public void setPriority(short severity)
	{
        _event.setPriority(severity);
	}
	
	/**
	 * Returns the thread name
	 * @return String
	 */
	public String getThread()
	{
		return _event.getSourceComponentId().getThreadId();
	}
	
	/**
	 * Sets the thread name
	 * @param	thread String
	 */
	public void setThread(String thread)
	{
		_event.getSourceComponentId().setThreadId(thread);
	}
	
	/**
	 * Returns the message catalog
	 * @return String
	 */
	public String getMessageCatalog()
	{
		return _event.getMsgDataElement().getMsgCatalog();
	}
	
	/**
	 * Sets the message catalog
	 * @param	msgCat String
	 */
	public void setMessageCatalog(String msgCat)
	{
		_event.getMsgDataElement().setMsgCatalog(msgCat);
	}
	
	/**
	 * Returns the locale
	 * @return String
	 */
	public String getLocale()
	{
		return _event.getMsgDataElement().getMsgLocale();
	}
	
	/**
	 * Sets the locale
	 * @param	locale String
	 */
	public void setLocale(String locale)
	{
		_event.getMsgDataElement().setMsgLocale(locale);
	}
}
