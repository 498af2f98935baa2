/*
 * Tests that HttpConnection sends a POST and reads a gzip-encoded reply. A JDK HttpServer listens
 * on a free loopback port. It gzips the expected reply, and sets Content-Encoding, only when the
 * method is POST. Any other method gets a different plain body. The test passes only if the
 * connection both sent a POST and inflated the reply.
 */
package com.obvelix.connect.connector.http;

import static org.junit.Assert.assertEquals;

import com.obvelix.connect.data.MimeObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

/**
 * HttpConnection sends a request to an HTTP server and reads its reply.
 */
public class HttpConnectionTest
{
    @Test
    public void readsGzipReplyToPost() throws Exception
    {
        final StringBuilder reply = new StringBuilder();
        // Builds a 50-line reply, which the test compares in full after decoding.
        for (int i = 0; i < 50; i++)
            reply.append("posted line ").append(i).append('\n');
        // answers a POST with its reply gzipped, anything else with other text
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The default body differs from the reply, so a request sent with the wrong method
                // fails the final comparison.
                byte[] body = "not the posted request".getBytes("UTF-8");
                if ("POST".equals(exchange.getRequestMethod()))
                {
                    ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(gzipped);
                    gzip.write(reply.toString().getBytes("UTF-8"));
                    // Closing the gzip stream writes its trailer. toByteArray is called only after
                    // that, so it holds a complete gzip stream.
                    gzip.close();
                    body = gzipped.toByteArray();
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                // Reads the request body to its end before the response is written.
                InputStream request = exchange.getRequestBody();
                while (request.read() != -1) { }
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                // The declared length is that of the bytes actually sent, which is the compressed
                // length for a POST.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try
        {
            HttpMessage message = new HttpMessage();
            message.setMethod(HttpMethod.METHOD_POST);
            message.getPostParameters().put("Q", new PostParameter("Q", "1"));
            // Port 0 let the system pick a free port, so the real port is read back from the
            // server's address.
            HttpResponse response = new HttpConnection(
                    new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/page")).doPost(message);

            assertEquals(200, response.getResponseCode());
            // The content must equal the uncompressed reply, so the connection decoded the gzip
            // body.
            assertEquals(reply.toString(), new String(((MimeObject) response.getContent()).getContent(), "UTF-8"));
        }
        finally
        {
            // Stops the server at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
