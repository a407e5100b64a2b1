/*
 * Supplies the response body and content type for each request string.
 */
package org.zalterex.foafcon;

public interface HTTPRequestHandler {
    public String get(String request);
    public String contentType(String request);
}
