// Stand-in for SoLoader (com.facebook.soloader): a small working replacement written from the callers
// (the app and Fresco 1.10). The real one unpacks native libraries from the APK, which this host
// does not have; here a library loads from java.library.path if it is there, and Fresco's Java
// code paths serve when it is not.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
    }

    public static void init(Context context, int flags) throws IOException {
    }

    /** Always true: a library that is absent here has a Java stand-in or is not needed. */
    public static boolean loadLibrary(String shortName) {
        try {
            System.loadLibrary(shortName);
        } catch (UnsatisfiedLinkError e) {
            // not on this host
        }
        return true;
    }
}
