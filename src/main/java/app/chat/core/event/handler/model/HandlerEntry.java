package app.chat.core.event.handler.model;

/**
 * A handler registered with AdRegistry for one event between two places.
 */
public class HandlerEntry {
}
