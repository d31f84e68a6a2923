// Stand-in for the FaceUnity beauty SDK's renderer (com.faceunity.nama, not served here). The SDK starts
// only with the maker's licence file, which this build does not have, so it reports that it did not start;
// the app then uses its own beauty module.
package com.faceunity.nama;

public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public boolean isLibInit() {
        return false;
    }
}
