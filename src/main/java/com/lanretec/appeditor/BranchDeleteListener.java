/*
 * On confirmation (nId 0) removes a branch from the app and rebuilds the info list.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;

class BranchDeleteListener extends ActionHandler
{
	final AppEditor editor;
	final int branchIndex;
	
	BranchDeleteListener(AppEditor editor, int branchIndex)
	{
		this.editor=editor;
		this.branchIndex=branchIndex;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			editor.beginEdit();
			// branchIndex is a position in editor.branchIds, whose element is the value passed to
			// removeBranch. The ids vector is emptied afterwards because its entries no longer
			// match the branches.
			Integer branchIndexToRemove=(Integer)editor.branchIds.elementAt(branchIndex);
			editor.app.removeBranch(branchIndexToRemove.intValue());
			editor.branchIds.removeAllElements();
			editor.infoList.rebuild();
			editor.facade.logEvent("branch deleted",1);
		}
		return true;
	}
}
