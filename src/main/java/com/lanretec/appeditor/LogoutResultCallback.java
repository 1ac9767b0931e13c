/*
 * Ignores the result code. Whether the logout call succeeded or not, it clears the local session
 * and starts the login screen.
 */
package com.lanretec.appeditor;

class LogoutResultCallback implements ResultCallback
{
	final LogoutConfirmListener parent;
	
	LogoutResultCallback(LogoutConfirmListener parent)
	{
		this.parent=parent;
	}
	
	@Override
	public void onResult(int resultCode)
	{
		FormScreen.getInstance().hideWait();
		parent.parent.parent.editor.facade.clearSession();
		FormScreen.getInstance().startScreen(FormScreen.LOGIN_SCREEN,null);
	}
}
