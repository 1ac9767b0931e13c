/*
 * Handles a tap in the language menu, where nId is the row index into Languages.codes.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.layout.ListRow;

class LanguagePickerListener extends ActionHandler
{
	final AccountMenuListener parent;
	final ListRow[] languageRows;
	
	LanguagePickerListener(AccountMenuListener parent,ListRow[] languageRows)
	{
		super();
		this.parent=parent;
		this.languageRows=languageRows;
	}

	@Override
	public boolean onAction(int nId, Object reference)
	{
		boolean rc=false;
		String languageCode=parent.editor.app.getLocale();
		
		// A negative nId keeps the current locale, so nothing changes and true is returned.
		// Otherwise the check mark moves to the tapped row.
		if(nId>=0)
		{
			languageCode=Languages.codes[nId];
			for(int i=0;i<languageRows.length;i++)
			{
				if(nId==i)
					languageRows[i].columns[1]="\uf00c";
				else
					languageRows[i].columns[1]="";
			}
		}
		// Only a different language starts the asynchronous change and returns false. Picking the
		// current language returns true.
		if(!parent.editor.app.getLocale().equals(languageCode))
		{
			FormScreen.getInstance().showWait(null);
			parent.editor.facade.changeLanguage(languageCode,new LanguageChangeResultCallback(this));
		}
		else
			rc=true;
		
		return rc;
	}
}
