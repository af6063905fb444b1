/*
 * Swing form for one FTP server entry: host, port, user, password, an anonymous-login checkbox and
 * a charset chooser with a free-text option. populate copies an FTPEntry into the fields, and
 * update builds a new FTPEntry from them. The entry name has no field, so it is kept in a member
 * between the two calls. Ticking anonymous hides the user and password rows and forces user
 * "anonymous" with an empty password. Choosing the combo's third item enables the free charset
 * box.
 */
package com.fr.plugin.customsubmmit.ui.ftp;

import com.fr.design.border.UITitledBorder;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.ipasswordfield.UIPassWordField;
import com.fr.design.gui.itextfield.UINumberField;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.layout.TableLayout;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.general.Inter;
import com.fr.plugin.customsubmmit.core.FTPEntry;
import com.fr.stable.StringUtils;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * FTP 服务器定义界面
 */
public class FTPDefPane extends JPanel {
    private UICheckBox isAnonymous;

    private UITextField ipTextField;
    private UINumberField portTextField;

    private UITextField userNameTextField;
    private JPasswordField passwordTextField;

    private UIComboBox charsetCombo;

    private UILabel passLabel;
    private UILabel nameLabel;

    private UILabel charsetLabel;

    private UITextField freeCharset;

    /**
     * Entry name remembered by populate so that update can write it back, since no field on the
     * form shows it.
     */
    private String name;

    private static final String CHARSET_FREE = Inter.getLocText("Fine-Plugin-Designer_FTP_Charset_Free");
    /**
     * Position of CHARSET_FREE in the combo items built in the constructor; it must stay in step
     * with that array.
     */
    private static final int INDEX_FREE = 2;

    /**
     * Runs on user clicks of the checkbox and switches the form between anonymous and named login.
     */
    ActionListener actionListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (isAnonymous.isSelected()) {
                doAnonymousSelected();
            } else {
                cancelAnonymous();
            }
        }
    };

    /**
     * The free box is editable only while the third item is chosen, and it is cleared when another
     * item is picked so a stale value cannot reach update.
     */
    ItemListener itemListener = new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent e) {
            int selectedIndex = charsetCombo.getSelectedIndex();
            freeCharset.setEnabled(selectedIndex == INDEX_FREE);
            if (selectedIndex != INDEX_FREE) {
                freeCharset.setText("");
            }
        }
    };

    public FTPDefPane() {
        this.setBorder(UITitledBorder.createBorderWithTitle(Inter.getLocText("FR-Engine_Detail-Message") + ":"));
        this.setLayout(FRGUIPaneFactory.createLabelFlowLayout());

        JPanel innerPane = FRGUIPaneFactory.createY_AXISBoxInnerContainer_L_Pane();
        innerPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.add(innerPane);
        isAnonymous = new UICheckBox(Inter.getLocText("FR-Plugin-Designer_FTP_Login_Anonymous"));
        passLabel = new UILabel(Inter.getLocText("FR-Plugin-Designer_FTP_Site_Password"));
        nameLabel = new UILabel(Inter.getLocText("FR-Plugin-Designer_FTP_Site_User"));

        charsetLabel = new UILabel(Inter.getLocText("Fine-Plugin-Designer_FTP_Charset"));
        charsetCombo = new UIComboBox(new String[]{"UTF-8", "GBK", CHARSET_FREE});
        freeCharset = new UITextField(8);

        ipTextField = new UITextField(15);
        portTextField = new UINumberField(15);
        userNameTextField = new UITextField(15);
        passwordTextField = new UIPassWordField(15);

        isAnonymous.addActionListener(actionListener);
        charsetCombo.addItemListener(itemListener);

        double preferred = TableLayout.PREFERRED;

        JPanel jpe_anonymous = GUICoreUtils.createFlowPane(new Component[]{
                isAnonymous,
                new UILabel("        "),
                charsetLabel,
                new UILabel(" "),
                charsetCombo,
                new UILabel(" "),
                freeCharset
        }, FlowLayout.LEFT, 0, 20);


        // Two rows of label and field pairs: host and port, then user and password. The label
        // columns are 55 pixels wide.
        JPanel jpe_comm = TableLayoutHelper.createGapTableLayoutPane(
                new Component[][]{
                        new Component[]{
                                new UILabel(Inter.getLocText("FR-Plugin-Designer_FTP_Site_IP")),
                                ipTextField,

                                new UILabel(Inter.getLocText("FR-Plugin-Designer_FTP_Site_Port")),
                                portTextField,
                        },
                        new Component[]{
                                nameLabel,
                                userNameTextField,

                                passLabel,
                                passwordTextField,
                        },
                },
                new double[]{preferred, preferred},
                new double[]{55, preferred, 55, preferred},
                15, 20);

        innerPane.add(jpe_anonymous);
        innerPane.add(jpe_comm);

    }


    public void populate(FTPEntry entry) {
        // Anonymous state is reset first, so a named entry is not left with hidden user and
        // password rows after an anonymous one.
        this.initBeforePopulate();
        if (entry == null) {
            // With null input, the fields show whatever a freshly built FTPEntry holds.
            entry = new FTPEntry();
        }

        ipTextField.setText(entry.getHost());
        portTextField.setText(entry.getPort());
        userNameTextField.setText(entry.getUsername());
        passwordTextField.setText(entry.getPassword());

        // An entry saved with user "anonymous" reopens in anonymous mode, and any stored password
        // is blanked. setSelected does not fire the action listener, so the rows are hidden
        // directly.
        if (ComparatorUtils.equals(entry.getUsername(), FTPConstants.USER_NAME_ANONYMOUS)) {
            isAnonymous.setSelected(true);
            userNameTextField.setText(FTPConstants.USER_NAME_ANONYMOUS);
            passwordTextField.setText("");

            anonymousAction(true);
        }

        name = entry.getName();

        String charset = entry.getCharset();
        // An empty or missing charset falls back to UTF-8; for example, null selects the UTF-8
        // item.
        charset = StringUtils.isEmpty(charset) ? "UTF-8" : charset;

        // The free box is disabled here explicitly because the item listener fires only when the
        // selection actually changes.
        if ("UTF-8".equals(charset) || "GBK".equals(charset)) {
            charsetCombo.setSelectedItem(charset);
            freeCharset.setEnabled(false);
        } else {
            // Any other name, for example ISO-8859-1, is written into the free box before the free
            // item is selected. The listener clears text only for the other items, so the name is
            // kept.
            freeCharset.setText(charset);
            charsetCombo.setSelectedIndex(INDEX_FREE);
        }

    }

    private void initBeforePopulate() {
        isAnonymous.setSelected(false);
        this.anonymousAction(false);
    }

    public FTPEntry update() {
        // Host and port are trimmed and kept as strings exactly as typed.
        String host = ipTextField.getText().trim();
        String port = portTextField.getText().trim();
        // In anonymous mode the hidden fields are ignored, and the entry always gets user
        // "anonymous" with an empty password.
        String user = isAnonymous.isSelected() ? FTPConstants.USER_NAME_ANONYMOUS : userNameTextField.getText().trim();
        String password = isAnonymous.isSelected() ? "" : new String(passwordTextField.getPassword()).trim();

        FTPEntry entry = new FTPEntry(name, host, port, user, password);

        // The free item takes the trimmed box text, which may be empty; otherwise the selected
        // item's string is used.
        String charset = charsetCombo.getSelectedIndex() == INDEX_FREE
                ? freeCharset.getText().trim() : GeneralUtils.objectToString(charsetCombo.getSelectedItem());

        entry.setCharset(charset);

        return entry;
    }

    /**
     * Fills the user field with "anonymous" and blanks the password before hiding both rows.
     */
    private void doAnonymousSelected() {
        userNameTextField.setText(FTPConstants.USER_NAME_ANONYMOUS);
        passwordTextField.setText("");
        this.anonymousAction(true);
    }


    /**
     * true hides and false shows the user and password labels and fields; the host and port row is
     * never touched.
     */
    private void anonymousAction(boolean selected) {
        nameLabel.setVisible(!selected);
        userNameTextField.setVisible(!selected);
        passLabel.setVisible(!selected);
        passwordTextField.setVisible(!selected);
    }

    /**
     * Unticking clears the user name so "anonymous" is not kept as a named login; the password
     * stays blank from the earlier tick.
     */
    private void cancelAnonymous() {
        userNameTextField.setText("");
        this.anonymousAction(false);
    }


}
