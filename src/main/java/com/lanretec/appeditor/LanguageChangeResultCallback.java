/*
 * Hides the wait indicator after a language change. Only result code 0 restarts the home screen; a
 * failure leaves the current screen as it is.
 */
package com.lanretec.appeditor;

class LanguageChangeResultCallback implements ResultCallback
{
	final LanguagePickerListener parent;
	
	LanguageChangeResultCallback(LanguagePickerListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onResult(int resultCode)
	{
		FormScreen.getInstance().hideWait();
		if(resultCode==0)
			FormScreen.getInstance().restartScreen(FormScreen.HOME_SCREEN,null);
	}
}
