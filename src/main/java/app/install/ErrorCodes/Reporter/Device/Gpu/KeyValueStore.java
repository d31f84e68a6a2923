package app.install.ErrorCodes.Reporter.Device.Gpu;

/**
 * Where GpuInfoView puts the GPU renderer and vendor once a GL surface is created.
 */
public interface KeyValueStore {
    void putGpuInfo(String renderer, String vendor);
}
