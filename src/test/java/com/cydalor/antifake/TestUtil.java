package com.cydalor.antifake;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertTrue;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cydalor.antifake.net.OkHttpFactory;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers the tests share. */
public class TestUtil {
    /** Bounded wait for async network work: runs the main looper until cond holds (10 s at most). */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    /**
     * A ButterKnife click; its re-enabling post can be lost when an earlier test ends, so it is
     * re-enabled first, and the post is run before the test goes on (or ends).
     */
    public static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The network between the app and the backend stand-in: while open, the proxy setting points at
     * it. It records each request line and holds each request back for delay ms; offline, it then
     * drops the connection instead of passing the request on.
     */
    public static class Relay implements AutoCloseable {
        public final List<String> requests = new CopyOnWriteArrayList<>();
        public volatile boolean offline;
        private final long delay;
        private final String serverPort = System.getProperty("http.proxyPort");
        private final ServerSocket socket = new ServerSocket(0);

        public Relay(long delay) throws IOException {
            this.delay = delay;
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
            OkHttpFactory.getInstance().getOkHttpClient().connectionPool().evictAll();
            new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        new Thread(() -> pass(client)).start();
                    }
                } catch (IOException closed) {
                    // the relay was closed
                }
            }).start();
        }

        /** The page numbers asked of the api, in order. */
        public List<Integer> pages(String api) {
            List<Integer> pages = new ArrayList<>();
            Pattern page = Pattern.compile("/api/" + api + "\\?.*\\bpagenum=(\\d+)");
            for (String line : requests) {
                Matcher m = page.matcher(line);
                if (m.find()) {
                    pages.add(Integer.parseInt(m.group(1)));
                }
            }
            return pages;
        }

        private void pass(Socket client) {
            try (Socket c = client) {
                InputStream in = c.getInputStream();
                StringBuilder head = new StringBuilder();
                while (head.indexOf("\r\n\r\n") < 0) {
                    int b = in.read();
                    if (b < 0) {
                        return;
                    }
                    head.append((char) b);
                }
                requests.add(head.substring(0, head.indexOf("\r\n")));
                Thread.sleep(delay);
                if (offline) {
                    return;
                }
                // one request per connection, so that each request line is seen here
                String h = head.toString().replaceAll("(?im)^(proxy-)?connection:.*\r\n", "");
                try (Socket up = new Socket("127.0.0.1", Integer.parseInt(serverPort))) {
                    up.getOutputStream().write((h.substring(0, h.length() - 2) + "Connection: close\r\n\r\n").getBytes(ISO_8859_1));
                    new Thread(() -> {
                        try {
                            in.transferTo(up.getOutputStream());
                        } catch (IOException ended) {
                            // the exchange is over
                        }
                    }).start();
                    up.getInputStream().transferTo(c.getOutputStream());
                }
            } catch (IOException | InterruptedException ended) {
                // the app or the server hung up
            }
        }

        @Override
        public void close() throws IOException {
            System.setProperty("http.proxyPort", serverPort);
            OkHttpFactory.getInstance().getOkHttpClient().connectionPool().evictAll();
            socket.close();
        }
    }
}
