/*
 * Looks up, once, a method on the runtime class of class_332 that can draw a class_2960 texture,
 * caches it in static fields and calls it reflectively for each icon. The first drawPackIcon call
 * triggers the search, using its own context and id to match parameter types, and later calls
 * reuse the result. When no method is found or an invocation throws, the icon is simply not drawn
 * and no error is reported.
 */
package com.ixririo.rpmanager.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Icon drawing via reflection.
 * Uses either a direct texture draw method or, if none is found,
 * a draw method that takes a render pipeline as its first argument.
 */
public final class IconRenderHelper {
    private static boolean initialized = false;
    private static Method directDrawMethod = null;
    private static Method pipelineDrawMethod = null;
    private static Object pipelineInstance = null;

    private IconRenderHelper() {}

    private static synchronized void init(class_332 context, class_2960 sampleId) {
        if (initialized) return;
        // Set before searching, so a failed search is never repeated and later calls just find
        // both cached methods null.
        initialized = true;
        try {
            Class<?> ctxClass = context.getClass();
            
            for (Method m : ctxClass.getMethods()) {
                Class<?>[] pts = m.getParameterTypes();
                // The first match in getMethods order wins. The layout is id, two ints, two floats
                // and four ints, matching the call in drawPackIcon.
                if (pts.length == 9 && 
                    pts[0].isAssignableFrom(sampleId.getClass()) && 
                    pts[1] == int.class && pts[2] == int.class && pts[3] == float.class && pts[4] == float.class && 
                    pts[5] == int.class && pts[6] == int.class && pts[7] == int.class && pts[8] == int.class) {
                    m.setAccessible(true);
                    directDrawMethod = m;
                    return;
                }
            }
            
            Object pipeline = null;
            Class<?> rpClass = null;
            // The three class names are tried in order, and the first that loads is used.
            try {
                rpClass = Class.forName("net.minecraft.class_10799");
            } catch (ClassNotFoundException e1) {
                try {
                    rpClass = Class.forName("com.mojang.blaze3d.pipeline.RenderPipelines");
                } catch (ClassNotFoundException e2) {
                    try {
                        rpClass = Class.forName("net.minecraft.client.gl.RenderPipelines");
                    } catch (ClassNotFoundException e3) { }
                }
            }
            
            if (rpClass != null) {
                try {
                    Field f = rpClass.getDeclaredField("field_56883"); // GUI_TEXTURED (intermediary name)
                    f.setAccessible(true);
                    pipeline = f.get(null);
                } catch(Throwable t) { }
                
                if (pipeline == null) {
                    // Used when the exact field is absent or unreadable: takes any field named
                    // GUI_TEXTURED ignoring case, or the exact name again.
                    for (Field f : rpClass.getDeclaredFields()) {
                        if (f.getName().equalsIgnoreCase("GUI_TEXTURED") || f.getName().equals("field_56883")) {
                            f.setAccessible(true);
                            pipeline = f.get(null);
                            break;
                        }
                    }
                }
            }
            
            if (pipeline != null) {
                for (Method m : ctxClass.getMethods()) {
                    Class<?>[] pts = m.getParameterTypes();
                    // Same layout as the direct method with the type of the pipeline object
                    // prepended. The method and that object are cached together.
                    if (pts.length == 10 &&
                        pts[0].isAssignableFrom(pipeline.getClass()) &&
                        pts[1].isAssignableFrom(sampleId.getClass()) &&
                        pts[2] == int.class && pts[3] == int.class && pts[4] == float.class && pts[5] == float.class &&
                        pts[6] == int.class && pts[7] == int.class && pts[8] == int.class && pts[9] == int.class) {
                        m.setAccessible(true);
                        pipelineDrawMethod = m;
                        pipelineInstance = pipeline;
                        return;
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public static void drawPackIcon(class_332 context, class_2960 iconId, int x, int y, int width, int height) {
        if (context == null || iconId == null) return;
        try {
            // Checked without the lock as a fast path. init rechecks under synchronization, so
            // only one thread performs the search.
            if (!initialized) {
                init(context, iconId);
            }
            // The direct method takes priority. The pipeline variant is only ever set when no
            // direct method matched, since init returns on the first match.
            if (directDrawMethod != null) {
                directDrawMethod.invoke(context, iconId, x, y, 0f, 0f, width, height, width, height);
            } else if (pipelineDrawMethod != null && pipelineInstance != null) {
                pipelineDrawMethod.invoke(context, pipelineInstance, iconId, x, y, 0f, 0f, width, height, width, height);
            }
        } catch (Throwable t) {
        }
    }
}
