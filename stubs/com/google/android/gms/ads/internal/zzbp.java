// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Future;

public class zzbp {
    public String zzcw;

    public interface AdListener {
        void onAdFailedToLoad(int errorCode) throws RemoteException;

        void onAdLoaded() throws RemoteException;

        void onAdLeftApplication() throws RemoteException;
    }

    public static AdListener a(zzbp owner) {
        return null;
    }

    public static String a(zzbp owner, String url) {
        return url;
    }

    public static void a(zzbp owner, zzci signals) {
    }

    public static zzci b(zzbp owner) {
        return null;
    }

    public static void b(zzbp owner, String url) {
    }

    public static zzbp c(zzbp owner) {
        return owner;
    }

    public static Context d(zzbp owner) {
        return null;
    }

    public static Future<zzci> e(zzbp owner) {
        return null;
    }

    public static WebView f(zzbp owner) {
        return null;
    }

    public String a() {
        return null;
    }

    public int a(String url) {
        return 0;
    }

    public void a(int height) {
    }

    public String b() {
        return "";
    }
}
