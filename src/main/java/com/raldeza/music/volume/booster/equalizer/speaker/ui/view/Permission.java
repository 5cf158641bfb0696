/*
 * An immutable value holding one permission's name, its grant result and whether a rationale
 * should be shown. Equality and hashing use all three fields.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class Permission {
    public final boolean granted;
    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * name must not be null, because equals and hashCode call methods on it.
     */
    public Permission(String permName, boolean permGranted, boolean permShouldShowRequestPermissionRationale) {
        this.name = permName;
        this.granted = permGranted;
        this.shouldShowRequestPermissionRationale = permShouldShowRequestPermissionRationale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Permission that = (Permission) o;
        if (this.granted != that.granted) {
            return false;
        }
        if (this.shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
        }
        // The two boolean checks run before the string comparison.
        return this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // For name hash h, granted true and rationale false, the result is (h * 31 + 1) * 31 + 0.
        return ((((this.name.hashCode() * 31) + (this.granted ? 1 : 0)) * 31) + (this.shouldShowRequestPermissionRationale ? 1 : 0));
    }

    @Override
    public final String toString() {
        return "Permission{name='" + this.name + '\'' + ", granted=" + this.granted + ", shouldShowRequestPermissionRationale=" + this.shouldShowRequestPermissionRationale + '}';
    }
}
