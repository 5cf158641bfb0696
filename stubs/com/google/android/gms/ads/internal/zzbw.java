// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzny;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzqs;

import java.util.HashMap;
import java.util.Map;

public class zzbw {
    public Context zzrt;
    public int zzadv;
    public zzabl zzacu;
    public Services b;
    public Listener<zzoo> i;
    public Listener<zzoq> j;
    public Listener<zzov> k;
    public final Map<String, TemplateListener> m = new HashMap<>();
    public Poster s;

    public interface Listener<T> {
        void zza(T ad) throws RemoteException;
    }

    public interface TemplateListener {
        void zzb(zzqs ad) throws RemoteException;
    }

    public interface Poster {
        void zza(zzny poster) throws RemoteException;
    }

    public interface Services {
        Signals zzaa();
    }

    public interface Signals {
        Object zza(Context context);
    }
}
