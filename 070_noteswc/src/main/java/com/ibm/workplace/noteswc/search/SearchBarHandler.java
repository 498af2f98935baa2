package com.ibm.workplace.noteswc.search;

import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.noteswc.NotesWcLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Display;

/**
 * Takes the native client's search bar messages and runs them, in order, on the UI thread, on
 * the search bar of their window.
 */
public class SearchBarHandler implements IpcListener {

	private static final String CLAZZ_NAME = SearchBarHandler.class.getName();

	/** messages not yet run, by window handle */
	private static final Map s_pending = new HashMap();

	public void handleEvent(IpcEvent event) {
		if (!(event.data instanceof byte[])) {
			return;
		}
		final SearchBarResponse response;
		try {
			response = new SearchBarResponse(new String((byte[]) event.data, "UTF-8")); //$NON-NLS-1$
		} catch (ParserException e) {
			NotesWcLogger.get().logp(Level.WARNING, CLAZZ_NAME, "handleEvent", e.getMessage(), e); //$NON-NLS-1$
			return;
		} catch (java.io.UnsupportedEncodingException e) {
			return;
		}
		final Long hwnd = new Long(response.getHwnd());
		synchronized (s_pending) {
			List list = (List) s_pending.get(hwnd);
			if (list == null) {
				list = new ArrayList();
				s_pending.put(hwnd, list);
			}
			list.add(response);
		}
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				runPending(hwnd);
			}
		});
	}

	private static void runPending(Long hwnd) {
		List list;
		synchronized (s_pending) {
			list = (List) s_pending.remove(hwnd);
		}
		if (list == null) {
			return;
		}
		NotesSearchBarControl bar = NotesSearchBarControl.getBar(hwnd.longValue());
		for (int i = 0; bar != null && !bar.isDisposed() && i < list.size(); i++) {
			bar.runCommand((SearchBarResponse) list.get(i));
		}
	}

	/**
	 * Drops the messages not yet run for a window that goes away.
	 */
	public static void clearMessages(long hwnd) {
		synchronized (s_pending) {
			s_pending.remove(new Long(hwnd));
		}
	}
}
