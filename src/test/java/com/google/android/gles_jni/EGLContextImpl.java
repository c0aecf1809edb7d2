/*
 * Stand-in (test scope) for Android's com.google.android.gles_jni.EGLContextImpl, whose real
 * constructor builds a native GLImpl. EGL10's constants create it, so it stays a plain context.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // No native GL exists in tests, so the context has none to return.
        return null;
    }
}
