/*
 * Serves one HTTP exchange on an accepted socket. run reads the request line, takes its second
 * space-separated token as the path, and skips header lines up to the blank one. It then writes a
 * 200 response whose Content-Type and body both come from the HTTPRequestHandler for that path.
 * Errors are printed, and the socket is closed either way.
 */
package org.zalterex.foafcon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/**
 * Answers one HTTP request on its connection with what the handler gives for the requested
 * path, then closes the connection.
 */
public class HttpConnectionHandler implements Runnable {
    Socket client;
    HTTPRequestHandler reqHandler;

    public HttpConnectionHandler(Socket client,HTTPRequestHandler rh) {
        this.client = client;
        reqHandler = rh;
    }

    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(),"UTF-8"));
            // The request line is "METHOD path VERSION".
            String request = in.readLine().split(" ")[1];
            String line = in.readLine();
            // Stops at the blank line ending the headers or at end of stream; any request body is
            // left unread.
            while (line != null && line.length() > 0) {
                line = in.readLine();
            }
            Writer out = new OutputStreamWriter(client.getOutputStream(),"UTF-8");
            // No Content-Length is sent, so the client reads the body until the connection closes.
            out.write(new StringBuffer("HTTP/1.0 200 OK\r\nContent-Type: ").append(reqHandler.contentType(request))
                    .append("\r\n\r\n").append(reqHandler.get(request)).toString());
            out.flush();
        } catch (Exception e) {
            System.out.println(e);
        }
        // Closing in a separate try also runs after a failed exchange: for "garbage", split gives
        // one token, so [1] throws and is caught above.
        try {
            client.close();
        } catch (IOException e) {
            System.out.println(e);
        }
    }
}
