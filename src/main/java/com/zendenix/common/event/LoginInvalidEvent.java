package com.zendenix.common.event;

/**
 * Posted on the EventBus when the session is no longer valid.
 */
public class LoginInvalidEvent {
}
