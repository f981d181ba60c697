package com.garlania.dollarslwp;

import com.badlogic.gdx.ApplicationListener;

/**
 * Base of the wallpaper's renderer: libGDX calls create, resize, render and pause, which the
 * renderer implements; resume and dispose have nothing to do here.
 */
public abstract class GdxTemplate implements ApplicationListener {
	@Override public void resume ()
	{
	}

	/**
	 * Frees nothing: a renderer holding textures or other GL objects must release them in its own
	 * override.
	 */
	@Override public void dispose ()
	{
	}

	/**
	 * Whether the renderer needs an OpenGL ES 2.0 context.
	 */
	public abstract boolean needsGL20 ();
}
