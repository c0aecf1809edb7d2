package com.obmebex.host;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/** Test host: libGDX's Android backend running an empty listener, for tests of framework parts. */
public class BlankApplication extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up libGDX's graphics, files and input for this activity; the listener does nothing,
        // so only framework code under test runs.
        initialize(new ApplicationAdapter() {
        }, new AndroidApplicationConfiguration());
    }
}
