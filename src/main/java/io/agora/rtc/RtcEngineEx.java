/*
 * Extends the engine contract with abstract hooks for handing over OpenGL textures and contexts,
 * stream switches, string parameter queries and video quality levels. It adds no state and no
 * bodies of its own.
 */
package io.agora.rtc;

import android.opengl.EGLContext;

public abstract class RtcEngineEx extends RtcEngine {
    
    /**
     * Each EGL method comes in two overloads, one for android.opengl.EGLContext (EGL14) and one
     * for javax.microedition.khronos.egl.EGLContext (EGL10), so callers on either API can pass
     * their own context type.
     */
    public abstract int setEglTexture(int textureId, EGLContext eglContext, int longitudeFirst, int width, long height);
    
    public abstract int setEglTexture(int textureId, javax.microedition.khronos.egl.EGLContext eglContext, int longitudeFirst, int width, long height);

    public abstract int setEglContext(EGLContext eglContext);

    public abstract int setEglContext(javax.microedition.khronos.egl.EGLContext eglContext);

    public abstract int getPixelFormat();

    public abstract String getSdkParameter(String key, int size, int priority, int channel);

    public abstract int enableDualStream(boolean enabled);

    public abstract int enableCameraStream(boolean enabled);

    public abstract String getParameters(String parameters);

    public abstract int setEnableFlag(String configMap, boolean enabled);

    public abstract int setVideoQualityLevel(int level);

    public abstract int setVideoBitrateLevel(int level);
}
