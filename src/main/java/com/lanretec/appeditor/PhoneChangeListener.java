package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class PhoneChangeListener extends ActionHandler
{
	final AppEditor editor;
	final Branch profile;
	
	PhoneChangeListener(AppEditor editor, Branch profile)
	{
		this.editor=editor;
		this.profile=profile;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			editor.beginEdit();
			String phone=(String)reference;
			// An empty entry is turned into null so a blank phone is passed as absent.
			if(phone!=null && phone.length()==0)
				phone=null;
			profile.addPhone(phone);
			editor.infoList.rebuild();
			editor.facade.logEvent("phone changed",1);
		}
		return true;
	}
}
