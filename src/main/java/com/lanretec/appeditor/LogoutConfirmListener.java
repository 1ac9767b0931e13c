/*
 * When the logout question is confirmed (nId 0), logs the tap, shows the wait indicator and asks
 * the facade to log out. LogoutResultCallback finishes the flow.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class LogoutConfirmListener extends ActionHandler
{
	final AccountSubmenuListener parent;
	
	LogoutConfirmListener(AccountSubmenuListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			parent.parent.editor.facade.logEvent("logout tapped",1);
			FormScreen.getInstance().showWait(null);
			parent.parent.editor.facade.logout(new LogoutResultCallback(this));
		}
		return true;
	}
}
