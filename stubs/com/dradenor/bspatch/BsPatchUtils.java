// Stand-in for the app's native patch and untar library (libbspatch), which the JVM can't load:
// the library never initialises, so callers take their Java paths (UntarUtil's Java tar reader).
package com.dradenor.bspatch;

public final class BsPatchUtils {
    private BsPatchUtils() {
    }

    public static boolean isSoInitialized() {
        return false;
    }

    /** The native untar: 0 on success. Without the library it always fails. */
    public static int untar(String tarPath, String outDir, boolean keepTar) {
        return -1;
    }
}
