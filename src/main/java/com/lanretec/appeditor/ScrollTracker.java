/*
 * Keeps the editor's header, lists and toolbar in step with the main scroller, acting only in view
 * mode 2. onUpdate runs the same logic, so layout updates are tracked as well as scrolls.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.LayoutEventHandler;

class ScrollTracker extends LayoutEventHandler
{
	final AppEditor editor;

	ScrollTracker(AppEditor editor)
	{
		super();
		this.editor=editor;
	}

	@Override
	public void onUpdate()
	{
		onScroll();
		super.onUpdate();
	}

	@Override
	public void onScroll()
	{
		if(editor.viewState.mode==2)
		{
			// Both lists move by their own base offset plus this scroll distance.
			int curPos=editor.mainScroller.getContentOffset()-editor.mainScroller.getViewOffset();
			editor.applyScroll(curPos);
			editor.infoList.setOffset(0,editor.infoList.getBaseOffset()+curPos);
			editor.flyerList.setOffset(0,editor.flyerList.getBaseOffset()+curPos);
			if(editor.mainScroller.isDragging() || editor.mainScroller.isFlinging())
			{
				editor.handleActiveScroll();
			}
			else
			{
				// When scrolling stops with the header partly hidden, the toolbar task gets the
				// direction of the last move; a last position of 40 and a current one of 25 give a
				// delta of -15 and true.
				if(curPos>0 && curPos<editor.header.getHeight())
					editor.toolbarTask.scheduleWith(100,Boolean.valueOf(editor.scrollDelta<0));
				if(editor.shouldRunScrollTask())
					editor.scrollTask.schedule(100);
			}
			// remember the last non-zero scroll direction
			if(curPos!=editor.lastScrollPos)
				editor.scrollDelta=curPos-editor.lastScrollPos;
			editor.lastScrollPos=curPos;
		}
	}
}
