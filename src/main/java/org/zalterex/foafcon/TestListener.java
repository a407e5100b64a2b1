/*
 * Keeps a synchronized list of ServiceInfo records for services that a Rendezvous browser reports.
 * Added services are looked up and appended, removed ones are dropped by matching type and name,
 * and getPeople returns a copy so callers can iterate it without holding the lock.
 */
package org.zalterex.foafcon;

import com.strangeberry.rendezvous.Rendezvous;
import com.strangeberry.rendezvous.ServiceListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jmdns.ServiceInfo;

class TestListener implements ServiceListener {
    List people;

    public TestListener() {
        people = new ArrayList();
    }

    public synchronized void addService(Rendezvous r, String stype, String sname) {
        // Whatever the lookup returns is stored, including null, and a repeated add is stored
        // again.
        people.add(r.getServiceInfo(stype, sname));
    }

    public synchronized void removeService(Rendezvous r, String stype, String sname) {
        // The service is gone, so its stored info is found by type and name, not asked for again.
        for (Iterator i = people.iterator(); i.hasNext();) {
            ServiceInfo si = (ServiceInfo) i.next();
            // The null check is needed because addService can store null entries.
            if (si != null && si.getType().equals(stype) && si.getName().equals(sname)) {
                i.remove();
            }
        }
    }

    public synchronized List getPeople() {
        return new ArrayList(people);
    }
}
