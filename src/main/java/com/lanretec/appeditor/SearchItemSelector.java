package com.lanretec.appeditor;

class SearchItemSelector implements ResultCallback
{
	final AppEditor editor;
	final String targetId;
	
	SearchItemSelector(AppEditor editor, String targetId)
	{
		this.editor=editor;
		this.targetId=targetId;
	}
	
	@Override
	public void onResult(int resultCode)
	{
		if(resultCode==0)
		{
			// Only the visible range is searched; if the target is off screen nothing scrolls.
			for(int nRow=editor.flyerList.getFirstVisible();nRow>=0 && nRow<=editor.flyerList.getLastVisible();nRow++)
			{
				// List rows are flyer indexes shifted by flyerOffset; the bounds check stops the
				// elementAt call from going out of range, and the list scrolls to its own row.
				int nFlyerIndex=nRow-editor.flyerOffset;
				if(nFlyerIndex>=0 && nFlyerIndex<editor.flyers.size() && ((Flyer)editor.flyers.elementAt(nFlyerIndex)).getId().equals(targetId))
				{
					editor.flyerList.scrollTo(nRow);
					break;
				}
			}
		}
	}
}
