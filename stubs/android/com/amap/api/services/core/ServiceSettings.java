// Stand-in for the AMap search SDK's ServiceSettings: the privacy notice and consent flags the
// app reports before using map services. The stand-in keeps them only.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean privacyShown, privacyContained, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
        privacyShown = shown;
        privacyContained = contained;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyContained && privacyAgreed;
    }
}
