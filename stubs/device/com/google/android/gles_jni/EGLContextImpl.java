package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context handle, which EGL10's constants create: it holds no
 * native context, so loading EGL10 needs no native library.
 */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		// Null here; Android's returns the context's GL object.
		return null;
	}
}
