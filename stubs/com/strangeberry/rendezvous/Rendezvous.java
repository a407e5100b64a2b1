/*
 * Stand-in for the Rendezvous library's Rendezvous, which no registry serves: only the members
 * this project calls, handing the zero-conf work on to JmDNS.
 */
package com.strangeberry.rendezvous;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

public class Rendezvous {
    private JmDNS jmdns;
    // The info last given for each service, answered again while its removal is reported.
    private Map infos = new HashMap();
    private String removing;

    public Rendezvous() throws IOException {
        jmdns = JmDNS.create();
    }

    public void addServiceListener(String type, final ServiceListener listener) {
        jmdns.addServiceListener(type, new javax.jmdns.ServiceListener() {
            public void serviceAdded(ServiceEvent e) {
                listener.addService(Rendezvous.this, e.getType(), e.getName());
            }

            public void serviceRemoved(ServiceEvent e) {
                removing = e.getType() + e.getName();
                listener.removeService(Rendezvous.this, e.getType(), e.getName());
                infos.remove(removing);
                removing = null;
            }

            public void serviceResolved(ServiceEvent e) {
            }
        });
    }

    public ServiceInfo getServiceInfo(String type, String name) {
        String key = type + name;
        if (key.equals(removing)) {
            return (ServiceInfo) infos.get(key);
        }
        ServiceInfo info = jmdns.getServiceInfo(type, name);
        infos.put(key, info);
        return info;
    }

    public void close() throws IOException {
        jmdns.close();
    }
}
