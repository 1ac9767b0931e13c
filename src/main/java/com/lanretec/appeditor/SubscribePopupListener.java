/*
 * Logs only when the subscribe popup reports id 1, which is logged as a cancel. Every action
 * returns true.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class SubscribePopupListener extends ActionHandler
{
	final AccountSubmenuListener parent;
	
	SubscribePopupListener(AccountSubmenuListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==1)
		{
			parent.parent.editor.facade.logEvent("subscribe popup canceled",1);
		}
		return true;
	}
}
