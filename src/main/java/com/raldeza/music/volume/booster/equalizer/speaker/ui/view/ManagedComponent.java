/*
 * Base for components bound to an AppManager. The superclass receives the manager's appContext,
 * and the getters hand out the manager's upload, session and alarm helpers.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

class ManagedComponent extends BaseComponent
        implements ComponentHolder
{

    protected final AppManager app;

    ManagedComponent(AppManager procedureprocessor){
        super(procedureprocessor.appContext);
        Preconditions.checkNotNull(procedureprocessor);
        app = procedureprocessor;
    }

    public UploadHelper getUploadManager(){
        return app.getUploadHelper();
    }

    public SessionHelper getSessionManager()
    {
        return app.getSessionHelper();
    }

    public AlarmManager getAlarmManager()
    {
        return app.getAlarmManager();
    }

}
