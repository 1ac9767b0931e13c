/*
 * On confirmation (nId 0) sends the entered text, passed as reference, as the affiliate customer
 * id. The wait indicator stays up until AffiliateIdCallback gets the result.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class CustomerIdEntryListener extends ActionHandler
{
	final AccountMenuListener parent;
	
	CustomerIdEntryListener(AccountMenuListener parent)
	{
		this.parent=parent;
	}

	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			String customerId=(String)reference;
			FormScreen.getInstance().showWait(null);
			parent.editor.facade.setCustomerId(customerId,new AffiliateIdCallback(this));
		}
		return true;
	}
}
