package com.ibm.workplace.noteswc.views;

import com.ibm.workplace.noteswc.NotesViewContext;
import com.ibm.workplace.noteswc.swt.AbstractNotesControl;
import com.ibm.workplace.noteswc.swt.NotesControl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The view that shows a document or view of the native mail client. The native window it embeds
 * is handed to it by the client (setNotesWindow) once the client has opened the URL.
 */
public class NotesViewPart extends ViewPart implements NotesView {

	private Composite _parent;

	private AbstractNotesControl _control;

	private NotesViewContext _context;

	public void createPartControl(Composite parent) {
		_parent = parent;
	}

	/**
	 * Embeds the native window that shows this context.
	 */
	public void setNotesWindow(long handle, NotesViewContext context) {
		_context = context;
		if (_control != null && !_control.isDisposed()) {
			_control.dispose();
		}
		_control = new AbstractNotesControl(_parent, SWT.NONE, handle, context.getUrl()) {
		};
		_parent.layout(true);
	}

	public NotesViewContext getContext() {
		return _context;
	}

	public NotesControl getNotesControl() {
		return _control;
	}

	public void setFocus() {
		if (_control != null && !_control.isDisposed()) {
			_control.activate();
		}
	}
}
