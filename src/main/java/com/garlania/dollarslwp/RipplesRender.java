/*
 * Simulates water ripples as a libGDX live wallpaper: a 50×50 height grid drives the texture
 * coordinates of a mesh showing a background image, so waves look like refraction, and small
 * textured meshes drift across it. The constructor loads static settings from shared preferences,
 * and create builds the buffers, camera, meshes and textures in the order that later steps rely
 * on. Each render runs a fixed 0.033 s step loop that applies touches and device shakes through
 * touchWater, advances the waves with updateWater and swaps the two height buffers. It then blends
 * the last two states with interpolateWater and rebuilds the vertices before drawing.
 * composeTexture reloads the background when the orientation changes or setBackground raises the
 * static texture_update flag.
 */
package com.garlania.dollarslwp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Surface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class RipplesRender extends GdxTemplate implements InputProcessor
{
	static int debug_tmp = 0;
	/**
	 * Not set from preferences here; when true, render records the squared drag distance of the
	 * first pointer in touch_motion_length.
	 */
	public static boolean audio_enable = false;
	public static boolean acc_enable = false;
	public static boolean fly_enable = true;
	/**
	 * Touch radius in grid cells; loadPreferences doubles the stored value, so the default
	 * preference "2" becomes 4.
	 */
	public static int ripple_size = 2;
	public static int background_img = 1;
	public static int fly_count = 5;
	public static boolean portrait = true;

	public static String photo_path = "";
	public static String background_path = "";
	public static String frame_name = "";
	public static String frame_size = "";
	
	/**
	 * Static, so it outlives a renderer instance; render rebuilds the background texture from it
	 * whenever texture is null.
	 */
	static TextureData backupdata = null;

	static String current_path = "";
	/**
	 * Starts true and is raised by setBackground and updateTexture; composeTexture clears it only
	 * after a successful load, so a failed load is retried on the next frame.
	 */
	static boolean texture_update = true;
		
	/**
	 * Integer.parseInt throws NumberFormatException if a stored string is not a whole number,
	 * which aborts construction.
	 */
	private void loadPreferences(Context context)
	{
	    SharedPreferences sharedref = PreferenceManager.getDefaultSharedPreferences(context);
	    
	    acc_enable = sharedref.getBoolean("acc_enable", false);
	    fly_enable = sharedref.getBoolean("fly_enable", true);
	    ripple_size = Integer.parseInt(sharedref.getString("ripple_size", "2"))*2;
	    fly_count = Integer.parseInt(sharedref.getString("fly_count", "5"));

	    setBackground(Integer.parseInt(sharedref.getString("background_img", "1")));
	}
	
	public RipplesRender(Context context)
	{
		loadPreferences(context);
	}


	Mesh mesh;
	PerspectiveCamera camera;
	SpriteBatch batch;
	float[] vertices;
	float[] fly_vertices;
	/**
	 * Two-buffer wave state: last holds the newest step and curr the one before it after each swap
	 * in render, and intp is their per-frame blend.
	 */
	float[][] last;
	float[][] curr;
	float[][] intp;
	/**
	 * Per-object copies of the same two-buffer scheme on an 8×8 grid, indexed by object first.
	 */
	float[][][] last_object_1;
	float[][][] curr_object_1;
	float[][][] intp_object_1;
	float accel = 0;
	float accel_x = 0;
	float accel_y = 0;
	float accel_z = 0;
	
	
	/**
	 * Leftover frame time not yet consumed by whole TICK steps.
	 */
	float accum;
	boolean initialized = false;
	boolean updated_object = false;
	boolean updated_back = false;
	

	
	static final short FLY_WIDTH = 7;
	static final short FLY_HEIGHT = 7;

	static final int MAX_COUNT = 10;
	Mesh mesh_object_1;
	Texture texture = null;
	Texture texture_object_1 = null;
	/**
	 * The z = 0 plane through the origin, in which the water grid lies; pick rays are intersected
	 * with it to turn screen touches into grid coordinates.
	 */
	Plane plane = new Plane(new Vector3(), new Vector3(1, 0, 0), new Vector3(0, 1, 0));
	Vector3 point = new Vector3();

	
	Bitmap bmpBackground = null;
	Bitmap bmpFrame = null;
		
	Pixmap pxm = null;
	Pixmap pxm_rot = null;
		
	Rect rect1 = new Rect(85, 80, 85+187, 80+296);
	Rect rect2 = new Rect(49, 45, 49+365, 45+264);

	
	/**
	 * The water grid has WIDTH×HEIGHT cells and (WIDTH+1)×(HEIGHT+1) vertices.
	 */
	static final short WIDTH = 50;
	static final short HEIGHT = 50;
	static final float INV_WIDTH = 1f / WIDTH;
	static final float INV_HEIGHT = 1f / HEIGHT;    
	/**
	 * Applied once per step to every cell, so an edge cell keeps 0.9^10 ≈ 0.35 of its height after
	 * ten steps.
	 */
	static final float DAMPING = 0.9f;
	static final float TICK = 0.033f;
	/**
	 * Peak depth of a touch; touchWater also clamps every touched cell to [-10, 10].
	 */
	static final float DISPLACEMENT = -10.0f;
	static final int RADIUS = 1;

	int prev_drop = 0;
	int prev_splash = 0;
	long prev_splash_time = 0;
	final long prev_splash_time_limit = 500;
	long touch_motion_length = 0;
	int touch_start_x = 0;
	int touch_start_y = 0;
	
	long second = 0;
	int prev_width = 0;
	int prev_height = 0;
	
	
	/**
	 * x and y are grid positions; z holds the accumulated rotation angle in degrees that render
	 * passes to glRotatef.
	 */
	Vector3[] pos_object_1 = new Vector3[MAX_COUNT];
	/**
	 * Used as a per-frame velocity for x and y: render adds it to the position each frame and
	 * touchWater pushes it.
	 */
	Vector3[] acc_object_1 = new Vector3[MAX_COUNT];
	Vector3[] speed_object = new Vector3[MAX_COUNT];

	float[] size = new float[MAX_COUNT];
	float[] rotate = new float[MAX_COUNT];
	
	Random rnd = new Random();
	
	long lastTick = TimeUtils.nanoTime();
	int rot = 0;
	
	
	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override public void create ()
	{
		
		// The vectors must exist before generate writes into them.
		for(int i=0; i<MAX_COUNT; i++)
		{
			pos_object_1[i] = new Vector3();
			acc_object_1[i] = new Vector3();
			speed_object[i] = new Vector3();
		}
		generate();

		Gdx.gl.glEnable(GL10.GL_ALPHA_TEST);
		
		prev_width = Gdx.graphics.getWidth();
		prev_height = Gdx.graphics.getHeight();
		
		// With a 90° field of view, a square width×width viewport and the default view direction
		// along -z, the camera at z = 25 sees ±25 units around (25, 25), exactly the 0..50 grid.
		camera = new PerspectiveCamera(90, Gdx.graphics.getWidth(), Gdx.graphics.getWidth());
		
		camera.position.set(25, 25, 25);
		camera.near = 0.1f;
		camera.far = 1000f;		
		
		// The extra row and column cover the vertex on each far edge.
		last = new float[WIDTH+1][HEIGHT+1];
		curr = new float[WIDTH+1][HEIGHT+1];
		intp = new float[WIDTH+1][HEIGHT+1];
		last_object_1 = new float[MAX_COUNT][FLY_WIDTH+1][FLY_HEIGHT+1];
		curr_object_1 = new float[MAX_COUNT][FLY_WIDTH+1][FLY_HEIGHT+1];
		intp_object_1 = new float[MAX_COUNT][FLY_WIDTH+1][FLY_HEIGHT+1];
		vertices = new float[(WIDTH+1)*(HEIGHT+1)*5];
		fly_vertices = new float[5*(FLY_WIDTH+1)*(FLY_HEIGHT+1)];
	
		// 51×51 = 2601 vertices of five floats (x, y, z, u, v) and 2500 cells × 6 = 15000 indices.
		mesh = new Mesh(false, (WIDTH+1)*(HEIGHT+1), WIDTH*HEIGHT*6, 
				new VertexAttribute(Usage.Position, 3, "a_Position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
				

	    Display display = MyLiveWallpaperService.display;
	     
	    // Rotations 90 and 270 set portrait true, 0 and 180 false; render later compares this with
	    // the surface size and recomposes the texture if they disagree.
	    switch (display.getRotation()) {
	    case Surface.ROTATION_0:
	        portrait = false;
	        break;
	    case Surface.ROTATION_90:
	    	portrait = true;
	        break;
	    case Surface.ROTATION_180:
	        portrait = false;
	        break;
	    case Surface.ROTATION_270:
	    	portrait = true;
	    	break;
	    }		
		composeTexture();
				
		mesh_object_1 = new Mesh(false, (FLY_WIDTH+1)*(FLY_HEIGHT+1), FLY_WIDTH*FLY_HEIGHT*6, 
				new VertexAttribute(Usage.Position, 3, "a_Position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
					
		// Both meshes must exist first, since createIndices sets indices on each of them.
		createIndices();
		updateVertices(curr, 0);
		for(int i=0; i<fly_count; i++)
			updateVertices(intp_object_1[i], 4);
		initialized = true;
	
		batch = new SpriteBatch();
		
	}

	// Randomizes position, drift speed, size and spin of every floating object
	private void generate()
	{
		// x and y fall in 0..49, speed.x in 2e-4..4e-4, speed.y in 1e-4..2.2e-4, size in 1..1.95
		// and spin in 0.2..1.1 degrees per frame.
		for(int i=0; i<MAX_COUNT; i++)
		{
			pos_object_1[i].x = Math.abs(rnd.nextInt())%WIDTH;
			pos_object_1[i].y = Math.abs(rnd.nextInt())%HEIGHT;
			
			speed_object[i].x = 2f/10000f + 5e-05f*(Math.abs(rnd.nextInt())%5);
			speed_object[i].y = 1f/10000f + 3e-05f*(Math.abs(rnd.nextInt())%5);
			size[i] = 1f + 0.05f*(Math.abs(rnd.nextInt())%20);
			rotate[i] = 0.2f + 0.1f*(Math.abs(rnd.nextInt())%10);			
		}		
	}
	
	@Override public void resize(int width, int height) 
	{ 
		// Only a real size change re-randomizes the objects, so repeated resize calls with the
		// same size keep them in place.
		if(width!=prev_width || height!=prev_height)
		{
			prev_width = width; prev_height=height;
			generate();
		}
	}
	
	/**
	 * Only raises the flag; the texture is reloaded by the next render.
	 */
	public static void setBackground(int img)
	{
		background_img = img;
		texture_update = true;
	}
			
	private void createIndices() 
	{
		short[] indices = new short[WIDTH*HEIGHT*6];
		int idx = 0;
		short c = 0;
		// Rows hold WIDTH+1 vertices, so the extra c++ per row skips the last vertex; each cell
		// becomes triangles (c, c+1, c+51) and (c+1, c+52, c+51), e.g. the first cell of row 1
		// starts at c = 51.
		for(int y=0; y<HEIGHT; y++, c++) 
		{
			for(int x=0; x<WIDTH; x++, c++) 
			{
				indices[idx++] = c;
				indices[idx++] = (short) (c+1);
				indices[idx++] = (short) (c+WIDTH+1);
				indices[idx++] = (short) (c+1);
				indices[idx++] = (short) (c+WIDTH+2);
				indices[idx++] = (short) (c+WIDTH+1);
			}
		}
		mesh.setIndices(indices);
		
		short[] fly_indices = new short[6*FLY_WIDTH*FLY_HEIGHT];
		idx = 0;
		c = 0;
		for(int y=0; y<FLY_HEIGHT; y++, c++) 
		{
			for(int x=0; x<FLY_WIDTH; x++, c++) 
			{
				fly_indices[idx++] = c;
				fly_indices[idx++] = (short) (c+1);
				fly_indices[idx++] = (short) (c+FLY_WIDTH+1);
				fly_indices[idx++] = (short) (c+1);
				fly_indices[idx++] = (short) (c+FLY_WIDTH+2);
				fly_indices[idx++] = (short) (c+FLY_WIDTH+1);
			}
		}
		mesh_object_1.setIndices(fly_indices);
	}
		
	// Face 0 is the water surface, face 4 the floating object mesh
	private void updateVertices(float[][] curr, int face_no) 
	{
	    // The mesh stays flat at z = 0; the waves show only through texture coordinates shifted by
	    // the local height slope.
	    int idx = 0;
	    switch(face_no)
	    {
	    case 0:
	    	for(int y=0; y<=HEIGHT; y++) 
	    	{
	    		for(int x=0; x<=WIDTH; x++) 
	    		{
	    			float val1 = 0, val2 = 0;
	    			// Border vertices lack a neighbour on one side, so they keep unshifted
	    			// coordinates.
	    			if(x>0 && x<WIDTH && y>0 && y<HEIGHT) 
	    			{				
	    				val1 = curr[x-1][y]-curr[x+1][y];
	    				val2 = curr[x][y-1]-curr[x][y+1];
	    			}
	    			vertices[idx++] = x;
	    			vertices[idx++] = y;
	    			vertices[idx++] = 0;
	    			// For example x = 10 with a slope val1 of 0.5 gives u = 10.5 / 50 = 0.21.
	    			vertices[idx++] = (x+val1)*INV_WIDTH;
	    			vertices[idx++] = (y+val2)*INV_HEIGHT;
	    		}
	    	}
			mesh.setVertices(vertices);
			updated_back = true;
	    	break;
	    case 4:
	    	// updated_object is never cleared, so the object mesh is built on the first call only
	    	// and later calls change nothing.
	    	if(!updated_object)
	    	{
    	    	for(int y=0; y<=FLY_HEIGHT; y++) 
    	    	{
    	    		for(int x=0; x<=FLY_WIDTH; x++) 
    	    		{
    	    			float val1 = 0, val2 = 0;
    	    			if(x>0 && x<FLY_WIDTH && y>0 && y<FLY_HEIGHT) 
    	    			{				
    	    				val1 = curr[x-1][y]-curr[x+1][y];
    	    				val2 = curr[x][y-1]-curr[x][y+1];
    	    			}
    	    			// Shifting by 3 places the 8×8 vertex patch at -3..4, so the translate,
    	    			// scale and rotate in render act around a point near its centre.
    	    			fly_vertices[idx++] = x-3;
    	    			fly_vertices[idx++] = y-3;
    	    			fly_vertices[idx++] = 0;
    	    			// Works out to (x + val1) / 7, so x = 7 with no slope maps to 1.0, the
    	    			// texture's far edge.
    	    			fly_vertices[idx++] = (x+val1)*INV_WIDTH*WIDTH/FLY_WIDTH;
    	    			fly_vertices[idx++] = (y+val2)*INV_HEIGHT*HEIGHT/FLY_HEIGHT;
    	    		}
    	    	}
	    		mesh_object_1.setVertices(fly_vertices);
	    		updated_object = true;
	    	}
	    	break;
	    }
	}
	
	// One step of the damped wave propagation on the water and object grids
	private void updateWater() 
	{
		float val1 = 0;
	
		// Classic two-buffer ripple step: the new height is the mean of the four neighbours in
		// last minus the older value stored in curr, written in place over that older value.
		for(int y=0; y<WIDTH+1; y++) 
		{
			for(int x=0; x<HEIGHT+1; x++) 
			{
				if(x>0 && x<WIDTH && y>0 && y<HEIGHT) 
				{
					val1 = last[x-1][y]+last[x+1][y]+last[x][y+1]+last[x][y-1];
					// For example neighbours summing to 8 over an older value of 0 give 2, then
					// damping leaves 1.8.
					curr[x][y] = val1/4f-curr[x][y];
				}
				// Edge cells are never recomputed, only damped, which keeps them near zero.
				curr[x][y] *= DAMPING;
	        }
	    }
		
		for(int i=0; i<fly_count; i++)
		{
			for(int y=0; y<FLY_HEIGHT+1; y++) 
			{
				for(int x=0; x<FLY_WIDTH+1; x++) 
				{
					if(x>0 && x<FLY_WIDTH && y>0 && y<FLY_HEIGHT) 
					{
						val1 = last_object_1[i][x-1][y] + last_object_1[i][x+1][y] + last_object_1[i][x][y+1] + last_object_1[i][x][y-1];
						curr_object_1[i][x][y] = val1/4f-curr_object_1[i][x][y];
					}
					curr_object_1[i][x][y] *= DAMPING;
				}
			}	
		}
	}
		
	private void interpolateWater(float alpha) 
	{
		// alpha is the leftover fraction of a step; after the swap last is newest, so alpha 0.25
		// mixes 25 % newest with 75 % of the step before.
		for(int y=0; y<HEIGHT; y++) 
	    {
			for(int x=0; x<WIDTH; x++) 
			{
				intp[x][y] = last[x][y]*alpha + (1-alpha)*curr[x][y];
		    }
		}
		
		for(int i=0; i<fly_count; i++)
		{
			for(int y=0; y<FLY_HEIGHT; y++) 
		    {
				for(int x=0; x<FLY_WIDTH; x++) 
				{
					intp_object_1[i][x][y] = last_object_1[i][x][y]*alpha + (1-alpha)*curr_object_1[i][x][y];
			    }
			}
		}
	}
	
	private void touchWater(Vector3 point, int rad) 
	{		
		// Every touch also shoves every object: a new random z push below 0.5 and an x/y push that
		// is clamped to ±0.05.
		for(int i=0; i<fly_count; i++)
		{
			acc_object_1[i].z = (float)Math.random()*0.5f;
			// For example an object at x = 20 hit at x = 10 gets 0.25 / (1 + 15) ≈ 0.0156 added.
			acc_object_1[i].x += 0.25f/(1+(pos_object_1[i].x+5-point.x));
			acc_object_1[i].y += 0.25f/(1+(pos_object_1[i].y+2-point.y));
			
			if(acc_object_1[i].x > 0.05) acc_object_1[i].x = 0.05f;
			if(acc_object_1[i].y > 0.05) acc_object_1[i].y = 0.05f;
			if(acc_object_1[i].x < -0.05) acc_object_1[i].x = -0.05f;
			if(acc_object_1[i].y < -0.05) acc_object_1[i].y = -0.05f;
		}
		
		// Covers the square from point-rad up to point+rad, excluding the upper bound, clipped to
		// the grid.
		for(int y=Math.max(0, (int)point.y-rad); y<Math.min(HEIGHT, (int)point.y+rad); y++) 
		{
			for(int x=Math.max(0, (int)point.x-rad); x<Math.min(WIDTH, (int)point.x+rad); x++) 
			{
				// Depth follows a cosine falloff: the full -10 at the touch point, 0 at distance
				// rad and beyond; with rad 4 a cell 2 away gets 10·cos(π/4) ≈ 7.07 deeper.
				float val = curr[x][y]+DISPLACEMENT*Math.max(0, (float)Math.cos(Math.PI/2*Math.sqrt(point.dst2(x, y, 0))/rad));
				if(val<DISPLACEMENT) val = DISPLACEMENT;
				else if(val>(-DISPLACEMENT)) val = -DISPLACEMENT;
				curr[x][y] = val;					
	        }
	    }
	}
	
	
	@SuppressLint("NewApi")
	@Override public void render ()
	{
		// The projection matrix comes from the camera, and the modelview starts as identity so the
		// water mesh is drawn in grid units.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    	Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    	
		camera.update();
		Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
		Gdx.gl10.glLoadMatrixf(camera.combined.val, 0);

		Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
		Gdx.gl10.glLoadIdentity();
		
	    Gdx.gl.glEnable(GL10.GL_BLEND);
	    Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		
		// Fixed-step loop: a 0.1 s frame runs three steps and carries 0.001 s over to the next
		// frame.
		accum += Gdx.graphics.getDeltaTime();
		while(accum > TICK) 
		{
			// Checks up to five pointers, each dropping a ripple where its pick ray meets the
			// water plane.
			for(int i=0; i<5; i++)
		    {
		    	if(Gdx.input.isTouched(i))
		    	{
		    		int tx = Gdx.input.getX(i);
		    		int ty = Gdx.input.getY(i);
		    		Ray ray = camera.getPickRay(tx, ty);
		    		Intersector.intersectRayPlane(ray, plane, point);
		    		touchWater(point, ripple_size);
		    	}			
		    }
			
			if(Gdx.input.isTouched() && audio_enable)
	    	{
				// (0, 0) marks no drag in progress, so the first touched frame only records the
				// start point.
				if(touch_start_x==0 && touch_start_y==0)
				{
					touch_start_x = Gdx.input.getX(0);
					touch_start_y = Gdx.input.getY(0);
				}
				else
				{
					touch_motion_length = (Gdx.input.getX(0)-touch_start_x)*(Gdx.input.getX(0)-touch_start_x) + (Gdx.input.getY(0)-touch_start_y)*(Gdx.input.getY(0)-touch_start_y);

			    	touch_start_x = Gdx.input.getX(0);
					touch_start_y = Gdx.input.getY(0);
				}
	    	}
	    	else
	    	{
				touch_start_x = 0;
				touch_start_y = 0;
	    	}
			
		    if(acc_enable)
		    {
				// Squared change of the acceleration vector since the previous step, not the
				// acceleration itself.
				accel = (Gdx.input.getAccelerometerX()-accel_x) * (Gdx.input.getAccelerometerX()-accel_x) + 
						(Gdx.input.getAccelerometerY()-accel_y) * (Gdx.input.getAccelerometerY()-accel_y) + 
						(Gdx.input.getAccelerometerZ()-accel_z)	* (Gdx.input.getAccelerometerZ()-accel_z);
				accel_x = Gdx.input.getAccelerometerX();
				accel_y = Gdx.input.getAccelerometerY();
				accel_z = Gdx.input.getAccelerometerZ();
							
				// Shaking the device drops ripples at random spots
				for(int rr=1; rr<accel; rr++)
				{
					Ray ray = camera.getPickRay((int)(Math.random()*Gdx.graphics.getWidth()), (int)(Math.random()*Gdx.graphics.getHeight()));
					Intersector.intersectRayPlane(ray, plane, point);
					// With accel 3.5 the loop runs for rr 1..3, three drops, each of radius (10 -
					// 3) × 4 / 3 = 9 when ripple_size is 4.
					touchWater(point, (10 - (int)(accel))*ripple_size/3);
				}
		    }
			
			updateWater();
		

			// The swap makes the freshly computed grid last, and the grid before it becomes curr
			// for the next step to overwrite.
			float[][] tmp = curr;
			curr = last;
			last = tmp;
			
			for(int i=0; i<fly_count; i++)
			{
				tmp = curr_object_1[i];
				curr_object_1[i] = last_object_1[i];
				last_object_1[i] = tmp;
			}
			
			accum -= TICK;
		}

		float alpha = accum/TICK;
		interpolateWater(alpha);
		
		updateVertices(intp, 0);
		
	    Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
	    
	    // A wider-than-tall surface means landscape; the background is recomposed only when this
	    // disagrees with portrait.
	    if(Gdx.graphics.getWidth()>Gdx.graphics.getHeight())
	    {
	    	if(portrait)
	    	{
	    		portrait = false;
	    		composeTexture();
	    	}
	    }
	    else
	    {
	    	if(!portrait)
	    	{
	    		portrait = true;
	    		composeTexture();
	    	}
	    }
	    
	    // Recreates the background from the static backup data when this instance has no texture
	    // of its own.
	    if(texture == null && backupdata!=null)
	    {
			texture = new Texture(backupdata);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    }
	    
	    if(texture_update)
	    	composeTexture();
	    texture.bind();
		
	    mesh.render(GL10.GL_TRIANGLES);
	    
		
	    if(fly_enable)
	    for(int i=0; i<fly_count; i++)
		{

			{
				
				// Rotation and drift advance per frame, not per step, so their speed follows the
				// frame rate.
				pos_object_1[i].z += rotate[i];
				pos_object_1[i].x += acc_object_1[i].x;
				pos_object_1[i].y += acc_object_1[i].y;
				// With this decay and the constant speed added each frame, the velocity settles at
				// 100 × speed, e.g. 0.02 grid units per frame for speed 2e-4.
				acc_object_1[i].x *= 0.99f;
				acc_object_1[i].y *= 0.99f;
				acc_object_1[i].z *= 0.99f;
				
				acc_object_1[i].x += speed_object[i].x;
				acc_object_1[i].y += speed_object[i].y;
				
				
				// Respawn objects that drifted off screen
				if((pos_object_1[i].x-size[i]>WIDTH || pos_object_1[i].y-size[i]>HEIGHT) || pos_object_1[i].y+size[i]<0)
				{
					// The unary minus binds before %, so x lands in (-9.8, 0] for WIDTH 50. For
					// example, 30 gives -6.0.
					pos_object_1[i].x = -Math.abs(rnd.nextInt())%WIDTH*0.2f;
					// y restarts between 5 and 44.2; a roll of 30 gives 5 + 24 = 29.
					pos_object_1[i].y = HEIGHT*0.1f + Math.abs(rnd.nextInt())%HEIGHT*0.8f;
					
					speed_object[i].x = 2f/10000f + 5e-05f*(Math.abs(rnd.nextInt())%5);
					speed_object[i].y = 1f/10000f + 3e-05f*(Math.abs(rnd.nextInt())%5);
					size[i] = 1f + 0.05f*(Math.abs(rnd.nextInt())%20);
					rotate[i] = 0.2f + 0.1f*(Math.abs(rnd.nextInt())%10);			
				}				
			}
			
			updateVertices(intp_object_1[i], 4);
			
			// Reset per object so each transform starts from the grid frame and not from the
			// previous object's.
			Gdx.gl10.glLoadIdentity();
			Gdx.gl10.glTranslatef(pos_object_1[i].x, pos_object_1[i].y, 0);
			// The square camera viewport is stretched onto a non-square surface, so the scale
			// grows the object's shorter-screen axis by the aspect ratio; size 1.5 on a 1080×1920
			// portrait surface scales x by 2.67.
			if(Gdx.graphics.getWidth()>Gdx.graphics.getHeight())
				Gdx.gl10.glScalef(size[i], size[i]*Gdx.graphics.getWidth()/Gdx.graphics.getHeight(), 1);
			else
				Gdx.gl10.glScalef(size[i]*Gdx.graphics.getHeight()/Gdx.graphics.getWidth(), size[i], 1);
			Gdx.gl10.glRotatef(pos_object_1[i].z, 0, 0, 1);
			texture_object_1.bind();
			mesh_object_1.render(GL10.GL_TRIANGLES);
		}

	  	batch.begin();
	    batch.end();
	}
	
	/**
	 * For example randInt(1, 3) calls nextInt(3), giving 0..2, then shifts it to 1..3.
	 */
	public static int randInt(int min, int max) {

	    // NOTE: Usually this should be a field rather than a method
	    // variable so that it is not re-seeded every call.
	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
	
	@Override public boolean keyDown (int keycode) 
	{
		return false;
	}

	@Override public boolean keyUp (int keycode) 
	{		
		return false;
	}

	@Override public boolean keyTyped (char character) 
	{
		return false;
	}

	@Override public boolean touchDown (int x, int y, int pointer, int button) 
	{
		return false;
	}

	@Override public boolean touchUp (int x, int y, int pointer, int button) 
	{
		return false;
	}

	@Override public boolean touchDragged (int x, int y, int pointer) 
	{
		return false;
	}

	@Override public void pause () 
	{
	}

	@Override public boolean needsGL20 () 
	{
		return false;
	}
	@Override public boolean mouseMoved (int x, int y) 
	{
		return false;
	}

	@Override public boolean scrolled (int amount) 
	{
		return false;
	}

	/**
	 * Round-trips the bitmap through an in-memory PNG; returns null if compression fails, and the
	 * returned Pixmap holds native memory the caller must dispose.
	 */
	public static Pixmap bitmapToPixmap(Bitmap bm) 
	{			
		Pixmap pxm = null;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (bm.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream)) 
        {
        	byte[] array = stream.toByteArray();
        	
        	pxm = new Pixmap(array, 0, array.length);
        }
        return pxm;
	}
	 
	public void updateTexture()
	{
		texture_update = true;
	}
	
	/**
	 * Picks "p" or "l" plus the background number as the asset name, so background 1 in landscape
	 * loads l1.jpg.
	 */
	private void composeTexture()
	{
		try
		{
	   
		    if(portrait)
		    	background_path = "p"+ background_img + ".jpg";
		    else
		    	background_path = "l"+ background_img + ".jpg";
				
		    // The new texture is created before the old one is disposed, so a failed load leaves
		    // texture pointing at an already-disposed object only if the exception comes after
		    // disposal.
		    Texture previous = texture;
		    texture = new Texture(Gdx.files.internal(background_path));
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			if(previous!=null)
				previous.dispose();
		    
			// Releases the pixmap of the previous backup before the reference is replaced by the
			// new texture's data.
			if(backupdata!=null)
				backupdata.disposePixmap();
			
			backupdata = texture.getTextureData();
			
			texture_update = false;
			
			// The object texture is loaded once and kept across background changes.
			if(texture_object_1 == null)
			{
				texture_object_1 = new Texture(Gdx.files.internal("object.png"));
				texture_object_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}				
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
