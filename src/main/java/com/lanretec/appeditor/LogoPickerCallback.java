/*
 * Receives the app logo from the media picker in the same way as the cover. openOutput allocates
 * the temporary-store slot the picker writes to, and onPicked reads it back, caches it under a
 * generated name and sets it on the logo view and on the app.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.MediaPickerListener;
import com.lanretec.framework.ui.impl.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

class LogoPickerCallback implements MediaPickerListener
{
	final AppEditor editor;
	int imageSlot;

	LogoPickerCallback(AppEditor editor)
	{
		this.editor=editor;
		imageSlot=-1;
	}
	
	@Override
	public OutputStream openOutput()
	{
		imageSlot=editor.tempStore.allocateSlot();
		return editor.tempStore.getOutputStream(imageSlot);
	}
	
	@Override
	public void onPicked(String fileName, byte[] result)
	{
		editor.beginEdit();
		
		InputStream logoImageIn=editor.tempStore.getInputStream(imageSlot);
		// The stream's hash code keeps the cache key distinct from one pick to the next.
		String logoImageName="LOGO_IMAGE"+logoImageIn.hashCode();
		ImageCache.getInstance().addImage(logoImageName,logoImageIn);
		try
		{
			logoImageIn.close();
		}
		catch(IOException e)
		{
		}
		editor.logoImage.setImage(logoImageName);
		
		editor.app.setPic(logoImageName,URLConnection.guessContentTypeFromName(fileName));
		// The scroller is refreshed only after both the view and the app model hold the new
		// picture.
		editor.mainScroller.refresh();
		editor.facade.logEvent("app picture picked",1);
	}
	
	@Override
	public void onCanceled()
	{
	}
}
