package com.zendenix.luckylottery.api;

/**
 * What the host app hands to ApiManager.init: how to log the user out.
 */
public abstract class RequestConfig {
    public abstract void logout();
}
