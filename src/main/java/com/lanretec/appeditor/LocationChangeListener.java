/*
 * On confirmation (nId 0) stores the address and coordinates from the DataMap passed as reference
 * into the branch, then rebuilds the info list.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.ui.ActionHandler;

class LocationChangeListener extends ActionHandler
{
	final AppEditor editor;
	final Branch branch;
	
	LocationChangeListener(AppEditor editor, Branch branch)
	{
		this.editor=editor;
		this.branch=branch;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			editor.beginEdit();
			DataMap values=(DataMap)reference;
			// A missing latitude or longitude defaults to 0.0.
			branch.setLocation(values.getString("address"),values.getFloat("latitude",0.0F),values.getFloat("longitude",0.0F));
			editor.infoList.rebuild();
			editor.facade.logEvent("location changed",1);
		}
		return true;
	}
}
