/*
 * Helpers that query the app's own package and the connectivity service: they read a manifest
 * meta-data value, check whether named services, receivers and the IM provider and receiver are
 * declared, re-send a broadcast explicitly to each matching receiver, and judge whether the active
 * network counts as usable. All log text and lookup keys come from the STRINGS table, which the
 * static initializer fills once before any method can run. Most methods catch failures and answer
 * null, false or an empty list rather than throwing.
 */
package app.chat.sdk.core.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.helpers.ipc.IMProvider;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class AndroidUtil {

    /**
     * Fixed table of 21 entries; every method refers to entries by index, so positions must not
     * shift.
     */
    private static final String STRINGS[];

    static {
        String encoded[] = new String[] {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        // Sized to match the 21 entries of encoded; the two lengths must stay equal or the loop
        // runs past the end of this array.
        String decoded[] = new String[21];
        for (int i = 0; i < encoded.length; i++)
        {
            // each character is XOR-ed with a key that repeats every five characters
            char chars[] = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int key;
                // The key cycles with j % 5 through 54, 9, 112, 106 and 46; for example position 7
                // gives 7 % 5 = 2 and uses key 112.
                switch (j % 5)
                {
                default:
                    key = 46;
                    break;

                case 0:
                    key = 54;
                    break;

                case 1:
                    key = 9;
                    break;

                case 2:
                    key = 112;
                    break;

                case 3:
                    key = 106;
                    break;
                }
                chars[j] = (char)(chars[j] ^ key);
            }
            // intern() makes equal entries share one String instance.
            decoded[i] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Returns the raw value stored under key s in the application's manifest meta-data. It returns
     * null when context is null, s is empty, there is no meta-data, the key is absent, or the
     * lookup throws, and only a thrown error is logged.
     */
    public static Object getMetaDataValue(Context context, String s)
    {
        if (context != null && !TextUtils.isEmpty(s))
        {
            try
            {
                ApplicationInfo applicationinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationinfo != null && applicationinfo.metaData != null)
                {
                    return applicationinfo.metaData.get(s);
                }
            }
            catch (Throwable throwable)
            {
                Logger.e(STRINGS[0], (new StringBuilder()).append(STRINGS[2]).append(throwable).toString());
            }
        }
        return null;
    }

    /**
     * Asks PackageManager which receivers match intent and returns their class names in the order
     * given. Entries without activityInfo or with an empty name are skipped, and an exception
     * returns whatever was collected up to that point.
     */
    private static List<String> getReceiverNames(Context context, Intent intent)
    {
        ArrayList<String> arraylist = new ArrayList<String>();
        try
        {
            List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            PackageManager packagemanager = context.getPackageManager();
            for (ResolveInfo resolveinfo : list)
            {
                if (resolveinfo.activityInfo == null)
                {
                    continue;
                }
                String s = resolveinfo.activityInfo.name;
                if (!TextUtils.isEmpty(s))
                {
                    // no permission is required, so every named receiver is kept
                    boolean flag = true;
                    if (!TextUtils.isEmpty(null) && packagemanager.checkPermission(null, resolveinfo.activityInfo.packageName) != PackageManager.PERMISSION_GRANTED)
                    {
                        flag = false;
                    }
                    if (flag)
                    {
                        arraylist.add(s);
                    }
                }
            }
        }
        catch (Exception exception)
        {
        }
        return arraylist;
    }


    /**
     * Looks up service s, a class name in this package, with flag 128 (GET_META_DATA). A missing
     * service or any other throwable, including one from a null context, gives false.
     */
    public static boolean isServiceRegistered(Context context, String s)
    {
        try
        {
            context.getPackageManager().getServiceInfo(new ComponentName(context.getPackageName(), s), 128);
            return true;
        }
        catch (Throwable throwable)
        {
            return false;
        }
    }

    /**
     * Acts only when the extra at STRINGS[18] equals STRINGS[16]. Each matching receiver then gets
     * its own clone of the intent, addressed to that class in this package. A failure for one
     * receiver is logged and the loop moves on to the next. No matching receivers is logged as an
     * error.
     */
    public static void dispatchBroadcasts(Context context, Intent intent)
    {
        String s = intent.getStringExtra(STRINGS[18]);
        if (STRINGS[16].equals(s))
        {
            List<String> receivers = getReceiverNames(context, intent);
            if (!receivers.isEmpty())
            {
                for (String s1 : receivers)
                {
                    try
                    {
                        Intent intent1 = (Intent)intent.clone();
                        // Receivers were already resolved with the original intent, so the clone
                        // drops its action and relies on the explicit component alone.
                        intent1.setAction(null);
                        intent1.setComponent(new ComponentName(context.getPackageName(), s1));
                        Logger.d(STRINGS[0], (new StringBuilder()).append(STRINGS[19]).append(s1).append(STRINGS[15]).append(intent).toString());
                        if (TextUtils.isEmpty(null))
                        {
                            context.sendBroadcast(intent1);
                        } else
                        {
                            context.sendBroadcast(intent1, null);
                        }
                    }
                    catch (Exception exception)
                    {
                        Logger.e(STRINGS[0], (new StringBuilder()).append(STRINGS[20]).append(exception.getMessage()).append(STRINGS[17]).append(s).toString());
                    }
                }

            } else
            {
                Logger.e(STRINGS[0], (new StringBuilder()).append(STRINGS[14]).append(s).toString());
                return;
            }
        }
    }

    /**
     * Reads the active network through the global AppContext.context, which must be set before
     * this is called. A missing or disconnected network gives false, Wi-Fi gives true, other
     * non-mobile types give false, and mobile depends on the subtype.
     */
    public static boolean isNetworkUsable()
    {
        NetworkInfo networkinfo = ((ConnectivityManager)AppContext.context.getSystemService(STRINGS[9])).getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isConnected())
        {
            return false;
        }
        int i = networkinfo.getType();
        int j = networkinfo.getSubtype();
        String s = networkinfo.getSubtypeName();
        Logger.i(STRINGS[0], (new StringBuilder()).append(STRINGS[11]).append(i).append(STRINGS[13]).append(j).append(STRINGS[10]).append(s).toString());
        if (i == ConnectivityManager.TYPE_WIFI)
        {
            return true;
        }
        if (i == ConnectivityManager.TYPE_MOBILE)
        {
            switch (j)
            {
            // Subtypes not listed below fall back to comparing the subtype name, ignoring case,
            // with three names from STRINGS.
            default:
                Logger.i(STRINGS[0], STRINGS[8]);
                if (s.equalsIgnoreCase(STRINGS[6]) || s.equalsIgnoreCase(STRINGS[7]) || s.equalsIgnoreCase(STRINGS[12]))
                {
                    return true;
                }
                return false;

            // Subtype 3, and 5, 6, 8 to 10 and 12 to 15 below, match TelephonyManager's UMTS,
            // EVDO, HSPA-family, LTE, eHRPD and HSPA+ types and count as usable.
            case 3: // '\003'
                return true;

            // These match TelephonyManager's GPRS, EDGE, CDMA, 1xRTT and iDEN types. For example,
            // subtype 2 returns false.
            case 1: // '\001'
            case 2: // '\002'
            case 4: // '\004'
            case 7: // '\007'
            case 11: // '\013'
                return false;

            case 5: // '\005'
            case 6: // '\006'
            case 8: // '\b'
            case 9: // '\t'
            case 10: // '\n'
            case 12: // '\f'
            case 13: // '\r'
            case 14: // '\016'
            case 15: // '\017'
                return true;
            }
        } else
        {
            return false;
        }
    }

    /**
     * True only when this app's manifest declares both IMProvider and IMReceiver. The provider is
     * checked first, and the method stops at the first one missing and logs its class name.
     */
    public static boolean isImRegistered(Context context)
    {
        Logger.d(STRINGS[0], STRINGS[5]);
        if (context == null)
        {
            return false;
        }
        if (!isComponentDeclared(context, IMProvider.class))
        {
            Logger.v(STRINGS[0], (new StringBuilder()).append(STRINGS[3]).append(IMProvider.class.getCanonicalName()).toString());
            return false;
        }
        if (!isComponentDeclared(context, IMReceiver.class))
        {
            Logger.v(STRINGS[0], (new StringBuilder()).append(STRINGS[4]).append(IMReceiver.class.getCanonicalName()).toString());
            return false;
        }
        return true;
    }

    /**
     * Picks the PackageManager flag from the kind of class: receivers for BroadcastReceiver
     * subclasses, providers for ContentProvider subclasses. Any other class returns false without
     * a lookup. It then compares each declared component's name with class1.getName(). A null
     * array, no match or a thrown error gives false.
     */
    private static boolean isComponentDeclared(Context context, Class<?> class1)
    {
        try
        {
            int i;
            if (BroadcastReceiver.class.isAssignableFrom(class1))
            {
                i = PackageManager.GET_RECEIVERS;
            } else
            if (ContentProvider.class.isAssignableFrom(class1))
            {
                i = PackageManager.GET_PROVIDERS;
            } else
            {
                i = 0;
            }
            if (i == 0)
            {
                return false;
            }
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), i);
            ComponentInfo components[];
            // i still holds the flag here, so it decides which array the lookup filled.
            if (i == PackageManager.GET_PROVIDERS)
            {
                components = packageinfo.providers;
            } else
            {
                components = packageinfo.receivers;
            }
            if (components == null)
            {
                return false;
            }
            int j = components.length;
            // i is reused as the loop index from here on.
            i = 0;
            do
            {
                if (i >= j)
                {
                    break;
                }
                if (components[i].name.equals(class1.getName()))
                {
                    return true;
                }
                i++;
            } while (true);
        }
        catch (Throwable throwable)
        {
            Logger.w(STRINGS[0], (new StringBuilder()).append(STRINGS[1]).append(throwable).toString());
            return false;
        }
        return false;
    }


    /**
     * Same as isServiceRegistered but for receiver s in this package, with GET_META_DATA. Any
     * failure gives false.
     */
    public static boolean isReceiverRegistered(Context context, String s)
    {
        try
        {
            context.getPackageManager().getReceiverInfo(new ComponentName(context.getPackageName(), s), PackageManager.GET_META_DATA);
            return true;
        }
        catch (Throwable throwable)
        {
            return false;
        }
    }
}
