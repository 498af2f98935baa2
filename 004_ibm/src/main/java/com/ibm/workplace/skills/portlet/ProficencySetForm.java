/*
 * Holds a proficiency set being edited: its oid, name, sort order and action string, plus four
 * parallel lists (value, name, description, level oid) with one entry per level row and a flag
 * array marking rows to delete. addRow and deleteRow change all lists and the flag array together
 * so that they stay aligned by index. The String-array setters replace a single list wholesale.
 * validate checks the data only when the action starts with "ok".
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.portlet.PortletUtil;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * ProficencySetForm stores the form data for a proficiency set.
 */
public class ProficencySetForm extends ActionForm {
	
	private static final long serialVersionUID = 1L;
	private String _action = "";
	private String _oid = "";
    private String _profName = "";
    private String _sortOrder = "";
    private ArrayList _value = new ArrayList();
    private ArrayList _name = new ArrayList();
    private ArrayList _description = new ArrayList();
    private ArrayList _levelOid = new ArrayList();
	private transient boolean[] _delete = new boolean[0];
	
	/**
	 * Removes index rnumber from all four lists and rebuilds the flag array one shorter by copying
	 * the flags before and after it; an index outside 0 to size-1 is ignored. Size comes from the
	 * value list, and the flag array must hold at least that many entries. Example: with size 3
	 * and rnumber 1, flag 0 goes to slot 0 and flag 2 to slot 1.
	 */
	public void deleteRow(int rnumber) {
		int size = getSize();
		if (rnumber >= 0 && rnumber < size ) {
			_value.remove(rnumber);
			_name.remove(rnumber);
			_description.remove(rnumber);
			_levelOid.remove(rnumber);
			boolean[] newDelete = new boolean[size - 1];
			if (rnumber > 0) {
				System.arraycopy(getDelete(), 0, newDelete, 0, rnumber);
			}
			if (rnumber <= size - 2) {
				System.arraycopy(getDelete(), rnumber + 1, newDelete, rnumber, (size - rnumber - 1));
			}
			this._delete = newDelete;
		}

	}

	public void addRow() {
		_value.add("");
		_name.add("");
		_description.add("");
		_levelOid.add("");
		// The copy fills every slot but the new last one, so the added row's flag starts false.
		boolean newDelete[] = new boolean[this._delete.length + 1];
		System.arraycopy(this._delete, 0, newDelete, 0, newDelete.length - 1);
		this._delete = newDelete;
	}
	
	public void clear() {
		this._oid = "";
		this._profName = "";
		this._name.clear();
		this._description.clear();
		this._value.clear();
		this._levelOid.clear();
		// The lists become empty while the flag array keeps one false entry; the sort order and
		// action are left unchanged.
		this._delete = new boolean[1];
	}
	
	public String getProfSetAction() {
		return _action;
	}

	public void setProfSetAction(String action) {
		_action = action;
	}

	public ArrayList getNameArray() {
		return _name;
	}
	
	public String[] getName() {
		return (String [])_name.toArray(new String[0]);
	}

	public void setName(String[] nameArray) {
		_name = new ArrayList(Arrays.asList(nameArray));
	}

	public ArrayList getValueArray() {
		return _value;
	}
	
	public String[] getValue() {
		return (String [])_value.toArray(new String[0]);
	}

	public void setValue(String[] valueArray) {
		_value = new ArrayList(Arrays.asList(valueArray));
	}	
	
	public String getProfName() {
		return _profName;
	}

	public void setProfName(String profName) {
		_profName = profName;
	}

	public String getSortOrder() {
		return _sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		_sortOrder = sortOrder;
	}

	public ArrayList getLevelOidArray() {
		return _levelOid;
	}
	
	public String[] getLevelOid() {
		return (String [])_levelOid.toArray(new String[0]);
	}

	public void setLevelOid(String[] levelOid) {
		_levelOid = new ArrayList(Arrays.asList(levelOid));
	}		

	
	public int getSize() {
		if (_value == null)
			return 0;
		return _value.size();
	}

	public boolean[] getDelete() {
		return _delete;
	}

	public void setDelete(boolean[] delete) {
		this._delete = delete;
	}
	
	public String getOid() {
		return _oid;
	}

	public void setOid(String oid) {
		this._oid = oid;
	}
	
	public ArrayList getDescriptionArray() {
		return _description;
	}
	
	public String[] getDescription() {
		return (String [])_description.toArray(new String[0]);
	}

	public void setDescription(String[] descriptionArray) {
		_description = new ArrayList(Arrays.asList(descriptionArray));
	}	
	
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = null;
		
		// The method returns null when nothing fails, which Struts treats as passing validation.
		if (getProfSetAction() != null && getProfSetAction().startsWith("ok")) {
				
			if ((getProfName() == null || getProfName().equals(""))) {	
					if (errors == null) errors = new ActionErrors();
					errors.add("error", new ActionError("shared.field.validation", PortletUtil.getString(request, "newProfSet.name", "nls.Skills")));
			}
					
			if (getSize() > 0) {
	                String[] valueArray = getValue();
	                int index = 0;
					// The loop stops at the first value that does not parse as an int, so at most
					// one value error is added. For values {"1","x","y"}, a single error is
					// recorded at index 1.
					while (index < getSize()) {
	                    try {
	                        Integer.parseInt(valueArray[index]);
							index++;
						} catch (NumberFormatException nfe) {
							if (errors == null) errors = new ActionErrors();
							errors.add("error", new ActionError("shared.field.validation", PortletUtil.getString(request, "sd.th.value", "nls.Skills")));
							break;
						}
					}
	                String[] nameArray = getName();
	                index = 0;
					
					// This loop runs over the value count, so the name array must be at least that
					// long; an empty or null name adds one error and stops the loop.
					while (index < getSize()) {
	                    if (nameArray[index]== null || nameArray[index].equals("")) {
							if (errors == null) errors = new ActionErrors();
							errors.add("error", new ActionError("shared.field.validation", PortletUtil.getString(request, "sd.th.name", "nls.Skills")));
							break;
						} else {
							index++;
						}
					}
			}
			
			// When an action not ending in "Dialog" fails validation, the code asks the portlet
			// window for solo state. If the request is not a PortletRequest, or access is denied,
			// the window state is left unchanged.
			if (errors != null && (getProfSetAction() == null || !getProfSetAction().endsWith("Dialog"))) {
				if (request instanceof PortletRequest) {
	                PortletWindow window = ((PortletRequest)request).getWindow();
					try {
						window.setWindowState(PortletWindow.State.SOLO);
					} catch (AccessDeniedException e) {
					}
				}
			}												
		}
		return errors;
	}
}
