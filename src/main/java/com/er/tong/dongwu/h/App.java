/*
 * Keeps mutable game settings on the Application instance, shared across the whole process.
 */
package com.er.tong.dongwu.h;

import android.app.Application;

public class App extends Application{
    public int gameSelected = 22;
    /**
     * Not initialized here, so it reads zero until something assigns it.
     */
    public int GameMaxTime;
    public int GamePass = 1;

}
