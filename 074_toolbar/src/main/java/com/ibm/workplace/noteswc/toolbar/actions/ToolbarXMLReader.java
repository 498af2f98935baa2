package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarInfo;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the native client's reply to <code>&lt;request&gt;&lt;gettoolbars/&gt;&lt;/request&gt;</code>:
 * 
 * <pre>
 * &lt;response clienttype="0" eventsource="1" handle="..."&gt;
 *   &lt;toolbar id="..." name="..." alias="..." clienttype="0" persistent="1" visible="1"
 *            notesset="1" showtoolbars="1" showicon="1" showtext="0"&gt;
 *     &lt;button id="..." name="..." alias="..." popuptext="..." icon="..." accelerator="..."
 *             cmdid="..." altcmdid="..." imageoffset="..." spacerwidth="..." enabled="1"
 *             dropdown="0" optionvalues="a,b" selectedvalue="..." selectedint="..." checked="0"
 *             style="0" macro="..."/&gt;
 *   &lt;/toolbar&gt;
 * &lt;/response&gt;
 * </pre>
 * 
 * Flags are "1" or "true" for on. Each button goes to its toolbar's item list and, by its id, to
 * the tool map.
 */
public class ToolbarXMLReader extends SAXReader {

	private static final String RESPONSE = "response"; //$NON-NLS-1$

	private static final String TOOLBAR = "toolbar"; //$NON-NLS-1$

	private static final String BUTTON = "button"; //$NON-NLS-1$

	/** the visible toolbars read since the count was last set */
	private static int s_visibleToolBarCount = 0;

	private ToolbarInfo _info;

	private List _sets;

	private HashMap _toolMap;

	private ToolbarSet _set;

	public ToolbarXMLReader(InputStream in) throws ParserException {
		super(in);
	}

	public static synchronized void setvisibleToolBarCount(int count) {
		s_visibleToolBarCount = count;
	}

	public static synchronized int getvisibleToolBarCount() {
		return s_visibleToolBarCount;
	}

	/**
	 * The toolbars read, or null when the reply had no response element.
	 */
	public ToolbarInfo getToolbarInfo() {
		return _info;
	}

	public Object getResultObject() {
		return _info;
	}

	private static boolean flag(Attributes atts, String name, boolean dflt) {
		String value = atts.getValue(name);
		if (value == null || value.length() == 0) {
			return dflt;
		}
		return "1".equals(value) || "true".equalsIgnoreCase(value); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** the attribute's text, "" when it is missing */
	private static String text(Attributes atts, String name) {
		String value = atts.getValue(name);
		return value == null ? "" : value; //$NON-NLS-1$
	}

	private static int number(Attributes atts, String name) {
		String value = atts.getValue(name);
		return (value == null || value.length() == 0) ? 0 : Integer.parseInt(value);
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		String name = qName.length() > 0 ? qName : localName;
		try {
			if (RESPONSE.equals(name)) {
				_info = new ToolbarInfo();
				_sets = new ArrayList();
				_toolMap = new HashMap();
				_info.setToolSet(_sets);
				_info.setToolMap(_toolMap);
				_info.setClientType(atts.getValue("clienttype")); //$NON-NLS-1$
				_info.setEventSource(atts.getValue("eventsource")); //$NON-NLS-1$
				_info.setHandle(atts.getValue("handle")); //$NON-NLS-1$
			} else if (TOOLBAR.equals(name) && _info != null) {
				_set = new ToolbarSet();
				_set.setId(atts.getValue("id")); //$NON-NLS-1$
				_set.setName(text(atts, "name")); //$NON-NLS-1$
				String alias = atts.getValue("alias"); //$NON-NLS-1$
				_set.setAlias(alias == null ? atts.getValue("id") : alias); //$NON-NLS-1$
				_set.setClientType(String.valueOf(number(atts, "clienttype"))); //$NON-NLS-1$
				_set.setIsPersistent(flag(atts, "persistent", false)); //$NON-NLS-1$
				_set.setVisible(flag(atts, "visible", true)); //$NON-NLS-1$
				_set.setNotesSet(flag(atts, "notesset", true)); //$NON-NLS-1$
				_set.setShowToolbars(flag(atts, "showtoolbars", true)); //$NON-NLS-1$
				_set.setShowIcon(flag(atts, "showicon", true)); //$NON-NLS-1$
				_set.setShowText(flag(atts, "showtext", false)); //$NON-NLS-1$
				_set.setItemList(new ArrayList());
				// a set the client sends is contributed (again) to the registry
				_set.setReloadNeeded(true);
				_sets.add(_set);
				if (_set.getVisible()) {
					synchronized (ToolbarXMLReader.class) {
						s_visibleToolBarCount++;
					}
				}
			} else if (BUTTON.equals(name) && _set != null) {
				ToolbarItem item = new ToolbarItem();
				item.setId(text(atts, "id")); //$NON-NLS-1$
				item.setName(text(atts, "name")); //$NON-NLS-1$
				item.setAlias(text(atts, "alias")); //$NON-NLS-1$
				item.setPopupText(text(atts, "popuptext")); //$NON-NLS-1$
				item.setIcon(text(atts, "icon")); //$NON-NLS-1$
				item.setAccelerator(text(atts, "accelerator")); //$NON-NLS-1$
				item.setCommandId(String.valueOf(number(atts, "cmdid"))); //$NON-NLS-1$
				item.setAltCommandId(number(atts, "altcmdid")); //$NON-NLS-1$
				item.setImageOffset(number(atts, "imageoffset")); //$NON-NLS-1$
				item.setSpacerWidth(String.valueOf(number(atts, "spacerwidth"))); //$NON-NLS-1$
				item.setEnabled(flag(atts, "enabled", true)); //$NON-NLS-1$
				item.setDropDownType(flag(atts, "dropdown", false)); //$NON-NLS-1$
				item.setOptionValues(atts.getValue("optionvalues")); //$NON-NLS-1$
				item.setOptionValueList();
				item.setSelectedValue(atts.getValue("selectedvalue")); //$NON-NLS-1$
				item.setSelectedIntValue(number(atts, "selectedint")); //$NON-NLS-1$
				item.setChecked(flag(atts, "checked", false)); //$NON-NLS-1$
				item.setStyle(number(atts, "style")); //$NON-NLS-1$
				item.setMacroHandler(atts.getValue("macro")); //$NON-NLS-1$
				item.setClientType(_set.getClientType());
				_set.getItemList().add(item);
				if (item.getID() != null) {
					_toolMap.put(item.getID(), item);
				}
			}
		} catch (NumberFormatException e) {
			throw new SAXException("Bad number in toolbar element " + name + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void endElement(String uri, String localName, String qName) {
		String name = qName.length() > 0 ? qName : localName;
		if (TOOLBAR.equals(name)) {
			_set = null;
		}
	}
}
