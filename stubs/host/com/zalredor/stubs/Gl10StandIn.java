// Stand-in for the renderer's GL10 (no GL thread or GPU here): every call does nothing, except that
// glGenTextures hands out new texture ids, counting up from 1.
package com.zalredor.stubs;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class Gl10StandIn {
    public static GL10 Create() {
        final int[] aNextId = { 1 };
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    // Only the int[] form fills in ids; glGenTextures with an IntBuffer leaves the
                    // buffer unchanged here, unlike GL10.
                    if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
                        int[] aIds = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; ++i) {
                            aIds[(Integer) args[2] + i] = aNextId[0]++;
                        }
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0.0f;
                    return null;
                });
    }
}
