/*
 * Opens the chat frame through its own main method with two contacts and captures standard error
 * as the record of delivered text. It then drives the combo box, text field and Send button on the
 * event thread and checks the pane's lines against the messenger's replies. Each test gets a fresh
 * frame: setup redirects System.err before main runs, and teardown restores it before disposing
 * the frame.
 */
package testproj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives SkypeFrame as its main() makes it, with the messenger stand-in from stubs/ behind it.
 */
public class SkypeFrameTest {

    private final ByteArrayOutputStream delivered = new ByteArrayOutputStream();
    private final PrintStream stderr = System.err;
    private SkypeFrame frame;

    @Before
    public void openFrame() throws Exception {
        // The messenger reads this property in initialize, so it must be set before main runs; the
        // expected USERS line joins these two handles with ", ".
        System.setProperty("contacts", "friend.one,friend.two");
        // Autoflush puts each println into the buffer at once, so assertions see it straight after
        // the click.
        System.setErr(new PrintStream(delivered, true));
        SkypeFrame.main(new String[0]);
        // main builds the frame with invokeLater; an empty task behind it waits for that.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // Disposed frames from earlier tests can still be listed by getFrames, so only a visible
        // SkypeFrame is taken.
        for (Frame each : Frame.getFrames()) {
            if (each instanceof SkypeFrame && each.isVisible()) {
                frame = (SkypeFrame) each;
            }
        }
    }

    @After
    public void closeFrame() {
        System.setErr(stderr);
        frame.dispose();
    }

    @Test
    public void mainOpensVisibleFrameWithFriendOneChosen() {
        assertTrue(frame.isShowing());
        assertEquals("friend.one", find(frame, JComboBox.class).getSelectedItem());
    }

    @Test
    public void sendToFriendTwoShowsAnswersAndDeliversText() throws Exception {
        String[] pane = send("friend.two", "See you at noon");
        assertArrayEquals(new String[]{"MESSAGE 1 STATUS SENT", "USERS friend.one, friend.two"}, pane);
        assertEquals("to friend.two: See you at noon", delivered.toString().trim());
    }

    @Test
    public void secondSendAlsoGoesOut() throws Exception {
        send("friend.one", "First");
        String[] pane = send("friend.two", "Second");
        // The counter rises once per delivered message, so the second send is numbered 2, and it
        // sits second to last because a USERS line follows it.
        assertEquals("MESSAGE 2 STATUS SENT", pane[pane.length - 2]);
        assertTrue(delivered.toString(), delivered.toString().endsWith("to friend.two: Second" + System.lineSeparator()));
    }

    @Test
    public void emptyMessageIsRefusedAndDeliversNothing() throws Exception {
        // With empty text the messenger replies with an ERROR line instead of counting a send, and
        // prints nothing to standard error.
        String[] pane = send("friend.one", "");
        assertEquals(2, pane.length);
        assertTrue(pane[0], pane[0].startsWith("ERROR"));
        assertEquals("USERS friend.one, friend.two", pane[1]);
        assertEquals("", delivered.toString());
    }

    /**
     * Chooses the friend, types the text and clicks Send on the event thread; returns the pane's
     * lines.
     */
    private String[] send(final String friend, final String text) throws Exception {
        final String[] pane = new String[1];
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                find(frame, JComboBox.class).setSelectedItem(friend);
                find(frame, JTextField.class).setText(text);
                find(frame, JButton.class).doClick();
                pane[0] = find(frame, JTextPane.class).getText();
            }
        });
        // The \R pattern splits on any line break, so the pane's line separator does not matter.
        return pane[0].split("\\R");
    }

    /**
     * The shallowest component of the type, so the combo box's own arrow button is not taken for
     * Send.
     */
    private static <T extends Component> T find(Container root, Class<T> type) {
        // The queue starts with the root's children, so the root itself is never matched, and the
        // search goes breadth-first.
        Deque<Component> queue = new ArrayDeque<Component>(Arrays.asList(root.getComponents()));
        while (!queue.isEmpty()) {
            Component next = queue.poll();
            if (type.isInstance(next)) {
                return type.cast(next);
            }
            if (next instanceof Container) {
                queue.addAll(Arrays.asList(((Container) next).getComponents()));
            }
        }
        // Returns null when nothing of the type is found, so a caller chaining a method onto the
        // result would throw NullPointerException.
        return null;
    }
}
