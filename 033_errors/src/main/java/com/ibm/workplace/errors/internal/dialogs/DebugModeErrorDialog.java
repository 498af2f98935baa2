package com.ibm.workplace.errors.internal.dialogs;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * Modeless dialog that lists statuses in a table. A single selected status has its message, stack
 * trace and direct children shown in a details list below.
 */
public class DebugModeErrorDialog extends Dialog {

	TableViewer errorViewer;
	Button clearButton;

	/**
	 * The details list; maybe <code>null</code> if not yet created.
	 */
	List detailsList;

	/**
	 * Clipboard used for copy operations; maybe <code>null</code> if not yet
	 * created.
	 */
	private Clipboard clipboard;

	/**
	 * The error currently selected. This will be the parent for the contents of
	 * the details list.
	 */
	private IStatus selectedError = null;

	/**
	 *  The height of the details list (table) when it is initially empty
	 *         (and unexpanded). 
	 */
	private static final int DETAILS_LIST_ITEM_COUNT = 7;

	/**
	 * Prefix for each nesting level.
	 */
	private static final String NESTING_INDENT = "  "; //$NON-NLS-1$

	/**
	 * This errors to display in the dialog.
	 */
	private IStatus[] errors;

	/**
	 * Creates an error dialog. Note that the dialog will have no visual
	 * representation (no widgets) until it is told to open.
	 * 
	 * @param parentShell
	 *            the parent shell, or <code>null</code> to create a top-level
	 *            shell
	 * @param status
	 *            the status object to display in the dialog
	 */
	public DebugModeErrorDialog(Shell parentShell, IStatus status) {
		this(parentShell, new IStatus[] { status });
	}

	/**
	 * The array is used as given. The table shows it sorted, and the array itself is not
	 * reordered.
	 */
	public DebugModeErrorDialog(Shell parentShell, IStatus[] statuses) {
		this(parentShell);
		this.errors = statuses;
	}
	/**
	 * Creates the dialog with the given parent shell.
	 * 
	 * @param parentShell
	 *            the parent shell, or <code>null</code> to create a top-level
	 *            shell
	 */
	protected DebugModeErrorDialog(Shell parentShell) {
		// Not blocking on open means open() returns at once. Together with SWT.MODELESS, the
		// caller keeps running while the dialog is up.
		super(parentShell);
		// keep the dialog modeless
		this.setBlockOnOpen(false);
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MODELESS);
	}

	/* (non-Javadoc)
	 * Method declared on Window.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell); 
		shell.setText("Debug Error Dialog");
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// nothing to release
			}
		});

	}

	/**
	 * Adds a minimize button on top of the style set in the constructor.
	 */
	protected int getShellStyle() {
		return super.getShellStyle() | SWT.MIN;
	}

	protected Control createDialogArea(Composite parent) {
		// create composite
		initializeDialogUnits(parent);
		Composite composite = (Composite) super.createDialogArea(parent);
		// The viewer must exist before initContentProvider, which calls setInput and so needs the
		// content provider already in place.
		errorViewer = new TableViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		// do the minimal to fill in table
		errorViewer.setSorter(getViewerSorter());

		errorViewer.getControl().addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				openErrorDialog();
			}
		});

		errorViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				setDetailsContents();
			}
		});

		//		 size the table
		Control control = errorViewer.getControl();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = convertWidthInCharsToPixels(60);
		gd.heightHint = convertHeightInCharsToPixels(10);
		control.setLayoutData(gd);
		initContentProvider();
		initLabelProvider();

		// apply recursive dialog font to dialog area
		applyDialogFont(parent);

		// Created after the table. The selection listener writes to detailsList, which is only
		// safe once this list exists.
		createDetailsList(composite);

		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		Button button = 
			createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true); 
		button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				close();
			}
		});

	}

	/**
	 * Creates and returns the sorter used to sort elements in the list.
	 * 
	 * @return a viewer sorter
	 */
	private ViewerSorter getViewerSorter() {
		return new ViewerSorter() {
			public int compare(Viewer v, Object e1, Object e2) {
				// Statuses that implement Comparable use their own order; others are sorted
				// by label text.
				if (e1 instanceof Comparable && e2 instanceof Comparable) {
					return ((Comparable) e1).compareTo(e2);
				}
				return super.compare(v, e1, e2);
			}
		};
	}

	/**
	 * Initialize the content provider on the table.
	 */
	protected void initContentProvider() {
		IStructuredContentProvider contentProvider = new IStructuredContentProvider() {

			public void dispose() {
				// do nothing
			}

			public Object[] getElements(Object inputElement) {
				// The input is ignored; the table always shows the errors field.
				return getErrors();
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				if (newInput != null) {
					refresh();
				}
			}
		};

		errorViewer.setContentProvider(contentProvider);
		errorViewer.setInput(getErrors());
	}

	/**
	 * Gets the errors to be displayed by the table.
	 * 
	 * @return the errors e.g. the error to be displayed in the problems table.
	 */
	private IStatus[] getErrors() {
		return errors;
	}
	
	void refresh()
	{
		errorViewer.refresh();
	}

	/**
	 * Label provider for the table.
	 */
	private void initLabelProvider() {
		ITableLabelProvider labelProvider = new ITableLabelProvider() {
			public void addListener(ILabelProviderListener listener) {
				// do nothing
			}

			public void dispose() {
				// do nothing
			}

			public Image getColumnImage(Object element, int columnIndex) {
				// Every row gets the same image whatever its severity. If nothing is registered
				// under this key, the registry returns null and no image is drawn.
				return JFaceResources.getImageRegistry().get("ERROR_JOB");
			}

			/**
			 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
			 *      int)
			 */
			public String getColumnText(Object element, int columnIndex) {
				IStatus status = (IStatus) element;
				return status.getMessage();
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
				// do nothing
			}
		};

		errorViewer.setLabelProvider(labelProvider);
	}

	/*
	 * Opens a standard error dialog for the single selected error.
	 */
	private void openErrorDialog() {
		IStatus status = getSingleSelection();
		if (status == null)
			return;
		// The status message is used as the dialog title.
		ErrorDialog.openError(getShell(), status.getMessage(), null, status);
	}

	/**
	 * Returns the selected error if exactly one element is selected, otherwise
	 * <code>null</code>.
	 */
	private IStatus getSingleSelection() {
		ISelection selection= errorViewer.getSelection();
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection= (IStructuredSelection) selection;
			// The table allows multi-select, but details and double-click act only when exactly
			// one row is selected.
			if (structuredSelection.size() == 1)
				return (IStatus)structuredSelection.getFirstElement();
		}

		return null;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#close()
	 */
	public boolean close() {
		return super.close();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#initializeBounds()
	 */
	protected void initializeBounds() {
		super.initializeBounds();
	}

	private void createDetailsList(Composite parent) {
		detailsList= new List(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData data= new GridData(GridData.FILL_BOTH);
		// Reserves room for seven rows. For example, a 15-pixel item height gives a 105-pixel
		// hint.
		data.heightHint= detailsList.getItemHeight() * DETAILS_LIST_ITEM_COUNT;
		data.horizontalSpan= 2;
		detailsList.setLayoutData(data);
		Menu copyMenu= new Menu(detailsList);
		MenuItem item= new MenuItem(copyMenu, SWT.NONE);
		item.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				copyToClipboard();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				copyToClipboard();
			}
		});
		item.setText(JFaceResources.getString("copy"));

		detailsList.setMenu(copyMenu);
	}

	/**
	 * Sets the contents of the details list to be the subitems of the currently
	 * selected problem.
	 */
	private void setDetailsContents() {
		Collection itemsToPut = new ArrayList();
		IStatus unitySelection = getSingleSelection();
		if (unitySelection != null) {
			// selectedError only changes on a single selection. After an empty or multiple
			// selection the list clears, but copy still uses the last single selection.
			selectedError = unitySelection;
			itemsToPut.add(selectedError.getMessage());
			if (selectedError.getException() != null) {
				Throwable t = selectedError.getException();
				itemsToPut.add(t.toString());
				StackTraceElement elements[] = t.getStackTrace();
				for (int i = 0; i < elements.length; i++) {
					itemsToPut.add(elements[i].toString());
				}
			}
			IStatus[] children = selectedError.getChildren();
			for (int i = 0; i < children.length; i++) {
				// Only direct children are shown, with one indent. Copy recurses to any depth.
				itemsToPut.add(NESTING_INDENT + children[i].getMessage());
			}
		}
		String[] itemsForList = new String[itemsToPut.size()];
		itemsToPut.toArray(itemsForList);
		detailsList.setItems(itemsForList);
	}

	/**
	 * Copies the details of the selected error to the clipboard.
	 */
	private void copyToClipboard() {
		if (selectedError == null) {
			return;
		}

		// dispose the previous clipboard
		if (clipboard != null) {
			// Each copy replaces the clipboard, so only one is held at a time.
			clipboard.dispose();
		}

		StringBuffer details = new StringBuffer();
		populateCopyBuffer(selectedError, details, 0);

		clipboard = new Clipboard(detailsList.getDisplay());
		clipboard.setContents(new Object[] { details.toString()}, new Transfer[] { TextTransfer.getInstance()});
	}

	/**
	 * Adds the status's message and its children's messages (indented) to the
	 * given buffer. Recurses to arbitrary depth in the hierarchy.
	 * 
	 * @param status
	 *            the error whose message is to be added to the buffer.
	 * @param details
	 *            the buffer for the copy operation.
	 * @param nesting
	 *            the level of nesting.
	 */
	private void populateCopyBuffer(IStatus status, StringBuffer details, int nesting) {
		// Indent is nesting times two spaces; a grandchild at nesting 2 gets four spaces.
		// Exception and stack frame lines are not indented.
		for (int i = 0; i < nesting; i++) {
			details.append(NESTING_INDENT);
		}
		details.append(status.getMessage());

		if (status.getException() != null) {
			Throwable t = status.getException();
			details.append("\n"); //$NON-NLS-1$
			details.append(t.toString());
			StackTraceElement elements[] = t.getStackTrace();
			for (int i = 0; i < elements.length; i++) {
				details.append("\n"); //$NON-NLS-1$
				details.append(elements[i].toString());
			}
		}

		// Ends each status block, so a child always starts on a fresh line.
		details.append("\n"); //$NON-NLS-1$
		IStatus[] children = status.getChildren();
		for (int i = 0; i < children.length; i++) {
			populateCopyBuffer(children[i], details, nesting + 1);
		}
	}





}
