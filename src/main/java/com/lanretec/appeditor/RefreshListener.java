/*
 * Reloads the editor on every event and ignores the reference passed in.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.core.ObjectListener;

class RefreshListener implements ObjectListener
{
	final AppEditor editor;

	RefreshListener(AppEditor editor)
	{
		this.editor=editor;
	}
	
	@Override
	public void onEvent(Object reference)
	{
		editor.reload();
	}
}
