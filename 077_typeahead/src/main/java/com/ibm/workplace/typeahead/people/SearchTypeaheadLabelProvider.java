/*
 * Supplies icons, labels, sort order, match text and accessible names for a typeahead list that
 * mixes people with other search results. Person handling accepts a bare IPerson or a
 * ServiceQueryResult wrapping one, and other elements go to ResultLabelProvider. On top of person
 * icons, ServiceQueryResult entries of type APP, RECENTSEARCH and FILTER get their own images. The
 * managed setting read by getInetAddressFixup steers which of display name, id or internet address
 * fills the first line and which goes in brackets on the second. Sorting treats a missing display
 * id as an empty string.
 */
package com.ibm.workplace.typeahead.people;

import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.Messages;
import com.ibm.workplace.typeahead.ui.ImageCache;
import com.ibm.workplace.typeahead.ui.ResultLabelProvider;

import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

public class SearchTypeaheadLabelProvider extends ResultLabelProvider {
	
	/**
	 * Person type value shown with the shared group icon in place of the live name icon.
	 */
	private static final String GROUP = "Group"; //$NON-NLS-1$
	/**
	 * Setting key read under the desktop settings node; any number above zero enables the fixup.
	 */
	private static final String INETADDRESSFIXUP = "$INETADDRESSFIXUP"; //$NON-NLS-1$

	@Override
	public Image getImage(Object element) {
		// Returned as null when nothing below matches.
		Image image= null;
		if (element instanceof ServiceQueryResult) {
			Object object = ((ServiceQueryResult) element).getData();
			if (object instanceof IPerson) {
				IPerson person = (IPerson) object;
				if (GROUP.equals(person.getType())) {
					image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Group);
				}
				else {
					image = person.getLiveNameIcon();
				}
			}
			// These type checks run after the person check, so a result of one of these types
			// shows its type icon even when its data is an IPerson.
			if(((ServiceQueryResult) element).getType() == ServiceQueryResult.TYPE.APP){
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Apparrow);
			}
			if(((ServiceQueryResult) element).getType() == ServiceQueryResult.TYPE.RECENTSEARCH){
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_RecentSearch);
			}
			// Filter results show a checked or unchecked box according to isChecked.
			if(((ServiceQueryResult) element).getType() == ServiceQueryResult.TYPE.FILTER){				
				if (((ServiceQueryResult) element).isChecked()){
					image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Check);
				}else{
					image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Uncheck);
				}
			}
		}
		else if (element instanceof IPerson) {
			IPerson person =(IPerson) element;
			if (GROUP.equals(person.getType())) {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_Group);
			}
			else {
				image = person.getLiveNameIcon();
			}
		}
		
		
		
		return image;
	}

	@Override
	public Image getSecondaryImage(Object element, int direction, int optionsBoxType) {
		//if they are the 'more items' section
		
		Image image = null;
		if (element instanceof ServiceQueryResult) {
			Object object = ((ServiceQueryResult) element).getData();
			if ( object instanceof IPerson) {
				// The more-items arrow appears for a person with one or more other e-mail
				// addresses; an ITypeaheadService array always gets it.
				if (((IPerson)object).getOtherEmails().size() > 0) {
					image = getImage(direction, optionsBoxType);
				}
			}
		}
		else if ( element instanceof IPerson) {
			if (((IPerson)element).getOtherEmails().size() > 0) {
				image = getImage(direction, optionsBoxType);
			}
		}
		else if (element instanceof ITypeaheadService[]) {
			image = getImage(direction, optionsBoxType);
		}
		return image;
	}
	
	// optionsBoxType 1 selects the white images, 3 the black ones
	private Image getImage(int direction, int optionsBoxType) {
		Image image;
		// Values of optionsBoxType other than 1 or 3 use the default images, and every direction
		// except SWT.LEFT_TO_RIGHT uses the right-to-left variant.
		if (optionsBoxType == 1) {
			if (direction == SWT.LEFT_TO_RIGHT) {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_MoreItemImgWhite);
			}
			else {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_MoreItemImgWhiteRTL);
			}
		}
		else if (optionsBoxType == 3 ) {
			if (direction == SWT.LEFT_TO_RIGHT) {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_MoreItemImgBlack);
			}
			else {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_MoreItemImgBlackRTL);
			}
		}
		else {
			if (direction == SWT.LEFT_TO_RIGHT) {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_MoreItemImg);
			}
			else {
				image = ImageCache.getImage(Messages.typeaheadQueryListImageGenerator_MoreItemImgRTL);
			}
		}
		return image;
	}

	public static boolean getInetAddressFixup() 
	{
		boolean result = false;
		// The setting is read afresh with a new scope on each call, and each label request calls
		// this, so a change applies from the next label on.
		ManagedSettingsScope mss = new ManagedSettingsScope();
		String retVal = mss.getNode("com.ibm.notes.desktopsets").get(INETADDRESSFIXUP, null); //$NON-NLS-1$
		// An absent value leaves the fixup off; "2" turns it on and "0" does not, and
		// Integer.parseInt throws NumberFormatException on a non-numeric value.
		if(retVal != null && Integer.parseInt(retVal) > 0) 
		{
			result = true;
		}
		return result;
	}
	@Override
	public String getPrimaryLabel(Object element) {
		String value = null;
		
		// Without the fixup, a bare IPerson shows its display name and a ServiceQueryResult is
		// labelled by the base class.
		if (!getInetAddressFixup()) 
		{
			if ( element instanceof IPerson) {
				value = ((IPerson) element).getDisplayName();
			}
			else {
				value = super.getPrimaryLabel(element);
			}			
		}
		else
		{
			if (element instanceof ServiceQueryResult) {
				Object object = ((ServiceQueryResult) element).getData();
				if (object != null && object instanceof IPerson) {
					// A common-name-only person shows the display name. For any other person, a
					// false getTypeDownAttriStatus shows the beautified display id and a true one
					// shows the internet address, each falling back to the display name when null
					// or empty.
					if (!((IPerson) object).isCommonNameOnly()){
						if (!((IPerson) object).getTypeDownAttriStatus()){
							if (((IPerson) object).getDisplayId()!=null && !"".equals(((IPerson) object).getDisplayId())){
								value = beautifyContactId(((IPerson) object).getDisplayId());
							}else {
								value = ((IPerson) object).getDisplayName();
							}					
						}else{
							if (((IPerson) object).getInternetaddress()!=null && !"".equals(((IPerson) object).getInternetaddress())){
								value = ((IPerson) object).getInternetaddress();
							}else{
								value = ((IPerson) object).getDisplayName();
							}
						}
					}else {
						value = ((IPerson) object).getDisplayName();
					}
					
				}
			}else if ( element instanceof IPerson) {
				if (!((IPerson) element).isCommonNameOnly()){
					if (!((IPerson) element).getTypeDownAttriStatus()){
						if (((IPerson) element).getDisplayId()!=null && !"".equals(((IPerson) element).getDisplayId())){
							value = beautifyContactId(((IPerson) element).getDisplayId());
						}else {
							value = ((IPerson) element).getDisplayName();
						}					
					}else{
						if (((IPerson) element).getInternetaddress()!=null && !"".equals(((IPerson) element).getInternetaddress())){
							value = ((IPerson) element).getInternetaddress();
						}else{
							value = ((IPerson) element).getDisplayName();
						}
					}
				}else {
					value = ((IPerson) element).getDisplayName();
				}
			}
			// Falls back to the base class when no person label was found, e.g. a
			// ServiceQueryResult of type APP with no IPerson data.
			if (value == null) {
				value = super.getPrimaryLabel(element);
			}		
		}

		
		return value;
	}

	@Override
	public String getSecondaryLabel(Object element) {
		String value = null;
		if (element instanceof ServiceQueryResult) {
			Object object = ((ServiceQueryResult) element).getData();
			if ( object instanceof IPerson) {
				// Kept in step with getPrimaryLabel: when the first line carries the id, the
				// bracketed second line shows the display name; in the other cases it shows the
				// beautified id, such as " (A B/Dev/Org)".
				if (getInetAddressFixup() && !((IPerson) object).getTypeDownAttriStatus() ){
					if (!((IPerson) object).isCommonNameOnly()){
						value = new StringBuilder(" (").append(((IPerson) object).getDisplayName()).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}else{
						value = new StringBuilder(" (").append(beautifyContactId(((IPerson) object).getDisplayId())).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}else {
					value = new StringBuilder(" (").append(beautifyContactId(((IPerson) object).getDisplayId())).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				
			}
		}
		else if ( element instanceof IPerson) {
			//check weather inetaddressfixup is enabled, if it is then we have to show mail address in 
			//the results and hence appear the common name in brackets in the second line. If inetaddressfixup
			//is not enabled then we are retaining the old behavior of showing common name in the first line and 
			//mail address in brackets.
			if (getInetAddressFixup() && !((IPerson) element).getTypeDownAttriStatus()){
				if (!((IPerson) element).isCommonNameOnly()){
					value = new StringBuilder(" (").append(((IPerson) element).getDisplayName()).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}else{
					value = new StringBuilder(" (").append(beautifyContactId(((IPerson) element).getDisplayId())).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}else {
				value = new StringBuilder(" (").append(beautifyContactId(((IPerson) element).getDisplayId())).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		else {
			value = super.getSecondaryLabel(element);
		}
		return value;
	}
	
	private String beautifyContactId(String contactId)
	{
		String retVal = null;
		if (contactId != null)
		{
			// Splitting applies only to ids starting with cn= or uid=, ignoring case; any other id
			// comes back unchanged and null comes back as null.
			if (contactId.toLowerCase().indexOf("cn=")==0 || contactId.toLowerCase().indexOf("uid=")==0) //$NON-NLS-1$ //$NON-NLS-2$
			{
				// Tokens are cut at '/' and ',', each loses everything up to its first '=', and
				// the pieces are joined by '/': "CN=A B/OU=Dev/O=Org" becomes "A B/Dev/Org". A
				// token lacking '=' stays whole because indexOf gives -1.
				StringTokenizer strToken = new StringTokenizer(contactId, "/,"); //$NON-NLS-1$
				StringBuffer sb = new StringBuffer(); 
				while (strToken.hasMoreTokens()) {
					String token = strToken.nextToken();
					sb.append(token.substring(token.indexOf("=") + 1)); //$NON-NLS-1$
					if (strToken.hasMoreTokens()){
						sb.append("/"); //$NON-NLS-1$
					}
				}
				
				retVal = sb.toString();
			}
			else
			{
				retVal = contactId;
			}
		}
		return retVal;
	}

	@Override
	public int compare(Object o1, Object o2) {
		int value = -1;
		if (o1 instanceof IPerson && o2 instanceof IPerson) {
			IPerson p1 = (IPerson) o1;
			IPerson p2 = (IPerson) o2;
			// A null display id counts as the empty string, so it sorts before any non-empty id
			// and equals an empty one; the order is the case-sensitive String.compareTo.
			String id1 = p1.getDisplayId() == null ? "" : p1.getDisplayId(); //$NON-NLS-1$
			String id2 = p2.getDisplayId() == null ? "" : p2.getDisplayId(); //$NON-NLS-1$
			return id1.compareTo(id2);
		}
		else {
			value = super.compare(o1, o2);
		}
		return value;
	}

	@Override
	public String getMatchingText(Object object) 
	{
		String text = null;
		
		if (object instanceof IPerson) {
			// The raw display id, not beautified, and the display name are joined by a space to
			// form the text matched against input.
			text = ((IPerson) object).getDisplayId() + " " + ((IPerson) object).getDisplayName(); //$NON-NLS-1$
		}
		else {
			text = super.getMatchingText(object);
		}
		return text;
	}

	@Override
	public String getAccessibleName(Object object) 
	{
		String text = null;
		if (object instanceof IPerson) {
			IPerson person = (IPerson) object;
			
			String status = ""; //$NON-NLS-1$
			// Only a bare IPerson adds its live status text; String.valueOf renders a null primary
			// label as "null" rather than failing.
			if (person.getLiveNameController() != null && person.getLiveNameController().getStatusText() != null) {
				status = person.getLiveNameController().getStatusText();
			}
			text = new StringBuilder(String.valueOf(getPrimaryLabel(person))).append(" ").append(getSecondaryLabel(person)).append(" ").append(status).toString(); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
		}
		else {
			text = new StringBuilder(String.valueOf(getPrimaryLabel(object))).append(" ").append(getSecondaryLabel(object)).toString(); //$NON-NLS-1$
		}
		return text;
	}
}
