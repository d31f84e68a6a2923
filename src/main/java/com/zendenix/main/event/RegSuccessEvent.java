package com.zendenix.main.event;

/** Posted when a registration has finished, so that the login screen closes. */
public class RegSuccessEvent {
}
