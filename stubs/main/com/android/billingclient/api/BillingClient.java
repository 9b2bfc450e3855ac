// Stand-in for the Google Play Billing library (no registry serves it); only what the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A store where nothing was bought. Every answer is posted to the main looper. The only way to
 * make a purchase is a test's own call to {@link #testMakePurchase(String)}.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    public interface ProductType {
        String SUBS = "subs";
    }

    // The store's state, shared by every client: purchases (made by tests only) and connected clients.
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<BillingClient> liveClients = new ArrayList<>();
    private static int purchaseCount = 0;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /**
     * The context is ignored here, whereas the real library uses it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }
        public Builder enableAutoServiceReconnection() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    /**
     * The connection here always succeeds, on a later turn of the main looper. The real library
     * may fail or disconnect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            synchronized (BillingClient.class) {
                if (!liveClients.contains(this)) liveClients.add(this);
            }
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() { return ready; }

    public void endConnection() {
        ready = false;
        synchronized (BillingClient.class) { liveClients.remove(this); }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        post(() -> {
            if (!ready) l.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
            else l.onQueryPurchasesResponse(result(BillingResponseCode.OK), currentPurchases());
        });
    }

    /** Answers OK with one subscription, having one offer, for each requested product id. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) list.add(new ProductDetails(p.productId));
        post(() -> {
            if (!ready) l.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED),
                    new QueryProductDetailsResult(new ArrayList<>()));
            else l.onProductDetailsResponse(result(BillingResponseCode.OK), new QueryProductDetailsResult(list));
        });
    }

    /** The user backs out: returns USER_CANCELED and reports it, with no purchases, to the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        post(() -> {
            if (listener != null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        });
        // The flow opens; the user leaves it without buying, which the listener hears.
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        post(() -> {
            if (!ready) {
                l.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED));
                return;
            }
            synchronized (BillingClient.class) {
                for (int i = 0; i < purchases.size(); i++) {
                    if (purchases.get(i).getPurchaseToken().equals(params.getPurchaseToken()))
                        purchases.set(i, purchases.get(i).withAcknowledged(true));
                }
            }
            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        });
    }

    /**
     * For tests only. Records a PURCHASED, unacknowledged subscription to productId, as if the
     * user had bought it; delivers it (OK) through the PurchasesUpdatedListener of every connected
     * client, posted to the main looper, and later queryPurchasesAsync calls return it.
     */
    public static Purchase testMakePurchase(String productId) {
        final Purchase purchase;
        final List<BillingClient> clients;
        synchronized (BillingClient.class) {
            purchaseCount++;
            purchase = new Purchase(productId, "GPA.TEST-" + purchaseCount, "test-token-" + purchaseCount,
                    System.currentTimeMillis(), false);
            purchases.add(purchase);
            clients = new ArrayList<>(liveClients);
        }
        for (BillingClient c : clients) {
            post(() -> {
                List<Purchase> updated = new ArrayList<>();
                updated.add(purchase);
                if (c.ready && c.listener != null) c.listener.onPurchasesUpdated(result(BillingResponseCode.OK), updated);
            });
        }
        return purchase;
    }

    /** For tests only. Forgets every test purchase and every connected client. */
    public static void testReset() {
        synchronized (BillingClient.class) {
            purchases.clear();
            liveClients.clear();
        }
    }

    private static synchronized List<Purchase> currentPurchases() { return new ArrayList<>(purchases); }

    private static BillingResult result(int code) { return new BillingResult(code, ""); }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
