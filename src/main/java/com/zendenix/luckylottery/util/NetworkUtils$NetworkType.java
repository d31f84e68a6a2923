/*
 * Six connection categories: Wi-Fi, 4G, 3G, 2G, unknown, none.
 */
package com.zendenix.luckylottery.util;

public enum NetworkUtils$NetworkType {
    WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
