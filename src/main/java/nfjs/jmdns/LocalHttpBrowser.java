/*
 * Opens a separate window that displays the page of each HTTP server advertised under
 * "_http._tcp.local.". The constructor registers this object with the locator's search for that
 * type, and main shows a status window whose closing shuts the locator down and exits the program.
 * When a service resolves, serviceResolved builds an IPv4 URL from the service's address, port and
 * optional "path" property. URLs already in the services set are skipped, and new ones go to
 * buildBrowser.
 */
package nfjs.jmdns;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class LocalHttpBrowser implements ServiceListener {
    private JList navigationList;
    private JEditorPane displayPane;
    private JLabel statusLabel;
    private ZeroConfServiceLocator zcsl = new ZeroConfServiceLocator();
    /**
     * URL strings that already have a window; serviceResolved checks and adds to it, so each URL
     * is opened at most once.
     */
    private Set services;

    LocalHttpBrowser() {
        services = new HashSet();
        // Registering in the constructor starts the search as soon as the object exists, before
        // main builds its window.
        zcsl.searchForService("_http._tcp.local.",this);
    }




    protected JFrame buildBrowser(String s) {
        JFrame jf = new JFrame(s);
        JPanel panel = new JPanel(new BorderLayout());
        try {
            // setPage loads the page at the URL in the background, so the pane is made read-only
            // first. If loading fails, the frame is returned without being packed or shown.
            JEditorPane displayPane = new JEditorPane();
            JScrollPane jsp = new JScrollPane(displayPane);
            displayPane.setEditable(false);
            displayPane.setPage(s);
            panel.add(jsp,BorderLayout.CENTER);

            jf.getContentPane().add(panel);
            jf.pack();
            jf.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jf;
    }

    public static void main(String[] args) {
        LocalHttpBrowser lhb = new LocalHttpBrowser();

        JFrame jf = new JFrame("Local Http Browser");
        jf.setLocation(200,200);
        jf.getContentPane().add(new JLabel("Searching for local Http servers..."));
        // The inner adapter is created on lhb, so windowClosing reaches this instance's locator.
        jf.addWindowListener(lhb.new BrowserWindowAdapter());

        jf.pack();
        jf.show();
    }






    class BrowserWindowAdapter extends WindowAdapter {
        public void windowClosing(WindowEvent we) {
            // The locator is shut down before System.exit, which would otherwise end the process
            // without it.
            zcsl.shutdown();
            System.exit(0);
        }
    }


    public void serviceTypeAdded(ServiceEvent serviceEvent) {
        System.out.println(new StringBuffer("EVENT: ").append(serviceEvent));
    }

    public void serviceAdded(ServiceEvent ie) {
        System.out.println("HELLO");
    }

    public void serviceRemoved(ServiceEvent ie) {

    }

    public void serviceResolved(ServiceEvent ie) {
        System.out.println("RESOLVED");
        ServiceInfo si = ie.getInfo();
        System.out.println("Adding!!!");
        if (si.getHostAddress().indexOf(":")!=-1) {
            //this is for DNS over IPv6 - ommit these for now...
            return;
        }

        String path = si.getPropertyString("path");
        String s = new StringBuffer("http://").append(si.getHostAddress()).append(":").append(si.getPort()).append(path == null ? "" : path).toString();

        // The same service can resolve more than once, and an address, port and path already seen
        // opens no new window.
        if (services.contains(s)) {
            return;
        }
        System.out.println(new StringBuffer("Adding: ").append(s));
        services.add(s);
        buildBrowser(s);

    }

    /**
     * Presents ServiceInfo entries as list rows, using each entry's getNiceTextString as the
     * displayed value.
     */
    class HttpServiceListModel implements ListModel {
        private List serviceList;

        HttpServiceListModel() {
            serviceList = new ArrayList();
        }

        public int getSize() {
            return serviceList.size();
        }

        public Object getElementAt(int i) {
            ServiceInfo si = (ServiceInfo)serviceList.get(i);
            return si.getNiceTextString();
        }

        /**
         * The contains check uses ServiceInfo.equals, so an entry equal to one already held is not
         * added a second time.
         */
        public void addService(ServiceInfo si) {
            if (! serviceList.contains(si)) {
                serviceList.add(si);
            }


        }

        //ignore for now!
        public void addListDataListener(ListDataListener ldListener) {
        }

        public void removeListDataListener(ListDataListener ldListener) {
        }

    }
}
