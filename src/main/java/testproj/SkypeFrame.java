/*
 * A Swing window sends chat commands through a messenger object and shows everything the messenger
 * reports back in a read-only text pane. The constructor creates the messenger, registers this
 * frame as its listener, builds the components and only then initializes the messenger. Clicking
 * Send builds a command from the selected friend and the text field, then sends a friends search.
 * Choosing a combo entry changes the shared username field that the send handler reads, and
 * closing the window destroys the messenger. main builds the frame on the Swing event thread.
 */
package testproj;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;

import net.lamot.java.jskype.general.AbstractMessenger;
import net.lamot.java.jskype.general.MessageListenerInterface;
import net.lamot.java.jskype.windows.Messenger;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Implementing MessageListenerInterface lets the messenger deliver text to onMessageReceived once
 * addListener has been called with this frame.
 */
public class SkypeFrame extends JFrame implements MessageListenerInterface {

    /**
     * Assigned once in the constructor and used by the send handler and by the window-closing
     * listener.
     */
    private AbstractMessenger msgr = null;
    /**
     * Starts equal to the first combo entry, so the default selection and the recipient agree
     * before any selection event fires.
     */
    String username = "friend.one";
    /**
     * Replaced by the text field contents on every click; this initial value is sent only if
     * getText returns null.
     */
    String message = " Hello from UI Student";
    StringBuffer stringBuffer = new StringBuffer(" :-) ");

    public SkypeFrame() {
        msgr = new Messenger();
        // The frame registers itself before initialize is called, so the listener is already in
        // place for anything the messenger reports from that point on.
        msgr.addListener(this);

        // onMessageReceived writes to communicationPanel, which exists only after initComponents
        // has run, so that runs before initialize.
        initComponents();

        // Initialization is the last step of construction, after the listener and the components
        // both exist.
        msgr.initialize();
    }

    private void initComponents() {

        startPanel = new JPanel();
        messageField1 = new JTextField();
        applicationTitle = new JLabel();
        teamMember1Label = new JLabel();
        teamMember2Label = new JLabel();
        teamMember3Label = new JLabel();
        teamMember4Label = new JLabel();
        friendBox = new JComboBox<String>();
        sendButton = new JButton();
        jScrollPane = new JScrollPane();
        communicationPanel = new JTextPane();

        // JFrame fires window listeners before it applies EXIT_ON_CLOSE, so destroy in
        // windowClosing runs before the process exits.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // The messenger stays attached across sends and is released only when the window closes.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                msgr.destroy();
            }
        });
        setResizable(false);

        messageField1.setText("Hello from UI Student!");

        // startPanel holds only the message field: it is fixed at 299 wide and sits under a
        // 179-pixel gap, which pushes it down to the row with the combo box and the Send button.
        GroupLayout startPanelLayout = new GroupLayout(startPanel);
        startPanel.setLayout(startPanelLayout);
        startPanelLayout.setHorizontalGroup(
                startPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(startPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(messageField1, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        startPanelLayout.setVerticalGroup(
                startPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(startPanelLayout.createSequentialGroup()
                                .add(179, 179, 179)
                                .add(messageField1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
        );

        applicationTitle.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        applicationTitle.setText("COMS 4170 JSkype Project");

        teamMember1Label.setText("Team member 1");

        teamMember2Label.setText("Team member 2");

        teamMember3Label.setText("Team member 3");

        teamMember4Label.setText("Team member 4");

        // The entries are the recipients the user can pick from. friendBoxActionPerformed copies
        // the chosen one into username.
        friendBox.setModel(new DefaultComboBoxModel<String>(new String[]{"friend.one", "friend.two"}));
        friendBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                friendBoxActionPerformed(evt);
            }
        });

        sendButton.setText("Send");
        sendButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendButtonActionPerformed(evt);
            }
        });

        // Read-only, so the only text in the pane is what onMessageReceived appends.
        communicationPanel.setEditable(false);
        jScrollPane.setViewportView(communicationPanel);

        // Top to bottom, the content pane shows the title, the four member labels, then a row with
        // the combo box, the message panel and the Send button, and finally the scroll pane, fixed
        // at 100 pixels high.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                                .add(jScrollPane, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
                                                .addContainerGap())
                                        .add(layout.createSequentialGroup()
                                                .add(applicationTitle, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
                                                .addContainerGap())
                                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                .add(teamMember3Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(teamMember4Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(layout.createSequentialGroup()
                                                .add(teamMember2Label)
                                                .addContainerGap())
                                        .add(layout.createSequentialGroup()
                                                .add(teamMember1Label, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
                                                .add(100, 100, 100))
                                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                                .add(33, 33, 33)
                                                .add(friendBox, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                                .add(24, 24, 24)
                                                .add(startPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(sendButton, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap())
                                )
                        )
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(applicationTitle, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                .add(0, 0, 0)
                                .add(teamMember1Label, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                        .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(teamMember2Label, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(teamMember3Label, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                                .add(12, 12, 12)
                                                .add(teamMember4Label, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED, 62, Short.MAX_VALUE)
                                                .add(friendBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .add(17, 17, 17))
                                        .add(layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(sendButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                .add(16, 16, 16))
                                        .add(layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(startPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                )
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jScrollPane, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        // pack sizes the window to the layout's preferred sizes, and setResizable(false) keeps it
        // at that size.
        pack();
    }

    /**
     * Sends two commands, in that order, on every click.
     */
    private void sendButtonActionPerformed(ActionEvent evt) {
        // Any exception from either send is printed and also shown in the pane through
        // onMessageReceived. For example, a failure with message "timeout" appends "ERROR
        // timeout", and a null message appends "ERROR null".
        try {
            // When getText returns null, message keeps its previous value. An empty field is still
            // sent, giving "Message friend.one " with nothing after the space.
            if (messageField1.getText() != null) {
                message = messageField1.getText();
            }
            // With friend.two selected and "Hi" typed, this sends "Message friend.two Hi". If this
            // call throws, the search command below is skipped.
            msgr.sendMessage("Message " + username + " " + message);
            msgr.sendMessage("SEARCH FRIENDS");
        } catch (Exception e) {
            e.printStackTrace();
            onMessageReceived("ERROR " + e.getMessage());
        }
    }

    /**
     * Runs on every combo action. A null selection leaves username unchanged, so the last chosen
     * recipient stays in effect.
     */
    private void friendBoxActionPerformed(ActionEvent evt) {
        if (friendBox.getSelectedItem() != null) {
            // The cast is needed because friendBox is declared as a raw JComboBox, which makes
            // getSelectedItem return Object.
            username = (String) friendBox.getSelectedItem();
        }
    }

    /**
     * The frame is created inside invokeLater, so component construction and messenger setup both
     * happen on the Swing event thread.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new SkypeFrame().setVisible(true);
            }
        });
    }

    /**
     * Echoes each text to standard output, then rebuilds the pane's contents as the old text plus
     * the new line and a newline. It relies on communicationPanel already existing, which is why
     * initComponents runs before initialize.
     */
    public void onMessageReceived(String text) {
        System.out.println(text);
        communicationPanel.setText(communicationPanel.getText() + text + "\n");
    }

    /**
     * These components are assigned only in initComponents, so none of them may be used before
     * that method has run in the constructor.
     */
    private JLabel applicationTitle;
    private JTextPane communicationPanel;
    private JComboBox friendBox;
    private JScrollPane jScrollPane;
    private JTextField messageField1;
    private JButton sendButton;
    private JPanel startPanel;
    private JLabel teamMember1Label;
    private JLabel teamMember2Label;
    private JLabel teamMember3Label;
    private JLabel teamMember4Label;

}
