package com.garlania.stubs;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replacement for libGDX's native library, which has no build for this JVM: Robolectric shadows
 * of the natives the wallpaper reaches, doing their work in Java.
 */
public class GdxNatives {
	/** Nothing to load: the natives below stand in for the library. */
	@Implements(GdxNativesLoader.class)
	public static class ShadowGdxNativesLoader {
		@Implementation
		public static void load() {
		}
	}

	/** Column-major 4x4 matrix math, as the native code does it. */
	@Implements(Matrix4.class)
	public static class ShadowMatrix4 {
		@Implementation
		public static void mul(float[] mata, float[] matb) {
			float[] product = new float[16];
			for (int col = 0; col < 4; col++)
				for (int row = 0; row < 4; row++)
					for (int k = 0; k < 4; k++)
						product[col * 4 + row] += mata[k * 4 + row] * matb[col * 4 + k];
			System.arraycopy(product, 0, mata, 0, 16);
		}

		@Implementation
		public static boolean inv(float[] values) {
			Matrix4 matrix = new Matrix4(values);
			if (matrix.det() == 0) return false;
			System.arraycopy(matrix.inv().val, 0, values, 0, 16);
			return true;
		}

		@Implementation
		public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
			Matrix4 matrix = new Matrix4(mat);
			Vector3 vec = new Vector3();
			for (int i = offset; i < offset + numVecs * stride; i += stride) {
				vec.set(vecs[i], vecs[i + 1], vecs[i + 2]).prj(matrix);
				vecs[i] = vec.x;
				vecs[i + 1] = vec.y;
				vecs[i + 2] = vec.z;
			}
		}
	}

	/** Direct buffers from the Java heap, and the copies into them. */
	@Implements(BufferUtils.class)
	public static class ShadowBufferUtils {
		@Implementation
		protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
			// A heap-managed direct buffer; libGDX's native one is freed only through
			// disposeUnsafeByteBuffer.
			return ByteBuffer.allocateDirect(numBytes);
		}

		@Implementation
		protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
			((ByteBuffer) dst).clear().asFloatBuffer().put(src, offset, numFloats);
		}
	}

	/** Image decoding through ImageIO, into RGBA8888 pixels. */
	@Implements(Gdx2DPixmap.class)
	public static class ShadowGdx2DPixmap {
		@Implementation
		protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
			BufferedImage image;
			try {
				image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
			} catch (IOException e) {
				return null;
			}
			if (image == null) return null;
			ByteBuffer pixels = ByteBuffer.allocateDirect(image.getWidth() * image.getHeight() * 4);
			for (int y = 0; y < image.getHeight(); y++)
				for (int x = 0; x < image.getWidth(); x++) {
					int argb = image.getRGB(x, y);
					pixels.putInt(argb << 8 | argb >>> 24);
				}
			pixels.flip();
			nativeData[1] = image.getWidth();
			nativeData[2] = image.getHeight();
			nativeData[3] = Gdx2DPixmap.GDX2D_FORMAT_RGBA8888;
			return pixels;
		}
	}
}
