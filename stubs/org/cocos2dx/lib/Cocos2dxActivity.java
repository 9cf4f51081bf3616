// Stand-in for the Cocos2d-x engine's activity, which is not part of this project: it shows the
// view from onCreateView() and, having no GL thread, runs GL tasks at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /**
     * The engine's Cocos2dxActivity queues this on its GL view's thread instead.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
