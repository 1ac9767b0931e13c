package com.lanretec.appeditor;

/**
 * The editor reloads through its RefreshListener; a failed refresh is told.
 */
class RefreshCallback implements ResultCallback
{
	final AccountMenuListener parent;

	RefreshCallback(AccountMenuListener parent)
	{
		this.parent=parent;
	}

	@Override
	public void onResult(int resultCode)
	{
		// The wait screen closes whatever the result. A message shows only on failure.
		FormScreen.getInstance().hideWait();
		if(resultCode!=0)
			FormScreen.getInstance().showMessage("!TXT_REFRESH_ERROR");
	}
}
