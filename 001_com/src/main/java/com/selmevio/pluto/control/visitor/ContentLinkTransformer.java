/*
 * Maps a ContentLink onto a ControllableEntry by visiting the link. It reuses the base class's
 * handling of identity, history, security and profile controls, and adds the link's workflow
 * status.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.transformers.Transformer;

public class ContentLinkTransformer
		extends
		ControllableEntryTransformer<ContentLink, ControllableEntry<ContentLink>> {

	public ContentLinkTransformer() {
		super();
	}

	public ContentLinkTransformer(ControllableEntry<ContentLink> p_entry) {
		super(p_entry);
	}

	/**
	 * create() uses the no-argument constructor, while create(p_entry) binds to an existing entry;
	 * each call returns a new transformer.
	 */
	public ControllableEntryTransformer<ContentLink, ControllableEntry<ContentLink>> create() {
		return new ContentLinkTransformer();
	}

	public Transformer<ContentLink, ControllableEntry<ContentLink>> create(
			ControllableEntry<ContentLink> p_entry) {
		return new ContentLinkTransformer(p_entry);
	}

	public void visit(IdentityControl<ContentLink> p_control) {
		super.visit(p_control);
	}

	public void visit(HistoryControl p_control) {
		super.visit(p_control);
	}

	public void visit(ContentLink p_link) {
		super.visit(p_link);
		// Runs after the base visit and copies the link's workflow status onto the entry.
		getEntry().setWorkflowState(p_link.getWorkflowStatus());
	}

	/**
	 * accept dispatches back to the visit overloads, and the filled entry is returned.
	 */
	public ControllableEntry<ContentLink> apply(ContentLink p_link) {
		p_link.accept(this);
		return getEntry();
	}

	/**
	 * Also accepts subclasses of ContentLink.
	 */
	public boolean isTransformable(Class<?> p_class) {
		return ContentLink.class.isAssignableFrom(p_class);
	}

	public void visit(SecurityControl p_control) {
		super.visit(p_control);
	}

	public void visit(ProfileControl p_control) {
		super.visit(p_control);
	}
}
