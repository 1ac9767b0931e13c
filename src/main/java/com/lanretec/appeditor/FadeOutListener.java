package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.AnimationInterpolator;

/**
 * The even fade that brings a flashed form field box back.
 */
class FadeOutListener implements AnimationInterpolator
{
	final CountryFieldHandler handler;

	FadeOutListener(CountryFieldHandler handler)
	{
		this.handler=handler;
	}

	@Override
	public float interpolate(float progress)
	{
		// Linear: the output equals progress, so halfway through the fade is half done.
		return progress;
	}
}
