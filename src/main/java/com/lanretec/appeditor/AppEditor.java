package com.lanretec.appeditor;

import com.lanretec.framework.core.DelayedTask;
import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.os.impl.Platform;
import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutEngine;
import com.lanretec.framework.ui.layout.LayoutImageItem;
import com.lanretec.framework.ui.layout.LayoutItem;
import com.lanretec.framework.ui.layout.LayoutListItem;
import com.lanretec.framework.ui.layout.LayoutListener;
import com.lanretec.framework.ui.layout.LayoutScrollItem;
import com.lanretec.framework.ui.layout.LayoutTextItem;
import com.lanretec.framework.ui.layout.ListRow;
import com.lanretec.framework.util.TempStore;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The home screen: the app's header (cover and logo), its info list (name, about with its link,
 * each branch's address, phone and opening hours) and its flyer list; tapping a row or picture
 * starts its edit, and the account button opens the account menu.
 */
class AppEditor extends LayoutListener
{
	/**
	 * Mode 2 once the editor shows the app.
	 */
	static class ViewState
	{
		int mode;
	}

	final FormScreen screen;
	final Languages facade;
	final LayoutContainerItem root;
	final LayoutTextItem titleBar;
	final LayoutScrollItem mainScroller;
	final LayoutItem header;
	final LayoutImageItem logoImage;
	final LayoutImageItem coverImage;
	final LayoutListItem infoList;
	final LayoutListItem flyerList;
	final ViewState viewState=new ViewState();
	final TempStore tempStore=new TempStore();
	/** Position in the info list's branch rows to the app's branch index. */
	final Vector branchIds=new Vector();
	final DelayedTask toolbarTask;
	final DelayedTask scrollTask;
	AppInfo app;
	boolean published;
	Vector flyers=new Vector();
	/** The flyer list's rows above the first flyer. */
	int flyerOffset=1;
	int scrollDelta;
	int lastScrollPos;
	/** The flyer at the top of the list when scrolling last settled. */
	String topFlyerId;

	AppEditor(FormScreen screen)
	{
		this.screen=screen;
		facade=screen.session;
		root=LayoutEngine.getInstance().load("home");
		titleBar=(LayoutTextItem)root.findItem("title");
		mainScroller=(LayoutScrollItem)root.findItem("main");
		header=root.findItem("header");
		logoImage=(LayoutImageItem)root.findItem("logo");
		coverImage=(LayoutImageItem)root.findItem("cover");
		infoList=(LayoutListItem)root.findItem("info");
		flyerList=(LayoutListItem)root.findItem("flyers");
		root.setListener(this);
		mainScroller.setHandler(new ScrollTracker(this));
		// rebuild goes through buildInfo, which reads app, so app must be set before
		// infoList.rebuild().
		infoList.setBuilder(list -> buildInfo());
		// Once scrolling settles with the header partly shown, it is shown whole after an upward
		// move and hidden otherwise.
		toolbarTask=new DelayedTask(up -> applyScroll(((Boolean)up).booleanValue()?0:header.getHeight()));
		// The remembered flyer is what reload brings back into view.
		scrollTask=new DelayedTask(reference -> topFlyerId=firstVisibleFlyerId());
		facade.register(new RefreshListener(this),null,null,0);
		// Runs last, because reload needs every item found above and both tasks made.
		reload();
	}

	/**
	 * Shows the session's app again, keeping the flyer that was at the top of the list in view.
	 */
	void reload()
	{
		// app is taken from the session again on every reload. published holds only for status 1.
		app=facade.getAppInfo();
		published=app.getStatus()==1;
		titleBar.setTitle(app.getName());
		logoImage.setImage(app.getPic());
		coverImage.setImage(app.getCoverPic());
		infoList.rebuild();
		// This is the session's own vector. The rows are made from it here, so a later change
		// shows only after the next reload.
		flyers=facade.flyers;
		Vector rows=new Vector();
		// Header row at index 0. It is why flyerOffset is 1, and rows added above the flyers need
		// flyerOffset raised to match.
		rows.addElement(new ListRow(null,new String[] {"!TXT_FLYERS","!TXT_FLYER_OPENS","!TXT_FLYER_LIKES"}));
		for(Enumeration e=flyers.elements();e.hasMoreElements();)
		{
			Flyer flyer=(Flyer)e.nextElement();
			rows.addElement(new ListRow(null,new String[] {flyer.getTitle(),String.valueOf(flyer.getOpened()),String.valueOf(flyer.getLiked())}));
		}
		flyerList.setRows(rows);
		// Skipped until scrolling has first settled on a flyer. Otherwise SearchItemSelector runs
		// for it with result 0.
		viewState.mode=2;
		if(topFlyerId!=null)
			new SearchItemSelector(this,topFlyerId).onResult(0);
	}

	/**
	 * Rows are name, about, then four per branch: location, phone, hours and delete. Each branch
	 * row's key ends in the branch's index into branchIds, e.g. the second branch's phone row is
	 * "phone/1", which onEvent splits at '/'.
	 */
	void buildInfo()
	{
		Vector rows=new Vector();
		rows.addElement(new ListRow(null,new String[] {"!TXT_INFO_NAME",app.getName()}));
		DataMap link=firstLink();
		// Third cell: the first link's title, else its url, else empty when there is no link.
		rows.addElement(new ListRow("about",new String[] {"!TXT_INFO_ABOUT",app.getAbout(),link==null?"":"\uf07a "+link.getString("title",link.getString("url"))}));
		// Refilled on every build so the numbers in the row keys match it.
		branchIds.removeAllElements();
		for(int i=0;i<app.getBranchCount();i++)
		{
			Branch branch=app.getBranch(i);
			String n=String.valueOf(branchIds.size());
			branchIds.addElement(Integer.valueOf(i));
			rows.addElement(new ListRow("location/"+n,new String[] {"!TXT_INFO_ADDRESS",branch.getAddress()}));
			rows.addElement(new ListRow("phone/"+n,new String[] {"!TXT_INFO_PHONE",branch.getPhone()}));
			rows.addElement(new ListRow("hours/"+n,new String[] {"!TXT_INFO_HOURS",hoursText(branch)}));
			rows.addElement(new ListRow("delete/"+n,new String[] {"!TXT_INFO_DELETE_BRANCH"}));
		}
		infoList.setRows(rows);
	}

	DataMap firstLink()
	{
		DataList links=app.getExternalLinks();
		// null when the app has no external links.
		return links.size()>0?(DataMap)links.get(0):null;
	}

	/**
	 * The branch's opening hours entries, split by ';'.
	 */
	static String hoursText(Branch branch)
	{
		StringBuilder text=new StringBuilder();
		// A null enumeration gives empty text. E.g. entries "Mon 9-17" and "Sat 10-14" give "Mon
		// 9-17; Sat 10-14".
		for(Enumeration e=branch.getOpeningHours();e!=null && e.hasMoreElements();)
			text.append(text.length()>0?"; ":"").append(e.nextElement());
		return text.toString();
	}

	@Override
	public boolean onEvent(String cmd, int type)
	{
		// Only type 2 events are handled. Anything else returns false so others may take it.
		if(type!=2)
			return false;
		if(cmd.equals("logo"))
			Platform.pickMedia(new LogoPickerCallback(this));
		else if(cmd.equals("cover"))
			Platform.pickMedia(new CoverPickerCallback(this));
		else if(cmd.equals("account"))
			showAccountMenu();
		else if(cmd.equals("about"))
		{
			// texts holds the title, then the url. The input dialog writes the typed values back
			// into this array before AboutTextListener gets it.
			DataMap link=firstLink()!=null?(DataMap)firstLink().copy():new DataMap();
			String[] texts={link.getString("title",""),link.getString("url","")};
			screen.showInputDialog(texts,"!TXT_ABOUT_LINK_TITLE","!TXT_ABOUT_LINK_DESC",null,null,256,false,"!TXT_OK","!TXT_CANCEL",new AboutTextListener(this,texts,link));
		}
		else if(cmd.indexOf('/')>0)
			editBranch(cmd.substring(0,cmd.indexOf('/')),Integer.parseInt(cmd.substring(cmd.indexOf('/')+1)));
		else
			return false;
		return true;
	}

	/**
	 * row indexes branchIds, not the app's branches, so it must come from the current info list's
	 * keys.
	 */
	void editBranch(String field, int row)
	{
		final Branch branch=app.getBranch(((Integer)branchIds.elementAt(row)).intValue());
		if(field.equals("location"))
		{
			DataMap values=new DataMap();
			values.put("address",branch.getAddress());
			values.put("latitude",String.valueOf(branch.getLatitude()));
			values.put("longitude",String.valueOf(branch.getLongitude()));
			FormScreen.showForm(screen,"!TXT_LOCATION_TITLE",values,true,"!TXT_SAVE","!TXT_CANCEL",new LocationChangeListener(this,branch));
		}
		else if(field.equals("phone"))
			screen.showInputDialog(null,"!TXT_PHONE_TITLE",null,branch.getPhone(),null,32,false,"!TXT_OK","!TXT_CANCEL",new PhoneChangeListener(this,branch));
		else if(field.equals("hours"))
		{
			// The typed entries ("days hours", split by ';') fill the vector the listener saves.
			final Vector hours=new Vector();
			final HoursChangeListener saver=new HoursChangeListener(this,branch,hours);
			screen.showInputDialog(null,"!TXT_HOURS_TITLE","!TXT_HOURS_DESC",hoursText(branch),null,256,false,"!TXT_OK","!TXT_CANCEL",new ActionHandler()
			{
				@Override
				public boolean onAction(int nId, Object reference)
				{
					// Only OK (button 0) parses, and other buttons reach the saver with no
					// entries. The first word of each entry is the days and the rest is the hours,
					// e.g. " Mon-Fri 9-17 " gives "Mon-Fri" and "9-17". Blank entries are skipped.
					for(String entry:nId==0?((String)reference).split(";"):new String[0])
					{
						String[] parts=entry.trim().split("\\s+",2);
						if(parts[0].length()==0)
							continue;
						DataMap data=new DataMap();
						data.put("days",parts[0]);
						data.put("hours",parts.length>1?parts[1]:"");
						hours.addElement(new OpeningHoursItem(facade,data));
					}
					// The saver sees hours already filled.
					return saver.onAction(nId,reference);
				}
			});
		}
		else if(field.equals("delete"))
			screen.showMessageBox("!TXT_DELETE_BRANCH_QUERY","!TXT_DELETE_BRANCH_YES","!TXT_DELETE_BRANCH_NO",null,new BranchDeleteListener(this,row));
	}

	void showAccountMenu()
	{
		// AccountMenuListener gets the rows by position, with "account" between the 7th and 8th.
		// Reordering names means reordering its arguments to match.
		String[] names={"PROMOTE","SHARE","ACCOUNT_SETTINGS","LANGUAGE","TERMS","CONTACT","SUPPORT","AFFILIATE","REFRESH","CANCEL"};
		Vector rows=new Vector();
		for(int i=0;i<names.length;i++)
			rows.addElement(new ListRow(null,new String[] {"!TXT_MENU_"+names[i]}));
		// closeMenu puts the app's name back.
		titleBar.setTitle("!TXT_MENU_TITLE");
		showMenu(rows,new AccountMenuListener(this,(ListRow)rows.elementAt(0),(ListRow)rows.elementAt(1),(ListRow)rows.elementAt(2),(ListRow)rows.elementAt(3),(ListRow)rows.elementAt(4),
				(ListRow)rows.elementAt(5),(ListRow)rows.elementAt(6),"account",(ListRow)rows.elementAt(7),(ListRow)rows.elementAt(8),(ListRow)rows.elementAt(9)));
	}

	void showMenu(Vector rows, ActionHandler handler)
	{
		screen.showMenu(rows,handler);
	}

	/**
	 * The app's promotion text and link.
	 */
	void showPromote(DialogListener listener)
	{
		DataMap promo=app.getPromoData();
		// Without promo data a fixed text is shown. Otherwise the text and url go on two lines.
		String text=promo==null?"!TXT_PROMOTE_NONE":promo.getString("text","")+"\n"+promo.getString("url","");
		screen.showDialog("promote","!TXT_PROMOTE_TITLE",text,"!TXT_OK",null,null,listener);
	}

	/**
	 * The support page of the topic.
	 */
	void openLink(String topic, String prefix, boolean allowExternal, DialogListener callback)
	{
		// The path starts with '/', so openPage puts SERVER_URL in front.
		screen.openPage("/support?topic="+topic,prefix,allowExternal,callback);
	}

	/**
	 * Edits go to the session's app as it is now.
	 */
	void beginEdit()
	{
		app=facade.getAppInfo();
	}

	void onCoverChanged()
	{
		header.updateLayout();
		mainScroller.refresh();
	}

	/**
	 * Asks, then has the server cancel the app's subscription.
	 */
	void cancelApp()
	{
		screen.showMessageBox("!TXT_CANCEL_APP_QUERY","!TXT_CANCEL_APP_YES","!TXT_CANCEL_APP_NO",null,new ActionHandler()
		{
			@Override
			public boolean onAction(int nId, Object reference)
			{
				if(nId==0)
				{
					// The wait stays until the server answers. Any result but 0 shows the error.
					screen.showWait(null);
					facade.cancelApp(result ->
					{
						screen.hideWait();
						if(result==0)
							screen.showToast("!TXT_CANCEL_APP_DONE");
						else
							screen.showMessage("!TXT_CANCEL_APP_ERROR");
					});
				}
				return true;
			}
		});
	}

	/**
	 * The header moves up with the content, until it is hidden.
	 */
	void applyScroll(int pos)
	{
		// Clamped to the header's height. E.g. with a header 120 high, pos 50 gives offset -50,
		// pos 300 gives -120, and pos 0 shows it whole.
		header.setOffset(0,-Math.min(pos,header.getHeight()));
	}

	/**
	 * While the user drags, nothing waits for the scroll to settle.
	 */
	void handleActiveScroll()
	{
		toolbarTask.cancel();
		scrollTask.cancel();
	}

	/**
	 * True only when a flyer is at the top and it differs from the remembered one.
	 */
	boolean shouldRunScrollTask()
	{
		String id=firstVisibleFlyerId();
		return id!=null && !id.equals(topFlyerId);
	}

	String firstVisibleFlyerId()
	{
		// The header row maps to flyer 0. E.g. first visible row 3 with offset 1 is flyer 2. Past
		// the last flyer, or with no flyers, the result is null.
		int index=Math.max(flyerList.getFirstVisible()-flyerOffset,0);
		return index<flyers.size()?((Flyer)flyers.elementAt(index)).getId():null;
	}
}
