/*
 * Holds a process-wide temporary token string that anyone can overwrite; it starts empty.
 */
package com.zendenix.luckylottery.config;

public class Constants {
    public static String tmpToken = "";
}
