/*
 * Builds OkHttp requests with PostRequestor and FileUploadRequestor and checks their bodies,
 * headers and tags offline, except the upload, which goes to a MockWebServer. Progress from the
 * upload requestor and FileOutputParser arrives as what 3 messages holding a long pair on a
 * main-looper handler. Tests idle the looper before reading the collected pairs.
 */
package com.welvovan.httpcore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.welvovan.httpcore.parser.FileOutputParser;
import com.welvovan.httpcore.requestor.FileUploadRequestor;
import com.welvovan.httpcore.requestor.FileWrapper;
import com.welvovan.httpcore.requestor.PostRequestor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpCoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each entry is the long[] of one progress message, in delivery order; tests read the last.
     */
    private final List<long[]> progress = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 3 counts as progress; other messages are ignored.
            if (msg.what == 3) {
                progress.add((long[]) msg.obj);
            }
        }
    };

    /**
     * Writes the body into an Okio buffer to see the exact bytes sent.
     */
    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void postSendsEntityAsJsonOrParamsAsForm() throws Exception {
        // A RequestEntityParams map goes out as JSON with its headers; with a null tag the
        // request's tag is the url.
        Request json = new PostRequestor(new RequestEntityParams(Collections.singletonMap("X-Shop", "7"),
                "http://localhost/pay", Collections.singletonMap("amount", "100"), null)).buildRequest();
        assertEquals("application/json; charset=utf-8", json.body().contentType().toString());
        assertEquals("{\"amount\":\"100\"}", body(json));
        assertEquals("7", json.header("X-Shop"));
        assertEquals("http://localhost/pay", json.tag());

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "a b");
        // The empty key is dropped and the space is form-encoded as %20, so the body is only
        // name=a%20b.
        params.put("", "dropped");
        Request form = new PostRequestor(new RequestParams(null, "http://localhost/form", params, "tag-1", null))
                .buildRequest();
        assertEquals("application/x-www-form-urlencoded", form.body().contentType().toString());
        assertEquals("name=a%20b", body(form));
        assertEquals("tag-1", form.tag());
    }

    @Test(expected = IllegalArgumentException.class)
    public void postRefusesEmptyUrl() {
        // Building with an empty url throws IllegalArgumentException.
        new PostRequestor("", null, null).buildRequest();
    }

    @Test
    public void uploadSendsEveryFileAndReportsProgress() throws Exception {
        File first = tmp.newFile("first.txt");
        // 5000 zero bytes plus the 11 bytes of "second file" give 5011 bytes of file content.
        Files.write(first.toPath(), new byte[5000]);
        File second = tmp.newFile("second.txt");
        Files.write(second.toPath(), "second file".getBytes("UTF-8"));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        try {
            FileUploadRequestor requestor = new FileUploadRequestor(server.url("/upload").toString(),
                    new FileWrapper[]{new FileWrapper("a", first.getPath()), new FileWrapper("b", second.getPath())},
                    null, handler);
            // Run synchronously; only the recorded request matters, so the response body is just
            // closed.
            new OkHttpClient().newCall(requestor.buildRequest()).execute().body().close();
            RecordedRequest recorded = server.takeRequest();
            String sent = recorded.getBody().readUtf8();
            // Each part names its form key and uses the full file path as the filename.
            assertTrue(sent.contains("name=\"a\"; filename=\"" + first.getPath() + "\""));
            assertTrue(sent.contains("name=\"b\"; filename=\"" + second.getPath() + "\""));
            assertTrue(sent.contains("second file"));

            // Progress messages are posted to the main looper and reach the list only once it is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            long[] last = progress.get(progress.size() - 1);
            // The last report pairs 5011, the file bytes sent, with the whole multipart body size
            // the server recorded.
            assertArrayEquals(new long[]{5011, recorded.getBodySize()}, last);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void fileOutputParserWritesBodyOrGivesNull() throws Exception {
        byte[] data = new byte[3000];
        // A nonzero last byte makes a zero-filled file fail the comparison.
        data[2999] = 7;
        // Neither directory exists yet; parse must create them and return the absolute path of
        // out.bin inside.
        File dest = new File(tmp.getRoot(), "down/load");
        String path = new FileOutputParser("out.bin", dest.getPath(), handler).parse(response(data));
        assertEquals(new File(dest, "out.bin").getAbsolutePath(), path);
        assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        // A fully written 3000-byte body ends with progress 3000 of 3000.
        assertArrayEquals(new long[]{3000, 3000}, progress.get(progress.size() - 1));

        File plainFile = tmp.newFile("plain");
        // A destination below a plain file cannot become a directory, so parse returns null
        // instead of a path.
        assertNull(new FileOutputParser("out.bin", plainFile.getPath() + "/sub", handler).parse(response(data)));
    }

    /**
     * In-memory 200 response; the builder needs a request, which is never sent.
     */
    private static Response response(byte[] data) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/f").build())
                .protocol(Protocol.HTTP_1_1).code(200)
                .body(ResponseBody.create(MediaType.parse("application/octet-stream"), data)).build();
    }
}
