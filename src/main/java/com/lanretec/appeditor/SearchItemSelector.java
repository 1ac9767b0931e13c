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
			for(int nFlyerIndex=editor.flyerList.getFirstVisible();nFlyerIndex>=0 && nFlyerIndex<=editor.flyerList.getLastVisible();nFlyerIndex++)
			{
				// List rows are flyer indexes shifted by flyerOffset; the bounds check stops the
				// elementAt call from going out of range, and the list scrolls to its own row.
				int nLocalIndex=nFlyerIndex-editor.flyerOffset;
				if(nLocalIndex>=0 && nLocalIndex<editor.flyers.size() && ((Flyer)editor.flyers.elementAt(nFlyerIndex-editor.flyerOffset)).getId().equals(targetId))
				{
					editor.flyerList.scrollTo(nFlyerIndex);
					break;
				}
			}
		}
	}
}
