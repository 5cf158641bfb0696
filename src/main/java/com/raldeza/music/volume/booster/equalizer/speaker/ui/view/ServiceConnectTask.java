/*
 * Under the bridge's lock, it clears the pending connection and connects with the request only
 * when not already connected. It logs at info level.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class ServiceConnectTask
        implements Runnable
{
    private final ServiceBridge owner;
    private final ConnectionRequest request;

    ServiceConnectTask(ServiceBridge serviceBridge, ConnectionRequest connectionRequest)
    {
        owner = serviceBridge;
        request = connectionRequest;
    }

    @Override
    public final void run()
    {
        synchronized (owner){
            // Clearing first means the pending request is dropped even when a connection already
            // exists.
            ServiceBridge.clearPendingConnection(owner);
            if(!owner.appContext.isConnected()){
                owner.appContext.getLogger().info.log("Connected to service");
                owner.appContext.connect(request);
            }
        }
    }
}
