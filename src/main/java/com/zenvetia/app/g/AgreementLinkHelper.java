/*
 * Fills a TextView with the agreement line. Its string resource takes the service agreement URL
 * and the privacy policy URL as its two format arguments, and the formatted result is read as
 * HTML.
 */
package com.zenvetia.app.g;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.core.net.ApiEndpoints;

/** Makes the agreement line link to the service agreement and the privacy policy. */
public class AgreementLinkHelper {
    public static void applyStyle(Context context, TextView textView) {
        textView.setText(Html.fromHtml(context.getString(R.string.agreement_links,
                ApiEndpoints.SERVICE_AGREEMENT_URL, ApiEndpoints.PRIVACY_POLICY_URL)));
        // Without LinkMovementMethod the links are drawn but tapping them does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
