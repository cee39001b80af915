// Stand-in for the Cocos2d-x engine's game view: a GLSurfaceView with no renderer.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView mGLSurfaceView;

	public Cocos2dxGLSurfaceView(Context context) {
		// Unlike Cocos2d-x, sets no GLES 2 context.
		super(context);
		setFocusableInTouchMode(true);
		mGLSurfaceView = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return mGLSurfaceView;
	}
}
