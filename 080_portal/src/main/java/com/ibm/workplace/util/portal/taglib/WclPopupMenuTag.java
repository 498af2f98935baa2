/*
 * Builds a WclPopupMenu for a JSP page, optionally binding it to an IMenuModel looked up in a
 * named scope. The menu is kept in the FoundationTag's object scope and added to the enclosing
 * container tag at end tag. doStartTag reuses a menu already in object scope; otherwise
 * getNewWPopupMenu creates one and applies the attributes. reset clears all fields after doEndTag.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.scope.ScopeConstants;
import com.ibm.psw.wcl.tags.components.menu.WPopupMenuTag;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.workplace.util.portal.wcl.renderer.WclPopupMenu;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;

public class WclPopupMenuTag extends WPopupMenuTag {

	/**
	 * The model is looked up only when both the scope name and the id are set.
	 */
	private String menuModelScope = null;
	private String menuModelScopeId = null;
	/**
	 * Only "true", in any letter case, stores the model in the component itself.
	 */
	private String saveModelInComponent = null;
	private WclPopupMenu menu = null;

	/**
	 * Sets the menuModelScope.
	 * @param menuModelScope The menuModelScope to set
	 */
	public void setMenuModelScope(String menuModelScope) {
		this.menuModelScope = menuModelScope;
	}

	/**
	 * Sets the menuModelScopeId.
	 * @param menuModelScopeId The menuModelScopeId to set
	 */
	public void setMenuModelScopeId(String menuModelScopeId) {
		this.menuModelScopeId = menuModelScopeId;
	}

	public void setSaveModelInComponent(String flag) {
		saveModelInComponent = flag;
	}

	protected void setWPopupMenuAttributes(WPopupMenu menu) throws JspException {
		if (menu != null) {
			if (menuModelScope != null && menuModelScopeId != null) {
				IMenuModel menuModel = null;
				//look up the model stored in the given scope
				menuModel = (IMenuModel) getObjectFromAnyScope(menuModelScope, menuModelScopeId);
				if (menuModel == null) {
					throw new JspException(
						"Unable to find the IMenuModel in the "
							+ menuModelScope
							+ " scope with id "
							+ menuModelScopeId);
				}

				// The "comp" scope with a null id keeps the model on the component. Otherwise the
				// scope name is mapped through ScopeConstants and the model is bound under the
				// given id.
				if (saveModelInComponent != null
					&& saveModelInComponent.toLowerCase().equals("true")) {
					menu.setModel(menuModel, "comp", null);
				} else {
					menu.setModel(
						menuModel,
						ScopeConstants.getScopeUtilValue(menuModelScope),
						menuModelScopeId);
				}
			}

			// Component attributes are applied whether or not a model was bound.
			setWComponentAttributes(menu);
		}
	}

	public int doStartTag() throws JspException {

		FoundationTag foundationTag =
			(FoundationTag) findAncestorWithClass(this, FoundationTag.class);
		if (foundationTag != null) {
			foundationTag.getObjectScope();

			// A menu already in object scope is reused as is: its attributes are not reapplied and
			// the body is skipped.
			menu = (WclPopupMenu) getComponentFromObjectScope();
			if (menu == null) {
				try {
					menu = getNewWPopupMenu();
				} catch (JspException jspEx) {
					throw jspEx;
				}
				putComponentInObjectScope(menu);
				return BodyTag.EVAL_BODY_BUFFERED;
			} else {
				return SKIP_BODY;
			}
		} else {
			throw new JspTagException(
				"Error. WPopupMenu tag must be nested inside of a WFoundation tag");
		}
	}


	public int doAfterBody() {
		return SKIP_BODY;
	}


	/**
	 * reset runs before the possible exception, so state is cleared even when no container
	 * accepted the menu.
	 */
	public int doEndTag() throws JspException {
		boolean componentAdded = addComponentToContainer(menu);
		reset();
		if (!componentAdded) {
			throw new JspTagException(
				"Error: WPopupMenu tag must be nested inside a container tag.  The top-most container tag must be a Foundation tag.");
		}
		return EVAL_PAGE;
	}


	/**
	 * Creates the menu on demand. getNewWPopupMenu assigns menu before applying attributes, so a
	 * swallowed JspException still leaves a menu to receive the listener.
	 */
	public void addCommandListener(ICommandListener listener) {
		if (menu == null) {
			try {
				menu = getNewWPopupMenu();
			} catch (JspException jspEx) { }
		}
		menu.addCommandListener(listener);
	}

	public void addCommandListener(
		ICommandListener listener,
		String commandActionPerformedScopeName,
		String commandActionPerformedScopeId) {
		if (menu == null) {
			try {
				menu = getNewWPopupMenu();
			} catch (JspException jspEx) { }
		}
		menu.addCommandListener(
			listener,
			commandActionPerformedScopeName,
			commandActionPerformedScopeId);
	}


	/**
	 * Returns null after reset has run.
	 */
	public WComponent getComponent() {
		return menu;
	}

	protected void reset() {
		super.reset();
		menuModelScope = null;
		menuModelScopeId = null;
		saveModelInComponent = null;
		menu = null;
	}


	/**
	 * Marks creation time before the attributes are applied. The menu is stored in the field as
	 * well as being returned.
	 */
	private WclPopupMenu getNewWPopupMenu() throws JspException {

		menu = new WclPopupMenu();
		isCreationTime = true;

		try {
			setWPopupMenuAttributes(menu);
		} catch (JspException jspEx) {
			throw jspEx;
		}
		return menu;
	}

}
