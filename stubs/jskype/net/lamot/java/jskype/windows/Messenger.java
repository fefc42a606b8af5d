/*
 * Stand-in for the messenger library's Windows binding, written for this project from its callers:
 * the real library is not served by any registry and the desktop chat client it drives can't be
 * had here. In place of that client it answers the text commands itself, at once and on the
 * caller's thread, one line per command, handed to the listeners.
 */
package net.lamot.java.jskype.windows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lamot.java.jskype.general.AbstractMessenger;

public class Messenger extends AbstractMessenger {

    private List<String> contacts = new ArrayList<String>();
    private int sentCount = 0;
    private boolean attached = false;

    /**
     * Attaches to the stand-in client, whose contacts come comma-separated from the system
     * property "contacts"; unset, the list is empty.
     */
    public void initialize() {
        String value = System.getProperty("contacts");
        if (value != null) {
            contacts = Arrays.asList(value.split(","));
        }
        attached = true;
    }

    public void sendMessage(String command) {
        if (!attached) {
            throw new IllegalStateException("messenger is not attached");
        }
        // "MESSAGE <handle> <text>": the text is everything after the handle's space.
        String[] parts = command.split(" ", 3);
        if (parts[0].equalsIgnoreCase("MESSAGE") && parts.length > 1) {
            String text = parts.length > 2 ? parts[2] : "";
            if (text.isEmpty()) {
                fireMessageReceived("ERROR message to " + parts[1] + " is empty");
            } else {
                // Standard error is the record of what the friend receives.
                System.err.println("to " + parts[1] + ": " + text);
                sentCount++;
                fireMessageReceived("MESSAGE " + sentCount + " STATUS SENT");
            }
        } else if (command.equalsIgnoreCase("SEARCH FRIENDS")) {
            fireMessageReceived("USERS " + String.join(", ", contacts));
        } else {
            fireMessageReceived("ERROR unknown command: " + command);
        }
    }

    /**
     * Detaches from the stand-in client; a later sendMessage fails until initialize runs again.
     */
    public void destroy() {
        attached = false;
    }
}
