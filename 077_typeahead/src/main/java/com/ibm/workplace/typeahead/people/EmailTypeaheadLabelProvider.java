/*
 * Supplies text, matching and ordering for IEmail entries in the typeahead popup, and passes every
 * other element to ResultLabelProvider. IEmail items show no images, are displayed and matched by
 * address, and use the label only as secondary text.
 */
package com.ibm.workplace.typeahead.people;

import com.ibm.workplace.typeahead.ui.ResultLabelProvider;

import org.eclipse.swt.graphics.Image;

/**
 * Label provider for IEmail.
 *
 */
public class EmailTypeaheadLabelProvider extends ResultLabelProvider {
	@Override
	public Image getImage(Object elem) {
		return null;
	}

	@Override
	public Image getSecondaryImage(Object elem, int maxWidth, int maxHeight) {
		return null;
	}

	@Override
	public String getPrimaryLabel(Object element) {
		String label = null;

		if (element instanceof IEmail)
		{
			label = ((IEmail)element).getEmail();
		}
		else
		{
			label = super.getPrimaryLabel(element);
		}

		return label;
	}

    @Override
	public String getSecondaryLabel(Object element) {
		String label = null;

		if (element instanceof IEmail && ((IEmail)element).getLabel() != null)
		{
			// A label such as Home becomes " (Home)"; a null label falls through to the
			// superclass.
			label = " (" + ((IEmail)element).getLabel() + ")";
		}
		else
		{
			label = super.getSecondaryLabel(element);
		}

		return label;
	}

	@Override
	public int compare(Object e1, Object e2) {
		// For two IEmail items, a null first address yields -1 whatever the second is. A non-null
		// address against a null one yields 1; otherwise the result is String.compareTo on the
		// addresses.
		int rc = -1;

		if (e1 instanceof IEmail && e2 instanceof IEmail)
		{
			IEmail o1 = (IEmail)e1;
			IEmail o2 = (IEmail)e2;

			if (o1.getEmail() != null)
			{
				rc = o2.getEmail() == null ? 1 : o1.getEmail().compareTo(o2.getEmail());
			}
		}
		else
		{
			rc = super.compare(e1, e2);
		}

		return rc;
	}

	@Override
	public String getMatchingText(Object element) {
		String match = null;

		if (element instanceof IEmail)
		{
			match = ((IEmail)element).getEmail();
		}
		else
		{
			match = super.getMatchingText(element);
		}

		return match;
	}

	@Override
	public String getAccessibleName(Object element) {
		String label = null;

		if (element instanceof IEmail)
		{
			// For an IEmail the accessible name is the address alone, without the secondary label.
			label = getPrimaryLabel((IEmail)element);
		}
		else
		{
			label = getPrimaryLabel(element) + " " + getSecondaryLabel(element);
		}

		return label;
	}
}
