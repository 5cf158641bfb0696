package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

abstract class InitializableService extends BaseManager
{

    private boolean initialized;

    InitializableService(AppContext appcontext)
    {
        super(appcontext);
        appContext.componentCount++;
    }

    /**
     * check if component is initialized ready for use
     */
    final boolean isInitialized()
    {
        return initialized;
    }

    /**
     * throw exception if the component is not initialized
     */
    protected final void checkInitialized()
    {
        if(!isInitialized())
            throw new IllegalStateException("Not initialized");
        else
            return;
    }

    /**
     * initialize method {@link InitializableService#onInitialize()} in the component.
     */
    public final void initialize()
    {
        if(initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // A true result from onInitialize skips the hook and leaves the service uninitialized, so
        // initialize may be called again.
        if(!onInitialize()){
            appContext.afterInitialize();
            initialized = true;
        }
    }
    /**
     * initialize the component through {@link InitializableService#onPostInitialize()}.
     */
    public final void initializeWithHook() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onPostInitialize();
        appContext.afterInitialize();
        initialized = true;
    }
    protected void onPostInitialize()
    {

    }
    /**
     * on initialize, called from {@link InitializableService#initialize()}
     */
    protected abstract boolean onInitialize();
}
