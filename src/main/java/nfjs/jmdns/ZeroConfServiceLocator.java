/*
 * Wraps one JmDNS instance, created on construction, so callers can attach listeners for a service
 * type and later close it. If creation fails the error is only printed and jmdns stays null.
 */
package nfjs.jmdns;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceListener;

/**
 * Finds services announced over zero-conf with JmDNS.
 */
public class ZeroConfServiceLocator {
    private JmDNS jmdns;

    public ZeroConfServiceLocator() {
        try {
            jmdns = JmDNS.create();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void searchForService(String type, ServiceListener listener) {
        jmdns.addServiceListener(type, listener);
    }

    public void shutdown() {
        try {
            jmdns.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
