/*
 * Runnable that, while holding the ServiceBridge's lock, clears the bridge's pending connection.
 * Only when the app context is not already connected does it log at debug level and connect with
 * the stored request.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class RemoteServiceConnectTask
        implements Runnable
{

    private final ServiceBridge owner;
    private final ConnectionRequest request;

    RemoteServiceConnectTask(ServiceBridge serviceBridge, ConnectionRequest connectionRequest)
    {
        owner = serviceBridge;
        request = connectionRequest;
    }

    @Override
    public final void run()
    {
        // Locking on owner keeps the connected check and the connect from interleaving with other
        // code synchronized on the same bridge.
        synchronized (owner){
            ServiceBridge.clearPendingConnection(owner);
            if(!owner.appContext.isConnected()){
                owner.appContext.getLogger().debug.log("Connected to remote service");
                owner.appContext.connect(request);
            }
        }
    }
}
