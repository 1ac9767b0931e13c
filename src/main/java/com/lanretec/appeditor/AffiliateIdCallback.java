/*
 * Reports how saving an affiliate id went: it hides the wait overlay, then shows a toast on result
 * 0 or an error message otherwise.
 */
package com.lanretec.appeditor;

class AffiliateIdCallback implements ResultCallback
{
	final CustomerIdEntryListener parent;

	AffiliateIdCallback(CustomerIdEntryListener parent)
	{
		this.parent=parent;
	}

	@Override
	public void onResult(int resultCode)
	{
		FormScreen.getInstance().hideWait();
		if(resultCode==0)
			FormScreen.getInstance().showToast("!TXT_AFFILIATE_SAVED");
		else
			FormScreen.getInstance().showMessage("!TXT_AFFILIATE_ERROR");
	}
}
