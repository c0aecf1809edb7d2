/*
 * Stand-in (test scope) for the GPU behind android.opengl.GLES20: Robolectric's own shadow answers
 * the int[] getters, libGDX's AndroidGL20 asks through IntBuffers. Every shader compiles and every
 * program links; the extension string and the names of active attributes and uniforms are empty.
 */
package com.obmebex.host;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Extends Robolectric's shadow, so every GLES20 call not overridden here keeps its behaviour.
 */
@Implements(className = "android.opengl.GLES20")
public class ShadowGLES20Status extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Absolute put: the buffer's position is left where the caller set it. Every pname gets 1,
        // not only compile and link status.
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static String glGetString(int name) {
        // The same empty string for every name.
        return "";
    }

    @Implementation
    protected static void glGetActiveAttrib(int program, int index, int bufsize, int[] length, int lengthOffset, int[] size,
            int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        // A zero length gives an empty name; size, type and the name bytes are left untouched.
        length[lengthOffset] = 0;
    }

    @Implementation
    protected static void glGetActiveUniform(int program, int index, int bufsize, int[] length, int lengthOffset, int[] size,
            int sizeOffset, int[] type, int typeOffset, byte[] name, int nameOffset) {
        length[lengthOffset] = 0;
    }
}
