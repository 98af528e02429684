/*
 * Office suite stand-in (not the real suite): the one office of this JVM, shown in the container it is
 * given. Its panel holds the command bars' toolbars, a window tab strip, a desktop pane with one
 * maximized internal frame per open workbook (a text view of its document), a task panel and a status
 * bar. Settings (system properties): office.home (its home folder; temp root and signing folder inside)
 * and office.drive (the folder that stands for a Windows drive, so that C:\x.uot opens <drive>/x.uot).
 */
package application;

import application.commandbars.CommandBar;
import application.commandbars.CommandBarControl;
import application.event.ApplicationEvent;
import application.event.ApplicationListener;
import application.event.CustomBarEvent;
import application.event.CustomBarListener;
import application.util.Dialogs;
import application.util.Utilities;
import application.workbooks.Workbook;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class Office implements IApplication {
    private static Office current;

    public final List<Workbook> books = new ArrayList<Workbook>();
    final List<ApplicationListener> appListeners = new ArrayList<ApplicationListener>();
    final List<CustomBarListener> barListeners = new ArrayList<CustomBarListener>();
    final CommandBars commandBars = new CommandBars(this);
    final Options options = new Options();
    final Dialogs dialogs = new Dialogs();
    final Utilities utilities = new Utilities();
    public final File home = new File(System.getProperty("office.home", System.getProperty("java.io.tmpdir") + "/office-standin"));
    final File drive = new File(System.getProperty("office.drive", "stubs/drive"));

    final JPanel panel = new JPanel(new BorderLayout());
    final JPanel bars = new JPanel();
    final JPanel tabs = new JPanel(new FlowLayout(FlowLayout.LEFT));
    final JDesktopPane desktop = new JDesktopPane();
    final JLabel ruler = new JLabel("|....1....|....2....|....3....|....4....|....5....|....6....|");
    final JPanel taskPanel = new JPanel();
    final JLabel status = new JLabel(" ");

    private Office() {
        new File(getSystemPath(7)).mkdirs();
        bars.setLayout(new BoxLayout(bars, BoxLayout.Y_AXIS));
        for (CommandBar bar : commandBars.all) {
            if (bar.toolbarIndex >= 0) {
                bar.toolBar.setAlignmentX(0f);
                bars.add(bar.toolBar);
            }
        }
        JPanel north = new JPanel(new BorderLayout());
        north.add(bars, BorderLayout.NORTH);
        north.add(tabs, BorderLayout.CENTER);
        north.add(ruler, BorderLayout.SOUTH);
        taskPanel.add(new JLabel("任务窗格"));
        panel.add(north, BorderLayout.NORTH);
        panel.add(desktop, BorderLayout.CENTER);
        panel.add(taskPanel, BorderLayout.EAST);
        panel.add(status, BorderLayout.SOUTH);
    }

    /** The office of this JVM, created in the container on first use or after exitSystem. */
    public static synchronized Office create(final Container container) {
        if (current == null) {
            current = onEdt(new java.util.concurrent.Callable<Office>() {
                public Office call() {
                    return new Office();
                }
            });
        }
        final Office office = current;
        if (container != null) {
            ui(new Runnable() {
                public void run() {
                    container.add(office.panel, BorderLayout.CENTER);
                    container.validate();
                }
            });
        }
        return office;
    }

    public static Office get() {
        if (current == null) {
            throw new IllegalStateException("the office has not been created");
        }
        return current;
    }

    /** Runs Swing work on the event thread, later unless already there. */
    public static void ui(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    private static <T> T onEdt(java.util.concurrent.Callable<T> c) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                return c.call();
            }
            final Object[] result = new Object[1];
            final java.util.concurrent.Callable<T> call = c;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        result[0] = call.call();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            @SuppressWarnings("unchecked")
            T t = (T) result[0];
            return t;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void log(String line) {
        System.out.println("[office] " + line);
    }

    /** A path as the applet gives it: C:\a\b.uot stands for <drive>/a/b.uot, other paths are used as given. */
    public File file(String path) {
        if (path.matches("^[A-Za-z]:[\\\\/].*")) {
            return new File(drive, path.substring(3).replace('\\', '/'));
        }
        return new File(path);
    }

    public Workbook getActiveWorkbook() {
        synchronized (books) {
            return books.isEmpty() ? null : books.get(books.size() - 1);
        }
    }

    /** Shows a new workbook as the active one, in a maximized internal frame. */
    public void show(final Workbook book) {
        synchronized (books) {
            books.add(book);
        }
        ui(new Runnable() {
            public void run() {
                JTextArea area = new JTextArea();
                area.setEditable(false);
                area.setLineWrap(true);
                book.view = area;
                book.scroll = new JScrollPane(area);
                book.frame = new JInternalFrame(book.name, true, true, true, true);
                book.frame.add(book.scroll);
                desktop.add(book.frame);
                book.frame.setVisible(true);
                try {
                    book.frame.setMaximum(true);
                    book.frame.setSelected(true);
                } catch (java.beans.PropertyVetoException e) {
                }
                refreshTabs();
            }
        });
        book.getDocuments().getActiveDocument().changedView();
    }

    /** Removes a closed workbook; the previous one becomes active. */
    public void remove(final Workbook book) {
        synchronized (books) {
            books.remove(book);
        }
        ui(new Runnable() {
            public void run() {
                if (book.frame != null) {
                    book.frame.dispose();
                    desktop.remove(book.frame);
                }
                refreshTabs();
                Workbook active = getActiveWorkbook();
                status.setText(active == null ? " " : active.name);
                desktop.repaint();
            }
        });
    }

    void refreshTabs() {
        tabs.removeAll();
        for (Workbook b : new ArrayList<Workbook>(books)) {
            tabs.add(new JLabel("[" + b.name + "]"));
        }
        tabs.revalidate();
        tabs.repaint();
    }

    /** Shows the document's text and page count in its view and the status bar. */
    public void showText(final Workbook book, final String text, final int pages, final int offset) {
        ui(new Runnable() {
            public void run() {
                if (book.view != null) {
                    book.view.setText(text.replace("\f", "\n------------ 分页符 ------------\n"));
                }
                status.setText(book.name + "    共 " + pages + " 页    字数 " + text.length() + "    位置 " + offset);
            }
        });
    }

    public void fireOpened() {
        for (ApplicationListener l : new ArrayList<ApplicationListener>(appListeners)) {
            l.statusChanged(new ApplicationEvent(this, 0));
        }
    }

    public void fireMenu(int id) {
        for (CustomBarListener l : new ArrayList<CustomBarListener>(barListeners)) {
            l.menuClicked(new CustomBarEvent(this, id));
        }
    }

    public int getActiveProductType() {
        Workbook book = getActiveWorkbook();
        return book == null ? -1 : book.type;
    }

    public Workbooks getWorkbooks() {
        return new Workbooks(this);
    }

    public Dialogs getDialogs() {
        return dialogs;
    }

    public CommandBars getCommandBars() {
        return commandBars;
    }

    public Options getOptions() {
        return options;
    }

    public Utilities getUtilities() {
        return utilities;
    }

    public void setTaskPanelVisible(final int index, final boolean visible) {
        ui(new Runnable() {
            public void run() {
                taskPanel.setVisible(visible);
                panel.revalidate();
            }
        });
        log("task panel " + index + (visible ? " shown" : " hidden"));
    }

    public void setWindowTabVisible(final boolean visible) {
        ui(new Runnable() {
            public void run() {
                tabs.setVisible(visible);
                panel.revalidate();
            }
        });
        log("window tabs " + (visible ? "shown" : "hidden"));
    }

    public void addApplicationListener(ApplicationListener listener) {
        appListeners.add(listener);
    }

    public void addCustomBarListener(CustomBarListener listener) {
        barListeners.add(listener);
    }

    public void setAllToolbarVisible(boolean visible) {
        for (CommandBar bar : commandBars.all) {
            if (bar.toolbarIndex >= 0) {
                bar.setVisible(visible);
            }
        }
    }

    public void setToolbarVisible(int index, boolean visible) {
        for (CommandBar bar : commandBars.all) {
            if (bar.toolbarIndex == index) {
                bar.setVisible(visible);
            }
        }
    }

    public void setStatusBarVisible(final boolean visible) {
        ui(new Runnable() {
            public void run() {
                status.setVisible(visible);
                panel.revalidate();
            }
        });
        log("status bar " + (visible ? "shown" : "hidden"));
    }

    void setRulersVisible(final boolean visible) {
        ui(new Runnable() {
            public void run() {
                ruler.setVisible(visible);
            }
        });
    }

    /** Closes every workbook without saving and takes the office out of its container. */
    public void exitSystem() {
        synchronized (Office.class) {
            for (Workbook book : new ArrayList<Workbook>(books)) {
                remove(book);
            }
            ui(new Runnable() {
                public void run() {
                    Container parent = panel.getParent();
                    if (parent != null) {
                        parent.remove(panel);
                        parent.validate();
                        parent.repaint();
                    }
                }
            });
            if (current == this) {
                current = null;
            }
        }
        log("exit");
    }

    public void setActionEnable(int id, boolean enable) {
        int found = 0;
        for (CommandBar bar : commandBars.all) {
            for (CommandBarControl c : bar.getControls().all()) {
                if (c.id == id) {
                    c.setEnabled(enable);
                    found++;
                }
            }
        }
        log("action " + id + (enable ? " enabled" : " disabled") + " (" + found + " controls)");
    }

    public void requestFocus() {
        final Workbook book = getActiveWorkbook();
        ui(new Runnable() {
            public void run() {
                if (book != null && book.view != null) {
                    book.view.requestFocusInWindow();
                } else {
                    panel.requestFocusInWindow();
                }
            }
        });
    }

    /** Folders in the home folder: 6 the temp root, 7 the signing folder, others the home itself. */
    public String getSystemPath(int n) {
        if (n == 6) {
            File temp = new File(home, "temp");
            new File(temp, "Temp").mkdirs();
            return temp.getPath();
        }
        if (n == 7) {
            return new File(home, "sign").getPath();
        }
        return home.getPath();
    }

    public void setFullScreenVisible(final boolean full) {
        ui(new Runnable() {
            public void run() {
                bars.setVisible(!full);
                status.setVisible(!full);
                panel.revalidate();
            }
        });
        log("full screen " + (full ? "on" : "off"));
    }

    public void writeLog(String text) {
        log("log: " + text);
    }

    /** A toolbar of buttons for a command bar's controls; a click executes the control. */
    public static JToolBar toolBar(CommandBar bar) {
        JToolBar toolBar = new JToolBar(bar.name);
        for (final CommandBarControl c : bar.getControls().all()) {
            JButton button = new JButton(c.getText());
            button.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    c.execute();
                }
            });
            c.button = button;
            toolBar.add(button);
        }
        return toolBar;
    }
}
