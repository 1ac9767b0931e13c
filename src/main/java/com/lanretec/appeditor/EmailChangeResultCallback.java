/*
 * Ends the email-change wait: result code 0 shows a success toast, and any other code shows an
 * error box.
 */
package com.lanretec.appeditor;

class EmailChangeResultCallback implements ResultCallback
{
	final EmailChangeListener parent;
	
	EmailChangeResultCallback(EmailChangeListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onResult(int resultCode)
	{
		// The wait indicator is hidden before either message appears.
		FormScreen.getInstance().hideWait();
		if(resultCode!=0)
		{
			FormScreen.getInstance().showMessageBox("!TXT_CHANGEEMAIL_ERROR","!TXT_OK",null,null,null);
		}
		else
		{
			FormScreen.getInstance().showToast("!TXT_EMAIL_SUCCESS");
		}
	}
}
