package com.sh.sdk.shareinstall.support.impl;

/**
 * Stand-in for the ShareInstall service core (install attribution): the default support plug-in.
 */
public class DefaultSupport {
}
