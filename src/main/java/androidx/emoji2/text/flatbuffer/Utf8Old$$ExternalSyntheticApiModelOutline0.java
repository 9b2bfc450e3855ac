/*
 * Static helpers that each forward to one Android framework constructor, field or method: ad
 * selection, custom audience, accessibility touch delegation, float properties and editor input.
 * Holds no state and adds no checks, so each result is exactly what the wrapped call gives.
 */
package androidx.emoji2.text.flatbuffer;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.util.FloatProperty;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

public final class Utf8Old$$ExternalSyntheticApiModelOutline0 {
    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    /**
     * Both arguments go unchanged into the ReportImpressionRequest constructor.
     */
    public static ReportImpressionRequest newReportImpressionRequest(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    /**
     * The map goes straight to the TouchDelegateInfo constructor.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * The float read from the property comes back boxed and typed as Object, so callers must cast
     * it.
     */
    public static Object getFloatPropertyValue(FloatProperty floatProperty, Object object) {
        return floatProperty.get(object);
    }

    public static String getFloatPropertyName(FloatProperty floatProperty) {
        return floatProperty.getName();
    }

    /**
     * Has an empty body and returns without any effect.
     */
    public static void doNothing() {
    }

    public static void setFloatPropertyValue(FloatProperty floatProperty, Object object, float f) {
        floatProperty.setValue(object, f);
    }

    /**
     * Stores the caller's array reference directly in the public field without copying it, so
     * later edits to that array show through.
     */
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
