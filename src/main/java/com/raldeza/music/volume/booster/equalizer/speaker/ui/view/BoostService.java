package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * What the booster service offers its clients: equalizer bands, bass, virtualizer and the
 * loudness gain.
 */
public interface BoostService {
    int bandLevelRange(int band) throws RemoteException;

    int bandLevel(int band) throws RemoteException;

    void setBassStrength(int strength) throws RemoteException;

    void setVirtualizerStrength(int strength) throws RemoteException;

    void setEqEnabled(boolean enable) throws RemoteException;

    void setBoosting(boolean enable) throws RemoteException;

    /**
     * The five arguments are band 0 to band 4, in order.
     */
    void setBandLevels(int band0, int band1, int band2, int band3, int band4) throws RemoteException;

    void saveBandLevels(int band0, int band1, int band2, int band3, int band4) throws RemoteException;

    void watchEqControl(boolean enabled) throws RemoteException;

    void setLoudnessGain(int gain) throws RemoteException;

    void releaseLoudnessEnhancer() throws RemoteException;

    void hideNotification() throws RemoteException;

    /**
     * The binder the service hands out; the service runs in the app's own process, so a client
     * gets this object itself.
     */
    abstract class BoostServiceStub extends Binder implements BoostService {
        /**
         * The cast holds only for the service's own Binder object in this process. A binder from
         * another process would throw ClassCastException.
         */
        public static BoostService asInterface(IBinder binder) {
            return (BoostService) binder;
        }
    }
}
