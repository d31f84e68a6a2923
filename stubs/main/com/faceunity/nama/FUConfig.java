// Stand-in for the FaceUnity beauty SDK's settings holder (com.faceunity.nama, not served here): the
// device level that the app measures on start.
package com.faceunity.nama;

public class FUConfig {
    public static int DEVICE_LEVEL;
}
