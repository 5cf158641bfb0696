/*
 * Holds the application context of the given context. It rejects null both for the argument and
 * for its application context.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

//此类为保持component的上下文
public final class ContextHolder
{
    final Context context;

    public ContextHolder(Context targetContext){
        Preconditions.checkNotNull(targetContext);
        targetContext = targetContext.getApplicationContext();
        Preconditions.checkNotNull(targetContext);
        context = targetContext;
    }
}
