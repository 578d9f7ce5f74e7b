package com.ant.health;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the stand-in backend (stubs/server) before the tests and stops it after them.
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start();
    }

    @Override
    public void testRunFinished(Result result) {
        StubServer.stop();
    }
}
