/*
 * Stand-in for the Rendezvous library's Rendezvous, which no registry serves: only the members
 * this project calls, handing the zero-conf work on to JmDNS.
 */
package com.strangeberry.rendezvous;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

public class Rendezvous {
    private JmDNS jmdns;

    public Rendezvous() throws IOException {
        jmdns = JmDNS.create();
    }

    public void addServiceListener(String type, final ServiceListener listener) {
        jmdns.addServiceListener(type, new javax.jmdns.ServiceListener() {
            public void serviceAdded(ServiceEvent e) {
                listener.addService(Rendezvous.this, e.getType(), e.getName());
            }

            public void serviceRemoved(ServiceEvent e) {
                listener.removeService(Rendezvous.this, e.getType(), e.getName());
            }

            public void serviceResolved(ServiceEvent e) {
            }
        });
    }

    public ServiceInfo getServiceInfo(String type, String name) {
        return jmdns.getServiceInfo(type, name);
    }

    public void close() throws IOException {
        jmdns.close();
    }
}
