package com.solmenia.sdk;

import static org.junit.Assert.assertTrue;

import com.solmenia.adapter.KernelApplication;

import org.junit.Test;

/**
 * The start: SdkActivity launches, Unity asks for the package config, and every message Unity
 * gets is printed.
 */
public class StartTest extends SdkTestBase {

    @Test
    public void launchGivesInitedAndConfig() {
        KernelApplication.init();
        for (String message : logs("Unity")) {
            System.out.println(message);
        }
        assertTrue(unityGot("Inited 1"));
        assertTrue(unityGot("Config VersionCode:1.0.1"));
    }
}
