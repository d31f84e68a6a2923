/*
 * Takes a one-off battery snapshot by reading the sticky battery-changed broadcast and copying its
 * level, scale, status, voltage and temperature extras into a new BatteryInfo. The raw status is
 * remapped to BatteryInfo's own codes. Any thrown error turns the whole result into null.
 */
package app.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryInfoReader
{
    public static BatteryInfo readBatteryInfo(Context paramContext)
    {
        BatteryInfo localBatteryInfo = new BatteryInfo();
        try
        {
            IntentFilter localIntentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // A null receiver registers nothing and only returns the last sticky broadcast, so
            // nothing needs unregistering. If no broadcast exists, a BatteryInfo comes back with
            // its fields untouched.
            Intent localIntent = paramContext.registerReceiver(null, localIntentFilter);
            if (localIntent != null)
            {
                String str1 = "level";
                int m = -1;
                // Each extra defaults to -1 when absent, so a missing level, scale, voltage or
                // temperature shows up as -1.
                int n = localIntent.getIntExtra(str1, m);
                localBatteryInfo.level = n;
                String str2 = "scale";
                m = -1;
                n = localIntent.getIntExtra(str2, m);
                localBatteryInfo.scale = n;
                String str3 = "status";
                m = -1;
                n = localIntent.getIntExtra(str3, m);
                // unknown -> 0, discharging / not charging -> 1, charging -> 2, full -> 3; other values leave status unset
                if (n != 1)
                {
                    // m is preloaded with the code for the next branch. Raw 2 stores 2; after m
                    // becomes 3, raw 5 falls through the 3 and 4 tests and stores 3.
                    m = 2;
                    if (n != 2)
                    {
                        m = 3;
                        if (n != 3)
                        {
                            if (n != 4)
                            {
                                if (n == 5) {
                                    localBatteryInfo.status = m;
                                }
                            }
                            else
                            {
                                localBatteryInfo.status = 1;
                            }
                        }
                        else
                        {
                            localBatteryInfo.status = 1;
                        }
                    }
                    else
                    {
                        localBatteryInfo.status = m;
                    }
                }
                else
                {
                    localBatteryInfo.status = 0;
                }
                String str4 = "voltage";
                int i3 = -1;
                n = localIntent.getIntExtra(str4, i3);
                localBatteryInfo.voltage = n;
                String str5 = "temperature";
                i3 = -1;
                n = localIntent.getIntExtra(str5, i3);
                localBatteryInfo.temperature = n;
            }
        }
        catch (Throwable localThrowable)
        {
            // Partly filled data is discarded, so null means the read failed, which differs from a
            // BatteryInfo left empty by a missing broadcast.
            localBatteryInfo = null;
        }
        return localBatteryInfo;
    }
}
