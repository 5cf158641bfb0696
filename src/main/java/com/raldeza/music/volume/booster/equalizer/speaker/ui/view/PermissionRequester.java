/*
 * Requests runtime permissions through a headless PermissionFragment attached to the activity
 * under the tag "RxPermissions". request turns each trigger event into a call of
 * requestEachPermission, which emits one Permission per name in input order. Granted and
 * policy-revoked permissions are answered at once. The others wait on PublishSubjects stored in
 * the fragment's subjects map by permission name. Names with no subject yet are sent to the system
 * in a single requestPermissions call with code 42. That shared map is also what lets
 * observeRequested replay a request that is already pending.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFromArray;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.plugins.RxJavaPlugins;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {
    /**
     * Emitted only to trigger a request; its value is never read.
     */
    public static final Object PLACEHOLDER = new Object();
    PermissionFragment fragment;

    public PermissionRequester(@NonNull Activity activity) {
        boolean needTransaction = false;

        // Reusing a fragment already attached keeps its subjects map, so results pending from an
        // earlier instance can still be delivered.
        PermissionFragment rxPermissionsFragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
        if (rxPermissionsFragment == null) {
            needTransaction = true;
        }

        if (needTransaction) {
            rxPermissionsFragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity's state was
            // saved.
            fragmentManager.beginTransaction().add(rxPermissionsFragment, "RxPermissions").commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached and getActivity works before the
            // first request.
            fragmentManager.executePendingTransactions();
        }

        fragment = rxPermissionsFragment;
    }

    /**
     * With no trigger, one placeholder starts a single request immediately. Otherwise every item
     * from the trigger, and the one placeholder from pending if present, starts a fresh
     * requestEachPermission run.
     */
    static Observable request(PermissionRequester permissionRequester, Observable trigger, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        Observable pending = permissionRequester.observeRequested(permissions);
        Observable source;
        if (trigger == null) {
            source = Observable.just(PLACEHOLDER);
        } else {
            // Merges the trigger with the pending requests.
            ObjectHelper.requireNonNull(trigger, "source1 is null");
            ObjectHelper.requireNonNull(pending, "source2 is null");
            // flatMap with identity and maxConcurrency 2 subscribes to both sources at once,
            // merging their items.
            ObservableSource[] sources = {trigger, pending};
            ObjectHelper.requireNonNull(sources, "items is null");
            source = RxJavaPlugins.onAssembly(new ObservableFromArray(sources)).flatMap(Functions.identity(), 2);
        }
        return source.flatMap(new RequestFunction(permissionRequester, permissions), Integer.MAX_VALUE);
    }

    static Observable requestEachPermission(PermissionRequester permissionRequester, String[] permissions) {
        // One observable per permission, in input order, so the concatenation below keeps that
        // order.
        List list = new ArrayList<>(permissions.length);
        List unrequested = new ArrayList<>();
        for (String permission : permissions) {
            boolean isGranted = permissionRequester.isGranted(permission);
            Permission result;
            if (isGranted) {
                result = new Permission(permission, true, false);
            } else {
                PermissionFragment permissionFragment;
                // The policy check is evaluated only on M and later; below M isGranted has already
                // returned true.
                boolean revoked = isRuntimePermissionSupported()
                        && (permissionFragment = permissionRequester.fragment).getActivity().getPackageManager()
                        .isPermissionRevokedByPolicy(permission, permissionFragment.getActivity().getPackageName());
                if (!revoked) {
                    PublishSubject<Permission> subject = permissionRequester.fragment.subjects.get(permission);
                    // An existing subject means a request for this name is already pending, so it
                    // is shared rather than sent to the system a second time.
                    if (subject == null) {
                        unrequested.add(permission);
                        subject = PublishSubject.create();
                        permissionRequester.fragment.subjects.put(permission, subject);
                    }
                    list.add(subject);
                    continue;
                }
                // A permission revoked by policy cannot be granted by asking, so it is answered
                // false at once with no rationale.
                result = new Permission(permission, false, false);
            }
            list.add(Observable.just(result));
        }
        if (!unrequested.isEmpty()) {
            String[] unrequestedPermissions = (String[]) unrequested.toArray(new String[unrequested.size()]);
            // One system request covers all new names; 42 is the request code used for that
            // request.
            permissionRequester.fragment.requestPermissions(unrequestedPermissions, 42);
        }
        // Concatenates the per-permission results in order.
        ObjectHelper.requireNonNull(list, "source is null");
        Observable sources = RxJavaPlugins.onAssembly(new ObservableFromIterable(list));
        int prefetch = Flowable.bufferSize();
        ObjectHelper.requireNonNull(sources, "sources is null");
        ObjectHelper.verifyPositive(prefetch, "prefetch");
        // concatMap subscribes to the next source only after the previous one completes, so
        // results arrive in input order.
        return RxJavaPlugins.onAssembly(new ObservableConcatMap(sources, Functions.identity(), prefetch, ErrorMode.IMMEDIATE));
    }

    /**
     * Emits a placeholder only when every name already has a subject. For names ["A", "B"] with
     * only A registered, it returns an empty observable.
     */
    private Observable<?> observeRequested(String... permissions) {
        for (String permission : permissions) {
            if (!fragment.subjects.containsKey(permission)) {
                return RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE);
            }
        }
        return Observable.just(PLACEHOLDER);
    }

    private static boolean isRuntimePermissionSupported() {
        // Runtime permissions exist from Android M (API 23).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public final boolean isGranted(String permission) {
        // Below M, permissions are granted at install time, so this returns true without asking
        // the fragment.
        return !isRuntimePermissionSupported() || fragment.hasPermission(permission);
    }

    /**
     * Used with compose, so each upstream item triggers a permission request for the stored names.
     */
    public static final class RequestTransformer implements ObservableTransformer {
        final PermissionRequester permissionRequester;
        final String[] permissions;

        public RequestTransformer(PermissionRequester permissionRequester, String[] permissions) {
            this.permissionRequester = permissionRequester;
            this.permissions = permissions;
        }

        @Override
        public final ObservableSource apply(Observable upstream) {
            return PermissionRequester.request(permissionRequester, upstream, permissions);
        }
    }

    static final class RequestFunction implements Function {
        final PermissionRequester permissionRequester;
        final String[] permissions;

        RequestFunction(PermissionRequester permissionRequester, String[] permissions) {
            this.permissionRequester = permissionRequester;
            this.permissions = permissions;
        }

        @Override
        public final Object apply(Object o) {
            return PermissionRequester.requestEachPermission(permissionRequester, permissions);
        }
    }
}
