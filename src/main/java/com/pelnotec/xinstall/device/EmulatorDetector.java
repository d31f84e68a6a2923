package com.pelnotec.xinstall.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * 模拟器检测规则，达到一定分数，就认为可能是模拟器。
 */
public final class EmulatorDetector {

    private static EmulatorDetector instance;
    private static final Object lock = new Object();

    /**
     * Lazily creates the shared instance; the lock makes concurrent first calls get the same
     * object.
     */
    public static EmulatorDetector getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new EmulatorDetector();
            }
        }
        return instance;
    }

    /**
     * Treats an empty command result like a missing one, so callers only have to test for null.
     */
    private static String getSystemProp(String key) {
        SystemCommands.init();
        String result = SystemCommands.run(key);
        if (TextUtils.isEmpty(result)) {
            result = null;
        }
        return result;
    }

    /**
     * Adds up weighted signals and reports an emulator at a score of 5 or more. The highest
     * possible total is 25, which still fits in the byte counter.
     */
    public static boolean isEmulator(Context context) {
        byte flagCount = 0;

        String kernelQemu = getSystemProp(DeviceConstants.PROP_KERNEL_QEMU);
        // A property that cannot be read counts as a signal, not as a pass.
        if (kernelQemu == null || kernelQemu.contains("android")) {
            flagCount += 1;
        }

        String productModel = getSystemProp(DeviceConstants.PROP_PRODUCT_MODEL);
        if (productModel == null
                || productModel.contains("vbox")
                || productModel.contains("sdk_gphone")
                || productModel.contains("sdk_phone")) {
            flagCount += 1;
        }

        String basebandVersion = getSystemProp(DeviceConstants.PROP_BASEBAND_VERSION);
        if (basebandVersion == null || basebandVersion.contains("1.0.0.0")) {
            flagCount += 1;
        }

        String hardware = getSystemProp(DeviceConstants.PROP_HARDWARE);
        if (hardware == null
                || hardware.contains("android")
                || hardware.contains("goldfish")) {
            flagCount += 1;
        }

        String productName = getSystemProp(DeviceConstants.PROP_PRODUCT_NAME);
        if (productName == null) {
            flagCount += 1;
        } else if (productName.toLowerCase().contains("ttvm") || productName.toLowerCase().contains("nox")) {
            flagCount += 5;
        }

        // 检测已知模拟器特有的文件
        StringBuilder flags = new StringBuilder();
        boolean imeiFound = false;
        String[] suspiciousPaths = {
                "/system/bin/androVM-prop",
                "/system/bin/droid4x-prop",
                "/system/bin/ttVM-prop",
                "/system/bin/microvirt-prop",
                "/system/lib/libnoxd.so",
                "/system/bin/nemuVM-prop",
                "/system/bin/bstshutdown",
                "/system/bin/genymotion-vbox-sf"
        };

        for (String path : suspiciousPaths) {
            if (new File(path).exists()) {
                flags.append(path).append(";");
                imeiFound = true;
            }
        }

        // Adds 5 once, however many of the paths exist.
        if (imeiFound) {
            flagCount += 5;
        }

        if (new File(DeviceConstants.QEMU_PIPE_PATH).exists()) {
            // Weighted 3 before Android O and only 1 from O on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                flagCount += 3;
            } else {
                flagCount += 1;
            }
        }

        PackageManager pkgManager = context.getPackageManager();
        if (!pkgManager.hasSystemFeature(DeviceConstants.FEATURE_TELEPHONY)) {
            flagCount += 3;
        }
        if (!pkgManager.hasSystemFeature(DeviceConstants.FEATURE_BLUETOOTH)) {
            flagCount += 3;
        }

        SensorManager sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // -1 asks for sensors of every type.
        if (sensorMgr.getSensorList(-1).size() < 9) {
            flagCount += 1;
        }

        // 检测已安装的应用数量，少于 5 个的不正常。
        SystemCommands.init();
        String packages = SystemCommands.runForOutput(DeviceConstants.PM_LIST_PACKAGES_CMD);
        // Splitting on the prefix leaves an empty first piece, which is not counted.
        int count = TextUtils.isEmpty(packages) ? 0 : packages.split("package:").length - 1;

        if (count < 5) {
            flagCount += 1;
        }

        // 达到一定分数，就认为可能是模拟器。
        int score = flagCount;
        int threshold = 5;
        return score >= threshold;
    }
}
