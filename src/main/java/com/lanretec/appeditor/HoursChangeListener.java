package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

import java.util.Vector;

class HoursChangeListener extends ActionHandler
{
	final AppEditor editor;
	final Branch branch;
	final Vector hours;
	
	HoursChangeListener(AppEditor editor, Branch branch, Vector hours)
	{
		this.editor=editor;
		this.branch=branch;
		this.hours=hours;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			editor.beginEdit();
			// The hours vector is stored as shared, so later edits to it affect the branch.
			branch.setOpeningHours(hours);
			editor.infoList.rebuild();
			editor.facade.logEvent("hours changed",1);
		}
		return true;
	}
}
