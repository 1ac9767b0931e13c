/*
 * Handles taps in the account-settings submenu built by AccountMenuListener, matching the tapped
 * row by identity and reaching the editor through parent. Email change, subscribe and logout open
 * dialogs whose listeners chain back through this object, while the sync row toggles directly.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.layout.ListRow;

class AccountSubmenuListener extends ActionHandler
{
	final AccountMenuListener parent;
	final ListRow withdrawalRow;
	final ListRow emailRow;
	final ListRow revenuesRow;
	final ListRow fbSyncRow;
	final ListRow subscribeRow;
	final ListRow logoutRow;
	final ListRow cancelSubscriptionRow;
	
	AccountSubmenuListener(AccountMenuListener parent,ListRow withdrawalRow,ListRow emailRow,ListRow revenuesRow,ListRow fbSyncRow,ListRow subscribeRow,ListRow logoutRow,ListRow cancelSubscriptionRow)
	{
		super();
		this.parent=parent;
		this.withdrawalRow=withdrawalRow;
		this.emailRow=emailRow;
		this.revenuesRow=revenuesRow;
		this.fbSyncRow=fbSyncRow;
		this.subscribeRow=subscribeRow;
		this.logoutRow=logoutRow;
		this.cancelSubscriptionRow=cancelSubscriptionRow;
	}

	@Override
	public boolean onAction(int nId, Object reference)
	{
		boolean rc=true;
		
		if(reference==withdrawalRow)
		{
			parent.editor.facade.logEvent("withdrawal settings tapped",1);
			FormScreen.getInstance().showWithdrawalSettings();
		}
		else if(reference==emailRow)
		{
			// The dialog starts with the current email from the facade, and EmailChangeListener
			// sends the confirmed value.
			FormScreen.getInstance().showInputDialog(null,"!TXT_CHANGEEMAIL_TITLE","!TXT_CHANGEEMAIL_DESC",parent.editor.facade.getEmail(),"",1088,false,"!TXT_CHANGEEMAIL_OK","!TXT_CHANGEEMAIL_CANCEL",new EmailChangeListener(this));
		}
		else if(reference==revenuesRow)
		{
			parent.editor.facade.logEvent("revenues tapped",1);
			FormScreen.getInstance().showRevenues(null);
		}
		else if(reference==fbSyncRow)
		{
			// The new state is the inverse of the app's current polling flag, so each tap flips
			// it; polling on gives doSync false.
			boolean doSync=!parent.editor.app.isDoPolling();
			
			parent.editor.facade.setFbSync(doSync,null);

			// Updates the row's icon in place so the open menu shows the new state. This is the
			// only row that returns false.
			fbSyncRow.columns[1]=doSync?"\uf046":"\uf096";
			parent.editor.facade.logEvent(doSync?"fb polling turned on":"fb polling turned off",1);
			rc=false;
		}
		else if(reference==subscribeRow)
		{
			FormScreen.getInstance().showSubscribe(new SubscribePopupListener(this));
		}
		else if(reference==logoutRow)
		{
			FormScreen.getInstance().showMessageBox("!TXT_LOGOUT_QUERY","!TXT_LOGOUT_YES","!TXT_LOGOUT_NO",null,new LogoutConfirmListener(this));
		}
		else if(reference==cancelSubscriptionRow)
		{
			parent.editor.facade.logEvent("cancel subscription tapped",1);
			parent.editor.cancelApp();
		}
		
		return rc;
	}
}
