/*
 * Stand-in for the Rendezvous library's ServiceListener, which no registry serves: only the
 * members this project calls.
 */
package com.strangeberry.rendezvous;

public interface ServiceListener {
    public void addService(Rendezvous r, String type, String name);
    public void removeService(Rendezvous r, String type, String name);
}
