/*
 * On confirmation (nId 0) passes the entered phone number to the branch and rebuilds the info
 * list.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class PhoneChangeListener extends ActionHandler
{
	final AppEditor editor;
	final Branch branch;
	
	PhoneChangeListener(AppEditor editor, Branch branch)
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
			String phone=(String)reference;
			// An empty entry becomes null, so addPhone never receives an empty string; a null
			// entry stays null.
			if(phone!=null && phone.length()==0)
				phone=null;
			branch.addPhone(phone);
			editor.infoList.rebuild();
			editor.facade.logEvent("phone changed",1);
		}
		return true;
	}
}
