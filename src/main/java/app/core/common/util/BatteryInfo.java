package app.core.common.util;

/**
 * The last battery broadcast: level out of scale, status 0 unknown / 1 discharging / 2 charging /
 * 3 full, voltage in millivolts, temperature in tenths of a degree Celsius; -1 where missing.
 */
public final class BatteryInfo
{
    public int level = -1;
    public int scale = -1;
    public int status = -1;
    public int voltage = -1;
    public int temperature = -1;
}
