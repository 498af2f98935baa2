/*
 * Stand-in for the desktop mail client host: its ID password prompt, which the client shows when it
 * logs its user on. What is typed goes to the client (NativeDispatcherService.enterPassword), which
 * closes the prompt once it is the ID's password, or has it say what was wrong and ask again.
 */
package com.ibm.notes.ipc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PasswordPrompt {

	private final NativeDispatcherService _client;

	private Shell _shell;

	private Label _problem;

	PasswordPrompt(NativeDispatcherService client) {
		_client = client;
	}

	/**
	 * Opens the prompt for the user, or shows the problem in the one open (null: none).
	 */
	void show(final String user, final String problem) {
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				if (_shell == null || _shell.isDisposed()) {
					open(display, user);
				}
				_problem.setText(problem == null ? "" : problem); //$NON-NLS-1$
				_shell.pack();
			}
		});
	}

	void close() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (_shell != null && !_shell.isDisposed()) {
					_shell.dispose();
				}
			}
		});
	}

	private void open(Display display, String user) {
		_shell = new Shell(display, SWT.DIALOG_TRIM | SWT.ON_TOP);
		_shell.setText("Password"); //$NON-NLS-1$
		_shell.setLayout(new GridLayout(2, false));
		new Label(_shell, SWT.NONE).setText("Password for " + user + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text password = new Text(_shell, SWT.BORDER | SWT.PASSWORD);
		password.setLayoutData(new GridData(200, SWT.DEFAULT));
		_problem = new Label(_shell, SWT.NONE);
		_problem.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		Button ok = new Button(_shell, SWT.PUSH);
		ok.setText("OK"); //$NON-NLS-1$
		ok.addListener(SWT.Selection, e -> {
			String typed = password.getText();
			password.setText(""); //$NON-NLS-1$
			_client.enterPassword(typed);
		});
		Button cancel = new Button(_shell, SWT.PUSH);
		cancel.setText("Cancel"); //$NON-NLS-1$
		cancel.addListener(SWT.Selection, e -> _shell.close());
		_shell.addListener(SWT.Close, e -> _client.cancelLogon());
		_shell.setDefaultButton(ok);
		_shell.pack();
		_shell.open();
	}
}
