/*
 * Handles events for a form of text fields plus an optional country field picked from a roller.
 * The "positive" button validates every field in fieldNames and copies the values into the shared
 * values map. Finishing a text field moves focus to the next field or opens the country roller.
 * Events are handled only while formRoot is still the form's layout root, and anything not handled
 * falls through to the superclass.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.core.DelayedTask;
import com.lanretec.framework.ui.layout.AlphaAnimation;
import com.lanretec.framework.ui.layout.LayoutButtonItem;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutEventHandler;
import com.lanretec.framework.ui.layout.LayoutItem;
import com.lanretec.framework.ui.layout.LayoutRollerItem;
import com.lanretec.framework.ui.layout.LayoutTextEditItem;
import com.lanretec.framework.ui.layout.LayoutTextItem;

import java.util.Hashtable;

class CountryFieldHandler extends LayoutEventHandler
{
	final FormScreen form;
	final LayoutRollerItem countryRoller;
	final LayoutContainerItem countryContainer;
	final LayoutContainerItem formRoot;
	final LayoutTextItem requiredNote;
	final Hashtable fieldIndexes;
	final boolean requireAll;
	final String[] fieldNames;
	final LayoutButtonItem countryButton;
	final LayoutContainerItem countryPanel;
	final boolean[] requiredFlags;
	final DataMap values;
	/**
	 * One animation instance is shared by every highlighted box, and its start time is reset to
	 * now plus 3000 ms before each use.
	 */
	AlphaAnimation fadeAnimation=new AlphaAnimation(System.currentTimeMillis(),3*1000,255,new FadeOutListener(this));
	DelayedTask dismissTimer=new DelayedTask(new DelayedTaskListener(this));

	CountryFieldHandler(FormScreen form, LayoutRollerItem countryRoller, LayoutContainerItem countryContainer, LayoutContainerItem formRoot, LayoutTextItem requiredNote, Hashtable fieldIndexes, boolean requireAll, String[] fieldNames, LayoutButtonItem countryButton,
				LayoutContainerItem countryPanel, boolean[] requiredFlags, DataMap values)
	{
		super();
		this.form=form;
		this.countryRoller=countryRoller;
		this.countryContainer=countryContainer;
		this.formRoot=formRoot;
		this.requiredNote=requiredNote;
		this.fieldIndexes=fieldIndexes;
		this.requireAll=requireAll;
		this.fieldNames=fieldNames;
		this.countryButton=countryButton;
		this.countryPanel=countryPanel;
		this.requiredFlags=requiredFlags;
		this.values=values;
	}

	@Override
	public boolean onItemEvent(String id, int state)
	{
		if(formRoot==form.layoutRoot)
		{
			switch(state)
			{
				case 2:
				{
					if(id.equals("positive"))
					{
						boolean succeeded=true;
						
						for(int i=0;i<fieldNames.length;i++)
						{
							String fieldName=fieldNames[i];
							if(fieldName.equals("country"))
							{
								String val=((LayoutButtonItem)form.layoutRoot.findItem("country_but")).getLabel();
								// && binds tighter than ||, so a value is stored when it is
								// non-empty or when the field is optional. An optional empty field
								// stores its null or empty value.
								if(val!=null && val.length()!=0 || !requiredFlags[i])
								{
									values.put(fieldName,val);
								}
								else
								{
									// The field's "_box" item is made transparent and then faded
									// by the shared animation. succeeded goes false, but the loop
									// continues so every missing field is marked.
									LayoutItem highlightBox=form.layoutRoot.findItem(fieldName+"_box");
									highlightBox.setAlpha(0);
									fadeAnimation.startTime=System.currentTimeMillis()+3*1000;
									highlightBox.startAnimation(fadeAnimation);
									succeeded=false;
								}
							}
							else
							{
								LayoutTextEditItem edit=(LayoutTextEditItem)form.layoutRoot.findItem(fieldName+"_text");
								String val=edit.getText();
								if(val!=null && val.length()!=0 || !requiredFlags[i])
								{
									values.put(fieldName,val);
								}
								else
								{
									LayoutItem highlightBox=form.layoutRoot.findItem(fieldName+"_box");
									highlightBox.setAlpha(0);
									fadeAnimation.startTime=System.currentTimeMillis()+3*1000;
									highlightBox.startAnimation(fadeAnimation);
									succeeded=false;
								}
							}
						}
						// Returns true, showing the required note, when any required field is
						// empty; values may already hold the fields that passed. Returns false
						// when all fields pass.
						if(!succeeded)
						{
							requiredNote.setVisible(true);
							requiredNote.invalidate();
							return true;
						}
						return false;
					}
					else if(id.equals("country_but"))
					{
						countryRoller.setItems(form.countries.getNames());
						int curIndex=form.countries.indexOf(countryButton.getLabel());
						// A negative index is clamped to 0, which selects the first country.
						countryRoller.setSelectedIndex(Math.max(curIndex,0),false);
						CountryPickerListener listener=new CountryPickerListener(this);
						countryRoller.setListener(listener);
						// The layout is updated first so the panel's width and height are current.
						// The panel is then centred on the button and placed directly above it;
						// button x 100, width 200 and panel width 120 give x 140.
						countryPanel.updateLayout();
						countryPanel.setPosition(countryButton.getX()+(countryButton.getWidth()/2-countryPanel.getWidth()/2),countryButton.getY()-countryPanel.getHeight());
						countryContainer.applyState("rollerson",250,null);
						// Cancels any pending dismissal so it does not close the roller that has
						// just opened.
						dismissTimer.cancel();
						return true;
					}
					else if(id.equals("close_roller"))
					{
						dismissTimer.schedule(0);
						return true;
					}
					else if(id.endsWith("_text"))
					{
						// editing finished: move focus on to the next field
						String fieldName=id.substring(0,id.length()-5);
						// Strips the five-character "_text" suffix. The resulting name must be a
						// key in fieldIndexes.
						int curFieldIndex=((Integer)fieldIndexes.get(fieldName)).intValue();
						int nextFieldIndex=curFieldIndex+1;
						
						// Unless every field is required, the country field is skipped. With
						// fields name, country and phone, finishing name focuses phone; with
						// requireAll set, it opens the country roller instead.
						if(!requireAll && nextFieldIndex<fieldNames.length && fieldNames[nextFieldIndex].equals("country"))
							nextFieldIndex++;
						
						if(nextFieldIndex<fieldNames.length)
						{
							String nextFieldName=fieldNames[nextFieldIndex];
							if(nextFieldName.equals("country"))
							{
								LayoutTextEditItem edit=(LayoutTextEditItem)form.layoutRoot.findItem(fieldName+"_text");
								edit.setFocused(false);
								// Re-enters this method as if the country button had been tapped.
								onItemEvent("country_but",state);
							}
							else
							{
								LayoutTextEditItem edit=(LayoutTextEditItem)form.layoutRoot.findItem(nextFieldName+"_text");
								edit.setFocused(true);
							}
						}
						else
						{
							LayoutTextEditItem edit=(LayoutTextEditItem)form.layoutRoot.findItem(fieldName+"_text");
							edit.setFocused(false);
						}
					}
					break;
				}
				
				case 3:
				{
					if(id.endsWith("_text"))
					{
						// Editing a text field while the required note is shown hides the note
						// again.
						if(requiredNote.isVisible())
						{
							requiredNote.setVisible(false);
							requiredNote.invalidate();
						}
						return true;
					}
					break;
				}
			}
		}
		return super.onItemEvent(id,state);
	}
}
