/*
 * Marks a type as both an Observable source and an Observer.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class Subject<T> extends Observable<T> implements Observer<T>{
}
