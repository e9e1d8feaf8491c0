/*
 * Checks FunctionManager's rules against a canned HTTP server on the loopback address. setUp binds
 * the shared TrayStore to this test's application; the server then replies on each path with the
 * body put in answers and counts every reply in hits. awaitAnswer waits on hits, lets the main
 * looper handle the reply and then waits on the SingleThreadExecutor, so the assertions see what
 * was stored. The tests cover isCanExecute bounds, refused launcher, activation and function
 * answers, and stored values that are missing or of the wrong type.
 */
package com.obvivex.onekeyclean.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.thread.SingleThreadExecutor;
import tray.StoreHolder;
import tray.TrayStore;
import tray.util.TrayException;

/** The rules under the remote function config: switch checks, bad answers, bad stored values. */
@RunWith(RobolectricTestRunner.class)
public class FunctionManagerTest {
    public static final String KEY = FunctionManagerBean.PRIVACY_POLICY_CONFIG;
    /**
     * These are the three paths the app requests, the same ones ConfigServer serves, and the keys
     * of answers and hits.
     */
    public static final String LAUNCHER = "/unity/project/rs/launcherServer";
    public static final String ACTIVE = "/ics/api/actinfo/findActiveInfo";
    public static final String FUNCTION = "/unity/api/manage/function/v1";
    public HttpServer canned;
    public String host;
    public TrayStore store;
    /**
     * The server's handler thread and the test thread both use these maps, hence
     * ConcurrentHashMap.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        TrayStore.instance = null;
        store = StoreHolder.getInstance().store = TrayStore.getInstance(RuntimeEnvironment.getApplication());
        canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A path with no entry in answers throws here, before anything is sent, so that
            // request is never counted in hits.
            byte[] body = answers.get(path).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The count goes up only after the body is written and the exchange closed, so a
            // counted hit means the client can already read the whole reply.
            hits.merge(path, 1, Integer::sum);
        });
        canned.start();
        host = "http://127.0.0.1:" + canned.getAddress().getPort() + "/";
        System.setProperty("launcher.server", host);
    }

    @After
    public void tearDown() {
        canned.stop(0);
        System.clearProperty("launcher.server");
    }

    /**
     * The tests' JSON uses single quotes and unquoted names, which Gson's fromJson accepts because
     * it reads leniently.
     */
    public static List<FunctionManagerBean> beans(String json) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, FunctionManagerBean.class).getType());
    }

    /** Waits for the server to answer path, lets the answer be handled, then for the queued writes. */
    public void awaitAnswer(String path, int count) throws Exception {
        for (int i = 0; i < 500 && hits.getOrDefault(path, 0) < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, (int) hits.getOrDefault(path, 0));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        SingleThreadExecutor.getInstance().executor.submit(() -> { }).get();
    }

    @Test
    public void isCanExecuteBounds() {
        // The privacy entry has protectDay 7, so days must be strictly greater: 7 fails and 8
        // passes, while 0 and negative days never pass.
        List<FunctionManagerBean> config = beans("[{key:'other',status:1,protectDay:0},{key:'" + KEY + "',status:1,protectDay:7}]");
        assertFalse(FunctionManager.isCanExecute(config, KEY, 7));
        assertTrue(FunctionManager.isCanExecute(config, KEY, 8));
        assertFalse(FunctionManager.isCanExecute(config, KEY, 0));
        assertFalse(FunctionManager.isCanExecute(config, KEY, -1));
        // An unknown or null key, and a null or empty list, all give false rather than throwing.
        assertFalse(FunctionManager.isCanExecute(config, "unknown", 30));
        assertFalse(FunctionManager.isCanExecute(config, null, 30));
        assertFalse(FunctionManager.isCanExecute(null, KEY, 30));
        assertFalse(FunctionManager.isCanExecute(new ArrayList<>(), KEY, 30));
        // A switched-off entry wins over a later one that is on.
        assertFalse(FunctionManager.isCanExecute(beans("[{key:'" + KEY + "',status:0,protectDay:0},{key:'" + KEY + "',status:1,protectDay:0}]"), KEY, 30));
        assertFalse(FunctionManager.isNotInProtectDay(null, 30));
    }

    @Test
    public void launcherAnswerWithWrongCodeOrNoDataFailsWithoutHost() throws Exception {
        List<String> calls = new ArrayList<>();
        IGetHost recorder = new IGetHost() {
            public void onSuccess(String h) { calls.add("success " + h); }
            public void onFail() { calls.add("fail"); }
        };
        // The first answer carries a serverUrl but a code other than 00000; the second has the
        // right code but no data. Both must end in onFail.
        String[] bad = {"{code:'10001',data:{serverUrl:'" + host + "'}}", "{code:'00000'}"};
        for (int i = 0; i < bad.length; i++) {
            answers.put(LAUNCHER, bad[i]);
            GetHostPro.getServerHost(recorder);
            awaitAnswer(LAUNCHER, i + 1);
        }
        assertEquals(List.of("fail", "fail"), calls);
        // Reading a key that was never written throws TrayException here, which is how the test
        // proves that no host was stored.
        try {
            store.getString("host");
            throw new AssertionError("host stored");
        } catch (TrayException expected) {
        }
    }

    @Test
    public void activeInfoAnswerWithWrongCodeOrNoDataStoresNoDaysButWaits4Hours() throws Exception {
        // A valid function answer is in place so that a request to it would be counted; the final
        // assertNull shows that a refused activation answer ends the chain before any function
        // request is made.
        answers.put(FUNCTION, "{code:'00000',data:{result:[{key:'" + KEY + "',status:1,protectDay:0}],updateTime:5}}");
        String[] bad = {"{code:'10001',data:{act_days:9}}", "{code:'00000'}", "{code:'00000',data:{}}"};
        for (int i = 0; i < bad.length; i++) {
            answers.put(ACTIVE, bad[i]);
            // Zeroing the last request time lets the call go out each round. After a refused
            // answer the active days stay unset (-1), yet shouldRequest turns false, so the 4-hour
            // wait applies anyway.
            store.put("key_LastRequestTime", 0L);
            FunctionManager.updateFunctionConfig(host);
            awaitAnswer(ACTIVE, i + 1);
            assertEquals(-1, DataStoreUtils.getActiveInfo());
            assertFalse(FunctionManager.shouldRequest());
        }
        assertNull(hits.get(FUNCTION));
    }

    @Test
    public void functionAnswerWithWrongCodeNoDataOrNoResultKeepsConfig() throws Exception {
        // The stored config is switched on (protectDay 0) with version 5; each bad answer below
        // would, if taken, switch it off or change the version to 9.
        store.put("key_FunctionConfig", "[{\"key\":\"" + KEY + "\",\"status\":1,\"protectDay\":0}]");
        store.put("key_FunctionConfig_time", 5L);
        String[] bad = {"{code:'10001',data:{result:[{key:'" + KEY + "',status:0,protectDay:0}],updateTime:9}}",
                "{code:'00000'}", "{code:'00000',data:{result:[],updateTime:9}}"};
        for (int i = 0; i < bad.length; i++) {
            answers.put(FUNCTION, bad[i]);
            FunctionManager.requestFunctionControl(host);
            awaitAnswer(FUNCTION, i + 1);
        }
        // The version is still 5 and the entry still passes for 1 day (1 > protectDay 0), so none
        // of the wrong code, missing data or empty result answers was stored.
        assertEquals(5L, DataStoreUtils.getFunctionControlTime());
        assertTrue(FunctionManager.isCanExecute(FunctionManager.getFunctionManagerConfig(), KEY, 1));
    }

    @Test
    public void storedValuesMissingOrWronglyTypedReadAsUnset() {
        // A fresh store reads as unset: -1 days, version 0, an empty config string, no parsed
        // config, and a request is due.
        assertEquals(-1, DataStoreUtils.getActiveInfo());
        assertEquals(0L, DataStoreUtils.getFunctionControlTime());
        assertEquals("", DataStoreUtils.getFunctionControl());
        assertNull(FunctionManager.getFunctionManagerConfig());
        assertTrue(FunctionManager.shouldRequest());
        // A word, a decimal and a number too large for an int all read as -1, while the int 12
        // reads back as 12.
        for (String wrong : new String[] {"abc", "12.5", "99999999999"}) {
            store.put("key_ActiveInfo", wrong);
            assertEquals(-1, DataStoreUtils.getActiveInfo());
        }
        store.put("key_ActiveInfo", 12);
        assertEquals(12, DataStoreUtils.getActiveInfo());
        // Longs stored as strings that don't parse read as 0, and a request is then due.
        store.put("key_FunctionConfig_time", "1.5");
        store.put("key_LastRequestTime", "now");
        assertEquals(0L, DataStoreUtils.getFunctionControlTime());
        assertTrue(FunctionManager.shouldRequest());
        // Unparseable JSON and an empty array both give a null config, so a config that is
        // returned has at least one entry.
        store.put("key_FunctionConfig", "not json");
        assertNull(FunctionManager.getFunctionManagerConfig());
        store.put("key_FunctionConfig", "[]");
        assertNull(FunctionManager.getFunctionManagerConfig());
    }
}
