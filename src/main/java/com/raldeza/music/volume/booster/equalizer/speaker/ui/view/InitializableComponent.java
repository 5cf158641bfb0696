package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

abstract class InitializableComponent extends ManagedComponent
{

    private boolean initialized;

    InitializableComponent(AppManager procedureprocessor)
    {
        super(procedureprocessor);
        // Each instance raises the manager's component count; initialize later raises the
        // initialized count.
        app.componentCount++;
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
     * initialize method {@link InitializableComponent#onInitialize()} in the component.
     */
    public final void initialize()
    {
        if(initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            onInitialize();
            app.initializedCount++;
            initialized = true;
            return;
        }
    }

    /**
     * on initialize, called from {@link InitializableComponent#initialize()}
     */
    protected abstract boolean onInitialize();
}
