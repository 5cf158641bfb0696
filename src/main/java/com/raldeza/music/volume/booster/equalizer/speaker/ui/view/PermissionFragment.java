/*
 * Subjects wait in a map, one per permission, until the system's answer arrives; each answer emits
 * one Permission and then completes that subject.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Headless fragment that PermissionRequester adds to the activity: it asks the system for
 * permissions and emits each answer to the subject waiting for that permission.
 */
public class PermissionFragment extends Fragment {
    /**
     * One subject per permission name; removing it on answer means each is answered at most once.
     */
    public final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the fragment and its pending subjects survive configuration changes while a
        // request dialog is open.
        setRetainInstance(true);
    }

    public boolean hasPermission(String permission) {
        // Needs the fragment to be attached, since getActivity is null otherwise.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // The rationale flag is read after the answer has arrived.
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
