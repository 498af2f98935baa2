package com.ibm.workplace.noteswc.search;

import com.ibm.rcp.search.engines.data.SearchQuery;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.notes.ipc.xml.util.XMLTextBuilder;
import com.ibm.workplace.noteswc.ipc.NotesDispatcherService;

import java.util.HashMap;

/**
 * The messages of the native search bar of a database. The requests go to the native client:
 * <code>&lt;request&gt;&lt;searchbar db="key" action="show"/&gt;&lt;/request&gt;</code>
 * (actions show, focus, visible, search). The client answers with
 * <code>&lt;searchbar hwnd="..." command="..." text="..." viewfocus="..." height="..."/&gt;</code>,
 * read by {@link #SearchBarResponse(String)}: command 1 shows the bar, 2 hides it, 4 reports a
 * query typed in it, 5 moves the focus out of it.
 */
public class SearchBarResponse {

	public static final int COMMAND_SHOW = 1;

	public static final int COMMAND_HIDE = 2;

	public static final int COMMAND_QUERY = 4;

	public static final int COMMAND_FOCUS = 5;

	private long _hwnd;

	private int _command;

	private String _text;

	private boolean _viewFocus;

	private int _height = -1;

	/**
	 * Reads a message of the native client.
	 */
	public SearchBarResponse(String xml) throws ParserException {
		XMLText root = new XMLTextBuilder(xml, "searchbar", true).getXMLText(); //$NON-NLS-1$
		HashMap attrs = root.getAttrMap();
		try {
			_hwnd = Long.parseLong((String) attrs.get("hwnd")); //$NON-NLS-1$
			_command = Integer.parseInt((String) attrs.get("command")); //$NON-NLS-1$
			if (attrs.get("height") != null) { //$NON-NLS-1$
				_height = Integer.parseInt((String) attrs.get("height")); //$NON-NLS-1$
			}
		} catch (NumberFormatException e) {
			throw new ParserException("Bad search bar message: " + xml, e); //$NON-NLS-1$
		}
		_text = (String) attrs.get("text"); //$NON-NLS-1$
		_viewFocus = "true".equalsIgnoreCase((String) attrs.get("viewfocus")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public long getHwnd() {
		return _hwnd;
	}

	public int getCommand() {
		return _command;
	}

	public String getText() {
		return _text;
	}

	/** for COMMAND_FOCUS: whether the focus goes to the view rather than back along the tabs */
	public boolean isViewFocus() {
		return _viewFocus;
	}

	/** the height the bar wants, or -1 to keep it */
	public int getHeight() {
		return _height;
	}

	private static String request(String key, String action) {
		XMLText request = new XMLText("request"); //$NON-NLS-1$
		XMLElement bar = request.addChild("searchbar"); //$NON-NLS-1$
		bar.addAttr("db", key); //$NON-NLS-1$
		bar.addAttr("action", action); //$NON-NLS-1$
		return request.toString();
	}

	public static void show(String key) {
		NotesDispatcherService.getInstance().postMessage(request(key, "show")); //$NON-NLS-1$
	}

	public static void setFocus(String key) {
		NotesDispatcherService.getInstance().postMessage(request(key, "focus")); //$NON-NLS-1$
	}

	public static void setVisible(String key, boolean visible) {
		XMLText request = new XMLText("request"); //$NON-NLS-1$
		XMLElement bar = request.addChild("searchbar"); //$NON-NLS-1$
		bar.addAttr("db", key); //$NON-NLS-1$
		bar.addAttr("action", "visible"); //$NON-NLS-1$ //$NON-NLS-2$
		bar.addAttr("visible", String.valueOf(visible)); //$NON-NLS-1$
		NotesDispatcherService.getInstance().postMessage(request.toString());
	}

	public static void search(String key, SearchQuery query) {
		XMLText request = new XMLText("request"); //$NON-NLS-1$
		XMLElement bar = request.addChild("searchbar"); //$NON-NLS-1$
		bar.addAttr("db", key); //$NON-NLS-1$
		bar.addAttr("action", "search"); //$NON-NLS-1$ //$NON-NLS-2$
		bar.addAttr("text", query.getText()); //$NON-NLS-1$
		NotesDispatcherService.getInstance().postMessage(request.toString());
	}
}
