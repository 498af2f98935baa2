/*
 * Fits room selection to BaseSelectAction by creating a RoomSearchComponent, accepting only that
 * type, and taking oids from RoomBean objects.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.RoomSearchComponent;
import com.ibm.workplace.elearn.model.RoomBean;

public class SelectRoomAction extends BaseSelectAction 
{
	protected BaseSearchComponent createSearchComponent()
	{			
		return new RoomSearchComponent();
	}

	protected boolean validateSearchComponent(BaseSearchComponent searchComponent) 
	{
		return (searchComponent instanceof RoomSearchComponent);
	}

	protected String getOidFromObject(Object obj) 
	{
		// The cast throws ClassCastException for any object other than a RoomBean.
		RoomBean room = (RoomBean) obj;
		return room.getOid();
	}
}
