package com.lanretec.appeditor;

import com.lanretec.framework.core.ObjectListener;

/**
 * Closes the country roller when the handler's dismiss timer fires.
 */
class DelayedTaskListener implements ObjectListener
{
	final CountryFieldHandler handler;

	DelayedTaskListener(CountryFieldHandler handler)
	{
		this.handler=handler;
	}

	@Override
	public void onEvent(Object reference)
	{
		// State null over 250 closes the container. The reference is ignored.
		handler.countryContainer.applyState(null,250,null);
	}
}
