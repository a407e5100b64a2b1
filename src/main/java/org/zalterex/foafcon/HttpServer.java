/*
 * Listens for TCP connections on a background thread and gives each client socket to its own
 * HttpConnectionHandler thread, with every handler sharing one HTTPRequestHandler. start must be
 * called to begin listening, and run then loops on accept.
 */
package org.zalterex.foafcon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpServer implements Runnable {
    int port;
    HTTPRequestHandler reqHandler;
    Thread listenThread;

    public HttpServer(int port,HTTPRequestHandler rh) {
        this.port = port;
        reqHandler = rh;
    }

    public void start() {
        listenThread = new Thread(this);
        listenThread.start();
    }

    public void run() {
        try {
            // With port 0 the system picks a free port, which is why the port printed is read back
            // from the socket.
            ServerSocket socket = new ServerSocket(port);
            System.out.println(new StringBuffer("httpServer running on port ").append(socket.getLocalPort()));
            while (true) {
                Socket client = socket.accept();
                try {
                    HttpConnectionHandler request = new HttpConnectionHandler(client,reqHandler);
                    Thread t = new Thread(request);
                    t.start();

                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        } catch (IOException e) {
            System.out.println(e);
        }

    }
}
