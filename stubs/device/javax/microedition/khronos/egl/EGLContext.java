package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's EGL and GL, which Robolectric cannot load: one object answers both
 * EGL10 and GL10, hands out texture names, does nothing else and returns false, 0 or null.
 */
public abstract class EGLContext {
	private static int textureNames;
	private static final Object DEVICE = Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
		new Class<?>[] { EGL10.class, GL10.class },
		(proxy, method, args) -> {
			// One name per call whatever n asks, where GL fills n.
			if (method.getName().equals("glGenTextures"))
				((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), ++textureNames);
			return method.getReturnType() == boolean.class ? Boolean.FALSE
				: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
		});

	public static EGL getEGL() {
		return (EGL) DEVICE;
	}

	public abstract GL getGL();
}
