/*
 * Pairs each component action menu id with the id of the template that renders it.
 */
package com.selmevio.pluto.cmpnt.cam;

public enum ComponentActionMenuType {
	ComponentActionMenu("componentActionMenu"), 
	/**
	 * Must stay declared before WcmInplaceEditMenu, which reads this constant's template id,
	 * because enum constants are built in declaration order.
	 */
	InlineEditMenu("inlineEditMenu"), 
	// In-place editing reuses the inline edit menu template
	WcmInplaceEditMenu("wcmInplaceEditMenu", InlineEditMenu.getMenuTemplateId());
	
	private final String menuTemplateId;
	private final String menuId;
	
	/**
	 * Derives the template id by suffix, e.g. "inlineEditMenu" gives "inlineEditMenuTemplate".
	 */
	private ComponentActionMenuType(final String id) {
		this(id, id + "Template");
	}
	
	private ComponentActionMenuType(final String menuId, final String tid) {
		this.menuId = menuId;
		this.menuTemplateId = tid;
	}
	
	public String getMenuId() {
		return menuId;
	}
	
	public String getMenuTemplateId() {
		return menuTemplateId;
	}
	
}
