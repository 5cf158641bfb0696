/*
 * AsyncTask that, in doInBackground, waits on the owner's future from zzbp.e for a timeout read
 * from config, stores the result with zzbp.a and returns owner.a(). onPostExecute then loads that
 * URL into zzbp.f(owner) when both are non-null.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.AsyncTask;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class UrlLoadTask extends AsyncTask {
    private final zzbp owner;

    private UrlLoadTask(zzbp owner) {
        this.owner = owner;
    }

    private final String awaitSignals() {
        try {
            zzbp owner = this.owner;

            Future<zzci> future = zzbp.e(this.owner);

            zzna<Long> timeoutKey = zznk.zzbdb;

            long n = ((Long) zzkb.zzik().zzd(timeoutKey)).longValue();
            long n2 = n;
            // The config value is taken as milliseconds; on timeout, interruption or a failed
            // future the error is logged and owner.a() still runs, without zzbp.a having been
            // called.
            zzci result = (zzci) future.get(n2, TimeUnit.MILLISECONDS);

            zzbp.a(owner, result);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            zzane.zzc("", e);
        }

        return owner.a();
    }

    protected final Object doInBackground(Object[] params) {
        return awaitSignals();
    }

    protected final void onPostExecute(Object result) {
        String url = (String) result;

        if (zzbp.f(owner) != null && url != null) {
            zzbp.f(owner).loadUrl(url);
        }
    }

    public UrlLoadTask(zzbp owner, byte b) {
        this(owner);
    }
}
