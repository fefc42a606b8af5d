/*
 * Stand-in for the messenger library's listener type, written for this project from its callers:
 * the real library is not served by any registry.
 */
package net.lamot.java.jskype.general;

public interface MessageListenerInterface {

    /**
     * Called with each line that comes back from the chat client.
     */
    void onMessageReceived(String message);
}
