/*
 * Stand-in for the desktop mail client host: the address field of its memo form, where the
 * type-ahead offers the people of the directory; the chosen person is shown below it.
 */
package com.ibm.notes.ipc;

import com.ibm.workplace.typeahead.people.IPerson;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.ui.TypeaheadTextField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.part.ViewPart;

public class MemoView extends ViewPart {

	private TypeaheadTextField _to;

	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(2, false));
		new Label(parent, SWT.NONE).setText("To:"); //$NON-NLS-1$
		_to = new TypeaheadTextField(parent, SWT.BORDER);
		_to.getField().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(parent, SWT.NONE).setText("Chosen:"); //$NON-NLS-1$
		final Label chosen = new Label(parent, SWT.NONE);
		chosen.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		_to.addTypeaheadSelectionListener(new Listener() {
			public void handleEvent(Event event) {
				Object selection = _to.getCurrentSelection();
				if (selection instanceof ServiceQueryResult) {
					selection = ((ServiceQueryResult) selection).getData();
				}
				if (selection instanceof IPerson) {
					chosen.setText(((IPerson) selection).getDisplayName());
					System.out.println("memo: to " + ((IPerson) selection).getDisplayName()); //$NON-NLS-1$
				}
			}
		});
	}

	public void setFocus() {
		_to.getField().setFocus();
	}
}
