/*
 * On confirmation (nId 0) sends the entered email, passed as reference, to the facade while the
 * wait indicator is shown. EmailChangeResultCallback handles the outcome.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class EmailChangeListener extends ActionHandler
{
	final AccountSubmenuListener parent;
	
	EmailChangeListener(AccountSubmenuListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			String email=(String)reference;
			FormScreen.getInstance().showWait(null);
			parent.parent.editor.facade.changeEmail(email,new EmailChangeResultCallback(this));
		}
		return true;
	}
}
