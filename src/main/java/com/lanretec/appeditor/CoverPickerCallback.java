/*
 * Receives a cover image from the media picker. openOutput gives the picker a temporary-store slot
 * to write into, and onPicked reads the same slot back, so openOutput must run first. The image is
 * cached under a generated name and set on the cover view and on the app.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.MediaPickerListener;
import com.lanretec.framework.ui.impl.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

class CoverPickerCallback implements MediaPickerListener
{
	final AppEditor editor;
	int imageSlot;

	CoverPickerCallback(AppEditor editor)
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
		
		InputStream coverImageIn=editor.tempStore.getInputStream(imageSlot);
		// The stream's hash code makes the cache key differ from one pick to the next.
		String coverImageName="COVER_IMAGE"+coverImageIn.hashCode();
		ImageCache.getInstance().addImage(coverImageName,coverImageIn);
		try
		{
			coverImageIn.close();
		}
		catch(IOException e)
		{
		}
		editor.coverImage.setImage(coverImageName);
		editor.coverImage.updateLayout();
		editor.onCoverChanged();

		// guessContentTypeFromName returns null for an unrecognised file extension.
		editor.app.setCoverPic(coverImageName,URLConnection.guessContentTypeFromName(fileName));
		editor.facade.logEvent("app cover picked",1);
	}
	
	@Override
	public void onCanceled()
	{
	}
}
