/*
 * Reacts to workbench perspective events and keeps the shared static state in NoteswcPlugin in
 * step: the restored-perspective set, the lazy-load URL and image tables, the CA page ids and the
 * previous-session tabs. Outside the Domino Designer perspective, activation hides a fixed group
 * of text, search, external-tools and JavaScript action sets. A lazily loaded perspective's URL is
 * opened in one of two ways: SWT Program.launch for certain bookmark URLs and non-notes: schemes,
 * or a background job that calls the lifecycle service's openBookmark. Closing disposes cached
 * images and clears the per-perspective records.
 */
package com.ibm.workplace.noteswc;

import com.ibm.rcp.portal.app.ui.service.CompositeApplicationUIListener;
import com.ibm.rcp.portal.app.ui.service.CompositeApplicationUIService;
import com.ibm.workplace.noteswc.ipc.NotesDispatcherService;
import com.ibm.workplace.noteswc.util.CaiUrl;
import com.ibm.workplace.noteswc.util.GroupingInfoUtil;
import com.ibm.workplace.noteswc.util.NoteswcPluginUtil;

import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PerspectiveAdapter;
import org.eclipse.ui.PlatformUI;

/**
 * An adapter class for perspective events.
 */
class NoteswcPluginPerspectiveAdapter extends PerspectiveAdapter {

	/**
	 * Activation takes the id out of _restoredPerspectives first, so that set keeps only
	 * perspectives that have been opened but not yet activated.
	 */
	public void perspectiveActivated(final IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		removePerspective(perspective);
		final String perspecId = perspective.getId();
		if (!"com.ibm.designer.domino.perspective".equals(perspecId)) { //$NON-NLS-1$
			// Domino Designer perspective should have all the actionsets.
			page.hideActionSet("org.eclipse.ui.edit.text.actionSet.annotationNavigation"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.ui.edit.text.actionSet.navigation"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.ui.edit.text.actionSet.convertLineDelimitersTo"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.ui.externaltools.ExternalToolsSet"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.search.searchActionSet"); //$NON-NLS-1$
			//hide the action set of jsdt
			page.hideActionSet("org.eclipse.wst.jsdt.ui.JavaActionSet2"); //$NON-NLS-1$
			// hide the open files action set
			page.hideActionSet("org.eclipse.ui.actionSet.openFiles"); //$NON-NLS-1$
		}
		// On Mac this runs once, because the flag is set before posting. It sends a scratchpad
		// request whose hwnd attribute carries the perspective id.
		if (NoteswcPlugin._isMacPlatform && !NoteswcPlugin.isHomePageOpened) {
			NoteswcPlugin.isHomePageOpened = true;
			StringBuilder buff = new StringBuilder("<request><scratchpad hwnd='"); //$NON-NLS-1$
			buff.append(perspecId).append("'/></request>"); //$NON-NLS-1$
			NotesDispatcherService.getInstance().postMessage(buff.toString());
		}
	}

	public void perspectiveChanged(final IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {}

	public void perspectiveOpened(final IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		// Obsolete perspectives are closed at once, with saveParts and closePage both true, and
		// skip all later bookkeeping.
		if ((NoteswcPlugin._obsoletePerspIds != null) && NoteswcPlugin._obsoletePerspIds.contains(perspective.getId())) {
			if (NoteswcPlugin.s_logger.isLoggable(Level.FINE)) {
				NoteswcPlugin.s_logger.log(Level.FINE, "Closing the obsolete perspectiveId: " + perspective.getId() //$NON-NLS-1$
						+ " and title: " + perspective.getLabel()); //$NON-NLS-1$
			}
			page.closePerspective(perspective, true, true);
			return;
		}

		// Add the perspective to the restored ones list.
		NoteswcPlugin._restoredPerspectives.add(perspective.getId());

		// Check if this perspective is a Notes gateway one which needs to be
		// loaded lazily.
		String url = NoteswcPlugin._lazyLoadUrlTable.get(perspective.getId());
		// A null URL means the perspective is not lazily loaded, so it needs only the restored-set
		// entry.
		if (url != null) {
			if (url
					.equalsIgnoreCase("notes:///ClientBookmark?OpenReplication") //$NON-NLS-1$
					|| url.equalsIgnoreCase("notes:///ClientBookmark?OpenWorkspace") //$NON-NLS-1$
					|| !url.startsWith("notes:")) { //$NON-NLS-1$
				// If url starts with cai: then also launch via SWT only.
				if (url.startsWith("cai:")) { //$NON-NLS-1$
					final CompositeApplicationUIService uiService = NoteswcPlugin
							.getDefault().getCaUiService();
					if (uiService != null) {
						// The listener stays registered until a selection event arrives for a CAI
						// portal page while the active view is a CAI portal page. It then opens
						// the peer dialog, drops the page id from _caPerspIds and unregisters
						// itself.
						uiService.addListener(new CompositeApplicationUIListener(){
							public void caiPortalPageSelectionChanged(String pageId, String oldPageId) {
								if (pageId == null) {
									return;
								}
								// When the CA Portal page is activated or
								// deactivated a pageChanged event is received.
								IWorkbenchPart part = NoteswcPlugin
										.getActivePart();
								if ((part instanceof IViewPart)) {
									IViewPart part2 = (IViewPart) part;
									// The portal-page key is the view site id, a colon, then the
									// view title.
									if (NoteswcPlugin.isCAIPortalPage((part2
											.getViewSite().getId() + ":" //$NON-NLS-1$
											+ part2.getTitle()))) {
										if (NoteswcPlugin
												.isCaiPortalPageId(pageId)) {
											try {
												NoteswcPlugin.getDefault()
														.openCaiPortalSelectPeerDlg(
																null,
																false,
																false, false,
																pageId, part2, true);
											} catch (Exception e) {
												NoteswcPlugin.s_logger.log(
														Level.SEVERE,
														e.getMessage());
											}
											if (NoteswcPlugin._caPerspIds
													.contains(pageId)) {
												NoteswcPlugin._caPerspIds
														.remove(pageId);
											}
											// remove listener
											uiService
													.removeListener(this);
										}
									}
								}
							}
						});
						// Records the page id so the listener above can later find and clear it.
						String pageId = CaiUrl.getPageId(url);
						if (pageId != null) {
							NoteswcPlugin._caPerspIds.add(pageId);
						}
					}
				}

				// Program.launch hands the URL to the operating system. Its boolean result is only
				// logged, never acted on.
				boolean success = Program.launch(url);
				if (NoteswcPlugin.s_logger.isLoggable(Level.FINE)) {
					NoteswcPlugin.s_logger.log(Level.FINE,
							"launching of url: " + url //$NON-NLS-1$
									+ " using SWT's Program.launch() returned: " //$NON-NLS-1$
									+ success);
				}
				return;
			}
			// openBookmark runs off the UI thread. Any exception becomes an ERROR status on the
			// job instead of propagating.
			Job job = new Job(
					NotesWcLogger
							.getResourceString("str.notes.plugin.lazyload.openperspective")) { //$NON-NLS-1$

				protected IStatus run(IProgressMonitor monitor) {
					try {
						NoteswcPlugin
								.getDefault()
								.getLifecycleService()
								.openBookmark(page.getWorkbenchWindow(),
										null, false, url);
					} catch (Exception e) {
						return new Status(Status.ERROR,
								NoteswcPlugin.PLUGIN_ID,
								e.getLocalizedMessage());
					}
					return Status.OK_STATUS;
				}
			};
			// System jobs are not shown in the progress UI.
			job.setSystem(true);
			job.schedule();
		}
	}

	public void perspectiveClosed(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		String perspecId = perspective.getId();

		// If this perspective is a Notes gateway lazy loaded one, then its image
		// is in NoteswcPlugin._lazyLoadImageTable, so dispose it.
		Image image = NoteswcPlugin._lazyLoadImageTable.remove(perspecId);
		// The image table owns these SWT images, so removing an entry without dispose() would leak
		// the native resource.
		if (image != null) {
			image.dispose();
		}

		String first = NoteswcPluginUtil.getFirstNotesPerspectiveOpened();
		if (first != null && first.equals(perspective.getId())) {
			// Clears the first-opened marker only when it names this perspective.
			NoteswcPluginUtil.setFirstNotesPerspectiveOpened(null);
		}

		// CA grouping info is removed on every close, including during workbench shutdown.
		GroupingInfoUtil.getInstance().removeCAInfo(perspecId);

		// During shutdown the previous-session tab entries and action sets are left untouched, so
		// the closing perspectives stay recorded.
		if (PlatformUI.getWorkbench().isClosing()) {
			return;
		}
		NoteswcPlugin._prevSessionTabs.remove(perspecId);
		// With no perspectives left, every previous-session tab is forgotten and the text, search,
		// external-tools and JavaScript action sets are hidden again.
		if (page.getOpenPerspectives().length == 0) {
			 //Workbench does not have any perspectives opened now .
			NoteswcPlugin._prevSessionTabs.clear();
			page.hideActionSet("org.eclipse.ui.edit.text.actionSet.annotationNavigation"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.ui.edit.text.actionSet.navigation"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.ui.edit.text.actionSet.convertLineDelimitersTo"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.ui.externaltools.ExternalToolsSet"); //$NON-NLS-1$
			page.hideActionSet("org.eclipse.search.searchActionSet"); //$NON-NLS-1$
			//hide the action set of jsdt
			page.hideActionSet("org.eclipse.wst.jsdt.ui.JavaActionSet2"); //$NON-NLS-1$
		}
		removePerspective(perspective);
	}

	/**
	 * Shared by activation and close, so a perspective leaves the restored set on whichever of
	 * those happens first.
	 */
	private void removePerspective(IPerspectiveDescriptor perspective) {
		NoteswcPlugin._restoredPerspectives.remove(perspective.getId());
	}
}
