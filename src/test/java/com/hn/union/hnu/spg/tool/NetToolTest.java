package com.hn.union.hnu.spg.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.hn.union.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetToolTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes method, the X-Token header and the request body
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("X-Token") + "|" + body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostSendHeadersAndAnswerOnTheMainLooper() {
        List<NetTool.Header> headers = new ArrayList<>();
        headers.add(new NetTool.Header("X-Token", "t1"));
        final List<String> answers = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        NetTool.PostCallback callback = json -> {
            answers.add(json);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        };

        NetTool.get(base + "/echo", headers, callback);
        TestSupport.waitFor(() -> answers.size() == 1);
        NetTool.post(base + "/echo", "{\"a\":1}", headers, callback);
        TestSupport.waitFor(() -> answers.size() == 2);

        assertEquals("GET|t1|", answers.get(0));
        assertEquals("POST|t1|{\"a\":1}", answers.get(1));
        assertTrue(onMain.get(0) && onMain.get(1));
    }

    @Test
    public void unreachableAddressAnswersEmpty() {
        final List<String> answers = new ArrayList<>();
        NetTool.postCommon(base + "/missing", "{}", answers::add);
        TestSupport.waitFor(() -> answers.size() == 1);
        assertEquals("", answers.get(0));
    }
}
