package com.ibm.workplace.noteswc.swt;

import com.ibm.workplace.noteswc.NotesBootstrap;
import com.ibm.workplace.noteswc.NotesListener;

import org.eclipse.swt.widgets.Composite;

/**
 * A control that shows a window of the native mail client: the native window (known by its
 * handle) is made a child of this composite.
 */
public class NotesControl extends Composite {

	private long _handle;

	private boolean _disposing;

	private String _title;

	/**
	 * @param handle the native window to embed, or 0 when it comes later
	 */
	public NotesControl(Composite parent, int style, long handle) {
		super(parent, style);
		setHandleNative(handle);
	}

	public long getHandleNative() {
		return _handle;
	}

	/**
	 * Embeds the native window of this handle (0 lets go of it).
	 */
	public void setHandleNative(long handle) {
		_handle = handle;
		if (handle != 0) {
			NotesListener.addView(handle, this);
			NotesBootstrap.getNotesBootstrap().setParent(handle, NotesBootstrap.getNotesBootstrap().getControlHandle(this));
		}
	}

	public boolean isDisposing() {
		return _disposing;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}

	/** the control became the active one */
	public void activate() {
		if (_handle != 0) {
			NotesBootstrap.getNotesBootstrap().setFocus(_handle);
		}
	}

	/** the control stopped being the active one */
	public void deactivate() {
	}

	/**
	 * Lets go of the native window before the control goes away.
	 * 
	 * @return 1 when the control may be disposed
	 */
	public synchronized int closeControl() {
		setHandleNative(0);
		return 1;
	}

	public void dispose() {
		_disposing = true;
		if (_handle != 0) {
			closeControl();
		}
		super.dispose();
	}
}
