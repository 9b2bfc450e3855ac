/*
 * Keeps one shared Google Play BillingClient for a single monthly subscription product and mirrors
 * whether it is owned into the default SharedPreferences. init must run first: it builds the
 * client and connects. Once setup finishes, it loads the product details, queries owned
 * subscriptions, stores the purchase JSON or null, and then signals the one-shot startup handler.
 * launchBillingFlow depends on the product details loaded by then, and new purchases come back
 * through the client's listener, which acknowledges them and stores their JSON. isPurchase only
 * reads the stored JSON back, so it works offline.
 */
package com.rallevio.earth3d.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.rallevio.earth3d.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillingHelper {

    /**
     * Shared static client, null until init runs; getProductDetails, handlePurchase and both
     * launchBillingFlow overloads dereference it, so init must be called before any of them, and
     * calling init again replaces it.
     */
    private static BillingClient billingClient;
    /**
     * One-shot callbacks: each is sent message 0 at most once and then set to null, so a later
     * event does nothing until a new handler is stored.
     */
    private static Handler handlerGoToMainAct = null;
    private static Handler handlerRemoveAds = null;

    /**
     * Used both as the subscription product id sent to Play and as the SharedPreferences key that
     * holds the purchase JSON.
     */
    private static String productId = "earth3d_remove_ads_monthly";
    /**
     * Filled asynchronously by getProductDetails and null until a successful response arrives;
     * both launchBillingFlow overloads return silently while it is null or empty.
     */
    private static List<ProductDetails> productDetailsList;


    /**
     * The context is captured by the listeners below and used later for preference writes and
     * toasts, long after init has returned.
     */
    public static void init(Context context, Handler handlerGoToMainAct){

        BillingHelper.handlerGoToMainAct = handlerGoToMainAct;

        // The listener receives results of purchases started by launchBillingFlow; pending
        // one-time purchases and automatic reconnection are enabled on the same builder.
        billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedListener() {

                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                        // On OK, each purchase is acknowledged if needed and its JSON stored under
                        // the same key, so with several purchases the last one written wins. Codes
                        // other than OK and ERROR, such as a user cancel, leave the stored state
                        // as it was.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            Log.d("BILL", "구독 " + purchases.size() + "개 구매함 ---------------------------------");

                            for(Purchase purchase : purchases) {
                                handlePurchase(purchase);
                                setPurchaseInfo(context, purchase.getOriginalJson());
                            }
                        }
                        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {

                            Log.d("BILL", "구독 오류 ---------------------------------");

                            // A generic error clears the stored purchase, so isPurchase returns
                            // false until a later query or purchase stores JSON again.
                            setPurchaseInfo(context, null);
                            Toast.makeText(context, context.getString(R.string.error_launch_billing_flow), Toast.LENGTH_SHORT).show();
                        }

                    }
                }).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).enableAutoServiceReconnection().build();


        // startConnection is asynchronous; the product and purchase queries are issued only from
        // onBillingSetupFinished, whose response code is not inspected, so they run after any
        // completed setup attempt.
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                // 구글 플레이 결제 시스템 연결 실패

                Log.d("BILL", "onBillingServiceDisconnected ---------------------------------");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                Log.d("BILL", "onBillingSetupFinished ---------------------------------");

                // Product details and owned purchases are requested in parallel: launchBillingFlow
                // depends only on the first, and the startup handler only on the second.
                BillingHelper.getProductDetails();

                // Only subscription purchases are queried, matching the SUBS type used for
                // productId.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(), new PurchasesResponseListener() {

                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                        Log.d("BILL", "onQueryPurchasesResponse --------------------------------------");

                        // No owned subscription clears the stored JSON, so a user without one
                        // reads as not purchased after startup.
                        if(list.size() == 0) {

                            Log.d("BILL", "--------------------------------------");
                            Log.d("BILL", "구독 구매 없음");
                            Log.d("BILL", "--------------------------------------");

                            setPurchaseInfo(context, null);
                        }

                        // Every entry writes the same key, so the last entry decides: a PURCHASED
                        // entry stores its JSON, and any other state, such as PENDING, clears it.
                        for (Purchase purchase : list) {

                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                                handlePurchase(purchase);
                                setPurchaseInfo(context, purchase.getOriginalJson());
                            }
                            else {
                                setPurchaseInfo(context, null);
                            }

                        }

                        // Sent only after the purchase state is committed, so the receiver can
                        // call isPurchase and see the current result; nulling it keeps the startup
                        // signal to one send.
                        if(BillingHelper.handlerGoToMainAct != null) {
                            BillingHelper.handlerGoToMainAct.sendEmptyMessage(0);
                            BillingHelper.handlerGoToMainAct = null;
                        }
                    }
                });



            }
        });

    }

    /**
     * True once getProductDetails has stored a non-empty list.
     */
    public static boolean existProductDetails(){
        return !(BillingHelper.productDetailsList == null || BillingHelper.productDetailsList.size() == 0);
    }

    /**
     * Only a PURCHASED purchase that is not yet acknowledged triggers an acknowledgePurchase call;
     * pending or already acknowledged purchases cause no call and so never signal
     * handlerRemoveAds.
     */
    private static void handlePurchase(Purchase purchase) {

        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                // Only an OK acknowledgement signals and clears the remove-ads handler; a failed
                // one leaves the handler set for a later acknowledgement.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if(BillingHelper.handlerRemoveAds != null){
                        handlerRemoveAds.sendEmptyMessage(0);
                        BillingHelper.handlerRemoveAds = null;
                    }
                }
            }
        };

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

            }
        }
    }

    /**
     * Requests details for the single productId as a subscription; the list is replaced only on
     * OK, so a failure keeps whatever list was stored before.
     */
    public static void getProductDetails(){

        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(BillingHelper.productId)
                                                        .setProductType(BillingClient.ProductType.SUBS)
                                                        .build();

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(product);

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                                                    .setProductList(productList)
                                                                    .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {

                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    productDetailsList = queryProductDetailsResult.getProductDetailsList();
                }
                else {
                    Log.e("BILL", "상품 정보 조회 실패: " + billingResult.getDebugMessage());
                }
            }
        });

    }

    /**
     * Starts the purchase of the first returned product, which is the only one requested. When
     * details are not loaded yet it returns without a toast, so an early call does nothing
     * visible.
     */
    public static void launchBillingFlow(Activity activity) {

        if(productDetailsList == null || productDetailsList.size() == 0) {
            return;
        }

        ProductDetails productDetails = productDetailsList.get(0);

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // The first offer from getSubscriptionOfferDetails is used, so which offer is shown
        // depends on the order in which Play returns them.
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();

        // The result only says whether the purchase screen could be shown; the outcome of the
        // purchase arrives later in the PurchasesUpdatedListener set up in init.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(activity, activity.getString(R.string.error_launch_billing_flow), Toast.LENGTH_SHORT).show();
        }

        Log.d("BILL", "BillingResult : " + billingResult.toString());
    }

    /**
     * Same flow as the one-argument overload, but the handler is recorded before the early return,
     * so a later successful acknowledgement, including one from the startup query, still signals
     * it.
     */
    public static void launchBillingFlow(Activity activity, Handler handlerRemoveAds) {

        BillingHelper.handlerRemoveAds = handlerRemoveAds;

        if(productDetailsList == null || productDetailsList.size() == 0) {
            return;
        }

        ProductDetails productDetails = productDetailsList.get(0);

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(activity, activity.getString(R.string.error_launch_billing_flow), Toast.LENGTH_SHORT).show();
        }

        Log.d("BILL", "BillingResult : " + billingResult.toString());
    }

    /**
     * Passing null removes the key, which isPurchase reads as not purchased; commit writes
     * synchronously, so a following isPurchase sees the new value.
     */
    public static void setPurchaseInfo(Context context, String paramString) {

        Log.d("BILL", "-------------------------------------");
        Log.d("BILL", "구독 구매 정보 저장");
        Log.d("BILL", "-------------------------------------");

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(BillingHelper.productId, paramString);
        editor.commit();
    }

    /**
     * Decides ownership from the stored JSON alone, without contacting Play: a missing, empty or
     * unparsable value, or one without orderId, gives false. Example: {"orderId":"x"} gives true
     * and {} gives false.
     */
    public static boolean isPurchase(Context context) {

        try {
            
            String paramString = PreferenceManager.getDefaultSharedPreferences(context).getString(BillingHelper.productId, null);

            if(paramString == null || "".equals(paramString)) {
                return false;
            }

            Log.d("BILL", "-------------------------------------");
            Log.d("BILL", "구독 구매 체크");
            Log.d("BILL", "-------------------------------------");

            JSONObject localJSONObject = new JSONObject(paramString);

            if(!localJSONObject.has("orderId")) {
                return false;
            }

            Log.d("BILL", localJSONObject.getString("orderId"));

            return true;
        }
        catch(Exception e){
            return false;
        }
    }

}
