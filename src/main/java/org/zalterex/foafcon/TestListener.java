package org.zalterex.foafcon;

import com.strangeberry.rendezvous.Rendezvous;
import com.strangeberry.rendezvous.ServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the info of each added service until that service is removed.
 */
class TestListener implements ServiceListener {
    List people;

    public TestListener() {
        people = new ArrayList();
    }

    public void addService(Rendezvous r, String stype, String sname) {
        people.add(r.getServiceInfo(stype, sname));
    }

    public void removeService(Rendezvous r, String stype, String sname) {
        people.remove(r.getServiceInfo(stype, sname));
    }

    public synchronized List getPeople() {
        // Returns a copy, so changes made by the caller never touch the listener's list.
        return new ArrayList(people);
    }
}
