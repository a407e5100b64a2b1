/*
 * Checks that a TestListener, registered through Rendezvous for _foaf._tcp.local., keeps each
 * registered service until it is unregistered. After alice and bob register it holds two entries.
 * After alice is unregistered only bob remains.
 */
package org.zalterex.foafcon;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.junit.Test;

import com.strangeberry.rendezvous.Rendezvous;

public class TestListenerTest {
    @Test
    public void keepsEachAddedServiceUntilItIsRemoved() throws Exception {
        Rendezvous r = new Rendezvous();
        TestListener listener = new TestListener();
        r.addServiceListener("_foaf._tcp.local.", listener);
        JmDNS jmdns = JmDNS.create();
        ServiceInfo alice = ServiceInfo.create("_foaf._tcp.local.", "alice", 8001, "");
        jmdns.registerService(alice);
        jmdns.registerService(ServiceInfo.create("_foaf._tcp.local.", "bob", 8002, ""));
        waitForPeople(listener, 2);
        jmdns.unregisterService(alice);
        waitForPeople(listener, 1);

        List people = listener.getPeople();
        // The list holds ServiceInfo objects.
        assertEquals("bob", ((ServiceInfo) people.get(0)).getName());
        // Clearing the returned list must leave the listener's own count at 1.
        people.clear();
        assertEquals(1, listener.getPeople().size());
        jmdns.close();
        r.close();
    }

    private void waitForPeople(TestListener listener, int count) throws Exception {
        // Polls up to 200 × 100 ms, since mDNS add and remove events arrive asynchronously.
        for (int i = 0; i < 200 && listener.getPeople().size() != count; i++) {
            Thread.sleep(100);
        }
        assertEquals(count, listener.getPeople().size());
    }
}
