/*
 * Writes the about-screen link from a dialog into the app's external links when the dialog
 * confirms with id 0, then rebuilds the info list and logs the change.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.ui.ActionHandler;

class AboutTextListener extends ActionHandler
{
	final AppEditor editor;
	final String[] aboutTexts;
	final DataMap aboutData;
	
	AboutTextListener(AppEditor editor,String[] aboutTexts,DataMap aboutData)
	{
		this.editor=editor;
		this.aboutTexts=aboutTexts;
		this.aboutData=aboutData;
	}
	
	@Override
	public boolean onAction(int nId, Object reference)
	{
		if(nId==0)
		{
			editor.beginEdit();
			DataList aboutTextArray=new DataList();
			// The link is kept only when the URL entry at index 1 is non-empty. Otherwise the
			// empty list is stored, which clears the external links. An empty title becomes null.
			if(aboutTexts[1]!=null && aboutTexts[1].length()>0)
			{
				aboutData.put("title",(aboutTexts[0]!=null && aboutTexts[0].length()>0)?aboutTexts[0]:null);
				aboutData.put("url",aboutTexts[1]);
				aboutData.put("icon","\uf07a");
				aboutTextArray.add(aboutData);
			}
			editor.app.setExternalLinks(aboutTextArray);
			editor.infoList.rebuild();
			editor.facade.logEvent("about text changed",1);
		}
		return true;
	}
}
