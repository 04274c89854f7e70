// Stand-in for the app's content servers, which are not reachable here: cdn.example (the
// downloadable frames) and apps.example (the promotion feed and its images). It serves the files
// under stubs/files over HTTP on port 80 and HTTPS on port 443 of this machine; stubs/hosts points
// both names here and stubs/server.p12 holds the self-signed certificate the JVM trusts for them.

package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

public final class ContentServer {

    private final HttpServer http;
    private final HttpsServer https;

    private ContentServer(Path files, Path keyStore, char[] password) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", exchange -> serve(files, exchange));
        https.createContext("/", exchange -> serve(files, exchange));
        http.start();
        https.start();
    }

    /**
     * Starts serving stubs/files; the JVM's javax.net.ssl.trustStore settings name the key store.
     */
    public static ContentServer start() throws Exception {
        Path stubs = Paths.get(System.getProperty("javax.net.ssl.trustStore")).getParent();
        return new ContentServer(stubs.resolve("files"), stubs.resolve("server.p12"),
                System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** Answers a GET with the file at the request's path, or 404. */
    private static void serve(Path files, HttpExchange exchange) throws IOException {
        Path file = files.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".json") ? "application/json" : "image/png");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** Serves until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
    }
}
