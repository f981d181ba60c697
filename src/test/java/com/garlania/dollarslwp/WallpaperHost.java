package com.garlania.dollarslwp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;

import java.time.Duration;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android's part for the wallpaper under Robolectric: binds the service, gives its engine a
 * surface, a size and visibility, hands it touches and accelerometer readings, and plays the GL
 * thread by calling libGDX's renderer with the device's GL stand-in.
 */
public class WallpaperHost {
	/** Parks Android's GL thread: the host calls the renderer itself. */
	@Implements(className = "android.opengl.GLSurfaceView$GLThread", isInAndroidSdk = false)
	public static class ShadowGLThread {
		/**
		 * With an empty loop no frame is drawn on another thread; only frames() draws.
		 */
		@Implementation
		protected void guardedRun() {
		}
	}

	/** No window manager attaches the engine here: it runs as the wallpaper, not as a preview. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		@Implementation
		protected boolean isPreview() {
			return false;
		}
	}

	static final long FRAME_MILLIS = 40;

	/**
	 * Works only with the EGLContext stub, whose one object answers both EGL10 and GL10.
	 */
	final GL10 gl = (GL10) EGLContext.getEGL();
	final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	final SensorManager sensors;
	final WallpaperService.Engine engine;
	final GLSurfaceView.Renderer renderer;
	final RipplesRender wallpaper;
	int frames = 0;

	WallpaperHost(int width, int height) {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Registered before the service starts, so the wallpaper can find an accelerometer.
		shadowOf(sensors).addSensor(accelerometer);
		engine = Robolectric.setupService(MyLiveWallpaperService.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// Gdx is read after the engine has its surface; from here the host drives this renderer
		// itself.
		renderer = (GLSurfaceView.Renderer) Gdx.graphics;
		wallpaper = (RipplesRender) Gdx.app.getApplicationListener();
		// Created, then sized, then drawn: the order in which GLSurfaceView's thread calls a
		// renderer.
		renderer.onSurfaceCreated(gl, null);
		resize(width, height);
		// What the engine does when the screen shows the wallpaper.
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onVisibilityChanged(true);
	}

	void resize(int width, int height) {
		// Both sides get the size, since the parked GL thread would not pass it on.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, width, height);
		renderer.onSurfaceChanged(gl, width, height);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++, frames++) {
			// Moves the main looper's clock 40 ms, running anything due, then draws one frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
			renderer.onDrawFrame(gl);
		}
	}

	/** Android hands the engine a touch only when the engine has asked for touches. */
	void touch(int action, float x, float y) {
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		// The flag stays set until the engine enables touch events; otherwise the touch is dropped
		// silently.
		if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0)
			engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	void accelerate(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(
			SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}
}
