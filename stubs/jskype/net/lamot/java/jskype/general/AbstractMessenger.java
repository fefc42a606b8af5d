/*
 * Stand-in for the messenger library's base class, written for this project from its callers:
 * the real library is not served by any registry.
 */
package net.lamot.java.jskype.general;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMessenger {

    private final List<MessageListenerInterface> listeners = new ArrayList<MessageListenerInterface>();

    public void addListener(MessageListenerInterface listener) {
        listeners.add(listener);
    }

    public abstract void initialize();

    public abstract void sendMessage(String command);

    public abstract void destroy();

    /**
     * Hands one line from the chat client to each listener, in the order they were added.
     */
    protected void fireMessageReceived(String message) {
        for (MessageListenerInterface listener : listeners) {
            listener.onMessageReceived(message);
        }
    }
}
