package com.melbevel.zonenew.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import standin.RechargeServer;

/**
 * Starts the stand-in server on a free port for each test and points the JVM's proxy at it, so the
 * app's fixed URLs reach it. Seeded accounts: distributor, its dealer and the dealer's user.
 */
public abstract class StandInServer {

    static final String DISTRIBUTOR = "9800000001", DEALER = "9800000002", USER = "9800000003";

    protected RechargeServer server;

    /** The threads the app's requests went out on, seen where the JVM picks their proxy. */
    static final Set<Thread> requestThreads = ConcurrentHashMap.newKeySet();

    static {
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                requestThreads.add(Thread.currentThread());
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
    }

    /** A request made on the main thread freezes the screen until its reply comes. */
    static void assertNoRequestOnTheMainThread() {
        Assert.assertFalse(requestThreads.contains(Looper.getMainLooper().getThread()));
    }

    @Before
    public void startServer() throws Exception {
        requestThreads.clear();
        server = RechargeServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the app's background request has come back and done its work, and
     * once more after, for what a background thread posted just before it ended.
     */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores what a successful login stores, as LoginActivity does before it opens a home screen. */
    static void loggedIn(String mobile, String pin, String type, String balance) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", mobile).putString("pin", pin).putString("type", type)
                .putString("balance", balance).commit();
        AppUtils.RECHARGE_REQUEST_MOBILENO = mobile;
        AppUtils.RECHARGE_REQUEST_PIN = pin;
    }
}
