package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.layout.ListRow;

/**
 * Listens to the country roller while it is open: the country button's value arrives when a
 * country is picked, then the roller closes.
 */
class CountryPickerListener extends ActionHandler
{
	final CountryFieldHandler handler;

	CountryPickerListener(CountryFieldHandler handler)
	{
		this.handler=handler;
		// Registered under "country_but" in the form's items. When a value arrives, the dismiss
		// timer is scheduled with 250, and DelayedTaskListener then closes the roller.
		handler.form.items.put("country_but",new ItemResultHandler(handler.form,"country_but",handler.countryButton,0,() -> handler.dismissTimer.schedule(250)));
	}

	@Override
	public boolean onAction(int nId, Object reference)
	{
		ResultHandler picked=(ResultHandler)handler.form.items.get("country_but");
		// Nothing happens if the entry was removed. The row's data must be a String.
		if(picked!=null)
			picked.onResult(0,(String)((ListRow)reference).data);
		return true;
	}
}
