/*
 * Starts an HttpServer whose handler echoes the path and returns text/html only for /a. It checks
 * through HttpURLConnection that each path gets its own body and type. Meanwhile one client
 * connects and sends nothing, and another sends a line that is not a valid request.
 */
package org.zalterex.foafcon;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

public class HttpServerTest {
    /**
     * Binding port 0 lets the OS choose a free port; the number is read after closing and reused
     * by the server.
     */
    public static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        s.close();
        return s.getLocalPort();
    }

    @Test
    public void answersEachPathWithItsBodyAndTypeDespiteSilentAndGarbageClients() throws Exception {
        int port = freePort();
        new HttpServer(port, new HTTPRequestHandler() {
            public String get(String request) {
                return "page " + request;
            }

            public String contentType(String request) {
                return request.equals("/a") ? "text/html" : "text/plain";
            }
        }).start();
        // Gives the server time to start listening before any client connects.
        Thread.sleep(500);
        // Stays open and silent through both page checks.
        Socket silent = new Socket("127.0.0.1", port);
        OutputStream garbage = new Socket("127.0.0.1", port).getOutputStream();
        garbage.write("garbage\r\n\r\n".getBytes());

        assertPage(port, "/a", "text/html");
        assertPage(port, "/b", "text/plain");
        silent.close();
    }

    private void assertPage(int port, String path, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        assertEquals(type, c.getContentType());
        // The "\\A" delimiter makes Scanner return the whole stream as one token.
        assertEquals("page " + path, new Scanner(c.getInputStream()).useDelimiter("\\A").next());
    }
}
