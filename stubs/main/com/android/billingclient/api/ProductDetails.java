// Stand-in for the Google Play Billing library (no registry serves it); only what the app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A subscription with a single offer. */
public class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId) {
        this.productId = productId;
        offers = Collections.singletonList(new SubscriptionOfferDetails("offer-token-" + productId));
    }

    public String getProductId() { return productId; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) { this.offerToken = offerToken; }

        public String getOfferToken() { return offerToken; }
    }
}
