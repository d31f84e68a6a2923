// Stand-in for the XInstall SDK's constants (com.pelnotec.xinstall, not served here): the system properties,
// files, features and command that EmulatorDetector reads.
package com.pelnotec.xinstall.device;

public class DeviceConstants {
    public static final String PROP_KERNEL_QEMU = "ro.kernel.qemu";
    public static final String PROP_PRODUCT_MODEL = "ro.product.model";
    public static final String PROP_BASEBAND_VERSION = "gsm.version.baseband";
    public static final String PROP_HARDWARE = "ro.hardware";
    public static final String PROP_PRODUCT_NAME = "ro.product.name";
    public static final String QEMU_PIPE_PATH = "/dev/qemu_pipe";
    public static final String FEATURE_TELEPHONY = "android.hardware.telephony";
    public static final String FEATURE_BLUETOOTH = "android.hardware.bluetooth";
    public static final String PM_LIST_PACKAGES_CMD = "pm list packages";
}
