/*
 * Dispatches taps in the account menu by comparing the tapped row reference, by identity, with
 * each row it was built with. Most rows log an event and open a screen, dialog or link. The
 * account-settings and language rows instead build a submenu and hand it to editor.showMenu, with
 * a child listener that keeps a reference back to this one to reach the editor. Some actions check
 * facade.getRestriction() first and show the restriction notice instead.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.core.Localization;
import com.lanretec.framework.os.impl.SystemIntents;
import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.layout.ListRow;
import com.lanretec.resource.TextResources;

import java.util.Vector;

class AccountMenuListener extends ActionHandler
{
	final AppEditor editor;
	final ListRow promoteRow;
	final ListRow shareRow;
	final ListRow accountSettingsRow;
	final ListRow languageRow;
	final ListRow termsRow;
	final ListRow contactRow;
	final ListRow supportRow;
	final String supportTopic;
	final ListRow affiliateRow;
	final ListRow refreshRow;
	final ListRow cancelRow;
	
	AccountMenuListener(AppEditor editor,ListRow promoteRow,ListRow shareRow,ListRow accountSettingsRow,ListRow languageRow,ListRow termsRow,ListRow contactRow,ListRow supportRow,String supportTopic,ListRow affiliateRow,ListRow refreshRow,ListRow cancelRow)
	{
		super();
		this.editor=editor;
		this.promoteRow=promoteRow;
		this.shareRow=shareRow;
		this.accountSettingsRow=accountSettingsRow;
		this.languageRow=languageRow;
		this.termsRow=termsRow;
		this.contactRow=contactRow;
		this.supportRow=supportRow;
		this.supportTopic=supportTopic;
		this.affiliateRow=affiliateRow;
		this.refreshRow=refreshRow;
		this.cancelRow=cancelRow;
	}

	@Override
	public boolean onAction(int nId, Object reference)
	{
		// Returns true except in the two branches that open a submenu (account settings and
		// language), where rc becomes false. Refresh and cancel return true directly.
		boolean rc=true;
		
		if(reference==promoteRow)
		{
			editor.facade.logEvent("promote tapped",1);
			editor.showPromote(null);
		}
		else if(reference==shareRow)
		{
			editor.facade.logEvent("share tapped",1);
			// Sharing needs a published app. An unpublished one gets the restriction notice if a
			// restriction is set, and the can't-share dialog otherwise.
			if(editor.published)
			{
				SystemIntents.launch(0,null,Localization.format("!TXT_PROMOTE_SHARE_SUBJECT",new Object[] {editor.facade.getAppInfo().getName()}),Localization.format("!TXT_PROMOTE_SHARE_TEXT",new Object[] {editor.facade.getAppInfo().getName(),editor.facade.getAppInfo().getDownloadLink()}),null,null);
			}
			else if(editor.facade.getRestriction()!=null)
				FormScreen.getInstance().showRestrictionNotice();
			else
				FormScreen.getInstance().showDialog("app_unpublished","!TXT_CANTSHARE_TITLE","!TXT_CANTSHARE_TEXT","!TXT_CANTSHARE_OK",null,null,null);
		}
		else if(reference==accountSettingsRow)
		{
			if(editor.facade.getRestriction()!=null)
			{
				FormScreen.getInstance().showRestrictionNotice();
				rc=true;
			}
			else
			{
				editor.facade.logEvent("account settings tapped",1);
				editor.titleBar.setTitle("!TXT_SETTINGS_ACCOUNT_SETTINGS");
				ListRow withdrawalRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_WITHDRAWAL"});
				ListRow emailRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_EMAIL"});
				ListRow revenuesRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_REVENUES"});
				// The second column holds a checked or unchecked icon depending on whether polling
				// is on. AccountSubmenuListener flips it in place when the row is tapped.
				ListRow fbSyncRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_SYNC_WITH_FB",editor.app.isDoPolling()?"\uf046":"\uf096"});
				ListRow subscribeRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_SUBSCRIBE"});
				ListRow logoutRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_LOGOUT"});
				ListRow cancelSubscriptionRow=new ListRow(null,new String[] {"!TXT_ACCOUNTSETTINGS_CANCEL_APP"});
				Vector rows=new Vector();
				rows.addElement(withdrawalRow);
				rows.addElement(emailRow);
				rows.addElement(revenuesRow);
				// The sync and subscribe rows are always created and passed to the submenu
				// listener. They are added to the menu only when the app is published or the user
				// is not subscribed.
				if(editor.published)
					rows.addElement(fbSyncRow);
				if(!FormScreen.getInstance().isSubscribed())
					rows.addElement(subscribeRow);
				rows.addElement(logoutRow);
				// && binds tighter than ||, so the cancel row appears when the app has a nonzero
				// plan with no cancellation recorded, or whenever isCancellable() is true.
				if(editor.app.getPlanId()!=0 && editor.app.getCancellation()==null || editor.app.isCancellable())
					rows.addElement(cancelSubscriptionRow);
				editor.showMenu(rows,new AccountSubmenuListener(this,withdrawalRow,emailRow,revenuesRow,fbSyncRow,subscribeRow,logoutRow,cancelSubscriptionRow));
				rc=false;
			}
		}
		else if(reference==languageRow)
		{
			editor.titleBar.setTitle("!TXT_SETTINGS_LANGUAGE");
			Vector rows=new Vector();
			// Row i matches Languages.codes[i] and Languages.names[i]. LanguagePickerListener
			// relies on this to turn the tapped nId into a code.
			ListRow[] languageRows=new ListRow[Languages.codes.length];
			for(int i=0;i<Languages.codes.length;i++)
			{
				// The row for the current locale gets the check-mark icon in column 1, and every
				// other row gets an empty string.
				languageRows[i]=new ListRow(null,new String[] {"!"+Languages.names[i],editor.app.getLocale().equals(Languages.codes[i])?"\uf00c":""});
				rows.addElement(languageRows[i]);
			}
			editor.showMenu(rows,new LanguagePickerListener(this,languageRows));
			rc=false;
		}
		else if(reference==termsRow)
		{
			editor.facade.logEvent("terms tapped",1);
			FormScreen.getInstance().openPage("/tnc.html",null,null);
		}
		else if(reference==contactRow)
		{
			if(editor.facade.getRestriction()!=null)
			{
				FormScreen.getInstance().showRestrictionNotice();
				rc=true;
			}
			else
			{
				editor.facade.logEvent("contactus tapped",1);
				SystemIntents.launch(4,TextResources.getText("TXT_CONTACT_US_EMAIL"),null,null,null,null);
			}
		}
		else if(reference==supportRow)
		{
			if(editor.facade.getRestriction()!=null)
			{
				FormScreen.getInstance().showRestrictionNotice();
				rc=true;
			}
			else
			{
				editor.facade.logEvent("support tapped",1);
				editor.openLink(supportTopic,"support://status=",false,null);
			}
		}
		else if(reference==affiliateRow)
		{
				FormScreen.getInstance().showInputDialog(null,"!TXT_AFFILIATE_CUSTOMER_ID",null,null,null,64,false,"!TXT_OK","!TXT_CANCEL",new CustomerIdEntryListener(this));
		}
		else if(reference==refreshRow)
		{
			// The wait indicator is shown before the asynchronous refresh starts, and
			// RefreshCallback receives the outcome.
			FormScreen.getInstance().showWait(null);
			editor.facade.refresh(new RefreshCallback(this));
			return true;
		}
		else if(reference==cancelRow)
		{
			FormScreen.getInstance().closeMenu();
			return true;
		}
		
		return rc;
	}
}
