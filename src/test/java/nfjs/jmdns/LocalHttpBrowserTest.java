/*
 * Checks that constructing LocalHttpBrowser leads to one showing window for each distinct URL
 * built from _http._tcp services announced over JmDNS. An HttpServer on a free port answers every
 * path. Four services are announced: two share /a, and one has no path. That gives three distinct
 * URLs and three expected windows.
 */
package nfjs.jmdns;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.util.Collections;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.junit.Test;
import org.zalterex.foafcon.HTTPRequestHandler;
import org.zalterex.foafcon.HttpServer;
import org.zalterex.foafcon.HttpServerTest;

public class LocalHttpBrowserTest {
    @Test
    public void opensOneShowingWindowPerDistinctUrl() throws Exception {
        new LocalHttpBrowser();
        int port = HttpServerTest.freePort();
        new HttpServer(port, new HTTPRequestHandler() {
            public String get(String request) {
                return "<html><body>" + request + "</body></html>";
            }

            public String contentType(String request) {
                return "text/html";
            }
        }).start();
        JmDNS jmdns = JmDNS.create();
        announce(jmdns, "one", port, "/a");
        announce(jmdns, "two", port, "/b");
        announce(jmdns, "three", port, "/a");
        // Without a path property, the expected window title is the bare root URL.
        announce(jmdns, "four", port, null);
        String root = "http://127.0.0.1:" + port;
        // Polls up to 200 × 100 ms until three windows exist in total.
        for (int i = 0; i < 200 && windows(root + "/a") + windows(root + "/b") + windows(root) < 3; i++) {
            Thread.sleep(100);
        }
        // The extra two seconds let a duplicate window for the repeated /a appear before counting.
        Thread.sleep(2000);
        assertEquals(1, windows(root + "/a"));
        assertEquals(1, windows(root + "/b"));
        assertEquals(1, windows(root));
        jmdns.close();
    }

    private void announce(JmDNS jmdns, String name, int port, String path) throws Exception {
        // Port, weight 0, priority 0, and a property map carrying the path, if any.
        jmdns.registerService(ServiceInfo.create("_http._tcp.local.", name, port, 0, 0, path == null ? Collections.EMPTY_MAP : Collections.singletonMap("path", path)));
    }

    private int windows(String title) {
        int n = 0;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            // Counts only frames that are showing and whose title equals the URL exactly.
            if (frames[i].isShowing() && frames[i].getTitle().equals(title)) {
                n++;
            }
        }
        return n;
    }
}
